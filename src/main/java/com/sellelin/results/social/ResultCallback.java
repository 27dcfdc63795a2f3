/*
 * Receives the outcome of a social network's login or logout. The code tells the step: 1 after a
 * session opens (or fails to), 2 after the web sign-in page answers, 3 after a logout. onResult
 * reports a failure or a refusal, onResultWithData a success, with the page's parameters when
 * the sign-in page sent them.
 */
package com.sellelin.results.social;

import android.os.Bundle;

public interface ResultCallback {

	void onResult(SocialSharer sharer, int result);

	void onResultWithData(SocialSharer sharer, int result, Bundle data);
}
