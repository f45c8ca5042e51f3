/*
 * Runs the app's home screen: a full-screen splash advert with a four-second countdown, laid over
 * a bottom-tab host that swaps four fragments in one container. Network calls go out through
 * mHttpModeBase.xPost with a numeric request code, and their JSON replies come back to
 * handleMessage under the same code. This links the version check (257), the coupon list (260),
 * coupon claims (261), the share-icon state (262) and the sign-in window (263). Ending the splash,
 * whether by the timer, the skip label or the lack of an advert, is what starts the version check
 * and the coupon pop-up chain. The coupon dialogs share the mGetText field so a claim reply can
 * restyle the button that was tapped.
 */
package com.dornevex.hdt.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.umeng.socialize.UMShareAPI;
import com.dornevex.hdt.R;
import com.dornevex.hdt.base.AppConfig;
import com.dornevex.hdt.base.BaseActivity;
import com.dornevex.hdt.bean.GetCouponBean;
import com.dornevex.hdt.bean.HomeWindowBean;
import com.dornevex.hdt.bean.LoginAdvertisBean;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.fragment.CommunityFragment;
import com.dornevex.hdt.fragment.IndexFragment;
import com.dornevex.hdt.fragment.MineFragment;
import com.dornevex.hdt.fragment.ShoppingCartFragment;
import com.dornevex.hdt.service.UpdataService;
import com.dornevex.hdt.util.CouponDialogUtils;
import com.dornevex.hdt.util.DoubleZeroDialogUtils;
import com.dornevex.hdt.util.FastJsonTools;
import com.dornevex.hdt.util.JumpPermissionManagement;
import com.dornevex.hdt.util.JumpUtils;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.StringUtils;
import com.dornevex.hdt.util.ToastUtil;
import com.dornevex.hdt.util.UIUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * @描述 主页
 */
public class MainActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.txt_jump)
    TextView mJump;//跳过按钮
    @BindView(R.id.welcom_image)
    ImageView mImage; //启动广告图
    @BindView(R.id.Realtive_image)
    RelativeLayout mRoot; //根布局
    @BindView(R.id.img_begin_share)
    ImageView mImg_share; //启动图分享按钮
    /**
     * game_url, games_state and zd_title are filled by the 260 reply and read again when the
     * new-user dialog closes. games_state is also overwritten by the 262 reply, so whichever reply
     * arrives last decides its value.
     */
    String game_url;//领取优惠券页面图片地址
    String games_state;//活动状态
    private String zd_title;//转盘标题
    /**
     * Assigned only in sendBroadCast.
     */
    SharedPreferences sp;
    /**
     * The splash advert taken from the launch intent. It is null when the intent carried none, and
     * in that case the splash is skipped.
     */
    LoginAdvertisBean bean;
    @BindView(R.id.radiogroup)
    RadioGroup radioGroup;

    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rb_community)
    RadioButton rbCommunity;
    @BindView(R.id.rb_shoppint_cart)
    RadioButton rbShoppingCart;
    @BindView(R.id.rb_mine)
    RadioButton rbMine;
    @BindView(R.id.txt_begin_share)
    LinearLayout mBegin_share;
    @BindView(R.id.rb_begin_share)
    RadioButton rbShare;

    private IndexFragment indexFragment;
    private CommunityFragment communityFragment;
    private ShoppingCartFragment cartFragment;
    private MineFragment mineFragment;
    private FragmentManager fragmentManager;
    /**
     * Index of the visible tab, 0 to 3, matching the cases in addFragment. It starts on the home
     * tab.
     */
    private int mTabId = 0;
    /**
     * Time of the last back press that showed the exit hint. Starting at 0 means the first press
     * always shows the hint, because the gap is far above 2000 ms.
     */
    private long timeMills = 0;
    public static final int PERMISSIONCODE = 256;
    /**
     * Set from android_url in the 257 reply. The download starts only when this is non-empty.
     */
    private String apkUrl;
    private String download_url; //下载地址
    /**
     * The claim button last tapped in a coupon dialog. The 259 and 261 replies restyle whichever
     * button this holds when they arrive.
     */
    private TextView mGetText;
    /**
     * The splash countdown. It is cancelled in onDestroy so it cannot fire after the activity is
     * gone.
     */
    private TimeCount time;
    /**
     * Parsed from the 260 reply's brand and lot arrays. The coupon dialogs read saleList entries 0
     * to 2 and specialList entry 0.
     */
    List<GetCouponBean> saleList;
    List<GetCouponBean> specialList;
    /**
     * From the 260 reply. A value of 1 stops the pop-up chain without a further dialog.
     */
    private int is_shoot;

    @Override
    public void initContentView(Bundle bundle) {
        // Hides the status bar before the layout is set so the splash overlay covers the whole
        // screen. TimeCount.onFinish clears the flag again.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
    }

    /**
     * Countdown that drives the splash: onTick relabels the skip button and onFinish tears the
     * splash down. initView and onClick also call onFinish directly and then cancel, so the
     * teardown and its requests run the same way when the splash ends early.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Leaving the splash starts the version check (request 257) and the coupon pop-up
            // (request 260), tells the guide screen whether to show, restores the status bar and
            // hides the overlay.
            updateVersion();
            show_coupons(false);
            sendBroadCast();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mRoot.setVisibility(View.GONE);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // The skip label becomes clickable only once the first tick has arrived.
            mJump.setClickable(true);
            // Subtracting 1 ms before dividing keeps the shown second from rounding up. A first
            // tick at exactly 4000 ms gives 3999 / 1000 = 3, so the label reads 跳过(3), and a tick
            // at 1500 ms reads 跳过(1).
            mJump.setText("跳过" + "(" + ((millisUntilFinished - 1 ) / 1000) + ")");
        }
    }

    private void updateVersion() {
        // Sends the installed versionCode along with the stored user id and token. The reply is
        // handled under 257 in handleMessage, which opens the update dialog.
        mHttpModeBase.xPost(257, UrlUtils.version_update(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), getLocalVersion(this)), false);
    }


    /**
     * 获取本地软件版本号
     */
    public static int getLocalVersion(Context ctx) {
        // Reads versionCode of this app's own package. If the package manager cannot find it, the
        // stack trace is printed and 0 is returned.
        int localVersion = 0;
        try {
            PackageInfo packageInfo = ctx.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            localVersion = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }

    @Override
    public void initView() {
        // The 262 request goes out first. Its reply only chooses which image mImg_share shows,
        // based on games_state.
        mHttpModeBase.xPost(262, UrlUtils.get_ios_version(), false);
        // Four seconds in one-second steps. The timer is started before the advert check, so each
        // no-advert path below must call onFinish and then cancel to end it.
        time = new TimeCount(4000, 1000);
        time.start();
        bean = (LoginAdvertisBean) getIntent().getSerializableExtra("LoginAdvertisBean");
        if (bean != null) {
            // An advert without an image ends the splash at once, the same as having no advert at
            // all.
            if (StringUtils.isEmpty(bean.getSrc_login_img())) {
                mRoot.setVisibility(View.GONE);
                // onFinish runs first so the version and coupon requests start immediately. cancel
                // then stops the already running timer from calling onFinish a second time.
                time.onFinish();
                time.cancel();
            } else {
                mRoot.setVisibility(View.VISIBLE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//去除状态栏作用
                StringUtils.loadImg(this, bean.getSrc_login_img(), mImage);

            }
        } else {
            time.onFinish();
            time.cancel();
            mRoot.setVisibility(View.GONE);

        }
        // The fragment manager must be set before addFragment, which opens a transaction on it.
        // The home tab (mTabId 0) is shown first.
        fragmentManager = getSupportFragmentManager();
        addFragment(mTabId);
        mBegin_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, Share2Activity.class));
            }
        });
        // Only a stored vip value of "1" shows both share entries. Any other value hides them.
        if (LoginUtil.getInfo("vip").equals("1")) {
            mBegin_share.setVisibility(View.VISIBLE);
            rbShare.setVisibility(View.VISIBLE);
        } else {
            mBegin_share.setVisibility(View.GONE);
            rbShare.setVisibility(View.GONE);
        }


    }

    @Override
    public void initData() {
        // Each checked button maps to a tab index from 0 to 3 that addFragment understands. Any
        // other id leaves the current tab as it is.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_home:
                        mTabId = 0;
                        addFragment(mTabId);
                        break;
                    case R.id.rb_community:
                        mTabId = 1;
                        addFragment(mTabId);
                        break;
                    case R.id.rb_shoppint_cart:
                        mTabId = 2;
                        addFragment(mTabId);
                        break;
                    case R.id.rb_mine:
                        mTabId = 3;
                        addFragment(mTabId);
                        break;
                }
            }
        });
    }

    /**
     * Hides each tab fragment created so far. Tabs never opened are still null and are skipped.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if ( indexFragment != null ) transaction.hide(indexFragment);
        if ( communityFragment != null ) transaction.hide(communityFragment);
        if ( cartFragment != null ) transaction.hide(cartFragment);
        if ( mineFragment != null ) transaction.hide(mineFragment);
    }

    /**
     * Shows one tab by hiding every created fragment, then either adding the chosen one to
     * fl_container on first use or showing the existing instance. Each tab fragment is therefore
     * built once per activity and keeps its state while hidden. A position outside 0 to 3 only
     * hides everything. Videos are released first so a player in the tab being hidden stops.
     */
    public void addFragment(int position) {
        JZVideoPlayer.releaseAllVideos(); //停止其它所有的视频播放
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch ( position ) {
            case 0:
                if ( indexFragment == null ) {
                    indexFragment = new IndexFragment();
                    transaction.add(R.id.fl_container, indexFragment);
                } else {
                    transaction.show(indexFragment);
                }
                break;
            case 1:
                if ( communityFragment == null ) {
                    communityFragment = new CommunityFragment();
                    transaction.add(R.id.fl_container, communityFragment);
                } else {
                    transaction.show(communityFragment);
                }
                break;
            case 2:
                if ( cartFragment == null ) {
                    cartFragment = new ShoppingCartFragment();
                    transaction.add(R.id.fl_container, cartFragment);
                } else {
                    transaction.show(cartFragment);
                }
                // The cart's button listener is set again on every visit to tab 2. Checking rbHome
                // also fires the group listener from initData, which calls addFragment(0) a second
                // time and sets mTabId back to 0.
                cartFragment.setOnButtonClick(new ShoppingCartFragment.OnButtonClick() {
                    @Override
                    public void onClick(View view) {
                        addFragment(0);
                        rbHome.setChecked(true);
                        rbShoppingCart.setChecked(false);
                    }
                });
                break;
            case 3:
                if ( mineFragment == null ) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.fl_container, mineFragment);
                } else {
                    transaction.show(mineFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved, though the change is then missing from that saved state.
        transaction.commitAllowingStateLoss();
    }


    /**
     * The skip label ends the splash the same way as the no-advert path. Tapping the advert opens
     * its target through JumpUtils only when jump_state is "1", using empty strings and zeros
     * where this screen has no value. It also restores the status bar for the screen it leads to.
     */
    @OnClick({R.id.txt_jump, R.id.welcom_image})
    @Override
    public void onClick(View view) {
        switch ( view.getId() ) {
            case R.id.txt_jump:
                time.onFinish();
                time.cancel();
                break;
            case R.id.welcom_image:
                if ( bean.getJump_state().equals("1") ) {
                    new JumpUtils(this, bean.getJump_state(), bean.getJump_typecode(), bean.getB_name(), bean.getCid(), bean.getBid(), bean.getSrc_login_detail_img(), bean.getLogin_detail_title(), "", "", "", "", bean.getVip(), bean.getJump_url(), 0, 0);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
                break;
            case R.id.floatBtn:
                ToastUtil.show(mContext, "点击了");
                break;
        }
    }


    /**
     * Broadcasts GuideBroadCast with show taken from isIndexFrist in the "data" preferences. show
     * stays true until some code stores false under that key.
     */
    public void sendBroadCast() {
        Intent intent = new Intent();
        intent.setAction("GuideBroadCast");
        sp = getSharedPreferences("data", MODE_PRIVATE);
        if ( sp.getBoolean("isIndexFrist", true) ) {
            intent.putExtra("show", true);
        } else {
            intent.putExtra("show", false);
        }
        sendBroadcast(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to UMShareAPI, which needs it to finish share flows started from
        // this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // A result code of 10 from any child activity switches to the cart tab. Checking
        // rbShoppingCart also fires the group listener, so addFragment(2) runs twice.
        if ( resultCode == 10 ) {
            addFragment(2);
            rbShoppingCart.setChecked(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ( keyCode == KeyEvent.KEYCODE_BACK ) {
            // A first press, or one more than 2000 ms after the last hint, only shows the hint and
            // restarts the window. A second press within that window sends the task to the
            // background instead of finishing. For example, presses at 10000 and 11500 ms
            // background the app, while a press at 12500 after one at 10000 only shows the hint
            // again.
            if ( System.currentTimeMillis() - timeMills > 2000 ) {
                Toast.makeText(MainActivity.this, "请再按一次退出", Toast.LENGTH_SHORT).show();
                timeMills = System.currentTimeMillis();
            } else {
                moveTaskToBack(true);
            }
            // Consuming the back key here means the default finish never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Starts the APK download once both steps are allowed. On Android 8.0 and later, the app must
     * first be allowed to install unknown apps; if not, that settings page opens and the method
     * stops. After that, write storage must be held, or the app's settings are opened. With both
     * in place and a non-empty apkUrl, UpdataService is started with the URL, and the update
     * dialog's confirm button, passed in as text, changes its label.
     */
    @AfterPermissionGranted(PERMISSIONCODE)//申请读写权限
    private void requestLocationPermission(TextView text) {
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ) {
            // canRequestPackageInstalls exists only from API 26, which is why the version check
            // surrounds it.
            boolean b = getBaseContext().getPackageManager().canRequestPackageInstalls();
            if ( !b ) {
                //没有允许安装未知应用权限，弹出界面让用户手动开启
                ToastUtil.show(mContext, "安装应用需要打开未知来源权限");
                startInstallPermissionSettingActivity();
                return;//结束后续的操作，因为权限没有开启的话执行后续下载安装的操作是没有任何意义的
            } else {
                // The same storage check as the branch for older versions; only the
                // unknown-sources step depends on the version.
                if ( EasyPermissions.hasPermissions(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) ) {
                    // An empty apkUrl, as before any 257 reply has arrived, leaves the button
                    // unchanged.
                    if ( !StringUtils.isEmpty(apkUrl) ) {
                        Intent intent = new Intent(mContext, UpdataService.class);
                        intent.putExtra("url", apkUrl);//传递参数给Service
                        startService(intent);
                        text.setText("正在下载...");
                    }
                } else {
                    ToastUtil.show(mContext, "请打开存储权限");
                    JumpPermissionManagement.GoToSetting(this);
                }
            }
        } else {
            if ( EasyPermissions.hasPermissions(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) ) {
                if ( !StringUtils.isEmpty(apkUrl) ) {
                    Intent intent = new Intent(mContext, UpdataService.class);
                    intent.putExtra("url", apkUrl);//传递参数给Service
                    startService(intent);
                    text.setText("正在下载...");
                }
            } else {
                ToastUtil.show(mContext, "请打开存储权限");
                JumpPermissionManagement.GoToSetting(this);
            }
        }


    }

    /**
     * 开启安装未知来源权限
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        // Without a package URI on the intent, the settings page lists all apps instead of opening
        // this one directly.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 注意本行的FLAG设置
        startActivity(intent);
    }

    @AfterPermissionGranted(PERMISSIONCODE)//申请读写权限
    private void requestLocationPermission() {
        // Requests read storage under PERMISSIONCODE only when it is not already granted. The
        // string is the rationale EasyPermissions shows.
        if ( !EasyPermissions.hasPermissions(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) ) {
            EasyPermissions.requestPermissions(this, "您需要开启手机内存权限", PERMISSIONCODE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    //软件更新弹框
    public void showPopu(final String version_des, final String version, final String is_close) {
        // A value of is_close "1" hides the close button. Outside taps are also disabled below, so
        // the dialog then cannot be dismissed from the screen. The confirm button passes itself to
        // the permission and download checks so its label can change.
        NiceDialog.init()
                .setLayoutId(R.layout.layout_update_dialog)     //设置dialog布局文件
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog baseNiceDialog) {
                        if ( is_close.equals("1") ) {  //1是强制更新
                            holder.getView(R.id.dialog_close).setVisibility(View.GONE);

                        } else {
                            holder.getView(R.id.dialog_close).setVisibility(View.VISIBLE);
                        }
                        holder.setOnClickListener(R.id.dialog_close, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                baseNiceDialog.dismiss();
                            }
                        });
                        final TextView view = holder.getView(R.id.comfir_btn);
                        holder.setOnClickListener(R.id.comfir_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                requestLocationPermission(view);
                            }
                        });
                        holder.setText(R.id.version_des,version_des);
                        // The title is the fixed prefix plus "(ver" and the server's version
                        // string, so version 2.1.0 gives "(ver2.1.0)".
                        holder.setText(R.id.versionname,"版本更新  "+"(ver"+version+")");

                    }
                })
                .setOutCancel(false)//设置外部是否可点击
                .show(getSupportFragmentManager());
    }


    public void show_coupons(boolean show) {
        // Requests the coupon list under 260. handleMessage uses that reply to pick the first
        // pop-up, and the caller's flag is passed on as xPost's third argument.
        mHttpModeBase.xPost(260, UrlUtils.show_coupons(LoginUtil.getInfo("userid"),LoginUtil.getInfo("token")), show);
    }

    /**
     * Dispatches each network reply by the request code it was sent with. Each reply body is a
     * JSON string in msg.obj, and a body that fails to parse is only logged. The method always
     * returns false.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch ( msg.what ) {
            // A plain text reply, shown as a toast.
            case 256:
                ToastUtil.show(mContext, (String) msg.obj);
                break;
            case 257: //软件版本更新
                try {
                    JSONObject object = new JSONObject((String) msg.obj);
                    // The dialog opens only for status 1 with a result object. getInt and
                    // getString throw when a field is missing, so a reply lacking any of them
                    // opens nothing and is only logged.
                    if ( object.optInt("status") == 1 ) {
                        JSONObject jsonObject = object.optJSONObject("result");
                        if ( jsonObject != null ) {
                            int versioncode = jsonObject.getInt("versioncode"); //软件版本号
                            apkUrl = jsonObject.getString("android_url");
                            download_url = jsonObject.getString("download_url");
                            showPopu(jsonObject.getString("version_des"),jsonObject.getString("version"), jsonObject.getString("is_close"));
                        }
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
                    if ( object.optInt("status") == 1 ) {
                        // On success the button held in mGetText switches to the claimed style and
                        // text. Later taps check that text and decline to claim again.
                        mGetText.setBackgroundResource(R.drawable.bg_receive_checked_btn);
                        mGetText.setText("已领取");
                    } else {
                        ToastUtil.show(mContext, object.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 260: //可领取优惠券列表
                try {
                    JSONObject object = new JSONObject((String) msg.obj);
                    // On success the reply first fills the shared activity fields, because the
                    // new-user dialog's close handler reads them later instead of receiving them
                    // as arguments.
                    if ( object.optInt("status") == 1 ) {
                        JSONObject jsonObject = object.optJSONObject("result");

                        game_url = jsonObject.optString("game_url");
                        games_state = jsonObject.optString("games_state");
                        zd_title = jsonObject.optString("zd_title");
                        is_shoot = jsonObject.optInt("is_shoot");
                        // A list that fails to parse into a null is treated below as having no
                        // coupons to show.
                        saleList = FastJsonTools.getPersons(jsonObject.optString("brand"), GetCouponBean.class);
                        specialList = FastJsonTools.getPersons(jsonObject.optString("lot"), GetCouponBean.class);
                        //不等于空，弹出新人优惠，否则按活动状态弹框
                        String reg_coupon = jsonObject.optString("reg_coupon");//新人优惠
                        // The pop-up order is as follows. A non-empty reg_coupon shows the
                        // new-user offer and puts off the rest until it closes. Otherwise, missing
                        // lists go straight to sign_in, games_state "2" opens
                        // showDoubleZeroDialog, is_shoot 1 leads to no further pop-up, and
                        // anything else goes to sign_in. For example, an empty reg_coupon, both
                        // lists parsed, games_state "1" and is_shoot 0 end in sign_in.
                        if ( reg_coupon != null && !StringUtils.isEmpty(reg_coupon) ) {
                            showNewUserDialog(reg_coupon); //新人优惠
                        } else {
                            if ( saleList == null || specialList == null ) {
                                sign_in();
                            } else {
                                if ( games_state.equals("2") ) {//弹出双0优惠券
                                    showDoubleZeroDialog(saleList, specialList, game_url, games_state, zd_title);
                                } else if ( is_shoot == 1 ) {

                                } else {
                                    sign_in();
                                }

                            }
                        }

                    } else {
                        ToastUtil.show(mContext, object.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 261:
                try {
                    JSONObject object = new JSONObject((String) msg.obj);
                    if ( object.optInt("status") == 1 ) {
                        // Same handling as 259: the tapped claim button is marked as claimed.
                        mGetText.setBackgroundResource(R.drawable.bg_receive_checked_btn);
                        mGetText.setText("已领取");
                    } else {
                        ToastUtil.show(mContext, object.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 262://获取ios版本
                try {
                    JSONObject object = new JSONObject((String) msg.obj);
                    // Any games_state other than "0" switches the share icon to the coupon image.
                    // A reply without games_state gives optString's empty string, which is not
                    // "0", so it also shows the coupon image. This overwrites the field the 260
                    // reply set.
                    games_state = object.optString("games_state");
                    if ( games_state != null && !games_state.equals("0") ) {
                        mImg_share.setImageResource(R.mipmap.img_coupon_icon);
                    } else {
                        mImg_share.setImageResource(R.mipmap.ico_home_sharing);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 263:
                try {
                    JSONObject object = new JSONObject((String) msg.obj);
                    if ( object.optInt("status") == 1 ) {
                        // A successful reply carries the sign-in window's image and jump target.
                        HomeWindowBean bean = FastJsonTools.getPerson(object.optString("result"), HomeWindowBean.class);
                        showUsersignDialog(bean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        return false;
    }


    public void sign_in() {
        // The last step of the coupon pop-up chain. The 263 reply opens the sign-in dialog.
        mHttpModeBase.xPost(263, UrlUtils.home_window(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid")), false);
    }

    public void showCouponDialog(final List<GetCouponBean> saleList, final List<GetCouponBean> specialList, final
    String game_url, final String games_state, final String zd_title) {
        // Coupon dialog. Closing it moves on to sign_in. turnpan_btn opens TurnPanActivity only
        // with a non-empty game_url. The three coupon buttons claim saleList entries 0, 1 and 2
        // and the special button claims specialList entry 0, each only while its label still reads
        // 立即领取. This needs saleList to hold at least three entries and specialList at least one.
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_coupon)     //设置dialog布局文件
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(final ViewHolder viewHolder, final BaseNiceDialog baseNiceDialog) {
                        CouponDialogUtils couponDialogUtils = new CouponDialogUtils(mContext);
                        couponDialogUtils.initdialog(viewHolder, saleList, specialList, games_state);
                        viewHolder.setOnClickListener(R.id.close_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                baseNiceDialog.dismiss();
                                // Dismissing first and then calling sign_in makes the sign-in
                                // window follow this dialog.
                                sign_in();
                            }
                        });
                        viewHolder.setOnClickListener(R.id.turnpan_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if ( game_url != null && !StringUtils.isEmpty(game_url) ) {
                                    Intent intent = new Intent(mContext, TurnPanActivity.class);
                                    // The extras go out under the keys titel and imageurl, spelled
                                    // exactly as written.
                                    intent.putExtra("titel", zd_title);
                                    intent.putExtra("imageurl", game_url);
                                    startActivity(intent);
                                }
                            }
                        });
                        viewHolder.setOnClickListener(R.id.coupon_one_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // mGetText is set before the request, and the 261 reply restyles
                                // whatever button it holds when the reply arrives, so the last
                                // tapped button is the one updated.
                                mGetText = viewHolder.getView(R.id.coupon_one_btn);
                                if ( mGetText.getText().toString().equals("立即领取") ) {
                                    mHttpModeBase.xPost(261, UrlUtils.get_coupons(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), saleList.get(0).getKey_no()), true);
                                } else {
                                    ToastUtil.show(mContext, "已领取");
                                }
                            }
                        });
                        viewHolder.setOnClickListener(R.id.coupon_two_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mGetText = viewHolder.getView(R.id.coupon_two_btn);
                                if ( mGetText.getText().toString().equals("立即领取") ) {
                                    mHttpModeBase.xPost(261, UrlUtils.get_coupons(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), saleList.get(1).getKey_no()), true);
                                } else {
                                    ToastUtil.show(mContext, "已领取");
                                }
                            }
                        });
                        viewHolder.setOnClickListener(R.id.coupon_three_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mGetText = viewHolder.getView(R.id.coupon_three_btn);
                                if ( mGetText.getText().toString().equals("立即领取") ) {
                                    mHttpModeBase.xPost(261, UrlUtils.get_coupons(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), saleList.get(2).getKey_no()), true);
                                } else {
                                    ToastUtil.show(mContext, "已领取");
                                }
                            }
                        });
                        viewHolder.setOnClickListener(R.id.special_coupon_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mGetText = viewHolder.getView(R.id.special_coupon_btn);
                                if ( mGetText.getText().toString().equals("立即领取") ) {
                                    mHttpModeBase.xPost(261, UrlUtils.get_coupons(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), specialList.get(0).getKey_no()), true);
                                } else {
                                    ToastUtil.show(mContext, "已领取");
                                }
                            }
                        });
                    }
                })
                .setAnimStyle(R.style.pickerview_dialogAnim)
                .setOutCancel(false)//设置外部是否可点击
                .show(getSupportFragmentManager());
    }


    //双0
    public void showDoubleZeroDialog(final List<GetCouponBean> saleList, final List<GetCouponBean> specialList, final
    String game_url, final String games_state, final String zd_title) {
        // Uses the same buttons and claim flow as showCouponDialog, with the layout filled by
        // DoubleZeroDialogUtils. Closing this one only dismisses and does not go on to sign_in.
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_doublezero)     //设置dialog布局文件
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(final ViewHolder viewHolder, final BaseNiceDialog baseNiceDialog) {
                        DoubleZeroDialogUtils doubleZeroDialogUtils = new DoubleZeroDialogUtils(mContext);
                        doubleZeroDialogUtils.initdialog(viewHolder, saleList, specialList, games_state);
                        viewHolder.setOnClickListener(R.id.close_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                baseNiceDialog.dismiss();
                            }
                        });
                        viewHolder.setOnClickListener(R.id.turnpan_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if ( game_url != null && !StringUtils.isEmpty(game_url) ) {
                                    Intent intent = new Intent(mContext, TurnPanActivity.class);
                                    intent.putExtra("titel", zd_title);
                                    intent.putExtra("imageurl", game_url);
                                    startActivity(intent);
                                }
                            }
                        });
                        viewHolder.setOnClickListener(R.id.coupon_one_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                mGetText = viewHolder.getView(R.id.coupon_one_btn);
                                if ( mGetText.getText().toString().equals("立即领取") ) {
                                    // The fixed indexes require saleList to hold at least three
                                    // coupons and specialList at least one.
                                    mHttpModeBase.xPost(261, UrlUtils.get_coupons(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), saleList.get(0).getKey_no()), true);
                                } else {
                                    ToastUtil.show(mContext, "已领取");
                                }
                            }
                        });
                        viewHolder.setOnClickListener(R.id.coupon_two_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mGetText = viewHolder.getView(R.id.coupon_two_btn);
                                if ( mGetText.getText().toString().equals("立即领取") ) {
                                    mHttpModeBase.xPost(261, UrlUtils.get_coupons(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), saleList.get(1).getKey_no()), true);
                                } else {
                                    ToastUtil.show(mContext, "已领取");
                                }
                            }
                        });
                        viewHolder.setOnClickListener(R.id.coupon_three_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mGetText = viewHolder.getView(R.id.coupon_three_btn);
                                if ( mGetText.getText().toString().equals("立即领取") ) {
                                    mHttpModeBase.xPost(261, UrlUtils.get_coupons(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), saleList.get(2).getKey_no()), true);
                                } else {
                                    ToastUtil.show(mContext, "已领取");
                                }
                            }
                        });
                        viewHolder.setOnClickListener(R.id.special_coupon_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mGetText = viewHolder.getView(R.id.special_coupon_btn);
                                if ( mGetText.getText().toString().equals("立即领取") ) {
                                    mHttpModeBase.xPost(261, UrlUtils.get_coupons(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), specialList.get(0).getKey_no()), true);
                                } else {
                                    ToastUtil.show(mContext, "已领取");
                                }
                            }
                        });
                    }
                })
                .setAnimStyle(R.style.pickerview_dialogAnim)
                .setOutCancel(false)//设置外部是否可点击
                .show(getSupportFragmentManager());
    }

    /**
     * 新人优惠弹框
     */
    private void showNewUserDialog(final String ImageUrl) {
        // The new-user offer comes before any other coupon pop-up. Its close button resumes the
        // same choice the 260 reply would have made, using the fields stored then. go_check_btn
        // opens ShopActivity for a result and also shows showDoubleZeroDialog when both lists
        // exist. The offer image comes through AppConfig.getImagePath, with img_new_user passed as
        // the default.
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_new_user_commission)     //设置dialog布局文件
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.close_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                //不等于空 弹出优惠券、双0活动
                                if ( saleList == null || specialList == null ) {
                                    sign_in();
                                } else {
                                    if ( games_state.equals("2") ) {//弹出双0优惠券
                                        showDoubleZeroDialog(saleList, specialList, game_url, games_state, zd_title);
                                    } else if ( is_shoot == 1 ) {

                                    } else {
                                        sign_in();
                                    }
                                }
                            }
                        });
                        holder.setOnClickListener(R.id.go_check_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                // Request code 1. A child result code of 10 reaches
                                // onActivityResult and switches to the cart tab.
                                startActivityForResult(new Intent(MainActivity.this, ShopActivity.class), 1);
                                if ( saleList != null && specialList != null ) {
                                    showDoubleZeroDialog(saleList, specialList, game_url, games_state, zd_title);
                                }
                            }
                        });
                        ImageView view = holder.getView(R.id.dialog_bg_image);
                        UIUtil.loadImg(mContext, AppConfig.getImagePath(ImageUrl), view, R.mipmap.img_new_user);
                    }
                })
                .setOutCancel(false)//设置外部是否可点击
                .show(getSupportFragmentManager());
    }

    //用户签到
    private void showUsersignDialog(final HomeWindowBean bean) {
        // Shows the sign-in window image from the 263 reply. go_check_btn dismisses the window and
        // opens the bean's target through JumpUtils, passing its width and height, while close
        // only dismisses.
        NiceDialog.init()
                .setLayoutId(R.layout.layout_user_sigin_dialog)     //设置dialog布局文件
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.close_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        ImageView view = holder.getView(R.id.dialog_bg_image);
                        StringUtils.loadImg(mContext, bean.getIndex_img(), view, R.color.text_dd);
                        holder.setOnClickListener(R.id.go_check_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                new JumpUtils(MainActivity.this, bean.getJump_state(), bean.getJump_typecode(), bean.getB_name(), bean.getCid(), bean.getBid(), bean.getDetail_img(), bean.getDetail_title(), "", "", "", "", bean.getVip(), "", bean.getWidth(), bean.getHeight());
                            }
                        });
                    }
                })
                .setOutCancel(false)//设置外部是否可点击
                .show(getSupportFragmentManager());
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops any video player when the screen leaves the foreground, just as each tab switch
        // does.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a countdown that is still running from calling onFinish, and with it
        // the network requests and view changes, after the activity is gone.
        if ( time != null ) {
            time.cancel();
        }
        super.onDestroy();
    }

}
