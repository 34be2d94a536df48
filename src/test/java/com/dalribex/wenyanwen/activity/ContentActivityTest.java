package com.dalribex.wenyanwen.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.dalribex.wenyanwen.R;
import com.dalribex.wenyanwen.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContentActivityTest {

    private static String text(ContentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsEveryPartOfAParsedEntry() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class);
        intent.putExtra("data", Utils.check_gushi("春晓作者：孟浩然\n春眠不觉晓，处处闻啼鸟。\n夜来风雨声，花落知多少。\n"
                + "【注释】晓：天亮。\n【译文】春夜好睡。\n【赏析】写春晨。\n【作者简介】唐代诗人。\n【创作背景】隐居时作。\n"));

        ContentActivity activity = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();

        assertEquals("春晓", text(activity, R.id.content_title));
        assertEquals("作者：孟浩然", text(activity, R.id.content_author));
        assertEquals("春眠不觉晓，处处闻啼鸟。\n夜来风雨声，花落知多少。", text(activity, R.id.content_zhengwen));
        assertEquals("【注释】晓：天亮。", text(activity, R.id.content_zhushi));
        assertEquals("【译文】春夜好睡。", text(activity, R.id.content_yiwen));
        assertEquals("【赏析】写春晨。", text(activity, R.id.content_shangxi));
        assertEquals("【作者简介】唐代诗人。", text(activity, R.id.content_zuozhejianjie));
        assertEquals("【创作背景】隐居时作。", text(activity, R.id.content_chuangzuobeijing));
    }
}
