package com.sellelin.results.app;

public interface IndexProgressListener {

    void onStart();

    void onProgress(int value, int current, int maximum);

    void onComplete();

}
