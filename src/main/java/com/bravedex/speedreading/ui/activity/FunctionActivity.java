/*
 * Shows a menu of three image buttons and opens the matching screen once a button's animation
 * ends. onCreate binds the views and registers this activity as each button's animation listener.
 * onAnimationOver then dispatches on the view id to start ClassTrainingActivity,
 * ReadingScalesActivity or SolidFoundationActivity.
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

public class FunctionActivity extends Activity implements MyImageView.OnAnimationOverListener {
	@BindView(R.id.iv_function_classtraining)
	MyImageView mIvFunctionClasstraining;
	@BindView(R.id.iv_function_readingscales)
	MyImageView mIvFunctionReadingscales;
	@BindView(R.id.iv_function_solidfoundation)
	MyImageView mIvFunctionSolidfoundation;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_function);
		ButterKnife.bind(this);
		initView();
	}

	private void initView() {
		mIvFunctionClasstraining.setOnAnimationOverListener(this);
		mIvFunctionReadingscales.setOnAnimationOverListener(this);
		mIvFunctionSolidfoundation.setOnAnimationOverListener(this);
	}

	@Override
	public void onAnimationOver(View v) {
		// Only the three registered ids are handled; this activity stays open under the started
		// screen since it never calls finish.
		switch (v.getId()) {
			case R.id.iv_function_classtraining:
				//课堂训练
				startActivity(new Intent(this, ClassTrainingActivity.class));
				break;
			case R.id.iv_function_readingscales:
				startActivity(new Intent(this, ReadingScalesActivity.class));
				//阅读量表
				break;
			case R.id.iv_function_solidfoundation:
				startActivity(new Intent(this, SolidFoundationActivity.class));//打基础
				break;
		}
	}
}
