package com.dalribex.wenyanwen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.dalribex.wenyanwen.R;
import com.dalribex.wenyanwen.bean.GuoShiEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private SearchActivity activity;
    private ListView list;

    @Before
    public void openFromMainActivity() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_search).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        activity = Robolectric.buildActivity(SearchActivity.class, started).setup().get();
        list = (ListView) activity.findViewById(R.id.listview);
    }

    /** Types the query and taps the search icon. */
    private void search(String query) {
        ((EditText) activity.findViewById(R.id.editText)).setText(query);
        activity.findViewById(R.id.image_searching).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** No rows shown, and laying the list out again raises no error. */
    private void assertListEmpty() {
        assertEquals(0, list.getChildCount());
        list.layout(0, 0, list.getWidth(), list.getHeight() + 1);
        assertEquals(0, list.getChildCount());
    }

    private Set<String> hitTitles() {
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((GuoShiEntity) list.getAdapter().getItem(i)).getGushi_title());
        }
        return titles;
    }

    @Test
    public void searchesByAuthorOrTitleAndReadsAHit() {
        search("杜甫");
        assertEquals(new HashSet<>(Arrays.asList("望岳", "登高")), hitTitles());
        search("说");
        assertEquals(new HashSet<>(Arrays.asList("爱莲说", "师说")), hitTitles());

        list.performItemClick(null, 0, 0);
        Intent read = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(list.getAdapter().getItem(0), read.getParcelableExtra("data"));

        search("没有这一首");
        assertEquals("未搜到结果！", ShadowToast.getTextOfLatestToast());
        assertListEmpty();

        search("杜甫");
        search("  ");
        assertEquals("您的输入有误，请重新输入！", ShadowToast.getTextOfLatestToast());
        assertListEmpty();
    }

    @Test
    public void backIconAndBackKeyLeave() {
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());

        openFromMainActivity();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
