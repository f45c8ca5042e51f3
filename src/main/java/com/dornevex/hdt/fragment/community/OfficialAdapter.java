/*
 * Supplies a RecyclerView with community posts from a caller-owned CommunityBean list, inflating
 * one official_list_item row per post. onBindViewHolder fills the header, the expandable text, the
 * praise and comment counts, a video player depending on the post type, a nested comment list and
 * a nested image grid. Taps on parts of a row go through MyListener to the single
 * OnRecyclerViewItemClickListener given to setOnItemClickListener. Long presses on post or comment
 * text open a popup whose button copies that text to the clipboard. The adapter reads the list but
 * never modifies it, and mTogglePositions keeps each position's expand state across rebinding.
 */
package com.dornevex.hdt.fragment.community;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.squareup.picasso.Picasso;
import com.dornevex.hdt.R;
import com.dornevex.hdt.base.AppConfig;
import com.dornevex.hdt.bean.CommunityBean;
import com.dornevex.hdt.recycleviewutil.BaseRecyclerAdapter;
import com.dornevex.hdt.recycleviewutil.BaseRecyclerHolder;
import com.dornevex.hdt.recycleviewutil.DividerGridItemDecoration;
import com.dornevex.hdt.recycleviewutil.FullyGridLayoutManager;
import com.dornevex.hdt.recycleviewutil.FullyLinearLayoutManager;
import com.dornevex.hdt.util.LoginUtil;
import com.dornevex.hdt.util.PictureSelectUtil;
import com.dornevex.hdt.util.SharepreferenceUtils;
import com.dornevex.hdt.util.StringUtils;
import com.dornevex.hdt.util.ToastUtil;
import com.dornevex.hdt.util.UIUtil;
import com.dornevex.hdt.view.RoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

public class OfficialAdapter extends RecyclerView.Adapter<OfficialAdapter.MyViewHolder> implements View.OnClickListener {

    /**
     * Used for inflation, resources, image loading and the clipboard; it must be an Activity
     * whenever an image in the grid can be tapped, because that handler casts it.
     */
    private Context mContext;
    private List<CommunityBean> list;
    /**
     * Replaced on every bind that shows images, so it only refers to the most recently created
     * grid adapter; each row's RecyclerView keeps its own instance.
     */
    private BaseRecyclerAdapter<String> imgAdapter;
    /**
     * Like imgAdapter, overwritten per bind; each comment list holds the adapter that was set on
     * it.
     */
    private BaseRecyclerAdapter<CommunityBean.CommentBean> CommentAdapter;
    public Handler mHandler;
    /**
     * One buffer shared by all rows, cleared and refilled on each image tap before being handed to
     * PictureSelectUtil.
     */
    List<String> ImageList;
    private final LayoutInflater inflater;
    /**
     * Holds only the latest popup; each long press creates a new one and replaces this reference.
     */
    PopupWindow mPopupWindow;
    /**
     * Passed to ExpandableTextView.setText with the row position so that a row's expanded or
     * collapsed state survives view recycling.
     */
    SparseBooleanArray mTogglePositions;

    /**
     * The list is stored, not copied, so changes made by the caller become visible only after the
     * matching notify call on this adapter.
     */
    public OfficialAdapter(Context context, List<CommunityBean> list) {
        this.mContext = context;
        this.list = list;
        this.ImageList = new ArrayList<>();
        inflater = LayoutInflater.from(mContext);
        mTogglePositions = new SparseBooleanArray();

    }

    /**
     * Stays null until setOnItemClickListener is called; every dispatch checks for null, so events
     * before that are dropped.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    //define interface
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view);

        void onPyqClick(int position);

        void onWxClick(int position);

        void onIconClick(int position);

        void onShopClick(int position);

        void onZanClick(int position);

        void onCommentItem(int position);
        void onRecyclerItem(int position);

        void onDeleteItem(int position);

        void onContentItem(int position,View view);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public OfficialAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.official_list_item, viewGroup, false);
        OfficialAdapter.MyViewHolder vh = new OfficialAdapter.MyViewHolder(v);
        // A tap on the row background reaches onClick below, which passes on only the View; a
        // listener needs to find the position from that view.
        v.setOnClickListener(this);
        return vh;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(final OfficialAdapter.MyViewHolder holder, final int position) {

        // Loads the avatar through AppConfig's path mapping, with the logo as placeholder.
        UIUtil.loadImg(mContext, AppConfig.getImagePath(list.get(position).getHeadimgurl()), holder.ivIcon, R.mipmap.logo_example);
        holder.txtName.setText(list.get(position).getUname());

        // getSign() must not be null. "0" hides the official badge and "1" shows it; any other
        // value leaves whatever visibility the recycled row already had.
        if (list.get(position).getSign().equals("0")) {
            holder.mIcon_offical.setVisibility(View.GONE);
        } else if (list.get(position).getSign().equals("1")) {
            holder.mIcon_offical.setVisibility(View.VISIBLE);
        }
        holder.txtTime.setText(list.get(position).getCreate_time());
        // An empty title hides the title view, so the row has no blank gap.
        if (StringUtils.isEmpty(list.get(position).getTitle())) {
            holder.txt_detail_title.setVisibility(View.GONE);
        } else {
            holder.txt_detail_title.setVisibility(View.VISIBLE);
            holder.txt_detail_title.setText(list.get(position).getTitle());
        }
        if (position==0) {
            // The position keys the saved toggle state, so a row that was expanded returns
            // expanded after scrolling.
            holder.txtContent.setText(list.get(position).getContent(), mTogglePositions, position);
        } else {
            holder.txtContent.setText(list.get(position).getContent(), mTogglePositions, position);
        }
        // The long press on the inner text opens the copy popup for the whole post content;
        // returning false leaves the event unconsumed.
        holder.mExpandable_text.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                initPopupWindow(list.get(position).getContent(), v);
                return false;
            }
        });
        // Empty content hides the whole expandable block.
        if (!StringUtils.isEmpty(list.get(position).getContent())) {
            holder.txtContent.setVisibility(View.VISIBLE);
        } else {
            holder.txtContent.setVisibility(View.GONE);
        }

        // Only "1" counts as praised; the selected state drives how txtZan looks.
        if (list.get(position).getIs_praise().equals("1")) {
            holder.txtZan.setSelected(true);
        } else {
            holder.txtZan.setSelected(false);
        }
        holder.txtZan.setText(list.get(position).getPraise_num());
        holder.txtComment.setText(list.get(position).getReview());
        // Type "0" is video. Without a URL both media views are hidden. With one, the player is
        // set up in normal window mode, its thumbnail is center-cropped, and it is loaded only
        // when video_img is non-empty; positionInList tells the player which row it belongs to.
        if (list.get(position).getT_type().equals("0")) {//视频
            if (StringUtils.isEmpty(list.get(position).getVideo_url())) {
                holder.mTitle_image.setVisibility(View.GONE);
                holder.mVideo_icon.setVisibility(View.GONE);
            } else {
                holder.mTitle_image.setVisibility(View.GONE);
                holder.mVideo_icon.setVisibility(View.VISIBLE);
                holder.mVideo_icon.setUp(list.get(position).getVideo_url(), JZVideoPlayer.SCREEN_WINDOW_NORMAL);
                ImageView thumb = holder.mVideo_icon.thumbImageView;
                thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (!StringUtils.isEmpty(list.get(position).getVideo_img())) {
                    Picasso.with(mContext).load(list.get(position).getVideo_img())
                            .into(thumb);
                }
                holder.mVideo_icon.positionInList = position;
            }
        } else if (list.get(position).getT_type().equals("1")) {//图片
            holder.mTitle_image.setVisibility(View.GONE);
            StringUtils.loadImg(mContext, AppConfig.getImagePath(list.get(position).getTitle_img()), holder.mTitle_image, R.color.text_dd);
            holder.mVideo_icon.setVisibility(View.GONE);
        } else if (list.get(position).getT_type().equals("0")) {//视频
            holder.mTitle_image.setVisibility(View.GONE);
            holder.mVideo_icon.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(list.get(position).getVideo_url())) {
                holder.mVideo_icon.setUp(list.get(position).getVideo_url(), JZVideoPlayer.SCREEN_WINDOW_NORMAL);
                ImageView thumb = holder.mVideo_icon.thumbImageView;
                thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Picasso.with(mContext).load(list.get(position).getVideo_img())
                        .into(thumb);
                holder.mVideo_icon.positionInList = position;
            }
        }
//        -----------------评论列表-----------------
        final List<CommunityBean.CommentBean> mCommentList = new ArrayList<>();
        mCommentList.clear();
        mCommentList.addAll(list.get(position).getComment());
        // With no comments, both the list and its corner marker are hidden.
        if (mCommentList.size() == 0) {
            holder.mCommentRecycler.setVisibility(View.GONE);
            holder.mCorner.setVisibility(View.GONE);
        } else {
            holder.mCommentRecycler.setVisibility(View.VISIBLE);
            holder.mCorner.setVisibility(View.VISIBLE);
            // A new adapter is built per bind, so the nested list always shows the comments of the
            // post now in this row.
            CommentAdapter = new BaseRecyclerAdapter<CommunityBean.CommentBean>(mContext, mCommentList, R.layout.comment_recycler_item) {
                @Override
                public void convert(BaseRecyclerHolder holder, CommunityBean.CommentBean bean, int position, boolean isScrolling) {

                    TextView content = (TextView) holder.getView(R.id.comment_content);
                    // The text is the trimmed comment prefix followed by the trimmed content, and
                    // only the prefix is colored. For example, "xy:" and "ok" give "xy:ok", with
                    // characters 0–3 in text_25.
                    String str = bean.getComment().toString().trim() + bean.getContent().toString().trim();
                    SpannableStringBuilder style = new SpannableStringBuilder(str);
                    style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_25)), 0, bean.getComment().toString().trim().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//设置指定位置textview的颜色
                    content.setText(style);
                }
            };
            holder.mCommentRecycler.setAdapter(CommentAdapter);
            CommentAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView parent, View view, int commentPosition) {
                    // The tapped comment index is saved under "position" in shared preferences
                    // before onRecyclerItem is called with the post position, so the listener must
                    // read the comment index from there.
                    SharepreferenceUtils.putInt(mContext,"position",commentPosition);
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onRecyclerItem(position);
                    }
                }
            });
            CommentAdapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(RecyclerView parent, View view, int position) {
                    initPopupWindow(mCommentList.get(position).getContent().toString().trim(), view);
                    return false;
                }
            });
        }


//        -------------------以上评论列表-------------

//        -----------------9图布局--------------------
        if (!list.get(position).getMid().equals("2")) {
            holder.llShop.setVisibility(View.GONE);
            if (list.get(position).getImg() != null && list.get(position).getImg().size() != 0) {
                holder.recyclerViewImg.setVisibility(View.VISIBLE);
                // Exactly four images get two columns (a 2×2 block); any other count uses three,
                // so five images give two rows of three columns.
                if (list.get(position).getImg().size() == 4) {
                    holder.recyclerViewImg.setLayoutManager(new FullyGridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
                } else {
                    holder.recyclerViewImg.setLayoutManager(new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
                }


                // Each grid cell loads the image string with the img_thumbnails setting appended,
                // mapped through AppConfig.getImagePath.
                imgAdapter = new BaseRecyclerAdapter<String>(mContext, list.get(position).getImg(), R.layout.layout_nine_image_item) {
                    @Override
                    public void convert(BaseRecyclerHolder holder, String item, int posiiton, boolean isScrolling) {
                        ImageView imageView = (ImageView) holder.getView(R.id.image);
                        StringUtils.loadImg(mContext, AppConfig.getImagePath(item + LoginUtil.getInfo("img_thumbnails")), imageView, R.color.text_dd);
                    }
                };
                holder.recyclerViewImg.setAdapter(imgAdapter);
                imgAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {

                    @Override
                    public void onItemClick(RecyclerView parent, View view, int position1) {
                        // A tap rebuilds ImageList from every image of this post, each with the
                        // img_compress setting appended, then opens the viewer at the tapped index
                        // position1.
                        ImageList.clear();
                        for (int i = 0; i < list.get(position).getImg().size(); i++) {
                            String originalStr = list.get(position).getImg().get(i);
                            originalStr = originalStr + LoginUtil.getInfo("img_compress");
                            ImageList.add(originalStr);

                        }
                        PictureSelectUtil.show((Activity) mContext, position1, ImageList);
                    }
                });


            } else {
                holder.recyclerViewImg.setVisibility(View.GONE);

            }
        } else {
            holder.recyclerViewImg.setVisibility(View.GONE);
        }

//        --------------以上九图布局-------------------

        if (list.get(position).getIs_writer()==1){
            holder.txtDel.setVisibility(View.VISIBLE);
        }else {
            holder.txtDel.setVisibility(View.GONE);
        }
        // A new MyListener is created per view on each bind, so it always carries the holder and
        // position of the current binding.
        holder.llShop.setOnClickListener(new MyListener(holder,position));
        holder.txtZan.setOnClickListener(new MyListener(holder,position));
        holder.ivIcon.setOnClickListener(new MyListener(holder,position));
        holder.txtDel.setOnClickListener(new MyListener(holder,position));
        holder.txtComment.setOnClickListener(new MyListener(holder,position));
        holder.image_wx.setOnClickListener(new MyListener(holder,position));
        holder.image_pyq.setOnClickListener(new MyListener(holder,position));
    }



    /**
     * Inner (non-static) class so that it can use the adapter's mContext. It is bound with
     * ButterKnife, then its nested lists are configured once per holder rather than once per bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        RoundAngleImageView ivIcon;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.txt_type)
        TextView txtType;
        @BindView(R.id.txt_content)
        ExpandableTextView txtContent;
        @BindView(R.id.expandable_text)
        TextView mExpandable_text;
        @BindView(R.id.recycler_view_img)
        RecyclerView recyclerViewImg;
        @BindView(R.id.ll_shop)
        LinearLayout llShop;
        @BindView(R.id.iv_shop)
        SimpleDraweeView ivShop;
        @BindView(R.id.txt_shop_name)
        TextView txtShopName;
        @BindView(R.id.txt_shop_content)
        TextView txtShopContent;
        @BindView(R.id.txt_zan)
        TextView txtZan;
        @BindView(R.id.txt_comment)
        TextView txtComment;
        @BindView(R.id.txt_del)
        TextView txtDel;
        @BindView(R.id.shequ_item)
        LinearLayout mItem;
        @BindView(R.id.comment_recycler)
        RecyclerView mCommentRecycler;
        @BindView(R.id.relative_title_image)
        RelativeLayout mImage_Relative;
        @BindView(R.id.title_image)
        ImageView mTitle_image;
        @BindView(R.id.videoplayer)
        JZVideoPlayerStandard mVideo_icon;
        @BindView(R.id.icon_offical)
        ImageView mIcon_offical;
        @BindView(R.id.image_corner)
        ImageView mCorner;
        @BindView(R.id.txt_detail_title)
        TextView txt_detail_title;
        @BindView(R.id.image_wx)
        ImageView image_wx;
        @BindView(R.id.image_pyq)
        ImageView image_pyq;


        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            recyclerViewImg.setHasFixedSize(true);
            // A 3-column default; onBindViewHolder replaces the layout manager whenever images are
            // shown.
            recyclerViewImg.setLayoutManager(new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
            // The divider is added here, only once; adding it in onBindViewHolder would stack
            // another decoration on every rebind.
            recyclerViewImg.addItemDecoration(new DividerGridItemDecoration(mContext, 10, mContext.getResources().getColor(R.color.white)));

            mCommentRecycler.setHasFixedSize(true);
            // With nested scrolling off, the comment list scrolls together with the outer list
            // instead of on its own.
            mCommentRecycler.setNestedScrollingEnabled(false);
            mCommentRecycler.setLayoutManager(new FullyLinearLayoutManager(mContext, FullyLinearLayoutManager.VERTICAL, false));
        }
    }
    /**
     * Routes clicks by view id to the matching listener callback, passing the post position it was
     * given; ids not listed are ignored.
     */
    class MyListener implements View.OnClickListener, View.OnLongClickListener{
        private MyViewHolder holder;
        private int position;
        public MyListener(MyViewHolder holder, int position) {
           this.holder= holder;
           this. position=position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.txt_zan:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onZanClick(position);
                    }
                    break;
                case R.id.iv_icon:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onIconClick(position);
                    }
                    break;
                case R.id.ll_shop:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onShopClick(position);
                    }
                    break;
                case R.id.txt_del:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onDeleteItem(position);
                    }
                    break;
                case R.id.txt_comment:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onCommentItem(position);
                    }
                    break;
                case R.id.image_wx:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onWxClick(position);
                    }
                    break;
                case R.id.image_pyq:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onPyqClick(position);
                    }
                    break;
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Only txt_content is reported, with the pressed view; returning false leaves the long
            // press unconsumed.
            if (v.getId() == R.id.txt_content) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onContentItem(position,v);
                }
            }
            return false;
        }
    }
    /**
     * Builds a new popup for each call: it sizes to its content, is focusable, and closes on an
     * outside touch; its copy button copies copyText and then dismisses the popup.
     */
    private void initPopupWindow(final String copyText, View view) {
        View popupView = inflater.inflate(R.layout.layout_copy_popup_window, null);
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);

        TextView pop_copy = (TextView) popupView.findViewById(R.id.btn_copy);
        pop_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyText(copyText);
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });

        // Drops below the anchor, shifted right by a quarter of its width; for example, a 400 px
        // view gives a 100 px offset.
        mPopupWindow.showAsDropDown(view, view.getWidth() / 4, 0);
    }

    private void copyText(String copyText) {
        ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is plain text with a null label.
        ClipData clipData = ClipData.newPlainText(null, copyText);
        clipboardManager.setPrimaryClip(clipData);
        ToastUtil.show(mContext, "已复制");
    }

    @Override
    public int getItemCount() {
        // Counts all posts in the shared list; the list must not be null.
        return list.size();
    }

    @Override
    public void onClick(View v) {
        // The whole-row tap set up in onCreateViewHolder; only the clicked view is passed on, with
        // no position.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v);
        }
    }

}
