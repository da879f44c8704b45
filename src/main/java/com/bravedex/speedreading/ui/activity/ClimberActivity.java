/*
 * Plays a climbing scene that moves a girl sprite up to a level derived from the grade stored in
 * preferences. A one-shot frame animation built from numbered drawables runs while two
 * ObjectAnimators translate the sprite toward that level's label, and a Handler runnable lights
 * the labels below it yellow in step with the frames. The grade is read once in onCreate, and the
 * climb starts only after a short delay so the layout exists. A password popup can write the
 * stored grade back to 11 and close the screen, and touch dispatch hides the keyboard when a tap
 * lands outside the focused field.
 */
package com.bravedex.speedreading.ui.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravedex.speedreading.R;
import com.bravedex.speedreading.constants.Constants;
import com.bravedex.speedreading.util.DrawableUtil;
import com.bravedex.speedreading.util.SPUtils;

import java.util.Timer;

/**
 * 游戏攀爬
 */
public class ClimberActivity extends Activity implements OnClickListener{
	private ImageView iv_climber_empty;
	private PopupWindow popupwindow_empty;
	private EditText et_climber_empty_pwd;
	private RelativeLayout rl_climber_all;
	private TextView tv_climber_empty_error;
	
	private ImageView iv_girl;		//女孩
	private AnimationDrawable frameDrawable;
	
	/**
	 * Target level, 0 to 9, used to index both needPlayPictrueCounts and textViews.
	 */
	private int levelIndex;
	/**
	 * Copy of the computed level before adjustment; -1 means labels are never lit.
	 */
	int grade = -1;
	/**
	 * Cumulative frame counts: level k is reached once this many frames have played from the
	 * start.
	 */
	private int[] needPlayPictrueCounts = {21,36,60,75,90,108,135,152,170,181};
	/**
	 * Duration of each frame in milliseconds.
	 */
	private int playTimeOfOnePictrue = 41;

	/**
	 * Index 0 holds tv_climber_ten and index 9 holds tv_climber_one, so the array is reversed
	 * against the id names.
	 */
	private TextView[] textViews = new TextView[10];

	private final Timer timer = new Timer();
	
	private ImageView iv_climber_book;		//书
	private ImageView iv_climber_back;		//返回
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_climber);
		
		textViews[0] = (TextView) findViewById(R.id.tv_climber_ten);
		textViews[1] = (TextView) findViewById(R.id.tv_climber_nine);
		textViews[2] = (TextView) findViewById(R.id.tv_climber_eight);
		textViews[3] = (TextView) findViewById(R.id.tv_climber_seven);
		textViews[4] = (TextView) findViewById(R.id.tv_climber_six);
		textViews[5] = (TextView) findViewById(R.id.tv_climber_five);
		textViews[6] = (TextView) findViewById(R.id.tv_climber_four);
		textViews[7] = (TextView) findViewById(R.id.tv_climber_three);
		textViews[8] = (TextView) findViewById(R.id.tv_climber_two);
		textViews[9] = (TextView) findViewById(R.id.tv_climber_one);
		
		rl_climber_all = (RelativeLayout) findViewById(R.id.rl_climber_all);
		iv_climber_back = (ImageView) findViewById(R.id.iv_climber_back);
		iv_climber_book = (ImageView) findViewById(R.id.iv_climber_book);
		iv_climber_empty = (ImageView) findViewById(R.id.iv_climber_empty);
		iv_climber_back.setOnClickListener(this);
		iv_climber_empty.setOnClickListener(this);
		
		iv_girl = (ImageView) findViewById(R.id.iv_girl);
		
		iv_girl.setImageResource(R.drawable.girl0001);
		
		// Default 11 gives -1, and stored 3 gives 7; indexes stay within 0..9 only for stored
		// values 1 through 11.
		levelIndex = 10 - SPUtils.getInt(this, Constants.SP_GRADE, 11);
		
		//判断gradeCount是否是-1
		grade = levelIndex;
		// Stored 10 and 11 both climb to level 0, but only 11 leaves every label unlit.
		if(grade == -1){
			levelIndex ++;
		}
		frameDrawable = new AnimationDrawable();
		// Level 0 loads 21 frames, girl0001 to girl0021.
		for (int i = 0; i < needPlayPictrueCounts[levelIndex]; i++) {
			int id = 10000 + i + 1;
			//去掉开头的1, 如 girl10001 -> girl0001
			String str = "girl"+id;
			str = str.replaceFirst("1", "");
			Drawable drawable = DrawableUtil.getDrawableIdByName(this, str);
			frameDrawable.addFrame(drawable, playTimeOfOnePictrue);
		}
		// One-shot makes the sprite hold the last frame instead of looping.
		frameDrawable.setOneShot(true);
		iv_girl.setImageDrawable(frameDrawable);
		
		// Delay lets the layout pass finish, because startClimb reads getLeft and getBottom, which
		// stay 0 before layout.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				startClimb();
			}
		}, 100);
		
		//设置书的动画
		TranslateAnimation anim = new TranslateAnimation(0, 0, 0, 30f);
		anim.setDuration(1000);
		anim.setRepeatCount(Integer.MAX_VALUE);
		anim.setRepeatMode(Animation.REVERSE);
		iv_climber_book.startAnimation(anim);
	}
	
	private void startClimb(){
		frameDrawable.start();
		
		// Level 0 gives 21 * 41 = 861 ms, the same length as its frame playback, so the sprite
		// arrives as the frames end.
		int animTime = needPlayPictrueCounts[levelIndex]*playTimeOfOnePictrue;

		//位移到目标层文字的位置
		int tranX = textViews[levelIndex].getLeft() - iv_girl.getLeft() - 90;
		int tranY = textViews[levelIndex].getBottom() - iv_girl.getBottom() + 10;


		ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(iv_girl, "translationX",0,tranX).setDuration(
				animTime);
		objectAnimatorX.start();
		ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(iv_girl,"translationY",0,tranY);

		// Only the Y animator gets the listener; X runs with the same duration. On start, the
		// first label is scheduled at the full frame time of litIndex 0, 21 * 41 = 861 ms.
		objectAnimatorY.addListener( new ObjectAnimator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animator) {
				//点亮下一层的字
				if(grade != -1){
					//手动延时点亮
					handler.postDelayed(runnable, (needPlayPictrueCounts[litIndex]*playTimeOfOnePictrue));
				}
			}

			// On finish, the target label is lit here as well, in case the runnable's last post
			// and the animation end fall on the same moment.
			@Override
			public void onAnimationEnd(Animator animator) {
				frameDrawable.stop();

				if(grade != -1 ){
					textViews[levelIndex].setTextColor(Color.YELLOW);
				}

				// Cancels further lighting so no label above the target turns yellow.
				handler.removeCallbacks(runnable);

				// The top level gets an extra clip of girl0212 to girl0240, 29 frames of about
				// 1189 ms.
				if(levelIndex == 9){							//终点摘星,播放结束动画图片212-240
					AnimationDrawable frameDrawable2 = new AnimationDrawable();
					frameDrawable2.setOneShot(true);

					for(int i = 211;i < 240;i++){
						int id = 10000+i+1;
						String str = "girl"+id;
						str = str.replaceFirst("1", "");
						Drawable d = DrawableUtil.getDrawableIdByName(ClimberActivity.this,str);

						frameDrawable2.addFrame(d, playTimeOfOnePictrue);
					}
					iv_girl.setImageDrawable(frameDrawable2);
					frameDrawable2.start();
				}
			}

			@Override
			public void onAnimationCancel(Animator animator) {

			}

			@Override
			public void onAnimationRepeat(Animator animator) {

			}
		});
		objectAnimatorY.setDuration(animTime).start();
	}

	private int litIndex = 0;
	Handler handler = new Handler();
	/**
	 * Lights one label per call and chains itself, so label k turns yellow at
	 * needPlayPictrueCounts[k] * 41 ms after the climb starts.
	 */
	Runnable runnable = new Runnable(){

		@Override
		public void run() {
			textViews[litIndex].setTextColor(Color.YELLOW);
			litIndex ++;
			// Later labels light after the frame gap between levels, for example (36 - 21) * 41 =
			// 615 ms from level 0 to level 1.
			//最高一层之后没有下一层
			if(litIndex < needPlayPictrueCounts.length){
				handler.postDelayed(this, (needPlayPictrueCounts[litIndex]-needPlayPictrueCounts[litIndex-1])*playTimeOfOnePictrue);
			}
		}
	};
	
	@Override
	protected void onDestroy() {
		// Drops any pending label post so the runnable cannot touch views after the activity is
		// destroyed.
		handler.removeCallbacks(runnable);
		timer.cancel();
		super.onDestroy();
	}
	
	@Override
	public void onClick(View v) {
		// The same listener serves the activity's buttons and the buttons inflated inside the
		// popup.
		switch (v.getId()) {
		case R.id.iv_climber_back:
			finish();
			break;
		case R.id.iv_climber_empty:
			showEmptyPopupwindow();
			break;
		case R.id.iv_climber_empty_x:
			popupwindow_empty.dismiss();
			break;
		case R.id.iv_climber_empty_ok:
			String pwd = et_climber_empty_pwd.getText().toString().trim();
			// A match dismisses the popup, resets the stored grade to the default 11 (level 0, no
			// lit labels on the next visit) and closes the screen.
			if(Constants.PWD.equals(pwd)){
				popupwindow_empty.dismiss();
				SPUtils.putInt(ClimberActivity.this, Constants.SP_GRADE, 11);
				finish();
			}else {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				// On a mismatch the keyboard is toggled and the error text is shown, leaving the
				// popup open for another try.
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				tv_climber_empty_error.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}
	
	private void showEmptyPopupwindow(){
		// The popup is built once and reused; its views are kept in fields so later clicks can
		// read them.
		if(popupwindow_empty == null){
			View popupwindow_climber_empty = LayoutInflater.from(this).inflate(R.layout.popupwindow_climber_empty, null);
			
			tv_climber_empty_error = (TextView) popupwindow_climber_empty.findViewById(R.id.tv_climber_empty_error);
			
			ImageView iv_climber_empty_ok = (ImageView) popupwindow_climber_empty.findViewById(R.id.iv_climber_empty_ok);
			ImageView iv_climber_empty_x = (ImageView) popupwindow_climber_empty.findViewById(R.id.iv_climber_empty_x);
			et_climber_empty_pwd = (EditText) popupwindow_climber_empty.findViewById(R.id.et_climber_empty_pwd);
	
			iv_climber_empty_ok.setOnClickListener(this);
			iv_climber_empty_x.setOnClickListener(this);
			
			// A focusable popup lets its EditText receive keyboard input; the outside-touchable
			// flag is set together with a transparent background.
			popupwindow_empty = new PopupWindow(popupwindow_climber_empty, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
			popupwindow_empty.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			popupwindow_empty.setFocusable(true);
			popupwindow_empty.setTouchable(true);
			popupwindow_empty.setOutsideTouchable(true);
		}
		// Each show clears the previous entry and hides any earlier error.
		et_climber_empty_pwd.setText("");
		tv_climber_empty_error.setVisibility(View.INVISIBLE);
		
		popupwindow_empty.showAtLocation(rl_climber_all, Gravity.CENTER, 0, 0);
	}
	
	/**
	 * 判断触摸点，点在输入框外时隐藏软键盘
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean ret = false;
		// Only ACTION_DOWN checks focus, so the keyboard is hidden once at the start of a gesture,
		// before normal dispatch.
		if(ev.getAction() == MotionEvent.ACTION_DOWN){
			View v = getCurrentFocus();
			if(isShouldHideInput(v, ev)){
				InputMethodManager inputMethodManager = (InputMethodManager) 
						getSystemService(Context.INPUT_METHOD_SERVICE);
				if(inputMethodManager!=null){
					inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			ret = super.dispatchTouchEvent(ev);
		}else{
			// Other actions go to the window first and fall back to onTouchEvent, the same path
			// the base dispatch takes for them.
			ret = getWindow().superDispatchTouchEvent(ev)?true:onTouchEvent(ev);
		}
		return ret;
	}
	
	/**
	 * 判断落手点是否在输入框内，是就返回false
	 */
	public boolean isShouldHideInput(View v, MotionEvent event) {
		// Any focused view that is not an EditText, or no focus at all, keeps the keyboard as it
		// is.
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			// The bounds use strict comparisons, so a touch exactly on the field's edge counts as
			// outside and hides the keyboard.
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				return false;
			} else {
				return true;
			}
		}
		return false;
	}
}
