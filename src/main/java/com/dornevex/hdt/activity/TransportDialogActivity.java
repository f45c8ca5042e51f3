/*
 * Dialog-style screen for sending back a return shipment on the order given by the "sid" extra.
 * initData requests the platform's receiving address (259) and the carrier list (257). The user
 * picks a carrier from a one-column picker, types a tracking number and taps ok, which submits
 * request 258. Replies are matched by msg.what in handleMessage. A successful submission returns
 * RESULT_OK and closes, and 256 carries an error string.
 */
package com.dornevex.hdt.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.dornevex.hdt.R;
import com.dornevex.hdt.base.BaseActivity;
import com.dornevex.hdt.bean.TransportBean;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.util.FastJsonTools;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.ToastUtil;
import com.dornevex.hdt.util.UIUtil;

import info.wangchen.simplehud.SimpleHUD;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TransportDialogActivity extends BaseActivity {
    /**
     * Order id from the intent, used for both the address request and the submission.
     */
    String sid;

    @BindView(R.id.txt_transport)
    TextView txtTransport;
    @BindView(R.id.cancel)
    TextView txtCancel;
    @BindView(R.id.ok)
    TextView txtOk;
    @BindView(R.id.txt_addr)
    TextView mAddr;
    @BindView(R.id.et_transport_no)
    EditText etTransportNo;
    private String addrs;
    /**
     * Stays null until a 257 reply with a non-empty result arrives, and the picker will not open
     * before then.
     */
    List<TransportBean> transList;
    /**
     * Set only by a picker selection to the chosen carrier's content, so submission is blocked
     * until the user picks one.
     */
    String transport_type;

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        sid = getIntent().getStringExtra("sid");
        // Both requests are sent one after the other, and each reply is handled by its request
        // code rather than by arrival order.
        getPlatformAddr();
        getTransport();
    }

    private void getTransport() {
        mHttpModeBase.xPost(257,
                UrlUtils.get_transport(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid")), false);
    }

    private void getPlatformAddr() {
        mHttpModeBase.xPost(259,
                UrlUtils.get_platform_addr(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), sid), false);
    }

    /**
     * Checks run in this order: order id, then carrier, then tracking number. The first one that
     * fails shows a toast and returns without a request; for example, a number of "  " trims to
     * empty and shows the tracking-number prompt.
     */
    private void transport() {
        if (TextUtils.isEmpty(sid)) {
            ToastUtil.show(mContext, "未获取到订单信息");
            return;
        }
        if (TextUtils.isEmpty(transport_type)) {
            ToastUtil.show(mContext, "请选择运输公司");
            return;
        }
        if (TextUtils.isEmpty(etTransportNo.getText().toString().trim())) {
            ToastUtil.show(mContext, "请输入运输单号");
            return;
        }
        // The trimmed tracking number is sent together with sid and the chosen carrier, and the
        // reply comes back as 258.
        mHttpModeBase.xPost(258,
                UrlUtils.after_return(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"),
                        sid, transport_type, etTransportNo.getText().toString().trim(),
                        "", ""), false);
    }

    @Override
    public void initContentView(Bundle saved) {
        setContentView(R.layout.activity_pop_transport);
        // Runs after setContentView so that the window flags apply to the dialog's content window.
        hideStatusBar();
    }

    protected void hideStatusBar() {
        // Only on API 23 and above; older devices keep the default status bar. Color 0 is fully
        // transparent, and the flags let the content lay out behind the status bar while keeping
        // insets stable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(0);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    @OnClick({R.id.txt_transport, R.id.cancel, R.id.ok})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_transport:
                // The picker opens only after the carrier list has loaded with at least one entry.
                if (transList != null && transList.size() > 0) {
                    getTransportPicker(txtTransport, transList).show();
                } else {
                    ToastUtil.show(mContext, "未获取到物流信息");
                }
                break;
            case R.id.cancel:
                // Cancel goes through onBackPressed, so it closes the same way as the back key.
                onBackPressed();
                break;
            case R.id.ok:
                transport();
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        String str = "";
        switch (msg.what) {
            case 256:
                // The error path also dismisses any SimpleHUD progress shown.
                SimpleHUD.dismiss();
                str = (String) msg.obj;
                ToastUtil.show(mContext, str);
                break;
            case 257:
                try {
                    JSONObject object = new JSONObject((String) msg.obj);
                    if (object.optInt("status") == 1) {
                        // optString returns an empty string when "result" is absent, so an empty
                        // result leaves transList as it was.
                        if (!TextUtils.isEmpty(object.optString("result"))) {
                            transList = FastJsonTools.getPersons(object.optString("result"), TransportBean.class);
                        }
                    } else {
                        ToastUtil.show(mContext, object.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 258:
                try {
                    JSONObject object = new JSONObject((String) msg.obj);
                    if (object.optInt("status") == 1) {
                        // On success the caller gets RESULT_OK with an empty Intent; the server
                        // message is shown as a toast on both success and failure.
                        setResult(RESULT_OK, new Intent());
                        finish();
                    }
                    ToastUtil.show(mContext, object.optString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 259:
                try {
                    JSONObject object = new JSONObject((String) msg.obj);
                    if (object.optInt("status") == 1) {
                        if (!TextUtils.isEmpty(object.optString("result"))) {
                            JSONObject object1 = object.optJSONObject("result");
                            // The three fields are joined with commas, so addr "A", name "B" and
                            // phone "C" show as "A,B,C".
                            addrs = object1.optString("addr") + "," + object1.optString("name") + "," + object1.optString("phone");
                            mAddr.setText(addrs);
                        }
                    } else {
                        ToastUtil.show(mContext, object.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        return false;
    }

    private OptionsPickerView getTransportPicker(final TextView tv, final List<TransportBean> data) {
        // Only the first-column position options1 is used, because the picker is given a single
        // list.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // 返回的分别是三个级别的选中位置
                if (data != null && data.size() > 0) {
                    transport_type = data.get(options1).getContent();
                    if (tv != null) {
                        tv.setText(transport_type);
                    }
                }
            }
        }).setSelectOptions(2).setCancelColor(mContext.getResources().getColor(R.color.text_99))
                .setSubmitColor(mContext.getResources().getColor(R.color.text_33)).isCenterLabel(true).setTitleText("").build();
        // The second and third columns are null, which leaves one column of carriers.
        pvOptions.setNPicker(data, null, null);
        return pvOptions;
    }

    // 点返回按钮关闭弹窗
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // UIUtil.finishFadeOut runs after the default back handling, for both the back key and the
        // cancel button.
        UIUtil.finishFadeOut(this);
    }
}
