/*
 * Social network settings screen for Facebook, Twitter and VKontakte. Tapping a row logs in when
 * that network is OFFLINE and logs out when it is ONLINE. Each label is enabled only while its
 * network reports ONLINE. Before a login or logout, the fragment registers itself as the network's
 * listener, so both ResultCallback methods come back here. Each one logs by network and call code,
 * then refreshes the labels if the fragment is visible. Outside SettingsStepActivity, an options
 * menu adds a save button wired to SocialSaveClickListener.
 */
package com.sellelin.results.fragments.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.ctrlplusz.anytextview.AnyTextView;
import com.facebook.Session;
import com.sellelin.results.R;
import com.sellelin.results.SettingsStepActivity;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.fragments.BaseResultsFragment;
import com.sellelin.results.social.FacebookSharer;
import com.sellelin.results.social.LoginState;
import com.sellelin.results.social.ResultCallback;
import com.sellelin.results.social.SocialNetwork;
import com.sellelin.results.social.SocialSharer;
import com.sellelin.results.social.TwitterShareProvider;
import com.sellelin.results.social.VkontakteSocial;
import com.sellelin.results.util.ActionBarButtons;

@SuppressWarnings({ "SpellCheckingInspection", "deprecation" })
public class SocialsFragment extends BaseResultsFragment implements ResultCallback {

	// Set only when the arguments carry "action_bar_init_data", so it stays null for create().
	private ActionBarInitData initData;

	// Protected so the tablet subclass can assign them in its own onCreateView. They must be set
	// before onResume calls updateSocialStates.
	protected AnyTextView facebookText;
	protected AnyTextView twitterText;
	protected AnyTextView vkontakteText;

	/**
	 * @param abid
	 *            ActionBarInitData
	 * 			
	 * @return 	новый экземпляр класса
	 */
	public static SocialsFragment newInstance(ActionBarInitData abid) {
		SocialsFragment fragment = new SocialsFragment();

		Bundle bundle = new Bundle();
		bundle.putParcelable("action_bar_init_data", abid);
		fragment.setArguments(bundle);

		return fragment;
	}

	// Creates the fragment without arguments, so onCreate applies no action bar data.
	public static SocialsFragment create() {
		return new SocialsFragment();
	}

	/**
	 * Обновление статуса подключения к соц.сетям.
	 */
	private void updateSocialStates() {
		// TW
		TwitterShareProvider twitter = TwitterShareProvider.getInstance();
		// The state is queried fresh on each refresh. Only ONLINE enables a label, and any other
		// state disables it.
		LoginState loginTW = twitter.refreshConnectionState();
		twitterText.setEnabled(loginTW == LoginState.ONLINE);

		// FB
		FacebookSharer facebook = FacebookSharer.getInstance(getActivity());
		LoginState loginFB = facebook.refreshConnectionState();
		facebookText.setEnabled(loginFB == LoginState.ONLINE);

		// VK
		VkontakteSocial vkonktakte = VkontakteSocial.getInstance(getActivity());
		LoginState loginVK = vkonktakte.refreshConnectionState();
		vkontakteText.setEnabled(loginVK == LoginState.ONLINE);

	}

	/**
	 * Обратные вызовы после выполнения { Login / Logup}
	 */
	@Override
	@SuppressWarnings("SpellCheckingInspection")
	public void onResult(SocialSharer provider, final int callcode) {	
		// Only call codes 1 and 2 are logged, and other codes fall through silently. Twitter logs
		// at error level, the other two at info level.
		SocialNetwork curSocial = provider.getNetwork();
			
		switch (curSocial) {
		case TWITTER:
			switch (callcode) {
			case 1:
			case 2:
				Log.e("Sochi2014", "TWITTER LOGIN OR AUTHENTIFICATION FAIL");
				break;
			default:
				break;
			}
			break;

		case FACEBOOK:
			switch (callcode) {
			case 1:
			case 2:
				Log.i("Sochi2014", "FACEBOOK LOGIN OR AUTHENTIFICATION FAIL");
				break;
			default:
				break;
			}
			break;

		case VKONTAKTE:
			switch (callcode) {
			case 1:
			case 2:
				Log.i("Sochi2014", "VKONTAKTE LOGIN OR AUTHENTIFICATION FAIL");
				break;
			default:
				break;
			}
			break;

		default:
			break;
		}

		// Skipped while the fragment is not visible. onResume refreshes the labels when it
		// returns.
		if (isVisible()) {
			updateSocialStates();
		}
	}

	/**
	 * Обратные вызовы после выполнения { Login / Logup}
	 */
	@Override
	public void onResultWithData(SocialSharer provider, final int callcode, Bundle bundle) {
		// Uses the same codes 1 and 2 as onResult, but here they are logged as success.
		SocialNetwork curSocial = provider.getNetwork();

		switch (curSocial) {
		case TWITTER:
			switch (callcode) {
			case 1:
			case 2:
				Log.i("Sochi2014", "TWITTER AUTHENTIFICATION SUCCESS");
				break;
			default:
				break;
			}
			break;

		case FACEBOOK:
			switch (callcode) {
			case 1:
			case 2:
				Log.i("Sochi2014", "FACEBOOK AUTHENTIFICATION SUCCESS");
				break;
			default:
				break;
			}
			break;

		case VKONTAKTE:
			switch (callcode) {
			case 1:
			case 2:
				Log.i("Sochi2014", "VKONTAKTE AUTHENTIFICATION SUCCESS");
				break;
			default:
				break;
			}
			break;

		default:
			break;
		}

		if (isVisible()) {
			updateSocialStates();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes the activity result on to the Facebook SDK's active session, which the SDK needs
		// to finish its login flow.
		Session.getActiveSession().onActivityResult(getActivity(), requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		switch (v.getId()) {
		case R.id.SocialFB: {
			FacebookSharer facebook = FacebookSharer.getInstance(getActivity());
			LoginState loginFB = facebook.refreshConnectionState();
			// The listener is set before login or logout, so the result reaches onResult or
			// onResultWithData on this fragment.
			facebook.setListener(this);
			// Any state other than OFFLINE or ONLINE leaves the tap without effect. The same holds
			// for the Twitter and VKontakte rows below.
			if (loginFB == LoginState.OFFLINE) {
				facebook.login(this);
			} else if (loginFB == LoginState.ONLINE) {
				facebook.logout((Context) getActivity());
			}
		}
			break;

		case R.id.SocialTW: {
			TwitterShareProvider twitter = TwitterShareProvider.getInstance();
			LoginState loginTW = twitter.refreshConnectionState();
			twitter.setListener(this);
			if (loginTW == LoginState.OFFLINE) {
				twitter.login(this);
			} else if (loginTW == LoginState.ONLINE) {
				twitter.logout(getActivity());
			}
		}
			break;

		case R.id.SocialVK: {
			VkontakteSocial vkonktakte = VkontakteSocial.getInstance(getActivity());
			LoginState loginVK = vkonktakte.refreshConnectionState();
			vkonktakte.setListener(this);
			if (loginVK == LoginState.OFFLINE) {
				vkonktakte.login(this);
			} else if (loginVK == LoginState.ONLINE) {
				vkonktakte.logout(getActivity());
			}
		}
			break;

		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(false);

		if (getArguments() != null && getArguments().containsKey("action_bar_init_data")) {
			initData = getArguments().getParcelable("action_bar_init_data");
			applyActionBarData(initData);
		}
		// The options menu, and with it the save button, is enabled only outside the step
		// activity.
		if (getActivity() instanceof SettingsStepActivity) {
			setHasOptionsMenu(false);
		} else {
			setHasOptionsMenu(true);
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Clearing drops any items already added, so only the OK item remains. Its action view is
		// then replaced by a custom button that saves through SocialSaveClickListener.
		menu.clear();
		inflater.inflate(R.menu.menu_fragment_settings_menu_ok, menu);
		MenuItem item = menu.findItem(R.id.menu_frt_settings_ok);
		View item_layout = ActionBarButtons.createActionButton(getActivity(), R.string.settings_save_changs,
			new SocialSaveClickListener(this));
		item.setActionView(item_layout);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The tablet subclass overrides this method fully and does not call it.
		View view = inflater.inflate(R.layout.fragment_socials, container, false);

		view.findViewById(R.id.SocialFB).setOnClickListener(this);
		facebookText = (AnyTextView) view.findViewById(R.id.txtFB);

		view.findViewById(R.id.SocialTW).setOnClickListener(this);
		twitterText = (AnyTextView) view.findViewById(R.id.txtTW);

		view.findViewById(R.id.SocialVK).setOnClickListener(this);
		vkontakteText = (AnyTextView) view.findViewById(R.id.txtVK);

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		updateActionBar();
		// The labels are refreshed on every resume, after updating the action bar, so logins
		// finished in other activities show up.
		updateSocialStates();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Logs an analytics event through logFlurryEvent each time the fragment starts.
		logFlurryEvent("Найстроки: социальные сети");
	}

	@Override
	public void onViewCreated(View arg0, Bundle arg1) {
		super.onViewCreated(arg0, arg1);
	}
}
