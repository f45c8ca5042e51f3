/*
 * Binds the search screen's views into a SearchModifyActivity and connects its search, back and
 * clear-history buttons to the activity's onClick. bind only creates an InnerUnbinder, whose
 * constructor does every lookup and listener setup. The unbinder keeps the three clicked views so
 * that unbind can detach their listeners and clear the target's fields. Each lookup is required
 * and throws if the layout lacks that id or holds a view of another type, so the layout must
 * contain all six fields' and three buttons' ids.
 */
package com.dornevex.hdt.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zhy.view.flowlayout.TagFlowLayout;
import com.dornevex.hdt.R;
import com.dornevex.hdt.view.BounceScrollView;
import com.dornevex.hdt.view.SearchEditText;

public class SearchModifyActivity$$ViewBinder<T extends SearchModifyActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the three views that get click listeners. The view fields exist only so
   * that unbind can reach those views again. Once unbind has run, target is null.
   */
  protected static class InnerUnbinder<T extends SearchModifyActivity> implements Unbinder {
    protected T target;

    private View view2131231888;

    private View view2131231428;

    private View view2131231284;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each string names the field or method that needs the view, so a failed lookup's error
      // points at it.
      target.et_search = finder.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", SearchEditText.class);
      target.mHistory_recycler = finder.findRequiredViewAsType(source, R.id.history_recycler, "field 'mHistory_recycler'", RecyclerView.class);
      target.mHistory_FlowLayout = finder.findRequiredViewAsType(source, R.id.flow_layout, "field 'mHistory_FlowLayout'", TagFlowLayout.class);
      target.mFlowLayout = finder.findRequiredViewAsType(source, R.id.hotsearch_flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.scrollView = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", BounceScrollView.class);
      view = finder.findRequiredView(source, R.id.search_btn, "method 'onClick'");
      view2131231888 = view;
      // DebouncingOnClickListener drops a repeat click that comes before the earlier one is
      // processed. It then passes the clicked view to target.onClick, where the view's id picks
      // the branch.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      view2131231428 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.history_delete_btn, "method 'onClick'");
      view2131231284 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws here, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.et_search = null;
      target.mHistory_recycler = null;
      target.mHistory_FlowLayout = null;
      target.mFlowLayout = null;
      target.recyclerView = null;
      target.scrollView = null;

      // Clearing the listeners stops these views from holding the anonymous listeners, and through
      // them the activity.
      view2131231888.setOnClickListener(null);
      view2131231888 = null;
      view2131231428.setOnClickListener(null);
      view2131231428 = null;
      view2131231284.setOnClickListener(null);
      view2131231284 = null;

      this.target = null;
    }
  }
}
