/*
 * newInstance packs the bean and the type into the arguments Bundle, and initBundle reads both
 * back. initView relies on initBundle having run first, since it picks the rows from bean by type
 * and only shows them, with no request of its own.
 */
package com.dornevex.hdt.fragment.Sales;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dornevex.hdt.R;
import com.dornevex.hdt.base.BaseFragment;
import com.dornevex.hdt.bean.TodaySalesBean;
import com.dornevex.hdt.recycleviewutil.BaseRecyclerAdapter;
import com.dornevex.hdt.recycleviewutil.BaseRecyclerHolder;

/**
 * One tab of TodaySalesActivity: the bill by day (type "0") or by month (type "1").
 */
public class TodaySalesFragment extends BaseFragment {

    private TodaySalesBean bean;
    private String type;

    /**
     * Arguments are kept when the system recreates the fragment, which fields set by a constructor
     * would not be.
     */
    public static TodaySalesFragment newInstance(TodaySalesBean bean, String type) {
        TodaySalesFragment fragment = new TodaySalesFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setContentViewById() {
        return R.layout.fragment_today_sales;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        bean = (TodaySalesBean) bundle.getSerializable("bean");
        type = bundle.getString("type");
    }

    @Override
    protected void initView(View view) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Any type other than "0" shows month_list; a null list becomes an empty one inside
        // BaseRecyclerAdapter, so a missing list shows no rows.
        recyclerView.setAdapter(new BaseRecyclerAdapter<TodaySalesBean.ListBean>(mContext,
                "0".equals(type) ? bean.getDay_list() : bean.getMonth_list(), R.layout.today_sales_recycler_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, TodaySalesBean.ListBean item, int position, boolean isScrolling) {
                holder.setText(R.id.txt_date, item.getDate());
                // The amount string is shown as given after the ¥ sign, with no formatting or
                // rounding.
                holder.setText(R.id.txt_money, "¥" + item.getMoney());
            }
        });
    }

    @Override
    protected void initData() {
    }
}
