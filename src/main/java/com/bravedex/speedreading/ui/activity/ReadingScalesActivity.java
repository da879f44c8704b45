/*
 * Opens one of two training screens. Once an image's animation ends, onAnimationOver starts
 * ReadingMenu or ClimberActivity, or finishes the activity for the back image.
 */
package com.bravedex.speedreading.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravedex.speedreading.R;
import com.bravedex.speedreading.widget.MyImageView;

/**
 * 速读测试包括两个功能：1.续班训练功能  2.速读等级测试功能
 */
public class ReadingScalesActivity extends Activity implements MyImageView.OnAnimationOverListener {

    @BindView(R.id.iv_function_classtraining)
    MyImageView ivFunctionClasstraining;
    @BindView(R.id.iv_function_readingscales)
    MyImageView ivFunctionReadingscales;
    @BindView(R.id.img_back)
    MyImageView imgBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_readingtest);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * All three images report to this activity, which tells them apart by view id in
     * onAnimationOver.
     */
    private void initView() {
        ivFunctionClasstraining.setOnAnimationOverListener(this);
        ivFunctionReadingscales.setOnAnimationOverListener(this);
        imgBack.setOnAnimationOverListener(this);
    }

    @Override
    public void onAnimationOver(View v) {
        switch (v.getId()) {
            case R.id.iv_function_classtraining:
                // This activity is not finished here, so closing the started screen returns to it.
                startActivity(new Intent(ReadingScalesActivity.this, ReadingMenu.class));
                break;
            case R.id.iv_function_readingscales:
                startActivity(new Intent(ReadingScalesActivity.this, ClimberActivity.class));
                break;
            case R.id.img_back:
                // Only the back image closes this screen.
                finish();
                break;
        }
    }
}
