/*
 * Runs the activation screen: the typed key and the device's Wi-Fi MAC address are sent as a GET
 * request through Volley, and the JSON reply decides what happens next. A reply with code 1 saves
 * both values through SPUtils and replaces this screen with LoadActivity. Other outcomes only
 * change which of four status TextViews is visible. onCreate must run first, because it binds the
 * views and sets the static context that the request queue is built from. The click on loginbt
 * leads into comment().
 */
package com.bravedex.speedreading.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bravedex.speedreading.R;
import com.bravedex.speedreading.util.AllUrl;
import com.bravedex.speedreading.util.SPUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity {
    @BindView(R.id.loginet)
    EditText loginet;
    @BindView(R.id.loginbt)
    Button loginbt;

    @BindView(R.id.logintv)
    TextView logintv;
    @BindView(R.id.logintv_yzm)
    TextView logintvYzm;
    @BindView(R.id.logintv_dk)
    TextView logintvDk;
    @BindView(R.id.logintv_wl)
    TextView logintvWl;
    /**
     * Holds the most recently created instance, and comment() builds its request queue from it.
     */
    public static Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        context = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void comment() {
        // The input is trimmed, so text made only of spaces counts as empty and shows logintvYzm
        // without sending any request.
        final String mCommentContent = loginet.getText().toString().trim();
        Log.d("ywm", "mCommentContent length " + mCommentContent.length());
        WifiManager wm = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        // Comes from the current Wi-Fi connection info. A null or empty value skips the request
        // and shows logintvDk.
        final String m_szWLANMAC = wm.getConnectionInfo().getMacAddress();
        Log.d("ywm", AllUrl.JIHUO + "&key=***&mid=" + m_szWLANMAC);
        Log.d("ywm", "m_szWLANMAC" + m_szWLANMAC);
        // A new queue is created on every click.
        RequestQueue mQueue = Volley.newRequestQueue(context);
        if (!TextUtils.isEmpty(mCommentContent)) {
            if (!TextUtils.isEmpty(m_szWLANMAC)) {
                // Only the key is URL-encoded; the MAC address is appended as it is.
                StringRequest stringRequest = new StringRequest(AllUrl.JIHUO + "&key=" + Uri.encode(mCommentContent) + "&mid=" + m_szWLANMAC,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                Log.d("ywm", response);
                                JSONObject jsonObject = null;
                                try {
                                    String json = new String(response);
                                    jsonObject = new JSONObject(json);
                                    // getString and getInt throw JSONException when the field is
                                    // missing. A reply without message or code therefore reaches
                                    // the catch and leaves every status view unchanged.
                                    String message = jsonObject.getString("message");
                                    int code = jsonObject.getInt("code");
                                    // MainActivity checks these saved values on later launches to
                                    // decide whether to open LoadActivity directly.
                                    if (code == 1) {
                                        SPUtils.putString(LoginActivity.this, "key", mCommentContent);
                                        SPUtils.putString(LoginActivity.this, "mid", m_szWLANMAC);
                                        startActivity(new Intent(LoginActivity.this, LoadActivity.class));
                                        LoginActivity.this.finish();
                                        Log.d("ywm", "登录成功+++++++++++++++++++++++++++++++++");
                                    } else if (code == 0) {
                                        // Each branch sets all four status views, so exactly one
                                        // of them is visible afterwards.
                                        logintv.setVisibility(View.VISIBLE);
                                        logintvDk.setVisibility(View.GONE);
                                        logintvWl.setVisibility(View.GONE);
                                        logintvYzm.setVisibility(View.GONE);
                                    } else if (code >= 1000) {
                                        if (message != null) {
                                            logintvDk.setVisibility(View.VISIBLE);
                                            logintv.setVisibility(View.GONE);
                                            logintvWl.setVisibility(View.GONE);
                                            logintvYzm.setVisibility(View.GONE);
                                        }
                                    } else if (code == 500) {
                                        logintvDk.setVisibility(View.GONE);
                                        logintv.setVisibility(View.GONE);
                                        logintvYzm.setVisibility(View.GONE);
                                        logintvWl.setVisibility(View.VISIBLE);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed request shows the same view, logintvDk, as a missing MAC
                        // address or a code of 1000 or more.
                        Log.e("ywm", error.getMessage(), error);
                        logintvDk.setVisibility(View.VISIBLE);
                        logintv.setVisibility(View.GONE);
                        logintvYzm.setVisibility(View.GONE);
                        logintvWl.setVisibility(View.GONE);
                    }
                });
                mQueue.add(stringRequest);
            } else {
                logintvDk.setVisibility(View.VISIBLE);
                logintv.setVisibility(View.GONE);
                logintvYzm.setVisibility(View.GONE);
                logintvWl.setVisibility(View.GONE);
            }
        } else {
            logintvYzm.setVisibility(View.VISIBLE);
            logintvDk.setVisibility(View.GONE);
            logintv.setVisibility(View.GONE);
            logintvWl.setVisibility(View.GONE);
        }
    }

    /**
     * Reached from the debouncing click listener that LoginActivity$$ViewBinder installs on
     * loginbt.
     */
    @OnClick(R.id.loginbt)
    public void onClick() {
        comment();
    }
}
