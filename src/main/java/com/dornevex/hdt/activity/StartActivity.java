/*
 * Shows the first-launch guide. Its start button saves "isFirst" as false in the "data"
 * preferences, opens LoginActivity and closes this screen.
 */
package com.dornevex.hdt.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.dornevex.hdt.R;
import com.dornevex.hdt.base.BaseActivity;

/**
 * 首次启动的引导页
 */
public class StartActivity extends BaseActivity {

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_start);
    }

    @Override
    public void initView() {
        findViewById(R.id.txt_start).setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_start:
                // 记录首次启动已结束，之后由LaunchActivity直接进入登录
                SharedPreferences.Editor edit = getSharedPreferences("data", MODE_PRIVATE).edit();
                // commit writes synchronously, so the flag is stored before the login screen is
                // started.
                edit.putBoolean("isFirst", false).commit();
                startActivity(new Intent(mContext, LoginActivity.class));
                // finish removes the guide from the back stack, so pressing back from login does
                // not return here.
                finish();
                break;
        }
    }
}
