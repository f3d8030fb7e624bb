/*
 * Callback that receives a ScrollViewExt with its new and previous scroll offsets.
 */
package com.app.masicess.classes;

public interface ScrollViewListener {
    void onScrollChanged(ScrollViewExt scrollView, int x, int y, int oldx, int oldy);
}
