/*
 * Shows the user's distribution level. It fills BaseActivity's initContentView, initView and
 * initData hooks, and initData sends a POST with request code 257 using the stored token and user
 * id. handleMessage parses a successful reply into a LevelBean and passes it to setUI. setUI
 * writes the greeting, picks the level image and marks the matching tier label as selected. Code
 * 256 only shows its String payload as a toast.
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
import com.dornevex.hdt.bean.LevelBean;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.util.FastJsonTools;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.StringUtils;
import com.dornevex.hdt.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的等级
 */
public class LevelActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_level_name)
    TextView txtLevelName;
    @BindView(R.id.txt_zs)
    TextView txtZs;
    @BindView(R.id.txt_jp)
    TextView txtJp;
    @BindView(R.id.txt_yp)
    TextView txtYp;
    @BindView(R.id.txt_tp)
    TextView txtTp;
    @BindView(R.id.iv_vip_desc)
    ImageView ivVipDesc;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_level);
    }

    @Override
    public void initView() {
        txtTitle.setText("分销等级");
    }

    @Override
    public void initData() {
        getMyLevel();
    }

    @OnClick(R.id.iv_left)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    private void getMyLevel() {
        // Here the token comes before the user id, the reverse of the splash's advert request;
        // each order matches its UrlUtils method.
        mHttpModeBase.xPost(257, UrlUtils.my_level(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid")), true);

    }
    private void setUI(LevelBean bean) {
        // Only the exact text 非会员 gets the non-member sentence. Any other value, including one no
        // case below knows, is put into the congratulation text as it stands.
        if (bean.getMy_level().equals("非会员")) {
            txtLevelName.setText("您当前为非会员");
        } else {
            txtLevelName.setText("恭喜您已经是" + bean.getMy_level() + "啦！");
        }
        // A known tier selects only its own label and leaves the other three untouched. Only the
        // default case clears all four and shows the fallback image.
        switch (bean.getMy_level()) {
            case "钻石会员":
                ivLevel.setImageResource(R.mipmap.img_my_level_diamond);
                txtZs.setSelected(true);
                break;
            case "金牌会员":
                ivLevel.setImageResource(R.mipmap.img_my_level_gold);
                txtJp.setSelected(true);
                break;
            case "银牌会员":
                ivLevel.setImageResource(R.mipmap.img_my_level_silver);
                txtYp.setSelected(true);
                break;
            case "铜牌会员":
                ivLevel.setImageResource(R.mipmap.img_my_level_bronze);
                txtTp.setSelected(true);
                break;
            default:
                txtZs.setSelected(false);
                txtJp.setSelected(false);
                txtYp.setSelected(false);
                txtTp.setSelected(false);
                ivLevel.setImageResource(R.mipmap.mrhy);
                break;
        }

    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 256:
                String err = (String) msg.obj;
                ToastUtil.show(mContext, err);
                break;
            case 257:
                try {
                    JSONObject ret = new JSONObject((String) msg.obj);
                    int status = ret.optInt("status");

                    if (status == 1) {
                        // An empty result or a null parse leaves the screen as the layout defined
                        // it.
                        if (!StringUtils.isEmpty(ret.optString("result"))) {
                            LevelBean bean = FastJsonTools.getPerson(ret.optString("result"), LevelBean.class);
                            if (bean != null) {
                                setUI(bean);
                            }
                        }
                    } else {
                        // Any status other than 1 shows the server message, and the screen stays
                        // open.
                        ToastUtil.show(mContext, ret.optString("message"));
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged and leaves the screen unchanged.
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        return false;
    }


}
