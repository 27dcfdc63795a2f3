/*
 * Builds Universal Image Loader display options for the app's image screens. Every preset caches
 * on disc and in memory, decodes at full sample size with RGB_565 and the IN_SAMPLE_INT scale
 * type. The presets differ only in which drawable, if any, is shown while loading, for an empty
 * URI and on failure. Callers take a ready-built DisplayImageOptions from one of the static
 * factories.
 */
package com.sellelin.results.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.sellelin.results.R;

public class ImageOptions {
    private ImageOptions() {}

    public static DisplayImageOptions defaultOptions() {
        // Stub id 0 means no placeholder drawables are set, so missing or failed images show
        // nothing.
        return optionsFor(0);
    }

    public static DisplayImageOptions optionsFor(int stubId) {
        BitmapFactory.Options decodingOptions = new BitmapFactory.Options();
        // inSampleSize 1 with inJustDecodeBounds false asks for a full bitmap decode rather than a
        // bounds-only pass.
        decodingOptions.inSampleSize = 1;
        decodingOptions.inJustDecodeBounds = false;

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                                                          .cacheOnDisc(true)
                                                          .cacheInMemory(true)
                                                          .decodingOptions(decodingOptions)
                                                          .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                                                          .bitmapConfig(Bitmap.Config.RGB_565);
        // Zero is the no-placeholder sentinel; any other id is reused for the loading, empty-URI
        // and failure cases alike.
        if (stubId != 0) {
           builder.showStubImage(stubId)
                   .showImageForEmptyUri(stubId)
                   .showImageOnFail(stubId);
        }
        return builder.build();
    }

    public static DisplayImageOptions newsOptions() {
        return optionsFor(R.drawable.news_pic_default);
    }

    /**
     * Yields the same settings as optionsFor with photo_athletes_man_plug as the stub, covering
     * loading, empty URI and failure.
     */
    public static DisplayImageOptions athleteOptions() {
        BitmapFactory.Options decodingOptions = new BitmapFactory.Options();
        decodingOptions.inSampleSize = 1;
        decodingOptions.inJustDecodeBounds = false;

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                                                          .showImageForEmptyUri(R.drawable.photo_athletes_man_plug)
                                                          .showImageOnFail(R.drawable.photo_athletes_man_plug)
                                                          .cacheOnDisc(true)
                                                          .cacheInMemory(true)
                                                          .decodingOptions(decodingOptions)
                                                          .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                                                          .bitmapConfig(Bitmap.Config.RGB_565);
        builder.showStubImage(R.drawable.photo_athletes_man_plug);
        return builder.build();
    }
}
