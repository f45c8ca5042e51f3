/*
 * Shows one tab of a paged product list. The tab index from the arguments becomes mid, which is
 * sent with the list request and decides whether a header with a banner and a category grid is
 * built. initView sets up the list and the refresh callbacks, then initData sends four requests
 * through mHttpModeBase. Each request carries a code that returns as msg.what in handleMessage,
 * which parses the JSON reply and updates the list, banner, grid or activity button, or opens a
 * screen. page, list and adapter are shared by the refresh callbacks, setAdapter and
 * listLoadFailed.
 */
package com.dornevex.hdt.fragment.child;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.m7.imkfsdk.KfStartHelper;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.dornevex.hdt.R;
import com.dornevex.hdt.activity.BatchShareActivity;
import com.dornevex.hdt.activity.ShopActivity;
import com.dornevex.hdt.activity.SuperVipActivity;
import com.dornevex.hdt.activity.SuperVipSuccessActivity;
import com.dornevex.hdt.adapter.IndexRecyclerAdapter;
import com.dornevex.hdt.base.AppConfig;
import com.dornevex.hdt.base.BaseFragment;
import com.dornevex.hdt.bean.ClassifyBean;
import com.dornevex.hdt.bean.CommodityBean1;
import com.dornevex.hdt.bean.IndexBean;
import com.dornevex.hdt.bean.LiveBannerBean;
import com.dornevex.hdt.bean.MyBean;
import com.dornevex.hdt.bean.ShopsBean;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.recycleviewutil.BaseRecyclerAdapter;
import com.dornevex.hdt.recycleviewutil.BaseRecyclerHolder;
import com.dornevex.hdt.recycleviewutil.FullyGridLayoutManager;
import com.dornevex.hdt.recycleviewutil.RecyclerViewDivider;
import com.dornevex.hdt.util.FastJsonTools;
import com.dornevex.hdt.util.GlideImageLoader;
import com.dornevex.hdt.util.JumpUtils;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.ShareUtil;
import com.dornevex.hdt.util.ShowSharePopUtils;
import com.dornevex.hdt.util.StringUtils;
import com.dornevex.hdt.util.ToastUtil;
import com.dornevex.hdt.util.Tools;
import com.dornevex.hdt.util.UIUtil;
import com.dornevex.hdt.view.XRecyclerView;

import info.wangchen.simplehud.SimpleHUD;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Its layout comes from setContentViewById, and its views are filled by the binder before initView
 * uses them.
 */
public class LiveFragment extends BaseFragment {



    @BindView(R.id.simple_refresh)
    RefreshLayout mSimpleRefreshLayout;
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    private IndexRecyclerAdapter adapter;
    private LinearLayoutManager mLayoutManager;
    @BindView(R.id.nodata)
    TextView mNoData;
    /**
     * Stays 0 when the fragment has no arguments.
     */
    private int selectedIndex = 0;
    /**
     * The tab index as text, e.g. index 5 gives "5", which is the only value for which setHeader
     * builds a header.
     */
    private String mid;
    private List<IndexBean> list;
    /**
     * One-based page of the list request: reset to 1 on refresh, raised before a load-more request
     * and lowered again by listLoadFailed.
     */
    private int page = 1;
    private List<CommodityBean1> commoditys;
    @BindView(R.id.floatBtn)
    ImageView floatBtn;
    @BindView(R.id.activity_btn)
    ImageView mActivity_btn;
    private String act_url;


    Banner banner;
    /**
     * Starts empty and is replaced by each list reply that has slides, so banner clicks index the
     * latest slides.
     */
    private List<LiveBannerBean> bannersList = new ArrayList<>();
    /**
     * Header view for the list; it stays null unless mid is "5", and setAdapter passes it to the
     * adapter either way.
     */
    View view;
    RecyclerView header_recycler;
    BaseRecyclerAdapter<ClassifyBean> childAdapter;
    ShopsBean bean;

    @Override
    protected int setContentViewById() {
        return R.layout.fragment_live;
    }

    /**
     * Stores the index under "selectedIndex", the key initBundle reads back.
     */
    public static LiveFragment newInstance(int index) {
        LiveFragment fragment = new LiveFragment();
        Bundle args = new Bundle();
        args.putInt("selectedIndex", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        if (bundle != null) {
            selectedIndex = bundle.getInt("selectedIndex", 0);
        }
        // Set even with no bundle, so mid is never null when setHeader and the requests read it.
        mid = String.valueOf(selectedIndex);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView(View view) {
        list = new ArrayList<>();
        commoditys = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        // Nested scrolling is turned off so the list scrolls inside the refresh layout rather than
        // handing scroll to a parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(mLayoutManager);
        //添加分割线
        recyclerView.addItemDecoration(new RecyclerViewDivider(
                mContext, LinearLayoutManager.VERTICAL, 24, getResources().getColor(R.color.line)));
        setHeader();

        mSimpleRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page to 1 makes setAdapter clear the old items instead of appending to
                // them.
                page = 1;
                initData(page, false);
                // Ends the pull-down animation after a delay whether or not the reply has come; a
                // successful reply also calls finishRefresh.
                refreshLayout.finishRefresh(1000);
            }
        });
        mSimpleRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page goes up before the reply; if the reply fails, listLoadFailed steps it back,
                // e.g. a failed page 3 returns page to 2 so the next pull asks for 3 again.
                page++;
                initData(page, false);
            }
        });

        mSimpleRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSimpleRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
    }

    @Override
    protected void initData() {
        // The four requests are sent one after another without waiting; their replies may come
        // back in any order.
        check_new_user();
        initData(page, false);
        activity();
        initclassify();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("LiveFragment");
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LiveFragment");
    }

    /**
     * 获取商品列表一级
     *
     * @param page
     * @param isDlg 是否需要弹出dialog加载框
     */
    private void initData(int page, boolean isDlg) {
        // The reply is handled under code 257 and carries both the list items and the banner
        // slides.
        mHttpModeBase.xPost(257, UrlUtils.index_shops_new(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), mid, page, 6),
                isDlg);
    }

    //新人验证
    private void check_new_user() {
        mHttpModeBase.xPost(261, UrlUtils.check_new_user(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token")),
                false);
    }

    //判断活动是否开始
    private void activity() {
        mHttpModeBase.xPost(262, UrlUtils.activity(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid")),
                false);
    }

    //获取直播区分类
    private void initclassify() {
        // The reply, code 259, fills the category grid, which exists only when the header was
        // built.
        mHttpModeBase.xPost(259, UrlUtils.index_classify(),
                false);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Each case matches the code passed to xPost for a request; a status of 1 in the reply
        // means success.
        switch (msg.what) {
            case 256:
                String message = (String) msg.obj;
                ToastUtil.show(mContext, message);
                break;
            case 257:
                try {
                    JSONObject obj = new JSONObject((String) msg.obj);
                    if (obj.optInt("status") == 1) {
                        mSimpleRefreshLayout.finishRefresh();
                        JSONObject object = obj.optJSONObject("result");
                        // Items are used only when "list" is a non-empty JSON array; a Boolean, an
                        // empty string or an empty array counts as no data.
                        if (object.has("list") && !StringUtils.isEmpty(object.optString("list")) && !(object.opt("list") instanceof Boolean) && object.optJSONArray("list") != null && object.optJSONArray("list").length() > 0) {
                            List<IndexBean> person = FastJsonTools.getPersons(object.optString("list"), IndexBean.class);
                            // Stores the vip value of the first item of this page.
                            LoginUtil.setInfo("vip",person.get(0).getVip());
                            setAdapter(person);
                            mSimpleRefreshLayout.finishLoadMore(1000);
                        } else {
                            // With no items the footer shows that there is no more data, and the
                            // empty list still goes to setAdapter so page 1 is cleared and mNoData
                            // shown; the toast is only for later pages.
                            mSimpleRefreshLayout.finishLoadMoreWithNoMoreData();
                            setAdapter(new ArrayList<IndexBean>());
                            if (page != 1) {
                                ToastUtil.show(mContext, "暂无更多数据");
                            }
                        }

                        if (object.has("slide_show") && !StringUtils.isEmpty(object.optString("slide_show")) && !(object.opt("slide_show") instanceof Boolean) && object.optJSONArray("slide_show").length() > 0) {
                            bannersList = FastJsonTools.getPersons(object.optString("slide_show"), LiveBannerBean.class);
                            List<String> images = new ArrayList<>();
                            for (int i = 0; i < bannersList.size(); i++) {
                                images.add(bannersList.get(i).getSlide_img());
                            }
                            // banner is null for every tab other than "5", so slides are parsed
                            // there but shown nowhere.
                            if (banner != null) {
                                banner.update(images);
                            }
                        }

                    } else {
                        ToastUtil.show(mContext, obj.optString("message"));
                        // Steps page back, so a failed load-more request can be asked for again.
                        listLoadFailed();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listLoadFailed();
                }
                break;
            case 258:
                try {
                    JSONObject obj = new JSONObject((String) msg.obj);
                    if (obj.optInt("status") == 1) {
                        if (!StringUtils.isEmpty(obj.optString("result"))) {
                            // Reply to the customer-service button, code 258.
                            MyBean person = FastJsonTools.getPerson(obj.optString("result"), MyBean.class);
                            KfStartHelper kfStartHelper = new KfStartHelper(getActivity());
                            if (person != null) {
                                // Saves the user's head image URL under "ImageUrl" in the "image"
                                // preferences before the chat starts.
                                mContext.getSharedPreferences("image", Context.MODE_PRIVATE).edit().putString("ImageUrl", person.getUser().getHeadimgurl()).commit();
                                // A stored phone is checked first, then an email; with neither, no
                                // chat is started.
                                if (!StringUtils.isEmpty(LoginUtil.getInfo("phone"))) {
                                    kfStartHelper.initSdkChat("YOUR_KF_ACCESS_ID", person.getUser().getPhone(), LoginUtil.getInfo("userid"), "YOUR_KF_APP_ID");
                                } else if (!StringUtils.isEmpty(LoginUtil.getInfo("email"))) {
                                    kfStartHelper.initSdkChat("YOUR_KF_ACCESS_ID", LoginUtil.getInfo("email"), LoginUtil.getInfo("userid"), "YOUR_KF_APP_ID");
                                }
                            }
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
                        // Code 259: the parsed categories are added to what the grid already
                        // holds.
                        List<ClassifyBean> person = FastJsonTools.getPersons(obj.optString("result"), ClassifyBean.class);
                        if (childAdapter != null) {
                            childAdapter.addList(person);
                            childAdapter.notifyDataSetChanged();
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
                        JSONObject object = obj.optJSONObject("result");
                        // Code 260: raise_price is stored as text first, then parsed below.
                        LoginUtil.setInfo("raise_price", object.optString("raise_price"));
                        if (object.has("commodity") && !(object.opt("commodity") instanceof Boolean)) {
                            commoditys = FastJsonTools.getPersons(object.optString("commodity"), CommodityBean1.class);
                            if (commoditys.size() > 0) {//创建复制文案框
                                // The price is truncated to an int, e.g. "12.8" becomes 12; a
                                // value that is not a number, or an empty one, throws
                                // NumberFormatException, which the catch below handles.
                                new ShowSharePopUtils(commoditys, mContext, getChildFragmentManager(), getActivity(), new Double(object.optString("raise_price")).intValue());
                            }
                        }
                    } else {
                        ToastUtil.show(mContext, obj.optString("message"));
                    }
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case 262:
                try {
                    JSONObject obj = new JSONObject((String) msg.obj);
                    if (obj.optInt("status") == 1) {
                        JSONObject object = obj.optJSONObject("result");
                        // Code 262: act_status "0" hides the activity button; any other value, an
                        // empty one included, shows it.
                        String act_status = object.optString("act_status");
                        if (act_status.equals("0")) {
                            mActivity_btn.setVisibility(View.GONE);
                        } else {
                            mActivity_btn.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ToastUtil.show(mContext, obj.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 263://活动按钮
                try {
                    JSONObject obj = new JSONObject((String) msg.obj);
                    if (obj.optInt("status") == 1) {
                        JSONObject object = obj.optJSONObject("result");
                        act_url = object.optString("act_url");
                        String vip = object.optString("vip");
                        // Code 263: vip "0" opens SuperVipActivity; any other value, including a
                        // missing one, which optString returns as "", opens
                        // SuperVipSuccessActivity.
                        if (object.optString("vip").equals("0")) {
                            startActivity(new Intent(mContext, SuperVipActivity.class));
                        } else {
                            it = new Intent(mContext, SuperVipSuccessActivity.class);
                            startActivity(it);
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


    private void setHeader() {
        // Only the tab with mid "5" gets a header; for all others view, banner, header_recycler
        // and childAdapter stay null.
        if (mid.equals("5")) {
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_live_recycler_header, null);
            //绑定控件
            banner = view.findViewById(R.id.live_banner);
            //设置banner样式
            banner.setBannerAnimation(Transformer.Default);
            //设置图片加载器
            banner.setImageLoader(new GlideImageLoader());
            //设置自动轮播
            banner.isAutoPlay(true);
            //设置轮播时间
            banner.setDelayTime(3000);
            //设置指示器位置（当banner模式中有指示器时）
            banner.setIndicatorGravity(BannerConfig.RIGHT);
            //开始轮播
            banner.start();
            // position indexes bannersList, which the list reply refreshes together with the
            // banner images, so image and slide data line up.
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    //点击事件
                    new JumpUtils(getActivity(), bannersList.get(position).getJump_state(), bannersList.get(position).getJump_typecode(),
                            bannersList.get(position).getB_name(), bannersList.get(position).getCid(), bannersList.get(position).getBid(),
                            bannersList.get(position).getDetail_img(), bannersList.get(position).getDetail_title(),
                            bannersList.get(position).getType(), mid, bannersList.get(position).getSort(), bannersList.get(position).getDetail_title(),
                            bannersList.get(position).getVip(), bannersList.get(position).getJump_url(),
                            bannersList.get(position).getWidth(), bannersList.get(position).getHeight());
                }
            });

//          一级分类
            header_recycler = view.findViewById(R.id.recycler_view);
            header_recycler.setHasFixedSize(true);
            header_recycler.setNestedScrollingEnabled(false);
            // Four columns per row.
            header_recycler.setLayoutManager(new FullyGridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false));
//          为RecyclerView添加适配器
            childAdapter = new BaseRecyclerAdapter<ClassifyBean>(mContext, R.layout.layout_classify_recycler_item) {
                @Override
                public void convert(BaseRecyclerHolder holder, ClassifyBean item, int position, boolean isScrolling) {
                    ImageView img = (ImageView) holder.getView(R.id.item_image);
                    UIUtil.loadImg(LiveFragment.this.mContext, AppConfig.getImagePath(item.getLeftclass_img()), img, R.mipmap.logo_example);
                    holder.setText(R.id.item_text, item.getClass_name());
                }
            };
            header_recycler.setAdapter(childAdapter);
            // Opens ShopActivity for the tapped category, with classify_type "2", the category id
            // and bid "0".
            childAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView parent, View view, int position) {
                    it = new Intent(mContext, ShopActivity.class);
                    it.putExtra("classify_type", "2");
                    it.putExtra("classify_id", childAdapter.getList().get(position).getB_classid());
                    it.putExtra("title", childAdapter.getList().get(position).getClass_name());
                    it.putExtra("bid", "0");
                    startActivityForResult(it, 1);
                }
            });
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Ends the load-more animation and lowers page, but never below 1.
     */
    private void listLoadFailed() {
        mSimpleRefreshLayout.finishLoadMore();
        if (page > 1) {
            page--;
        }
    }


    //设置适配器
    private void setAdapter(List<IndexBean> listmember) {
        // Page 1 replaces the items; later pages append, e.g. 6 items then a second page of 6
        // makes 12.
        if (page == 1) {
            list.clear();
        }
        this.list.addAll(listmember);
        // mNoData is shown only when nothing has been loaded at all, not when a later page comes
        // back empty.
        if (list.size() == 0) {
            mNoData.setVisibility(View.VISIBLE);
        } else {
            mNoData.setVisibility(View.GONE);
        }
        // The adapter is built on the first reply and shares list with this fragment, so later
        // replies only need notifyDataSetChanged; the header is attached that one time.
        if (adapter == null) {
            adapter = new IndexRecyclerAdapter(mContext, list, mid);
            recyclerView.setAdapter(adapter);
            adapter.setHeaderView(view);
        } else {
            adapter.notifyDataSetChanged();
        }
        // The listener is set again on every reply; each callback gets the item position i, which
        // indexes list.
        adapter.setOnItemClickListener(new IndexRecyclerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view) {
            }

            @Override
            public void onBtn1Click(int i) {
                it = new Intent(mContext, ShopActivity.class);
                it.putExtra("title", list.get(i).getB_name());
                it.putExtra("bid", list.get(i).getBid());
                it.putExtra("cid", list.get(i).getCid());
                it.putExtra("mid", mid);
                startActivityForResult(it, 1);
            }

            @Override
            public void onBtn2Click(int i) {
                // Asks for the share text of the item; the reply, code 260, opens the copy popup,
                // and a loading dialog shows meanwhile.
                mHttpModeBase.xPost(260, UrlUtils.get_commodity_share(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), list.get(i).getBid(), list.get(i).getCid()),
                        true);
            }

            @Override
            public void onBtn3Click(int i) {
                //客服
                mHttpModeBase.xPost(258, UrlUtils.my(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid")),
                        true);
            }

            @Override
            public void onBtn4Click(int i) {
                it = new Intent(mContext, BatchShareActivity.class);
                it.putExtra("title", list.get(i).getB_name());
                it.putExtra("bid", list.get(i).getBid());
                it.putExtra("cid", list.get(i).getCid());
                it.putExtra("content", list.get(i).getB_detail());
                it.putExtra("Brandimage", list.get(i).getTitle_img());
                startActivityForResult(it, 1);
                // The item detail is copied to the clipboard as BatchShareActivity is started with
                // the same text.
                StringUtils.copyText(mContext, list.get(i).getB_detail());
            }

            @Override
            public void onBtn5Click(int i) {
                //图片跳转
                new JumpUtils(getActivity(), list.get(i).getJump_state(), list.get(i).getJump_typecode(),
                        list.get(i).getAd_b_name(), list.get(i).getAd_cid(), list.get(i).getAd_bid(),
                        list.get(i).getDetail_img(), list.get(i).getDetail_title(), list.get(i).getType(),
                        mid, "", list.get(i).getDetail_title(), list.get(i).getVip(),
                        list.get(i).getJump_url(), 0, 0);
            }
        });
    }


    @OnClick({R.id.floatBtn, R.id.activity_btn})
    @Override
    public void onClick(View view) {
        // Both buttons come here through the binder's listeners and are told apart by view id.
        switch (view.getId()) {
            case R.id.floatBtn:
                // Opens ShopActivity with no extras.
                startActivityForResult(new Intent(mContext, ShopActivity.class), 1);
                break;
            case R.id.activity_btn:
                // Same URL as activity(), but code 263, so the reply opens a VIP screen instead of
                // setting the button's visibility.
                mHttpModeBase.xPost(263, UrlUtils.activity(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid")),
                        false);
                break;
        }
    }

    private void share(String content, List<String> images, String cid) {
        // Shows a bottom dialog that closes on an outside tap; each target first closes the dialog
        // and checks that its app package is installed before sharing.
        NiceDialog.init()
                .setLayoutId(R.layout.pop_share)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.txt_wx, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (!Tools.isWeixinAvilible(mContext, "com.tencent.mm")) {
                                    ToastUtil.show(mContext, "您还没有安装微信");
                                    return;
                                }
                                // Shows a loading message and copies the text before ShareUtil
                                // starts, so the text stays on the clipboard after the share.
                                SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                                StringUtils.copyText(mContext, content);
                                new ShareUtil(getActivity(), SHARE_MEDIA.WEIXIN, content, images, cid);
                            }
                        });
                        holder.setOnClickListener(R.id.txt_pyq, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (!Tools.isWeixinAvilible(mContext, "com.tencent.mm")) {
                                    ToastUtil.show(mContext, "您还没有安装微信");
                                    return;
                                }
                                SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                                StringUtils.copyText(mContext, content);
                                new ShareUtil(getActivity(), SHARE_MEDIA.WEIXIN_CIRCLE, content, images, cid);

                            }
                        });
                        holder.setOnClickListener(R.id.txt_qq, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // The same install check serves QQ with the QQ package name.
                                if (!Tools.isWeixinAvilible(mContext, "com.tencent.mobileqq")) {
                                    ToastUtil.show(mContext, "您还没有安装QQ");
                                    return;
                                }
                                SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                                StringUtils.copyText(mContext, content);
                                new ShareUtil(getActivity(), SHARE_MEDIA.QQ, content, images, cid);

                            }
                        });
                        holder.setOnClickListener(R.id.txt_dt, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (!Tools.isWeixinAvilible(mContext, "com.qzone")) {
                                    ToastUtil.show(mContext, "您还没有安装QQ空间");
                                    return;
                                }
                                SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                                StringUtils.copyText(mContext, content);
                                new ShareUtil(getActivity(), SHARE_MEDIA.QZONE, content, images, cid);
                            }
                        });
                        holder.setOnClickListener(R.id.txt_wb, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (!Tools.isWeixinAvilible(mContext, "com.sina.weibo")) {
                                    ToastUtil.show(mContext, "您还没有安装微博");
                                    return;
                                }
                                SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                                StringUtils.copyText(mContext, content);
                                new ShareUtil(getActivity(), SHARE_MEDIA.SINA, content, images, cid);
                            }
                        });
                        holder.setOnClickListener(R.id.txt_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel only closes the dialog.
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setOutCancel(true)
                .setShowBottom(true)
                .show(getChildFragmentManager());
    }


}
