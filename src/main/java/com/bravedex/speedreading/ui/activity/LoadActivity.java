/*
 * Runs the splash flow: onCreate records the bar's width after layout and picks between a version
 * request and the progress loop depending on Wi-Fi state. The loop passes control back and forth
 * between updateThread and handler on the main thread. Each run sends one step, and each handled
 * message draws it and posts the runnable again. Version and data replies decide when loading()
 * starts; after a data refresh, getRead_test is the call that starts it. The static context is set
 * in onCreate, and every Volley queue is built from it.
 */
package com.bravedex.speedreading.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bravedex.speedreading.R;
import com.bravedex.speedreading.constants.Constants;
import com.bravedex.speedreading.entity.VersoinBean;
import com.bravedex.speedreading.util.AllUrl;
import com.bravedex.speedreading.util.JsonUtil;
import com.bravedex.speedreading.util.SPUtils;
import com.bravedex.speedreading.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Splash screen: if Wi-Fi is up, it checks the server version and refreshes the cached data when
 * the version changed. In every path it runs the progress bar to 100 and then opens FunctionActivity.
 */
public class LoadActivity extends Activity {

	@BindView(R.id.pb_load_progressbar)
	ProgressBar progressBar;

	@BindView(R.id.tv_load_progress)
	TextView tv_load_progress;

	@BindView(R.id.ll_load_slider)
	LinearLayout ll_load_slider;


	private RelativeLayout.LayoutParams lp;
	private int width_pb;

	public static String lodversion = null;
	/**
	 * The application context, so the static field keeps no finished activity; the Volley queues
	 * below are created from it.
	 */
	public static Context context = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_load);
		ButterKnife.bind(this);
		context = getApplicationContext();

		//横向进度条的滑动动画
		ViewTreeObserver viewTreeObserver = progressBar.getViewTreeObserver();
		// The width is read after the first layout pass; until then width_pb is 0 and the slider
		// stays at margin 0.
		viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Removing the listener at once makes the width be recorded a single time.
				progressBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				width_pb = progressBar.getWidth();
			}
		});
		lp = (RelativeLayout.LayoutParams) ll_load_slider.getLayoutParams();
		// The slider starts at the left edge, matching progress 0.
		lp.leftMargin = 0;
		ll_load_slider.setLayoutParams(lp);

		//实例化ConnectivityManager对象  检测网络变化
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo.State state = wifi.getState();
		// Only the Wi-Fi network is checked, so a device on mobile data goes straight to the
		// offline loop.
		if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
			getVersion();
			Log.d("ywm", "有网络");

		} else {
			loading();//进度条显示等待时间
			Log.d("ywm", "没有网络");
		}
	}

	private void loading() {
		ToastUtils.showToast(this, "www");
		progressBar.setVisibility(View.VISIBLE);
		handler.post(updateThread);
	}

	Runnable updateThread = new Runnable() {
		// i lives in the runnable and counts steps across all runs; loading() does not reset it.
		int i = 0;

		@Override
		public void run() {
			/* 将i的值传进msg，并使用Handler.sendMessage(msg)传进主线程 */
			i++;
			Message msg = handler.obtainMessage();
			msg.arg1 = i;
			try {
				// The sleep runs on the main thread, as handler and this runnable both use its
				// looper, so each of the 100 steps blocks it for about 10 ms.
				Thread.sleep(10);//延长10ms
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			// Sending stops after 100, so the loop ends. At i == 100 the last message is still
			// sent, then FunctionActivity is started and this activity finishes.
			if (i < 101) {
				handler.sendMessage(msg);
			}
			if (i == 100) {
				handler.removeCallbacks(updateThread);
				startActivity(new Intent(LoadActivity.this, FunctionActivity.class));
				finish();
			}
		}
	};


	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			progressBar.setProgress(msg.arg1);
			// The slider follows the bar in proportion: with width_pb 600 and arg1 25 the margin
			// is 25 * 600 / 100 = 150 pixels, and integer division drops any remainder.
			lp.leftMargin = msg.arg1 * width_pb / 100;
			ll_load_slider.setLayoutParams(lp);
			tv_load_progress.setText(msg.arg1 + "%");
			// Posting the runnable from here keeps the loop going one step per handled message.
			handler.post(updateThread);
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
	}

	//服务器获取版本检测
	public void getVersion() {
		RequestQueue mQueue = Volley.newRequestQueue(context);
		StringRequest stringRequest = new StringRequest(AllUrl.WERSION,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.d("ywm", response);
						try {
							String s1 = new String(response);
							JSONObject json = new JSONObject(s1);
							int code = json.getInt("code");
							Log.d("ywm", code + "");
							if (code == 1) {
								// The stored version is read only when the server answers with
								// code 1.
								lodversion = SPUtils.getString(LoadActivity.this, "version", "");
								VersoinBean bean = JsonUtil.parseJsonToBean(s1, VersoinBean.class);
								String version = bean.getData().getVersion();

								Log.d("ywm", version + "version");
								Log.d("ywm", lodversion + "lodversion");

								// A version equal to the stored one goes straight to the loop; any
								// change refreshes the cached data first.
								if (lodversion.equals(version)) {
									loading();
								} else {
									//创建本地保存数据
									network();
									// The new version is stored as soon as the requests are
									// queued, before their replies arrive.
									SPUtils.putString(LoadActivity.this, "version", version);
									Log.d("ywm", "请求数据");
								}

							} else if (code == 0) {

							} else if (code > 1000) {

							} else if (code == 500) {
								Toast.makeText(LoadActivity.this, "网络不给力，请稍后再试", Toast.LENGTH_SHORT).show();
							}
							// Without a new version to load, the cached data is used as is.
							if (code != 1) {
								loading();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							loading();
						}

					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.e("ywm", error.getMessage(), error);
				loading();
			}
		});
		mQueue.add(stringRequest);
	}

	//保存到本地几个接口
	private void network() {
		// Both requests run independently on separate queues. Only getRead_test's reply calls
		// loading(), so the bar starts regardless of how getClass_Exercise fares.
		getClass_Exercise();
		getRead_test();
	}

	private void getClass_Exercise() {
		// Each call builds a new Volley queue from the application context.
		RequestQueue mQueue = Volley.newRequestQueue(context);
		StringRequest stringRequest = new StringRequest(AllUrl.CLASS_EXERCISE,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {

						try {
							String s1 = new String(response);
							JSONObject json = new JSONObject(s1);
							int code = json.getInt("code");
							// A code 1 reply is cached whole under Constants.SP_CLASSTRAINING;
							// other codes leave the previous cache in place.
							if (code == 1) {
								SPUtils.putString(LoadActivity.this, Constants.SP_CLASSTRAINING, s1);
								Log.d("ywm", "Class_Exercise运行了" + s1);
							} else if (code == 0) {

							} else if (code > 1000) {

							} else if (code == 500) {
								Toast.makeText(LoadActivity.this, "网络不给力，请稍后再试", Toast.LENGTH_SHORT).show();
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.e("ywm", error.getMessage(), error);
			}
		});
		mQueue.add(stringRequest);
	}

	//阅读测试
	public void getRead_test() {
		RequestQueue mQueue = Volley.newRequestQueue(context);
		StringRequest stringRequest = new StringRequest(AllUrl.READ_TEST,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {
							String s1 = new String(response);
							JSONObject json = new JSONObject(s1);
							int code = json.getInt("code");
							// Every outcome of this request, whether success, another code, bad
							// JSON or a network error, leads to loading().
							if (code == 1) {
								SPUtils.putString(LoadActivity.this, "sp_Read_test", s1);
							}
							loading();

						} catch (JSONException e) {
							e.printStackTrace();
							loading();
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.e("ywm", error.getMessage(), error);
				loading();
			}
		});
		mQueue.add(stringRequest);
	}

	@Override
	protected void onDestroy() {
		// This removes the pending runnable and the queued progress messages, which would post it
		// again, so that no update runs after the activity is destroyed.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

}
