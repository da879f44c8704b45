/*
 * Lays out the memory-squares difficulty choices from a string array in a grid, one outlined text
 * cell per entry. Cells are recycled through a ViewHolder stored in the view tag.
 * mSelectedPosition marks the current difficulty. getView paints every cell in the normal colours,
 * then switches the matching cell to the highlight colours. setSelectedPosition stores a new index
 * and redraws the grid.
 */
package com.bravedex.speedreading.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bravedex.speedreading.R;
import com.bravedex.speedreading.widget.MyTextView;

/**
 * 记忆力方块难度选项："行x列"，当前难度高亮。
 */
public class MemoryDifficultyGridViewAdapter extends BaseAdapter {
    private Context mContext;
    private String[] arr_difficulty;
    /**
     * -1 leaves every cell in the normal colours until a difficulty is chosen.
     */
    private int mSelectedPosition = -1;

    public MemoryDifficultyGridViewAdapter(Context context, String[] arr_difficulty) {
        this.mContext = context;
        this.arr_difficulty = arr_difficulty;
    }

    @Override
    public int getCount() {
        // The grid has exactly one cell per array entry, so an empty array shows nothing.
        return arr_difficulty.length;
    }

    @Override
    public Object getItem(int position) {
        return arr_difficulty[position];
    }

    @Override
    public long getItemId(int position) {
        // The array index is used as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A missing convertView means a fresh cell: inflate it and cache its text view in a holder
        // on the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gridview_memory_difficulty, null);
            holder.tv_memory_difficulty = (MyTextView) convertView.findViewById(R.id.tv_memory_difficulty);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_memory_difficulty.setText(arr_difficulty[position]);
        // 每次都先设回普通颜色，复用的格子不会留下之前的高亮
        holder.tv_memory_difficulty.setSelected(false);
        holder.tv_memory_difficulty.setInnerAndOuterColor(Color.parseColor("#ff7302"), Color.parseColor("#ffffff"));
        // 当前难度用高亮颜色
        if (mSelectedPosition != -1 && mSelectedPosition == position) {
            holder.tv_memory_difficulty.setSelected(true);
            holder.tv_memory_difficulty.setInnerAndOuterColor(Color.parseColor("#6bba0d"), Color.parseColor("#ffffff"));
        }
        return convertView;
    }

    /**
     * An unchanged index skips notifyDataSetChanged. Example: moving from 0 to 3 redraws the grid,
     * and choosing 3 again does not.
     */
    public void setSelectedPosition(int position) {
        // 重复选择同一项时不刷新
        if (mSelectedPosition != position) {
            mSelectedPosition = position;
            notifyDataSetChanged();
        }
    }

    class ViewHolder {
        MyTextView tv_memory_difficulty;
    }
}
