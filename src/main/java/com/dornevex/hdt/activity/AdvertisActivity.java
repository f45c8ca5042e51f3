/*
 * Shows one advertisement image passed in by the caller and, when the image is tapped, asks the
 * server where the advertisement leads. initView reads the image path, title, type, sort and size
 * extras from the Intent, loads the image and wires the tap to a request with id 257.
 * handleMessage parses that reply into a LiveBannerBean and passes its jump fields to JumpUtils;
 * otherwise it toasts the server's message or the error text delivered under 256. A result of 10
 * from a started activity with request code 1 is passed back to this screen's caller.
 */
package com.dornevex.hdt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornevex.hdt.R;
import com.dornevex.hdt.base.AppConfig;
import com.dornevex.hdt.base.BaseActivity;
import com.dornevex.hdt.bean.LiveBannerBean;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.util.FastJsonTools;
import com.dornevex.hdt.util.JumpUtils;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.ToastUtil;
import com.dornevex.hdt.util.UIUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:广告图片显示
 */

public class AdvertisActivity extends BaseActivity {

    private  String img,titel,type,sort;
    private  int width,height;
    @BindView(R.id.txt_title)
    TextView mTitel;
    @BindView(R.id.image_view)
    ImageView mImageView;
    @BindView(R.id.ll_image)
    LinearLayout ll_image;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_advertis);
    }
    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        Intent intent=getIntent();
        img = intent.getStringExtra("img");
        titel = intent.getStringExtra("titel");
        type = intent.getStringExtra("type");
        sort = intent.getStringExtra("sort");
        // Width and height default to 0 when the caller leaves them out.
        width=intent.getIntExtra("width",0);
        height=intent.getIntExtra("height",0);
        mTitel.setText(titel);
        UIUtil.loadImg(mContext, AppConfig.getImagePath(img), mImageView, R.color.text_dd);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type and sort from the launching Intent identify the advertisement; the reply is
                // handled by the 257 case of handleMessage.
                mHttpModeBase.xPost(257, UrlUtils.advertisement_jumpgoods(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), type, sort), false);

            }
        });

    }
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            case 256://错误信息
                String result = (String) msg.obj;
                ToastUtil.show(mContext, result);
                break;
            case 257:
                try {
                    JSONObject response = new JSONObject((String) msg.obj);
                    if (response.optInt("status") == 1) {
                        // The result string is parsed into a single LiveBannerBean, not a list.
                        LiveBannerBean bannerBean = FastJsonTools.getPerson(response.optString("result"),LiveBannerBean.class);
                        // Empty strings and zeros fill the JumpUtils arguments that the banner
                        // reply does not provide.
                        JumpUtils jumpUtils = new JumpUtils(this,bannerBean.getJump_state(),bannerBean.getJump_typecode(),bannerBean.getB_name(),bannerBean.getCid(),
                                bannerBean.getBid(),"","",bannerBean.getType(),"","","","","",0,0);
                    } else {
                        ToastUtil.show(mContext, response.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        return false;
    }
    @Override
    @OnClick({R.id.iv_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(resultCode){
            case 10:
                // Result 10 is forwarded only when it answers request code 1; the screen then
                // closes so the caller receives it at once.
                if (requestCode==1) {
                    setResult(10);
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
