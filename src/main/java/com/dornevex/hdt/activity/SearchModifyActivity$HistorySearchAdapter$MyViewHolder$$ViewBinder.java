/*
 * Fills the name text and the delete icon of one history row into a MyViewHolder, and nulls both
 * on unbind. A row layout that lacks either id makes binding throw.
 */
package com.dornevex.hdt.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dornevex.hdt.R;

public class SearchModifyActivity$HistorySearchAdapter$MyViewHolder$$ViewBinder<T extends SearchModifyActivity.HistorySearchAdapter.MyViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SearchModifyActivity.HistorySearchAdapter.MyViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Both fields are set here, before onBindViewHolder reads them.
      target.txtName = finder.findRequiredViewAsType(source, R.id.history_item_name, "field 'txtName'", TextView.class);
      target.img_delet = finder.findRequiredViewAsType(source, R.id.history_item_delet, "field 'img_delet'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Works only once: target is nulled at the end, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtName = null;
      target.img_delet = null;

      this.target = null;
    }
  }
}
