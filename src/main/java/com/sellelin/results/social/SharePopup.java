/*
 * The share popup of the share menus: it offers Twitter, Facebook and VK, marks the networks that
 * are logged in as selected (their login state is read off the UI thread by
 * ActivityStatusUpdater or FragmentStatusUpdater), and hands the chosen network to the listener as
 * a SocialAction, where the screen builds the text, link and image it shares.
 */
package com.sellelin.results.social;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.app.SherlockFragment;
import com.sellelin.results.R;
import com.sellelin.results.fragments.BaseResultsFragment;

public class SharePopup implements View.OnClickListener {

	private final Activity activity;
	private final PopupWindow popupWindow;
	private SocialCallback listener;

	View twitterButton;
	View facebookButton;
	View vkButton;

	public SharePopup(Activity activity) {
		this.activity = activity;
		View content = LayoutInflater.from(activity).inflate(R.layout.popup_share_items, null);
		twitterButton = content.findViewById(R.id.SocialTW);
		facebookButton = content.findViewById(R.id.SocialFB);
		vkButton = content.findViewById(R.id.SocialVK);
		twitterButton.setOnClickListener(this);
		facebookButton.setOnClickListener(this);
		vkButton.setOnClickListener(this);
		popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setOutsideTouchable(true);
	}

	public void setListener(SocialCallback listener) {
		this.listener = listener;
	}

	public void share(SocialCallback callback) {
		setListener(callback);
	}

	public void shareFromFragment(BaseResultsFragment fragment) {
		setListener(fragment);
	}

	public void showFromFragment(SherlockFragment fragment, View anchor) {
		new Thread(new FragmentStatusUpdater(this, fragment)).start();
		show(anchor);
	}

	public void showFromActivity(SherlockActivity activity, View anchor) {
		new Thread(new ActivityStatusUpdater(this, activity)).start();
		show(anchor);
	}

	private void show(View anchor) {
		if (anchor != null) {
			popupWindow.showAsDropDown(anchor);
		} else {
			// a menu item without a view of its own: show at the top right of the screen
			popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.RIGHT, 0, 0);
		}
	}

	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
		if (listener == null) {
			return;
		}
		if (v == twitterButton) {
			listener.onAction(SocialAction.TWETTER_ACTION);
		} else if (v == facebookButton) {
			listener.onAction(SocialAction.FACEBOOK_ACTION);
		} else if (v == vkButton) {
			listener.onAction(SocialAction.VKONTAKTE_ACTION);
		}
	}
}
