/*
 * Shows a single authorization-letter image whose URL arrives in the "image_url" intent extra,
 * with R.color.text_dd as the placeholder. Tapping the image opens PictureSelectUtil at index 0 of
 * a one-item list. The back arrow finishes the activity.
 */
package com.dornevex.hdt.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornevex.hdt.R;
import com.dornevex.hdt.base.BaseActivity;
import com.dornevex.hdt.util.PictureSelectUtil;
import com.dornevex.hdt.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看授权书
 * */
public class BandAuthorizeActivity extends BaseActivity {

    @BindView(R.id.image)
    ImageView mImage;
    @BindView(R.id.txt_title)
    TextView mTitel;
    List<String> mList;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_band_authorize);
    }

    @Override
    public void initView() {
        mTitel.setText("查看授权书");
        // The list holds only the URL from the intent, so index 0 passed on click always refers to
        // that same image.
        mList = new ArrayList<>();
        String urlImage = getIntent().getStringExtra("image_url");
        mList.add(urlImage);
        StringUtils.loadImg(mContext,urlImage,mImage,R.color.text_dd);
    }

    @Override
    public void initData() {

    }

    @Override
    @OnClick({R.id.iv_left,R.id.image})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_left:
                finish();
                break;
            case R.id.image:
                // The viewer receives the same single-URL list built in initView.
                PictureSelectUtil.show((Activity) mContext, 0, mList);
                break;
        }
    }
}
