/*
 * Lets the user pick products of one brand and share them, either as one composed picture per
 * product or as a single link. initData requests the product list (code 257); handleMessage parses
 * it into list, and the adapter's button callback toggles each row into mShareMap (picture mode,
 * capped at six) or mShareLinkMap (link mode). In picture mode the share button copies the
 * selection into mShareList and asks for a target; for product index i, addfiles fills the
 * on-screen share layout and loads six images. Once requestListener has counted six finished loads
 * in j, the layout is saved to a file, i moves on, and when files matches mShareList shareOneImage
 * sends them. Link mode requests a URL (code 258) and shows a link dialog. The shared fields i, j,
 * files and mShareList are reset after every finished, failed or cancelled batch.
 */
package com.dornevex.hdt.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.m7.imkfsdk.utils.PermissionUtils;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.dornevex.hdt.R;
import com.dornevex.hdt.adapter.BatchShareAdapter;
import com.dornevex.hdt.base.AppConfig;
import com.dornevex.hdt.base.BaseActivity;
import com.dornevex.hdt.bean.CommodityBean1;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.recycleviewutil.FullyLinearLayoutManager;
import com.dornevex.hdt.util.FastJsonTools;
import com.dornevex.hdt.util.FileUtils;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.MediaUtils;
import com.dornevex.hdt.util.ShareImageUtils;
import com.dornevex.hdt.util.ShareLinkUtils;
import com.dornevex.hdt.util.StringUtils;
import com.dornevex.hdt.util.ToastUtil;
import com.dornevex.hdt.util.Tools;

import info.wangchen.simplehud.SimpleHUD;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BatchShareActivity extends BaseActivity implements UMShareListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.batch_share_add_price)
    TextView mAddPrice;
    @BindView(R.id.batch_share_button)
    TextView mShare_btn;
    @BindView(R.id.txt_title)
    TextView mTitle;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.txt_shop_title)
    TextView txt_title;
    @BindView(R.id.txt_content)
    TextView txt_content;
    @BindView(R.id.txt_old_price)
    TextView txt_old_price;
    @BindView(R.id.txt_price)
    TextView txt_price;
    @BindView(R.id.txt_rule)
    TextView txt_rule;
    @BindView(R.id.image_1)
    ImageView image_1;
    @BindView(R.id.image_2)
    ImageView image_2;
    @BindView(R.id.image_3)
    ImageView image_3;
    @BindView(R.id.image_4)
    ImageView image_4;
    @BindView(R.id.image_5)
    ImageView image_5;
    @BindView(R.id.image_6)
    ImageView image_6;
    @BindView(R.id.textView)
    ScrollView tv;
    @BindView(R.id.cb_all_img)
    CheckBox cb_allImage;
    @BindView(R.id.cb_one_img)
    CheckBox cb_oneImage;
    @BindView(R.id.share_number)
    TextView mShare_number;


    BatchShareAdapter adapter;
    /**
     * Picture-mode selection keyed by the row's position in list; because the add check allows it
     * only while size is at most 5, it holds no more than six products.
     */
    private Map<Integer, CommodityBean1> mShareMap = new HashMap<>();
    /**
     * Link-mode selection keyed by row position; it has no size limit.
     */
    private Map<Integer, CommodityBean1> mShareLinkMap = new HashMap<>();
    /**
     * Products of the current picture batch, copied from mShareMap when the share button is
     * pressed; i walks it and every end of a batch clears it.
     */
    private List<CommodityBean1> mShareList = new ArrayList<>();

    private String bid, cid;
    private String content;
    /**
     * commoditys is the last parsed response; list is the data the adapter displays, and positions
     * in the maps refer to it.
     */
    private List<CommodityBean1> commoditys, list;
    /**
     * Only ever read, so it stays 1 and each load replaces list instead of appending.
     */
    private int page = 1;
    /**
     * i is the index in mShareList of the product being rendered; j counts the finished image
     * loads of that product, from 0 up to 6.
     */
    int i = 0, j = 0;
    /**
     * Saved share-image paths, one per rendered product, in the order of mShareList.
     */
    private List<String> files = new ArrayList<>();
    /**
     * Holds the single brand image from the intent, which is handed to the link dialog.
     */
    private List<String> BrandImages = new ArrayList<>();
    /**
     * Share target picked in the dialog: 0, 1, 2, 3 or 4; shareOneImage maps it to a target app,
     * and it is also passed to viewSaveToImage.
     */
    public int flag;
    /**
     * Markup added to every price in the share image; set from the responses to codes 257 and 259.
     */
    Double raise_price_d;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_batch_share);
    }

    @Override
    public void initView() {
        mTitle.setText("批量转发");

        bid = getIntent().getStringExtra("bid");
        cid = getIntent().getStringExtra("cid");
        content = getIntent().getStringExtra("content");

        // Calls toString on the extra, so the starting intent has to carry Brandimage.
        BrandImages.add(getIntent().getStringExtra("Brandimage").toString());

        list = new ArrayList<>();

        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mShare_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picture mode and link mode are mutually exclusive through the checkbox listeners
                // below, so at most one branch below runs.
                if (!cb_allImage.isChecked() && !cb_oneImage.isChecked()) {
                    ToastUtil.show(mContext, "请选择一种分享方式");
                } else {
                    // Request code 17 has to match the one in onRequestPermissionsResult, which
                    // passes the result back to this listener.
                    PermissionUtils.requestPermissions(BatchShareActivity.this, 17,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            new PermissionUtils.OnPermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    // 分享商品图片
                                    if (cb_allImage.isChecked()) {
                                        if (mShareMap.size() == 0) {
                                            ToastUtil.show(BatchShareActivity.this, "请选择要分享的宝贝");
                                        } else {
                                            // mShareList takes HashMap iteration order, not the
                                            // order the user picked products in.
                                            for (CommodityBean1 Bean : mShareMap.values()) {
                                                mShareList.add(Bean);
                                            }
                                            List<String> img = new ArrayList<>();
                                            // Only the current product (i, normally 0) is checked
                                            // here; each later one is checked in requestListener
                                            // before it is drawn. A product without exactly six
                                            // images cancels the whole batch and resets i and
                                            // mShareList.
                                            if (mShareList.get(i).getImg() == null || mShareList.get(i).getImg().size() != 6) {
                                                mShareList.clear();
                                                i=0;
                                                ToastUtil.show(mContext, "所选商品图片出现异常，暂不能分享");
                                            } else {
                                                for (int j = 0; j < mShareList.get(i).getImg().size(); j++) {
                                                    // Each image URL gets the thumbnail suffix stored
                                                    // under img_thumbnails appended.
                                                    img.add(mShareList.get(i).getImg().get(j) + LoginUtil.getInfo("img_thumbnails"));
                                                }
                                                showDailog(img);
                                            }
                                        }
                                    }
                                    // 分享商品链接
                                    if (cb_oneImage.isChecked()) {
                                        if (mShareLinkMap.size() == 0) {
                                            ToastUtil.show(mContext, "请选择要分享的商品");
                                        } else {
                                            // Builds a comma list of the selected cids, for
                                            // example "12,15,"; getLink strips the trailing comma.
                                            StringBuffer cid = new StringBuffer();
                                            for (int i : mShareLinkMap.keySet()) {
                                                cid.append(mShareLinkMap.get(i).getCid() + ",");
                                            }
                                            getLink(cid.toString());
                                        }
                                    }
                                }

                                @Override
                                public void onPermissionDenied(String[] deniedPermissions) {
                                    Toast.makeText(BatchShareActivity.this, "权限不足", Toast.LENGTH_SHORT).show();
                                }
                            });

                }
            }
        });

        // Entering picture mode unchecks link mode, clears every row's mark and marks only the
        // positions in mShareMap, so the earlier picture selection comes back; mShareLinkMap is
        // left as it is.
        cb_allImage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    cb_oneImage.setChecked(false);
                    mShare_number.setText(String.valueOf(mShareMap.size()));
                    clearAll();
                    for (int i : mShareMap.keySet()) {
                        list.get(i).setSelector(true);
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        // Entering link mode selects every row, so the counter shows the full list size until rows
        // are deselected.
        cb_oneImage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    cb_allImage.setChecked(false);
                    selectAll();
                    mShare_number.setText(String.valueOf(mShareLinkMap.size()));
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the grant result to PermissionUtils with the same code and permission, which then
        // calls the listener given in the share button.
        PermissionUtils.onRequestPermissionsResult(BatchShareActivity.this, 17, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, grantResults);
    }

    /**
     * Puts every position into mShareLinkMap and marks its row; adapter must already exist.
     */
    public void selectAll() {
        for (int i = 0; i < list.size(); i++) {
            mShareLinkMap.put(i, list.get(i));
            list.get(i).setSelector(true);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only clears the row marks; both maps stay unchanged and the caller refreshes the adapter.
     */
    public void clearAll() {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelector(false);
        }
    }

    @Override
    public void initData() {
        initData(page, true);
    }

    /**
     * Both parameters are ignored; the request always uses the intent's bid and cid, and
     * handleMessage handles its reply under code 257.
     */
    private void initData(int page, boolean refresh) {
        mHttpModeBase.xPost(257, UrlUtils.get_commodity_share(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), bid, cid), true);
    }

    private void getLink(String cid) {
        // Removes one trailing comma, turning "12,15," into "12,15".
        if (cid.endsWith(",")) {
            cid = cid.substring(0, cid.length() - 1);
        }
        mHttpModeBase.xPost(258, UrlUtils.get_brand_share_url(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), bid, cid), true);
    }

    @Override
    public boolean handleMessage(Message message) {
        // message.what matches the request code given to xPost; 256 carries a text message that is
        // only shown.
        switch (message.what) {
            case 256:
                String msg = (String) message.obj;
                ToastUtil.show(mContext, msg);
                break;
            case 257:
                JSONObject json;
                try {
                    json = new JSONObject((String) message.obj);
                    if (json.optInt("status") == 1) {
                        JSONObject result = json.optJSONObject("result");
                        // The server can send commodity as a boolean instead of an array; only the
                        // array form is parsed.
                        if (result.has("commodity") && !(result.opt("commodity") instanceof Boolean)) {
                            commoditys = FastJsonTools.getPersons(result.optString("commodity"), CommodityBean1.class);
                            // An empty array leaves the list that is already shown unchanged.
                            if (commoditys.size() > 0) {
                                setAdapter();
                            }
                        }
                        LoginUtil.setInfo("raise_price", result.optString("raise_price"));
                        // raise_price has to be a numeric string; it feeds into every price drawn
                        // in initShareView.
                        raise_price_d = Double.parseDouble(result.optString("raise_price"));
                        // Marks previously chosen positions again after a reload so the picture
                        // selection stays visible; each key must still be a valid index into
                        // commoditys.
                        for (int i : mShareMap.keySet()) {
                            commoditys.get(i).setSelector(true);
                        }
                    } else {
                        ToastUtil.show(mContext, json.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 258:
                JSONObject js;
                try {
                    js = new JSONObject((String) message.obj);
                    if (js.optInt("status") == 1) {
                        String title = js.optString("title");
                        // title and the result URL are joined in ShortUrl to make the link text.
                        ShortUrl(js.optString("result"), title);
                    } else {
                        ToastUtil.show(mContext, js.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 259:
                JSONObject result = null;
                try {
                    result = new JSONObject((String) message.obj);
                    if (result.optInt("status") == 1) {
                        String price = result.optString("result");
                        LoginUtil.setInfo("raise_price", price);
                        raise_price_d = Double.parseDouble(price);
                        // Reloads the product list after the markup changes.
                        initData();
                    } else {
                        ToastUtil.show(mContext, result.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        return false;
    }

    /**
     * Shows the link dialog with the title followed by the URL, the brand image and the intent's
     * cid rather than the selected cids.
     */
    public void ShortUrl(String url, String title) {
        new ShareLinkUtils(BatchShareActivity.this, mContext, getSupportFragmentManager()).showLinkDailog(title + url, BrandImages, cid);
    }

    /**
     * The adapter is created once and reused; since page stays 1, list is cleared and refilled on
     * each load, and the row listener is set again each time.
     */
    private void setAdapter() {
        if (page == 1) {
            list.clear();
        }
        list.addAll(commoditys);
        if (adapter == null) {
            adapter = new BatchShareAdapter(mContext, list);
            recyclerView.setAdapter(adapter);
        } else {
            if (page <= 1) {
                adapter.notifyDataSetChanged();
            }
        }
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BatchShareAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view) {
            }

            @Override
            public void onBtn1Click(int position) {
                // Tapping a marked row unmarks it in the active mode; tapping an unmarked row adds
                // it. With neither mode checked nothing changes except the refresh.
                if (list.get(position).isSelector()) {
                    if (cb_allImage.isChecked()) {
                        list.get(position).setSelector(false);
                        mShareMap.remove(position);
                        mShare_number.setText(String.valueOf(mShareMap.size()));
                    }
                    if (cb_oneImage.isChecked()) {
                        list.get(position).setSelector(false);
                        mShareLinkMap.remove(position);
                        mShare_number.setText(String.valueOf(mShareLinkMap.size()));
                    }
                } else {
                    if (cb_allImage.isChecked()) {
                        // The check runs before the put, so adding works while 0 to 5 are chosen;
                        // with 6 chosen a seventh tap only shows the limit toast, and the count
                        // stays 6.
                        if (mShareMap.size() <= 5) {
                            mShareMap.put(position, list.get(position));
                            list.get(position).setSelector(true);
                        } else {
                            ToastUtil.show(BatchShareActivity.this, "一次最多只能分享6个宝贝");
                        }
                        mShare_number.setText(String.valueOf(mShareMap.size()));
                    }
                    // Link mode adds without a limit.
                    if (cb_oneImage.isChecked()) {
                        mShareLinkMap.put(position, list.get(position));
                        list.get(position).setSelector(true);
                        mShare_number.setText(String.valueOf(mShareLinkMap.size()));
                    }
                }
                // Only this row is redrawn.
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onBtn2Click(int position) {

            }

            @Override
            public void onBtn3Click(int position) {

            }
        });
    }

    /**
     * Each target button closes the dialog, checks that the target app package is installed, sets
     * flag and starts rendering the current product through addfiles; ImageList is that product's
     * six URLs.
     */
    private void showDailog(List<String> ImageList) {
        NiceDialog.init().setLayoutId(R.layout.pop_share)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        final Intent intent = new Intent();
                        holder.setOnClickListener(R.id.txt_wx, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (Tools.isWeixinAvilible(mContext, "com.tencent.mm")) {
                                    SimpleHUD.showLoadingMessage(BatchShareActivity.this, "开始分享...", false);
                                    flag = 0;
                                    addfiles(ImageList, mShareList.get(i));
                                } else {
                                    ToastUtil.show(mContext, "您还没有安装微信");
                                }
                            }
                        });
                        holder.setOnClickListener(R.id.txt_pyq, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (Tools.isWeixinAvilible(mContext, "com.tencent.mm")) {
                                    flag = 2;
                                    // With more than one product, this target first goes through
                                    // showPopu for confirmation; a single product is rendered
                                    // straight away.
                                    if (mShareList.size() == 1) {
                                        SimpleHUD.showLoadingMessage(BatchShareActivity.this, "开始分享...", false);
                                        addfiles(ImageList, mShareList.get(i));
                                    } else {
                                        showPopu(ImageList);
                                    }
                                } else {
                                    ToastUtil.show(mContext, "您还没有安装微信");
                                }
                            }
                        });
                        holder.setOnClickListener(R.id.txt_qq, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (Tools.isWeixinAvilible(mContext, "com.tencent.mobileqq")) {
                                    SimpleHUD.showLoadingMessage(BatchShareActivity.this, "开始分享...", false);
                                    flag = 1;
                                    addfiles(ImageList, mShareList.get(i));
                                } else {
                                    ToastUtil.show(mContext, "您还没有安装QQ");
                                }
                            }
                        });
                        holder.setOnClickListener(R.id.txt_dt, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (Tools.isWeixinAvilible(mContext, "com.qzone")) {
                                    SimpleHUD.showLoadingMessage(BatchShareActivity.this, "开始分享...", false);
                                    flag = 3;
                                    addfiles(ImageList, mShareList.get(i));
                                } else {
                                    ToastUtil.show(mContext, "您还没有安装QQ空间");
                                }
                            }
                        });
                        holder.setOnClickListener(R.id.txt_wb, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (Tools.isWeixinAvilible(mContext, "com.sina.weibo")) {
                                    SimpleHUD.showLoadingMessage(BatchShareActivity.this, "开始分享...", false);
                                    flag = 4;
                                    addfiles(ImageList, mShareList.get(i));
                                } else {
                                    ToastUtil.show(mContext, "您还没有安装微博");
                                }

                            }
                        });
                        holder.setOnClickListener(R.id.txt_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel empties mShareList, so the next share press builds it
                                // again from mShareMap.
                                mShareList.clear();
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setOutCancel(false)
                .setShowBottom(true)
                .show(getSupportFragmentManager());
    }

    @OnClick({R.id.iv_left, R.id.batch_share_add_price})
    @Override
    public void onClick(View view) {
        // iv_left closes the screen; the add-price view opens a choice between no markup (0.00), a
        // custom amount, or cancel.
        switch (view.getId()) {
            case R.id.iv_left:
                this.finish();
                break;
            case R.id.batch_share_add_price:
                NiceDialog.init().setLayoutId(R.layout.layout_addprice_dialog).setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.not_add, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                setRaisePrice("0.00");
                            }
                        });
                        holder.setOnClickListener(R.id.self_add, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                addPrice();
                            }
                        });
                        holder.setOnClickListener(R.id.cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                }).setShowBottom(true).setOutCancel(false).show(getSupportFragmentManager());
                break;
        }
    }

    /**
     * Sends the markup under code 259; handleMessage stores the reply and reloads the list.
     */
    private void setRaisePrice(String price) {
        mHttpModeBase.xPost(259, UrlUtils.raise_price(LoginUtil.getInfo("token"), LoginUtil
                .getInfo("userid"), price), true);
    }

    private void addPrice() {
        NiceDialog.init().setLayoutId(R.layout.pop_add_price).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(final ViewHolder holder, final BaseNiceDialog dialog) {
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
                        String price = priceEt.getText().toString().trim();
                        // An empty amount shows a toast and keeps the dialog open.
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
                        // Input that starts with a dot is cleared, so ".5" becomes empty and the
                        // amount has to start with a digit.
                        if (null != s && s.length() != 0) {
                            if (s.toString().startsWith(".")) {
                                if (s.toString().trim().length() > 0) {
                                    priceEt.setText("");
                                    priceEt.setSelection(0);
                                }
                            }
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }
        }).setWidth(270).setOutCancel(false).show(getSupportFragmentManager());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 加载商品图片到分享视图
     *
     * @param ImageList
     * @param bean
     */
    private void addfiles(final List<String> ImageList, final CommodityBean1 bean) {
        // Posts to a Handler made on the calling thread, so the share layout is filled after the
        // current click finishes; initShareView then fills the activity's own bound views.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                LayoutInflater inflater = LayoutInflater.from(BatchShareActivity.this);
                View root = inflater.inflate(R.layout.layout_oneimg_share, null, false);
                initShareView(ImageList, bean);
            }
        });
    }

    /**
     * Runs on a new thread and builds an Intent aimed at the activity of the target app chosen by
     * flag. Flag 2 also gets Kdescription as an extra. Flag 4 instead wraps every saved file in a
     * UMImage and shares through ShareAction on the UI thread, then returns; the UMShareListener
     * callbacks below reset the state for that path.
     */
    private void shareOneImage(final int flag, final String Kdescription, ScrollView view) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Intent intent = new Intent();
                ComponentName componentName = null;
                switch (flag) {
                    case 0://好友
                        componentName = new ComponentName("com.tencent.mm",
                                "com.tencent.mm.ui.tools.ShareImgUI");
                        break;
                    case 2://朋友圈
                        componentName = new ComponentName("com.tencent.mm",
                                "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                        intent.putExtra("Kdescription", Kdescription);
                        break;
                    case 1://QQ
                        componentName = new ComponentName("com.tencent.mobileqq",
                                "com.tencent.mobileqq.activity.JumpActivity");
                        break;
                    case 3://QQ空间
                        componentName = new ComponentName("com.qzone",
                                "com.qzonex.module.operation.ui.QZonePublishMoodActivity");
                        break;
                    case 4://微博
                        UMImage[] images = {};
                        if (files == null) {
                            files = new ArrayList<String>();
                        } else {
                            images = new UMImage[files.size()];
                        }
                        int j = 0;
                        for (int i = 0; i < files.size(); i++) {
                            images[j] = new UMImage(mContext, new File(files.get(i)));
                            j++;
                        }
                        final UMImage[] shared = images;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new ShareAction(BatchShareActivity.this).withMedias(shared)
                                        .setPlatform(SHARE_MEDIA.SINA).setCallback(BatchShareActivity.this).share();
                            }
                        });
                        return;
                }
                intent.setComponent(componentName);

                // With saved files it sends them as a multi-image stream, but flag 2 gets only the
                // first file; with no files it sends Kdescription as plain text.
                if (files.size() > 0) {
                    intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    intent.setType("image/*");
                    ArrayList<Uri> imageUri = new ArrayList<Uri>(); // 图片路径集合
                    if (flag == 2) {
                        imageUri.add(Uri.fromFile(new File(files.get(0))));
                    } else {
                        for (String str : files) {
                            imageUri.add(Uri.fromFile(new File(str)));
                        }
                    }
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUri);
                } else {
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, Kdescription);
                }
                SimpleHUD.dismiss();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                // Resets the batch right after launching, so the next share starts again at
                // product 0 with no files.
                files.clear();
                i = 0;
                mShareList.clear();
            }
        }).start();
    }

    /**
     * Fills the share layout for one product and computes the shown price as money + dg_money (0
     * when empty) + raise_price_d; for example 100 + 5 + 10 gives 115, formatted by StringUtils.
     * Sizes are joined with spaces. It then starts six Glide loads, so list needs at least six
     * URLs, and each finished load reports to requestListener.
     */
    private void initShareView(List<String> list, CommodityBean1 bean) {
        txt_name.setText(bean.getB_name());
        txt_title.setText(bean.getTitle());
        txt_content.setText(bean.getContent().trim());
        txt_old_price.setText(bean.getOld_money());
        // Draws the old price struck through.
        txt_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        txt_old_price.getPaint().setAntiAlias(true);
        double money_double = 0.00;
        if (!TextUtils.isEmpty(bean.getDg_money())) {
            money_double = Double.parseDouble(bean.getDg_money());
        }
        double price_final = Double.parseDouble(bean.getMoney()) + money_double + raise_price_d;
        txt_price.setText(StringUtils.formatDouble(price_final));
        StringBuffer size = new StringBuffer();
        for (int i = 0; i < bean.getSize().size(); i++) {
            size.append(bean.getSize().get(i).getContent() + " ");
        }
        txt_rule.setText("尺码：" + size.toString());
        RequestOptions options = new RequestOptions().error(R.mipmap.nopic).placeholder(R.color.text_dd);
        Glide.with(this).load(AppConfig.getImagePath(list.get(0))).apply(options).listener(requestListener).into(image_1);
        Glide.with(this).load(AppConfig.getImagePath(list.get(1))).apply(options).listener(requestListener).into(image_2);
        Glide.with(this).load(AppConfig.getImagePath(list.get(2))).apply(options).listener(requestListener).into(image_3);
        Glide.with(this).load(AppConfig.getImagePath(list.get(3))).apply(options).listener(requestListener).into(image_4);
        Glide.with(this).load(AppConfig.getImagePath(list.get(4))).apply(options).listener(requestListener).into(image_5);
        Glide.with(this).load(AppConfig.getImagePath(list.get(5))).apply(options).listener(requestListener).into(image_6);
    }

    /**
     * Counts finished loads of the current product in j; a failed load is passed on as a null
     * resource, so it still counts and the batch does not stall at fewer than six.
     */
    RequestListener<Drawable> requestListener = new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
            Log.i("<<<", "onLoadFailed: 加载失败");
            return onResourceReady(null, o, target, null, b);
        }

        @Override
        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
            j++;
            // 六张图片都加载完成后再生成分享图
            if (j == 6) {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        DisplayMetrics dm = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(dm);
                        int widthPixels = dm.widthPixels;
                        int heightPixels = dm.heightPixels;
                        // Lays out the window at screen size so the ScrollView has valid
                        // measurements before it is saved.
                        ShareImageUtils.layoutView(getWindow().getDecorView(), widthPixels, heightPixels);
                        // 将要保存图片的路径
                        String file = ShareImageUtils.viewSaveToImage(tv, "goulala" + i, mContext, flag, i);
                        files.add(file);
                        // With 3 products, the third save brings files to 3, which equals
                        // mShareList's size and triggers the send.
                        if (mShareList.size() == files.size()) {
                            shareOneImage(flag, content, tv);
                        } else {
                            List<String> imgs = new ArrayList<>();
                            // Moves to the next product and checks it has exactly six images; if
                            // not, all batch state is reset and the HUD is closed.
                            i = i + 1;
                            if (mShareList.get(i).getImg() == null || mShareList.get(i).getImg().size() != 6) {
                                SimpleHUD.dismiss();
                                files.clear();
                                i = 0;
                                mShareList.clear();
                                ToastUtil.show(mContext, "所选商品图片出现异常，暂不能分享");
                            } else {
                                for (int j = 0; j < mShareList.get(i).getImg().size(); j++) {
                                    imgs.add(mShareList.get(i).getImg().get(j) + LoginUtil.getInfo("img_thumbnails"));
                                }
                                addfiles(imgs, mShareList.get(i));
                            }
                        }
                    }
                });
                // Reset now, before the posted runnable starts the next product's loads, so those
                // loads count from 0.
                j = 0;
            }
            return false;
        }
    };

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // The share SDK reports the end of a flag-4 share here; the same reset as after an Intent
        // share runs.
        SimpleHUD.dismiss();
        files.clear();
        i = 0;
        mShareList.clear();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // Closes the loading dialog and resets the batch state.
        SimpleHUD.dismiss();
        files.clear();
        i = 0;
        mShareList.clear();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        // A cancelled share resets the batch state in the same way.
        SimpleHUD.dismiss();
        files.clear();
        i = 0;
        mShareList.clear();
    }

    /**
     * Confirmation dialog for a multi-product share: cancel drops the batch, the share button
     * renders from product i, and the clear button deletes the stored share images.
     */
    public void showPopu(final List<String> imglist) {
        NiceDialog.init().setLayoutId(R.layout.layout_go_share_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog baseNiceDialog) {
                        holder.setOnClickListener(R.id.cancel_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mShareList.clear();
                                baseNiceDialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.to_share_weixin, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SimpleHUD.showLoadingMessage(BatchShareActivity.this, "开始分享...", false);
                                addfiles(imglist, mShareList.get(i));
                                baseNiceDialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.clear_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DeleteImage(ShareImageUtils.storePath);
                            }
                        });
                    }
                }).setOutCancel(false)
                .show(getSupportFragmentManager());
    }

    /**
     * Lists the file paths before deleting the folder, because they cannot be read afterwards,
     * then removes each path from the media library so the gallery stops showing them. Nothing
     * happens if the folder does not exist.
     */
    private void DeleteImage(String files) {
        if (BatchShareActivity.this != null) {
            Log.i("<<<", "onHostDestroy");
            if (FileUtils.fileIsExists(files)) { //判断文件夹是否存在
                File file = new File(files);
                List<String> lists = FileUtils.getpaths(file); //得到文件的路径
                Log.i("<<<", "list" + lists);
                FileUtils.deleteDir(file);
                for (String list : lists) {
                    MediaUtils.removeImageFromLib(BatchShareActivity.this, list);
                }
                ToastUtil.show(mContext, "删除成功");
                SimpleHUD.dismiss();
            }
        }
    }
}
