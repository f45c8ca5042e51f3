/*
 * Binds AddressManageActivity's views and click handlers for ButterKnife. bind creates an
 * InnerUnbinder whose constructor looks up each view by id in source and assigns the title,
 * refresh layout and list views to the activity's fields. It also routes clicks on the back view
 * and the add-address view to the activity's onClick. The same InnerUnbinder later undoes all of
 * this through unbind, so bind must come before unbind, and unbind can run only once.
 */
package com.dornevex.hdt.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dengzq.simplerefreshlayout.SimpleRefreshLayout;
import com.dornevex.hdt.R;

public class AddressManageActivity$$ViewBinder<T extends AddressManageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AddressManageActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the listener from the back view, which has no field of its own on
     * the activity.
     */
    private View ivLeftView;

    private View txtAddAddressView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mTitel = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitel'", TextView.class);
      target.mSimpleRefreshLayout = finder.findRequiredViewAsType(source, R.id.simple_refresh, "field 'mSimpleRefreshLayout'", SimpleRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      // The text names the handler in the error raised when source holds no view with this id.
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      ivLeftView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_add_address, "method 'onClick'");
      txtAddAddressView = view;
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
      // A second unbind finds target already null and throws rather than touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitel = null;
      target.mSimpleRefreshLayout = null;
      target.recyclerView = null;

      // Listeners are removed before the references are dropped, since afterwards nothing here can
      // reach these views.
      ivLeftView.setOnClickListener(null);
      ivLeftView = null;
      txtAddAddressView.setOnClickListener(null);
      txtAddAddressView = null;

      this.target = null;
    }
  }
}
