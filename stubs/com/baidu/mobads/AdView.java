/*
 * Stand-in for the Baidu ads SDK's banner view: the ad service is not rebuilt here. It shows no
 * ad and, once a listener is set, tells it on the main thread that no ad came.
 */
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
    private final String adPlaceId;

    public AdView(Context context, String adPlaceId) {
        super(context);
        this.adPlaceId = adPlaceId;
    }

    public void setListener(final AdViewListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailed("no ad for place " + adPlaceId + ": the ad service is a stand-in");
            }
        });
    }
}
