/*
 * Shows one adapter item at a time as a page inside a frame. Taps decide which way to turn.
 * Setting an adapter registers a data observer and shows page 0. Each data change re-shows the
 * current page, which showPage clamps into range. mPageView is passed back to the adapter as the
 * convertView, so an adapter that reuses it changes the content in place instead of swapping
 * views. A touch that starts right of the centre moves forward, and one that starts left of it
 * moves back, never past the first or last page.
 */
package com.bravedex.speedreading.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

/**
 * 翻页控件：每一页是adapter的一个item，setAdapter后显示第0页；
 * 点击或滑动时，按下的位置在右半边翻到下一页，在左半边翻到上一页，不超出adapter的getCount()
 */
public class PageWidget extends FrameLayout {
    private BaseAdapter mAdapter;
    private int mCurrentPage = 0;//当前页
    private View mPageView;//当前显示的页面
    private float mDownX;//按下的位置

    /**
     * Any change or invalidation of the adapter data redraws the current page.
     */
    private DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            showPage(mCurrentPage);
        }

        @Override
        public void onInvalidated() {
            showPage(mCurrentPage);
        }
    };

    public PageWidget(Context context) {
        super(context);
    }

    public PageWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(BaseAdapter adapter) {
        // The observer is detached from the old adapter, so it no longer triggers redraws.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        mAdapter.registerDataSetObserver(mObserver);
        // 换了adapter，旧的页面不再复用
        removeAllViews();
        mPageView = null;
        // With an empty adapter this clears the frame and resets the page to 0.
        showPage(0);
    }

    /**
     * 显示第page页，没有内容时空白
     */
    private void showPage(int page) {
        int count = mAdapter.getCount();
        if (count == 0) {
            removeAllViews();
            mPageView = null;
            mCurrentPage = 0;
            return;
        }
        // The page is clamped when items were removed. Example: on page 4 with the count dropping
        // to 3, page 2 is shown.
        if (page >= count) {
            page = count - 1;
        }
        mCurrentPage = page;
        // The current page view is offered as convertView. If the adapter returns the same view,
        // nothing is removed or added.
        View view = mAdapter.getView(page, mPageView, this);
        if (view != mPageView) {
            removeAllViews();
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mPageView = view;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without an adapter, touches get the normal FrameLayout handling.
        if (mAdapter == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                // Only the down position decides the direction. Example: width 1080, a press at
                // x=700 goes forward and a press at x=300 goes back.
                if (mDownX > getWidth() / 2) {
                    // 右半边，下一页
                    if (mCurrentPage < mAdapter.getCount() - 1) {
                        showPage(mCurrentPage + 1);
                    }
                } else {
                    // 左半边，上一页
                    if (mCurrentPage > 0) {
                        showPage(mCurrentPage - 1);
                    }
                }
                break;
        }
        // Returning true claims the DOWN event, which is needed for the matching UP to arrive
        // here.
        return true;
    }
}
