/*
 * Shows a single message in detail. initView sets the title and reads the "news_id" extra.
 * initData requests that id with code 257, and handleMessage fills the views from the first item
 * of the reply's "result.list". Because initData sends news_id, initView has to run before it.
 */
package com.dornevex.hdt.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornevex.hdt.R;
import com.dornevex.hdt.base.BaseActivity;
import com.dornevex.hdt.bean.MessageDetailBean;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.util.FastJsonTools;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.ToastUtil;
import com.dornevex.hdt.util.UIUtil;

import info.wangchen.simplehud.SimpleHUD;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息详情
 */
public class MessageDetailActivity extends BaseActivity{
    @BindView(R.id.txt_title)
    TextView mTitle;
    @BindView(R.id.message_detail_iamge)
    ImageView mImageView;
    @BindView(R.id.txt_name)
    TextView mName;
    @BindView(R.id.txt_content)
    TextView mContent;
    @BindView(R.id.txt_time)
    TextView mTime;

    private  String news_id;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message_detail);
    }

    @Override
    public void initView() {
        mTitle.setText("查看详情");

        // Null when the intent has no "news_id" extra.
        news_id=getIntent().getStringExtra("news_id");
    }

    List<MessageDetailBean> mList;
    MessageDetailBean bean;

    @Override
    public void initData() {
        mHttpModeBase.xPost(257, UrlUtils.my_news_detail(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"),news_id), true);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Code 256 dismisses the progress HUD and toasts the string in the message.
            case 256: {
                SimpleHUD.dismiss();
                String o = (String) msg.obj;
                ToastUtil.show(mContext, o);
                break;
            }
            case 257:
                try {
                    JSONObject o = new JSONObject((String) msg.obj);
                    // Status 1 marks success; any other status toasts the server's message.
                    if (o.optInt("status") == 1) {
                        JSONObject result = o.optJSONObject("result");
                        // A missing "list", or a boolean in its place, leaves the views as they
                        // are.
                        if (result.has("list") && !(result.opt("list") instanceof Boolean)) {
                                mList = FastJsonTools.getPersons(result.optString("list"),MessageDetailBean.class);
                                // An empty list leaves the views with their layout defaults.
                                if (!mList.isEmpty()) {
                                    setUI(mList.get(0));
                                }
                        }
                    }else {
                        ToastUtil.show(mContext, o.optString("message"));
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
                break;
        }
        // Returns false for every code.
        return false;
    }

    /**
     * The name view gets the bean's title, not a separate name field.
     */
    private  void setUI(MessageDetailBean bean){
        mName.setText(bean.getTitle());
        mContent.setText(bean.getContent());
        mTime.setText(bean.getCreate_time());
        UIUtil.loadImg(this,bean.getImg(),mImageView);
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
}
