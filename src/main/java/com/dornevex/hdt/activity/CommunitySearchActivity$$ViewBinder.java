/*
 * Connects a CommunitySearchActivity to its layout: bind returns an InnerUnbinder whose
 * constructor looks up five required views into the activity's fields and sends clicks on three
 * buttons to the activity's single onClick method. The unbinder keeps the three clicked views so
 * that unbind can detach their listeners. unbind then nulls the activity fields and its own target
 * reference, so it works once and a second call throws.
 */
package com.dornevex.hdt.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.dornevex.hdt.R;
import com.dornevex.hdt.view.SearchEditText;

public class CommunitySearchActivity$$ViewBinder<T extends CommunitySearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All binding happens in the InnerUnbinder constructor, so the returned object is both the
    // result of binding and the handle for undoing it.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CommunitySearchActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can clear this button's click listener; the next two fields serve the
     * same purpose for the other two buttons.
     */
    private View view2131231888;

    private View view2131231284;

    private View view2131231428;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each description string names the target member and appears in the exception ButterKnife
      // raises when a required view is missing from the layout.
      target.et_search = finder.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", SearchEditText.class);
      target.mSimpleRefreshLayout = finder.findRequiredViewAsType(source, R.id.simple_refresh, "field 'mSimpleRefreshLayout'", RefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.mHistory_FlowLayout = finder.findRequiredViewAsType(source, R.id.flow_layout, "field 'mHistory_FlowLayout'", TagFlowLayout.class);
      target.mHistoryLinear = finder.findRequiredViewAsType(source, R.id.history_search_linear, "field 'mHistoryLinear'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.search_btn, "method 'onClick'");
      view2131231888 = view;
      // All three buttons share target.onClick, which tells them apart by view id; the debouncing
      // base class suppresses rapid repeated clicks.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.history_delete_btn, "method 'onClick'");
      view2131231284 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      view2131231428 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target doubles as the bound flag: it is nulled at the end, so a second unbind fails here
      // instead of touching views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.et_search = null;
      target.mSimpleRefreshLayout = null;
      target.recyclerView = null;
      target.mHistory_FlowLayout = null;
      target.mHistoryLinear = null;

      view2131231888.setOnClickListener(null);
      view2131231888 = null;
      view2131231284.setOnClickListener(null);
      view2131231284 = null;
      view2131231428.setOnClickListener(null);
      view2131231428 = null;

      this.target = null;
    }
  }
}
