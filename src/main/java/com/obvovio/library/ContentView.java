/*
 * Builds a vertical view: a 48dp red title bar that initially shows the app's label, above a
 * container where a full-size WebView sits under a centered ProgressBar. Each constructor calls
 * init, which creates all three child views, and the public methods just forward to those views.
 * Each method checks for null, so if a subclass init skips creating a view, the matching calls
 * become no-ops.
 */
package com.obvovio.library;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ContentView extends LinearLayout {

    private TextView textTitle;
    private ProgressBar mProgressBar;
    private WebView mWebView;

    public ContentView(Context context) {
        super(context);
        init(context);
    }

    public ContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Set on the WebView in init, so code holding this view can locate it with
     * findViewWithTag(WEB_TAG).
     */
    public static final String WEB_TAG = "webview";

    /**
     * A null msg is ignored, so the current title is kept rather than cleared.
     */
    public void setTitle(String msg) {
        if (textTitle != null && msg != null) {
            textTitle.setText(msg);
        }
    }

    public void loadUrl(String url) {
        if (mWebView != null && url != null) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * The bar is already visible after init, since views start VISIBLE. Call hideProgressBar when
     * loading ends.
     */
    public void showProgressBar() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }


    public void hideProgressBar() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }


    protected void init(Context context) {
        setOrientation(VERTICAL);
        textTitle = new TextView(context);
        // The height is a fixed 48dp converted to pixels, and the width fills the parent.
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, dp2px(context, 48));
        textTitle.setLayoutParams(titleParams);
        textTitle.setBackgroundColor(Color.RED);
        textTitle.setGravity(Gravity.CENTER_VERTICAL);
        textTitle.setPadding(dp2px(context, 12), 0, 0, 0);
        textTitle.setTextSize(18);
        textTitle.setTextColor(Color.WHITE);
        textTitle.setMaxEms(16);
        textTitle.setEllipsize(TextUtils.TruncateAt.END);
        textTitle.setSingleLine(true);
        textTitle.setText(getApplicationName(context));
        addView(textTitle);

        RelativeLayout layout_container = new RelativeLayout(context);

        LayoutParams params_layout = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layout_container.setLayoutParams(params_layout);

        addView(layout_container);

        // progerssbar to center
        RelativeLayout.LayoutParams progressBarParams = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        progressBarParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        // webview just full screen
        RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // instance progress bar
        mProgressBar = new ProgressBar(context);

        // instance webview
        mWebView = new WebView(context);
        mWebView.setTag(WEB_TAG);

        // The WebView is added first and the ProgressBar second, so the bar is drawn over the
        // page. Swapping these two calls would place the bar behind the WebView.
        layout_container.addView(mWebView, webViewParams);
        layout_container.addView(mProgressBar, progressBarParams);
    }

    /**
     * Scales the value by screen density and then truncates it. For example, 48dp at density 2.0
     * gives 96px, and 12dp at density 1.5 gives 18px.
     */
    protected int dp2px(Context context, float dpVal) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dpVal,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Looks up this package's ApplicationInfo with no flags and returns the label that the package
     * manager reports for it, cast to String.
     */
    protected String getApplicationName(Context context) {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = context.getApplicationContext()
                    .getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(
                    context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        return (String) packageManager
                .getApplicationLabel(applicationInfo);
    }

}
