/*
 * Shows a list of IndexBean entries as banner rows in a RecyclerView, with an optional header view
 * that takes row 0 and shifts every entry down by one. onCreateViewHolder builds a
 * BannerViewHolder, and onBindViewHolder converts the adapter position back to a list index and
 * fills the row from that bean. Per-view click listeners report that index to the registered
 * OnRecyclerViewItemClickListener. A long press on a row's text opens a popup whose button copies
 * the text to the clipboard. Whether each row's text is expanded is remembered by list index in
 * mTogglePositions.
 */
package com.dornevex.hdt.adapter;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.dornevex.hdt.R;
import com.dornevex.hdt.base.AppConfig;
import com.dornevex.hdt.bean.IndexBean;
import com.dornevex.hdt.recycleviewutil.BaseRecyclerAdapter;
import com.dornevex.hdt.util.StringUtils;
import com.dornevex.hdt.util.ToastUtil;
import com.dornevex.hdt.util.UIUtil;
import com.dornevex.hdt.view.RoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

public class IndexRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<IndexBean> list;
    private final RecyclerView.RecycledViewPool viewPool;
    private final LayoutInflater inflater;
    /**
     * Stays null until setOnItemClickListener is called; every call site checks for null, so
     * clicks before then are ignored.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private BaseRecyclerAdapter<String> imgAdapter;
    private List<String> ImageList;
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_NORMAL = 1;  //说明是不带有header和footer的
    private View mHeaderView; //HeaderView
    private String mid;
    PopupWindow mPopupWindow;
    /**
     * Keyed by list index, not adapter position, and handed to ExpandableTextView on each bind so
     * a recycled holder shows the right expanded or collapsed state.
     */
    SparseBooleanArray mTogglePositions;
    private SparseArray<CountDownTimer> countDownMap;

    public IndexRecyclerAdapter( Context context, List<IndexBean> data, String mid) {
        this.mContext = context;
        this.list = data;
        this.mid = mid;
        viewPool = new RecyclerView.RecycledViewPool();
        inflater = LayoutInflater.from(mContext);
        ImageList = new ArrayList<>();
        mTogglePositions = new SparseBooleanArray();

        countDownMap = new SparseArray<>();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Once a header is set, every entry moves down one row; the notify call reports the new row at
     * position 0.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0); //插入index为0的数据
    }

    public View getHeaderView() {

        return mHeaderView;
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header every row is a normal row; with one, only position 0 is the header.
        if (null == mHeaderView) {
            return TYPE_NORMAL;
        } else if (position == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header row wraps the caller's own view, and the BannerViewHolder constructor skips
        // view binding for it, so its view fields stay null.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new BannerViewHolder(mHeaderView);
        }
        // attachToRoot is false because the RecyclerView adds the row itself; parent only supplies
        // the layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_index_banner_item, parent, false);
        return new BannerViewHolder(view);
    }

    /**
     * Here position is the list index, already corrected for the header. Every view is set in both
     * branches of each case so that a recycled holder shows nothing from the row it held before.
     */
    private void bindViewHoldBanner(final BannerViewHolder holder, final int position, int viewType) {
        UIUtil.loadImg(mContext, AppConfig.getImagePath(list.get(position).getLogo()), holder.ivIcon, R.mipmap.logo_example);
        holder.txtName.setText(list.get(position).getB_name());
        // Resets the text first so a bean with neither b_detail nor content does not keep the
        // previous row's text.
        holder.txtContent.setText("", mTogglePositions, position);
        if(!StringUtils.isEmpty(list.get(position).getB_detail())){
            holder.txtContent.setText(!TextUtils.isEmpty(list.get(position).getB_detail()) ? list.get(position).getB_detail().trim() : "", mTogglePositions, position);
        }
        // Checked after b_detail, so when both are present the content text is the one shown.
        if(!StringUtils.isEmpty(list.get(position).getContent())){
            holder.txtContent.setText(!TextUtils.isEmpty(list.get(position).getContent()) ? list.get(position).getContent().trim() : "", mTogglePositions, position);
        }
        if(!StringUtils.isEmpty(list.get(position).getTitle_img())){
            holder.roundViewImg.setVisibility(View.VISIBLE);
            UIUtil.loadImg(mContext, AppConfig.getImagePath(list.get(position).getTitle_img()), holder.roundViewImg, R.color.text_dd);
        }else {
            holder.roundViewImg.setVisibility(View.GONE);
        }
        // The badge button is shown only when vip is exactly "1"; any other value hides it.
        if(list.get(position).getVip().equals("1")){
            holder.txtBtn4.setVisibility(View.VISIBLE);
        }else {
            holder.txtBtn4.setVisibility(View.GONE);
        }
        TextView txtLabel1 = holder.txtLabel1;
        TextView txtLabel2 = holder.txtLabel2;
        TextView txtLabel3 = holder.txtLabel3;
        // Up to three labels are shown in order. For example, two labels fill txtLabel1 and
        // txtLabel2 and hide txtLabel3, while five labels show only the first three.
        if(list.get(position).getLabel() == null || list.get(position).getLabel().size() == 0){
            txtLabel1.setVisibility(View.GONE);
            txtLabel2.setVisibility(View.GONE);
            txtLabel3.setVisibility(View.GONE);
        }else {
            if (list.get(position).getLabel().size() == 1){
                txtLabel1.setVisibility(View.VISIBLE);
                txtLabel1.setText(list.get(position).getLabel().get(0));
                txtLabel2.setVisibility(View.GONE);
                txtLabel3.setVisibility(View.GONE);
            }else if (list.get(position).getLabel().size() == 2) {
                txtLabel1.setVisibility(View.VISIBLE);
                txtLabel1.setText(list.get(position).getLabel().get(0));
                txtLabel2.setVisibility(View.VISIBLE);
                txtLabel2.setText(list.get(position).getLabel().get(1));
                txtLabel3.setVisibility(View.GONE);
            }else {
                txtLabel1.setVisibility(View.VISIBLE);
                txtLabel1.setText(list.get(position).getLabel().get(0));
                txtLabel2.setVisibility(View.VISIBLE);
                txtLabel2.setText(list.get(position).getLabel().get(1));
                txtLabel3.setVisibility(View.VISIBLE);
                txtLabel3.setText(list.get(position).getLabel().get(2));
            }
        }
        // New listeners are made on every bind so that the position they carry matches the bean
        // now shown in this recycled holder.
        holder.ivIcon.setOnClickListener(new MyListener(holder,position));
        holder.txtName.setOnClickListener(new MyListener(holder,position));
        holder.mExpandable_text.setOnClickListener(new MyListener(holder,position));
        holder.roundViewImg.setOnClickListener(new MyListener(holder,position));
        holder.txtBtn3.setOnClickListener(new MyListener(holder,position));
        holder.txtBtn4.setOnClickListener(new MyListener(holder,position));
        // A long press tints the text and opens the copy popup; returning true consumes the event
        // so no click follows it.
        holder.mExpandable_text.setOnLongClickListener(new View.OnLongClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public boolean onLongClick(View v) {
                holder.mExpandable_text.setBackgroundResource(R.color.text_dd);
                initPopupWindow(holder.mExpandable_text.getText().toString(),holder.mExpandable_text);
                return true;
            }
        });
    }

    /**
     * Builds a new popup on each long press and keeps it in mPopupWindow so the copy button can
     * dismiss it.
     */
    private void initPopupWindow(String s,final View view) {
        View popupView = inflater.inflate(R.layout.layout_copy_popup_window, null);
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        // With outside touches allowed, tapping elsewhere closes the popup, and the dismiss
        // listener below then restores the background.
        mPopupWindow.setOutsideTouchable(true);

        TextView btn_copy = popupView.findViewById(R.id.btn_copy);
        // The button is measured before the popup is shown so its height can be used for the
        // offset below.
        btn_copy.measure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED));
        int height = btn_copy.getMeasuredHeight();
        int width = btn_copy.getMeasuredWidth();
        // Copies the captured text, closes the popup and clears the long-press tint.
        btn_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyText(s);
                if(mPopupWindow != null && mPopupWindow.isShowing()){
                    mPopupWindow.dismiss();
                }
                view.setBackgroundResource(R.color.white);
            }
        });
        //显示PopupWindow
        mPopupWindow.showAsDropDown(view,view.getWidth()/2,-(height+view.getHeight()+10));
        // Covers dismissal by an outside tap, which does not go through the button's click
        // handler.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                view.setBackgroundResource(R.color.white);
            }
        });
    }

    private void copyText(String s) {
        // Stores s as a plain-text clip with no label, replacing the current clipboard contents,
        // and then confirms with a toast.
        ClipboardManager clipboard = (ClipboardManager)mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(null, s);
        clipboard.setPrimaryClip(clip);
        ToastUtil.show(mContext,"已复制");

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 如果是头部直接返回
        if (getItemViewType(position) == TYPE_HEADER) {
            // The header view needs no data, and its holder has no bound fields to fill.
            return;
        }
        // The list index is taken from the holder's layout position rather than the position
        // argument.
        int realPosition = getRealPosition(holder);
        if (holder instanceof BannerViewHolder) {
            bindViewHoldBanner((BannerViewHolder) holder, realPosition, getItemViewType(position));
        }
    }

    /**
     * Subtracts one when a header occupies row 0. For example, layout position 3 becomes list
     * index 2, or stays 3 without a header.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return null == mHeaderView ? position : position - 1;
    }

    @Override
    public int getItemCount() {
        // The header adds one row on top of the list entries.
        if (mHeaderView == null) {
            return list.size();
        } else {
            return list.size() + 1;
        }
    }

    @Override
    public void onClick(View v) {
        // Forwards a click on any view that has this adapter as its listener; it does nothing when
        // no listener is registered.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view);

        void onBtn1Click(int position);

        void onBtn2Click(int position);

        void onBtn3Click(int position);

        void onBtn4Click(int position);

        void onBtn5Click(int position);
    }

    /**
     * It is an inner, non-static class so its constructor can compare against the adapter's
     * mHeaderView.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        RoundAngleImageView ivIcon;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_content)
        ExpandableTextView txtContent;
        @BindView(R.id.label_item)
        TextView txtLabel1;
        @BindView(R.id.label_item2)
        TextView txtLabel2;
        @BindView(R.id.label_item3)
        TextView txtLabel3;
        @BindView(R.id.txt_btn_4)
        TextView txtBtn4;
        @BindView(R.id.txt_btn_3)
        TextView txtBtn3;
        @BindView(R.id.round_view_img)
        RoundAngleImageView roundViewImg;
        @BindView(R.id.line)
        View mLine;
        @BindView(R.id.expandable_text)
        TextView mExpandable_text;
        public BannerViewHolder(View itemView) {
            super(itemView);
            //如果是headerview，就不需要进行绑定了
            if (itemView == mHeaderView) {
                return;
            }
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Carries the list index captured at bind time, so callbacks report the bean's index rather
     * than the adapter position.
     */
    class MyListener implements View.OnClickListener {
        private RecyclerView.ViewHolder holder;
        private int position;

        public MyListener(RecyclerView.ViewHolder holder, int position) {
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The icon, name, text, title image and txt_btn_3 all report onBtn1Click. Only
            // txt_btn_4 reports onBtn4Click, and any other id does nothing.
            switch (v.getId()) {
                case R.id.iv_icon:
                case R.id.txt_name:
                case R.id.txt_btn_3:
                case R.id.expandable_text:
                case R.id.round_view_img:
                    if(mOnItemClickListener != null){
                        mOnItemClickListener.onBtn1Click(position);
                    }
                    break;
                case R.id.txt_btn_4:
                    if(mOnItemClickListener != null){
                        mOnItemClickListener.onBtn4Click(position);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
