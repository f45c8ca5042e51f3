/*
 * Shows a paged list of goods for a brand, a category or another listing chosen from intent
 * extras, with either a notice/logo header or an image header. initView reads the extras, picks
 * the header and wires refresh and load-more to initData, which posts one of several listing
 * requests; requests go through mHttpModeBase.xPost with a message code, and handleMessage
 * dispatches each reply by that code. Listing replies feed setGoodsAdapter, which replaces or
 * extends the shared goods list and installs row callbacks that send cart, collect, share and
 * after-sale requests. A spec reply opens a bottom dialog in which two tag groups pick a
 * combination and a quantity before an add-to-cart request. Fields pos1, add_pos and add_child_pos
 * remember which row a pending request belongs to, so that its reply updates that row.
 */
package com.dornevex.hdt.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.m7.imkfsdk.KfStartHelper;
import com.m7.imkfsdk.utils.PermissionUtils;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.dornevex.hdt.Component.ShoppingcarComponent;
import com.dornevex.hdt.R;
import com.dornevex.hdt.adapter.NoticeRecyclerAdapter;
import com.dornevex.hdt.adapter.ShopRecyclerAdapter;
import com.dornevex.hdt.base.AppConfig;
import com.dornevex.hdt.base.BaseActivity;
import com.dornevex.hdt.bean.AddShopDataBean;
import com.dornevex.hdt.bean.AddShopsBean;
import com.dornevex.hdt.bean.AnswerBean;
import com.dornevex.hdt.bean.CommodityBean1;
import com.dornevex.hdt.bean.IndexBean;
import com.dornevex.hdt.bean.MyBean;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.util.FastJsonTools;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.PictureSelectUtil;
import com.dornevex.hdt.util.ShareManager;
import com.dornevex.hdt.util.ShowSharePopUtils;
import com.dornevex.hdt.util.StringUtils;
import com.dornevex.hdt.util.ToastUtil;
import com.dornevex.hdt.util.UIUtil;
import com.dornevex.hdt.view.DragImageView;
import com.dornevex.hdt.view.RoundAngleImageView;
import com.dornevex.hdt.view.XRecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopActivity extends BaseActivity {
    private static final String TAG = "<<<";

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.simple_refresh)
    RefreshLayout mSimpleRefreshLayout;
    @BindView(R.id.recycler_view_goods)
    XRecyclerView recyclerViewGoods;
    @BindView(R.id.iv_go_shoppingcar)
    ImageView mShoppingcar;
    @BindView(R.id.floatBtn)
    DragImageView mFloatBtn;
    private List<IndexBean> list;
    private List<CommodityBean1> goods;
    private NoticeRecyclerAdapter adapter;
    private ShopRecyclerAdapter adapterGoods;
    private View view;
    private TextView banner_name;
    /**
     * 1-based page of the listing: refresh resets it to 1, load-more raises it before the request,
     * and listLoadFailed lowers it again on failure so the next load-more asks for the same page.
     */
    private int page = 1;
    private String bid;
    private String cid;
    private String typecode;
    private String b_classid;
    private int pos = -1;
    /**
     * Goods index of the last collect tap, set in onScClick and read by the 260 and 261 replies;
     * -1 means no row is pending.
     */
    private int pos1 = -1;
    private BaseNiceDialog show;//添加商品弹窗
    String account = "";

    /**
     * posit is the quantity shown in the add-goods dialog and total_size is the stock of the
     * current selection; the minus and plus buttons keep posit between 1 and total_size, and it
     * becomes 0 when the stock is 0.
     */
    int posit = 1;
    int total_size = 1;
    /**
     * Selected indexes in the dialog's first and second tag groups; -1 means nothing is selected
     * in that group.
     */
    int colorPostion = -1;
    int sizePostion = -1;
    private List<String> ImageList;
    private RoundAngleImageView iv_icon;
    /**
     * True when the second group (isTagNull) or the first group (isColorTagNull) has no selected
     * tag; the groups' select listeners keep them current.
     */
    boolean isTagNull = true;
    boolean isColorTagNull = true;

    /**
     * Holds the image of the current selection for the picture preview that opens when the dialog
     * icon is tapped.
     */
    final List<String> mList = new ArrayList<String>();
    /**
     * Spec id of a complete selection in the dialog; while it is empty, the confirm button only
     * shows a toast.
     */
    String sid = "";
    private String classify_tye;
    private String classify_id;
    private List<CommodityBean1> commoditys;
    private ShareManager shareManager;
    private String sj_notice;
    LinearLayout llNotice;
    TextView txtNotice;
    SharedPreferences sp;
    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shop);
    }

    @Override
    public void initView() {
        // A bid of "0" takes the title from the "title" extra; for any other non-null bid, the
        // listing reply's b_name sets the title later in handleMessage.
        bid = getIntent().getStringExtra("bid");
        if (bid != null && bid.equals("0")) {
            txtTitle.setText(TextUtils.isEmpty(getIntent().getStringExtra("title"))?"":getIntent().getStringExtra("title"));
        }
        list = new ArrayList<>();
        goods = new ArrayList<>();
        ImageList = new ArrayList<>();
        commoditys = new ArrayList<>();
        shareManager = new ShareManager(mContext);
        cid = getIntent().getStringExtra("cid");
        // mid is declared near the end of the class and is passed into the shop_brand requests.
        mid = getIntent().getStringExtra("mid");
        typecode = getIntent().getStringExtra("typecode");
        b_classid = getIntent().getStringExtra("b_classid");
        classify_tye = getIntent().getStringExtra("classify_type");
        classify_id = getIntent().getStringExtra("classify_id");
        recyclerViewGoods.setHasFixedSize(true);
        recyclerViewGoods.setNestedScrollingEnabled(false);
        recyclerViewGoods.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        //设置是否有通知公告
        if (bid == null && typecode == null) {
            // With neither bid nor typecode the image header is used, otherwise the notice header.
            // Both are only inflated here; setGoodsAdapter attaches the header when it first
            // creates the adapter.
            setImageHeader();
        } else {
            setHeader();
        }
        mSimpleRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // Refresh restarts at page 1, so setGoodsAdapter clears goods before adding the
                // reply. finishRefresh(1000) closes the header after a delay even if no reply
                // comes; handleMessage also ends it when the reply arrives.
                page = 1;
                initData(page, false);
                refreshLayout.finishRefresh(1000);
            }
        });
        mSimpleRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the request; a failed reply lowers it again through
                // listLoadFailed.
                page++;
                initData(page, false);
            }
        });
        mSimpleRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSimpleRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));


        // The "isShopFrist" flag stays true until the guide is dismissed, so the guide appears on
        // each visit until then. Posting to mShoppingcar defers showGuideView until after initView
        // returns, so the highlighted cart view exists on screen first.
        sp = getSharedPreferences("data", MODE_PRIVATE);
        boolean isFirst = sp.getBoolean("isShopFrist", true);
        if (isFirst) {
            mShoppingcar.post(new Runnable() {
                @Override
                public void run() {
                    showGuideView();
                }
            });
        }
    }

    /**
     * 公告类目
     */
    private void setHeader() {
        // Builds the notice header: notice row, shop logo, banner name and a brand button. These
        // fields stay null on the image-header path, and handleMessage only touches llNotice and
        // txtNotice when bid is non-null, which always leads here.
        view = LayoutInflater.from(mContext).inflate(R.layout.ll_notice_header, null);
        //通告
        llNotice = view.findViewById(R.id.ll_notice);
        txtNotice = view.findViewById(R.id.txt_notice);
        iv_icon = (RoundAngleImageView) view.findViewById(R.id.iv_icon);
        banner_name = (TextView) view.findViewById(R.id.txt_banner_name);
        view.findViewById(R.id.txt_shop_band).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before the first listing arrives there is no goods.get(0) to take the brand_book
                // image from, so the tap does nothing.
                if (goods.isEmpty()) {
                    return;
                }
                Intent intent = new Intent(ShopActivity.this,BandAuthorizeActivity.class);
                intent.putExtra("image_url",goods.get(0).getBrand_book());
                startActivity(intent);
            }
        });
    }

    /**
     * 公告类目
     */
    private void setImageHeader() {
        // Image header used for the listing with no bid and no typecode; it has no banner name,
        // notice row or logo view.
        view = LayoutInflater.from(mContext).inflate(R.layout.shop_recycler_image_header, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.recycler_header_image);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

    }

    /**
     * The first load shows the loading dialog; refresh and load-more call the two-argument form
     * with false.
     */
    @Override
    public void initData() {
        initData(page, true);
    }

    /**
     * 加载商品数据
     *
     * @param page
     */
    private void initData(int page, boolean isShowDialog) {
        // All four requests use code 257, so one reply branch handles them. Checks run in order:
        // typecode "17" first, then classify_type "2", then a null bid for the plain commodity
        // list, and otherwise the brand list with type "1". Example: typecode null, classify_type
        // "2", bid "5" gives shop_brand with an empty bid and classify_id, so the bid is not sent.
        if (typecode != null && typecode.equals("17")) {
            mHttpModeBase.xPost(257, UrlUtils.specialshop_brand(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), page), isShowDialog);
        } else {
            if (classify_tye != null && classify_tye.equals("2")) {
                mHttpModeBase.xPost(257, UrlUtils.shop_brand(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), "", page, cid, mid, b_classid, "2", classify_id), isShowDialog);
            } else {
                if (bid == null) {
                    //热销商品
                    mHttpModeBase.xPost(257, UrlUtils.new_user_commodity(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), page), isShowDialog);
                } else {
                    mHttpModeBase.xPost(257, UrlUtils.shop_brand(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), bid, page, cid, mid, b_classid, "1", ""), isShowDialog);
                }
            }
        }
    }

    /**
     * Ends the load-more animation and undoes the page++ of a load-more. A failed page 3 leaves
     * page at 2, so the next load-more asks for 3 again; page 1 is never lowered.
     */
    private void listLoadFailed() {
        mSimpleRefreshLayout.finishLoadMore();
        if (page > 1) {
            page--;
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 257:  //请求商品
                // Ends the refresh animation for every 257 reply, whether it carries goods or not.
                mSimpleRefreshLayout.finishRefresh();
                try {
                    JSONObject json = new JSONObject((String) message.obj);
                    if (json.optInt("status") == 1) {
                        JSONObject result = json.optJSONObject("result");
                        // Stored in the account field; nothing else in this class reads it.
                        account = result.optString("account");// 业务员账号
                        // Only a real brand listing takes its title from b_name; bid "0" keeps the
                        // intent title set in initView.
                        if (bid != null && !bid.equals("0")) {
                            txtTitle.setText(result.optString("b_name"));
                        }
                        // the image header has no banner name view
                        if (banner_name != null) {
                            banner_name.setText(result.optString("b_name"));
                        }
                        // Only brand listings have the notice row. An empty or missing sj_notice
                        // hides it, so a stale notice from an earlier page does not stay visible.
                        if (bid != null) {
                            if (result.has("sj_notice") && !StringUtils.isEmpty(result.optString("sj_notice"))) {
                                llNotice.setVisibility(View.VISIBLE);
                                txtNotice.setText(result.optString("sj_notice"));

                            } else {
                                llNotice.setVisibility(View.GONE);
                            }
                        }
                        // The server may send false instead of an array, so the Boolean check runs
                        // before optJSONArray. The parsed notices go into list, which this class
                        // does not display.
                        if (result.has("notice") && !StringUtils.isEmpty(result.optString("notice"))) {
                            if (!(result.opt("notice") instanceof Boolean)) {
                                if (result.optJSONArray("notice").length() > 0) {
                                    list = FastJsonTools.getPersons(result.optString("notice"), IndexBean.class);
                                }
                            }
                        }
                        // Same Boolean and empty checks for commoditys. Each item's number is set
                        // to "1", the items go through setGoodsAdapter, and the break leaves the
                        // switch so the no-more-data path below is skipped.
                        if (result.has("commoditys") && !StringUtils.isEmpty(result.optString("commoditys"))) {
                            if (!(result.opt("commoditys") instanceof Boolean)) {
                                if (result.optJSONArray("commoditys").length() > 0) {
                                    List<CommodityBean1> list = FastJsonTools.getPersons(result.optString("commoditys"), CommodityBean1.class);
                                    for (int i = 0; i < list.size(); i++) {
                                        list.get(i).setNumber("1");
                                    }
                                    setGoodsAdapter(list);
                                    mSimpleRefreshLayout.finishLoadMore(1000);
                                    break;
                                }

                            }
                        }
                        // Reached when commoditys is missing, false or empty. It marks the end of
                        // the data, and the empty list still goes through setGoodsAdapter so that
                        // page 1 clears old goods and updates the float button. The toast appears
                        // only when paging past page 1.
                        mSimpleRefreshLayout.finishLoadMoreWithNoMoreData();
                        setGoodsAdapter(new ArrayList<CommodityBean1>());
                        if (page != 1) {
                            ToastUtil.show(mContext, "暂无更多数据");
                        }

                    } else {
                        // On a non-1 status the server message is shown and the page is rolled
                        // back as for a parse failure.
                        ToastUtil.show(mContext, json.optString("message"));
                        listLoadFailed();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listLoadFailed();
                }

                break;
            case 256:
                // Reply 256 carries only a message string; the load-more animation is ended and
                // the text is shown.
                mSimpleRefreshLayout.finishLoadMore();
                String message1 = (String) message.obj;
                ToastUtil.show(mContext, message1);
                break;
            case 258: //加入购物车取得规格
                try {
                    JSONObject json = new JSONObject((String) message.obj);
                    if (json.optInt("status") == 1) {

                        String result = json.optString("result");
                        AddShopsBean bean = FastJsonTools.getPerson(result, AddShopsBean.class);
                        if (bean != null) {
                            // A spec reply with no first and no second options cannot form a
                            // selection, so the dialog is not opened.
                            if (bean.getDefault().getFirst().size() == 0 && bean.getDefault().getSecond().size() == 0) {
                                ToastUtil.show(mContext, "暂不能加入购物车");
                            } else {
                                showAddGoods(bean);
                            }
                        }


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 260: //收藏
                try {
                    JSONObject json = new JSONObject((String) message.obj);
                    if (json.optInt("status") == 1) {
                        ToastUtil.show(mContext, "收藏成功");
                        // pos1 is a goods index; when the adapter has a header, its item positions
                        // are shifted by one, so goods index 3 is refreshed as item 4.
                        if (pos1 != -1) {
                            goods.get(pos1).setIs_shoucang("1");
                            goods.get(pos1).setC_id(json.optString("result"));
                            // The collect id from result is stored so that a later cancel tap can
                            // send it to delete_collect.
                            if (adapterGoods.getHeaderView() == null) {
                                adapterGoods.notifyItemChanged(pos1);
                            } else {
                                adapterGoods.notifyItemChanged(pos1 + 1);
                            }
                        }
                    } else {
                        ToastUtil.show(mContext, json.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 261: //取消收藏
                try {
                    JSONObject json = new JSONObject((String) message.obj);
                    if (json.optInt("status") == 1) {
                        ToastUtil.show(mContext, "取消收藏成功");
                        if (pos1 != -1) {
                            // c_id is reset to "0" together with the flag, so the next tap takes
                            // the add path in onScClick.
                            goods.get(pos1).setIs_shoucang("0");
                            goods.get(pos1).setC_id("0");
                            if (adapterGoods.getHeaderView() == null) {
                                adapterGoods.notifyItemChanged(pos1);
                            } else {
                                adapterGoods.notifyItemChanged(pos1 + 1);
                            }
                        }
                    } else {
                        ToastUtil.show(mContext, json.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 262:  //加入购物车
                try {
                    JSONObject json = new JSONObject((String) message.obj);
                    if (json.optInt("status") == 1) {
                        ToastUtil.show(mContext, "加入购物车成功");

                        // add_pos and add_child_pos are set by a list buy in onBuyClick; the
                        // dialog's confirm sets them to -1, so dialog adds leave the list alone.
                        // Each success lowers the size's stock by one, but the row is redrawn only
                        // when it reaches "0": "2" becomes "1" with no redraw, "1" becomes "0"
                        // with a redraw.
                        if (add_pos != -1 && add_child_pos != -1) {
                            if (StringUtils.toInt(goods.get(add_pos).getSize().get(add_child_pos).getNum(), 0) > 0) {
                                goods.get(add_pos).getSize().get(add_child_pos).setNum(StringUtils.toInt(goods.get(add_pos).getSize().get(add_child_pos).getNum(), 0) - 1 + "");
                                if (goods.get(add_pos).getSize().get(add_child_pos).getNum().equals("0")) {
                                    if (adapterGoods.getHeaderView() == null) {
                                        adapterGoods.notifyItemChanged(add_pos);
                                    } else {
                                        adapterGoods.notifyItemChanged(add_pos + 1);
                                    }
                                }
                            }
                        }
                    } else {
                        ToastUtil.show(mContext, json.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;


            case 263: //获取答题
                try {
                    JSONObject json = new JSONObject((String) message.obj);
                    if (json.optInt("status") == 1) {
                        // AppConfig.answers is static, so the parsed list is shared beyond this
                        // activity; an empty array clears it to null.
                        if (json.optJSONArray("result").length() > 0) {
                            AppConfig.answers = FastJsonTools.getPersons(json.optString("result"), AnswerBean.class);

                        } else {
                            AppConfig.answers = null;
                        }
                    } else {
                        ToastUtil.show(mContext, json.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            // Reply to the after-sale tap: the head image URL is stored in the "image"
            // preferences, then the chat SDK starts with the phone if one is stored, else with the
            // email, and does not start if neither is stored.
            case 264: //个人中心信息
                try {
                    JSONObject json = new JSONObject((String) message.obj);
                    if (json.optInt("status") == 1) {
                        String result = json.optString("result");
                        if (!StringUtils.isEmpty(result)) {
                            MyBean bean = FastJsonTools.getPerson(result, MyBean.class);
                            KfStartHelper kfStartHelper = new KfStartHelper(this);
                            if (bean != null) {
                                SharedPreferences sp = mContext.getSharedPreferences("image", Context.MODE_PRIVATE);
                                sp.edit().putString("ImageUrl", bean.getUser().getHeadimgurl()).commit();
                                if (!StringUtils.isEmpty(LoginUtil.getInfo("phone"))) {
                                    kfStartHelper.initSdkChat("YOUR_ACCESS_ID", bean.getUser().getPhone(), LoginUtil.getInfo("userid"), "YOUR_APP_ID");
                                } else {
                                    if (!StringUtils.isEmpty(LoginUtil.getInfo("email"))) {
                                        kfStartHelper.initSdkChat("YOUR_ACCESS_ID", LoginUtil.getInfo("email"), LoginUtil.getInfo("userid"), "YOUR_APP_ID");
                                    }
                                }
                            }
                        }
                    } else {
                        ToastUtil.show(mContext, json.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 265:
                try {
                    JSONObject json = new JSONObject((String) message.obj);
                    if (json.optInt("status") == 1) {
                        JSONObject result = json.optJSONObject("result");
                        if (result.has("commodity")) {
                            if (!(result.opt("commodity") instanceof Boolean)) {

                                // Share reply: commoditys is replaced, and the popup opens only
                                // for a non-empty list. raise_price goes through Double and is
                                // truncated, so "12.9" gives 12. A missing or non-numeric value
                                // throws NumberFormatException, which the shared catch handles.
                                commoditys = FastJsonTools.getPersons(result.optString("commodity"), CommodityBean1.class);
                                if(commoditys.size() > 0){
                                    new ShowSharePopUtils(commoditys, mContext, getSupportFragmentManager(), this, new Double(result.optString("raise_price")).intValue());
                                }
                            }

                        }
                    } else {
                        ToastUtil.show(mContext, json.optString("message"));
                    }
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
        }
        // Returns false for every message code.
        return false;
    }

    /**
     * 权限返回
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the grant results to PermissionUtils under request code 17 for write-storage
        // access.
        PermissionUtils.onRequestPermissionsResult(ShopActivity.this, 17, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, grantResults);
    }

    /**
     * Merges one listing page into goods and refreshes the list. Page 1 replaces the contents and
     * later pages append. Callers hand in the parsed page, or an empty list when none came back.
     */
    private void setGoodsAdapter(List<CommodityBean1> list) {
        if (page == 1) {
            goods.clear();
        }
        goods.addAll(list);

        // The vip result is overridden just below, since the classify_type check runs after it.
        if (goods.size() > 0 && bid != null && LoginUtil.getInfo("vip").equals("1")) {
            mFloatBtn.setVisibility(View.VISIBLE);

        } else {
            mFloatBtn.setVisibility(View.GONE);
        }
        // Runs after the vip check, so only classify_type and the goods decide what stays shown:
        // "2" hides the button, anything else shows it while goods are loaded.
        if (classify_tye != null && classify_tye.equals("2")) {
            mFloatBtn.setVisibility(View.GONE);

        } else if (goods.size() > 0) {
            mFloatBtn.setVisibility(View.VISIBLE);
        }
        // The adapter wraps the goods list itself, so later pages only need notifyDataSetChanged.
        // The header and the shop logo are set only on this first creation, with the logo taken
        // from the first good of a brand listing.
        if (adapterGoods == null) {

            adapterGoods = new ShopRecyclerAdapter(mContext, goods);
            recyclerViewGoods.setAdapter(adapterGoods);
            adapterGoods.setHeaderView(view);
            if (bid != null) {
                if (goods.size() > 0 && !StringUtils.isEmpty(goods.get(0).getLogo())) {
                    UIUtil.loadImg(mContext, AppConfig.getImagePath(goods.get(0).getLogo()), iv_icon, R.mipmap.logo_example);
                }
            }
        } else {
            adapterGoods.notifyDataSetChanged();
        }
        // The listener is replaced on every call. Its callbacks read goods at tap time, so a row
        // position always indexes the current list.
        adapterGoods.setOnItemClickListener(new ShopRecyclerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view) {
            }

            // Asks for the spec options of the tapped good; reply 258 opens the add-goods dialog.
            @Override
            public void onBtn1Click(int pos) {
                //加入购物车
                mHttpModeBase.xPost(258, UrlUtils.shop_specification(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), goods.get(pos).getCid()), true);

            }

            // Requests the profile; reply 264 stores the head image and starts the
            // customer-service chat.
            @Override
            public void onBtn2Click(int pos) {
                //售后
                //请求售后信息
                mHttpModeBase.xPost(264, UrlUtils.my(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid")), true);

            }

            // Requests share data for this good's bid and cid; reply 265 opens the share popup.
            @Override
            public void onBtn3Click(int pos) {
                mHttpModeBase.xPost(265, UrlUtils.get_commodity_share(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), goods.get(pos).getBid(), goods.get(pos).getCid()), true);
            }

            @Override
            public void onScClick(int pos) {
                // The row is saved before the request so the 260 or 261 reply can redraw it. "1"
                // means already collected, so the collect id is deleted; any other value adds a
                // collect of type 2.
                pos1 = pos;
                if (goods.get(pos).getIs_shoucang().equals("1")) {
                    mHttpModeBase.xPost(261, UrlUtils.delete_collect(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), goods.get(pos).getC_id()), true);
                } else {
                    mHttpModeBase.xPost(260, UrlUtils.add_collect(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), 2, goods.get(pos).getBid(), goods.get(pos).getCid()), true);
                }
            }

            @Override
            public void onBuyClick(int pos, int childPos, String size, String num) {

                // Row and size index are kept so a successful 262 reply can lower that size's
                // stock.
                add_pos = pos;
                add_child_pos = childPos;
                mHttpModeBase.xPost(262, UrlUtils.add_car(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), goods.get(pos).getCid(), size, goods.get(pos).getMoney(), num), true);


            }
        });
    }

    /**
     * 获取产品所有规格
     *
     * @param pos
     * @return
     */
    private String getSpec(int pos) {
        // Joins the contents of all of the good's sizes with spaces and trims the end, so contents
        // "S" and "M" give "S M"; a good with no sizes gives "".
        String size = "";
        for (int i = 0; i < goods.get(pos).getSize().size(); i++) {
            size = size + goods.get(pos).getSize().get(i).getContent() + " ";
        }
        return size.trim();
    }


    private void showAddGoods(AddShopsBean bean) {
        // The selection state lives in fields that outlast each dialog, so quantity, indexes and
        // sid are reset before a new one opens.
        colorPostion = -1;
        sizePostion = -1;
        posit = 1;
        sid = "";
        show = NiceDialog.init()
                .setLayoutId(R.layout.layout_add_goods_diolog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(final ViewHolder holder, final BaseNiceDialog dialog) {
                        first_name = bean.getDefault().getFirst_name();
                        second_name = bean.getDefault().getSecond_name();
                        TextView confirm_btn = (TextView) holder.getView(R.id.confirm_btn);//确认
                        ImageView iv_icon = (ImageView) holder.getView(R.id.iv_icon);//icon
                        StringUtils.loadImg(mContext, bean.getDefault().getImg(), iv_icon, R.color.text_dd);
                        TextView txt_prv = (TextView) holder.getView(R.id.text_prv);//减
                        TextView txt_next = (TextView) holder.getView(R.id.text_next);//加
                        TextView txt_size = (TextView) holder.getView(R.id.text_size);//size
                        TextView txt_moneg = (TextView) holder.getView(R.id.txt_moneg);//价钱
                        TextView txt_title = (TextView) holder.getView(R.id.txt_title);//title
                        ImageView ico_delet = (ImageView) holder.getView(R.id.ico_delet);
                        txt_title.setText(bean.getDefault().getTitle());
                        txt_moneg.setText(bean.getDefault().getMoney());
                        //库存数量
                        TextView txt_stock_number = (TextView) holder.getView(R.id.txt_stock_number);
                        txt_stock_number.setText("库存" + bean.getDefault().getAll_num() + "件");
                        // Quantity limits start from the total stock until a full combination
                        // supplies its own number.
                        total_size = bean.getDefault().getAll_num();
                        TextView txt_tips = (TextView) holder.getView(R.id.txt_tips);
                        if (StringUtils.isEmpty(second_name)) {
                            txt_tips.setText("请先选" + first_name + "  再加入购物车");
                        } else {
                            txt_tips.setText("请先选" + first_name + "/" + second_name + "  再加入购物车");
                        }
                        TagFlowLayout mflowLayout = (TagFlowLayout) holder.getView(R.id.flow_layout);
                        final TagFlowLayout mflowColorLayout = (TagFlowLayout) holder.getView(R.id.color_flow_layout);

                        LinearLayout ll_first = (LinearLayout) holder.getView(R.id.ll_first);
                        LinearLayout ll_second = (LinearLayout) holder.getView(R.id.ll_second);
                        // A group with no options is hidden, so the selection is made with the
                        // other group alone.
                        if (bean.getDefault().getFirst().size() == 0) {
                            ll_first.setVisibility(View.GONE);
                        }
                        if (bean.getDefault().getSecond().size() == 0) {
                            ll_second.setVisibility(View.GONE);
                        }

                        ico_delet.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        // First group adapter: tags with stock "0" get a grey text colour, and the
                        // loop below marks tags with an empty or "0" stock as unable.
                        final TagAdapter<AddShopDataBean> mAdapter_color = new TagAdapter<AddShopDataBean>(bean.getDefault().getFirst()) {
                            @Override
                            public View getView(FlowLayout parent, int position, AddShopDataBean data) {
                                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.textview_tag_item,
                                        parent, false);
                                tv.setText(data.getValue());
                                if ("0".equals(data.getNum())) {
                                    tv.setTextColor(mContext.getResources().getColor(R.color.text_e8));
                                }
                                tv.setSelected(true);
                                return tv;
                            }
                        };
                        mflowColorLayout.setAdapter(mAdapter_color);
                        // colors is kept as one instance and passed to setTagAdapter, which
                        // refills it in place whenever the first group's list changes.
                        Set<Integer> colors = new HashSet<>();
                        for (int i = 0; i < bean.getDefault().getFirst().size(); i++) {
                            if (StringUtils.isEmpty(bean.getDefault().getFirst().get(i).getNum()) || bean.getDefault().getFirst().get(i).getNum().equals("0")) {
                                colors.add(i);
                            }
                        }

                        mAdapter_color.setUnableList(colors);
                        final TagAdapter<AddShopDataBean> mAdapter_size = new TagAdapter<AddShopDataBean>(bean.getDefault().getSecond()) {
                            @Override
                            public View getView(FlowLayout parent, int position, AddShopDataBean data) {
                                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.textview_tag_item,
                                        parent, false);
                                tv.setText(data.getValue());
                                if ("0".equals(data.getNum())) {
                                    tv.setTextColor(mContext.getResources().getColor(R.color.text_e8));
                                }
                                tv.setSelected(true);
                                return tv;
                            }
                        };
                        mflowLayout.setAdapter(mAdapter_size);
                        Set<Integer> sizes = new HashSet<>();
                        for (int i = 0; i < bean.getDefault().getSecond().size(); i++) {
                            if (StringUtils.isEmpty(bean.getDefault().getSecond().get(i).getNum()) || bean.getDefault().getSecond().get(i).getNum().equals("0")) {
                                sizes.add(i);
                            }
                        }

                        mAdapter_size.setUnableList(sizes);

                        // A tap in the first group. When a second tag is also chosen, the pair is
                        // looked up as bean.getFirst().get(position).getData().get(sizePostion) to
                        // get price, stock, image and sid. When isColorTagNull is true, the first
                        // group is treated as cleared and the second group goes back to its
                        // default list.
                        mflowColorLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                            @Override
                            public boolean onTagClick(View view, final int position, FlowLayout parent) {
                                colorPostion = position;
                                if (sizePostion != -1) {
                                    txt_moneg.setText(bean.getFirst().get(position).getData().get(sizePostion).getMoney());
                                    txt_stock_number.setText("库存" + bean.getFirst().get(position).getData().get(sizePostion).getNum() + "件");
                                    total_size = Integer.valueOf(bean.getFirst().get(position).getData().get(sizePostion).getNum());
                                    // The quantity is capped at the new stock: posit 5 with stock
                                    // 3 becomes 3.
                                    if (posit > total_size) {
                                        posit = total_size;
                                        txt_size.setText(String.valueOf(posit));
                                    }
                                    if (isColorTagNull) {
                                        txt_tips.setText("请选择" + first_name);
                                        colorPostion = -1;
                                        setTagAdapter(mAdapter_size, bean.getDefault().getSecond(), sizes);
                                        mAdapter_size.setSelectedList();
                                        sid = "";
                                    } else {
                                        txt_tips.setText("已选“" + bean.getFirst().get(position).getData().get(sizePostion).getFirst() + "” “" + bean.getFirst().get(position).getData().get(sizePostion).getSecond() + "”");
                                        sid = bean.getFirst().get(position).getData().get(sizePostion).getSid();
                                    }

                                    StringUtils.loadImg(mContext, bean.getFirst().get(position).getData().get(sizePostion).getImg(), iv_icon, R.color.text_dd);
                                    mList.clear();
                                    mList.add(bean.getFirst().get(position).getData().get(sizePostion).getImg());

                                } else {
                                    // With no second tag chosen: a cleared first group resets
                                    // colorPostion. Otherwise an option that has combinations asks
                                    // for the second choice, while an option with an empty
                                    // combination list is complete and its own sid is used.
                                    if (isColorTagNull) {
                                        colorPostion = -1;
                                    } else {
                                        if (bean.getFirst().get(position).getData().size() != 0) {
                                            txt_tips.setText("请选择" + second_name);
                                            sid = "";
                                        } else {
                                            sid = bean.getFirst().get(position).getSid();
                                            txt_tips.setText("已选“" + bean.getFirst().get(position).getFirst() + "” “" + bean.getFirst().get(position).getSecond() + "”");
                                        }

                                        StringUtils.loadImg(mContext, bean.getFirst().get(position).getImg(), iv_icon, R.color.text_dd);
                                        mList.clear();
                                        mList.add(bean.getFirst().get(position).getImg());
                                    }


                                }
                                // While a first tag is chosen, the second group shows that
                                // option's combinations, so pairs without stock are disabled.
                                if (!isColorTagNull) {
                                    setTagAdapter(mAdapter_size, bean.getFirst().get(position).getData(), sizes);
                                }

                                if (sizePostion != -1) {
                                    mAdapter_size.setSelectedList(new int[]{sizePostion});
                                } else {
                                    mAdapter_size.setSelectedList();

                                }
                                // With both groups cleared, the tips, sid and both groups' default
                                // lists are restored.
                                if (sizePostion == -1 && colorPostion == -1) {
                                    if (StringUtils.isEmpty(second_name)) {
                                        txt_tips.setText("请先选" + first_name + "  再加入购物车");
                                    } else {
                                        txt_tips.setText("请先选" + first_name + "/" + second_name + "  再加入购物车");
                                    }
                                    sid = "";
                                    setTagAdapter(mAdapter_color, bean.getDefault().getFirst(), colors);
                                    mAdapter_color.setSelectedList();

                                    setTagAdapter(mAdapter_size, bean.getDefault().getSecond(), sizes);
                                    mAdapter_size.setSelectedList();

                                }

                                return false;

                            }
                        });
                        // Keeps isColorTagNull in line with whether the first group has any
                        // selected tag.
                        mflowColorLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                            @Override
                            public void onSelected(Set<Integer> selectPosSet) {
                                if (selectPosSet.size() == 0) {
                                    isColorTagNull = true;
                                } else {
                                    isColorTagNull = false;
                                }
                            }
                        });
                        //第二个
                        mflowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                            @Override
                            public boolean onTagClick(View view, final int position, FlowLayout parent) {
                                sizePostion = position;
                                if (colorPostion != -1) {
                                    txt_moneg.setText(bean.getSecond().get(position).getData().get(colorPostion).getMoney());
                                    txt_stock_number.setText("库存" + bean.getSecond().get(position).getData().get(colorPostion).getNum() + "件");
                                    total_size = Integer.valueOf(bean.getSecond().get(position).getData().get(colorPostion).getNum());
                                    if (posit > total_size) {
                                        posit = total_size;
                                        txt_size.setText(String.valueOf(posit));
                                    }
                                    if (isTagNull) {
                                        sid = "";
                                        txt_tips.setText("请选择" + second_name);
                                        sizePostion = -1;
                                        setTagAdapter(mAdapter_color, bean.getDefault().getFirst(), colors);
                                        mAdapter_color.setSelectedList();
                                    } else {
                                        txt_tips.setText("已选“" + bean.getSecond().get(position).getData().get(colorPostion).getFirst() + "” “" + bean.getSecond().get(position).getData().get(colorPostion).getSecond() + "”");
                                        sid = bean.getSecond().get(position).getData().get(colorPostion).getSid();
                                    }

                                    StringUtils.loadImg(mContext, bean.getSecond().get(position).getData().get(colorPostion).getImg(), iv_icon, R.color.text_dd);
                                    mList.clear();
                                    mList.add(bean.getSecond().get(position).getData().get(colorPostion).getImg());
                                } else {
                                    // With no first tag chosen, a cleared second group resets
                                    // sizePostion; otherwise the tip asks for the first choice and
                                    // sid stays empty.
                                    if (isTagNull) {
                                        sizePostion = -1;
                                    } else {
                                        txt_tips.setText("请选择" + first_name);
                                        sid = "";
                                    }

                                }
                                // While a second tag is chosen, the first group shows that
                                // option's combinations so that unavailable pairs are disabled.
                                if (!isTagNull) {
                                    setTagAdapter(mAdapter_color, bean.getSecond().get(position).getData(), colors);
                                }

                                if (colorPostion != -1) {
                                    mAdapter_color.setSelectedList(new int[]{colorPostion});
                                } else {
                                    mAdapter_color.setSelectedList();
                                }
                                if (sizePostion == -1 && colorPostion == -1) {
                                    sid = "";
                                    if (StringUtils.isEmpty(second_name)) {
                                        txt_tips.setText("请先选" + first_name + "  再加入购物车");
                                    } else {
                                        txt_tips.setText("请先选" + first_name + "/" + second_name + "  再加入购物车");
                                    }
                                    setTagAdapter(mAdapter_color, bean.getDefault().getFirst(), colors);
                                    mAdapter_color.setSelectedList();

                                    setTagAdapter(mAdapter_size, bean.getDefault().getSecond(), sizes);
                                    mAdapter_size.setSelectedList();

                                }
                                return false;

                            }
                        });
                        mflowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                            @Override
                            public void onSelected(Set<Integer> selectPosSet) {
                                if (selectPosSet.size() == 0) {
                                    isTagNull = true;
                                } else {
                                    isTagNull = false;
                                }
                            }
                        });
                        iv_icon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                PictureSelectUtil.show((Activity) mContext, 0, mList);
                            }
                        });
                        // With zero stock the quantity shows 0 and the minus button refuses to go
                        // lower.
                        if (total_size == 0) {
                            posit = 0;
                            txt_size.setText("0");
                        }
                        // The buttons' selected state shows whether a step is possible; plus is
                        // enabled only when stock exceeds 1.
                        txt_prv.setSelected(false);
                        txt_next.setSelected(total_size > 1);

                        //减操作
                        txt_prv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Minus stops at 1. Going from 2 to 1 deselects the minus button.
                                if (1 >= posit) {
                                    ToastUtil.show(mContext, "受不了了，已经不能减了");
                                    return;
                                }
                                posit--;
                                txt_prv.setSelected(!(1 == posit));
                                txt_next.setSelected(!(total_size == posit));
                                txt_size.setText(String.valueOf(posit));

                            }
                        });
                        //加操作
                        txt_next.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Plus stops at total_size, which follows the current selection.
                                if (posit >= total_size) {

                                    ToastUtil.show(mContext, "已达到库存上限");
                                    return;
                                }
                                posit++;
                                txt_prv.setSelected(!(1 == posit));
                                txt_next.setSelected(!(total_size == posit));
                                txt_size.setText(String.valueOf(posit));
                            }
                        });
                        confirm_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Only a complete selection with a sid is sent. add_pos and
                                // add_child_pos are set to -1 so reply 262 changes no list row,
                                // and the quantity is read from the shown text.
                                if (!StringUtils.isEmpty(sid)) {
                                    add_pos = -1;
                                    add_child_pos = -1;
                                    mHttpModeBase.xPost(262, UrlUtils.add_car(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), "", sid, "", txt_size.getText().toString()), true);

                                } else {
                                    ToastUtil.show(mContext, "请选择规格尺码");
                                }
                            }
                        });
                    }
                })

                .setOutCancel(true)
                .setShowBottom(true)
                .show(getSupportFragmentManager());


    }

    /**
     * Swaps the tag group's data, redraws it and refills the given disabled-index set in place, so
     * stocks "3", "0" and "" give {1, 2}. A null adapter or null set returns without any change.
     */
    public void setTagAdapter(TagAdapter<AddShopDataBean> mAdapter_size, List<AddShopDataBean> mlist, Set<Integer> sizes) {
        if (mAdapter_size == null || sizes == null) {
            return;
        }
        mAdapter_size.setList(mlist);
        mAdapter_size.notifyDataChanged();
        sizes.clear();
        for (int i = 0; i < mlist.size(); i++) {
            if (StringUtils.isEmpty(mlist.get(i).getNum()) || mlist.get(i).getNum().equals("0")) {
                sizes.add(i);
            }
        }

        mAdapter_size.setUnableList(sizes);

    }

    String mid;
    /**
     * Row and size index of the last list buy, read by the 262 reply; -1 means the add came from
     * the dialog.
     */
    private int add_pos = -1;
    private int add_child_pos = -1;
    private String first_name;
    private String second_name;

    /**
     * Back closes the activity. The cart icon sets result code 10 before closing. The float button
     * opens BatchShareActivity with the first good's content and logo; setGoodsAdapter shows that
     * button only when goods is non-empty.
     */
    @Override
    @OnClick({R.id.iv_left, R.id.iv_go_shoppingcar, R.id.floatBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_go_shoppingcar:
                setResult(10);
                finish();
                break;
            case R.id.floatBtn:
                mFloatBtn.isDrag();
                // The share screen opens only when isDrag() returns false.
                if (!mFloatBtn.isDrag()) {
                    it = new Intent(mContext, BatchShareActivity.class);
                    it.putExtra("title", getIntent().getStringExtra("title"));
                    it.putExtra("bid", bid);
                    it.putExtra("cid", cid);
                    it.putExtra("content", goods.get(0).getContent());
                    it.putExtra("Brandimage", goods.get(0).getLogo());
                    startActivityForResult(it, 1);
                }


                break;
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Dims the screen with alpha 150, highlights the cart icon and adds ShoppingcarComponent;
     * touches outside are not passed through. Dismissing the guide writes false to "isShopFrist",
     * so initView no longer shows it.
     */
    public void showGuideView() {
        GuideBuilder builder = new GuideBuilder();
        builder.setAlpha(150)
                .setHighTargetCorner(20)
                .setHighTargetPadding(-3)
                .setTargetViewId(R.id.iv_go_shoppingcar)
                .setHighTargetGraphStyle(1)
                //退出动画
                .setExitAnimationId(android.R.anim.fade_out)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }


            @Override
            public void onDismiss() {
                sp.edit().putBoolean("isShopFrist", false).commit();
            }
        });

        builder.addComponent(new ShoppingcarComponent());
        final Guide guide = builder.createGuide(mContext);
        guide.setShouldCheckLocInWindow(false);
        guide.show(this);

    }

}
