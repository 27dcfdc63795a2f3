/*
 * Callbacks buildAthleteIndex fires: start, each row, then completion.
 */
package com.sellelin.results.app;

public interface IndexProgressListener {

    void onUpdateStart();

    void onProgress(int value, int current, int maximum);

    void onComplete();

}
