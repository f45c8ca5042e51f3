/*
 * Runs the real-name verification screen: initData requests the saved record (message 257), and
 * setUI fills the form from it. The user picks a sex, an account toggle and two cropped images
 * (request codes 101 and 102, kept as upload_path and upload_path1). Submit validates the form and
 * asks for an upload token (4353). It then uploads the front and back images one after the other
 * through UploadManager, collecting their keys in upimg_key_list, and sends both keys with the
 * form (258). Every network reply arrives through handleMessage, switched on the same code that
 * was passed to xPost.
 */
package com.dornevex.hdt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.dornevex.hdt.R;
import com.dornevex.hdt.base.AppConfig;
import com.dornevex.hdt.base.BaseActivity;
import com.dornevex.hdt.bean.PersonAuthInfo;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.util.DisplayUtil;
import com.dornevex.hdt.util.FastJsonTools;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.StringUtils;
import com.dornevex.hdt.util.ToastUtil;

import info.wangchen.simplehud.SimpleHUD;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class AuthRealNameActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.bottom_refuse_text)
    LinearLayout mBottomLinear;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_card_no)
    EditText etNo;
    @BindView(R.id.iv_z)
    RoundedImageView ivZ;
    @BindView(R.id.iv_f)
    RoundedImageView ivF;
    @BindView(R.id.iv_z_refuse)
    ImageView ivZ_refuse;
    @BindView(R.id.iv_f_refuse)
    ImageView ivF_refuse;
    @BindView(R.id.txt_male)
    TextView txtMale;
    @BindView(R.id.txt_female)
    TextView txtFemale;
    @BindView(R.id.txt_wx)
    TextView txtWx;
    @BindView(R.id.txt_zfb)
    TextView txtZfb;
    @BindView(R.id.et_pay_account)
    EditText etPayAccount;
    @BindView(R.id.txt_zm)
    TextView txt_zm;
    @BindView(R.id.txt_fm)
    TextView txt_fm;
    @BindView(R.id.submit_btn)
    TextView txt_submit;

    /**
     * w_pay_no is sent as it stands; z_pay_no is overwritten from the account field in setApprove
     * before each submit.
     */
    String w_pay_no = "", z_pay_no = "";
    /**
     * "1" or "2", matching the male and female toggles; an empty or null value means none is
     * chosen, which checkParams rejects.
     */
    private String sex = "";
    private String status;
    private UploadManager uploadManager;
    /**
     * Qiniu keys of the images uploaded during the current submit, front first; its size picks the
     * next step in uploadImage and the suffix of each new key.
     */
    private List<String> upimg_key_list;
    /**
     * Local cropped paths from the picker for the front (upload_path) and back (upload_path1)
     * images; both must be set before a submit passes checkParams.
     */
    private String upload_path, upload_path1;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_auth_real_name);
    }

    @Override
    public void initView() {
        status = getIntent().getStringExtra("status");
        txtTitle.setText("实名认证");
        // txtZfb starts out selected; setUI may change that from the saved record.
        txtZfb.setSelected(true);
        uploadManager = new UploadManager(AppConfig.getUploadConfig());
        upimg_key_list = new ArrayList<>();

        //计算图片控件的高度：(屏幕宽度-30)*3/10
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivZ.getLayoutParams();
        // Example: on a 360dp-wide screen, (360 - 30) * 3 / 10 = 99dp, which applyDimension
        // converts to pixels with the display density and the int cast truncates.
        params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (DisplayUtil.getWidthDP(mContext) - 30) * 3 / 10,
                mContext.getResources().getDisplayMetrics());
        ivZ.setLayoutParams(params);
        // Both images receive the same LayoutParams object, so they share one height, and a later
        // change to either view's params affects both.
        ivF.setLayoutParams(params);
    }

    @Override
    public void initData() {
        getAuthInfo();
    }

    private void setUI(PersonAuthInfo info) {
        if (!TextUtils.isEmpty(info.getCard_name())) {
            etName.setText(info.getCard_name());
            etName.setSelection(info.getCard_name().length());
        }
        // A stored card number makes the screen show the rejected state: both refuse icons, the
        // bottom notice, the rejected labels and the resubmit text.
        if (!TextUtils.isEmpty(info.getCard_no())) {
            etNo.setText(info.getCard_no());
            ivZ_refuse.setVisibility(View.VISIBLE);
            ivZ_refuse.setImageResource(R.mipmap.ico_smrz_wtg);
            ivF_refuse.setVisibility(View.VISIBLE);
            ivF_refuse.setImageResource(R.mipmap.ico_smrz_wtg);
            mBottomLinear.setVisibility(View.VISIBLE);
            txt_zm.setText("审核未通过");
            txt_fm.setText("审核未通过");
            txt_submit.setText("重新认证");
        }
        // The saved sex drives both toggles; any value other than "1" or "2" leaves both
        // unselected.
        sex = info.getSex();
        txtMale.setSelected("1".equals(sex));
        txtFemale.setSelected("2".equals(sex));
        if (!StringUtils.isEmpty(info.getZ_img())) {
            StringUtils.loadImg(mContext, info.getZ_img(), ivZ);
        }
        if (!StringUtils.isEmpty(info.getF_img())) {
            StringUtils.loadImg(mContext, info.getF_img(), ivF);
        }


        // Each account toggle reflects whether that number is stored; when both are stored, the
        // field shows w_pay_no.
        txtWx.setSelected(!TextUtils.isEmpty(info.getW_pay_no()));
        txtZfb.setSelected(!TextUtils.isEmpty(info.getZ_pay_no()));
        if (!TextUtils.isEmpty(info.getW_pay_no())) {
            etPayAccount.setText(info.getW_pay_no());
        } else if (!TextUtils.isEmpty(info.getZ_pay_no())) {
            etPayAccount.setText(info.getZ_pay_no());
        }

    }

    @Override
    @OnClick({R.id.iv_left, R.id.txt_male, R.id.txt_female, R.id.txt_wx,
            R.id.txt_zfb, R.id.submit_btn, R.id.iv_z_frame, R.id.iv_f_frame})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.txt_male:
                sex = "1";
                // Both toggles are recomputed, so selecting one clears the other.
                txtMale.setSelected("1".equals(sex));
                txtFemale.setSelected("2".equals(sex));
                break;
            case R.id.txt_female:
                sex = "2";
                txtMale.setSelected("1".equals(sex));
                txtFemale.setSelected("2".equals(sex));
                break;
            case R.id.txt_wx:
                // A click on txtWx never selects it; it only shows a toast.
                ToastUtil.show(this, "暂不支持微信账号");
                break;
            case R.id.txt_zfb:
                // A click only ever selects txtZfb, never clears it.
                txtZfb.setSelected(true);
                break;
            case R.id.submit_btn:
                //获取七牛上传凭证，再上传图片
                if (checkParams()) {
                    // The token reply arrives as message 4353 in handleMessage, which starts the
                    // image uploads; if validation fails, no request is sent.
                    mHttpModeBase.xPost(4353, UrlUtils.qiniu_token(), false);
                }
                break;
            case R.id.iv_z_frame:
                // Picks a single image, camera allowed, cropped to 5:3 and compressed; the result
                // returns to onActivityResult with code 101 for the front side.
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1).minSelectNum(1).imageSpanCount(3)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true).withAspectRatio(5, 3)//裁剪比例
                        .isCamera(true)
                        .isZoomAnim(true)//是否支持外部动画
                        .enableCrop(true)//是否裁剪
                        .compress(true)//是否压缩
                        .forResult(101);
                break;
            case R.id.iv_f_frame:
                // Uses the same picker settings as the front image, but code 102 routes the result
                // to the back image.
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1).minSelectNum(1).imageSpanCount(3)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true).withAspectRatio(5, 3)//裁剪比例
                        .isCamera(true)
                        .isZoomAnim(true)//是否支持外部动画
                        .enableCrop(true)//是否裁剪
                        .compress(true)//是否压缩
                        .forResult(102);
                break;
        }
    }

    /**
     * 正则表达式：验证身份证
     */
    public Boolean checkIDcard(String IDcard) {
        // Two alternatives are accepted. One is an 18-character form: a six-digit region starting
        // 1-9, a year beginning 18, 19, 2 or 3, month 01-12, day, three digits, then a digit or
        // X/x. The other is a 15-character form with a two-digit year and two digits before the
        // final digit or X/x. Only the shape is checked; a day such as 31 passes for any month.
        String regIDcard = "(^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$)|(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{2}[0-9Xx]$)";
        if (IDcard.matches(regIDcard)) {
            return true;
        }
        return false;
    }

    /**
     * The checks run in order and stop at the first failure, each with its own toast, so the user
     * sees one problem at a time.
     */
    private boolean checkParams() {
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            ToastUtil.show(mContext, "请输入真实姓名");
            return false;
        }
        if (TextUtils.isEmpty(sex)) {
            ToastUtil.show(mContext, "请选择性别");
            return false;
        }
        if (TextUtils.isEmpty(etNo.getText().toString().trim())) {
            ToastUtil.show(mContext, "请输入身份证号");
            return false;
        }
        if (!checkIDcard(etNo.getText().toString().trim())) {
            ToastUtil.show(mContext, "请输入正确的身份证号");
            return false;
        }
        // Only images picked on this screen count. An image shown from the saved record by setUI
        // does not set upload_path, so a resubmission needs both photos chosen again.
        if (TextUtils.isEmpty(upload_path)) {
            ToastUtil.show(mContext, "请选择上传身份证正面照");
            return false;
        }
        if (TextUtils.isEmpty(upload_path1)) {
            ToastUtil.show(mContext, "请选择上传身份证反面照");
            return false;
        }
        if (TextUtils.isEmpty(etPayAccount.getText().toString().trim())) {
            ToastUtil.show(mContext, "请输入支付账号");
            return false;
        }

        // Passes if the trimmed text is exactly 11 characters long, digits or not, or if the
        // trimmed text is an email. Surrounding spaces do not count toward the length.
        if (etPayAccount.getText().toString().trim().length() != 11 && !StringUtils.isEmail(etPayAccount.getText().toString().trim())) {
            ToastUtil.show(mContext, "支付账号格式不正确");
            return false;
        }

        return true;
    }

    private void setApprove(String key1, String key2) {
        // The account is always sent as z_pay_no, whichever toggle is shown.
        z_pay_no = etPayAccount.getText().toString().trim();
        // key1 and key2 are the uploaded front and back keys; the reply comes back as message 258.
        mHttpModeBase.xPost(258, UrlUtils.set_approve(LoginUtil.getInfo("token"),
                LoginUtil.getInfo("userid"), sex, etName.getText().toString().trim(),
                etNo.getText().toString().trim(), w_pay_no, z_pay_no, key1, key2), true);
    }

    private void getAuthInfo() {
        // The reply is handled as message 257, which fills the form through setUI.
        mHttpModeBase.xPost(257, UrlUtils.get_approve(LoginUtil.getInfo
                ("token"), LoginUtil.getInfo("userid")), true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled pick, changes nothing.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            if (images != null && images.size() > 0) {
                switch (requestCode) {
                    case 101:
                        ivZ_refuse.setVisibility(View.GONE);
                        // getCutPath gives the cropped file, since both pickers enable cropping;
                        // choosing a new image also hides that side's refuse icon.
                        upload_path = images.get(0).getCutPath();
                        StringUtils.loadImg(mContext, images.get(0).getCutPath(), ivZ);
                        break;
                    case 102:
                        upload_path1 = images.get(0).getCutPath();
                        StringUtils.loadImg(mContext, images.get(0).getCutPath(), ivF);
                        ivF_refuse.setVisibility(View.GONE);
                        break;
                }
            } else {
                ToastUtil.show(mContext, "选择图片出错");
            }
        }
    }

    private void uploadImage(String path, String token) {
        // 生成上传文件名
        String key = "AuthReal_" + LoginUtil.getInfo("userid") + "_" + System.currentTimeMillis() + "_" + upimg_key_list.size();
        uploadManager.put(path, key, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String k, ResponseInfo responseInfo, JSONObject ress) {
                        // Each success appends its key. With one key the back image is uploaded
                        // next with the same token; with two the form is sent. Example: front
                        // succeeds, size 1, so upload_path1 is uploaded; back succeeds, size 2, so
                        // setApprove(front key, back key) runs.
                        if (responseInfo.isOK()) {
                            upimg_key_list.add(k);
                            if (upimg_key_list.size() == 2) {
                                setApprove(upimg_key_list.get(0), upimg_key_list.get(1));
                            } else {
                                uploadImage(upload_path1, token);
                            }
                        } else {
                            // A failed upload ends the chain here. The next submit fetches a new
                            // token and clears the list, so both images are uploaded again.
                            ToastUtil.show(AuthRealNameActivity.this, "上传图片失败");
                        }
                    }
                }, new UploadOptions(null, "image/jpeg", true, null, null));
    }


    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            case 4353:
                SimpleHUD.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    // Any other status ends the submit with a toast; the HUD is already dismissed.
                    if (jsonObject.optInt("status") == 1) {
                        String uptoken = jsonObject.getJSONObject("result").optString("uptoken");
                        // 每次提交都从正面照重新上传
                        upimg_key_list.clear();
                        uploadImage(upload_path, uptoken);
                    } else {
                        ToastUtil.show(mContext, "上传图片失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(mContext, "上传图片失败");
                }
                break;
            case 256:
                // Code 256 carries a plain message string rather than JSON and is shown as it is.
                SimpleHUD.dismiss();
                String tips = (String) msg.obj;
                ToastUtil.show(mContext, tips);
                break;
            case 258:
                try {
                    JSONObject obj = new JSONObject((String) msg.obj);
                    // On success the screen returns RESULT_OK to its caller and closes; the
                    // server's message is shown as a toast in both cases.
                    if (obj.optInt("status") == 1) {
                        setResult(RESULT_OK, new Intent());
                        finish();
                    } else {
                        //再次认证之前清空list，防止list添加过多无法上传
                        upimg_key_list.clear();
                    }
                    ToastUtil.show(mContext, obj.optString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 257:
                try {
                    JSONObject obj = new JSONObject((String) msg.obj);
                    if (obj.optInt("status") == 1) {
                        //认证信息
                        if (!StringUtils.isEmpty(obj.optString("result"))) {
                            PersonAuthInfo info = FastJsonTools.getPerson(obj.optString("result"), PersonAuthInfo.class);
                            if (info != null)
                                setUI(info);
                        }
                    } else {
                        ToastUtil.show(mContext, obj.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The picture selector's cache directory is cleared only while the storage write
        // permission is held.
        if (EasyPermissions.hasPermissions(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PictureFileUtils.deleteCacheDirFile(this);
        }
    }
}
