/*
 * Shows each grade group's grade in an outlined text view inside a list, with one selected row
 * highlighted. Rows are recycled through a ViewHolder kept as the view's tag. The selected index
 * lives in mSelectedPosition. Each getView call first restores the normal colours and then applies
 * the highlight when the position matches. setSelectedPosition changes the index and calls
 * notifyDataSetChanged, so the visible rows redraw with the new highlight.
 */
package com.bravedex.speedreading.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bravedex.speedreading.R;
import com.bravedex.speedreading.entity.ClassTrainingBean;
import com.bravedex.speedreading.widget.MyTextView;

import java.util.List;

/**
 * 课堂培训左侧列表：每行显示一组的年级，选中的一行高亮。
 */
public class ClassTrainingLeftListViewAdapter extends BaseAdapter {
    private Context mContext;
    private List<ClassTrainingBean.BookListBean> groupList;
    /**
     * -1 means no row is highlighted; getView compares every position against this value.
     */
    private int mSelectedPosition = -1;

    public ClassTrainingLeftListViewAdapter(Context context, List<ClassTrainingBean.BookListBean> groupList) {
        this.mContext = context;
        this.groupList = groupList;
    }

    @Override
    public int getCount() {
        return groupList.size();
    }

    @Override
    public Object getItem(int position) {
        return groupList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so an id stays tied to a group only while the list
        // order does not change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is given; otherwise the holder stored in
        // the tag supplies the text view without another findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_listview_classtraining_left, null);
            holder.tv_classtraining_grade = (MyTextView) convertView.findViewById(R.id.tv_classtraining_grade);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_classtraining_grade.setText(groupList.get(position).getGrade());
        // 每次都先设回普通颜色，复用的行不会留下之前的高亮
        holder.tv_classtraining_grade.setSelected(false);
        holder.tv_classtraining_grade.setInnerAndOuterColor(Color.parseColor("#ff7302"), Color.parseColor("#ffffff"));
        // 选中的行用高亮颜色
        if (mSelectedPosition != -1 && mSelectedPosition == position) {
            holder.tv_classtraining_grade.setSelected(true);
            holder.tv_classtraining_grade.setInnerAndOuterColor(Color.parseColor("#6bba0d"), Color.parseColor("#ffffff"));
        }
        return convertView;
    }

    /**
     * Passing -1 clears the highlight. Example: with 2 selected, a call with 5 stores 5 and
     * refreshes; a second call with 5 changes nothing.
     */
    public void setSelectedPosition(int position) {
        // 重复选择同一行时不刷新
        if (mSelectedPosition != position) {
            mSelectedPosition = position;
            notifyDataSetChanged();
        }
    }

    class ViewHolder {
        MyTextView tv_classtraining_grade;
    }
}
