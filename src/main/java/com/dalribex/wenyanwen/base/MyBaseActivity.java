package com.dalribex.wenyanwen.base;

import android.support.v7.app.AppCompatActivity;

/**
 * The app's base activity; every screen extends it.
 */
public class MyBaseActivity extends AppCompatActivity {
}
