/*
 * Receives the width and height that LayoutSizeNotifier measured after layout.
 */
package com.sellelin.results.util;

public interface SizeCallback {
  void onSizeChanged(int width, int height);
}
