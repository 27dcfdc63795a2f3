/*
 * Common base for the per-network sharers. createSharer maps a SocialAction to one network's
 * singleton; callers then use the abstract share, login and logout methods, and results reach the
 * ResultCallback given to setListener. Static helpers parse OAuth redirect URLs into Bundles,
 * encode Bundles into query strings, build content links from string resources, and assemble
 * hashtag lists. Each instance also holds a progress dialog and a cached login state.
 */
package com.sellelin.results.social;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sellelin.results.R;
import com.sellelin.results.app.AppConfig;
import com.sellelin.results.fragments.BaseResultsFragment;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * 
 * Представляет доступ к любой соц сети с помощью единного интерфейса.
 * 
 * 
 * 
 * @see VkontakteSocial
 * @see TwitterShareProvider
 * @see FacebookSharer
 * 
 */
public abstract class SocialSharer
{
    
    public static final String SITE_URL = "http://m.results.example";
    
    // Default hash tag for all posts in social networks
    public static final String HASHTAG = "#Sochi2014";
    
    // Default para hash tag for all posts in social networks
    public static final String PARA_HASHTAG = "#Paralympic";

    public static final String LOGO_URL = "http://4.firepic.org/4/images/2014-02/12/zf0ea1c5dzo9.png";

    /**
     * Reused across showProgress calls while the context stays the same; hideProgress dismisses it
     * but keeps the object.
     */
    protected ProgressDialog progressDialog;
    
    /**
     * Null until setListener is called; FacebookSharer drops results while it is null.
     */
    protected ResultCallback listener;
    
    protected LoginState connectionState = LoginState.OFFLINE;
    
    {
        // Runs inside the superclass constructor, before any subclass field initializer or
        // constructor body, so init() implementations see their own fields still at default
        // values.
        init();
    }
    
    abstract void init();
    
    /**
     * 
     * Parses all link params
     * 
     */
    public static Bundle parseQuery(String query)
    {
        Bundle parameters = new Bundle();
        if (query != null)
        {
            String[] params = query.split("&");
            for (String param : params)
            {
                // For "a=1&b" this gives a="1" and b=""; in "a=b=c" the text after the second '='
                // is dropped, and a repeated key keeps its last value.
                String[] p = param.split("=");
                parameters.putString(URLDecoder.decode(p[0]),
                        p.length > 1 ? URLDecoder.decode(p[1]) : "");
            }
        }
        return parameters;
    }
    
    /**
     * Преобразует URI ответ от OAuth в его параметры.
     * 
     * @param input
     *            url
     * @param prot
     *            Протокол, заменяемый на http.
     * @return Массив параметров, преобразованных в {@link Bundle}.
     */
    public static Bundle parseUrl(String prot, String input)
    {
        // swap the scheme for http so that URL can parse it
        input = input.replace(prot, "http");
        Bundle params;
        try
        {
            URL u = new URL(input);
            params = SocialSharer.parseQuery(u.getQuery());
            // Fragment pairs are added after query pairs, so the fragment wins on a shared key; a
            // missing part is null, which parseQuery turns into an empty Bundle.
            params.putAll(SocialSharer.parseQuery(u.getRef()));
            
        }
        catch (MalformedURLException e)
        {
            // Input that still cannot be parsed yields an empty Bundle rather than an exception.
            params = new Bundle();
            
        }
        
        return params;
    }
    
    /**
     * 
     * Returns the sharer for the given SocialAction
     * 
     */
    public static SocialSharer createSharer(Activity activity,
            SocialAction action)
    {
        // Stays null for any action without a case, so callers must handle null.
        SocialSharer sharer = null;
        
        switch (action)
        {
            case FACEBOOK_ACTION:
                sharer = FacebookSharer.getInstance(activity);
                break;
            
            case TWETTER_ACTION:
                sharer = TwitterShareProvider.getInstance();
                break;
                
            case VKONTAKTE_ACTION:
                sharer = VkontakteSocial.getInstance(activity);
                break;
            
            default:
                break;
        }
        
        return sharer;
    }
    
    /**
     * 
     * Generates a rich URL for identifies the id of the main and subcategory.
     * 
     */
    public static String buildUrl(Context context, ContentType type,
            String id, String value)
    {
        StringBuilder builder = new StringBuilder();
        
        // AppConfig.paraMode is read on each call, so the same type gives a different link in each
        // mode.
        if (AppConfig.paraMode)
        {
            builder.append(context.getString(R.string.paraUrl));
        }
        else
        {
            builder.append(context.getString(R.string.baseUrl));
        }
        switch (type)
        {
            // Only COMPETITION_INFO uses value; TOTAL_MEDALS and GALLERY_PHOTOS ignore id, and a
            // type with no case gets the base URL alone.
            case COMPETITION_INFO:
                builder.append(String.format(context.getString(R.string.competition_infoUrl), id, value));
                break;
            case ATHLETE_INFO:
                builder.append(String.format(context.getString(R.string.athlete_infoUrl), id));
                break;
            case COUNTRY_MEDALS:
                builder.append(String.format(context.getString(R.string.country_medalsUrl), id));
                break;
            case TOTAL_MEDALS:
                builder.append(context.getString(R.string.total_medalsUrl));
                break;
            case SPORT_SCHEDULE:
                builder.append(String.format(context.getString(R.string.sport_scheduleUrl), id));
                break;
            // FacebookSharer compares share links with this result to choose its captioned gallery
            // upload, so both sides depend on this exact string.
            case GALLERY_PHOTOS:
                builder.append(context.getString(R.string.gallery_photoUrl));
                break;
            case SPORT_ABOUT:
                builder.append(String.format(context.getString(R.string.sport_aboutUrl), id));
                break;
            case NEWS:
                builder.append(context.getString(R.string.newsUrl, id));
                break;
            default:
                break;
        }
        
        return builder.toString();
    }
    
    /**
     * 
     * Encodes params as a query string
     * 
     */
    public static String encodeParams(Bundle parameters)
    {
        if (parameters != null)
        {
            StringBuilder sb = new StringBuilder();
            boolean first = true;
            // Pairs follow the Bundle's key iteration order, which need not match insertion order;
            // each value must be a non-null String for URLEncoder.encode. {a:"1", b:"x y"} gives
            // a=1&b=x+y in some order.
            for (String key : parameters.keySet())
            {
                if (first)
                    first = false;
                else
                    sb.append("&");
                sb.append(URLEncoder.encode(key) + "="
                        + URLEncoder.encode(parameters.getString(key)));
            }
            return sb.toString();
        }
        else
        {
            return "";
        }
    }
    
    /**
     * The list starts with HASHTAG, plus PARA_HASHTAG in para mode, then each array entry and
     * hashTag prefixed with '#', all comma-separated; a null array or tag is skipped.
     */
    public static String buildHashtags(String[] hashtags, String hashTag)
    {
        
        StringBuilder builder = new StringBuilder();
        
        builder.append(HASHTAG);
        if (AppConfig.paraMode)
        {
            builder.append(",");
            builder.append(PARA_HASHTAG);
        }
        
        if (hashtags != null)
        {
            for (String string : hashtags)
            {
                builder.append(",").append("#").append(string);
            }
        }
        
        if (hashTag != null)
        {
            builder.append(",").append("#").append(hashTag);
        }
        
        // Every hyphen in the whole list is removed, defaults included: tags {"ski-jump"} and
        // hashTag "X" outside para mode give HASHTAG followed by ",#skijump,#X".
        int charIndex = builder.indexOf("-");
        
        while (charIndex != -1)
        {
            builder.deleteCharAt(charIndex);
            charIndex = builder.indexOf("-");
        }
        
        return builder.toString();
    }
    
    /**
     * 
     * Shares a post
     * 
     */
    public abstract void shareCount(Activity activity, String title,
            String subTitle, String msg, String itemId, String hashTag,
            int count);
    
    /**
     * 
     * Shares current BitmapDrawable
     * 
     */
    public abstract void shareDrawable(Activity activity, String title,
            String caption, String msg, String itemId, String hashTag,
            BitmapDrawable bitmap);
    
    /**
     * 
     * Shares data internally
     * 
     */
    protected abstract void shareInternal(Activity activity, String title,
            String caption, String msg, String itemId, String hashTag,
            Object bitmap);
    
    /**
     * 
     * Shares using image imageUrl
     * 
     */
    public void shareImage(
            final Activity activity,
            final String title,
            final String caption,
            final String msg,
            final String itemId,
            final String hashTag,
            final String imageUrl)
    {
        // A null URL shares without a picture. Otherwise the image is loaded asynchronously and
        // handed to ImageLoadListener with the share fields, so this method returns before the
        // image arrives.
        if (imageUrl == null)
        {
            shareInternal(activity, title, caption, msg, itemId, hashTag, null);
        }
        else
        {
            final ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.loadImage(imageUrl, new ImageLoadListener(this, activity, title, caption, msg, itemId, hashTag));
        }
    }
    
    /**
     * 
     * Logout from a social network
     * 
     */
    public abstract void logout(Context context);
    
    /**
     * 
     * Sets a new listener
     * 
     */
    public void setListener(ResultCallback listener)
    {
        this.listener = listener;
    }
    
    /**
     * 
     * Log in a social network
     * 
     */
    public abstract void login(BaseResultsFragment fragment);
    
    /**
     * 
     * Check out the current social network is connected
     * 
     */
    public abstract boolean isLoggedIn();
    
    /**
     * 
     * Returns a type social network
     * 
     */
    public abstract SocialNetwork getNetwork();
    
    /**
     * 
     * Cookies cleaner
     * 
     */
    protected void clearCookies(Context context)
    {
        // On older Android versions, CookieSyncManager must exist before CookieManager is used.
        // removeAllCookie clears every WebView cookie of the app, not only one network's.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        
    }
    
    /**
     * 
     * Displays progress dialog
     * 
     */
    protected void showProgress(Context context)
    {
        // A dialog is tied to the context it was built with, so a new one is made when none exists
        // or the context changed.
        boolean set = progressDialog == null
                || !progressDialog.getContext().equals(context);
        if (set)
        {
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
        }
        progressDialog.show();
        // The bare ProgressBar is set only after the first show(), because ProgressDialog installs
        // its own layout when first shown and would overwrite an earlier content view.
        if (set)
        {
            progressDialog.setContentView(
                    new ProgressBar(context),
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
    
    /**
     * 
     * Hide progress dialog
     * 
     */
    protected void hideProgress()
    {
        if (progressDialog != null)
        {
            progressDialog.dismiss();
        }
    }
    
    /**
     * 
     * Checks out current login state
     * 
     */
    public LoginState refreshConnectionState()
    {
        // The state is cached in connectionState as well as returned.
        connectionState = isLoggedIn() ? LoginState.ONLINE : LoginState.OFFLINE;
        return connectionState;
    }
    
}
