/*
 * Runs the settings screen. On start it shows the size of the app's cache directory and sends two
 * posts through mHttpModeBase: a version check and a fetch of the user's configuration. Their JSON
 * replies are parsed in handleMessage under cases 258 and 259, matching the numbers given to
 * xPost. All clicks from the bound views go through onClick, which opens pages, shows confirm
 * sheets or sends a third post (257) that changes the raise price. The version reply fills apkUrl,
 * version and version_des, which the update dialog and the download step read later.
 */
package com.dornevex.hdt.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.dornevex.hdt.R;
import com.dornevex.hdt.base.AppManager;
import com.dornevex.hdt.base.BaseActivity;
import com.dornevex.hdt.base.BaseApplication;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.service.UpdataService;
import com.dornevex.hdt.util.DataCleanManager;
import com.dornevex.hdt.util.JumpPermissionManagement;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.StringUtils;
import com.dornevex.hdt.util.ToastUtil;

import info.wangchen.simplehud.SimpleHUD;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_cache)
    TextView txtCache;//缓存
    @BindView(R.id.txt_add_price)
    TextView txtAddPrice;//加价
    @BindView(R.id.txt_set_pay_pwd)
    TextView txtSetPayPwd;//设置支付密码
    @BindView(R.id.txt_set_version_txt)
    TextView txtversion;
    private String apkUrl;
    /**
     * Request code for the pay-password screen; onActivityResult reacts only to results carrying
     * this code.
     */
    private final int requestCodeSetPayPwd = 100;
    /**
     * Holds the most recently built sheet or alert so onBackPressed can close it; each click
     * branch that builds one overwrites the previous reference.
     */
    private AlertView alertView;
    private String download_url;
    private String version_des;
    private String version;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
    }

    @Override
    public void initView() {
        txtTitle.setText("设置");
        // Both posts are sent each time the view is set up, and until their replies arrive,
        // txtversion, txtAddPrice and txtSetPayPwd keep the text they already had.
        updateVersion();
        setting();
    }

    @Override
    public void initData() {
        setCache();
    }

    /**
     * 本地软件版本号
     */
    public static String getLocalVersion(Context ctx) {
        // Stays null if the package lookup throws, and null is then what the caller receives.
        String localVersion = null;
        try {
            PackageInfo packageInfo = ctx.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            localVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }

    /**
     * 本地软件版本号Code
     */
    public static int getLocalVersioncode(Context ctx) {
        // Falls back to 0 if the lookup throws; updateVersion sends this value, so a failed lookup
        // reports version code 0 to the server.
        int localVersionCode = 0;

        try {
            PackageInfo packageInfo = ctx.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            localVersionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersionCode;
    }

    private void setCache() {
        try {
            // Measures only the application's getCacheDir and formats the total; any exception
            // leaves the previous text unchanged, and after a clear the shown size still covers
            // only this directory although external cache and files are cleared as well.
            txtCache.setText(DataCleanManager.getFormatSize(DataCleanManager.getFolderSize(BaseApplication.getInstance().getCacheDir())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_left, R.id.txt_quit, R.id.rl_clear, R.id.txt_about_us, R.id.txt_rule, R.id.rl_add_price
            , R.id.rl_set_pay_pwd, R.id.txt_sync, R.id.txt_set_version_txt})
    @Override
    public void onClick(View view) {
        Intent intent;
        // Every bound id lands here; only the nine listed cases do anything.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.rl_set_pay_pwd:
                // The stored pay_pwd value goes to the next screen, and its result comes back
                // through onActivityResult under requestCodeSetPayPwd; without a login only a
                // toast appears.
                if (LoginUtil.getLoginState()) {
                    intent = new Intent(mContext, SetCommissionPayPwdActivity.class);
                    intent.putExtra("pay_pwd", LoginUtil.getInfo("pay_pwd"));
                    startActivityForResult(intent, requestCodeSetPayPwd);
                } else
                    ToastUtil.show(mContext, "您还未登录");
                break;
            case R.id.rl_add_price:  //加价
                // Position 0 sends a raise price of "0.00" at once, position 1 opens addPrice so
                // the user can type an amount, and any other position is ignored.
                alertView = new AlertView(null, null, "取消", null, new String[]{"不加价", "自定义加价金额"}, mContext, AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 0) {
                            setRaisePrice("0.00");
                        } else if (position == 1) {
                            addPrice();
                        }
                    }
                });
                alertView.show();
                break;
            case R.id.rl_clear:
                try {
                    // Clearing runs only for position 0, the single confirm button, and is
                    // followed by setCache to show the new size; the try covers only building and
                    // showing the alert, not the later clearing in the callback.
                    alertView = new AlertView(null, "确定清除缓存吗？", "取消", null, new String[]{"确定"}, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            if (position == 0) {
                                DataCleanManager.cleanInternalCache(BaseApplication.getInstance());
                                DataCleanManager.cleanExternalCache(BaseApplication.getInstance());
                                DataCleanManager.cleanFiles(BaseApplication.getInstance());
                                setCache();
                            }
                        }
                    });
                    alertView.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.txt_about_us://关于我们
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("title", "关于我们");
                intent.putExtra("type", "3");
                intent.putExtra("content", "关于我们");
                startActivity(intent);
                break;
            case R.id.txt_rule:  //使用条款
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("title", "使用条款");
                intent.putExtra("type", "2");
                intent.putExtra("content", "使用条款");
                startActivity(intent);
                break;
            case R.id.txt_sync:  //同步
                // No request is sent in this branch: the loading HUD is shown, and 2000 ms later
                // the runnable posted to mHandler dismisses it and shows a success toast.
                SimpleHUD.showLoadingMessage(mContext, "正在同步数据...", true);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SimpleHUD.dismiss();
                        ToastUtil.show(SettingActivity.this, "商品数据已同步");
                    }
                }, 2000);
                break;
            case R.id.txt_quit://退出
                // On confirm, the login flag and userid are cleared first, then every tracked
                // activity is finished, and only after that is the login screen started from
                // mContext.
                alertView = new AlertView(null, "确认退出当前账号？", "取消", null, new String[]{"确定"}, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 0) {
                            LoginUtil.setLoginState(false);
                            LoginUtil.setInfo("userid", "");
                            AppManager.getAppManager();
                            AppManager.finishAllActivity();
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(intent);
                        }
                    }
                });
                alertView.show();
                break;
            case R.id.txt_set_version_txt:   //检查升级
                // Compares the label with the text that case 258 writes when the server returns an
                // update, so showPopu only runs after such a reply; otherwise the user is told the
                // app is already current.
                if (txtversion.getText().equals("有更新")) {
                    showPopu(version_des, version);
                } else {
                    ToastUtil.show(this, "已是最新版本");
                }
                break;
        }

    }

    /**
     * 更新版本
     */
    private void updateVersion() {
        // Sends userid, token and the installed version code from getLocalVersioncode; the reply
        // is parsed under case 258.
        mHttpModeBase.xPost(258, UrlUtils.version_update(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), getLocalVersioncode(this)), false);
    }

    /**
     * 个人配置信息
     */
    private void setting() {
        // The reply is parsed under case 259, which sets both the raise-price and pay-password
        // labels.
        mHttpModeBase.xPost(259, UrlUtils.setting(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid")), false);
    }

    /**
     * 设置加价金额
     */
    private void setRaisePrice(String price) {
        // Used both by the sheet's first option with "0.00" and by the typed amount from addPrice;
        // case 257 saves the returned value and updates the label.
        mHttpModeBase.xPost(257, UrlUtils.raise_price(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), price), true);
    }

    /**
     * 加价
     */
    private void addPrice() {
        NiceDialog.init()
                .setLayoutId(R.layout.pop_add_price)     //设置dialog布局文件
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {

                        final EditText priceEt = (EditText) holder.getView(R.id.et_price);
                        holder.setOnClickListener(R.id.cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The typed value is trimmed, and an empty value only raises a
                                // toast while the dialog stays open; a non-number is not rejected
                                // here and is left to the server and to case 257's
                                // NumberFormatException catch.
                                String price = priceEt.getText().toString().trim();
                                if (TextUtils.isEmpty(price)) {
                                    ToastUtil.show(mContext, "输入金额");
                                    return;
                                }
                                dialog.dismiss();
                                setRaisePrice(price);
                            }
                        });

                        priceEt.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // Text that starts with a dot is wiped: typing ".5" empties the
                                // field and moves the cursor to 0, so the amount has to begin with
                                // a digit.
                                if (s != null && s.length() != 0) {
                                    if (s.toString().startsWith(".") && s.toString().trim().length() > 0) {
                                        priceEt.setText("");
                                        priceEt.setSelection(0);
                                    }
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                            }
                        });
                    }
                })
                .setWidth(270)    //设置dialog的宽，注意：设置宽度的话，高度就不要设置了
                .setOutCancel(false)       //设置是否可以点击外部取消
                .show(getSupportFragmentManager());  //显示dialog对话框
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 256:
                // Dismisses any loading HUD and shows msg.obj, cast to String, as a toast.
                SimpleHUD.dismiss();
                String str = (String) msg.obj;
                ToastUtil.show(mContext, str);
                break;
            case 257:
                try {
                    // On status 1 the result is saved as raise_price before it is parsed, so a
                    // non-number is still stored even though the catch skips the label; for
                    // example "0.00" shows 不加价, "5" shows 加价5元, and a negative value leaves the
                    // label unchanged.
                    JSONObject jTokenObject = new JSONObject((String) msg.obj);
                    int status = jTokenObject.optInt("status");
                    if (status == 1) {
                        String result = jTokenObject.optString("result");
                        LoginUtil.setInfo("raise_price", result);
                        Double d_price = Double.parseDouble(result);
                        if (d_price == 0) {
                            txtAddPrice.setText("不加价");
                        } else if (d_price > 0) {
                            txtAddPrice.setText("加价" + result + "元");
                        }
                    } else {
                        String message = jTokenObject.optString("message");
                        ToastUtil.show(mContext, message);
                    }
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case 258:
                try {
                    JSONObject jTokenObject = new JSONObject((String) msg.obj);
                    int status = jTokenObject.optInt("status");
                    if (status == 1) {
                        // A result object means an update exists, so the four fields are filled
                        // and the label gets the text onClick checks; getString throws if a key is
                        // missing, and then the label stays unchanged while the fields read before
                        // that keep their new values.
                        JSONObject jsonObject = jTokenObject.optJSONObject("result");
                        if (jsonObject != null) {
                            apkUrl = jsonObject.getString("android_url");
                            download_url = jsonObject.getString("download_url");
                            version_des = jsonObject.getString("version_des");
                            version = jsonObject.getString("version");
                            txtversion.setText("有更新");
                        } else {
                            // Without a result object the label shows the installed version name
                            // from getLocalVersion.
                            txtversion.setText("" + getLocalVersion(mContext));
                        }
                    } else {
                        String message = jTokenObject.optString("message");
                        ToastUtil.show(mContext, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 259:
                try {
                    JSONObject jTokenObject = new JSONObject((String) msg.obj);
                    int status = jTokenObject.optInt("status");
                    if (status == 1) {
                        JSONObject result = jTokenObject.optJSONObject("result");
                        //加价
                        String add_price = result.optString("add_price");
                        String pay_pwd = result.optString("is_pwd");
                        Double d_price = Double.parseDouble(add_price);
                        if (d_price == 0) {
                            txtAddPrice.setText("不加价");
                        } else if (d_price > 0) {
                            txtAddPrice.setText("加价" + add_price + "元");
                        }
                        if (pay_pwd.equals("0") || StringUtils.isEmpty(pay_pwd)) {
                            txtSetPayPwd.setText("未设置");
                        } else {
                            txtSetPayPwd.setText("已设置");
                        }

                    } else {
                        String message = jTokenObject.optString("message");
                        ToastUtil.show(mContext, message);
                    }
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with data changes the label, and the label follows the pay_pwd
        // that LoginUtil holds at that moment, not the contents of data.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == requestCodeSetPayPwd) {
                if (LoginUtil.getInfo("pay_pwd").equals("0")) {
                    txtSetPayPwd.setText("未设置");
                } else {
                    txtSetPayPwd.setText("已设置");
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open alert from this screen, and only when none is showing does the
        // activity handle back as usual.
        if (alertView != null && alertView.isShowing()) {
            alertView.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 版本更新弹窗
     */
    public void showPopu(String version_des, String version) {
        // Close only dismisses the dialog. Confirm starts the download of apkUrl, and the dialog
        // stays open.
        NiceDialog.init()
                .setLayoutId(R.layout.layout_update_dialog)     //设置dialog布局文件
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog baseNiceDialog) {
                        holder.setOnClickListener(R.id.dialog_close, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                baseNiceDialog.dismiss();
                            }
                        });
                        // The confirm button itself is passed on so the download step can change
                        // its text once the download service starts.
                        final TextView txtupdate = (TextView) holder.getView(R.id.comfir_btn);
                        holder.setOnClickListener(R.id.comfir_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                requestLocationPermission(txtupdate);
                            }
                        });
                        // These texts come from the arguments, which onClick takes from the fields
                        // that case 258 filled.
                        holder.setText(R.id.version_des, version_des);
                        holder.setText(R.id.versionname, "版本更新  " + "(ver" + version + ")");
                    }
                })
                .show(getSupportFragmentManager());
    }

    @AfterPermissionGranted(256)
    private void requestLocationPermission(TextView txtupdate) {
        // From Android O on, the unknown-sources install permission is checked before storage, and
        // without it the user is sent to that settings page and nothing downloads; below O only
        // the storage check applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean b = getBaseContext().getPackageManager().canRequestPackageInstalls();
            if (b) {
                String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (EasyPermissions.hasPermissions(mContext, perms)) {
                    // If apkUrl is empty nothing happens and no message is shown; otherwise
                    // UpdataService receives the url and the button text changes to the
                    // downloading label.
                    if (!StringUtils.isEmpty(apkUrl)) {
                        Intent intent = new Intent(mContext, UpdataService.class);
                        intent.putExtra("url", apkUrl);
                        startService(intent);
                        txtupdate.setText("正在下载...");
                    }
                } else {
                    // 未授予存储权限，跳转到权限设置页
                    ToastUtil.show(mContext, "请打开存储权限");
                    // Sends the user to the permission settings; tapping confirm again runs the
                    // whole check from the start.
                    JumpPermissionManagement.GoToSetting(this);
                }
            } else {
                ToastUtil.show(mContext, "安装应用需要打开未知来源权限");
                startInstallPermissionSettingActivity();
            }
        } else {
            String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(mContext, perms)) {
                if (!StringUtils.isEmpty(apkUrl)) {
                    Intent intent = new Intent(mContext, UpdataService.class);
                    intent.putExtra("url", apkUrl);
                    startService(intent);
                    txtupdate.setText("正在下载...");
                }
            } else {
                // 未授予存储权限，跳转到权限设置页
                ToastUtil.show(mContext, "请打开存储权限");
                // Same storage fallback as the Android O branch: a toast, then the permission
                // settings page.
                JumpPermissionManagement.GoToSetting(this);
            }
        }
    }

    //应用未知来源权限
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        // FLAG_ACTIVITY_NEW_TASK starts the system unknown-sources page in its own task.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
