/*
 * Binds the views of one banner row to the fields of a BannerViewHolder, and clears those fields
 * again on request. bind creates an InnerUnbinder, and its constructor finds each view by id in
 * source and stores it in the matching holder field. The returned Unbinder is the only handle that
 * can later release those views.
 */
package com.dornevex.hdt.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.dornevex.hdt.R;
import com.dornevex.hdt.view.RoundAngleImageView;

public class IndexRecyclerAdapter$BannerViewHolder$$ViewBinder<T extends com.dornevex.hdt.adapter.IndexRecyclerAdapter.BannerViewHolder> implements butterknife.internal.ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dornevex.hdt.adapter.IndexRecyclerAdapter.BannerViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // A required lookup fails if the id is missing from source or the view is not of the given
      // class; the quoted field name is used in that error message.
      target.ivIcon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RoundAngleImageView.class);
      target.txtName = finder.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
      target.txtContent = finder.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", ExpandableTextView.class);
      target.roundViewImg = finder.findRequiredViewAsType(source, R.id.round_view_img, "field 'roundViewImg'", RoundAngleImageView.class);
      target.txtBtn3 = finder.findRequiredViewAsType(source, R.id.txt_btn_3, "field 'txtBtn3'", TextView.class);
      target.txtBtn4 = finder.findRequiredViewAsType(source, R.id.txt_btn_4, "field 'txtBtn4'", TextView.class);
      target.txtLabel1 = finder.findRequiredViewAsType(source, R.id.label_item, "field 'txtLabel1'", TextView.class);
      target.txtLabel2 = finder.findRequiredViewAsType(source, R.id.label_item2, "field 'txtLabel2'", TextView.class);
      target.txtLabel3 = finder.findRequiredViewAsType(source, R.id.label_item3, "field 'txtLabel3'", TextView.class);
      // mLine is declared as a plain View, so it is found without a type check or cast.
      target.mLine = finder.findRequiredView(source, R.id.line, "field 'mLine'");
      target.mExpandable_text = finder.findRequiredViewAsType(source, R.id.expandable_text, "field 'mExpandable_text'", TextView.class);
    }

    /**
     * Sets every field filled in the constructor back to null, so the holder stops referring to
     * the row's views.
     */
    @Override public void unbind() {
      T target = this.target;
      // Unbinding works only once; the target is cleared at the end, so a second call reaches this
      // throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivIcon = null;
      target.txtName = null;
      target.txtContent = null;
      target.roundViewImg = null;
      target.txtBtn3 = null;
      target.txtBtn4 = null;
      target.txtLabel1 = null;
      target.txtLabel2 = null;
      target.txtLabel3 = null;
      target.mLine = null;
      target.mExpandable_text = null;

      // Dropping the holder reference is what the null check above relies on to detect an
      // already-cleared binding.
      this.target = null;
    }
  }
}
