/*
 * Customer-service screen. The back icon closes it, two rows open TarreceRulerActivity with
 * different title and type extras, one row opens TarreceAdviceActivity, the phone label opens the
 * dialer, and three agent rows start a chat. A chat tap stores the chosen row in index and posts a
 * request tagged 258. handleMessage then reads the user profile from the reply, saves the avatar
 * url and starts the chat SDK with the peer id at that index. Replies tagged 256 only show their
 * error text.
 */
package com.dornevex.hdt.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.m7.imkfsdk.KfStartHelper;
import com.dornevex.hdt.R;
import com.dornevex.hdt.base.BaseActivity;
import com.dornevex.hdt.bean.CoustomServiceBean;
import com.dornevex.hdt.bean.MyBean;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.util.FastJsonTools;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.StringUtils;
import com.dornevex.hdt.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CoustomServerActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_cs_name_one)
    TextView mName_one;
    @BindView(R.id.txt_cs_name_two)
    TextView mName_two;
    @BindView(R.id.txt_cs_name_three)
    TextView mName_three;

    @BindView(R.id.telephone_number)
    TextView mTelephone_number;
    List<CoustomServiceBean> mBeanList;
    /**
     * Peer ids for the three agent rows, looked up by index. initView adds them in row order, so
     * row one maps to position 0.
     */
    List<String> mPeerId;
    /**
     * Shared between onClick and handleMessage: it is set on a tap and read when the reply
     * arrives, so the last tap before a reply decides which agent is used.
     */
    int index = 0;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_coustom_server);
    }

    @Override
    public void initView() {
        mPeerId = new ArrayList<>();
        mPeerId.add("10040457");
        mPeerId.add("10040843");
        mPeerId.add("10041412");
        // Draws the phone number underlined.
        mTelephone_number.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        txtTitle.setText("客服中心");
    }

    @Override
    public void initData() {

    }

    @SuppressWarnings("NonConstantResourceId")
    @OnClick({R.id.iv_left, R.id.terrace_advise_relative, R.id.terrace_rule_relative, R.id.common_question_relative, R.id.telephone_number, R.id.relative_cs_one, R.id.relative_cs_two, R.id.relative_cs_three})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.terrace_advise_relative:
                startActivity(new Intent(this, TarreceAdviceActivity.class));
                break;
            case R.id.terrace_rule_relative:
                Intent intent1 = new Intent(this, TarreceRulerActivity.class);
                // Both rule rows open the same activity; only the titel and type extras ("2" here,
                // "1" below) set them apart.
                intent1.putExtra("titel", "平台规则");
                intent1.putExtra("type", "2");
                startActivity(intent1);
                break;
            case R.id.common_question_relative:
                Intent intent2 = new Intent(this, TarreceRulerActivity.class);
                intent2.putExtra("titel", "常见问题解答");
                intent2.putExtra("type", "1");
                startActivity(intent2);
                break;
            case R.id.telephone_number:
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only opens the dialer prefilled with the label's text, leaving the
                // user to place the call; the "tel:" prefix makes the text a phone uri.
                Uri data = Uri.parse("tel:" + mTelephone_number.getText().toString());
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.relative_cs_one:
                index = 0;
                initRongCloud();
                break;
            case R.id.relative_cs_two:
                index = 1;
                initRongCloud();
                break;
            case R.id.relative_cs_three:
                index = 2;
                initRongCloud();
                break;
        }
    }

    /**
     * Fetches the current user's profile with the token and userid. The chat starts only once this
     * reply reaches handleMessage.
     */
    private void initRongCloud() {
        mHttpModeBase.xPost(258, UrlUtils.my(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid")), true);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 258:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        // An empty result starts no chat and shows no message.
                        if (!StringUtils.isEmpty(jsonObject.optString("result"))) {
                            MyBean myBean = FastJsonTools.getPerson(jsonObject.optString("result"), MyBean.class);

                            KfStartHelper helper = new KfStartHelper(this);
                            if (myBean != null) {
                                //imageurl
                                mContext.getSharedPreferences("image", Context.MODE_PRIVATE)
                                        .edit().putString("ImageUrl", myBean.getUser().getHeadimgurl()).commit();
                                // If the login phone is present, the chat is identified by the
                                // profile's phone. Otherwise the stored email is used. If neither
                                // is set, nothing happens and no message is shown.
                                if (!StringUtils.isEmpty(LoginUtil.getInfo("phone"))) {
                                    helper.initSdkChat("YOUR_ACCESS_ID",
                                            myBean.getUser().getPhone(),
                                            LoginUtil.getInfo("userid"), mPeerId.get(index));
                                } else if (!StringUtils.isEmpty(LoginUtil.getInfo("email"))) {
                                    helper.initSdkChat("YOUR_ACCESS_ID",
                                            LoginUtil.getInfo("email"),
                                            LoginUtil.getInfo("userid"), mPeerId.get(index));
                                }
                            }
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure gets a fixed message, unlike a non-1 status, which shows the
                    // server's message.
                    ToastUtil.show(mContext, "数据解析失败，请稍后重试");
                }
                break;
            case 256:
                String errorMessage = (String) msg.obj;
                ToastUtil.show(mContext, errorMessage);
                break;
            default:
                break;
        }
        return false;
    }


}
