/*
 * Application subclass holding collect_data, a static list of entities that any code in the
 * process can reach and that lasts as long as the process; onCreate adds nothing beyond the
 * default.
 */
package com.dalribex.wenyanwen.base;

import android.app.Application;

import com.dalribex.wenyanwen.bean.GuoShiEntity;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {
    public static List<GuoShiEntity> collect_data=new ArrayList<GuoShiEntity>();

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
