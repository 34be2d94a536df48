package com.obvovio.library;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ConstellationUtilsTest {

    @Test
    public void filterDropsLettersAndMarksAndATrailingDigitAfterTheLastFullStop() {
        assertEquals("今天运势不错，宜出行。",
                ConstellationUtils.filter("<p class=\"txt\">今天运势 不错，宜出行。</p>\n"));
        assertEquals("幸运色：红", ConstellationUtils.filter("幸运色：(red_;:)红"));
        assertEquals("心情愉快。", ConstellationUtils.filter("心情愉快。7"));
        assertEquals("心情愉快。7天", ConstellationUtils.filter("心情愉快。7天"));
    }
}
