/*
 * Abstract BaseAdapter base that keeps a context and a backing list for subclasses, which supply
 * the count, items, ids and row views.
 */
package com.bravedex.speedreading.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * 通用适配器基类：保存上下文和数据集合，子类实现具体的条目显示。
 */
public abstract class BasicAdapter<T> extends BaseAdapter {
    protected Context context;
    protected ArrayList<T> list;

    public BasicAdapter(Context context, ArrayList<T> list) {
        this.context = context;
        this.list = list;
    }
}
