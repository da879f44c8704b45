/*
 * Supplies the card grid for the memory-squares game, one flippable card per drawable in
 * list_card. A recycled cell is reused through the ViewHolder in its tag. Only the card's image is
 * set on each bind, so whatever flip state the card layout holds carries over when the grid
 * refreshes.
 */
package com.bravedex.speedreading.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bravedex.speedreading.R;
import com.bravedex.speedreading.widget.CardTurnFrameLayout;

import java.util.ArrayList;

/**
 * 记忆力方块游戏布局：每个格子是一张可翻转的卡片，正面是该卡片的图案。
 */
public class MemorySquaresGridViewAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Card images in grid order; position i of the grid shows list_card.get(i).
     */
    private ArrayList<Drawable> list_card;

    public MemorySquaresGridViewAdapter(Context context, ArrayList<Drawable> list_card) {
        this.mContext = context;
        this.list_card = list_card;
    }

    @Override
    public int getCount() {
        return list_card.size();
    }

    @Override
    public Object getItem(int position) {
        return list_card.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The card's position serves as its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // 给出的view直接复用（不重新创建卡片），notifyDataSetChanged时已翻开的卡片保持正面
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gridview_memory_squares, null);
            holder.fl_memory_card = (CardTurnFrameLayout) convertView.findViewById(R.id.fl_memory_card);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 只设置图案，不改变卡片的正反面状态
        holder.fl_memory_card.setImageResource(list_card.get(position));
        return convertView;
    }

    class ViewHolder {
        CardTurnFrameLayout fl_memory_card;
    }
}
