/*
 * Finishes a share once a place-name loader completes. It appends the loaded name when the result
 * is a String, then appends the footer, and hands the text to the sharer. The owner fragment
 * builds the text prefix and starts the loader; this listener only completes the text and sends
 * it.
 */
package com.sellelin.results.fragments.base;

import android.support.v4.content.Loader;

import com.sellelin.results.data.model.LoaderResult;
import com.sellelin.results.social.SocialNetwork;
import com.sellelin.results.social.SocialSharer;

class ShareLoadListener implements Loader.OnLoadCompleteListener {
    final SportGamesFragment owner;
    private final StringBuilder textBuilder;
    private final String footer;
    private final SocialSharer sharer;
    private final String facebookMessage;
    private final String shareLink;

    ShareLoadListener(SportGamesFragment owner, StringBuilder textBuilder, String footer, SocialSharer sharer, String facebookMessage, String shareLink) {
        this.owner = owner;
        this.textBuilder = textBuilder;
        this.footer = footer;
        this.sharer = sharer;
        this.facebookMessage = facebookMessage;
        this.shareLink = shareLink;
    }

    public void handleResult(Loader<LoaderResult<Object>> loader, LoaderResult<Object> result) {
        if (result.getResult() instanceof String) {
            textBuilder.append((String) result.getResult());
        }
        textBuilder.append(footer);
        String facebookSport;
        // Only Facebook receives the separate message text; every other network gets null there
        // and relies on the built text alone.
        if (sharer.getNetwork() == SocialNetwork.FACEBOOK) {
            facebookSport = facebookMessage;
        } else {
            facebookSport = null;
        }
        sharer.shareCount(owner.getActivity(), facebookSport, null, null, textBuilder.toString(), shareLink, -1);
    }

    @Override
    public void onLoadComplete(Loader loader, Object object) {
        handleResult(loader, (LoaderResult) object);
    }
}
