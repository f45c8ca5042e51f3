/*
 * Shows and edits the signed-in user's profile. initData requests the profile, and the 257 reply
 * in handleMessage fills the screen through setUI. setUI also records the verification status and
 * address count that later decide where the auth and address rows navigate. A nickname change goes
 * through a dialog limited to 10 characters and a request answered as 259. An avatar change runs
 * picker, then upload-token request (4353), then Qiniu upload, then set-photo request (258).
 * Screens started with request code 4096 reload the profile when they return.
 */
package com.dornevex.hdt.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.dornevex.hdt.R;
import com.dornevex.hdt.base.AppConfig;
import com.dornevex.hdt.base.BaseActivity;
import com.dornevex.hdt.bean.UserInfoBean;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.util.FastJsonTools;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.StringUtils;
import com.dornevex.hdt.util.ToastUtil;
import com.dornevex.hdt.view.CircleImageView;

import info.wangchen.simplehud.SimpleHUD;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class UserinfoActivity extends BaseActivity {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.iv_avater)
    CircleImageView ivAvatar;
    @BindView(R.id.et_nickname)
    TextView txt_Nickname;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.txt_sale_no)
    TextView txtSaleNo;
    @BindView(R.id.txt_auth_status)
    TextView txtAuthStatus;
    @BindView(R.id.et_phone)
    TextView txt_Phone;
    @BindView(R.id.txt_sale_level)
    TextView txt_level;

    private String imgUrl = "";

    /**
     * Compared with "0" when the address row is tapped; while it is still null before the profile
     * loads, that comparison is false and the address manage screen opens.
     */
    private String addr_num;
    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_userinfo);
    }

    @Override
    public void initView() {
        // Created once here and reused by uploadImage for every avatar upload.
        uploadManager = new UploadManager(AppConfig.getUploadConfig());

        txtTitle.setText("个人信息");
    }

    @Override
    public void initData() {
        getUserInfo();
    }

    private void getUserInfo() {
        // 257 is the what-code that handleMessage matches in order to parse this profile reply.
        mHttpModeBase.xPost(257, UrlUtils.my_material(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid")), true);
    }

    private String sex = "";

    /**
     * Holds the last loaded verification status; it stays empty until the first profile reply and
     * is read by the auth row click.
     */
    private String status = "";

    private void setUI(UserInfoBean userinfo) {

        imgUrl = userinfo.getHeadimgurl();//头像
        addr_num = userinfo.getAddr_num();
        if (!StringUtils.isEmpty(imgUrl))
            StringUtils.loadIcon(mContext, userinfo.getHeadimgurl(), ivAvatar);

        if(!TextUtils.isEmpty(userinfo.getNickname()))
            txt_Nickname.setText(userinfo.getNickname());//昵称

        if (!TextUtils.isEmpty(userinfo.getPhone())){
            txt_Phone.setText(userinfo.getPhone());//电话
        }else if (!TextUtils.isEmpty(userinfo.getEmail())){
            txt_Phone.setText(userinfo.getEmail());//邮箱
        }else {
            txt_Phone.setText("暂无信息");
        }

        if (!TextUtils.isEmpty(userinfo.getLevel()))
            txt_level.setText(userinfo.getLevel());//level
        txtPhone.setText(userinfo.getPhone());
        txtSaleNo.setText(userinfo.getPartition_no());//区域编号
        status = userinfo.getStatus();
        // Each of the four known status values gets its own label and colour; any other value
        // leaves the previous label in place.
        switch (status) {
            case "":
                txtAuthStatus.setText("未认证");
                txtAuthStatus.setTextColor(getResources().getColor(R.color.red));
                break;
            case "0":
                txtAuthStatus.setText("认证审核中");
                txtAuthStatus.setTextColor(getResources().getColor(R.color.text_99));
                break;
            case "1":
                txtAuthStatus.setText("认证成功");
                txtAuthStatus.setTextColor(getResources().getColor(R.color.blue));
                break;
            case "2":
                txtAuthStatus.setText("认证失败");
                txtAuthStatus.setTextColor(getResources().getColor(R.color.red));
                break;
        }
    }

    //设置自定义editText限制字数
    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;//监听前的文本
        private int editStart;//光标开始位置
        private int editEnd;//光标结束位置
        private final int charMaxNum = 10;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Stores the new text so that afterTextChanged can measure it.
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the cursor from priceEt, the dialog's edit box assigned in convertView, so
            // this watcher works only while that box exists.
            editStart = priceEt.getSelectionStart();
            editEnd = priceEt.getSelectionEnd();

            // With 12 characters and the cursor at 12: excess is 2, tempSelection is 10, and
            // delete(10, 12) removes the last two typed characters, leaving the cursor at 10.
            if (temp.length() > charMaxNum) {
                Toast.makeText(UserinfoActivity.this, "最多不超过" + charMaxNum + "个字符", Toast.LENGTH_SHORT).show();
                int excess = temp.length() - charMaxNum;
                int tempSelection = editStart - excess;
                s.delete(tempSelection, editEnd);
                // setText triggers the watcher again, but the text is now within the limit, so the
                // trimming does not repeat.
                priceEt.setText(s);
                priceEt.setSelection(tempSelection);
            }
        }
    };

    /**
     * Reached through the ViewBinder's listeners and dispatched by view id.
     */
    @OnClick({R.id.iv_left, R.id.iv_avater, R.id.txt_sale_level, R.id.txt_address_manage, R.id.rl_auth_real_name, R.id.et_nickname})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_nickname:
                // convertView runs when the dialog builds its view. OK rejects trimmed empty input
                // and keeps the dialog open; otherwise it stores nickname so the 259 reply can
                // display it after success.
                NiceDialog.init()
                        .setLayoutId(R.layout.pop_add_price)
                        .setConvertListener(new ViewConvertListener() {
                            @Override
                            public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                priceEt = holder.getView(R.id.et_price);
                                priceEt.addTextChangedListener(mTextWatcher);
                                priceEt.setInputType(InputType.TYPE_CLASS_TEXT);
                                TextView title = holder.getView(R.id.title);
                                title.setText("修改昵称");
                                holder.setOnClickListener(R.id.cancel, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        nickname = priceEt.getText().toString().trim();
                                        if (TextUtils.isEmpty(nickname)) {
                                            ToastUtil.show(mContext, "输入昵称");
                                            return;
                                        } else {
                                            dialog.dismiss();
                                            modifyUserNick(nickname);
                                        }
                                    }
                                });
                            }
                        })
                        .setWidth(270)
                        .setOutCancel(false)
                        .show(getSupportFragmentManager());
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_avater:
                // Picks a single image with camera option, square crop and compression; the result
                // comes back to onActivityResult under CHOOSE_REQUEST.
                PictureSelector.create(UserinfoActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(3)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)
                        .withAspectRatio(1, 1)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .enableCrop(true)
                        .compress(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.rl_auth_real_name://实名认证
                // An empty status or "2" opens the form with a result, so the profile reloads on
                // return; "0" or "1" opens the success screen without one. Any other value does
                // nothing.
                if ("".equals(status) || "2".equals(status)) {
                    it = new Intent(mContext, AuthRealNameActivity.class);
                    it.putExtra("status", status);
                    startActivityForResult(it, 4096);
                }
                if ("1".equals(status) || "0".equals(status)) {
                    it = new Intent(mContext, AuthRealNameSuccess.class);
                    it.putExtra("status", status);
                    startActivity(it);
                }

                break;
            case R.id.txt_sale_level:
                startActivity(new Intent(mContext, LevelActivity.class));
                break;
            case R.id.txt_address_manage:
                // A value of "0" opens the add-address page, and any other value opens the manage
                // page. Both use 4096, so the reload on return refreshes addr_num.
                if ("0".equals(addr_num)){
                    it = new Intent(mContext, AddAddressActivity.class);
                }else {
                    it = new Intent(mContext, AddressManageActivity.class);
                }
                startActivityForResult(it, 4096);
                break;
        }
    }



    /**
     * Set from the cropped path in onActivityResult and read later, when the 4353 token reply
     * arrives.
     */
    private String upload_path;
    UploadManager uploadManager;

    private void uploadImage(String path, String uptoken) {
        // The key has the form logo_<userid>_<millis>, so repeated uploads by the same user get
        // distinct keys.
        String name = "logo_" + LoginUtil.getInfo("userid") + "_" + System.currentTimeMillis();//图片名称
        uploadManager.put(path, name, uptoken,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info,
                                         JSONObject res) {
                        // On success the returned key is saved locally under "Logo_icon" and sent
                        // to the server through modifyUserIcon, whose reply arrives as 258.
                        if (info.isOK()) {
                            LoginUtil.setInfo("Logo_icon", key);
                            modifyUserIcon(key);
                        } else {
                            ToastUtil.show(UserinfoActivity.this, "上传图片失败");
                        }
                    }
                }, new UploadOptions(null, "image/jpeg", true, null, null));
    }

    /**
     * Reply is handled as 258 in handleMessage.
     */
    private void modifyUserIcon(String icon) {
        mHttpModeBase.xPost(258, UrlUtils.set_my_photo(LoginUtil.getInfo("token"),
                LoginUtil.getInfo("userid"), icon), true);
    }

    /**
     * Reply is handled as 259 in handleMessage, which shows the stored nickname field on success.
     */
    private void modifyUserNick(String nick) {
        mHttpModeBase.xPost(259, UrlUtils.set_my_nick(LoginUtil.getInfo("token"),
                LoginUtil.getInfo("userid"), nick), true);
    }

    String nickname;
    /**
     * Reassigned each time the nickname dialog builds its view; mTextWatcher and the OK handler
     * both read it.
     */
    EditText priceEt;
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Shows the error text and dismisses the HUD.
            case 256:
                SimpleHUD.dismiss();
                String errorMsg = (String) msg.obj;
                ToastUtil.show(mContext, errorMsg);
                break;
            // A status of 1 starts the upload with upload_path. optInt yields 0 when status is
            // missing, so a missing status, any other value or malformed JSON all end in the
            // failure toast.
            case 4353:
                SimpleHUD.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    int status = jsonObject.optInt("status");
                    if (status == 1) {
                        String uptoken = jsonObject.getJSONObject("result").optString("uptoken");
                        uploadImage(upload_path, uptoken);
                    } else {
                        ToastUtil.show(mContext, "上传图片失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(mContext, "上传图片失败");
                }
                break;
            // The result is parsed into a bean only when it is non-empty; a non-1 status shows the
            // server message, and malformed JSON is only logged.
            case 257:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    int status = jsonObject.optInt("status");
                    if (status == 1) {
                        String userinfo = jsonObject.optString("result");
                        if (!StringUtils.isEmpty(userinfo)) {
                            UserInfoBean userInfoBean = FastJsonTools.getPerson(jsonObject.optString("result"), UserInfoBean.class);
                            if (userInfoBean != null)
                                setUI(userInfoBean);
                        }

                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Both branches show the server message; the new avatar was already displayed locally
            // in onActivityResult.
            case 258://修改头像
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    int status = jsonObject.optInt("status");
                    if (status == 1) {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Only a successful reply updates the label, using the nickname stored when OK was
            // pressed.
            case 259://修改昵称
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    int status = jsonObject.optInt("status");
                    if (status == 1) {
                        txt_Nickname.setText(nickname);
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Takes the first item's cropped path and shows it at once, then requests an upload
            // token; the upload itself waits for the 4353 reply.
            case PictureConfig.CHOOSE_REQUEST:
                List<LocalMedia> mLocalMedia = PictureSelector.obtainMultipleResult(data);
                if (mLocalMedia != null && mLocalMedia.size() > 0) {
                    upload_path = mLocalMedia.get(0).getCutPath();
                    StringUtils.loadImg(mContext, upload_path, ivAvatar);
                    mHttpModeBase.xPost(4353, UrlUtils.qiniu_token(), false);
                }
                break;
            // Shared by the auth form and both address screens, so returning from any of them
            // reloads the profile.
            case 4096:
                getUserInfo();
                break;
            default:
                break;
        }
    }


    /**
     * 在界面销毁时候删除剪切或压缩生成的缓存
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cache of cropped and compressed files is deleted only when external storage write
        // permission is held.
        if (EasyPermissions.hasPermissions(UserinfoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            PictureFileUtils.deleteCacheDirFile(UserinfoActivity.this);
    }
}
