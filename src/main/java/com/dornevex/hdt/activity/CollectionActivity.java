/*
 * Shows the user's favorites in two lists, brands and goods, and removes an entry after a
 * confirmation dialog. initData and pull-down refresh call getCollect, which posts request 257.
 * handleMessage fills both adapters from the reply's brands and commoditys arrays. A successful
 * delete (request 258) calls getCollect again, so the lists reload. The commoditys field mirrors
 * the goods adapter and is what goods clicks index into. Opening a goods item starts ShopActivity
 * for a result, and a result code of 10 from it is passed up before this screen closes.
 */
package com.dornevex.hdt.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.dengzq.simplerefreshlayout.SimpleRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dornevex.hdt.R;
import com.dornevex.hdt.base.AppConfig;
import com.dornevex.hdt.base.BaseActivity;
import com.dornevex.hdt.bean.BrandBean;
import com.dornevex.hdt.bean.CommodityBean;
import com.dornevex.hdt.constant.UrlUtils;
import com.dornevex.hdt.recycleviewutil.BaseRecyclerAdapter;
import com.dornevex.hdt.recycleviewutil.BaseRecyclerHolder;
import com.dornevex.hdt.recycleviewutil.FullyLinearLayoutManager;
import com.dornevex.hdt.util.FastJsonTools;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.ToastUtil;
import com.dornevex.hdt.util.UIUtil;
import com.dornevex.hdt.view.RoundAngleImageView;
import com.dornevex.hdt.widgets.SimpleBottomView;
import com.dornevex.hdt.widgets.SimpleLoadView;
import com.dornevex.hdt.widgets.SimpleRefreshView;

import info.wangchen.simplehud.SimpleHUD;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectionActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.recycler_view_brand)
    RecyclerView recyclerViewBrand;
    @BindView(R.id.recycler_view_goods)
    RecyclerView recyclerViewGoods;
    @BindView(R.id.nodata)
    TextView mNoData;
    @BindView(R.id.simple_refresh)
    SimpleRefreshLayout mSimpleRefreshLayout;

    private BaseRecyclerAdapter<BrandBean> bAdapter;
    private BaseRecyclerAdapter<CommodityBean> gAdapter;
    /**
     * This is true only until the first 257 reply arrives; after that, list loads pass false to
     * xPost.
     */
    private boolean isShowProgress = true;
    /**
     * Kept so that onBackPressed can close an open confirmation dialog instead of leaving the
     * screen.
     */
    private AlertView alertView;
    /**
     * Replaced, not appended to, by each successful 257 reply. The goods click handler reads it by
     * position, so it must stay in the same order as gAdapter.
     */
    List<CommodityBean> commoditys = new ArrayList<>();

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_collection);
    }

    @Override
    public void initView() {
        txtTitle.setText("我的收藏");
        recyclerViewBrand.setHasFixedSize(true);
        recyclerViewBrand.setNestedScrollingEnabled(false);
        recyclerViewBrand.setLayoutManager(new FullyLinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recyclerViewGoods.setLayoutManager(new FullyLinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        bAdapter = new BaseRecyclerAdapter<BrandBean>(mContext, R.layout.layout_menu_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, final BrandBean item, int position, boolean isScrolling) {
                final SimpleDraweeView imgIcon = (SimpleDraweeView) holder.getView(R.id.iv_icon);
                ImageView imgCancel = (ImageView) holder.getView(R.id.iv_cancel);
                // The cancel icon is made visible on every brand row. Tapping it asks to delete by
                // that row's c_id, which the listener captures at bind time.
                imgCancel.setVisibility(View.VISIBLE);
                holder.setText(R.id.txt_name, item.getB_name());
                // AppConfig.getImagePath turns the logo path into the address that the Fresco view
                // loads.
                imgIcon.setImageURI(Uri.parse(AppConfig.getImagePath(item.getLogo())));
                imgCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDeleteDialog(item.getC_id());
                    }
                });
            }
        };
        recyclerViewBrand.setAdapter(bAdapter);

        gAdapter = new BaseRecyclerAdapter<CommodityBean>(mContext, R.layout.layout_goods_collection_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, final CommodityBean item, int position, boolean isScrolling) {
                RoundAngleImageView imgIcon = (RoundAngleImageView) holder.getView(R.id.iv_goods);
                ImageView imgCancel = (ImageView) holder.getView(R.id.iv_cancel);
                ImageView imgRemove = (ImageView) holder.getView(R.id.iv_remove);
                UIUtil.loadImg(mContext, AppConfig.getImagePath(item.getImg()), imgIcon, R.mipmap.logo_example);
                holder.setText(R.id.txt_goods_name, item.getTitle());
                holder.setText(R.id.txt_goods_price, item.getMoney());
                // Status "0" marks a goods item that is off sale, the same case the click handler
                // toasts. Any other value hides the marker with INVISIBLE, so the row keeps its
                // space.
                if ("0".equals(item.getStatus())) {
                    imgRemove.setVisibility(View.VISIBLE);
                } else {
                    imgRemove.setVisibility(View.INVISIBLE);
                }
                imgCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDeleteDialog(item.getC_id());
                    }
                });
            }
        };
        recyclerViewGoods.setAdapter(gAdapter);
        gAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // The item is read from commoditys rather than from the adapter, so both must hold
                // the same items in the same order.
                if (commoditys.get(position).getStatus().equals("0")) {
                    ToastUtil.show(CollectionActivity.this,"该商品已下架");
                } else {
                    // Passes the brand name as the title, plus bid, cid and mid. Request code 1 is
                    // the one onActivityResult checks.
                    it = new Intent(mContext, ShopActivity.class);
                    it.putExtra("title", commoditys.get(position).getB_name());
                    it.putExtra("bid", commoditys.get(position).getBid());
                    it.putExtra("cid", commoditys.get(position).getCid());
                    it.putExtra("mid", commoditys.get(position).getMid());
                    startActivityForResult(it, 1);
                }
            }
        });

        mSimpleRefreshLayout.setScrollEnable(true);
        mSimpleRefreshLayout.setPullUpEnable(false);
        mSimpleRefreshLayout.setPullDownEnable(true);
        mSimpleRefreshLayout.setHeaderView(new SimpleRefreshView(mContext));
        mSimpleRefreshLayout.setFooterView(new SimpleLoadView(mContext));
        mSimpleRefreshLayout.setBottomView(new SimpleBottomView(mContext));
        mSimpleRefreshLayout.setOnSimpleRefreshListener(new SimpleRefreshLayout.OnSimpleRefreshListener() {
            @Override
            public void onRefresh() {
                getCollect();
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    @Override
    public void initData() {
        getCollect();
    }

    //我的收藏列表
    private void getCollect() {
        // isShowProgress is true on the first call and false after the first 257 reply, so later
        // pull-down refreshes pass false.
        mHttpModeBase.xPost(257,
                UrlUtils.my_collect(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid")),
                isShowProgress);
    }

    //删除收藏
    private void deleteCollect(String cid) {
        // The argument order here is userid and then token, the reverse of my_collect; UrlUtils
        // decides what each position means.
        mHttpModeBase.xPost(258,
                UrlUtils.delete_collect(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), cid),
                true);
    }

    @OnClick(R.id.iv_left)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match. Only a result of 10 from the ShopActivity started with request 1
        // is forwarded with setResult(10), and then this screen closes too, so its own caller
        // receives the same code.
        if (resultCode == 10 && requestCode == 1) {
            setResult(10);
            finish();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 256:
                // Same handling as the other list screens: stop the HUD and the refresh, then show
                // the plain string in msg.obj as a toast.
                SimpleHUD.dismiss();
                mSimpleRefreshLayout.onRefreshComplete();
                String result = (String) msg.obj;
                ToastUtil.show(mContext, result);
                break;
            //收藏列表
            case 257:
                // Cleared before parsing, so even an unparsable reply stops later list loads from
                // passing true.
                isShowProgress = false;
                mSimpleRefreshLayout.onRefreshComplete();
                try {
                    JSONObject json = new JSONObject((String) msg.obj);
                    if(json.optInt("status")==1) {
                        // result is read as an object that holds the brands and commoditys arrays.
                        // If it is missing, both lists keep their old contents.
                        JSONObject result1 = json.optJSONObject("result");
                        if(null != result1){
                            List<BrandBean> mList = FastJsonTools.getPersons(result1.optString("brands"), BrandBean.class);
                             commoditys = FastJsonTools.getPersons(result1.optString("commoditys"), CommodityBean.class);
                            // The no-data label follows only the goods count: with two brands and
                            // zero goods, it is still shown.
                            if (commoditys.size() == 0) {
                                mNoData.setVisibility(View.VISIBLE);
                            } else {
                                mNoData.setVisibility(View.GONE);
                            }
                            // Clearing and then adding replaces each adapter's rows, which keeps
                            // gAdapter in step with the new commoditys list.
                            bAdapter.clear();
                            bAdapter.addList(mList);
                            gAdapter.clear();
                            gAdapter.addList(commoditys);
                        }
                    } else {
                        ToastUtil.show(mContext, json.optString("message"));
                    }
                } catch (JSONException e) {
                    // A parse failure here is only logged, with no toast, and both lists stay as
                    // they were.
                    e.printStackTrace();
                }
                break;
            //删除收藏
            case 258:
                try {
                    JSONObject json = new JSONObject((String) msg.obj);
                    if(json.optInt("status")==1) {
                        // On success the whole list is reloaded from the server rather than
                        // removing the row locally, so commoditys and both adapters are rebuilt
                        // together.
                        getCollect();
                    } else {
                        ToastUtil.show(mContext, json.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        return false;
    }

    /**
     * Rows from both lists come here with their c_id. The id is final so the dialog callback can
     * use it.
     */
    private void showDeleteDialog(final String c_id) {
        alertView = new AlertView(null, "确认取消收藏吗？", "取消", null, new String[]{"确定"},
                mContext, AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Position 0 is the first and only entry of the other-buttons array, the confirm
                // button 确定, and deletion runs only for it.
                if (position == 0) {
                    deleteCollect(c_id);
                }
            }
        });
        alertView.show();
    }

    @Override
    public void onBackPressed() {
        // Back first closes a visible dialog; only when no dialog is showing does the screen
        // handle back in the usual way.
        if (alertView != null && alertView.isShowing()) {
            alertView.dismiss();
        } else {
            super.onBackPressed();
        }
    }
}
