/*
 * Shows a list of goods, one row per CommodityBean1, with an optional header view at position 0
 * that shifts every data index by one. onBindViewHolder skips the header, maps the row to a list
 * index with getRealPosition and passes it to onbindViewHolder. That method fills the text, a
 * nested image grid, a row of spec tags and a quantity stepper, then attaches click handlers.
 * Clicks go to the single OnRecyclerViewItemClickListener, mostly with the list index, and
 * quantity changes are written back into the list item. posit, ImageList, textView and the two
 * adapter fields are shared by all rows and overwritten on each bind or click.
 */
package com.dornevex.hdt.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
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
import com.dornevex.hdt.bean.CommodityBean1;
import com.dornevex.hdt.bean.SpecBean;
import com.dornevex.hdt.recycleviewutil.BaseRecyclerAdapter;
import com.dornevex.hdt.recycleviewutil.BaseRecyclerHolder;
import com.dornevex.hdt.recycleviewutil.DividerGridItemDecoration;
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

public class ShopRecyclerAdapter extends RecyclerView.Adapter<ShopRecyclerAdapter.MyViewHolder> implements View.OnClickListener {
    private TagAdapter<SpecBean> tagAdapter;

    //定义一个Context对象，后面getView中要用到
    private Context mContext;
    private List<CommodityBean1> list;
    private TextView textView;
    /**
     * Quantity of whichever row was last bound or clicked; it starts at 1 but is replaced from the
     * item's number on every bind.
     */
    int posit=1;
    /**
     * Upper limit for the quantity stepper; nothing shown changes it, so each row stops at 5.
     */
    int total_size = 5;
    private List<String> ImageList;
    /**
     * One pool is handed to every row's image grid, so grid cells that scroll out of one row can
     * be reused by another.
     */
    private final RecyclerView.RecycledViewPool viewPool;
    private SparseArray<CountDownTimer> countDownMap;

    //创建一个构造器
    public ShopRecyclerAdapter(Context context, List<CommodityBean1> list) {
        mContext = context;
        this.list = list;
        ImageList = new ArrayList<>();
        viewPool = new RecyclerView.RecycledViewPool();
        countDownMap = new SparseArray<>();
    }

    /**
     * Null until setOnItemClickListener is called; every forwarding site checks for null, so
     * clicks before that are dropped.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;


    //listener的set方法
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;
    private View mHeaderView;
    private BaseRecyclerAdapter<String> imgAdapter;

    /**
     * Setting a header makes getItemCount grow by one and moves every data row down one position,
     * which the insert notice at 0 reports to the list.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is a header only while a header is set; without one, position 0 is an
        // ordinary row.
        if (mHeaderView == null) return TYPE_NORMAL;
        if (position == 0) return TYPE_HEADER;
        return TYPE_NORMAL;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header holder wraps the caller's view as it is; its constructor skips view binding,
        // so its row fields stay null.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new MyViewHolder(mHeaderView);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_shop_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        // The shared pool is set once, when the row is created; each bind only swaps the grid's
        // adapter.
        holder.recyclerViewImg.setRecycledViewPool(viewPool);
        //为view设置点击事件
        view.setOnClickListener(this);


        return holder;
    }


    //头部项不绑定数据，其余项按去掉头部后的位置绑定
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) return;
        // Uses the holder's layout position rather than the position argument.
        final int pos = getRealPosition(holder);
        if (holder instanceof MyViewHolder) {
            //调用onbindViewHolder将holder和pos传递过去
            onbindViewHolder(holder, pos);
        }
    }

    //去掉头部后的真实位置
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        // Example: with a header, layout position 3 maps to list index 2; without one it stays 3.
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }



    //onbindViewHolder函数，进行绑定数据
    public void onbindViewHolder(MyViewHolder holder, final int position) {

        UIUtil.loadImg(mContext, AppConfig.getImagePath(list.get(position).getLogo()), holder.ivIcon, R.mipmap.logo_example);
        holder.txtName.setText(list.get(position).getB_name());
        // Empty content hides the view and also clears its text, so a recycled row shows no
        // leftover text.
        if (StringUtils.isEmpty(list.get(position).getContent())) {
            holder.txtContent.setVisibility(View.GONE);
            holder.txtContent.setText("");
        } else {
            holder.txtContent.setVisibility(View.VISIBLE);
            holder.txtContent.setText(list.get(position).getContent().trim());
        }
        // Rows whose mid is "7" hide the first button and the spec area; a null mid counts as not
        // "7".
        if(list.get(position).getMid()!=null&&list.get(position).getMid().equals("7")) {
            holder.txtBtn1.setVisibility(View.GONE);
            holder.llSpec.setVisibility(View.GONE);
        }else {
            holder.txtBtn1.setVisibility(View.VISIBLE);
            holder.llSpec.setVisibility(View.VISIBLE);
        }
        // The third button depends on the logged-in user's stored vip value, not on the row's
        // item.
        if (LoginUtil.getInfo("vip").equals("1")) {
            holder.txtBtn3.setVisibility(View.VISIBLE);
        } else {
            holder.txtBtn3.setVisibility(View.GONE);
        }
        holder.txtPrice.setText(list.get(position).getMoney());
        holder.txtOldPrice.setText("¥ " + list.get(position).getOld_money());
        // setPaintFlags replaces all paint flags on this view with strike-through alone.
        holder.txtOldPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The fee shows only when the text is non-empty and parses to a nonzero number: "0.00"
        // parses to 0 and leaves the label empty, while "5" shows the fee. Text that is not a
        // number makes parseDouble throw.
        if (!TextUtils.isEmpty(list.get(position).getDg_money()) && Double.parseDouble(list.get(position).getDg_money()) != 0) {
            holder.txtDgPrice.setText("代购费：¥ " + list.get(position).getDg_money());
        } else {
            holder.txtDgPrice.setText("");
        }
        // The collection state drives the icon's selected look; getIs_shoucang must not return
        // null here, because equals is called on it.
        holder.ivSc.setSelected(list.get(position).getIs_shoucang().equals("1"));
        //九宫格图片
        if (list.get(position).getImg() != null && list.get(position).getImg().size() != 0) {
            holder.recyclerViewImg.setVisibility(View.VISIBLE);
            // A new grid adapter is built on each bind from this item's image list; the imgAdapter
            // field holds only the most recent one.
            imgAdapter = new BaseRecyclerAdapter<String>(mContext, list.get(position).getImg(), R.layout.layout_nine_image_item) {
                @Override
                public void convert(BaseRecyclerHolder holder, String imgUrl, int position, boolean isScrolling) {
                    RoundAngleImageView imageView = (RoundAngleImageView) holder.getView(R.id.image);
                    // Grid cells add the stored img_thumbnails suffix to each URL, while the
                    // enlarged view below adds img_compress instead.
                    StringUtils.loadImg(ShopRecyclerAdapter.this.mContext, AppConfig.getImagePath(imgUrl + LoginUtil.getInfo("img_thumbnails")), imageView, R.color.text_dd);
                }
            };
            holder.recyclerViewImg.setAdapter(imgAdapter);
            //点击图片放大显示
            imgAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, View itemView, int position1) {
                    // Rebuilds the shared list from the item at the bind-time position, so the
                    // viewer gets every image of the tapped row and opens at the tapped index
                    // position1; mContext must be an Activity for the cast.
                    ImageList.clear();
                    for (int a = 0; a < list.get(position).getImg().size(); a++) {
                        String image = list.get(position).getImg().get(a) + LoginUtil.getInfo("img_compress");
                        ImageList.add(image);
                    }
                    PictureSelectUtil.show((Activity) mContext, position1, ImageList);
                }
            });

            // Status "0" shows the llYsq layer over the image grid; any other status hides it.
            if (list.get(position).getStatus().equals("0")) {
                // Posted so it runs after layout, when the grid has a measured height to copy;
                // read at once, a newly shown grid's height may still be 0.
                holder.llYsq.post(new Runnable() {
                    @Override
                    public void run() {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.llYsq.getLayoutParams();

                        layoutParams.height = holder.recyclerViewImg.getHeight();
                        holder.llYsq.setLayoutParams(layoutParams);
                    }
                });
                holder.llYsq.setVisibility(View.VISIBLE);
            } else {
                holder.llYsq.setVisibility(View.GONE);
            }
        } else {
            holder.recyclerViewImg.setVisibility(View.GONE);
            holder.llYsq.setVisibility(View.GONE);
        }
        //标签布局
        tagAdapter = new TagAdapter<SpecBean>(list.get(position).getSize()) {
            @Override
            public View getView(FlowLayout parent, int position, SpecBean o) {
                // Each spec becomes one tag view; textView is only a reference reused for every
                // tag, and a num of "0" gives that tag the text_e8 color.
                textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.textview_tag_item, parent, false);
                textView.setText(o.getContent());
                if ("0".equals(o.getNum())) {
                    //已售完
                    textView.setTextColor(mContext.getResources().getColor(R.color.text_e8));
                }
                return textView;
            }
        };
        holder.tagFlowLayout.setAdapter(tagAdapter);
        // Specs with an empty or "0" num are made unselectable by index: for nums ["2", "0", ""],
        // indexes 1 and 2 are disabled and 0 stays selectable.
        Set<Integer> disabledViews = new HashSet<>();
        for (int a = 0; a < list.get(position).getSize().size(); a++) {
            if (StringUtils.isEmpty(list.get(position).getSize().get(a).getNum()) || list.get(position).getSize().get(a).getNum().equals("0")) {
                disabledViews.add(a);
            }
        }
        tagAdapter.setUnableList(disabledViews);
        // Reset on each bind so a recycled row does not keep the previous item's buy state; the
        // listener below then mirrors whether any tag is selected.
        holder.txtBuy.setSelected(false);
        holder.tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                if (selectPosSet.size() == 0) {
                    //取消购买按钮可点击
                    holder.txtBuy.setSelected(false);
                } else {
                    //购买按钮可点击
                    holder.txtBuy.setSelected(true);
                }
            }
        });

        // The stepper starts from the item's stored number, which must be an integer string or
        // parseInt throws.
        posit=Integer.parseInt(list.get(position).getNumber());
        holder.txt_size.setText(String.valueOf(posit));
        if(total_size==0){
            posit=0;
            holder.txt_size.setText("0");
        }
        // Minus looks active only above 1 and plus only below total_size: at 1 minus is off, and
        // at 5 plus is off.
        holder.txt_prv.setSelected(posit > 1);
        //数量未达上限时加号为选中状态
        holder.txt_next.setSelected(total_size != posit);
        //减号
        holder.txt_prv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //以当前这一项显示的数量为准
                posit = Integer.parseInt(holder.txt_size.getText().toString());
                // Example: the row shows 3; tapping minus gives 2, minus stays active because 2 is
                // not 1, plus is active because 2 is not 5, and "2" is stored on the item.
                if (1>= posit) {
                    ToastUtil.show(mContext,"受不了了，已经不能减了");
                } else {
                    posit--;

                    holder.txt_prv.setSelected(!(1 ==  posit));
                    //增加状态
                    holder.txt_next.setSelected(total_size != posit);

                    holder.txt_size.setText(String.valueOf(posit));
                    list.get(position).setNumber(String.valueOf(posit));
                }
            }
        });
        //加号
        holder.txt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //以当前这一项显示的数量为准
                posit = Integer.parseInt(holder.txt_size.getText().toString());

                // Example: at 4 a tap gives 5, plus turns inactive and "5" is stored; a further
                // tap only shows the stock-limit toast.
                if (total_size == posit) {
                    ToastUtil.show(mContext,"已达到库存上限");

                } else {
                    posit++;
                    //减号状态根据当前状态设置
                    holder.txt_prv.setSelected(!(1 == posit));

                    //增加状态
                    holder.txt_next.setSelected(total_size != posit);
                    holder.txt_size.setText(String.valueOf(posit));
                    list.get(position).setNumber(String.valueOf(posit));
                }
            }
        });


        // Each button gets its own listener holding this holder and the list index from this bind;
        // MyListener picks the callback by the clicked view's ID.
        holder.ivSc.setOnClickListener(new MyListener(holder, position));
        holder.txtBtn2.setOnClickListener(new MyListener(holder, position));
        holder.txtBtn3.setOnClickListener(new MyListener(holder, position));
        holder.txtBuy.setOnClickListener(new MyListener(holder, position));
        holder.txtBtn1.setOnClickListener(new MyListener(holder, position));


    }

    @Override
    public int getItemCount() {
        // Example: four items with a header give five rows.
        return mHeaderView == null ? list.size() : list.size() + 1;
    }

    /**
     * Created per button on each bind, so position is the index the row had when it was last
     * bound.
     */
    class MyListener implements View.OnClickListener {
        private MyViewHolder holder;
        private int position;

        public MyListener(MyViewHolder holder, int position) {
            this.holder = holder;
            this.position = position;
        }


        @Override
        public void onClick(View v) {
            {

                switch (v.getId()) {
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
                        // Buying needs a selected spec; with none selected, the tap is ignored and
                        // no callback runs.
                        if (holder.tagFlowLayout.getSelectedList().size() == 0) {
                            return;
                        }
                        int index=0;
                        String sid = "";
                        // Keeps the last index the selected set's iterator yields, along with that
                        // spec's sid; with a single selection this is just that spec.
                        for (Integer a : holder.tagFlowLayout.getSelectedList()) {
                            index = a;
                            sid = list.get(position).getSize().get(a).getSid();
                        }
                        if (mOnItemClickListener != null) {
                            // The quantity sent is the text on screen, not posit, so it matches
                            // this row even after another row changed posit.
                            mOnItemClickListener.onBuyClick(position,index, sid, holder.txt_size.getText().toString());
                        }
                        break;
                }
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Whole-row clicks pass the row view itself, so no list index is sent.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view);

        void onScClick(int position);

        void onBtn1Click(int position);

        void onBtn2Click(int position);

        void onBtn3Click(int position);

        /**
         * index and sid identify the chosen spec, and num is the quantity as displayed text.
         */
        void onBuyClick(int position, int index,String sid, String num);
    }

    //ViewHolder,类似于ListView的ViewHolder
    class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Field names and IDs differ in places, such as ivSc for iv_collection and txt_prv for
         * text_prv; the companion binder uses exactly these pairs.
         */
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
        @BindView(R.id.label_item)
        TextView mLabel;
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

        public MyViewHolder(View v) {
            super(v);
            // The header view is not inflated from the row layout, so binding is skipped for it
            // and every field below stays null.
            if (itemView == mHeaderView) {
                return;
            }
            ButterKnife.bind(this, v);

            // The nested grid lays out three columns vertically with 10-unit white dividers, and
            // nested scrolling is turned off for it.
            recyclerViewImg.setHasFixedSize(true);
            recyclerViewImg.setNestedScrollingEnabled(false);
            recyclerViewImg.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
            recyclerViewImg.addItemDecoration(new DividerGridItemDecoration(mContext, 10, mContext.getResources().getColor(R.color.white)));
        }
    }
}
