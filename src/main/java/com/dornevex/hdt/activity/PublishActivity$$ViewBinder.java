/*
 * Binds PublishActivity's views and click handlers. bind passes the finder, target and source to
 * InnerUnbinder, whose constructor looks up each required view by id and stores it in the
 * activity's fields. It also wires the back button and the publish text to the activity's onClick.
 * unbind later reverses those steps, so it must come after bind and may run only once.
 */
package com.dornevex.hdt.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dornevex.hdt.R;
import com.dornevex.hdt.view.MyGridView;

public class PublishActivity$$ViewBinder<T extends PublishActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the two clickable views, so that unbind can detach their listeners after
   * it clears the activity's fields.
   */
  protected static class InnerUnbinder<T extends PublishActivity> implements Unbinder {
    protected T target;

    private View view2131231428;

    private View view2131232256;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws an exception naming the quoted field when the id is missing
      // from the layout or has another type. Once the constructor returns, each of these fields is
      // set.
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.etContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
      target.rvImg = finder.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
      target.gridView = finder.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", MyGridView.class);
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      view2131231428 = view;
      // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
      // main-thread pass, so a quick double tap on publish reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_publish, "method 'onClick'");
      view2131232256 = view;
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
      // The first unbind sets target to null, so a second call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtTitle = null;
      target.etContent = null;
      target.rvImg = null;
      target.gridView = null;

      // Clearing the listeners drops the anonymous classes' hold on target.
      view2131231428.setOnClickListener(null);
      view2131231428 = null;
      view2131232256.setOnClickListener(null);
      view2131232256 = null;

      this.target = null;
    }
  }
}
