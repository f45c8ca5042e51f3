/*
 * Binds Share2Activity's five image and scroll views by id and sends clicks on the back icon and
 * the share text to the activity's onClick. bind creates an InnerUnbinder, whose constructor does
 * the lookups and attaches the listeners. Its unbind nulls those fields, detaches both listeners
 * and may run only once.
 */
package com.dornevex.hdt.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dornevex.hdt.R;

public class Share2Activity$$ViewBinder<T extends Share2Activity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and both clicked views, so unbind can detach exactly the listeners the
   * constructor attached.
   */
  protected static class InnerUnbinder<T extends Share2Activity> implements Unbinder {
    protected T target;

    private View view2131231428;

    private View view2131232289;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType needs the id to exist in the layout with the given type; the quoted
      // text names the field in the error raised when it does not.
      target.img_code = finder.findRequiredViewAsType(source, R.id.img_code, "field 'img_code'", ImageView.class);
      target.img_bg_code = finder.findRequiredViewAsType(source, R.id.img_bg_code, "field 'img_bg_code'", ImageView.class);
      target.scrollView = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
      target.bg_img = finder.findRequiredViewAsType(source, R.id.bg_img, "field 'bg_img'", ImageView.class);
      target.info_bg_img = finder.findRequiredViewAsType(source, R.id.info_bg_img, "field 'info_bg_img'", ImageView.class);
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      view2131231428 = view;
      // DebouncingOnClickListener filters rapid repeat clicks before forwarding to the activity's
      // single onClick, which tells the two views apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_share, "method 'onClick'");
      view2131232289 = view;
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
      // A null target means unbind already ran, so a second call throws instead of touching the
      // cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.img_code = null;
      target.img_bg_code = null;
      target.scrollView = null;
      target.bg_img = null;
      target.info_bg_img = null;

      // Both listeners are set to null, so later clicks no longer reach the released activity.
      view2131231428.setOnClickListener(null);
      view2131231428 = null;
      view2131232289.setOnClickListener(null);
      view2131232289 = null;

      this.target = null;
    }
  }
}
