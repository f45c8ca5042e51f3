/*
 * Connects InviteFriendsActivity's view fields and click handlers to the views found in a source,
 * and later undoes that connection. bind hands all the work to an InnerUnbinder, whose constructor
 * looks up every view at once. Each required view is fetched by id through the Finder, cast to its
 * field type and stored on the target. Five views also get a DebouncingOnClickListener that
 * forwards to the activity's single onClick. The unbinder keeps those five views so that unbind
 * can detach their listeners, and unbind may run only once per binding.
 */
package com.dornevex.hdt.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dornevex.hdt.R;
import com.dornevex.hdt.view.CustomScrollView;
import com.dornevex.hdt.view.MyGridView;
import com.dornevex.hdt.view.NestedRecyclerView;

public class InviteFriendsActivity$$ViewBinder<T extends InviteFriendsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned object is both the binding and its undo handle, because every lookup happens
    // inside its constructor.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends InviteFriendsActivity> implements Unbinder {
    /**
     * Set to null at the end of unbind; a null value means the bindings were already released.
     */
    protected T target;

    /**
     * Each of these five view fields holds a view that was given a click listener. They are kept
     * only so unbind can remove that listener and drop the reference.
     */
    private View view2131232273;

    private View view2131231428;

    private View view2131231382;

    private View view2131231137;

    private View view2131232345;

    /**
     * Every lookup uses a findRequired call, so a missing id stops binding. The description string
     * names the field or method in the error that is reported.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused for each view that needs both a field and a listener: the view is found once, cast
      // for the field, then given its listener.
      View view;
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.txt_right, "field 'txt_right' and method 'onClick'");
      target.txt_right = finder.castView(view, R.id.txt_right, "field 'txt_right'");
      view2131232273 = view;
      // The debouncing listener suppresses rapid repeat clicks, then passes the clicked view to
      // the activity's onClick, which switches on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.invitefriends_RecyclerView, "field 'recyclerView'", NestedRecyclerView.class);
      target.mPepol_number = finder.findRequiredViewAsType(source, R.id.invitefriends_popel_number, "field 'mPepol_number'", TextView.class);
      target.mLevel = finder.findRequiredViewAsType(source, R.id.invitefriends_level, "field 'mLevel'", TextView.class);
      target.img_header = finder.findRequiredViewAsType(source, R.id.recycler_header_image, "field 'img_header'", ImageView.class);
      target.gridView = finder.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", MyGridView.class);
      view = finder.findRequiredView(source, R.id.invite_btn, "field 'mInvite_btn' and method 'onClick'");
      target.mInvite_btn = finder.castView(view, R.id.invite_btn, "field 'mInvite_btn'");
      view2131231382 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.down_scroll_image, "field 'mDown_image' and method 'onClick'");
      target.mDown_image = finder.castView(view, R.id.down_scroll_image, "field 'mDown_image'");
      view2131231137 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.up_scroll_image, "field 'mUp_image' and method 'onClick'");
      target.mUp_image = finder.castView(view, R.id.up_scroll_image, "field 'mUp_image'");
      view2131232345 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mScroll_view = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScroll_view'", CustomScrollView.class);
      // iv_left gets a click handler but no field, so this view is held only in view2131231428 for
      // unbind to release.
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
      // Guards against a second unbind, which would otherwise dereference views that were already
      // nulled below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clears every field that the constructor assigned, so the activity holds no stale views
      // after unbinding.
      target.txtTitle = null;
      target.txt_right = null;
      target.recyclerView = null;
      target.mPepol_number = null;
      target.mLevel = null;
      target.img_header = null;
      target.gridView = null;
      target.mInvite_btn = null;
      target.mDown_image = null;
      target.mUp_image = null;
      target.mScroll_view = null;

      // Removing the listeners stops the views from holding the anonymous listeners, which capture
      // the target activity.
      view2131232273.setOnClickListener(null);
      view2131232273 = null;
      view2131231382.setOnClickListener(null);
      view2131231382 = null;
      view2131231137.setOnClickListener(null);
      view2131231137 = null;
      view2131232345.setOnClickListener(null);
      view2131232345 = null;
      view2131231428.setOnClickListener(null);
      view2131231428 = null;

      // Cleared last, so any later unbind call hits the guard above.
      this.target = null;
    }
  }
}
