/*
 * Steps the fragment's WebView back through its history when the Back key is released and that
 * history exists.
 */
package com.sellelin.results.fragments.main;

import android.view.KeyEvent;
import android.view.View;

class WebBackKeyListener implements View.OnKeyListener {

    final BaseWebFragment wf;

    WebBackKeyListener(BaseWebFragment outterClassInstance) {
        wf = outterClassInstance;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acting only on ACTION_UP keeps one press from stepping back twice, once on the down
        // event and once on the up event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && wf.webView.canGoBack()) {
            wf.webView.goBack();
        }
        // every key event is consumed
        return true;
    }
}
