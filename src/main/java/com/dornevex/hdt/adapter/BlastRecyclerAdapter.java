/*
 * Adapts a list of IndexBean for a RecyclerView, with an optional header view at position 0 that
 * shifts every data row down by one. getItemViewType, getItemCount and onBindViewHolder all read
 * mHeaderView, so the row count and index mapping follow whether a header is set.
 */
package com.dornevex.hdt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornevex.hdt.R;
import com.dornevex.hdt.bean.IndexBean;
import com.dornevex.hdt.util.UIUtil;

import java.util.List;

/**
 * The shop list of BlastFragment: an optional header view, then one row a brand (logo and name).
 */
public class BlastRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_NORMAL = 1;
    private Context mContext;
    private List<IndexBean> list;
    private View mHeaderView;

    public BlastRecyclerAdapter(Context context, List<IndexBean> list, String mid) {
        this.mContext = context;
        // The list is held, not copied, so the caller's later changes show once the adapter is
        // notified.
        this.list = list;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Reports one row inserted at 0, matching the extra row getItemCount adds once a header is
        // set.
        notifyItemInserted(0);
    }

    /** The rows run no count-down timers, so there is none to stop. */
    public void cancelAllTimers() {
    }

    @Override
    public int getItemViewType(int position) {
        return mHeaderView != null && position == 0 ? TYPE_HEADER : TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header view itself becomes that holder's view. All other rows inflate the banner
        // item layout.
        View view = viewType == TYPE_HEADER ? mHeaderView
                : LayoutInflater.from(mContext).inflate(R.layout.layout_index_banner_item, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        // With a header, adapter position p reads list.get(p - 1), so position 1 maps to index 0.
        IndexBean bean = list.get(mHeaderView == null ? position : position - 1);
        ((TextView) holder.itemView.findViewById(R.id.txt_name)).setText(bean.getB_name());
        UIUtil.loadImg(mContext, bean.getLogo(), (ImageView) holder.itemView.findViewById(R.id.iv_icon), R.mipmap.logo_example);
    }

    @Override
    public int getItemCount() {
        // One more than the list when a header is set: 5 beans with a header give 6 rows.
        return mHeaderView == null ? list.size() : list.size() + 1;
    }
}
