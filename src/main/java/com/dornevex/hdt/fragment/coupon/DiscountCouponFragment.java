/*
 * Shows a list of GetCouponBean coupons passed in through fragment arguments, or a no-data panel
 * when that list is empty. newInstance stores the list under the "List" key, initBundle reads it
 * back into mCouponList, and initView, which needs mCouponList already filled, chooses which panel
 * is visible. The adapter is built only when at least one coupon exists, and its convert fills
 * each row from its bean. The refresh layout is set up but both pull directions are disabled, and
 * initData and onClick do nothing.
 */
package com.dornevex.hdt.fragment.coupon;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.dengzq.simplerefreshlayout.SimpleRefreshLayout;
import com.dornevex.hdt.R;
import com.dornevex.hdt.base.BaseFragment;
import com.dornevex.hdt.bean.GetCouponBean;
import com.dornevex.hdt.recycleviewutil.BaseRecyclerAdapter;
import com.dornevex.hdt.recycleviewutil.BaseRecyclerHolder;
import com.dornevex.hdt.recycleviewutil.FullyLinearLayoutManager;
import com.dornevex.hdt.util.StringUtils;
import com.dornevex.hdt.widgets.SimpleBottomView;
import com.dornevex.hdt.widgets.SimpleLoadView;
import com.dornevex.hdt.widgets.SimpleRefreshView;

import java.util.ArrayList;
import java.util.List;

public class DiscountCouponFragment extends BaseFragment{

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.simple_refresh)
    SimpleRefreshLayout mSimpleRefreshLayout;

    @BindView(R.id.not_data_Linear)
    LinearLayout mNot_data;

    private LinearLayoutManager mLayoutManager;
    List<String> mList;
    List<GetCouponBean> mCouponList ;

    BaseRecyclerAdapter<GetCouponBean> adapter;
    public static DiscountCouponFragment newInstance(List<GetCouponBean> list) {
        DiscountCouponFragment fragment = new DiscountCouponFragment();
        Bundle args = new Bundle();
        // The cast needs an actual ArrayList; passing any other List implementation throws
        // ClassCastException before the bundle is filled.
        args.putParcelableArrayList("List", (ArrayList<? extends Parcelable>) list);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int setContentViewById() {
        return R.layout.fragment_discount_coupon;
    }
    @Override
    protected void initBundle(Bundle bundle) {
        if (bundle!=null){
            // Uses the same "List" key newInstance wrote; with a null bundle mCouponList is left
            // null.
            mCouponList=bundle.getParcelableArrayList("List");
        }
    }
    @Override
    protected void initView(View view) {
        // Vertical, non-reversed layout; FullyLinearLayoutManager is used here, whereas
        // UsedCouponFragment uses FullyLinearLayoutManagers.
        mLayoutManager = new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        // Nested scrolling is switched off, so the RecyclerView does not take part in nested
        // scrolling with a scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(mLayoutManager);
        mSimpleRefreshLayout.setScrollEnable(true);
        // Pull up and pull down are both off while scrolling stays on; the header, footer and
        // bottom views below are still installed on the layout.
        mSimpleRefreshLayout.setPullUpEnable(false);
        mSimpleRefreshLayout.setPullDownEnable(false);
        mSimpleRefreshLayout.setHeaderView(new SimpleRefreshView(mContext));
        mSimpleRefreshLayout.setFooterView(new SimpleLoadView(mContext));
        mSimpleRefreshLayout.setBottomView(new SimpleBottomView(mContext));
        // Size decides the view: 0 coupons shows mNot_data, hides the refresh layout and creates
        // no adapter; 1 or more hides mNot_data and builds the adapter.
        if (mCouponList.size()>0){
            mNot_data.setVisibility(View.GONE);
            mSimpleRefreshLayout.setVisibility(View.VISIBLE);
            setadapter();
        }else {
             mNot_data.setVisibility(View.VISIBLE);
            mSimpleRefreshLayout.setVisibility(View.GONE);
        }
    }
    /**
     * 适配器
     */
    private void setadapter() {
        // Rows use coupon_recycler_item, the same row layout UsedCouponFragment uses, and each row
        // is filled from the GetCouponBean passed in for its position.
        adapter =new BaseRecyclerAdapter<GetCouponBean>(mContext,mCouponList,R.layout.coupon_recycler_item){
            @Override
            public void convert(BaseRecyclerHolder holder, GetCouponBean bean, int position, boolean isScrolling) {
                // Holders are marked not recyclable, so a holder whose panels, image and
                // background were set for one coupon is not reused to show another.
                holder.setIsRecyclable(false);
                RelativeLayout itemRelative=holder.getView(R.id.relative_coupon_item);
                ImageView statusImage=holder.getView(R.id.coupon_status_image);
                holder.setText(R.id.txt_coupon_name,bean.getName());
                /**
                 * 规则描述
                 */
                holder.setText(R.id.txt_coupon,bean.getRule_description());
                /**
                 * 使用日期
                 */
                holder.setText(R.id.used_time,"使用期限："+bean.getAct_date()+" - "+bean.getEnd_date() );
                /**
                 * 折扣还是满减
                 */
                RelativeLayout sale_relative=holder.getView(R.id.coupon_recycler_sale_relative);
                RelativeLayout mong_relative=holder.getView(R.id.coupon_recycler_mong_relative);
                // Only a c_type of exactly "2" shows the discount panel with getDiscount as given;
                // null, empty or any other value shows high_money in the other panel. Both panels
                // get a visibility on every bind.
                if (!StringUtils.isEmpty(bean.getC_type())&&bean.getC_type().equals("2")){
                    mong_relative.setVisibility(View.GONE);
                    sale_relative.setVisibility(View.VISIBLE);
                    holder.setText(R.id.coupon_recycler_sale_number,bean.getDiscount());
                }else {
                    mong_relative.setVisibility(View.VISIBLE);
                    sale_relative.setVisibility(View.GONE);
                    holder.setText(R.id.coupon_recycler_number,bean.getHigh_money());
                }

                /**
                 * 是否被使用
                 */

                if (bean.getStatue().equals("0")){
                    // Statue "0" keeps the normal background and hides the status image; "1" and
                    // "2" both use the grey background and show the has-been-used or expired icon.
                    // Any other value sets neither background nor image.
                    itemRelative.setBackgroundResource(R.mipmap.img_coupon_bg_n);
                    statusImage.setVisibility(View.GONE);
                }else if (bean.getStatue().equals("1")){
                    statusImage.setVisibility(View.VISIBLE);
                    statusImage.setImageResource(R.mipmap.ico_coupons_hasbeenused);
                    itemRelative.setBackgroundResource(R.mipmap.coupons_bg_gray);
                }else if (bean.getStatue().equals("2")){
                    statusImage.setVisibility(View.VISIBLE);
                    statusImage.setImageResource(R.mipmap.ico_coupons_expired);
                    itemRelative.setBackgroundResource(R.mipmap.coupons_bg_gray);
                }

            }
        };
        recyclerView.setAdapter(adapter);
    }


    /**
     * Nothing is loaded here; the fragment shows only the list it received in its arguments.
     */
    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {

    }

}
