package com.dalribex.wenyanwen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalribex.wenyanwen.R;
import com.dalribex.wenyanwen.base.MyBaseActivity;
import com.dalribex.wenyanwen.fragment.GushiFragment;
import com.dalribex.wenyanwen.fragment.WenyanwenFragment;

/**
 * Launcher: the poem and prose lists by level, and the way into search.
 */
public class MainActivity extends MyBaseActivity implements View.OnClickListener {
    private GushiFragment mGushiFragment;
    private WenyanwenFragment mWenyanwenFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mGushiFragment = new GushiFragment();
        mWenyanwenFragment = new WenyanwenFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, mGushiFragment)
                .add(R.id.container, mWenyanwenFragment)
                .hide(mWenyanwenFragment)
                .commit();
        for (int id : new int[]{R.id.btn_gushi, R.id.btn_wenyanwen, R.id.btn_xiaoxue,
                R.id.btn_chuzhong, R.id.btn_gaozhong, R.id.btn_search}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_gushi) {
            getSupportFragmentManager().beginTransaction().show(mGushiFragment).hide(mWenyanwenFragment).commit();
        } else if (id == R.id.btn_wenyanwen) {
            getSupportFragmentManager().beginTransaction().show(mWenyanwenFragment).hide(mGushiFragment).commit();
        } else if (id == R.id.btn_search) {
            startActivity(new Intent(this, SearchActivity.class));
        } else {
            int level = id == R.id.btn_xiaoxue ? 1 : id == R.id.btn_chuzhong ? 2 : 3;
            if (mGushiFragment.isHidden()) {
                mWenyanwenFragment.setData(level);
            } else {
                mGushiFragment.setData(level);
            }
        }
    }
}
