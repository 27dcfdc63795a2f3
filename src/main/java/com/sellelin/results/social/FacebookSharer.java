/*
 * Shares results to Facebook through the SDK's active Session, using one shared instance. Every
 * share goes through shareInternal, which needs an open session. Without publish_actions, it parks
 * the post in pendingPost, asks for publish permissions, and replays the post from call() once the
 * token is updated. With that permission, a Bitmap is uploaded first; otherwise the edit dialog
 * opens at once. pendingAction is shared with the request callbacks, which reset it when a post
 * finishes; while it is NONE, call() reports session changes to the listener as login results.
 */
package com.sellelin.results.social;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Request;
import com.facebook.Request.Callback;
import com.facebook.Session;
import com.facebook.Session.OpenRequest;
import com.facebook.Session.StatusCallback;
import com.facebook.SessionState;
import com.sellelin.results.R;
import com.sellelin.results.fragments.BaseResultsFragment;

import java.util.Arrays;

public class FacebookSharer extends SocialSharer implements StatusCallback, ResultCallback
{
    /**
     * Set by the first getInstance call and reused afterwards, so later Activity arguments do not
     * build a new sharer.
     */
    private static FacebookSharer instance;
    
    /**
     * Comma-separated list that shareInternal splits into the permission array it requests.
     */
    private String permissions = "publish_actions,publish_stream";
    
    /**
     * Only one post waits for permission, so a second share during the request replaces the first;
     * handlePendingAction clears it after replaying.
     */
    private PendingPost pendingPost;
    
    /**
     * Package-visible so PostCallback and PostDataCallback can reset it to NONE; while it is
     * POST_DATA, call() replays the parked post on a token update instead of reporting logins.
     */
    PendingAction pendingAction = PendingAction.NONE;
    
    
    /**
     * An existing active session is left as it is. Otherwise a new one is made active, and if a
     * cached token was loaded it is opened for reading immediately, with state changes going to
     * call().
     */
    public FacebookSharer(Activity activity)
    {
        Session session = Session.getActiveSession();
        
        if (session == null)
        {
            session = new Session(activity);
            Session.setActiveSession(session);
            if (session.getState().equals(SessionState.CREATED_TOKEN_LOADED))
            {
                session.openForRead(new OpenRequest(activity).setCallback(this));
            }
        }
    }
    
    public static FacebookSharer getInstance(Activity activity)
    {
        if (instance == null)
        {
            instance = new FacebookSharer(activity);
        }
        return instance;
    }
    
    @Override
    void init()
    {
        
    }
    
    /**
     * Upload with no_story set to true; PhotoCallback then fetches the new photo by id and passes
     * that response to the given callback, which is ShareCallback in shareInternal.
     */
    private void uploadPhoto(Activity activity, Bitmap bitmap, Callback callback)
    {
        Request.Callback photoCallback = new PhotoCallback(this, callback, activity);
        
        Request request = Request.newUploadPhotoRequest(Session.getActiveSession(), bitmap, photoCallback);
        
        Bundle params = request.getParameters();
        params.putBoolean("no_story", true);
        request.setParameters(params);
        
        request.executeAsync();
    }
    
    /**
     * Gallery-link path with no dialog: after the upload, PhotoUploadCallback fetches the photo
     * and PostDataCallback shows the outcome.
     */
    private void uploadPhotoWithText(Activity activity, Bitmap bitmap, boolean noStory, String name, String description, String link)
    {
        Callback postDataCallback = new PostDataCallback(this, activity);
        Callback callback = new PhotoUploadCallback(this, postDataCallback, activity);
            
        Request request = Request.newUploadPhotoRequest(Session.getActiveSession(), bitmap, callback);
        
        Bundle params = request.getParameters();
        params.putBoolean("no_story", noStory);
        
        
        // The caption exists only with a non-null name: name "Gold", link "L", description "D"
        // gives "Gold\nL\nD"; a null description ends it at the link.
        if (name != null)
        {
            StringBuilder builder = new StringBuilder().append(name).append("\n").append(link);
            if (description != null)
            {
                builder.append("\n").append(description);
            }
            params.putString("name", builder.toString());
        }
        
        request.setParameters(params);
        
        request.executeAsync();
    }
    
    /**
     * Logs the granted permissions on one line, then checks for publish_actions alone; a session
     * holding only publish_stream still leads to a permission request.
     */
    private boolean hasPublishPermission()
    {
        Session session = Session.getActiveSession();
        
        String log = "";
        
        for (String per : session.getPermissions())
        {
            log += per + ", ";
        }
        Log.i("FB Permisions", log);
        
        return session != null && session.getPermissions().contains("publish_actions");
    }
    
    /**
     * Reached from call() after the permission request updates the token; shareInternal now sees
     * publish_actions and continues to the upload or the dialog, and pendingPost is cleared after
     * the call.
     */
    private void handlePendingAction()
    {
        
        Log.i("Facebook", "handlePendingAction !!!!!!!!!!!!!!!!");
        
        switch (pendingAction)
        {
            case POST_DATA:
                
                if (pendingPost != null)
                {
                    shareInternal(pendingPost.activity,
                            pendingPost.name,
                            pendingPost.caption,
                            pendingPost.description,
                            pendingPost.message,
                            pendingPost.link,
                            pendingPost.picture);
                    
                    pendingPost = null;
                    
                }
                break;
            default:
                break;
        }
    }
    
    /**
     * No picture is passed, so shareInternal opens the edit dialog directly.
     */
    @Override
    public void shareCount(Activity activity, String name, String caption,
            String description, String message, String link, int count)
    {
        shareInternal(activity, name, caption, description, message, link, null);
    }
    
    @Override
    public void shareDrawable(Activity activity, String name, String caption,
            String description, String message, String link,
            BitmapDrawable drawable)
    {
        shareInternal(activity, name, caption, description, message, link, drawable == null ? null : drawable.getBitmap());
    }
    
    /**
     * Nothing happens unless the session is open. The picture's type picks the path: a Bitmap is
     * uploaded first, while a String URL or null skips the upload, and the String later becomes
     * the feed post's picture parameter.
     */
    @Override
    protected void shareInternal(Activity activity, String name, String caption, String description, String message, String link, Object picture)
    {
        if (isLoggedIn())
        {
            // Set before branching so that the session callback for a permission request goes to
            // handlePendingAction and is not reported as a login.
            pendingAction = PendingAction.POST_DATA;
            
            Session session = Session.getActiveSession();
            
            Callback callback =
                    new ShareCallback(this,
                            activity,
                            message,
                            name,
                            description,
                            picture,
                            link,
                            session);
            
            if (!hasPublishPermission())
            {
                if (session.isOpened())
                {
                    pendingPost = new PendingPost(activity, name, caption, description, message, link, picture);
                    session.requestNewPublishPermissions(new Session.NewPermissionsRequest(activity, permissions.split(",")));
                }
            }
            else
            {
                if (picture != null && picture instanceof Bitmap)
                {
                    // A link equal to the gallery photos URL from buildUrl takes the captioned
                    // upload that posts directly; any other link uploads without a story and then
                    // shows the dialog.
                    if (!TextUtils.isEmpty(link)
                            && link.equals(buildUrl(activity, ContentType.GALLERY_PHOTOS, null, null)))
                    {
                        uploadPhotoWithText(activity, (Bitmap) picture, false, name, message, link);
                    }
                    else {
                        uploadPhoto(activity, (Bitmap) picture, callback);
                    }
                }
                else
                {
                    // A null response tells ShareCallback that no upload took place, so the dialog
                    // opens with no fetched picture.
                    callback.onCompleted(null);
                }
            }
            
        }
    }
    
    @Override
    public void shareImage(Activity activity, String name, String caption, String description, String message, String link, String imageUrl)
    {
        // Unlike the base class, the URL is not downloaded; it travels on as a String picture.
        shareInternal(activity, name, caption, description, message, link, imageUrl == null ? null : imageUrl);
    }
    
    @Override
    public void logout(Context context)
    {
        // The cached token is cleared so the next login starts over; the listener gets result code
        // 3 even when the session was already closed.
        Session session = Session.getActiveSession();
        
        if (!session.isClosed())
        {
            session.closeAndClearTokenInformation();
        }
        
        onResultWithData(this, 3, null);
    }
    
    @Override
    public void onResult(SocialSharer sharer, int success)
    {
        if (listener != null)
        {
            listener.onResult(this, success);
        }
    }
    
    /**
     * The listener always receives this sharer as the source and null as the data.
     */
    @Override
    public void onResultWithData(SocialSharer sharer, int success,
            Bundle data)
    {
        if (listener != null)
        {
            listener.onResultWithData(this, success, null);
        }
    }
    
    @Override
    public void login(BaseResultsFragment fragment)
    {
        // An opened or closed session goes through openActiveSession, which sets up a new active
        // session with login UI allowed; a session not yet opened is opened for reading in place,
        // with call() as its callback.
        Session session = Session.getActiveSession();
        if (session.isOpened() || session.isClosed())
        {
            Session.openActiveSession(fragment.getActivity(), fragment, true, this);
        }
        else
        {
            // the request with permissions is built, but a plain read request is opened
            OpenRequest openRequest = new OpenRequest(fragment.getActivity());
            openRequest.setCallback(this);
            openRequest.setPermissions(Arrays.asList("publish_actions", "user_photos", "publish_stream"));
            session.openForRead(new Session.OpenRequest(fragment.getActivity()).setCallback(this));
        }
    }
    
    @Override
    public boolean isLoggedIn()
    {
        Session session = Session.getActiveSession();
        return session != null && session.isOpened();
    }
    
    /**
     * Builds the dialog without showing it. It has no title and full width, and it is not
     * cancelable, so Back does not close it and the layout's cancel button is the way out. The
     * caller must wire btnPublish, btnCancel and editMessage.
     */
    public Dialog createShareDialog(Activity activity)
    {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fb_dlg_share);
        dialog.setCancelable(false);
        
        // Window attributes are WindowManager.LayoutParams, which allows the cast when they are
        // set back.
        ViewGroup.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        
        layoutParams.width = ViewGroup.LayoutParams.FILL_PARENT;
        
        dialog.getWindow().setAttributes((WindowManager.LayoutParams) layoutParams);
        return dialog;
    }
    
    @Override
    public void call(Session session, SessionState state, Exception exception)
    {
        
        // A cancelled or refused permission request clears the action so the outcome is reported
        // below as a plain session change; pendingPost stays stored.
        if (pendingAction != PendingAction.NONE
                && (exception instanceof FacebookOperationCanceledException
                || exception instanceof FacebookAuthorizationException))
        {
            pendingAction = PendingAction.NONE;
        }
        
        // CLOSED_LOGIN_FAILED is tested before isClosed() because the SDK counts a failed login as
        // closed too; the order decides between onResult and code 3.
        if (pendingAction == PendingAction.NONE)
        {
            if (session.isOpened())
            {
                onResultWithData(this, 1, null);
            }
            else if (session.getState() == SessionState.CLOSED_LOGIN_FAILED)
            {
                onResult(this, 1);
            }
            else if (session.isClosed())
            {
                onResultWithData(this, 3, null);
            }
        }
        else
        {
            // Only a token update replays the post; other states while a post is pending are
            // ignored.
            if (state == SessionState.OPENED_TOKEN_UPDATED) {
                handlePendingAction();
            }
        }
    }
    
    @Override
    public SocialNetwork getNetwork()
    {
        return SocialNetwork.FACEBOOK;
    }
}
