/*
 * Downloads an image through Volley and sets it on an ImageView when the request succeeds. All
 * calls share one lazily created request queue. A failed request is only logged.
 */
package com.bravedex.speedreading.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;

/**
 * 网络图片加载，请求在Volley的线程中进行，结果回到主线程设置给ImageView
 */
public class ImageLoadUtils {
    /**
     * One queue is shared by every call. It is created on first use.
     */
    private static RequestQueue mQueue;

    public static void load(Context context, String url, final ImageView imageView) {
        if (mQueue == null) {
            // The application context is used, so the static queue does not keep an activity
            // alive.
            mQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        // A maximum width and height of 0 decode the bitmap at its full size. ARGB_8888 keeps full
        // colour.
        ImageRequest imageRequest = new ImageRequest(url,
                new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap response) {
                        imageView.setImageBitmap(response);
                    }
                }, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure the ImageView keeps whatever it showed before.
                        Log.e("ImageLoadUtils", "load image failed: " + error);
                    }
                });
        mQueue.add(imageRequest);
    }
}
