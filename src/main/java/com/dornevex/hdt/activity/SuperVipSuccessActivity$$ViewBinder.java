/*
 * Connects SuperVipSuccessActivity to its layout. bind creates an InnerUnbinder, and its
 * constructor looks up eleven views by id and stores each in the matching activity field: the
 * title, the avatar, the name, the progress bar, two icons and several amount and date texts. Only
 * the back icon gets a click handler, which calls the activity's onClick. unbind clears all of
 * these fields, detaches that listener, and can run only once.
 */
package com.dornevex.hdt.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dornevex.hdt.R;

public class SuperVipSuccessActivity$$ViewBinder<T extends SuperVipSuccessActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SuperVipSuccessActivity> implements Unbinder {
    protected T target;

    private View ivLeftView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails at once if its id is missing from the layout or the view has a different
      // type. The quoted text names the field in that error message.
      target.txt_titel = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_titel'", TextView.class);
      target.iv_ico = finder.findRequiredViewAsType(source, R.id.iv_mine_icon, "field 'iv_ico'", SimpleDraweeView.class);
      target.txt_name = finder.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
      target.mProgressbar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressbar'", ProgressBar.class);
      target.mBalance_mong = finder.findRequiredViewAsType(source, R.id.balance_moneg, "field 'mBalance_mong'", TextView.class);
      target.txt_already_mong = finder.findRequiredViewAsType(source, R.id.already_moneg, "field 'txt_already_mong'", TextView.class);
      target.mEnd_time = finder.findRequiredViewAsType(source, R.id.end_time, "field 'mEnd_time'", TextView.class);
      target.mIcon_one = finder.findRequiredViewAsType(source, R.id.vip_icon_one, "field 'mIcon_one'", ImageView.class);
      target.mIcon_two = finder.findRequiredViewAsType(source, R.id.vip_icon_two, "field 'mIcon_two'", ImageView.class);
      target.mAll_moneg = finder.findRequiredViewAsType(source, R.id.txt_allmoneg, "field 'mAll_moneg'", TextView.class);
      target.mRefund_moneg = finder.findRequiredViewAsType(source, R.id.txt_refund_moneg, "field 'mRefund_moneg'", TextView.class);
      ivLeftView = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      // DebouncingOnClickListener ignores a click that comes while an earlier one is still being
      // handled, so a double tap calls onClick only once.
      ivLeftView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target shows that unbind has already cleared everything, so a second call throws
      // instead of nulling the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txt_titel = null;
      target.iv_ico = null;
      target.txt_name = null;
      target.mProgressbar = null;
      target.mBalance_mong = null;
      target.txt_already_mong = null;
      target.mEnd_time = null;
      target.mIcon_one = null;
      target.mIcon_two = null;
      target.mAll_moneg = null;
      target.mRefund_moneg = null;

      // The back icon is the only view given a listener in the constructor, so it is the only one
      // detached here.
      ivLeftView.setOnClickListener(null);
      ivLeftView = null;

      this.target = null;
    }
  }
}
