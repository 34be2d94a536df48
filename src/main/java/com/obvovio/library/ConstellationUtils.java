/*
 * Holds URL path pieces for twelve signs, twelve int constants that index those pieces, a text
 * filter and a data holder made only of strings. The constants run from 0 to 11 in the same order
 * as constellation_suffix_url, so a sign value selects its path piece directly. @ConstellationType
 * lets lint check that an annotated int is one of those values. filter strips markup characters
 * from text, and Entity stores strings through getters and setters with no checks or derived
 * values.
 */
package com.obvovio.library;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ConstellationUtils {

    /**
     * Ends in '/', so a sign suffix such as "Leo/" and then a page name such as "1.html" can be
     * appended by plain concatenation without an extra separator.
     */
    public final static String base_url = "http://www.xzw.com/fortune/";
    /**
     * filter deletes every character listed here: space, the 26 lowercase ASCII letters, angle
     * brackets, '=', the double quote, '_', ';', '/', ':', parentheses and newline. Uppercase
     * letters, digits and all other scripts are not in the set, so they survive.
     */
    public final static String filterStr = " abcdefghijklmnopqrstuvwxyz<>=\"_;/:()\n";
    /**
     * Six page names. Index 0 is empty, so appending it leaves the sign's directory unchanged,
     * while indexes 1 to 5 add "1.html" through "5.html".
     */
    public static final String index_url_text[] = {"", "1.html", "2.html", "3.html", "4.html", "5.html"};
    /**
     * Twelve pieces in the same order as the sign constants. For example,
     * constellation_suffix_url[Leo] is "Leo/" because Leo is 4, so reordering either the array or
     * the constants breaks the mapping.
     */
    public static final String constellation_suffix_url[] = {
            "Aries/", "Taurus/", "Gemini/", "Cancer/", "Leo/",
            "Virgo/", "Libra/", "Scorpio/", "Sagittarius/", "Capricorn/", "Aquarius/", "Pisces/"
    };

    /**
     * Cleans a text fragment and returns the result. str must not be null, because the first
     * contains call would throw NullPointerException, and an empty input comes back empty.
     * Example: "<p class=\"a\">OK。7</p>" loses every filter character and becomes "OK。7", and the
     * second loop then turns it into "OK。".
     */
    public static String filter(String str) {
        String output = str;
        char[] charArray = filterStr.toCharArray();
        // String.replace removes every occurrence of the character in a single pass, so each
        // filter character is handled once. The contains check only skips that replace when the
        // character is absent.
        for (char ch : charArray) {
            if (output.contains(String.valueOf(ch))) {
                output = output.replace(String.valueOf(ch), "");
            }
        }
        // Drops just the final digit when the text ends with the ideographic full stop followed by
        // that digit. Only one digit directly after the full stop qualifies, so "A。12" stays
        // unchanged because it does not end in "。2".
        for (int i = 0; i < 10; i++) {
            if (output.endsWith("。" + i)) {
                output = output.substring(0, output.length() - 1);
            }
        }
        return output;
    }

    /**
     * Has source retention, so it serves only compile-time lint checks on annotated ints and has
     * no effect at runtime.
     */
    @IntDef({Aries, Taurus, Gemini, Cancer, Leo, Virgo, Libra, Scorpio, Sagittarius, Capricorn, Aquarius, Pisces})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ConstellationType {
    }

    /**
     * The values are contiguous from 0, so each constant doubles as an index into
     * constellation_suffix_url. A value added past 11 would point beyond the end of that array.
     */
    public static final int Aries = 0;
    public static final int Taurus = 1;
    public static final int Gemini = 2;
    public static final int Cancer = 3;
    public static final int Leo = 4;
    public static final int Virgo = 5;
    public static final int Libra = 6;
    public static final int Scorpio = 7;
    public static final int Sagittarius = 8;
    public static final int Capricorn = 9;
    public static final int Aquarius = 10;
    public static final int Pisces = 11;

    /**
     * Mutable holder for twenty-six strings: title, fifteen further short fields, then ten more.
     * Nothing is validated or derived, and every getter returns what was last stored, or null if
     * the value was never set.
     */
    public static class Entity {

        private String title;
        private String zhengtiyunshi;
        private String aiqingyunshi;
        private String shiyexueye;
        private String caifuyunshi;
        private String jiankangzhishu;
        private String shangtanzhishu;
        private String xingyunyanse;
        private String xingyunshuzi;
        private String supeixingzuo;
        private String duanping;
        private String jiankangyunshi;
        private String xingyunxingzuo;
        private String difangxingzuo;
        private String nvshengzhishu;
        private String nanshengzhishu;

        /**
         * A second group of ten fields. All of them except zonghegaishu carry the text_ prefix,
         * and they follow the first group in the long constructor's parameter order.
         */
        private String text_zhengtiyunshi;
        private String text_aiqingyunshi;
        private String text_shiyexueye;
        private String text_caifuyunshi;
        private String text_jiankangyunshi;
        private String text_jieyafangshi;
        private String text_kaiyunxiaomijue;
        private String zonghegaishu;
        private String text_nvsheng;
        private String text_nansheng;

        /**
         * Leaves every field null until the setters fill it.
         */
        public Entity() {
        }

        /**
         * Takes all twenty-six values by position, in field-declaration order. Because every
         * parameter is a String, swapping two arguments still compiles and silently stores values
         * in the wrong fields.
         */
        public Entity(String title, String zhengtiyunshi, String aiqingyunshi, String shiyexueye, String caifuyunshi, String jiankangzhishu, String shangtanzhishu, String xingyunyanse, String xingyunshuzi, String supeixingzuo, String duanping, String jiankangyunshi, String xingyunxingzuo, String difangxingzuo, String nvshengzhishu, String nanshengzhishu, String text_zhengtiyunshi, String text_aiqingyunshi, String text_shiyexueye, String text_caifuyunshi, String text_jiankangyunshi, String text_jieyafangshi, String text_kaiyunxiaomijue, String zonghegaishu, String text_nvsheng, String text_nansheng) {
            this.title = title;
            this.zhengtiyunshi = zhengtiyunshi;
            this.aiqingyunshi = aiqingyunshi;
            this.shiyexueye = shiyexueye;
            this.caifuyunshi = caifuyunshi;
            this.jiankangzhishu = jiankangzhishu;
            this.shangtanzhishu = shangtanzhishu;
            this.xingyunyanse = xingyunyanse;
            this.xingyunshuzi = xingyunshuzi;
            this.supeixingzuo = supeixingzuo;
            this.duanping = duanping;
            this.jiankangyunshi = jiankangyunshi;
            this.xingyunxingzuo = xingyunxingzuo;
            this.difangxingzuo = difangxingzuo;
            this.nvshengzhishu = nvshengzhishu;
            this.nanshengzhishu = nanshengzhishu;
            this.text_zhengtiyunshi = text_zhengtiyunshi;
            this.text_aiqingyunshi = text_aiqingyunshi;
            this.text_shiyexueye = text_shiyexueye;
            this.text_caifuyunshi = text_caifuyunshi;
            this.text_jiankangyunshi = text_jiankangyunshi;
            this.text_jieyafangshi = text_jieyafangshi;
            this.text_kaiyunxiaomijue = text_kaiyunxiaomijue;
            this.zonghegaishu = zonghegaishu;
            this.text_nvsheng = text_nvsheng;
            this.text_nansheng = text_nansheng;
        }

        public String getTitle() {
            return title;
        }

        /**
         * This and every other setter accepts null or untrimmed text as given. Pass text through
         * filter first if markup characters must not be stored.
         */
        public void setTitle(String title) {
            this.title = title;
        }


        public String getZhengtiyunshi() {
            return zhengtiyunshi;
        }

        public void setZhengtiyunshi(String zhengtiyunshi) {
            this.zhengtiyunshi = zhengtiyunshi;
        }

        public String getAiqingyunshi() {
            return aiqingyunshi;
        }

        public void setAiqingyunshi(String aiqingyunshi) {
            this.aiqingyunshi = aiqingyunshi;
        }

        public String getShiyexueye() {
            return shiyexueye;
        }

        public void setShiyexueye(String shiyexueye) {
            this.shiyexueye = shiyexueye;
        }

        public String getCaifuyunshi() {
            return caifuyunshi;
        }

        public void setCaifuyunshi(String caifuyunshi) {
            this.caifuyunshi = caifuyunshi;
        }

        public String getJiankangzhishu() {
            return jiankangzhishu;
        }

        public void setJiankangzhishu(String jiankangzhishu) {
            this.jiankangzhishu = jiankangzhishu;
        }

        public String getShangtanzhishu() {
            return shangtanzhishu;
        }

        public void setShangtanzhishu(String shangtanzhishu) {
            this.shangtanzhishu = shangtanzhishu;
        }

        public String getXingyunyanse() {
            return xingyunyanse;
        }

        public void setXingyunyanse(String xingyunyanse) {
            this.xingyunyanse = xingyunyanse;
        }

        public String getXingyunshuzi() {
            return xingyunshuzi;
        }

        public void setXingyunshuzi(String xingyunshuzi) {
            this.xingyunshuzi = xingyunshuzi;
        }

        public String getSupeixingzuo() {
            return supeixingzuo;
        }

        public void setSupeixingzuo(String supeixingzuo) {
            this.supeixingzuo = supeixingzuo;
        }

        public String getDuanping() {
            return duanping;
        }

        public void setDuanping(String duanping) {
            this.duanping = duanping;
        }

        public String getJiankangyunshi() {
            return jiankangyunshi;
        }

        public void setJiankangyunshi(String jiankangyunshi) {
            this.jiankangyunshi = jiankangyunshi;
        }

        public String getXingyunxingzuo() {
            return xingyunxingzuo;
        }

        public void setXingyunxingzuo(String xingyunxingzuo) {
            this.xingyunxingzuo = xingyunxingzuo;
        }

        public String getDifangxingzuo() {
            return difangxingzuo;
        }

        public void setDifangxingzuo(String difangxingzuo) {
            this.difangxingzuo = difangxingzuo;
        }

        public String getNvshengzhishu() {
            return nvshengzhishu;
        }

        public void setNvshengzhishu(String nvshengzhishu) {
            this.nvshengzhishu = nvshengzhishu;
        }

        public String getNanshengzhishu() {
            return nanshengzhishu;
        }

        public void setNanshengzhishu(String nanshengzhishu) {
            this.nanshengzhishu = nanshengzhishu;
        }

        public String getText_zhengtiyunshi() {
            return text_zhengtiyunshi;
        }

        public void setText_zhengtiyunshi(String text_zhengtiyunshi) {
            this.text_zhengtiyunshi = text_zhengtiyunshi;
        }

        public String getText_aiqingyunshi() {
            return text_aiqingyunshi;
        }

        public void setText_aiqingyunshi(String text_aiqingyunshi) {
            this.text_aiqingyunshi = text_aiqingyunshi;
        }

        public String getText_shiyexueye() {
            return text_shiyexueye;
        }

        public void setText_shiyexueye(String text_shiyexueye) {
            this.text_shiyexueye = text_shiyexueye;
        }

        public String getText_caifuyunshi() {
            return text_caifuyunshi;
        }

        public void setText_caifuyunshi(String text_caifuyunshi) {
            this.text_caifuyunshi = text_caifuyunshi;
        }

        public String getText_jiankangyunshi() {
            return text_jiankangyunshi;
        }

        public void setText_jiankangyunshi(String text_jiankangyunshi) {
            this.text_jiankangyunshi = text_jiankangyunshi;
        }

        public String getText_jieyafangshi() {
            return text_jieyafangshi;
        }

        public void setText_jieyafangshi(String text_jieyafangshi) {
            this.text_jieyafangshi = text_jieyafangshi;
        }

        public String getText_kaiyunxiaomijue() {
            return text_kaiyunxiaomijue;
        }

        public void setText_kaiyunxiaomijue(String text_kaiyunxiaomijue) {
            this.text_kaiyunxiaomijue = text_kaiyunxiaomijue;
        }

        public String getZonghegaishu() {
            return zonghegaishu;
        }

        public void setZonghegaishu(String zonghegaishu) {
            this.zonghegaishu = zonghegaishu;
        }

        public String getText_nvsheng() {
            return text_nvsheng;
        }

        public void setText_nvsheng(String text_nvsheng) {
            this.text_nvsheng = text_nvsheng;
        }

        public String getText_nansheng() {
            return text_nansheng;
        }

        public void setText_nansheng(String text_nansheng) {
            this.text_nansheng = text_nansheng;
        }
    }

}
