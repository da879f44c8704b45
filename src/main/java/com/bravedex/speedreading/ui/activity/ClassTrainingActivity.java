/*
 * Shows class-training material as two linked lists: books on the left, built from JSON cached in
 * SharedPreferences, and the chosen book's details on the right. onCreate binds views, parses the
 * cache into groupList, then builds both adapters. Tapping a left item marks it selected and swaps
 * the right list's data. The back image closes the screen when its animation ends.
 */
package com.bravedex.speedreading.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravedex.speedreading.R;
import com.bravedex.speedreading.adapter.ClassTrainingLeftListViewAdapter;
import com.bravedex.speedreading.adapter.ClassTrainingRightListViewAdapter;
import com.bravedex.speedreading.constants.Constants;
import com.bravedex.speedreading.entity.ClassTrainingBean;
import com.bravedex.speedreading.util.JsonUtil;
import com.bravedex.speedreading.util.SPUtils;
import com.bravedex.speedreading.widget.MyImageView;

import java.util.List;

/**
 * 课堂培训
 */
public class ClassTrainingActivity extends Activity {

    private List<ClassTrainingBean.BookListBean> groupList;
    private ClassTrainingLeftListViewAdapter classTrainingLeftListViewAdapter;
    private ClassTrainingRightListViewAdapter classTrainingRightListViewAdapter;

    @BindView(R.id.iv_back)
            MyImageView iv_back;
    @BindView(R.id.lv_classtraining_left)
            ListView lvLeft;
    @BindView(R.id.lv_classtraining_right)
            ListView lvRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classtraining);
        ButterKnife.bind(this);
        // initData must run first because initView reads groupList for both adapters.
        initData();
        initView();
    }



    private void initData() {
        // The empty string default is passed straight to the parser when nothing is cached.
        String allJson = SPUtils.getString(ClassTrainingActivity.this, Constants.SP_CLASSTRAINING, "");
        ClassTrainingBean classTrainingBean = JsonUtil.parseJsonToBean(allJson, ClassTrainingBean.class);
        groupList = classTrainingBean.getData();
    }



    private void initView() {
        //返回
        iv_back.setOnAnimationOverListener(new MyImageView.OnAnimationOverListener() {
            @Override
            public void onAnimationOver(View v) {
                ClassTrainingActivity.this.finish();
            }
        });


        // lv_left
        classTrainingLeftListViewAdapter = new ClassTrainingLeftListViewAdapter(ClassTrainingActivity.this, groupList);
        // The first book starts selected, matching the right list built from groupList.get(0)
        // below.
        classTrainingLeftListViewAdapter.setSelectedPosition(0);
        lvLeft.setAdapter(classTrainingLeftListViewAdapter);

        lvLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                lvLeft.setSelection(position);
                classTrainingLeftListViewAdapter.setSelectedPosition(position);
                // The right adapter is created after this listener is registered, but before any
                // click can arrive, since onCreate finishes first.
                classTrainingRightListViewAdapter.setData(groupList.get(position));
                // Scrolls the right list back to the top for the new book.
                lvRight.setSelection(0);
            }
        });
        lvLeft.setSelection(0);

        // lv_right
        classTrainingRightListViewAdapter = new ClassTrainingRightListViewAdapter(ClassTrainingActivity.this,groupList.get(0));
        lvRight.setAdapter(classTrainingRightListViewAdapter);
    }

}
