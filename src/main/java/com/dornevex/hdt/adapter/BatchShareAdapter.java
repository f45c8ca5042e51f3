/*
 * Lists commodities in a RecyclerView for batch sharing. Each row shows the title, a price made of
 * two summed amounts, a shared raise_price value, an image and a selected marker taken from the
 * bean. Clicks go to one optional listener: a tap on a row's root view calls onItemClick with that
 * view, and a tap on the batch_share_item area calls onBtn1Click with the position the row had
 * when it was bound. The adapter keeps the caller's list itself, so edits to it show only after
 * the usual RecyclerView notify calls.
 */
package com.dornevex.hdt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dornevex.hdt.R;
import com.dornevex.hdt.base.AppConfig;
import com.dornevex.hdt.bean.CommodityBean1;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.StringUtils;

import java.util.List;

public class BatchShareAdapter extends RecyclerView.Adapter<BatchShareAdapter.MyViewHolder> implements View.OnClickListener {


    private List<CommodityBean1> list;
    private Context mContext;
    /**
     * Null until setOnItemClickListener is called. Both click paths check it, so clicks are
     * dropped while no listener is set.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public BatchShareAdapter(Context context, List<CommodityBean1> thumb) {
        this.mContext = context;
        this.list = thumb;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_batch_share_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        // The adapter itself listens on every row's root view and passes the clicked view on
        // without a position.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.mName.setText(list.get(position).getTitle());
        // Both amounts are parsed as doubles and added before formatting, so "12.5" and "2" give
        // 14.5. A null or non-numeric amount makes parseDouble throw and breaks binding.
        holder.mSharePrice.setText(StringUtils.formatDouble(Double.parseDouble(
                list.get(position).getMoney()) + Double.parseDouble(list.get(position).getDg_money())));
        holder.mShare_dg_Price.setText(LoginUtil.getInfo("raise_price"));
        // The image is cleared when title_img is null or empty.
        if (list.get(position).getTitle_img() != null && !StringUtils.isEmpty(list.get(position).getTitle_img())) {
            Glide.with(mContext).load(AppConfig.getImagePath(list.get(position).getTitle_img())).into(holder.mImageView);
        } else {
            Glide.with(mContext).load((String) null).into(holder.mImageView);
        }
        // Selection is read from the bean on every bind, so toggling it means changing the bean
        // and rebinding the row.
        if (list.get(position).isSelector()) {
            holder.mCheckBox.setSelected(true);
        } else {
            holder.mCheckBox.setSelected(false);
        }
        // A new listener is made on every bind and captures the position at that moment. If rows
        // move without a rebind, onBtn1Click receives the old index.
        holder.mItem.setOnClickListener(new MyListener(holder, position));

    }

    class MyListener implements View.OnClickListener {
        private int position;
        private MyViewHolder holder;

        public MyListener(MyViewHolder holder, int position) {
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.batch_share_item) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onBtn1Click(position);
            }
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v);
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.batch_share_image)
        ImageView mImageView;
        @BindView(R.id.batch_share_name)
        TextView mName;
        @BindView(R.id.batch_share_price)
        TextView mSharePrice;
        @BindView(R.id.batch_share_dg_price)
        TextView mShare_dg_Price;
        @BindView(R.id.batch_share_checkbox)
        ImageView mCheckBox;
        @BindView(R.id.batch_share_item)
        RelativeLayout mItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view);

        void onBtn1Click(int position);

        void onBtn2Click(int adapterPosition);

        void onBtn3Click(int adapterPosition);
    }

}
