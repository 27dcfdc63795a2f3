/*
 * Shows a social network's sign-in page in a WebView and reports the outcome through a
 * ResultCallback. newInstance packs the network type, action bar data and URL into the arguments
 * bundle and sets the callback directly on the instance. onCreate reads the arguments back, and
 * onCreateView inflates the layout and calls setupWebView, which picks a Twitter or VK client by
 * network type and loads the URL. Those clients call back into dismissFragment and the
 * package-visible resultCallback field. The callback is not kept in the arguments, so it exists
 * only when newInstance or setCallback supplied it.
 */
package com.sellelin.results.fragments.social;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.sellelin.results.R;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.fragments.BaseResultsFragment;
import com.sellelin.results.social.ResultCallback;
import com.sellelin.results.social.SocialNetwork;

public class AuthorizeFragment extends BaseResultsFragment
{
  public static AuthorizeFragment newInstance(final ActionBarInitData iData,
      SocialNetwork type, String authUrl, ResultCallback networkCallback)
  {
    AuthorizeFragment newInstance = new AuthorizeFragment();
    Bundle args = new Bundle();
    // Stores the enum name, which onCreate turns back into a SocialNetwork with valueOf.
    args.putString("networkType", type.name());
    args.putParcelable("action_bar_init_data", iData);
    args.putString(AuthExtras.authUrlKey, authUrl);
    // Set on the instance rather than in the bundle, so a fragment rebuilt from its arguments
    // alone has a null resultCallback.
    newInstance.setCallback(networkCallback);
    newInstance.setArguments(args);
    return newInstance;
  }

  private ActionBarInitData initData;
  private ProgressDialog progressDialog;

  ResultCallback resultCallback;
  private String authUrl;
  private SocialNetwork networkType;

  public AuthorizeFragment()
  {
    super();
  }

  private WebView webView;

  private void setupWebView()
  {
    webView.getSettings().setJavaScriptEnabled(true);
    // the networks sync the sign-in cookies through it once the page answers
    CookieSyncManager.createInstance(getActivity());
    // For a network other than Twitter or VK, authClient stays null and null is passed to
    // setWebViewClient.
    AuthWebViewClient authClient = null;
    switch (networkType)
    {
      case TWITTER:
        authClient = new TwitterAuthClient(this);
        break;
      case VKONTAKTE:
        authClient = new VkAuthClient(this);
        break;
      default:
        break;
    }
    webView.setWebViewClient(authClient);
    webView.loadUrl(authUrl);
  }

  /**
   * Pops whatever is on top of the back stack at once, which assumes this fragment is that entry;
   * it does nothing once getActivity returns null.
   */
  final void dismissFragment()
  {
    FragmentActivity activity = getActivity();
    if (activity != null)
    {
      FragmentManager fragmentManager = activity.getSupportFragmentManager();
      fragmentManager.popBackStackImmediate();
    }
  }

  /**
   * Builds the dialog lazily on the first call and reuses it afterwards, showing it before its
   * content view is replaced by a full-size ProgressBar.
   */
  final void showProgress()
  {
    FragmentActivity activity = getActivity();
    boolean firstCall = false;
    if (progressDialog == null)
    {
      firstCall = true;
      progressDialog = new ProgressDialog(activity);
      progressDialog.setCancelable(false);
      progressDialog.setIndeterminate(true);
    }
    progressDialog.show();
    // Limits the content view swap to the first call so later calls only show the existing dialog.
    if (firstCall)
    {
      ProgressBar progressBar = new ProgressBar(activity);
      progressDialog.setContentView(progressBar, new ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
  }

  final void hideProgress()
  {
    // The field is kept after dismissal so the next showProgress reuses the same dialog.
    if (progressDialog != null)
      progressDialog.dismiss();
  }

  public void setCallback(ResultCallback callback)
  {
    this.resultCallback = callback;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    // authUrl and networkType are read only when the action bar key is present, and setupWebView,
    // which runs later from onCreateView, relies on both.
    if (args != null && args.containsKey("action_bar_init_data"))
    {
      initData = args.getParcelable("action_bar_init_data");
      authUrl = args.getString(AuthExtras.authUrlKey);
      applyActionBarData(initData);
      networkType = SocialNetwork.valueOf(args.getString("networkType"));
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState)
  {

    View v = inflater.inflate(R.layout.fragment_socials_authorize, container, false);
    webView = (WebView) v.findViewById(R.id.webViewAuth);
    webView.requestFocus(View.FOCUS_DOWN);
    // Must follow the webView assignment, because setupWebView configures that field.
    setupWebView();
    return v;
  }

  @Override
  public void onResume()
  {
    super.onResume();
    // Reapplies the action bar on every resume, not only on creation.
    updateActionBar();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
  }

}
