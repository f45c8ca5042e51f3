/*
 * Fills search-result rows, one per brand item, with logo, name, text, prices, an image grid, a
 * spec tag picker and a quantity stepper, and sends row clicks out through
 * OnRecyclerViewItemClickListener. onCreateViewHolder inflates a row and links its image grid to
 * one shared view pool. onBindViewHolder then sets every view from the item and attaches new
 * listeners that capture that row's position. The stepper writes the new quantity back into the
 * item, and the buy button reports the selected spec and the shown quantity. The posit field, the
 * image URL list and the latest tag and image adapters are shared by all rows.
 */
package com.dornevex.hdt.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.dornevex.hdt.R;
import com.dornevex.hdt.base.AppConfig;
import com.dornevex.hdt.bean.SearchResultBean;
import com.dornevex.hdt.bean.SpecBean;
import com.dornevex.hdt.recycleviewutil.BaseRecyclerAdapter;
import com.dornevex.hdt.recycleviewutil.BaseRecyclerHolder;
import com.dornevex.hdt.recycleviewutil.DividerGridItemDecoration;
import com.dornevex.hdt.recycleviewutil.FullyGridLayoutManager;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.PictureSelectUtil;
import com.dornevex.hdt.util.StringUtils;
import com.dornevex.hdt.util.ToastUtil;
import com.dornevex.hdt.util.UIUtil;
import com.dornevex.hdt.view.RoundAngleImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SearchBanderAdapter extends RecyclerView.Adapter<SearchBanderAdapter.MyViewHolder> implements View.OnClickListener {

    private List<SearchResultBean.BrandAllBean> list;
    private Context mContext;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * Only the adapter made by the most recent bind is kept here; each row's flow layout keeps its
     * own adapter.
     */
    private TagAdapter<SpecBean> tagAdapter;
    private final RecyclerView.RecycledViewPool viewPool;
    private SparseArray<CountDownTimer> countDownMap;
    private BaseRecyclerAdapter<String> imgAdapter;
    /**
     * Filled again on every image click with the clicked row's compressed URLs, so it only holds
     * one row's list at a time.
     */
    private List<String> ImageList;
    private TextView textView;

    /**
     * Quantity for the stepper. Each bind overwrites it from the row's number, and the minus and
     * plus handlers reload it from their own row's shown quantity before changing it.
     */
    int posit = 1;
    /**
     * Upper limit for the stepper: plus stops once the quantity reaches it, and a value of 0
     * forces the shown quantity to 0 at bind.
     */
    int total_size= 5;


    public SearchBanderAdapter(Context mContext, List<SearchResultBean.BrandAllBean> list) {
        this.mContext = mContext;
        // The list is kept by reference, so the stepper's setNumber calls change the caller's
        // items too.
        this.list = list;
        ImageList = new ArrayList<>();
        viewPool = new RecyclerView.RecycledViewPool();
        countDownMap = new SparseArray<>();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_shop_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        // A tap on the row itself reaches this adapter's onClick, which passes the row view on to
        // onItemClick.
        view.setOnClickListener(this);
        // All rows share one pool, so the nested image grids can reuse each other's item views
        // while scrolling.
        holder.recyclerViewImg.setRecycledViewPool(viewPool);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        UIUtil.loadImg(mContext, AppConfig.getImagePath(list.get(position).getLogo()), holder.ivIcon, R.mipmap.logo_example);
        holder.txtName.setText(list.get(position).getB_name());
        // An empty description hides the text and clears it, so a reused holder does not keep the
        // text from an earlier row.
        if (StringUtils.isEmpty(list.get(position).getContent())) {
            holder.txtContent.setVisibility(View.GONE);
            holder.txtContent.setText("");
        } else {
            holder.txtContent.setVisibility(View.VISIBLE);
            holder.txtContent.setText(list.get(position).getContent().trim());
        }
        if (list.get(position).getMid() != null && list.get(position).getMid().equals("7")) {
            holder.txtBtn1.setVisibility(View.GONE);
        } else {
            holder.txtBtn1.setVisibility(View.VISIBLE);
        }
        holder.llPrice.setVisibility(View.VISIBLE);
        holder.txtPrice.setText(list.get(position).getMoney());
        holder.txtOldPrice.setText("¥ " + list.get(position).getOld_money());
        holder.txtOldPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The purchase fee is shown only when the string parses to a nonzero number: "12" shows
        // the fee label, "0.00" leaves it blank. A value that does not parse throws
        // NumberFormatException.
        if (!TextUtils.isEmpty(list.get(position).getDg_money()) && Double.parseDouble(list.get(position).getDg_money()) != 0) {
            holder.txtDgPrice.setText("代购费：¥ " + list.get(position).getDg_money());
        } else {
            holder.txtDgPrice.setText("");
        }
        // The third button appears only when the stored login info has vip equal to "1".
        if (LoginUtil.getInfo("vip").equals("1")) {
            holder.txtBtn3.setVisibility(View.VISIBLE);
        } else {
            holder.txtBtn3.setVisibility(View.GONE);
        }
        holder.ivSc.setSelected(this.list.get(position).getIs_shoucang().equals("1"));
        // With no images, both the grid and its overlay are hidden.
        if (list.get(position).getImg() == null || list.get(position).getImg().size() == 0) {
            holder.recyclerViewImg.setVisibility(View.GONE);
            holder.llYsq.setVisibility(View.GONE);
        } else {
            holder.recyclerViewImg.setVisibility(View.VISIBLE);
            // A new image adapter is made on every bind, so the grid always shows the images of
            // the row now bound.
            imgAdapter = new BaseRecyclerAdapter<String>(mContext, list.get(position).getImg(), R.layout.layout_nine_image_item) {
                @Override
                public void convert(BaseRecyclerHolder holder, String item, int position, boolean
                        isScrolling) {
                    ImageView imageView = (ImageView) holder.getView(R.id.image);
                    // Grid cells load the thumbnail form: the image path with the img_thumbnails
                    // suffix from login info appended.
                    StringUtils.loadImg(mContext, AppConfig.getImagePath(item + LoginUtil.getInfo("img_thumbnails")), imageView, R.color.text_dd);
                }
            };
            holder.recyclerViewImg.setAdapter(imgAdapter);
            imgAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView parent, View view, int pos) {
                    // The viewer gets every image of the row with the img_compress suffix and
                    // opens at the tapped index, so tapping the third cell opens at index 2.
                    ImageList.clear();
                    for (int i = 0; i < list.get(position).getImg().size(); i++) {
                        String
                                url = list.get(position).getImg().get(i) + LoginUtil.getInfo("img_compress");
                        ImageList.add(url);
                    }
                    PictureSelectUtil.show((Activity) mContext, pos, ImageList);
                }
            });
            // Status "0" shows the overlay over the image grid; any other status hides it.
            if (this.list.get(position).getStatus().equals("0")) {
                // 遮罩高度与图片列表一致
                holder.llYsq.post(new Runnable() {
                    @Override
                    public void run() {
                        // The grid's height is only known after layout, so the resize is posted to
                        // run once the row has been measured.
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.llYsq.getLayoutParams();
                        params.height = holder.recyclerViewImg.getHeight();
                        holder.llYsq.setLayoutParams(params);
                    }
                });
                holder.llYsq.setVisibility(View.VISIBLE);
            } else {
                holder.llYsq.setVisibility(View.GONE);
            }
        }

        if ("7".equals(list.get(position).getMid())) {
            holder.llSpec.setVisibility(View.GONE);
            holder.txtBtn1.setVisibility(View.GONE);
        } else {
            holder.llSpec.setVisibility(View.VISIBLE);
            holder.txtBtn1.setVisibility(View.GONE);
        }

        // Each spec becomes one tag view; a spec whose num is "0" gets the grey text color.
        tagAdapter = new TagAdapter<SpecBean>(list.get(position).getSize()) {
            @Override
            public View getView(FlowLayout parent, int position, SpecBean spec) {
                textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.textview_tag_item, parent, false);
                textView.setText(spec.getContent());
                if ("0".equals(spec.getNum())) {
                    textView.setTextColor(mContext.getResources().getColor(R.color.text_c0));
                }
                return textView;
            }
        };
        holder.tagFlowLayout.setAdapter(tagAdapter);
        // 无库存的规格不可选
        Set<Integer> unableSet = new HashSet<>();
        // A spec is disabled when its num is empty or "0". For nums "5", "0", "" the disabled set
        // is {1, 2}.
        for (int i = 0; i < list.get(position).getSize().size(); i++) {
            if (StringUtils.isEmpty(list.get(position).getSize().get(i).getNum()) || list.get(position).getSize().get(i).getNum().equals("0")) {
                unableSet.add(i);
            }
        }
        tagAdapter.setUnableList(unableSet);

        // The buy button is reset on each bind because a reused holder may still show it as
        // selected from another row.
        holder.txtBuy.setSelected(false);
        holder.tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // The buy button is selected only while at least one spec tag is selected.
                if (selectPosSet.size() == 0) {
                    holder.txtBuy.setSelected(false);
                } else {
                    holder.txtBuy.setSelected(true);
                }
            }
        });


        // The quantity comes from the item's number string, which must parse as an int. For number
        // "3" with total_size 5, minus and plus are both selected.
        posit= Integer.parseInt(list.get(position).getNumber());
        holder.txt_size.setText(String.valueOf(posit));
        if (total_size==0){
            posit=0;
            holder.txt_size.setText("0");}
        holder.txt_prv.setSelected(posit > 1);
        // Minus is selected above 1. Plus is selected while the quantity is below total_size.
        holder.txt_next.setSelected(total_size != posit);
        holder.txt_prv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The count is read back from this row's own text view, not from the shared field,
                // so each row steps from its own shown value.
                posit = Integer.parseInt(holder.txt_size.getText().toString());
                // For shown quantity 1 or less, minus only shows a toast. For 2 it drops to 1 and
                // minus is deselected.
                if (1>=posit) {
                    ToastUtil.show(mContext, "受不了了，已经不能减了");
                    return;
                }
                posit--;
                holder.txt_prv.setSelected(1 != posit);
                holder.txt_next.setSelected(total_size != posit ? true : false);
                holder.txt_size.setText(String.valueOf(posit));
                // Writing the value back into the item lets a later bind of this position show the
                // same quantity.
                list.get(position).setNumber(String.valueOf(posit));
            }
        });

        holder.txt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                posit = Integer.parseInt(holder.txt_size.getText().toString());
                // For shown quantity 4 with total_size 5, plus gives 5 and deselects plus; a
                // further tap only shows the stock-limit toast.
                if (posit >= total_size) {
                    ToastUtil.show(mContext, "已达到库存上限");
                    return;
                }
                posit++;
                holder.txt_prv.setSelected(1 != posit);
                holder.txt_next.setSelected(total_size != posit ? true : false);
                holder.txt_size.setText(String.valueOf(posit));
                list.get(position).setNumber(String.valueOf(posit));
            }
        });

        // One listener object per view; each remembers this holder and position and picks its
        // action by the clicked view's id.
        holder.ivSc.setOnClickListener(new MyListener(holder, position));
        holder.txtBtn2.setOnClickListener(new MyListener(holder, position));
        holder.txtBtn3.setOnClickListener(new MyListener(holder, position));
        holder.txtBuy.setOnClickListener(new MyListener(holder, position));
        holder.txtBtn1.setOnClickListener(new MyListener(holder, position));
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    @Override
    public void onClick(View v) {
        // Row clicks are dropped when no listener has been set.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v);
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        RoundAngleImageView ivIcon;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.iv_collection)
        ImageView ivSc;
        @BindView(R.id.txt_content)
        TextView txtContent;
        @BindView(R.id.ll_price)
        LinearLayout llPrice;
        @BindView(R.id.txt_price)
        TextView txtPrice;
        @BindView(R.id.txt_old_price)
        TextView txtOldPrice;
        @BindView(R.id.txt_dg_price)
        TextView txtDgPrice;
        @BindView(R.id.ll_ysq)
        LinearLayout llYsq;
        @BindView(R.id.recycler_view_img)
        RecyclerView recyclerViewImg;
        @BindView(R.id.txt_btn_1)
        TextView txtBtn1;
        @BindView(R.id.txt_btn_2)
        TextView txtBtn2;
        @BindView(R.id.txt_btn_3)
        TextView txtBtn3;
        @BindView(R.id.ll_spec)
        LinearLayout llSpec;
        @BindView(R.id.flow_layout)
        TagFlowLayout tagFlowLayout;
        @BindView(R.id.txt_buy)
        TextView txtBuy;

        @BindView(R.id.text_prv)
        TextView txt_prv;
        @BindView(R.id.text_next)
        TextView txt_next;
        @BindView(R.id.text_size)
        TextView txt_size;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The grid does not scroll by itself and uses a three-column full-height layout
            // manager with white dividers, so all images of a row are laid out inside the row.
            recyclerViewImg.setHasFixedSize(true);
            recyclerViewImg.setNestedScrollingEnabled(false);
            recyclerViewImg.setLayoutManager(new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
            recyclerViewImg.addItemDecoration(new DividerGridItemDecoration(mContext, 10, mContext.getResources().getColor(R.color.white)));
        }
    }

    class MyListener implements View.OnClickListener {
        private MyViewHolder holder;
        private int position;

        public MyListener(MyViewHolder holder, int position) {
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Each case only forwards the captured position; without a listener the click does
            // nothing.
            switch (view.getId()) {
                case R.id.iv_collection:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onScClick(position);
                    }
                    break;
                case R.id.txt_btn_1:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onBtn1Click(position);
                    }
                    break;
                case R.id.txt_btn_2:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onBtn2Click(position);
                    }
                    break;
                case R.id.txt_btn_3:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onBtn3Click(position);
                    }
                    break;
                case R.id.txt_buy:
                    // Buy does nothing until a spec tag is selected.
                    if (holder.tagFlowLayout.getSelectedList().size() == 0) {
                        return;
                    }
                    String sid = "";
                    int specPosition = 0;
                    // If several tags are selected, the last index the iteration gives wins, and
                    // its sid is the one reported.
                    for (int i : holder.tagFlowLayout.getSelectedList()) {
                        specPosition = i;
                        sid = list.get(position).getSize().get(i).getSid();
                    }
                    if (mOnItemClickListener != null) {
                        // The quantity is passed as the shown text, in the parameter named
                        // total_size.
                        mOnItemClickListener.onBuyClick(position, specPosition, sid, holder.txt_size.getText().toString());
                    }
                    break;
            }
        }
    }


    /**
     * onItemClick gets the row view; the other methods get the adapter position captured when the
     * row was bound.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view);

        void onScClick(int position);

        void onBtn1Click(int position);

        void onBtn2Click(int position);

        void onBtn3Click(int position);

        void onBuyClick(int position, int specPosition, String sid, String total_size);
    }


}
