/*
 * Shows a list of strings one page at a time, with twelve rows to a page. currentPage picks the
 * window, and getCount, getItem and getView all index from currentPage times rowNum. showNextPage
 * switches the window and refreshes the list. Every row's text view is given the fixed height
 * passed to the constructor.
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

public class ReadingMessageListViewAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<String> messageList;
    private int measuredHeight;
    private int rowNum = 12;
    private int currentPage = 0;

    public ReadingMessageListViewAdapter(Context context, ArrayList<String> messageList, int measuredHeight) {
        this.mContext = context;
        this.messageList = messageList;
        this.measuredHeight = measuredHeight;
    }

    @Override
    public int getCount() {
        // With 30 messages, 30/12 is 2, so pages 0 and 1 report 12 rows and page 2 reports
        // 30-24=6. With exactly 24 messages, page 2 reports 0.
        if(currentPage < messageList.size()/rowNum){
            return rowNum;
        }else {
            return messageList.size()-rowNum*currentPage;
        }
    }

    @Override
    public Object getItem(int position) {
        // Maps the on-page position to the absolute index; for example, page 1, position 3 gives
        // index 15.
        return messageList.get(currentPage * rowNum + position);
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_listview_reading_message, null);
            holder.tv_message = (TextView) convertView.findViewById(R.id.tv_message);
            // The height is set only at inflation, which is enough because measuredHeight never
            // changes after construction.
            holder.tv_message.setHeight(measuredHeight);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_message.setText(messageList.get(currentPage * rowNum + position));
        return convertView;
    }

    /**
     * Takes an absolute page index, not a step, so the caller keeps track of which page it is on.
     */
    public void showNextPage(int currentPage) {
        this.currentPage = currentPage;
        //更新界面数据，会自动调用getCount()和getView()方法更新显示内容
        this.notifyDataSetChanged();
    }

    class ViewHolder {
        TextView tv_message;
    }
}
