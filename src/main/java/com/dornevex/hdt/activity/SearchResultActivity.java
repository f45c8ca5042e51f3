/*
 * Shows a paged list of search results for a query passed in the launching intent, with an
 * optional brand filter, and lets the user favourite, share, contact service or add items to the
 * cart. Each action posts a request through mHttpModeBase.xPost with a numeric code, and
 * handleMessage dispatches each reply by that same code, so a request and its reply are linked
 * only through the what value. State shared between a tap and its later reply lives in fields:
 * page and bid for searching, pos1 for favourites, add_pos and add_child_pos for stock. The
 * add-to-cart dialog keeps its selection in colorPostion, sizePostion, sid, posit and total_size,
 * which are reset each time it opens.
 */
package com.dornevex.hdt.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.dornevex.hdt.R;
import com.dornevex.hdt.adapter.SearchBanderAdapter;
import com.dornevex.hdt.base.AppConfig;
import com.dornevex.hdt.base.BaseActivity;
import com.dornevex.hdt.bean.AddShopDataBean;
import com.dornevex.hdt.bean.AddShopsBean;
import com.dornevex.hdt.bean.AnswerBean;
import com.dornevex.hdt.bean.CommodityBean1;
import com.dornevex.hdt.bean.MyBean;
import com.dornevex.hdt.bean.SearchResultBean;
import com.dornevex.hdt.bean.SpecBean;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.recycleviewutil.BaseRecyclerAdapter;
import com.dornevex.hdt.recycleviewutil.BaseRecyclerHolder;
import com.dornevex.hdt.recycleviewutil.FullyLinearLayoutManager;
import com.dornevex.hdt.recycleviewutil.RecyclerViewDivider;
import com.dornevex.hdt.util.AnimationUtils;
import com.dornevex.hdt.util.FastJsonTools;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.PictureSelectUtil;
import com.dornevex.hdt.util.ShareUtil;
import com.dornevex.hdt.util.ShowSharePopUtils;
import com.dornevex.hdt.util.StringUtils;
import com.dornevex.hdt.util.ToastUtil;
import com.dornevex.hdt.util.Tools;
import com.dornevex.hdt.util.UIUtil;
import com.dornevex.hdt.view.RoundAngleImageView;
import com.dornevex.hdt.view.XRecyclerView;

import info.wangchen.simplehud.SimpleHUD;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Members used here but not declared, such as mContext and mHttpModeBase, come from BaseActivity;
 * the view fields are filled by the generated binder.
 */
public class SearchResultActivity extends BaseActivity {
    /**
     * Bound fields are package-private rather than private so the generated binder in the same
     * package can assign them directly.
     */
    @BindView(R.id.txt_title)
    TextView mTitel;
    @BindView(R.id.total_number)
    TextView mTotal_number;
    @BindView(R.id.simple_refresh)
    RefreshLayout mSimpleRefreshLayout;
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.txt_no_data)
    TextView mNodata;
    /**
     * Created by the first setGoodsAdapter call and only notified on later calls.
     */
    private SearchBanderAdapter adapterGoods;
    SearchResultBean bean;
    /**
     * Rows shown in the main list; replaced when a reply reports page 1 and appended to for later
     * pages.
     */
    private List<SearchResultBean.BrandAllBean> goods;
    /**
     * Brand entries from the latest successful search, shown in the brand filter dialog; cleared
     * and refilled on every such reply.
     */
    List<SearchResultBean.ShopAllBean> mList = new ArrayList<>();
    /**
     * Search text sent unchanged with every search request.
     */
    private String content;
    /**
     * sid of the chosen brand filter; the empty string means all brands.
     */
    private String bid = "";
    private int selPos = 0;
    /**
     * Page last requested; starts at 1, goes up on load-more and is rolled back by listLoadFailed.
     */
    private int page = 1;
    private int pos = -1;
    /**
     * Row index of the last favourite tap, read when the 260 or 261 reply arrives; -1 before any
     * tap.
     */
    private int pos1 = -1;
    /**
     * Row index and size index of the last buy tap in the list; the 262 reply uses both to lower
     * that size's stock. The dialog sets both to -1 so its own requests leave rows untouched.
     */
    private int add_pos = -1;
    private int add_child_pos = -1;//购物车点击的子标签
    /**
     * Quantity chosen in the add-to-cart dialog, kept between 1 and total_size by the step
     * buttons, or 0 when stock is zero.
     */
    int posit = 1;
    /**
     * Stock limit for the current dialog selection, taken from the default spec or from the chosen
     * combination.
     */
    int total_size = 1;
    /**
     * Index of the tapped tag in the first and in the second tag group of the dialog; -1 means no
     * index is held.
     */
    int colorPostion = -1;
    int sizePostion = -1;
    /**
     * Whether the second and the first tag group currently have no selected tag, as reported by
     * their OnSelectListeners.
     */
    boolean isTagNull = true;
    boolean isColorTagNull = true;
    /**
     * Images for the picture viewer; cleared and refilled with the one image of the current
     * selection each time a selection sets the preview.
     */
    final List<String> mImageList = new ArrayList<>();
    /**
     * Spec id of a complete selection; the confirm button sends the cart request only while it is
     * non-empty.
     */
    String sid = "";

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_result);
    }

    @Override
    public void initView() {
        // The search text comes from the launching intent's "content" extra.
        mTitel.setText("搜索结果");
        content = getIntent().getStringExtra("content");
        initTab();
    }

    /**
     * Must run before any search reply reaches handleMessage, because setGoodsAdapter appends to
     * goods and the reply path reads the refresh layout.
     */
    private void initTab() {
        goods = new ArrayList<>();
        commoditys = new ArrayList<>();
        lsJson = new ArrayList<>();
        // Fixed size and disabled nested scrolling leave scrolling to the refresh layout that
        // wraps the list.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        mSimpleRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts from page 1 and keeps the current brand filter. The
                // header is told to close after 1000 ms whatever the reply.
                page = 1;
                search(content, bid, page);
                refreshlayout.finishRefresh(1000);
            }
        });
        mSimpleRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request. It is rolled back if the server refuses
                // the request or sends no result.
                page++;
                search(content, bid, page);
            }
        });
        mSimpleRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSimpleRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
    }

    @Override
    public void initData() {
        // First search asks for page 1 with an empty bid, that is, all brands.
        search(content, bid, page);
    }

    /**
     * Every search uses request code 258, so one handleMessage case serves first load, refresh,
     * load-more and brand changes alike; user id and token come from LoginUtil.
     */
    public void search(String s, String bid, int page) {
        mHttpModeBase.xPost(258, UrlUtils.search(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), s, bid, page), true);
    }

    /**
     * Merges one page of rows into goods: page 1 replaces the list, later pages append. The page
     * number is the server's pagenum, not the local page. Example: pagenum 1 with 10 rows leaves
     * 10, then pagenum 2 with 5 rows gives 15. The no-data text shows only when the merged list is
     * empty.
     */
    private void setGoodsAdapter(List<SearchResultBean.BrandAllBean> result, int pageNum) {
        if (pageNum == 1) {
            goods.clear();
        }
        goods.addAll(result);
        if (goods.size() == 0) {
            mNodata.setVisibility(View.VISIBLE);
        } else {
            mNodata.setVisibility(View.GONE);
        }
        if (adapterGoods == null) {
            adapterGoods = new SearchBanderAdapter(mContext, goods);
            recyclerView.setAdapter(adapterGoods);
        } else {
            adapterGoods.notifyDataSetChanged();
        }
        // The listener is set again on every merge; the positions it receives index into goods.
        adapterGoods.setOnItemClickListener(new SearchBanderAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onBtn1Click(int position) {
                // Requests spec data for the row's cid; the 259 reply opens the add-to-cart
                // dialog.
                mHttpModeBase.xPost(259, UrlUtils.shop_specification(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), goods.get(position).getCid()), true);

            }

            @Override
            public void onBtn2Click(int position) {
                // Requests the user profile; the 264 reply uses it to start the service chat.
                mHttpModeBase.xPost(264, UrlUtils.my(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid")), true);

            }

            @Override
            public void onBtn3Click(int position) {
                // Requests share data for the row's bid and cid; the 265 reply opens the share
                // popup.
                mHttpModeBase.xPost(265, UrlUtils.get_commodity_share(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), goods.get(position).getBid(), goods.get(position).getCid()), true);

            }

            @Override
            public void onScClick(int position) {
                // Remembers the row for the reply. is_shoucang "1" means already favourited, so
                // the tap removes it by c_id; otherwise it adds one with type 2 and the row's bid
                // and cid.
                pos1 = position;
                if (goods.get(position).getIs_shoucang().equals("1")) {
                    mHttpModeBase.xPost(261, UrlUtils.delete_collect(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), goods.get(position).getC_id()), true);

                } else {
                    mHttpModeBase.xPost(260, UrlUtils.add_collect(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), 2, goods.get(position).getBid(), goods.get(position).getCid()), true);

                }
            }

            @Override
            public void onBuyClick(int position, int child_position, String id, String num) {
                // Both indexes are stored for the 262 reply. The request sends the row's cid and
                // money with the id and num passed in by the adapter.
                add_pos = position;
                add_child_pos = child_position;
                mHttpModeBase.xPost(262, UrlUtils.add_car(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), goods.get(position).getCid(), id, goods.get(position).getMoney(), num), true);

            }
        });
    }

    /**
     * The brand dialog opens only when the last successful search reported at least one brand;
     * count_shop is 0 before any reply, so an early tap only shows a toast.
     */
    @OnClick({R.id.iv_left, R.id.search_select_btn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.search_select_btn:
                if (count_shop == 0) {
                    ToastUtil.show(this,"暂无品牌可选");
                }else{
                    initDialog();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Bottom sheet listing mList, fixed at height 460. Choosing a brand stores its sid as bid and
     * searches page 1 with it, while the all-brands row clears bid. Because the filter lives in
     * bid, later refresh and load-more keep it.
     */
    private void initDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.search_business_fragment)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycler_view);
                        LinearLayoutManager layoutManager = new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setNestedScrollingEnabled(false);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.line)));
                        // Rows bind from mList by position. A non-empty type1 or type2 shows its
                        // label icon through switchType; an empty one hides it.
                        BaseRecyclerAdapter<SearchResultBean.ShopAllBean> adapter = new BaseRecyclerAdapter<SearchResultBean.ShopAllBean>(mContext, mList, R.layout.search_business_recycler_item) {
                            @Override
                            public void convert(BaseRecyclerHolder holder, SearchResultBean.ShopAllBean item, int position, boolean isScrolling) {
                                holder.setText(R.id.business_recycler_item_name, mList.get(position).getShop_name());
                                RoundAngleImageView iv_icon = holder.getView(R.id.iv_icon);
                                UIUtil.loadImg(mContext, AppConfig.getImagePath(mList.get(position).getHeadimgurl()), iv_icon, R.mipmap.logo_example);
                                ImageView iv_label = holder.getView(R.id.iv_label);
                                ImageView iv_label2 = holder.getView(R.id.iv_label2);
                                if (!StringUtils.isEmpty(mList.get(position).getType1())) {
                                    iv_label.setVisibility(View.VISIBLE);
                                    iv_label.setVisibility(View.VISIBLE);

                                    switchType(mList.get(position).getType1(), iv_label);

                                } else {
                                    iv_label.setVisibility(View.GONE);
                                    // Rows are recycled, and an earlier row may have started the
                                    // heart animation on this view, so a hidden label also has its
                                    // animation cleared.
                                    AnimationUtils.clearAnimation(iv_label);
                                }
                                if (!StringUtils.isEmpty(mList.get(position).getType2())) {
                                    iv_label2.setVisibility(View.VISIBLE);
                                    switchType(mList.get(position).getType2(), iv_label2);
                                } else {
                                    iv_label2.setVisibility(View.GONE);
                                    AnimationUtils.clearAnimation(iv_label2);
                                }
                            }
                        };

                        recyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(RecyclerView parent, View view, int position) {
                                dialog.dismiss();
                                // The field and the request both get the chosen sid, so page 1 of
                                // the new filter replaces the list.
                                bid = mList.get(position).getSid();
                                page = 1;
                                search(content, mList.get(position).getSid(), 1);
                            }
                        });
                        holder.setOnClickListener(R.id.all_brand_linear, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // An empty bid removes the filter for this and every later request
                                // until a brand is picked again.
                                bid = "";
                                page = 1;
                                search(content, "", 1);
                            }
                        });
                        holder.setOnClickListener(R.id.close_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();

                            }
                        });

                    }
                }).setHeight(460)
                .setShowBottom(true)
                .setOutCancel(true)
                .show(getSupportFragmentManager());

    }

    /**
     * Closes the load-more footer and undoes the increment made in onLoadMore, so the next attempt
     * asks for the same page; page never goes below 1. Example: a failed load of page 3 sets page
     * back to 2, while a failure on page 1 leaves it at 1.
     */
    private void listLoadFailed() {
        mSimpleRefreshLayout.finishLoadMore();
        if (page > 1) {
            page--;
        }
    }

    /**
     * Each case parses msg.obj as JSON and treats status 1 as success. JSON and number-format
     * errors are caught and printed, so a bad reply stops at the failing step and leaves later
     * steps undone. The method returns false in every case.
     */
    @Override
    public boolean handleMessage(Message msg) {
        try {
            JSONObject jsonObject;
            switch (msg.what) {
                case 256:
                    // Code 256 carries a plain message string, shown as a toast.
                    ToastUtil.show(mContext, (String) msg.obj);
                    break;
                case 258:
                    jsonObject = new JSONObject((String) msg.obj);
                    // On success the refresh header closes first, whether or not the result holds
                    // data.
                    if (jsonObject.optInt("status") == 1) {
                        mSimpleRefreshLayout.finishRefresh();
                        // A result that is missing, empty or a JSON boolean counts as no data and
                        // goes through the same rollback as a failed load.
                        if (jsonObject.has("result") && !StringUtils.isEmpty(jsonObject.optString("result")) && !(jsonObject.opt("result") instanceof Boolean)) {
                            mSimpleRefreshLayout.finishLoadMore(1000);
                            SearchResultBean bean = FastJsonTools.getPerson(jsonObject.optString("result"), SearchResultBean.class);
                            // Brand count, brand label and mList are replaced on every reply,
                            // including load-more pages.
                            count_shop = bean.getShop_all().size();
                            mTotal_number.setText("品牌（" + count_shop + "）");
                            mList.clear();
                            mList.addAll(bean.getShop_all());
                            int pagenum = bean.getPagenum();
                            // For a non-empty page, each row's number field is set to "1" before
                            // the merge.
                            if (bean.getBrand_all().size() != 0) {
                                lsJson = bean.getBrand_all();
                                for (int i = 0; i < lsJson.size(); i++) {
                                    lsJson.get(i).setNumber("1");

                                }
                                setGoodsAdapter(lsJson, pagenum);
                            } else {
                                // An empty page marks the end: the footer stops offering
                                // load-more. The merge still runs with an empty list, so a reply
                                // with pagenum 1 clears the list and shows the no-data text. The
                                // toast appears only when the local page is past the first.
                                mSimpleRefreshLayout.finishLoadMoreWithNoMoreData();
                                setGoodsAdapter(new ArrayList<SearchResultBean.BrandAllBean>(), pagenum);
                                if (page != 1) {
                                    ToastUtil.show(mContext, "暂无更多数据");
                                }
                            }
                        } else {
                            listLoadFailed();
                        }
                    } else {
                        listLoadFailed();
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                    break;
                case 259:

                    jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        // A result with no default spec cannot be added and only shows a toast. A
                        // null bean does nothing.
                        AddShopsBean bean = FastJsonTools.getPerson(jsonObject.optString("result"), AddShopsBean.class);
                        if (null != bean) {
                            if (null != bean.getDefault()) {
                                showAddGoods(bean);
                            } else {
                                ToastUtil.show(mContext, "暂不能加入购物车");
                            }
                        }
                    }
                    break;
                case 260:
                    jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        ToastUtil.show(mContext, "收藏成功");
                        // On success the row is marked favourite and keeps the returned result as
                        // c_id, which a later removal sends.
                        if (pos1 != -1) {
                            goods.get(pos1).setIs_shoucang("1");
                            goods.get(pos1).setC_id(jsonObject.optString("result"));
                            adapterGoods.notifyItemChanged(pos1);
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                    break;
                case 261:
                    jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        ToastUtil.show(mContext, "取消收藏成功");
                        if (pos1 != -1) {
                            // A successful removal resets the row to not favourited, with c_id
                            // "0".
                            goods.get(pos1).setIs_shoucang("0");
                            goods.get(pos1).setC_id("0");
                            adapterGoods.notifyItemChanged(pos1);
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                    break;
                case 262:
                    jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        ToastUtil.show(mContext, "加入购物车成功");
                        // Only list buy taps set both indexes. The size's num is parsed with
                        // default 0 and, if above 0, lowered by one; for example "2" becomes "1".
                        // The row is redrawn only when the count reaches "0".
                        if (add_pos != -1 && add_child_pos != -1) {
                            if (StringUtils.toInt(goods.get(add_pos).getSize().get(add_child_pos).getNum(), 0) > 0) {
                                goods.get(add_pos).getSize().get(add_child_pos).setNum(String.valueOf(StringUtils.toInt(goods.get(add_pos).getSize().get(add_child_pos).getNum(), 0) - 1));
                                if (goods.get(add_pos).getSize().get(add_child_pos).getNum().equals("0")) {
                                    adapterGoods.notifyItemChanged(add_pos);
                                }
                            }
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                    break;

                case 263:
                    jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        if (jsonObject.optJSONArray("result").length() > 0) {
                            // A non-empty result array replaces the shared AppConfig.answers; an
                            // empty one sets it to null.
                            AppConfig.answers = FastJsonTools.getPersons(jsonObject.optString("result"), AnswerBean.class);
                        } else {
                            AppConfig.answers = null;
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                    break;
                case 264:
                    jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        if (!StringUtils.isEmpty(jsonObject.optString("result"))) {
                            MyBean myBean = FastJsonTools.getPerson(jsonObject.optString("result"), MyBean.class);
                            KfStartHelper kfStartHelper = new KfStartHelper(this);
                            if (null != myBean) {
                                // Stores the user's avatar URL under "ImageUrl" in the private
                                // "image" preferences; commit writes synchronously.
                                SharedPreferences preferences = mContext.getSharedPreferences("image", Context.MODE_PRIVATE);
                                preferences.edit().putString("ImageUrl", myBean.getUser().getHeadimgurl()).commit();

                                // The chat starts with the profile phone when a phone was stored
                                // by LoginUtil, otherwise with the stored email. With neither
                                // stored, no chat starts.
                                if (!StringUtils.isEmpty(LoginUtil.getInfo("phone"))) {
                                    kfStartHelper.initSdkChat("YOUR_ACCESS_ID", myBean.getUser().getPhone(), LoginUtil.getInfo("userid"), "YOUR_SERVICE_ID");
                                } else if (!StringUtils.isEmpty(LoginUtil.getInfo("email"))) {
                                    kfStartHelper.initSdkChat("YOUR_ACCESS_ID", LoginUtil.getInfo("email"), LoginUtil.getInfo("userid"), "YOUR_SERVICE_ID");
                                }
                            }
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                    break;
                case 265:
                    jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        JSONObject result = jsonObject.optJSONObject("result");
                        // An absent or boolean commodity value means there is nothing to share.
                        // raise_price is parsed as a decimal and truncated toward zero, so "12.8"
                        // gives 12. A non-numeric value throws NumberFormatException, which the
                        // catch below handles.
                        if (result.has("commodity") && !(result.opt("commodity") instanceof Boolean)) {
                            commoditys = FastJsonTools.getPersons(result.optString("commodity"), CommodityBean1.class);
                            if (commoditys.size() > 0) {
                                new ShowSharePopUtils(commoditys, mContext, getSupportFragmentManager(), this, new Double(result.optString("raise_price"))
                                        .intValue());
                            }
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                    break;
                default:
                    break;
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Joins the content of every size of a row with single spaces and trims the ends; contents "S"
     * and "M" give "S M", and a row with no sizes gives "".
     */
    private String getSpec(int position) {
        String spec = "";
        for (int i = 0; i < goods.get(position).getSize().size(); i++) {
            spec = spec + goods.get(position).getSize().get(i).getContent() + " ";
        }
        return spec.trim();
    }

    /**
     * Bottom sheet with one button per share channel. Each button dismisses the sheet, then checks
     * its channel's app package through Tools.isWeixinAvilible. On true it shows a loading HUD,
     * passes s to StringUtils.copyText and hands s, headimg and cid to ShareUtil with that
     * channel's SHARE_MEDIA value; on false it only shows a toast.
     */
    private void share(final String s, final List<String> headimg, final String cid) {
        NiceDialog.init()
                .setLayoutId(R.layout.pop_share)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.txt_wx, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                if (!Tools.isWeixinAvilible(mContext, "com.tencent.mm")) {
                                    ToastUtil.show(mContext, "您还没有安装微信");
                                } else {
                                    SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                                    StringUtils.copyText(mContext, s);
                                    new ShareUtil((BaseActivity) mContext, SHARE_MEDIA.WEIXIN, s, headimg, cid);
                                }
                            }
                        });
                        holder.setOnClickListener(R.id.txt_pyq, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                if (!Tools.isWeixinAvilible(mContext, "com.tencent.mm")) {
                                    ToastUtil.show(mContext, "您还没有安装微信");
                                } else {
                                    SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                                    StringUtils.copyText(mContext, s);
                                    new ShareUtil((BaseActivity) mContext, SHARE_MEDIA.WEIXIN_CIRCLE, s, headimg, cid);
                                }
                            }
                        });
                        holder.setOnClickListener(R.id.txt_qq, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                // Same steps as the buttons above, with this channel's package
                                // name and SHARE_MEDIA value.
                                if (!Tools.isWeixinAvilible(mContext, "com.tencent.mobileqq")) {
                                    ToastUtil.show(mContext, "您还没有安装QQ");
                                } else {
                                    SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                                    StringUtils.copyText(mContext, s);
                                    new ShareUtil((BaseActivity) mContext, SHARE_MEDIA.QQ, s, headimg, cid);
                                }
                            }
                        });
                        holder.setOnClickListener(R.id.txt_dt, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                if (!Tools.isWeixinAvilible(mContext, "com.qzone")) {
                                    ToastUtil.show(mContext, "您还没有安装QQ空间");
                                } else {
                                    SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                                    StringUtils.copyText(mContext, s);
                                    new ShareUtil((BaseActivity) mContext, SHARE_MEDIA.QZONE, s, headimg, cid);

                                }

                            }
                        });
                        holder.setOnClickListener(R.id.txt_wb, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                if (!Tools.isWeixinAvilible(mContext, "com.sina.weibo")) {
                                    ToastUtil.show(mContext, "您还没有安装微博");
                                } else {
                                    SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                                    StringUtils.copyText(mContext, s);
                                    new ShareUtil((BaseActivity) mContext, SHARE_MEDIA.SINA, s, headimg, cid);
                                }
                            }
                        });

                        // Cancel only dismisses the sheet; nothing is shared or copied.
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
     * Maps label codes "1" to "10" to icons. Codes "1" and "2" also start the heart animation and
     * "3" to "10" clear any animation; any other code leaves the view unchanged, including an icon
     * from a recycled row.
     */
    public void switchType(String type, final ImageView imageView) {
        switch (type) {
            case "1":
                imageView.setImageResource(R.mipmap.img_q);
                AnimationUtils.heartAnimation(imageView);
                break;
            case "2":
                imageView.setImageResource(R.mipmap.img_b);
                AnimationUtils.heartAnimation(imageView);
                break;
            case "3":
                imageView.setImageResource(R.mipmap.img_new);
                AnimationUtils.clearAnimation(imageView);
                break;
            case "4":
                imageView.setImageResource(R.mipmap.img_xpsf);
                AnimationUtils.clearAnimation(imageView);
                break;
            case "5":
                imageView.setImageResource(R.mipmap.img_yg);
                AnimationUtils.clearAnimation(imageView);
                break;
            case "6":
                imageView.setImageResource(R.mipmap.img_xp);
                AnimationUtils.clearAnimation(imageView);
                break;
            case "7":
                imageView.setImageResource(R.mipmap.img_ms);
                AnimationUtils.clearAnimation(imageView);
                break;
            case "8":
                imageView.setImageResource(R.mipmap.img_zk);
                AnimationUtils.clearAnimation(imageView);
                break;
            case "9":
                imageView.setImageResource(R.mipmap.img_mj);
                AnimationUtils.clearAnimation(imageView);
                break;
            case "10":
                imageView.setImageResource(R.mipmap.img_ppr);
                AnimationUtils.clearAnimation(imageView);
                break;
            default:
                break;
        }
    }

    /**
     * Last commodity list parsed from a 265 reply, passed to the share popup.
     */
    private List<CommodityBean1> commoditys;

    /**
     * Number of brands in the last successful search; 0 until one arrives, which keeps the brand
     * dialog from opening.
     */
    private int count_shop;
    /**
     * Rows of the latest non-empty page, marked and then merged by setGoodsAdapter.
     */
    List<SearchResultBean.BrandAllBean> lsJson;


    /**
     * Handle of the dialog from the latest showAddGoods call.
     */
    private BaseNiceDialog show;
    /**
     * Names of the two spec groups, used in the tip texts; when second_name is empty the tips
     * mention only first_name.
     */
    private String first_name;
    private String second_name;

    /**
     * Builds the spec picker for one item from the 259 reply. Both tag groups start from the
     * default spec, and tags whose num is empty or "0" are disabled. Tapping a tag in one group
     * rebuilds the other group from that tag's data list, so only its combinations are offered.
     * Once both indexes are set, the matching combination supplies price, stock, tip, image and
     * sid. The quantity stepper is bounded by total_size.
     */
    private void showAddGoods(final AddShopsBean addShopsBean) {

        // These fields outlive the dialog, so selection, quantity and sid are reset on every open.
        colorPostion = -1;
        sizePostion = -1;
        posit = 1;
        sid = "";

        show = NiceDialog.init()
                .setLayoutId(R.layout.layout_add_goods_diolog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(final ViewHolder holder, final BaseNiceDialog dialog) {
                        // Read when the dialog view is built, so tip texts use this item's group
                        // names.
                        first_name = addShopsBean.getDefault().getFirst_name();
                        second_name = addShopsBean.getDefault().getSecond_name();
                        final TextView txt_ok = holder.getView(R.id.confirm_btn);
                        final ImageView iv_icon = holder.getView(R.id.iv_icon);
                        StringUtils.loadImg(mContext, addShopsBean.getDefault().getImg(), iv_icon, R.color.text_dd);
                        final TextView txt_prv = holder.getView(R.id.text_prv);
                        final TextView txt_next = holder.getView(R.id.text_next);
                        final TextView txt_size = holder.getView(R.id.text_size);
                        final TextView txt_moneg = holder.getView(R.id.txt_moneg);
                        txt_moneg.setText(addShopsBean.getDefault().getMoney());
                        final TextView txt_stock_number = holder.getView(R.id.txt_stock_number);//库存文字

                        txt_stock_number.setText("库存" + addShopsBean.getDefault().getAll_num() + "件");
                        // The starting limit is the default spec's total stock; it changes once
                        // both a first and a second index are set.
                        total_size = addShopsBean.getDefault().getAll_num();
                        final TextView txt_tips = holder.getView(R.id.txt_tips);

                        if (StringUtils.isEmpty(second_name)) {
                            txt_tips.setText("请先选" + first_name + "  再加入购物车");
                        } else {
                            txt_tips.setText("请先选" + first_name + "/" + second_name + "  再加入购物车");
                        }
                        TagFlowLayout mFlowLayout = holder.getView(R.id.flow_layout);
                        TagFlowLayout color_flow_layout = holder.getView(R.id.color_flow_layout);


                        LinearLayout ll_first = holder.getView(R.id.ll_first);
                        LinearLayout ll_second = holder.getView(R.id.ll_second);
                        // A group with no entries hides its whole row.
                        if (addShopsBean.getDefault().getFirst().size() == 0) {
                            ll_first.setVisibility(View.GONE);

                        }
                        if (addShopsBean.getDefault().getSecond().size() == 0) {
                            ll_second.setVisibility(View.GONE);

                        }
                        // Tags whose num is "0" get the text_e8 colour; every tag view is marked
                        // selected.
                        final TagAdapter<AddShopDataBean> mTagAdapter1 = new TagAdapter<AddShopDataBean>(addShopsBean.getDefault().getFirst()) {

                            @Override
                            public View getView(FlowLayout parent, int position, AddShopDataBean o) {
                                TextView inflate = (TextView) LayoutInflater.from(mContext).inflate(R.layout.textview_tag_item, parent, false);
                                inflate.setText(o.getValue());
                                if ("0".equals(o.getNum())) {
                                    inflate.setTextColor(mContext.getResources().getColor(R.color.text_e8));
                                }
                                inflate.setSelected(true);
                                return inflate;

                            }
                        };
                        color_flow_layout.setAdapter(mTagAdapter1);
                        // Indexes of first-group tags with empty or "0" num, passed to
                        // setUnableList. setTagAdapter later refills this same set when the
                        // group's list is swapped.
                        final Set<Integer> colorSet = new HashSet<>();//颜色
                        for (int i = 0; i < addShopsBean.getDefault().getFirst().size(); i++) {

                            if (StringUtils.isEmpty(addShopsBean.getDefault().getFirst().get(i).getNum()) || addShopsBean.getDefault().getFirst().get(i).getNum().equals("0")) {
                                colorSet.add(i);
                            }

                        }
                        mTagAdapter1.setUnableList(colorSet);
                        final TagAdapter<AddShopDataBean> mTagAdapter2 = new TagAdapter<AddShopDataBean>(addShopsBean.getDefault().getSecond()) {

                            @Override
                            public View getView(FlowLayout parent, int position, AddShopDataBean o) {
                                TextView inflate = (TextView) LayoutInflater.from(mContext).inflate(R.layout.textview_tag_item, parent, false);
                                inflate.setText(o.getValue());
                                if ("0".equals(o.getNum())) {
                                    inflate.setTextColor(mContext.getResources().getColor(R.color.text_e8));
                                }
                                inflate.setSelected(true);
                                return inflate;
                            }

                        };
                        mFlowLayout.setAdapter(mTagAdapter2);
                        final Set<Integer> bSet = new HashSet<>();//尺寸
                        for (int i = 0; i < addShopsBean.getDefault().getSecond().size(); i++) {

                            if (StringUtils.isEmpty(addShopsBean.getDefault().getSecond().get(i).getNum()) || addShopsBean.getDefault().getSecond().get(i).getNum().equals("0")) {
                                bSet.add(i);
                            }

                        }
                        mTagAdapter2.setUnableList(bSet);

                        // 颜色标签监听
                        color_flow_layout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                            @Override
                            public boolean onTagClick(View view, int position, FlowLayout parent) {
                                // The tapped index is stored first. If a second index is already
                                // held, the combination first[position].data[sizePostion] supplies
                                // price and stock. If the first group still has a selection, it
                                // also supplies tip and sid. If the tap cleared the selection, the
                                // first index is dropped, the second group goes back to the
                                // defaults and sid is emptied.
                                colorPostion = position;
                                if (sizePostion != -1) {
                                    txt_moneg.setText(addShopsBean.getFirst().get(position).getData().get(sizePostion).getMoney());
                                    txt_stock_number.setText("库存" + addShopsBean.getFirst().get(position).getData().get(sizePostion).getNum() + "件");
                                    total_size = Integer.valueOf(addShopsBean.getFirst().get(position).getData().get(sizePostion).getNum());
                                    // Quantity is clamped to the new stock; for example posit 5
                                    // with stock 3 becomes 3 and the shown quantity is updated.
                                    if (posit > total_size) {
                                        posit = total_size;
                                        txt_size.setText(String.valueOf(posit));
                                    }
                                    if (isColorTagNull) {
                                        txt_tips.setText("请选择" + first_name);
                                        colorPostion = -1;
                                        setTagAdapter(mTagAdapter2, addShopsBean.getDefault().getSecond(), bSet);
                                        mTagAdapter2.setSelectedList();
                                        sid = "";
                                    } else {
                                        txt_tips.setText(addShopsBean.getFirst().get(position).getData().get(sizePostion).getContent());
                                        sid = addShopsBean.getFirst().get(position).getData().get(sizePostion).getSid();
                                    }
                                    StringUtils.loadImg(mContext, addShopsBean.getFirst().get(position).getData().get(sizePostion).getImg(), iv_icon, R.color.text_dd);
                                    mImageList.clear();
                                    mImageList.add(addShopsBean.getFirst().get(position).getData().get(sizePostion).getImg());
                                } else {
                                    // With no second index held, a deselect just drops the first
                                    // index. A selected tag whose data list is empty is a complete
                                    // choice and takes its own sid; otherwise the tip asks for the
                                    // second group.
                                    if (isColorTagNull) {
                                        colorPostion = -1;
                                    } else {
                                        if (addShopsBean.getFirst().get(position).getData().size() != 0) {

                                            txt_tips.setText("请选择" + second_name);
                                            sid = "";
                                        } else {
                                            sid = addShopsBean.getFirst().get(position).getSid();
                                            txt_tips.setText(addShopsBean.getFirst().get(position).getContent());
                                        }

                                        StringUtils.loadImg(mContext, addShopsBean.getFirst().get(position).getImg(), iv_icon, R.color.text_dd);
                                        mImageList.clear();
                                        mImageList.add(addShopsBean.getFirst().get(position).getImg());

                                    }

                                }
                                // While a first tag stays selected, the second group shows only
                                // that tag's combinations, and the held second index is selected
                                // again in the rebuilt group.
                                if (!isColorTagNull) {

                                    setTagAdapter(mTagAdapter2, addShopsBean.getFirst().get(position).getData(), bSet);

                                }
                                if (sizePostion != -1) {

                                    mTagAdapter2.setSelectedList(sizePostion);

                                } else {
                                    mTagAdapter2.setSelectedList();
                                }
                                // Both indexes unset means nothing is chosen: both groups return
                                // to the defaults with no selection, sid is emptied and the first
                                // tip shows again.
                                if (sizePostion == -1 && colorPostion == -1) {
                                    if (StringUtils.isEmpty(second_name)) {
                                        txt_tips.setText("请先选" + first_name + "  再加入购物车");
                                    } else {
                                        txt_tips.setText("请先选" + first_name + "/" + second_name + "  再加入购物车");
                                    }

                                    sid = "";
                                    setTagAdapter(mTagAdapter1, addShopsBean.getDefault().getFirst(), colorSet);
                                    mTagAdapter1.setSelectedList();
                                    setTagAdapter(mTagAdapter2, addShopsBean.getDefault().getSecond(), bSet);
                                    mTagAdapter2.setSelectedList();

                                }
                                return false;
                            }
                        });
                        // Keeps isColorTagNull matching whether the first group has any selected
                        // tag; the tag-click handler reads this flag.
                        color_flow_layout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {

                            @Override
                            public void onSelected(Set<Integer> selectPosSet) {
                                if (selectPosSet.size() == 0) {
                                    isColorTagNull = true;
                                } else {
                                    isColorTagNull = false;
                                }
                            }
                        });

                        // 尺码尺寸监听
                        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                            @Override
                            public boolean onTagClick(View view, int position, FlowLayout parent) {
                                // Mirrors the first group's handler with the roles swapped,
                                // reading second[position].data[colorPostion]. Unlike it, a second
                                // tag with no first index held never completes a choice alone; it
                                // only asks for the first group.
                                sizePostion = position;
                                if (colorPostion != -1) {
                                    txt_moneg.setText(addShopsBean.getSecond().get(position).getData().get(colorPostion).getMoney());
                                    txt_stock_number.setText("库存" + addShopsBean.getSecond().get(position).getData().get(colorPostion).getNum() + "件");
                                    total_size = Integer.valueOf(addShopsBean.getSecond().get(position).getData().get(colorPostion).getNum());
                                    if (posit > total_size) {
                                        posit = total_size;
                                        txt_size.setText(String.valueOf(posit));
                                    }
                                    if (isTagNull) {
                                        sid = "";
                                        txt_tips.setText("请选择" + second_name);
                                        sizePostion = -1;
                                        setTagAdapter(mTagAdapter1, addShopsBean.getDefault().getFirst(), colorSet);
                                        mTagAdapter1.setSelectedList();
                                    } else {
                                        txt_tips.setText(addShopsBean.getSecond().get(position).getData().get(colorPostion).getContent());
                                        sid = addShopsBean.getSecond().get(position).getData().get(colorPostion).getSid();
                                    }
                                    StringUtils.loadImg(mContext, addShopsBean.getSecond().get(position).getData().get(colorPostion).getImg(), iv_icon, R.color.text_dd);
                                    mImageList.clear();
                                    mImageList.add(addShopsBean.getSecond().get(position).getData().get(colorPostion).getImg());
                                } else {
                                    if (isTagNull) {
                                        sizePostion = -1;
                                    } else {
                                        txt_tips.setText("请选择" + first_name);
                                        sid = "";
                                    }

                                }
                                // While a second tag stays selected, the first group is narrowed
                                // to that tag's combinations.
                                if (!isTagNull) {
                                    setTagAdapter(mTagAdapter1, addShopsBean.getSecond().get(position).getData(), colorSet);
                                }
                                if (colorPostion != -1) {
                                    mTagAdapter1.setSelectedList(colorPostion);
                                } else {
                                    mTagAdapter1.setSelectedList();
                                }
                                if (sizePostion == -1 && colorPostion == -1) {
                                    sid = "";
                                    if (StringUtils.isEmpty(second_name)) {
                                        txt_tips.setText("请先选" + first_name + "  再加入购物车");
                                    } else {
                                        txt_tips.setText("请先选" + first_name + "/" + second_name + "  再加入购物车");
                                    }
                                    setTagAdapter(mTagAdapter1, addShopsBean.getDefault().getFirst(), colorSet);
                                    mTagAdapter1.setSelectedList();
                                    setTagAdapter(mTagAdapter2, addShopsBean.getDefault().getSecond(), bSet);
                                    mTagAdapter2.setSelectedList();
                                }
                                return false;
                            }
                        });
                        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {

                            @Override
                            public void onSelected(Set<Integer> selectPosSet) {
                                if (selectPosSet.size() == 0) {
                                    isTagNull = true;
                                } else {
                                    isTagNull = false;
                                }
                            }
                        });

                        // Opens the picture viewer at index 0 of mImageList, the image of the
                        // latest selection.
                        iv_icon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                PictureSelectUtil.show((Activity) mContext, 0, mImageList);

                            }
                        });
                        // Zero stock starts the quantity at 0. Minus refuses at 1 or below and
                        // plus refuses at total_size, so with stock 0 neither button changes it.
                        if (total_size == 0) {
                            posit = 0;
                            txt_size.setText("0");
                        }
                        // setSelected marks which step buttons can still move the quantity: minus
                        // starts off at quantity 1, and plus starts on only when stock exceeds 1.
                        txt_prv.setSelected(false);
                        if (total_size > 1) {
                            txt_next.setSelected(true);
                        } else {
                            txt_next.setSelected(false);
                        }
                        txt_prv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Example: posit 2 becomes 1, and minus is then deselected because
                                // 1 is the floor.
                                if (1 >= posit) {
                                    ToastUtil.show(mContext, "受不了了，已经不能减了");
                                } else {
                                    posit = posit - 1;
                                    txt_prv.setSelected(!(1 == posit));
                                    txt_next.setSelected(!(total_size == posit));
                                    txt_size.setText(String.valueOf(posit));
                                }
                            }
                        });
                        txt_next.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Example with stock 3: posit 2 becomes 3, and plus is then
                                // deselected.
                                if (posit >= total_size) {
                                    ToastUtil.show(mContext, "已达到库存上限");
                                } else {
                                    posit = posit + 1;
                                    txt_prv.setSelected(!(1 == posit));
                                    txt_next.setSelected(!(total_size == posit));
                                    txt_size.setText(String.valueOf(posit));
                                }
                            }
                        });
                        txt_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // An empty sid means no complete combination is chosen, so only a
                                // toast is shown.
                                if (StringUtils.isEmpty(sid)) {
                                    ToastUtil.show(mContext, "请选择规格尺码");
                                } else {
                                    // Both indexes are set to -1 so the 262 reply lowers no list
                                    // row's stock. The request sends sid and the shown quantity,
                                    // with empty cid and price.
                                    add_pos = -1;
                                    add_child_pos = -1;
                                    mHttpModeBase.xPost(262, UrlUtils.add_car(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), "", sid, "", txt_size.getText().toString()), true);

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
     * Swaps a tag group's list and redraws it. The disabled set is rebuilt in place, so the set
     * object held by the click handlers stays the same. Indexes whose num is empty or "0" are
     * disabled; nums "2", "0" and "" give {1, 2}. Does nothing when the adapter or the set is
     * null.
     */
    public void setTagAdapter(TagAdapter<AddShopDataBean> mTagAdapter, List<AddShopDataBean> addShopDataBeans, Set<Integer> mGroupSet) {
        if (mTagAdapter != null && mGroupSet != null) {

            mTagAdapter.setList(addShopDataBeans);
            mTagAdapter.notifyDataChanged();
            mGroupSet.clear();
            for (int j = 0; j < addShopDataBeans.size(); j++) {

                if (StringUtils.isEmpty(addShopDataBeans.get(j).getNum()) || addShopDataBeans.get(j).getNum().equals("0")) {
                    mGroupSet.add(j);

                }

            }
            mTagAdapter.setUnableList(mGroupSet);

        }
    }
}
