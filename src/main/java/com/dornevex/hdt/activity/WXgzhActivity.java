/*
 * Shows a page whose content comes entirely from its layout. The code only sets the title and lets
 * the back arrow close the screen.
 */
package com.dornevex.hdt.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dornevex.hdt.R;
import com.dornevex.hdt.base.BaseActivity;

/**
 * 微信公众号：公众号的二维码和名称
 */
public class WXgzhActivity extends BaseActivity {

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wxgzh);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.txt_title)).setText("微信公众号");
        findViewById(R.id.iv_left).setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
