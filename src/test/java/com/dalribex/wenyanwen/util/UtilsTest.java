package com.dalribex.wenyanwen.util;

import static org.junit.Assert.assertEquals;

import com.dalribex.wenyanwen.bean.GuoShiEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private static final String HEAD = "静夜思作者：李白\n床前明月光，疑是地上霜。\n举头望明月，低头思故乡。\n";

    @Test
    public void checkGushiSplitsAFullEntryIntoEveryField() throws Exception {
        GuoShiEntity entity = Utils.check_gushi(HEAD
                + "【注释】疑：好像。\n【译文】月光如霜。\n【赏析】写乡愁。\n【作者简介】唐代诗人。\n【创作背景】月夜所作。\n");
        assertEquals("静夜思", entity.getGushi_title());
        assertEquals("作者：李白", entity.getGushi_author());
        assertEquals("床前明月光，疑是地上霜。", entity.getGushi_preview());
        assertEquals("床前明月光，疑是地上霜。\n举头望明月，低头思故乡。", entity.getGushi_zhengwen());
        assertEquals("【注释】疑：好像。", entity.getGushi_zhushi());
        assertEquals("【译文】月光如霜。", entity.getGushi_yiwen());
        assertEquals("【赏析】写乡愁。", entity.getGushi_shangxi());
        assertEquals("【作者简介】唐代诗人。", entity.getGushi_zuozhejianjie());
        assertEquals("【创作背景】月夜所作。", entity.getGushi_chuangzuobeijing());
    }

    @Test
    public void checkGushiLeavesAMissingSectionAndEveryLaterOneEmpty() throws Exception {
        GuoShiEntity entity = Utils.check_gushi(HEAD + "【注释】疑：好像。\n【赏析】写乡愁。\n【作者简介】唐代诗人。\n【创作背景】月夜所作。\n");
        assertEquals("床前明月光，疑是地上霜。\n举头望明月，低头思故乡。", entity.getGushi_zhengwen());
        assertEquals("", entity.getGushi_zhushi());
        assertEquals("", entity.getGushi_yiwen());
        assertEquals("", entity.getGushi_shangxi());
        assertEquals("", entity.getGushi_zuozhejianjie());
        assertEquals("", entity.getGushi_chuangzuobeijing());
    }

    @Test
    public void textThatDoesNotParseGivesNoTitleAndConvertDataDropsIt() throws Exception {
        GuoShiEntity noAuthor = Utils.check_gushi("静夜思\n床前明月光，疑是地上霜。举头望明月，低头思故乡。床前明月光。");
        GuoShiEntity lateNewline = Utils.check_gushi("床前明月光，疑是地上霜。举头望明月，低头思故乡。床前明月光作者：李白\n。");
        GuoShiEntity missing = Utils.check_gushi(null);
        GuoShiEntity good = Utils.check_gushi(HEAD + "【注释】疑：好像。\n");
        assertEquals("", noAuthor.getGushi_title());
        assertEquals("", lateNewline.getGushi_title());
        assertEquals("", missing.getGushi_title());

        List<Future<GuoShiEntity>> futures = Arrays.<Future<GuoShiEntity>>asList(
                CompletableFuture.completedFuture(noAuthor), CompletableFuture.completedFuture(good),
                CompletableFuture.completedFuture(lateNewline), CompletableFuture.completedFuture(missing));
        assertEquals(Arrays.asList(good), Utils.convertData(futures));
    }
}
