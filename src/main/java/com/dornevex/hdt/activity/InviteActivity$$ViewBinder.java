/*
 * Connects InviteActivity's five display views and two clickable views to views found in a source,
 * and later disconnects them. bind only constructs InnerUnbinder, whose constructor looks up every
 * view, stores the views into the activity's fields, and routes both clicks to the activity's
 * single onClick, which tells them apart by id. unbind clears those fields and listeners and may
 * run once.
 */
package com.dornevex.hdt.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dornevex.hdt.R;

public class InviteActivity$$ViewBinder<T extends InviteActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends InviteActivity> implements Unbinder {
    protected T target;

    /**
     * The clickable views are held here rather than on the activity so that unbind can detach
     * their listeners.
     */
    private View ivLeftView;

    private View txtInviteView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.ivCode = finder.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
      // Lookup throws if the layout lacks the id or holds a different view type, naming the field
      // in the message.
      target.ivIcon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", SimpleDraweeView.class);
      target.txtName = finder.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
      target.tvInviteCode = finder.findRequiredViewAsType(source, R.id.txt_invite_code, "field 'tvInviteCode'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      ivLeftView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_invite, "method 'onClick'");
      txtInviteView = view;
      // The debouncing listener drops clicks that arrive before the previous click's re-enable has
      // run, so one tap cannot reach onClick twice.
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
      // A null target means unbind already ran, and failing loudly stops a second release.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtTitle = null;
      target.ivCode = null;
      target.ivIcon = null;
      target.txtName = null;
      target.tvInviteCode = null;

      ivLeftView.setOnClickListener(null);
      ivLeftView = null;
      txtInviteView.setOnClickListener(null);
      txtInviteView = null;

      this.target = null;
    }
  }
}
