/*
 * Collects a return request for one order, identified by the sid extra. On start it asks the
 * server for the return address and the list of carriers. handleMessage parses each reply by its
 * request code: the address reply fills the address views and decides whether the refund account
 * fields are shown, and the carrier reply stocks the picker. The user picks a carrier, types or
 * scans the tracking number and submits. transport validates the form and posts it, and a
 * successful reply finishes the activity with RESULT_OK. Scanning first needs camera permission,
 * obtained through EasyPermissions.
 */
package com.dornevex.hdt.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bigkoo.pickerview.OptionsPickerView;
import com.dornevex.hdt.R;
import com.dornevex.hdt.base.BaseActivity;
import com.dornevex.hdt.bean.TransportBean;
import com.dornevex.hdt.camera.CaptureActivity;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.util.FastJsonTools;
import com.dornevex.hdt.util.JumpPermissionManagement;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.StringUtils;
import com.dornevex.hdt.util.ToastUtil;
import com.dornevex.hdt.util.UIUtil;

import info.wangchen.simplehud.SimpleHUD;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class RefundApplyActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.txt_title)
    TextView mTitle;

    @BindView(R.id.txt_transport)
    TextView txtTransport;

    @BindView(R.id.refund_apply_phone)
    TextView mPhone;

    @BindView(R.id.refund_apply_address)
    TextView mAddr;


    @BindView(R.id.et_transport_no)
    EditText etTransportNo;


    @BindView(R.id.et_real_name)
    EditText etRealNmae;


    @BindView(R.id.et_zfb_no)
    EditText etZfbNo;


    @BindView(R.id.refund_apply_details)
    TextView txt_apply_details;


    @BindView(R.id.refund_apply_btn)
    TextView mApply_btn;


    /**
     * Order id from the launching intent. It is sent with both the address request and the
     * submission.
     */
    String sid;
    private String addrs;
    /**
     * Carrier name chosen in the picker. It stays null until a selection is made, and while null
     * it blocks submission.
     */
    String transport_type;
    /**
     * Set from the 259 reply. It is used only to check that the address arrived before submitting.
     */
    private String addr;
    /**
     * Set from the 259 reply. The value "0" hides the account fields and makes them optional; any
     * other value, including null before the reply, makes them required.
     */
    String refund_status;

    /**
     * Carrier list from the 257 reply. It is null until then, and while null the picker is not
     * shown.
     */
    List<TransportBean> transList;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_refund_apply);
    }

    @Override
    public void initView() {
        mTitle.setText("退货申请");
    }

    @Override
    public void initData() {
        // sid must be read before the two requests because the address request includes it.
        sid = getIntent().getStringExtra("sid");
        getPlatformAddr();
        getTransport();
    }

    private void getTransport() {
        // The code passed first matches the case in handleMessage that parses this reply.
        mHttpModeBase.xPost(257, UrlUtils.get_transport(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid")), false);
    }

    private void getPlatformAddr() {
        mHttpModeBase.xPost(259, UrlUtils.get_platform_addr(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), sid), false);
    }

    /*
    退货申请
     */
    private void transport() {
        // Checks run in order and stop at the first failure with a toast, so only one problem is
        // reported per tap.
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
        // A null refund_status also takes this branch. So if the address reply has not arrived,
        // the account and name are required.
        if (!"0".equals(refund_status)) {
            if (TextUtils.isEmpty(etZfbNo.getText().toString().trim())) {
                ToastUtil.show(mContext, "请输入支付宝帐号");
                return;
            }
            if (TextUtils.isEmpty(etRealNmae.getText().toString().trim())) {
                ToastUtil.show(mContext, "请填写真实姓名");
                return;
            }
        }
        // addr is set only by the 259 reply, so submission is blocked until the address loads,
        // even though addr itself is not sent.
        if (StringUtils.isEmpty(addr)) {
            ToastUtil.show(mContext, "未获取到收货地址");
            return;
        }
        // Account and name are sent trimmed even when hidden. They may be empty strings when
        // refund_status is "0".
        mHttpModeBase.xPost(258, UrlUtils.after_return(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), sid, transport_type, etTransportNo.getText().toString().trim(), etZfbNo.getText().toString().trim(), etRealNmae.getText().toString().trim()), false);
    }

    protected void hideStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    @OnClick({R.id.txt_transport, R.id.refund_apply_btn, R.id.iv_left, R.id.scan_image})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            /*
            选择运输公司
             */
            case R.id.txt_transport:
                // The keyboard is hidden first so it does not stay over the carrier picker.
                InputMethodManager manager=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                if(manager!=null)manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),0);
                if (transList != null && transList.size() > 0)
                    getTransportPicker(txtTransport, transList).show();
                else
                    ToastUtil.show(mContext, "未获取到物流信息");
                break;
            case R.id.refund_apply_btn:
                transport();
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.scan_image:
                // Opens the scanner once camera permission is held, and requests the permission
                // otherwise.
                requestLocationPermission();
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // 256 carries a plain message string rather than JSON. It also dismisses the progress
            // HUD.
            case 256:
                SimpleHUD.dismiss();
                String result = (String) msg.obj;
                ToastUtil.show(mContext, result);
                break;
            case 257:
                try {
                    JSONObject object = new JSONObject((String) msg.obj);
                    int status = object.optInt("status");
                    if (status == 1) {
                        // An empty result leaves transList unchanged, so a tap on the carrier
                        // field keeps reporting missing data.
                        if (!TextUtils.isEmpty(object.optString("result")))
                            transList = FastJsonTools.getPersons(object.optString("result"), TransportBean.class);
                    } else {
                        ToastUtil.show(mContext, object.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 259:
                try {
                    JSONObject object = new JSONObject((String) msg.obj);
                    int status = object.optInt("status");
                    if (status == 1) {
                        if (!TextUtils.isEmpty(object.optString("result"))) {
                            JSONObject json = object.optJSONObject("result");
                            // The contact line is shown as name/phone. For example, name A and
                            // phone 123 give "A/123".
                            mPhone.setText(json.optString("name") + "/" + json.optString("phone"));
                            addr = json.optString("addr");
                            mAddr.setText(json.optString("addr"));
                            refund_status = json.optString("refund_status");
                            // Saved account and name prefill the fields only when non-empty;
                            // otherwise the field keeps whatever it already had.
                            if (!StringUtils.isEmpty(json.optString("zfb_no"))) {
                                etZfbNo.setText(json.optString("zfb_no"));
                            }
                            if (!StringUtils.isEmpty(json.optString("real_name"))) {
                                etRealNmae.setText(json.optString("real_name"));
                            }
                            // optString returns an empty string, not null, for a missing key. A
                            // missing refund_status therefore shows the fields and later requires
                            // them.
                            if (refund_status.equals("0")) {
                                txt_apply_details.setVisibility(View.GONE);
                                etZfbNo.setVisibility(View.GONE);
                                etRealNmae.setVisibility(View.GONE);
                            } else {
                                txt_apply_details.setVisibility(View.VISIBLE);
                                etZfbNo.setVisibility(View.VISIBLE);
                                etRealNmae.setVisibility(View.VISIBLE);
                            }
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
                    int status = object.optInt("status");
                    // On success the activity closes with RESULT_OK. The server message is shown
                    // in both the success and failure cases.
                    if (status == 1) {
                        setResult(RESULT_OK, new Intent());
                        finish();
                    }
                    ToastUtil.show(mContext, object.optString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        // Returning false reports the message as not consumed.
        return false;
    }

    /*
select picker
 */
    private OptionsPickerView getTransportPicker(final TextView tv, final List<TransportBean> data) {
        // The selected first-column index picks the carrier. Its content becomes both
        // transport_type and the label text.
        OptionsPickerView mOptionsPickerView = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (data != null && data.size() > 0) {
                    transport_type = data.get(options1).getContent();
                    if (tv != null)
                        tv.setText(transport_type);
                }
            }
        })
                .setSelectOptions(2)
                .setCancelColor(mContext.getResources().getColor(R.color.text_99))
                .setSubmitColor(mContext.getResources().getColor(R.color.text_33))
                .isCenterLabel(true)
                .setTitleText("")
                .build();
        // Only one column is filled; the other two are null.
        mOptionsPickerView.setNPicker(data, null, null);
        return mOptionsPickerView;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        UIUtil.finishFadeOut(this);
    }

    @AfterPermissionGranted(256)
    private void requestLocationPermission() {
        // When the permission is missing, the result arrives through onRequestPermissionsResult.
        // @AfterPermissionGranted(256) then makes EasyPermissions call this method again once the
        // permission is granted, which is why onPermissionsGranted is empty.
        if (EasyPermissions.hasPermissions(mContext, Manifest.permission.CAMERA)) {
            it = new Intent(mContext, CaptureActivity.class);
            // The scan result returns to onActivityResult under request code 100.
            it.putExtra("type", 2);
            startActivityForResult(it, 100);
        } else {
            EasyPermissions.requestPermissions(this, "您需要开启相机权限", 256, Manifest.permission.CAMERA);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @SuppressWarnings("deprecation")
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Position 0, the only listed button, opens the settings screen through
        // JumpPermissionManagement; other positions do nothing.
        new AlertView(null, "使用扫一扫功能，需打开相机权限？", "取消", null, new String[]{"确定"}, mContext, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                switch (position) {
                    case 0:
                        JumpPermissionManagement.GoToSetting(RefundApplyActivity.this);
                        break;
                }
            }
        }).show();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied and the re-run of requestLocationPermission.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                if (resultCode == RESULT_OK) {
                    // The scanned code arrives under the key san_code and replaces any typed
                    // tracking number.
                    String text = data.getStringExtra("san_code");
                    etTransportNo.setText(text);
                }
            }
        }
    }
}
