/*
 * Shows a suspension screen where a lion image cycles through three frames until the MyImageView's
 * animation ends. The same ImageView then shows a countdown of 3, 2, 1, and the activity finishes
 * with result code 3. onCreate starts timer_lion, and onAnimationOver swaps it for timer through
 * timingTime. The shown code finishes the screen only from a timer's onFinish.
 */
package com.bravedex.speedreading.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravedex.speedreading.R;
import com.bravedex.speedreading.widget.CountDownTimer;
import com.bravedex.speedreading.widget.MyImageView;

public class FindPartnerSuspendedActivity extends Activity implements MyImageView.OnAnimationOverListener {
	@BindView(R.id.iv_memory_suspend_lion)
	ImageView ivMemorySuspendLion;
	@BindView(R.id.iv_memory_suspend)
	MyImageView ivMemorySuspend;

	private int count = 3;
	private int count_lion = 3;
	private CountDownTimer timer;
	private CountDownTimer timer_lion;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_findpartnersuspended);
		ButterKnife.bind(this);
		initView();
		ivMemorySuspend.setChooseable(true);
		timer_lion = new CountDownTimer(1874919424, 800) {
			@Override
			public void onTick(long millisUntilFinished) {
				// A finishing activity cancels the timer, but the image for this tick is still set
				// below.
				if (isFinishing() && timer_lion != null) {
					timer_lion.cancel();
				}
				// count_lion walks 3, 2, 1 and back to 3, showing lion01, lion02, lion03 and then
				// starting over.
				if (count_lion == 3) {
					ivMemorySuspendLion.setImageResource(R.drawable.lion01);
					count_lion = 2;
				} else if (count_lion == 2) {
					ivMemorySuspendLion.setImageResource(R.drawable.lion02);
					count_lion = 1;
				} else if (count_lion == 1) {
					ivMemorySuspendLion.setImageResource(R.drawable.lion03);
					count_lion = 3;
				}
			}

			@Override
			public void onFinish() {
				FindPartnerSuspendedActivity.this.finish();
			}
		};
		timer_lion.start();
	}

	private void initView() {
		ivMemorySuspend.setOnAnimationOverListener(this);
	}

	@Override
	public void onAnimationOver(View v) {
		// Only iv_memory_suspend has this listener, so other ids fall through with no effect.
		switch (v.getId()) {
			case R.id.iv_memory_suspend:
				timer_lion.cancel();
				timingTime(3100);
				ivMemorySuspend.setChooseable(false);
				break;
		}
	}

	// 写倒计时功能进去
	private void timingTime(long time) {
		timer = new CountDownTimer(time, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				if (isFinishing() && timer != null) {
					timer.cancel();
				}
				// count stays at 1 after the third frame, so later ticks keep showing second1
				// until onFinish.
				if (count == 3) {
					ivMemorySuspendLion.setImageResource(R.drawable.memorysquares_suspend_second3);
					count = 2;
				} else if (count == 2) {
					ivMemorySuspendLion.setImageResource(R.drawable.memorysquares_suspend_second2);
					count = 1;
				} else if (count == 1) {
					ivMemorySuspendLion.setImageResource(R.drawable.memorysquares_suspend_second1);
				}
			}

			@Override
			public void onFinish() {
				// Code 3 is what a caller that started this screen for a result receives.
				setResult(3);
				FindPartnerSuspendedActivity.this.finish();
			}
		};
		timer.start();
	}

	@Override
	protected void onDestroy() {
		// A screen destroyed without finishing, e.g. when recreated, would keep the lion ticking.
		timer_lion.cancel();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false without calling super skips the default back handling, so back does not
		// close this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
