package com.dornevex.hdt.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dornevex.hdt.R;

public class IndexFragment$$ViewBinder<T extends IndexFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends IndexFragment> implements Unbinder {
        protected T target;

        private View view2131231185;

        private View view2131231047;

        private View view2131231442;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.tabLayout = finder.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
            target.vp = finder.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
            view2131231185 = finder.findRequiredView(source, R.id.et_search, "field 'et_search' and method 'onClick'");
            target.et_search = finder.castView(view2131231185, R.id.et_search, "field 'et_search'");
            ((View) view2131231185).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.mNotRead = finder.findRequiredViewAsType(source, R.id.message_item_notread, "field 'mNotRead'", TextView.class);
            target.mImg_msg = finder.findRequiredViewAsType(source, R.id.message_item_image, "field 'mImg_msg'", ImageView.class);
            view2131231047 = finder.findRequiredView(source, R.id.coupon_icon, "field 'mCoupon_icon' and method 'onClick'");
            target.mCoupon_icon = finder.castView(view2131231047, R.id.coupon_icon, "field 'mCoupon_icon'");
            ((View) view2131231047).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view2131231442 = finder.findRequiredView(source, R.id.iv_right, "method 'onClick'");
            ((View) view2131231442).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.tabLayout = null;
            target.vp = null;
            target.et_search = null;
            target.mNotRead = null;
            target.mImg_msg = null;
            target.mCoupon_icon = null;

            view2131231185.setOnClickListener(null);
            view2131231185 = null;
            view2131231047.setOnClickListener(null);
            view2131231047 = null;
            view2131231442.setOnClickListener(null);
            view2131231442 = null;

            this.target = null;
        }
    }
}
