package com.dalribex.wenyanwen.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.dalribex.wenyanwen.R;
import com.dalribex.wenyanwen.base.MyBaseActivity;
import com.dalribex.wenyanwen.bean.GuoShiEntity;

/**
 * Reading screen: shows the GuoShiEntity passed in the extra "data".
 */
public class ContentActivity extends MyBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        GuoShiEntity entity = getIntent().getParcelableExtra("data");
        ((TextView) findViewById(R.id.content_title)).setText(entity.getGushi_title());
        ((TextView) findViewById(R.id.content_author)).setText(entity.getGushi_author());
        ((TextView) findViewById(R.id.content_zhengwen)).setText(entity.getGushi_zhengwen());
        ((TextView) findViewById(R.id.content_zhushi)).setText(entity.getGushi_zhushi());
        ((TextView) findViewById(R.id.content_yiwen)).setText(entity.getGushi_yiwen());
        ((TextView) findViewById(R.id.content_shangxi)).setText(entity.getGushi_shangxi());
        ((TextView) findViewById(R.id.content_zuozhejianjie)).setText(entity.getGushi_zuozhejianjie());
        ((TextView) findViewById(R.id.content_chuangzuobeijing)).setText(entity.getGushi_chuangzuobeijing());
    }
}
