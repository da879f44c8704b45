/*
 * Fills a list with reading-speed choices from an Integer list, formatting each value as a
 * characters-per-minute label. Rows are recycled through a ViewHolder stored in the view tag.
 */
package com.bravedex.speedreading.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravedex.speedreading.R;

import java.util.ArrayList;

/**
 * 阅读速度选择列表：每行显示 "N字/分钟"。
 */
public class ReadingSpeedListViewAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Speeds in characters per minute, shown in list order.
     */
    private ArrayList<Integer> speedList;

    public ReadingSpeedListViewAdapter(Context context, ArrayList<Integer> speedList) {
        this.mContext = context;
        this.speedList = speedList;
    }

    @Override
    public int getCount() {
        return speedList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed Integer, so callers cast the result to Integer to get the speed.
        return speedList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is given; otherwise its text view comes
        // from the holder in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_listview_reading_speed, null);
            holder.tv_item_reading_speed = (TextView) convertView.findViewById(R.id.tv_item_reading_speed);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Example: 300 becomes "300字/分钟". A null entry would show as "null字/分钟".
        holder.tv_item_reading_speed.setText(speedList.get(position) + "字/分钟");
        return convertView;
    }

    class ViewHolder {
        TextView tv_item_reading_speed;
    }
}
