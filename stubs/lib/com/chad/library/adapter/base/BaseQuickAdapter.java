/*
 * Stand-in for BaseQuickAdapter of BaseRecyclerViewAdapterHelper 1.x (com.chad.library.adapter.base),
 * which no package registry here serves. Written from this app's callers (QuickAdapter,
 * FindPartnerActivity); it holds only what they use.
 */
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter: every item is inflated from one layout and bound in convert().
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected int mLayoutResId;
    protected List<T> mData;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mLayoutResId = layoutResId;
        this.mData = data;
    }

    @Override
    public int getItemCount() {
        // Counts only the data rows. The library's adapter also counts header, footer and
        // load-more rows, which this stub lacks.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false);
        final BaseViewHolder holder = new BaseViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getLayoutPosition();
                if (onRecyclerViewItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onRecyclerViewItemClickListener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        convert(holder, mData.get(position));
    }

    /**
     * Binds one item to its row.
     */
    protected abstract void convert(BaseViewHolder helper, T item);

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
