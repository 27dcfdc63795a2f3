/*
 * Stand-in for the SlidingMenu library (not served by any registry): a small working replacement with only
 * the members that the app calls. The behind view (the menu) lies under the content; showing the menu moves
 * the content aside by the screen width less the behind offset. With sliding disabled (an embedded menu) the
 * showing state still changes and the views stay where they are.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Unlike the library, nothing here slides by touch or animates: showMenu and showContent move the
 * content at once, and the touch mode is only stored.
 */
public class SlidingMenu extends FrameLayout {

    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;

    public interface OnOpenListener {
        void onOpen();
    }

    public interface OnOpenedListener {
        void onOpened();
    }

    private final FrameLayout behind;
    private final FrameLayout above;
    private boolean slidingEnabled = true;
    private boolean menuShowing;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private int behindOffset;
    private OnOpenListener openListener;
    private OnOpenedListener openedListener;

    public SlidingMenu(Context context) {
        super(context);
        behind = new FrameLayout(context);
        above = new FrameLayout(context);
        behind.setVisibility(View.GONE);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setContent(View view) {
        above.removeAllViews();
        above.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(View view) {
        behind.removeAllViews();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        behind.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showMenu() {
        if (menuShowing) {
            return;
        }
        if (openListener != null) {
            openListener.onOpen();
        }
        menuShowing = true;
        if (slidingEnabled) {
            behind.setVisibility(View.VISIBLE);
            behind.setPadding(0, 0, behindOffset, 0);
            above.setTranslationX(Math.max(0, getWidth() - behindOffset));
        }
        if (openedListener != null) {
            openedListener.onOpened();
        }
    }

    public void showContent() {
        menuShowing = false;
        behind.setVisibility(View.GONE);
        above.setTranslationX(0);
    }

    public void toggle() {
        if (menuShowing) {
            showContent();
        } else {
            showMenu();
        }
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
    }

    public boolean isSlidingEnabled() {
        return slidingEnabled;
    }

    public void setTouchModeAbove(int mode) {
        touchModeAbove = mode;
    }

    public int getTouchModeAbove() {
        return touchModeAbove;
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
    }

    /**
     * The library draws a shadow of this width beside the content; this stub sets the content's
     * elevation instead.
     */
    public void setShadowWidthRes(int resId) {
        above.setElevation(getResources().getDimensionPixelSize(resId));
    }

    /**
     * The library draws this drawable as the content's edge shadow; here it becomes the menu's
     * background.
     */
    public void setShadowDrawable(int resId) {
        behind.setBackground(getResources().getDrawable(resId, null));
    }

    /**
     * Empty here, as is setFadeDegree, while the library scrolls and fades the menu as the content
     * slides.
     */
    public void setBehindScrollScale(float scale) {
    }

    public void setFadeDegree(float degree) {
    }

    public void setOnOpenListener(OnOpenListener listener) {
        openListener = listener;
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        openedListener = listener;
    }
}
