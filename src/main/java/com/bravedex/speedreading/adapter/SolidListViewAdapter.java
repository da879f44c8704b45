/*
 * Lists level labels and highlights at most one selected row. mSelectedPosition is -1 when nothing
 * is selected. getView gives every row the default colors on each bind and then swaps in the
 * selection colors for the selected row. setSelectedPosition and setData change state and trigger
 * a redraw.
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

public class SolidListViewAdapter extends BaseAdapter {
    private Context mContext;
    private String[] arr_level;
    /**
     * -1 means no row is selected, since no row position is ever negative.
     */
    private int mSelectedPosition = -1;

    public SolidListViewAdapter(Context context, String[] arr_level) {
        this.mContext = context;
        this.arr_level = arr_level;
    }

    @Override
    public int getCount() {
        return arr_level.length;
    }

    @Override
    public Object getItem(int position) {
        return arr_level[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_listview_solid, null);
            holder.tv_solid_level = (MyTextView) convertView.findViewById(R.id.tv_solid_level);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_solid_level.setText(arr_level[position]);
        // Reset on every bind because a recycled view may still carry the selection colors from
        // another row.
        holder.tv_solid_level.setInnerAndOuterColor(Color.parseColor("#ff7302"), Color.parseColor("#ffffff"));
        // Only the row whose position equals the stored selection gets the second color pair.
        if (mSelectedPosition != -1 && mSelectedPosition == position) {
            holder.tv_solid_level.setSelected(true);
            holder.tv_solid_level.setInnerAndOuterColor(Color.parseColor("#6bba0d"), Color.parseColor("#ffffff"));
        }
        return convertView;
    }

    /**
     * Refreshes only when the selection actually changes, so repeated taps on the same row cause
     * no redraw.
     */
    public void setSelectedPosition(int position) {
        if (mSelectedPosition != position) {
            mSelectedPosition = position;
            notifyDataSetChanged();
        }
    }

    /**
     * The stored selection index is kept; if it lies beyond the new array's length, no row matches
     * it and none is highlighted.
     */
    public void setData(String[] arr_level) {
        this.arr_level = arr_level;
        notifyDataSetChanged();
    }

    class ViewHolder {
        MyTextView tv_solid_level;
    }
}
