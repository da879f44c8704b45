/*
 * GridLayoutManager whose two scroll checks always return false, so the grid cannot be scrolled in
 * either direction.
 */
package com.bravedex.speedreading.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 找朋友方格用的GridLayoutManager，不能滑动
 */
public class CustomGridLayoutManager extends GridLayoutManager {

    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * Returning false stops the RecyclerView from scrolling vertically, even when its items are
     * taller than the view.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
