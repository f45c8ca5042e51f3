/*
 * Shows the picture whose address comes in the "src" extra, under a fixed title; the back arrow
 * closes the screen.
 */
package com.dornevex.hdt.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornevex.hdt.R;
import com.dornevex.hdt.base.BaseActivity;
import com.dornevex.hdt.util.StringUtils;
import com.dornevex.hdt.util.UIUtil;

/**
 * The invitation reward rules: the rules picture ("src") that the invite screens pass.
 */
public class RewardRules extends BaseActivity {

    private ImageView mImage;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_reward_rules);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.txt_title)).setText("奖励规则");
        findViewById(R.id.iv_left).setOnClickListener(this);
        mImage = (ImageView) findViewById(R.id.img_rules);
    }

    @Override
    public void initData() {
        // Read in initData, after initView has already found mImage.
        String src = getIntent().getStringExtra("src");
        // With an empty or missing "src" nothing is loaded, and the image view keeps what the
        // layout gives it.
        if (!StringUtils.isEmpty(src)) {
            UIUtil.loadImg(mContext, src, mImage, R.mipmap.img_friends_banner_n);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left) {
            finish();
        }
    }
}
