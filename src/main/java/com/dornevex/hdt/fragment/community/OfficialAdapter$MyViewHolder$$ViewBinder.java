/*
 * Connects each view field of an OfficialAdapter.MyViewHolder to its view in a given source, found
 * by resource id, and later clears those fields again. bind passes all the work to InnerUnbinder.
 * Its constructor looks up all twenty-four views at once and keeps a reference to the holder.
 * unbind sets the same twenty-four fields to null and drops the holder, so each unbinder can be
 * cleared only once.
 */
package com.dornevex.hdt.fragment.community;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.jzvd.JZVideoPlayerStandard;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.dornevex.hdt.R;
import com.dornevex.hdt.view.RoundAngleImageView;

/**
 * Type parameter T lets the same binder serve MyViewHolder or any subclass of it, with the fields
 * assigned directly on the instance.
 */
public class OfficialAdapter$MyViewHolder$$ViewBinder<T extends OfficialAdapter.MyViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All lookups run eagerly inside the constructor, so a view that is missing or of another
        // type fails here, while the row is being bound, rather than on first use.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Simple class that provides the core unbinder getting functionality.
     */
    protected static class InnerUnbinder<T extends OfficialAdapter.MyViewHolder> implements Unbinder {
        /**
         * Non-null from construction until unbind; null afterwards, which is the marker unbind
         * checks to refuse a second call.
         */
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup is required: ButterKnife's findRequiredViewAsType throws if the id is
            // absent or the view cannot be cast, and the quoted field name goes into that error
            // message.
            target.ivIcon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RoundAngleImageView.class);
            target.txtName = finder.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
            target.txtTime = finder.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
            target.txtType = finder.findRequiredViewAsType(source, R.id.txt_type, "field 'txtType'", TextView.class);
            target.txtContent = finder.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", ExpandableTextView.class);
            // Bound as its own field, separately from txtContent, because the adapter attaches the
            // long-press copy popup to this view.
            target.mExpandable_text = finder.findRequiredViewAsType(source, R.id.expandable_text, "field 'mExpandable_text'", TextView.class);
            target.recyclerViewImg = finder.findRequiredViewAsType(source, R.id.recycler_view_img, "field 'recyclerViewImg'", RecyclerView.class);
            target.llShop = finder.findRequiredViewAsType(source, R.id.ll_shop, "field 'llShop'", LinearLayout.class);
            target.ivShop = finder.findRequiredViewAsType(source, R.id.iv_shop, "field 'ivShop'", SimpleDraweeView.class);
            target.txtShopName = finder.findRequiredViewAsType(source, R.id.txt_shop_name, "field 'txtShopName'", TextView.class);
            target.txtShopContent = finder.findRequiredViewAsType(source, R.id.txt_shop_content, "field 'txtShopContent'", TextView.class);
            target.txtZan = finder.findRequiredViewAsType(source, R.id.txt_zan, "field 'txtZan'", TextView.class);
            target.txtComment = finder.findRequiredViewAsType(source, R.id.txt_comment, "field 'txtComment'", TextView.class);
            target.txtDel = finder.findRequiredViewAsType(source, R.id.txt_del, "field 'txtDel'", TextView.class);
            target.mItem = finder.findRequiredViewAsType(source, R.id.shequ_item, "field 'mItem'", LinearLayout.class);
            target.mCommentRecycler = finder.findRequiredViewAsType(source, R.id.comment_recycler, "field 'mCommentRecycler'", RecyclerView.class);
            target.mImage_Relative = finder.findRequiredViewAsType(source, R.id.relative_title_image, "field 'mImage_Relative'", RelativeLayout.class);
            target.mTitle_image = finder.findRequiredViewAsType(source, R.id.title_image, "field 'mTitle_image'", ImageView.class);
            // The view with id videoplayer lands in mVideo_icon as a full JZVideoPlayerStandard,
            // which the adapter later calls setUp on and reads thumbImageView from.
            target.mVideo_icon = finder.findRequiredViewAsType(source, R.id.videoplayer, "field 'mVideo_icon'", JZVideoPlayerStandard.class);
            target.mIcon_offical = finder.findRequiredViewAsType(source, R.id.icon_offical, "field 'mIcon_offical'", ImageView.class);
            target.mCorner = finder.findRequiredViewAsType(source, R.id.image_corner, "field 'mCorner'", ImageView.class);
            target.txt_detail_title = finder.findRequiredViewAsType(source, R.id.txt_detail_title, "field 'txt_detail_title'", TextView.class);
            target.image_wx = finder.findRequiredViewAsType(source, R.id.image_wx, "field 'image_wx'", ImageView.class);
            target.image_pyq = finder.findRequiredViewAsType(source, R.id.image_pyq, "field 'image_pyq'", ImageView.class);
        }

        @Override
        public void unbind() {
            // Copying into a local lets the null check and the clearing work on one value, even
            // though the field is reset at the end.
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Fields are cleared in the same order they were assigned, so that the holder no
            // longer keeps views alive after unbinding.
            target.ivIcon = null;
            target.txtName = null;
            target.txtTime = null;
            target.txtType = null;
            target.txtContent = null;
            target.mExpandable_text = null;
            target.recyclerViewImg = null;
            target.llShop = null;
            target.ivShop = null;
            target.txtShopName = null;
            target.txtShopContent = null;
            target.txtZan = null;
            target.txtComment = null;
            target.txtDel = null;
            target.mItem = null;
            target.mCommentRecycler = null;
            target.mImage_Relative = null;
            target.mTitle_image = null;
            target.mVideo_icon = null;
            target.mIcon_offical = null;
            target.mCorner = null;
            target.txt_detail_title = null;
            target.image_wx = null;
            target.image_pyq = null;

            // Cleared last, so any later unbind call hits the check above and throws
            // IllegalStateException.
            this.target = null;
        }
    }
}
