/*
 * Looks up each view of a shop list row by its resource ID, stores it in the matching field of the
 * row holder, and clears those fields again on request. bind hands the work to an InnerUnbinder,
 * whose constructor performs every lookup at once and keeps the holder so that unbind can later
 * null the same twenty fields. bind must run before unbind, and unbind works only once.
 */
package com.dornevex.hdt.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zhy.view.flowlayout.TagFlowLayout;
import com.dornevex.hdt.R;
import com.dornevex.hdt.view.RoundAngleImageView;

/**
 * Typed on the holder class, whose fields have package access, so this binder must sit in the same
 * package to assign them.
 */
public class ShopRecyclerAdapter$MyViewHolder$$ViewBinder<T extends ShopRecyclerAdapter.MyViewHolder>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // source is the row's root view and the finder searches inside it; the caller keeps the
    // returned unbinder to release the views later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ShopRecyclerAdapter.MyViewHolder> implements Unbinder {
    protected T target;

    /**
     * Each lookup fails at once if the ID is absent from source or the view is not of the given
     * class, instead of leaving a null field; the quoted text names the field in that error.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ivIcon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RoundAngleImageView.class);
      target.txtName = finder.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
      // Field names and IDs need not match: ivSc is filled from the iv_collection view.
      target.ivSc = finder.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivSc'", ImageView.class);
      target.txtContent = finder.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
      target.llPrice = finder.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
      target.txtPrice = finder.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
      target.txtOldPrice = finder.findRequiredViewAsType(source, R.id.txt_old_price, "field 'txtOldPrice'", TextView.class);
      target.txtDgPrice = finder.findRequiredViewAsType(source, R.id.txt_dg_price, "field 'txtDgPrice'", TextView.class);
      target.llYsq = finder.findRequiredViewAsType(source, R.id.ll_ysq, "field 'llYsq'", LinearLayout.class);
      target.recyclerViewImg = finder.findRequiredViewAsType(source, R.id.recycler_view_img, "field 'recyclerViewImg'", RecyclerView.class);
      target.txtBtn1 = finder.findRequiredViewAsType(source, R.id.txt_btn_1, "field 'txtBtn1'", TextView.class);
      target.txtBtn2 = finder.findRequiredViewAsType(source, R.id.txt_btn_2, "field 'txtBtn2'", TextView.class);
      target.txtBtn3 = finder.findRequiredViewAsType(source, R.id.txt_btn_3, "field 'txtBtn3'", TextView.class);
      target.mLabel = finder.findRequiredViewAsType(source, R.id.label_item, "field 'mLabel'", TextView.class);
      target.llSpec = finder.findRequiredViewAsType(source, R.id.ll_spec, "field 'llSpec'", LinearLayout.class);
      target.tagFlowLayout = finder.findRequiredViewAsType(source, R.id.flow_layout, "field 'tagFlowLayout'", TagFlowLayout.class);
      target.txtBuy = finder.findRequiredViewAsType(source, R.id.txt_buy, "field 'txtBuy'", TextView.class);
      target.txt_prv = finder.findRequiredViewAsType(source, R.id.text_prv, "field 'txt_prv'", TextView.class);
      target.txt_next = finder.findRequiredViewAsType(source, R.id.text_next, "field 'txt_next'", TextView.class);
      target.txt_size = finder.findRequiredViewAsType(source, R.id.text_size, "field 'txt_size'", TextView.class);
    }

    /**
     * Nulls the twenty view fields in the order they were set, then drops the stored holder.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivIcon = null;
      target.txtName = null;
      target.ivSc = null;
      target.txtContent = null;
      target.llPrice = null;
      target.txtPrice = null;
      target.txtOldPrice = null;
      target.txtDgPrice = null;
      target.llYsq = null;
      target.recyclerViewImg = null;
      target.txtBtn1 = null;
      target.txtBtn2 = null;
      target.txtBtn3 = null;
      target.mLabel = null;
      target.llSpec = null;
      target.tagFlowLayout = null;
      target.txtBuy = null;
      target.txt_prv = null;
      target.txt_next = null;
      target.txt_size = null;

      // Clearing target last is what lets the check above catch a repeated call.
      this.target = null;
    }
  }
}
