package com.dalribex.wenyanwen.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalribex.wenyanwen.R;
import com.dalribex.wenyanwen.bean.GuoShiEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list of the fragment that is shown. */
    private ListView shownList() {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                return (ListView) fragment.getView().findViewById(R.id.list_gushi);
            }
        }
        throw new AssertionError("no fragment shown");
    }

    /** Each row as "title|author|preview", read from the views the adapter gives. */
    private List<String> rows() {
        ListView list = shownList();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.title)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.author)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.preview)).getText());
        }
        return rows;
    }

    @Test
    public void opensOnXiaoxuePoemsAndSwitchesLevelsAndKinds() {
        assertEquals(Arrays.asList("春晓|作者：孟浩然|春眠不觉晓，处处闻啼鸟。",
                "静夜思|作者：李白|床前明月光，疑是地上霜。"), rows());

        click(R.id.btn_chuzhong);
        assertEquals(Arrays.asList("次北固山下|作者：王湾|客路青山外，行舟绿水前。",
                "望岳|作者：杜甫|岱宗夫如何？齐鲁青未了。"), rows());
        click(R.id.btn_gaozhong);
        assertEquals(Arrays.asList("登高|作者：杜甫|风急天高猿啸哀，渚清沙白鸟飞回。",
                "锦瑟|作者：李商隐|锦瑟无端五十弦，一弦一柱思华年。"), rows());

        click(R.id.btn_wenyanwen);
        assertEquals(Arrays.asList("守株待兔|作者：韩非|宋人有耕者。", "学弈|作者：孟子|弈秋，通国之善弈者也。"), rows());
        click(R.id.btn_chuzhong);
        assertEquals("爱莲说|作者：周敦颐|水陆草木之花，可爱者甚蕃。", rows().get(0));

        click(R.id.btn_gushi);
        click(R.id.btn_xiaoxue);
        assertEquals("春晓|作者：孟浩然|春眠不觉晓，处处闻啼鸟。", rows().get(0));
    }

    @Test
    public void tappingARowReadsThatEntry() {
        ListView list = shownList();
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), started.getComponent().getClassName());
        GuoShiEntity entity = started.getParcelableExtra("data");
        assertEquals("静夜思", entity.getGushi_title());
        assertEquals("【创作背景】诗人客居他乡，在一个月夜里望月思乡，写下此诗。", entity.getGushi_chuangzuobeijing());
    }
}
