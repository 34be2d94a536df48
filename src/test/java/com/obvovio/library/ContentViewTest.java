package com.obvovio.library;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContentViewTest {

    @Test
    public void showsTheAppLabelTitleAPageAndAProgressBar() {
        ContentView view = new ContentView(RuntimeEnvironment.getApplication());
        TextView title = (TextView) view.getChildAt(0);
        View progressBar = ((ViewGroup) view.getChildAt(1)).getChildAt(1);
        assertEquals("古诗文", title.getText().toString());

        view.setTitle("今日运势");
        assertEquals("今日运势", title.getText().toString());

        view.loadUrl("http://127.0.0.1/page.html");
        WebView webView = (WebView) view.findViewWithTag(ContentView.WEB_TAG);
        assertEquals("http://127.0.0.1/page.html", shadowOf(webView).getLastLoadedUrl());

        view.hideProgressBar();
        assertEquals(View.GONE, progressBar.getVisibility());
        view.showProgressBar();
        assertEquals(View.VISIBLE, progressBar.getVisibility());
    }
}
