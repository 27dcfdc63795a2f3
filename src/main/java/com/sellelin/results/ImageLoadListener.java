/*
 * Tracks the image loader's progress for one pager page by toggling that page's spinner. The
 * spinner is shown when loading starts and hidden when loading completes or fails. On failure the
 * listener also maps the failure type to a short message and shows it as a toast.
 */
package com.sellelin.results;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

public class ImageLoadListener extends SimpleImageLoadingListener {
    final PagerAdapter adapter;
    private final ProgressBar progressBar;

    public ImageLoadListener(PagerAdapter adapter, ProgressBar progressBar) {
        this.adapter = adapter;
        this.progressBar = progressBar;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        String message = null;
        switch (failReason.getType()) {
            case IO_ERROR:
                message = "Input/Output error";
                break;
            case DECODING_ERROR:
                message = "Image can't be decoded";
                break;
            case NETWORK_DENIED:
                message = "Downloads are denied";
                break;
            case OUT_OF_MEMORY:
                message = "Out Of Memory error";
                break;
            case UNKNOWN:
                message = "Unknown error";
                break;
        }

        // The toast uses the page's context.
        Toast.makeText(progressBar.getContext(), message, Toast.LENGTH_SHORT).show();

        // Because failure hides the spinner as completion does, it never stays visible after a
        // load ends either way.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        progressBar.setVisibility(View.VISIBLE);
    }
}
