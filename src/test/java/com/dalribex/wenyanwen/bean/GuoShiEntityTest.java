package com.dalribex.wenyanwen.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuoShiEntityTest {
    private static final String LONG = "一二三四五六七八九十甲乙丙丁戊己庚辛壬癸子丑寅";

    @Test
    public void titleAndAuthorAreCutAtTwentyCharactersOnRead() {
        GuoShiEntity entity = new GuoShiEntity(0, LONG, LONG, "", "", "", "", "", "", "");
        assertEquals(LONG.substring(0, 20), entity.getGushi_title());
        assertEquals(LONG.substring(0, 20), entity.getGushi_author());
    }

    @Test
    public void entriesAreEqualByTitleAlone() {
        GuoShiEntity a = new GuoShiEntity(1, "静夜思", "作者：李白", "a", "a", "a", "a", "a", "a", "a");
        GuoShiEntity b = new GuoShiEntity(2, "静夜思", "作者：佚名", "b", "b", "b", "b", "b", "b", "b");
        GuoShiEntity c = new GuoShiEntity(1, "春晓", "作者：李白", "a", "a", "a", "a", "a", "a", "a");
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a, c);
    }

    @Test
    public void aParcelRoundTripKeepsEveryField() {
        GuoShiEntity entity = new GuoShiEntity(7, "题", "作者", "预览", "正文", "注释", "译文", "赏析", "简介", "背景");
        Parcel parcel = Parcel.obtain();
        entity.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        GuoShiEntity back = GuoShiEntity.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(7, back.getId());
        assertEquals("题", back.getGushi_title());
        assertEquals("作者", back.getGushi_author());
        assertEquals("预览", back.getGushi_preview());
        assertEquals("正文", back.getGushi_zhengwen());
        assertEquals("注释", back.getGushi_zhushi());
        assertEquals("译文", back.getGushi_yiwen());
        assertEquals("赏析", back.getGushi_shangxi());
        assertEquals("简介", back.getGushi_zuozhejianjie());
        assertEquals("背景", back.getGushi_chuangzuobeijing());
    }
}
