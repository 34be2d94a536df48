/*
 * Turns raw poem text into GuoShiEntity objects and collects them. check_gushi slices one text
 * into title, author, body, preview and bracketed sections by where fixed markers sit,
 * getCompletePaths joins a folder with file names, and convertData waits on Futures of entities
 * and keeps those with a non-empty title, so texts check_gushi could not split are dropped there.
 */
package com.dalribex.wenyanwen.util;

import android.text.TextUtils;

import com.dalribex.wenyanwen.bean.GuoShiEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class Utils {
    // 按“作者”、换行及【注释】【译文】【赏析】【作者简介】【创作背景】等标记拆分古诗文本
    public static GuoShiEntity check_gushi(String gushi_content) throws Exception{
        String gushi_title = "";
        String gushi_author = "";
        String gushi_zhengwen = "";
        String gushi_preview = "";
        String gushi_zhushi = "";
        String gushi_yiwen = "";
        String gushi_shangxi = "";
        String gushi_zuozhejianjie = "";
        String gushi_chuangzuobeijing = "";
        GuoShiEntity guoShiEntity = new GuoShiEntity(0,gushi_title,gushi_author,gushi_zhengwen,gushi_preview,gushi_zhushi,gushi_yiwen,gushi_shangxi,gushi_zuozhejianjie,gushi_chuangzuobeijing);
        if(gushi_content!=null&&gushi_content.length()!=0){
            // Texts of 36 characters or fewer, or missing 作者, 。 or a newline, stay blank.
            if(gushi_content.contains("作者")&&gushi_content.contains("。")&&gushi_content.contains("\n")&&gushi_content.length()>36){
                int newlineindex = gushi_content.indexOf("\n");
                int zuozheindex = gushi_content.indexOf("作者");
                // The preview window ends at index 36 and is used only when the first newline
                // comes earlier. Example: newline at 10 gives indexes 10 to 35, cut after the
                // first 。, or empty if that window has no 。.
                int newContentLength = 36;
                if(newContentLength>newlineindex){
                     String newContent = gushi_content.substring(newlineindex,newContentLength);
                     String preview = newContent.substring(0,newContent.indexOf("。")+1);
                     guoShiEntity.setGushi_preview(preview);
                    // Author runs from 作者 to the newline, so it keeps the 作者 prefix, and is set
                    // only when 作者 comes first.
                    gushi_title = gushi_content.substring(0,zuozheindex);
                    guoShiEntity.setGushi_title(gushi_title);
                    if(newlineindex>zuozheindex){
                        gushi_author = gushi_content.substring(zuozheindex,newlineindex);
                        guoShiEntity.setGushi_author(gushi_author);
                    }
                }
                if(gushi_content.contains("【注释】")){
                    int zhushiindex = gushi_content.indexOf("【注释】");
                    // The body begins with the first newline character itself.
                    if (zhushiindex>newlineindex){
                        gushi_zhengwen = gushi_content.substring(newlineindex,zhushiindex);
                        guoShiEntity.setGushi_zhengwen(gushi_zhengwen);
                    }
                    if(gushi_content.contains("【译文】")){
                        int yiwenindex = gushi_content.indexOf("【译文】");
                        if(yiwenindex>zhushiindex){
                            gushi_zhushi = gushi_content.substring(zhushiindex,yiwenindex);
                            guoShiEntity.setGushi_zhushi(gushi_zhushi);
                        }
                        if(gushi_content.contains("【赏析】")){
                            int shangxiindex = gushi_content.indexOf("【赏析】");
                            if(shangxiindex>yiwenindex){
                                gushi_yiwen = gushi_content.substring(yiwenindex,shangxiindex);
                                guoShiEntity.setGushi_yiwen(gushi_yiwen);
                            }
                            if(gushi_content.contains("【作者简介】")){
                                int jianjieindex = gushi_content.indexOf("【作者简介】");
                                if(jianjieindex>shangxiindex){
                                    gushi_shangxi = gushi_content.substring(shangxiindex,jianjieindex);
                                    guoShiEntity.setGushi_shangxi(gushi_shangxi);
                                }
                                if(gushi_content.contains("【创作背景】")){
                                    int beijingindex = gushi_content.indexOf("【创作背景】");
                                    if (beijingindex>jianjieindex){
                                        gushi_zuozhejianjie = gushi_content.substring(jianjieindex,beijingindex);
                                        guoShiEntity.setGushi_zuozhejianjie(gushi_zuozhejianjie);
                                    }
                                    // The last section has no following marker, so it runs to the
                                    // end.
                                    gushi_chuangzuobeijing = gushi_content.substring(beijingindex,gushi_content.length());
                                    guoShiEntity.setGushi_chuangzuobeijing(gushi_chuangzuobeijing);
                                }
                            }
                        }
                    }
                }

            }
        }
        return guoShiEntity;
    }
    /**
     * Keeps the order of names; an empty array gives an empty array.
     */
    public static String[] getCompletePaths(String folderPath, String[] files) {
        String[] sTmpArray = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            sTmpArray[i] = folderPath.concat(File.separator).concat(files[i]);
        }

        return sTmpArray;
    }

    /**
     * Each get() blocks until its task ends, so results keep list order; interrupted or failed
     * tasks are logged and skipped.
     */
    public static List<GuoShiEntity> convertData(List<Future<GuoShiEntity>> data) {
        List<GuoShiEntity> listdata = new ArrayList<>();
        for(Future<GuoShiEntity> future:data){
            try {
                GuoShiEntity guoShiEntity = future.get();
                if(!TextUtils.isEmpty(guoShiEntity.getGushi_title()))
                    listdata.add(guoShiEntity);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        }
        return listdata;
    }

}
