/*
 * Wires a ShareActivity's view fields and click handlers from a source, and later detaches them.
 * bind creates an InnerUnbinder, whose constructor looks up each required view through the Finder,
 * stores it in the activity's field, and gives five views a debounced listener that forwards to
 * target.onClick. The unbinder keeps its own reference to each clickable view so that unbind can
 * remove those listeners. unbind then nulls every field it set. It may be called only once per
 * bind, because it clears target and throws if target is already null.
 */
package com.dornevex.hdt.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dornevex.hdt.R;

/**
 * Binder for ShareActivity and its subclasses; it holds no state, and each bind call returns a
 * fresh InnerUnbinder that owns that binding.
 */
public class ShareActivity$$ViewBinder <T extends ShareActivity>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds one binding: the target whose fields were filled and the views that carry listeners,
     * kept until unbind releases them.
     */
    protected static class InnerUnbinder<T extends ShareActivity>
            implements Unbinder {
        /**
         * Set in the constructor and cleared at the end of unbind; a null value marks the binding
         * as already released.
         */
        protected T target;

        /**
         * Kept apart from target.txtPrev so unbind can reach the view to detach its listener even
         * though it also clears the field.
         */
        private View viewTxtPrev;

        private View viewTxtNext;

        private View viewTxtShare;

        /**
         * iv_left and iv_set have no field on the activity, so these references are the only way
         * unbind can reach their listeners.
         */
        private View viewIvLeft;

        private View viewIvSet;

        /**
         * Every lookup is required, so a view missing from the layout stops binding at that line;
         * the quoted description names the field or method in the resulting error.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.recyclerView = finder.findRequiredViewAsType(source, R.id
                            .recycler_view, "field 'recyclerView'",
                    RecyclerView.class);
            target.ivImg1 = finder.findRequiredViewAsType(source, R.id.iv_img1,
                    "field 'ivImg1'", ImageView.class);
            target.ivImg2 = finder.findRequiredViewAsType(source, R.id.iv_img2,
                    "field 'ivImg2'", ImageView.class);
            target.ivImg3 = finder.findRequiredViewAsType(source, R.id.iv_img3,
                    "field 'ivImg3'", ImageView.class);
            target.ivImg4 = finder.findRequiredViewAsType(source, R.id.iv_img4,
                    "field 'ivImg4'", ImageView.class);
            target.txtGoodsName = finder.findRequiredViewAsType(source, R.id
                            .txt_goods_name, "field 'txtGoodsName'",
                    TextView.class);
            target.txtMoney = finder.findRequiredViewAsType(source, R.id
                            .txt_money, "field 'txtMoney'",
                    TextView.class);
            target.txtBrand = finder.findRequiredViewAsType(source, R.id
                            .txt_brand, "field 'txtBrand'",
                    TextView.class);
            // For views that both fill a field and take a click, one lookup is reused for the
            // cast, the stored reference and the listener, so all three refer to the same view.
            View view;
            view = finder.findRequiredView(source, R.id.txt_prev,
                    "field 'txtPrev' and method 'onClick'");
            target.txtPrev = finder.castView(view, R.id.txt_prev,
                    "field 'txtPrev'");
            viewTxtPrev = view;
            // Rapid repeat clicks are dropped by the debouncing listener before they reach
            // onClick; all five listeners forward the clicked view, and onClick tells them apart
            // by id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.txt_next,
                    "field 'txtNext' and method 'onClick'");
            target.txtNext = finder.castView(view, R.id.txt_next,
                    "field 'txtNext'");
            viewTxtNext = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.txt_share,
                    "field 'txtShare' and method 'onClick'");
            target.txtShare = finder.castView(view, R.id.txt_share,
                    "field 'txtShare'");
            viewTxtShare = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.cb_allImage = finder.findRequiredViewAsType(source, R.id
                    .cb_all_img, "field 'cb_allImage'", CheckBox.class);

            target.cb_oneImage = finder.findRequiredViewAsType(source, R.id
                    .cb_one_img, "field 'cb_oneImage'", CheckBox.class);

            target.txtAddPrice = finder.findRequiredViewAsType(source, R.id
                    .add_price, "field 'txtAddPrice'", TextView.class);
            target.mBottom_relative = finder.findRequiredViewAsType(source, R.id
                    .share_bottom_relative, "field 'mBottom_relative'", RelativeLayout.class);
            // Looked up only for its click; there is no field to assign, so only the local
            // reference is kept.
            view = finder.findRequiredView(source, R.id.iv_left,
                    "method 'onClick'");
            viewIvLeft = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_set,
                    "method 'onClick'");
            viewIvSet = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }

        /**
         * Call once per binding; afterwards the activity's view fields are null, so code that runs
         * later must not dereference them.
         */
        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind reaches this check, because target is cleared at the end of the
            // first one.
            if (target == null) throw new IllegalStateException("Bindings " +
                    "already cleared.");

            target.recyclerView = null;
            target.ivImg1 = null;
            target.ivImg2 = null;
            target.ivImg3 = null;
            target.ivImg4 = null;
            target.txtGoodsName = null;
            target.txtMoney = null;
            target.txtBrand = null;
            target.txtPrev = null;
            target.txtNext = null;
            target.txtShare = null;
            target.cb_allImage = null;
            target.cb_oneImage = null;
            target.txtAddPrice = null;
            target.mBottom_relative = null;

            // Listeners are removed so the views no longer hold anonymous classes that reference
            // the target activity.
            viewTxtPrev.setOnClickListener(null);
            viewTxtPrev = null;
            viewTxtNext.setOnClickListener(null);
            viewTxtNext = null;
            viewTxtShare.setOnClickListener(null);
            viewTxtShare = null;
            viewIvLeft.setOnClickListener(null);
            viewIvLeft = null;
            viewIvSet.setOnClickListener(null);
            viewIvSet = null;

            // Cleared last so that a failure part way through leaves target set, and the
            // already-cleared check stays tied to a completed unbind.
            this.target = null;
        }
    }
}
