/*
 * Shows a brand list and the commodities of the selected brand, lets the user step through those
 * commodities, and shares the current one as several images or as one long laid-out image.
 * initData posts request 257, and handleMessage parses replies by tag: 257 fills brands through
 * setAdapter and shows commodity 0, 258 replaces the commodities for a tapped brand, 259 stores a
 * price markup, and 260 and 261 toggle a brand's collect state. The fields pos, commoditys and
 * raise_price_d are shared by display, navigation and sharing, and every shared price is money
 * plus dg_money plus raise_price_d. Sharing needs a chosen mode, exactly six images and the
 * storage permission before the share dialogs open.
 */
package com.dornevex.hdt.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.m7.imkfsdk.utils.PermissionUtils;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dornevex.hdt.Component.ShareRelativeComponent;
import com.dornevex.hdt.R;
import com.dornevex.hdt.adapter.help.QuickAdapter;
import com.dornevex.hdt.base.AppConfig;
import com.dornevex.hdt.base.BaseActivity;
import com.dornevex.hdt.bean.BrandBean;
import com.dornevex.hdt.bean.CommodityBean1;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.recycleviewutil.BaseRecyclerAdapter;
import com.dornevex.hdt.recycleviewutil.BaseRecyclerHolder;
import com.dornevex.hdt.recycleviewutil.FullyLinearLayoutManager;
import com.dornevex.hdt.recycleviewutil.RecyclerViewDivider;
import com.dornevex.hdt.util.FastJsonTools;
import com.dornevex.hdt.util.FileUtils;
import com.dornevex.hdt.util.ImageUtils;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.MediaUtils;
import com.dornevex.hdt.util.ShareImageUtils;
import com.dornevex.hdt.util.ShareManager;
import com.dornevex.hdt.util.ShareOneImageUtil;
import com.dornevex.hdt.util.ShareUtil;
import com.dornevex.hdt.util.StringUtils;
import com.dornevex.hdt.util.ToastUtil;
import com.dornevex.hdt.util.Tools;
import com.dornevex.hdt.util.UIUtil;
import com.dornevex.hdt.view.RoundAngleImageView;

import info.wangchen.simplehud.SimpleHUD;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页分享
 */

public class ShareActivity extends BaseActivity {
    /**
     * The BindView fields below refer to views in this layout, so the layout must be set before
     * binding runs.
     */
    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.pop_index_share);
    }

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_img1)
    ImageView ivImg1;
    @BindView(R.id.iv_img2)
    ImageView ivImg2;
    @BindView(R.id.iv_img3)
    ImageView ivImg3;
    @BindView(R.id.iv_img4)
    ImageView ivImg4;
    @BindView(R.id.txt_goods_name)
    TextView txtGoodsName;
    @BindView(R.id.txt_money)
    TextView txtMoney;
    @BindView(R.id.txt_brand)
    TextView txtBrand;
    @BindView(R.id.txt_prev)
    TextView txtPrev;
    @BindView(R.id.txt_next)
    TextView txtNext;
    @BindView(R.id.txt_share)
    TextView txtShare;
    @BindView(R.id.cb_all_img)
    CheckBox cb_allImage;
    @BindView(R.id.cb_one_img)
    CheckBox cb_oneImage;
    @BindView(R.id.add_price)
    TextView txtAddPrice;

    /**
     * Brand rows backing recyclerView's adapter; the selected brand is the one whose bool flag is
     * true, and pos1 indexes into this list.
     */
    private List<BrandBean> brands;
    /**
     * Commodities of the selected brand, indexed by pos; the 258 reply replaces the list and
     * resets pos to 0 together with it.
     */
    private List<CommodityBean1> commoditys;
    /**
     * Image paths for the current share, each ending with the img_compress suffix; cleared and
     * refilled on every granted share.
     */
    private List<String> ImageList;
    private ShareManager shareManager;
    private QuickAdapter<String> ShareAdapter;
    private GridView gridView;
    BaseRecyclerAdapter imgAdapter;
    /**
     * Index of the commodity on screen; prev and next keep it between 0 and commoditys.size() - 1.
     */
    private int pos = 0;
    private int pos2;
    /**
     * Brand row whose collect icon was tapped last; the 260 and 261 replies update that row and
     * redraw only that item.
     */
    public int pos1;
    private AlertView alertView;
    private BaseRecyclerAdapter<BrandBean> adapter;

    /**
     * Creates the empty lists before any reply can arrive, sets up the brand list, and attaches
     * the mode checkboxes and the markup action sheet.
     */
    @Override
    public void initView() {
        brands = new ArrayList<>();
        commoditys = new ArrayList<>();
        ImageList=new ArrayList<>();
        shareManager = new ShareManager(mContext);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Adds a 1-pixel vertical divider in the line colour between brand rows.
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 1, this.getResources().getColor(R.color.line)));
        //全部分享
        cb_allImage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps the two share modes exclusive: checking one unchecks the other, but
                // unchecking leaves both off, which the share button reports as no mode chosen.
                if (isChecked) {
                    cb_oneImage.setChecked(false);
                }
            }
        });
        cb_oneImage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb_allImage.setChecked(false);
                }
            }
        });
        txtAddPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet's items are indexed from 0: item 0 sends a markup of "0.00" at once,
                // item 1 opens addPrice for a custom amount, and any other position does nothing.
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
            }
        });

    }
    //引导层
    public void showGuideView() {
        // Dims the screen to alpha 150 and highlights share_bottom_relative within root_layout,
        // without letting outside touches dismiss it; this is the one-time guide that setAdapter
        // triggers.
        GuideBuilder builder = new GuideBuilder();
        builder.setAlpha(150)
                .setHighTargetCorner(20)
                .setHighTargetPadding(3)
                .setFullingViewId(R.id.root_layout)
                .setTargetViewId(R.id.share_bottom_relative)
                .setHighTargetGraphStyle(0)
                .setExitAnimationId(android.R.anim.fade_out)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                // Clears isShareFrist once the guide is dismissed, so setAdapter will not schedule
                // it again; commit writes the flag synchronously.
                sp.edit().putBoolean("isShareFrist",false).commit();
            }
        });

        builder.addComponent(new ShareRelativeComponent());
        Guide guide = builder.createGuide(mContext);
        guide.setShouldCheckLocInWindow(false);
        guide.show(this);
    }
    //提交加价
    private void setRaisePrice(String price) {
        // Sends the markup as request 259 with the user's token and id; the reply is handled in
        // case 259, which updates both the label and raise_price_d.
        mHttpModeBase.xPost(259, UrlUtils.raise_price(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), price), true);
    }
    //自定义加价
    private void addPrice() {
        // Opens a non-cancelable dialog with a price field, where only OK or Cancel close it.
        NiceDialog.init()
                .setLayoutId(R.layout.pop_add_price)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        final EditText et_price = holder.getView(R.id.et_price);
                        holder.setOnClickListener(R.id.cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String price = et_price.getText().toString().trim();
                                // An empty trimmed entry leaves the dialog open with a prompt; any
                                // other text closes it and goes to setRaisePrice as typed.
                                if (TextUtils.isEmpty(price)) {
                                    ToastUtil.show(mContext, "输入金额");
                                } else {
                                    dialog.dismiss();
                                    setRaisePrice(price);
                                }
                            }
                        });
                        et_price.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                if (s == null || s.length() == 0)
                                    return;
                                // Input that begins with a dot, such as ".5", is wiped and the
                                // cursor put at 0, so the amount cannot start with a dot.
                                if (s.toString().startsWith(".") && s.toString().trim().length() > 0) {
                                    // 以.开始的情况
                                    et_price.setText("");
                                    et_price.setSelection(0);
                                    return;
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                    }
                })
                .setWidth(270)
                .setOutCancel(false)
                .show(getSupportFragmentManager());
    }

    @Override
    public void initData() {
        // First request of the screen: tag 257 returns brands, the first brand's commodities and
        // the saved markup in one reply.
        mHttpModeBase.xPost(257, UrlUtils.get_brand_share(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid")), true);
    }
    /**
     * Assigned in setAdapter, before showGuideView can run; the guide's dismiss listener writes
     * through it.
     */
    SharedPreferences sp;
    /**
     * Markup added to every shared price; set from the 257 and 259 replies and on return from
     * settings, and null until one of these runs.
     */
    Double raise_price_d;
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 257:
                try {
                    JSONObject obj = new JSONObject((String) msg.obj);
                    if (obj.optInt("status") == 1) {
                        JSONObject result = obj.optJSONObject("result");
                        // The server may send false instead of a list; the Boolean check then
                        // keeps the current brands and skips rebuilding the adapter.
                        if (result.has("brand") && !(result.opt("brand") instanceof Boolean)) {
                            brands = (FastJsonTools.getPersons(result.optString("brand"), BrandBean.class));
                            // Only index 0 takes an action: the first brand is marked selected and
                            // its plain name shown, so an empty list leaves the label unchanged.
                            for (int i = 0; i < brands.size(); i++) {
                                if (i==0){
                                    txtBrand.setText(brands.get(0).getB_name());
                                    brands.get(i).setBool(true);
                                }
                            }
                            setAdapter();
                        }
                        if (result.has("commodity") && !(result.opt("commodity") instanceof Boolean)) {
                            // Unlike 258, this branch does not reset pos, so the first commodity
                            // shown relies on pos still holding its initial 0.
                            commoditys = FastJsonTools
                                    .getPersons(result.optString("commodity"), CommodityBean1.class);
                            if (commoditys.size() > 0) {
                                setGoodsInfo(0);
                            }
                            // Next is highlighted only while items remain after pos; for example,
                            // with size 3 and pos 0, 2 ≠ 0 so it is selected, while with size 1, 0
                            // == 0 so it is not.
                            if (commoditys.size() - 1 == pos) {
                                txtNext.setSelected(false);
                            } else {
                                txtNext.setSelected(true);
                            }
                            if (commoditys.size() == 1) {
                                txtNext.setSelected(false);
                            }
                        }
                        // raise_price_d keeps the full value for pricing, but the label shows only
                        // the integer part; for example, "10.8" becomes 10 before
                        // StringUtils.formatDouble, while 10.8 is still added to share prices.
                        raise_price_d = Double.parseDouble(result.optString("raise_price"));
                        if (new Double(result.optString("raise_price")).intValue() == 0) {
                            txtAddPrice.setText("+¥ 0.00");
                        } else {
                            txtAddPrice.setText("+¥ " + StringUtils.formatDouble(new Double(result.optString("raise_price")).intValue()));
                        }
                    } else {
                        ToastUtil.show(mContext, obj.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 258:
                try {
                    JSONObject obj = new JSONObject((String) msg.obj);
                    if (obj.optInt("status") == 1) {
                        JSONObject result = obj.optJSONObject("result");
                        if (result.has("commodity") && !(result.opt("commodity") instanceof Boolean)) {
                            commoditys = FastJsonTools
                                    .getPersons(result.optString("commodity"), CommodityBean1.class);
                            // A new brand always starts at its first commodity with both arrows
                            // cleared; the checks below then re-highlight next if there is more
                            // than one item.
                            pos = 0;
                            txtPrev.setSelected(false);
                            txtNext.setSelected(false);
                            if (commoditys.size() > 0) {
                                setGoodsInfo(pos);
                            }
                            if (commoditys.size() - 1 == pos) {
                                txtNext.setSelected(false);
                            } else {
                                txtNext.setSelected(true);
                            }
                            if (commoditys.size() == 1) {
                                txtNext.setSelected(false);
                            }
                        } else {
                            // When the brand has no commodities, the list is emptied so navigation
                            // and sharing find size 0, and the goods area is blanked.
                            commoditys = new ArrayList<>();
                            pos = 0;
                            txtPrev.setSelected(false);
                            txtNext.setSelected(false);
                            txtGoodsName.setText("");
                            txtMoney.setText("");
                            ivImg1.setVisibility(View.INVISIBLE);
                            ivImg2.setVisibility(View.INVISIBLE);
                            ivImg3.setVisibility(View.INVISIBLE);
                            ivImg4.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        ToastUtil.show(mContext, obj.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 259:
                try {
                    JSONObject obj = new JSONObject((String) msg.obj);
                    if (obj.optInt("status") == 1) {
                        String result = obj.optString("result");

                        // A negative result updates raise_price_d and the stored value but matches
                        // neither branch, so the label keeps its previous text.
                        raise_price_d =  Double.parseDouble(result);
                        // Saved under raise_price so onActivityResult can read the same markup
                        // back after settings returns.
                        LoginUtil.setInfo("raise_price",result);
                        if (raise_price_d == 0) {
                            txtAddPrice.setText("+¥ 0.00");
                        } else if (raise_price_d > 0) {
                            txtAddPrice.setText("+¥ " + StringUtils.formatDouble(new Double(result).intValue()));
                        }
                    } else {
                        ToastUtil.show(mContext, obj.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 260:
                try {
                    JSONObject obj = new JSONObject((String) msg.obj);
                    if (obj.optInt("status") == 1) {
                        ToastUtil.show(mContext, "收藏成功");
                        // The row index comes from the last collect tap; the returned result
                        // becomes the collect id that a later 261 request sends to remove it.
                        if (pos1 != -1) {
                            brands.get(pos1).setIs_shoucang("1");
                            brands.get(pos1).setC_id(obj.optString("result"));
                            adapter.notifyItemChanged(pos1);
                        }
                    } else {
                        ToastUtil.show(mContext, obj.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 261:
                try {
                    JSONObject obj = new JSONObject((String) msg.obj);
                    if (obj.optInt("status") == 1) {
                        ToastUtil.show(mContext, "取消收藏成功");
                        if (pos1 != -1) {
                            brands.get(pos1).setIs_shoucang("0");
                            // c_id is reset to "0" alongside is_shoucang "0", so the row's next
                            // tap posts 260 with the brand id instead of a delete.
                            brands.get(pos1).setC_id("0");
                            adapter.notifyItemChanged(pos1);
                        }
                    } else {
                        ToastUtil.show(mContext, obj.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 256:
                // Tag 256 carries a plain text message and is shown as given, with no JSON
                // parsing.
                String obj2 = (String) msg.obj;
                ToastUtil.show(mContext, obj2);
                break;
        }
        return false;
    }

    /**
     * Fills the goods area for index pos, which must be valid in commoditys. The price is money
     * plus dg_money, with an empty dg_money counted as 0; for example, "100" and "5" show 105
     * formatted. The markup is not included here.
     */
    private void setGoodsInfo(int pos) {
        double dgMoney;
        if(!TextUtils.isEmpty(commoditys.get(pos).getDg_money())){
            dgMoney = Double.parseDouble(commoditys.get(pos).getDg_money());
        }else{
            dgMoney = 0;
        }

        double money=Double.parseDouble(commoditys.get(pos).getMoney())+dgMoney;
        txtMoney.setText("" + StringUtils.formatDouble(money));
        if(!TextUtils.isEmpty(commoditys.get(pos).getContent())){
            txtGoodsName.setText(commoditys.get(pos).getContent());
        }else{
            txtGoodsName.setText("");
        }

        // A null image list hides all four slots, the same as an empty one.
        if (commoditys.get(pos).getImg() == null) {
            ivImg1.setVisibility(View.INVISIBLE);
            ivImg2.setVisibility(View.INVISIBLE);
            ivImg3.setVisibility(View.INVISIBLE);
            ivImg4.setVisibility(View.INVISIBLE);
        } else {
            // n images with n from 1 to 4 fill the first n slots and hide the rest; 0 hides all
            // four; more than 4 shows only the first four, with R.color.text_dd passed as an extra
            // argument for slot 1 only.
            switch (commoditys.get(pos).getImg().size()) {
                case 1:
                    ivImg1.setVisibility(View.VISIBLE);
                    ivImg2.setVisibility(View.INVISIBLE);
                    ivImg3.setVisibility(View.INVISIBLE);
                    ivImg4.setVisibility(View.INVISIBLE);
                    UIUtil.loadImg(mContext, AppConfig
                            .getImagePath(commoditys.get(pos).getImg().get(0)), ivImg1);
                    break;
                case 2:
                    ivImg1.setVisibility(View.VISIBLE);
                    ivImg2.setVisibility(View.VISIBLE);
                    ivImg3.setVisibility(View.INVISIBLE);
                    ivImg4.setVisibility(View.INVISIBLE);
                    UIUtil.loadImg(mContext, AppConfig
                            .getImagePath(commoditys.get(pos).getImg().get(0)), ivImg1);
                    UIUtil.loadImg(mContext, AppConfig
                            .getImagePath(commoditys.get(pos).getImg().get(1)), ivImg2);
                    break;
                case 3:
                    ivImg1.setVisibility(View.VISIBLE);
                    ivImg2.setVisibility(View.VISIBLE);
                    ivImg3.setVisibility(View.VISIBLE);
                    ivImg4.setVisibility(View.INVISIBLE);
                    UIUtil.loadImg(mContext, AppConfig
                            .getImagePath(commoditys.get(pos).getImg().get(0)), ivImg1);
                    UIUtil.loadImg(mContext, AppConfig
                            .getImagePath(commoditys.get(pos).getImg().get(1)), ivImg2);
                    UIUtil.loadImg(mContext, AppConfig
                            .getImagePath(commoditys.get(pos).getImg().get(2)), ivImg3);
                    break;
                case 4:
                    ivImg1.setVisibility(View.VISIBLE);
                    ivImg2.setVisibility(View.VISIBLE);
                    ivImg3.setVisibility(View.VISIBLE);
                    ivImg4.setVisibility(View.VISIBLE);
                    UIUtil.loadImg(mContext, AppConfig
                            .getImagePath(commoditys.get(pos).getImg().get(0)), ivImg1);
                    UIUtil.loadImg(mContext, AppConfig
                            .getImagePath(commoditys.get(pos).getImg().get(1)), ivImg2);
                    UIUtil.loadImg(mContext, AppConfig
                            .getImagePath(commoditys.get(pos).getImg().get(2)), ivImg3);
                    UIUtil.loadImg(mContext, AppConfig
                            .getImagePath(commoditys.get(pos).getImg().get(3)), ivImg4);
                    break;
                case 0:
                    ivImg1.setVisibility(View.INVISIBLE);
                    ivImg2.setVisibility(View.INVISIBLE);
                    ivImg3.setVisibility(View.INVISIBLE);
                    ivImg4.setVisibility(View.INVISIBLE);
                    break;
                default:
                    ivImg1.setVisibility(View.VISIBLE);
                    ivImg2.setVisibility(View.VISIBLE);
                    ivImg3.setVisibility(View.VISIBLE);
                    ivImg4.setVisibility(View.VISIBLE);
                    UIUtil.loadImg(mContext, AppConfig
                            .getImagePath(commoditys.get(pos).getImg().get(0)), ivImg1, R.color.text_dd);
                    UIUtil.loadImg(mContext, AppConfig
                            .getImagePath(commoditys.get(pos).getImg().get(1)), ivImg2);
                    UIUtil.loadImg(mContext, AppConfig
                            .getImagePath(commoditys.get(pos).getImg().get(2)), ivImg3);
                    UIUtil.loadImg(mContext, AppConfig
                            .getImagePath(commoditys.get(pos).getImg().get(3)), ivImg4);
                    break;
            }
        }
    }
    /**
     * Builds a new adapter over the current brands on each call, which replaces any earlier
     * adapter, item listener and pending row state; it also reads the first-use flag to schedule
     * the guide.
     */
    private void setAdapter() {
        adapter = new BaseRecyclerAdapter<BrandBean>(mContext, brands, R.layout.layout_share_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, BrandBean item, final int position, boolean isScrolling) {
                RoundAngleImageView iv = (RoundAngleImageView) holder.getView(R.id.iv_icon);
                UIUtil.loadImg(ShareActivity.this.mContext, AppConfig
                        .getImagePath(item.getLogo()), iv, R.mipmap.logo_example);
                holder.setText(R.id.txt_name, item.getB_name());
                if (item.isBool()) {
                    holder.setSelected(R.id.txt_name,true);
                    holder.setSelected(R.id.iv_choose,true);
                }else {
                    holder.setSelected(R.id.txt_name,false);
                    holder.setSelected(R.id.iv_choose,false);
                }

                TextView  tv1=(TextView)holder.getView(R.id.label_item);
                TextView  tv2=(TextView)holder.getView(R.id.label_item2);
                TextView  tv3=(TextView)holder.getView(R.id.label_item3);
                // Up to three labels are shown in order and any beyond the third are ignored; a
                // null or empty list hides all three.
                if (brands.get(position).getLabel() == null||brands.get(position).getLabel().size()==0) {
                    tv1.setVisibility(View.GONE);
                    tv2.setVisibility(View.GONE);
                    tv3.setVisibility(View.GONE);
                }else {
                    if (brands.get(position).getLabel().size() == 1) {
                        tv1.setVisibility(View.VISIBLE);
                        tv1.setText(brands.get(position).getLabel().get(0));
                        tv2.setVisibility(View.GONE);
                        tv3.setVisibility(View.GONE);
                    } else if (brands.get(position).getLabel().size() == 2) {
                        tv1.setVisibility(View.VISIBLE);
                        tv1.setText(brands.get(position).getLabel().get(0));
                        tv2.setVisibility(View.VISIBLE);
                        tv2.setText(brands.get(position).getLabel().get(1));
                        tv3.setVisibility(View.GONE);
                    } else {
                        tv1.setVisibility(View.VISIBLE);
                        tv1.setText(brands.get(position).getLabel().get(0));
                        tv2.setVisibility(View.VISIBLE);
                        tv2.setText(brands.get(position).getLabel().get(1));
                        tv3.setVisibility(View.VISIBLE);
                        tv3.setText(brands.get(position).getLabel().get(2));
                    }
                }

                ImageView iv_collect = (ImageView) holder.getView(R.id.iv_sc);
                // The icon is selected only when is_shoucang is exactly "1"; any other value shows
                // it unselected and makes a tap post an add request.
                iv_collect.setSelected(brands.get(position).getIs_shoucang().equals("1"));
                iv_collect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the index captured when the row was bound; it is stored in
                        // pos1 so the reply updates this row. A tap on a collected brand posts 261
                        // with its c_id, and any other tap posts 260 with its bid.
                        pos1 = position;
                        if (brands.get(position).getIs_shoucang().equals("1")) {
                            mHttpModeBase.xPost(261, UrlUtils.delete_collect(LoginUtil.getInfo
                                    ("userid"), LoginUtil.getInfo("token"), brands.get(position).getC_id()), true);
                        } else {
                            mHttpModeBase.xPost(260, UrlUtils.add_collect(LoginUtil.getInfo
                                    ("userid"), LoginUtil.getInfo("token"), 1, brands.get(position).getBid(), ""), true);
                        }
                    }
                });

            }
        };
        recyclerView.setAdapter(adapter);
        // Single choice: the tapped row becomes the only one with bool true, its name is shown
        // after the brand prefix, and all rows are redrawn before its commodities are requested.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                for (int i=0;i<brands.size();i++){
                    if (i==position){
                        txtBrand.setText("品牌："+brands.get(position).getB_name());
                        brands.get(position).setBool(true);
                    }else {
                        brands.get(i).setBool(false);
                    }
                }
                adapter.notifyDataSetChanged();

                // Asks for the tapped brand's commodities under tag 258; the reply resets pos and
                // the arrows.
                mHttpModeBase.xPost(258, UrlUtils
                        .get_commodity_share(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), brands.get
                                (position).getBid(), ""), true);
            }
        });
        sp = getSharedPreferences("data", MODE_PRIVATE);
        // isShareFrist defaults to true, so the guide appears until its dismissal writes false.
        if (sp.getBoolean("isShareFrist",true)){
            // Posted to the bottom bar so showGuideView runs from the message queue after the
            // current layout work, once the highlighted target can be measured.
            mBottom_relative.post(new Runnable() {
                @Override
                public void run() {
                    showGuideView();
                }
            });
        }
    }

    @BindView(R.id.share_bottom_relative)
    RelativeLayout mBottom_relative;
    /**
     * Receives clicks from the bound views: back closes the screen, settings opens with request
     * code 4096, and share, prev and next act on pos.
     */
    @OnClick({R.id.iv_left, R.id.iv_set, R.id.txt_share, R.id.txt_prev, R.id.txt_next})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_set:
                startActivityForResult(new Intent(mContext, SettingActivity.class), 4096);
                break;
            case R.id.txt_share:
                // At least one mode must be checked; with commodities loaded but none present,
                // nothing happens and no prompt is shown.
                if (cb_allImage.isChecked()||cb_oneImage.isChecked()) {
                    if (commoditys.size() > 0) {
                        // Sharing needs exactly six images; any other count, or a null list, shows
                        // the image-error prompt instead.
                        if (commoditys.get(pos).getImg() != null&&commoditys.get(pos).getImg().size()==6) {
                            // Storage write permission is requested under code 17; the share
                            // continues only in the granted callback, and
                            // onRequestPermissionsResult forwards the result back to
                            // PermissionUtils.
                            PermissionUtils.requestPermissions(this, 17, new String[]{Manifest
                                    .permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.OnPermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    if (commoditys.size() > 0) {
                                        double dgMoney;
                                        if(!TextUtils.isEmpty(commoditys.get(pos).getDg_money())){
                                            dgMoney = Double.parseDouble(commoditys.get(pos).getDg_money());
                                        }else{
                                            dgMoney = 0;
                                        }
                                        // Shared price adds the markup to the displayed price; for
                                        // example, money "100", dg_money "5" and raise_price_d
                                        // 10.0 give 115.
                                        double money=Double.parseDouble(commoditys.get(pos).getMoney())+dgMoney+raise_price_d;

                                        ImageList.clear();
                                        String s = "";
                                        for (int i = 0; i < commoditys.get(pos).getImg().size(); i++) {
                                            // Each path gets the stored img_compress suffix
                                            // appended, so ImageList holds exactly the six
                                            // suffixed paths in order.
                                            s=commoditys.get(pos).getImg().get(i)+LoginUtil.getInfo("img_compress");
                                            ImageList.add(s);
                                        }

                                        // All-images mode shares the trimmed content plus the
                                        // price text and the cid through share; otherwise the six
                                        // images go to oneImageShare as one composed picture.
                                        if (cb_allImage.isChecked()) {
                                            share(commoditys.get(pos).getContent().trim()+" 热销价：¥"+StringUtils.formatDouble(money), ImageList, commoditys.get(pos).getCid());
                                        } else {
                                            if (ImageList.size() == 6) {
                                                oneImageShare(ImageList,commoditys.get(pos).getContent().trim());
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onPermissionDenied(String[] deniedPermissions) {
                                    Toast.makeText(ShareActivity.this, "权限不足", Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            ToastUtil.show(mContext, "所选商品图片出现异常，暂不能分享");
                        }
                    }
                } else {
                    ToastUtil.show(mContext, "请选择一种分享方式");
                }
                    break;
                case R.id.txt_prev:
                    // Already at the first item, so nothing changes; otherwise prev is highlighted
                    // while pos > 0 and next while pos < size - 1, e.g. size 3 moving to pos 1
                    // highlights both.
                    if (pos == 0) {
                        return;
                    }
                    --pos;
                    txtPrev.setSelected(!(pos == 0));
                    txtNext.setSelected(!(commoditys.size() - 1 == pos));
                    setGoodsInfo(pos);
                    break;
                case R.id.txt_next:
                    // Also returns when the list is empty, since pos 0 ≥ -1, so setGoodsInfo is
                    // never called with an invalid index here.
                    if (pos >= commoditys.size() - 1) {
                        return;
                    }
                    ++pos;
                    txtPrev.setSelected(!(pos == 0));
                    txtNext.setSelected(!(commoditys.size() - 1 == pos));
                    setGoodsInfo(pos);
                    break;
            }
        }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards results under the fixed code 17 and the storage permission, so PermissionUtils
        // can call the listener passed in the share branch.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.onRequestPermissionsResult(this,
                17, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},grantResults);
    }

    //长图分享
    public void oneImageShare(List<String> ImageList,String shopname) {
        // Inflates the long-image layout without a parent, fills it for the current commodity,
        // then measures and lays it out at the screen's width and height so the ScrollView has
        // real size before shareOneImage passes it on.
        LayoutInflater mInflater = (LayoutInflater) LayoutInflater.from(this);
        View view = mInflater.inflate(R.layout.layout_oneimg_share, null, false);
        initShareView(view,ImageList);
        //获取屏幕宽高
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        ImageUtils.layoutView(view, dm.widthPixels , dm.heightPixels);
        ScrollView tv = (ScrollView) view.findViewById(R.id.textView);
        shareOneImage(tv,shopname);
    }
    /**
     * Fills the long-image layout from commoditys at pos; it reads ImageList indices 0 to 5, so
     * the list must hold at least six paths. The price includes raise_price_d, unlike the one on
     * screen.
     */
    private void initShareView(View view,List<String> ImageList) {
        ((TextView) view.findViewById(R.id.txt_name)).setText(commoditys.get(pos).getB_name());
        ((TextView) view.findViewById(R.id.txt_shop_title)).setText(commoditys.get(pos).getTitle());
        ((TextView) view.findViewById(R.id.txt_content)).setText(commoditys.get(pos).getContent().trim());

        TextView oldPrice = (TextView) view.findViewById(R.id.txt_old_price);
        oldPrice.setText(commoditys.get(pos).getOld_money());
        // Strike-through marks the old price, and anti-aliasing is turned back on because setFlags
        // replaces the paint's existing flags.
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        oldPrice.getPaint().setAntiAlias(true);

        TextView price = (TextView) view.findViewById(R.id.txt_price);
        double dgMoney;
        if(!TextUtils.isEmpty(commoditys.get(pos).getDg_money())){
            dgMoney = Double.parseDouble(commoditys.get(pos).getDg_money());
        }else{
            dgMoney = 0;
        }

        double money=Double.parseDouble(commoditys.get(pos).getMoney())+dgMoney+raise_price_d;
        price.setText(StringUtils.formatDouble(money));


        TextView rule = (TextView) view.findViewById(R.id.txt_rule);
        StringBuffer str=new StringBuffer();
        // Joins every size's content with a trailing space, e.g. "S" and "M" give "S M " after the
        // size prefix.
        for (int i=0;i<commoditys.get(pos).getSize().size();i++){
            str.append(commoditys.get(pos).getSize().get(i).getContent()+" ");
        }

        rule.setText("尺码："+str.toString());

        ImageView Image1 = (ImageView) view.findViewById(R.id.image_1);
        ImageView Image2 = (ImageView) view.findViewById(R.id.image_2);
        ImageView Image3 = (ImageView) view.findViewById(R.id.image_3);
        ImageView Image4 = (ImageView) view.findViewById(R.id.image_4);
        ImageView Image5 = (ImageView) view.findViewById(R.id.image_5);
        ImageView Image6 = (ImageView) view.findViewById(R.id.image_6);
        // Picasso loads each slot in the background from the path built by AppConfig.getImagePath.
        Picasso.with(this).load(AppConfig.getImagePath(ImageList.get(0))).into(Image1);
        Picasso.with(this).load(AppConfig.getImagePath(ImageList.get(1))).into(Image2);
        Picasso.with(this).load(AppConfig.getImagePath(ImageList.get(2))).into(Image3);
        Picasso.with(this).load(AppConfig.getImagePath(ImageList.get(3))).into(Image4);
        Picasso.with(this).load(AppConfig.getImagePath(ImageList.get(4))).into(Image5);
        Picasso.with(this).load(AppConfig.getImagePath(ImageList.get(5))).into(Image6);
    }
    /**
     * Same join as in initShareView but trimmed, so sizes "S" and "M" give "S M".
     */
    private String getSpec(int pos){
        String spec="";
        for (int i=0;i<commoditys.get(pos).getSize().size();i++){
            spec=spec+commoditys.get(pos).getSize().get(i).getContent()+" ";
        }
        return spec.trim();
    }
    /**
     * Bottom-sheet chooser for the multi-image share. Each target first checks by package name
     * that its app is installed, then copies the text and hands text, images and cid to ShareUtil;
     * otherwise it shows an install prompt. The dialog is dismissed before any of this.
     */
    private void share(final String shopname,final List<String> ImageList, final String cid) {
        NiceDialog.init().setLayoutId(R.layout.pop_share).setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                holder.setOnClickListener(R.id.txt_wx, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        boolean flag = Tools.isWeixinAvilible(mContext, "com.tencent.mm");
                        if (flag) {
                            SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                            StringUtils.copyText(mContext, shopname);
                            // Constructing ShareUtil starts the share; the instance is not kept,
                            // and the loading message shown just before it is not dismissed in
                            // this class.
                            new ShareUtil(ShareActivity.this, SHARE_MEDIA.WEIXIN, shopname, ImageList, cid);
                        }else{
                            ToastUtil.show(mContext, "您还没有安装微信");
                        }
                    }
                });

                holder.setOnClickListener(R.id.txt_pyq, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        boolean flag = Tools.isWeixinAvilible(mContext, "com.tencent.mm");
                        if (flag) {
                            StringUtils.copyText(mContext, shopname);
                            // The moments target does not share at once: it opens showPopu, which
                            // offers the share and a clear of saved images.
                            showPopu(ImageList, shopname, cid);
                        }else{
                            ToastUtil.show(mContext, "您还没有安装微信");
                        }

                    }
                });

                holder.setOnClickListener(R.id.txt_qq, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        boolean flag = Tools.isWeixinAvilible(mContext, "com.tencent.mobileqq");
                        if (flag) {
                            SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                            StringUtils.copyText(mContext, shopname);
                            new ShareUtil(ShareActivity.this, SHARE_MEDIA.QQ, shopname, ImageList, cid);
                        }else{
                            ToastUtil.show(mContext, "您还没有安装QQ");
                        }
                    }
                });

                holder.setOnClickListener(R.id.txt_dt, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        boolean flag = Tools.isWeixinAvilible(mContext, "com.qzone");
                        if (flag) {
                            SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                            StringUtils.copyText(mContext, shopname);
                            new ShareUtil(ShareActivity.this, SHARE_MEDIA.QZONE, shopname, ImageList, cid);
                        }else{
                            ToastUtil.show(mContext, "您还没有安装QQ空间");
                        }
                    }
                });

                holder.setOnClickListener(R.id.txt_wb, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        boolean flag = Tools.isWeixinAvilible(mContext, "com.sina.weibo");
                        if (flag) {
                            SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                            StringUtils.copyText(mContext, shopname);
                            new ShareUtil(ShareActivity.this, SHARE_MEDIA.SINA, shopname, ImageList, cid);
                        }else{
                            ToastUtil.show(mContext, "您还没有安装微博");
                        }
                    }
                });

                holder.setOnClickListener(R.id.txt_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        })
                .setOutCancel(true)
                .setShowBottom(true)
                .show(getSupportFragmentManager());
    }
    /**
     * Same chooser as share, but each target hands the laid-out ScrollView from oneImageShare to
     * ShareOneImageUtil with an empty final argument; here moments shares at once with
     * WEIXIN_CIRCLE.
     */
    private void shareOneImage(final ScrollView tv, final String shopname) {
        NiceDialog.init().setLayoutId(R.layout.pop_share).setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                Intent shareIntent = new Intent();

                holder.setOnClickListener(R.id.txt_wx, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        boolean flag = Tools.isWeixinAvilible(mContext, "com.tencent.mm");
                        if (flag) {
                            SimpleHUD.showLoadingMessage(ShareActivity.this, "开始分享...", false);
                            StringUtils.copyText(mContext, shopname);
                            new ShareOneImageUtil(ShareActivity.this, SHARE_MEDIA.WEIXIN, tv, "");
                        }else{
                            ToastUtil.show(mContext, "您还没有安装微信");
                        }

                    }
                });

                holder.setOnClickListener(R.id.txt_pyq, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        boolean flag = Tools.isWeixinAvilible(mContext, "com.tencent.mm");
                        if (flag) {
                            StringUtils.copyText(mContext, shopname);
                            SimpleHUD.showLoadingMessage(ShareActivity.this, "开始分享...", false);
                            new ShareOneImageUtil(ShareActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, tv, "");
                        }else{
                            ToastUtil.show(mContext, "您还没有安装微信");
                        }

                    }
                });

                holder.setOnClickListener(R.id.txt_qq, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        boolean flag = Tools.isWeixinAvilible(mContext, "com.tencent.mobileqq");
                        if (flag) {
                            SimpleHUD.showLoadingMessage(ShareActivity.this, "开始分享...", false);
                            StringUtils.copyText(mContext, shopname);
                            new ShareOneImageUtil(ShareActivity.this, SHARE_MEDIA.QQ, tv, "");
                        }else{
                            ToastUtil.show(mContext, "您还没有安装QQ");
                        }
                    }
                });

                holder.setOnClickListener(R.id.txt_dt, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        boolean flag = Tools.isWeixinAvilible(mContext, "com.qzone");
                        if (flag) {
                            SimpleHUD.showLoadingMessage(ShareActivity.this, "开始分享...", false);
                            StringUtils.copyText(mContext, shopname);
                            new ShareOneImageUtil(ShareActivity.this, SHARE_MEDIA.QZONE, tv, "");
                        }else{
                            ToastUtil.show(mContext, "您还没有安装QQ空间");
                        }
                    }
                });

                holder.setOnClickListener(R.id.txt_wb, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    dialog.dismiss();
                    boolean flag = Tools.isWeixinAvilible(mContext, "com.sina.weibo");
                    if (flag) {
                        SimpleHUD.showLoadingMessage(ShareActivity.this, "开始分享...", false);
                        StringUtils.copyText(mContext, shopname);
                        new ShareOneImageUtil(ShareActivity.this, SHARE_MEDIA.SINA, tv, "");
                    }else{
                        ToastUtil.show(mContext, "您还没有安装微博");
                    }

                    }
                });

                holder.setOnClickListener(R.id.txt_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        })
                .setOutCancel(true)
                .setShowBottom(true)
                .show(getSupportFragmentManager());
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0x1000 is 4096, the code used to open SettingActivity; the markup saved under
        // raise_price is read back as both label and raise_price_d, with the label showing only
        // the integer part.
        if (requestCode == 0x1000) {
            if (new Double(LoginUtil.getInfo("raise_price")).intValue() == 0) {
                txtAddPrice.setText("+¥ 0.00");
                raise_price_d=0d;
            } else {
                txtAddPrice.setText("+¥ " + StringUtils.formatDouble(new Double(LoginUtil.getInfo("raise_price")).intValue()));
                raise_price_d = Double.parseDouble(LoginUtil.getInfo("raise_price"));
            }
        }
    }

    /**
     * Non-cancelable dialog from the moments target: one button shares to WEIXIN_CIRCLE with the
     * given images, one closes, and one deletes the saved share images without closing the dialog.
     */
    public void showPopu(final List<String> ImageList,String content,String cid) {

        NiceDialog.init()
                .setLayoutId(R.layout.layout_go_share_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog baseNiceDialog) {
                        holder.setOnClickListener(R.id.cancel_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                baseNiceDialog.dismiss();
                            }
                        });
                        //分享到朋友圈
                        holder.setOnClickListener(R.id.to_share_weixin, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                                new ShareUtil(ShareActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, content, ImageList, cid);
                                baseNiceDialog.dismiss();
                            }
                        });
                        //删除已保存的分享图片
                        holder.setOnClickListener(R.id.clear_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Clears the directory at ShareImageUtils.storePath, where the
                                // saved share images are kept.
                                DeleteImage(ShareImageUtils.storePath);
                            }
                        });


                    }
                })
                .setOutCancel(false)
                .show(getSupportFragmentManager());
    }
    /**
     * Does nothing when the path does not exist. Otherwise it collects the file paths first,
     * because the paths cannot be listed after deletion, then deletes the directory, removes each
     * path from the media library, reports success and dismisses the loading message.
     */
    private void DeleteImage(String path) {
        if (this != null) {
            Log.i("<<<", "onHostDestroy");
            if (FileUtils.fileIsExists(path)) {
                File newFile = new File(path);
                List<String> list = FileUtils.getpaths(newFile);
                if (!list.isEmpty()) {
                    Log.i("<<<","list"+list.get(0));
                }
                FileUtils.deleteDir(newFile);
                for (String s : list) {
                    MediaUtils.removeImageFromLib(this, s);
                }
                ToastUtil.show(mContext, "删除成功");
                SimpleHUD.dismiss();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The base teardown runs before the context reference is dropped, so it can still use
        // mContext.
        super.onDestroy();
        mContext=null;
    }
}
