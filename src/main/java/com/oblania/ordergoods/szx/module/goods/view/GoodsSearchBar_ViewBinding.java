/*
 * Wires a GoodsSearchBar to its inflated layout. The constructor looks up each required child view
 * under the given source and stores it in the target's fields, then attaches one debouncing click
 * listener per clickable view that forwards to the target's onViewClicked. The clickable views are
 * also kept in this binding's own fields so that unbind can detach their listeners later.
 * Construction must come before unbind, and unbind may run only once: a second call throws because
 * the target reference has already been cleared.
 */
package com.oblania.ordergoods.szx.module.goods.view;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.jalrovex.ui.DrawableView.DrawableRadioButton;

/**
 * Generic over T so subclasses of GoodsSearchBar can reuse the same binding; only fields and the
 * onViewClicked method declared on GoodsSearchBar are touched.
 */
public class GoodsSearchBar_ViewBinding<T extends GoodsSearchBar> implements Unbinder {
    /**
     * Held so unbind can clear the bound fields; it becomes null after unbind, which is how a
     * repeated unbind is detected.
     */
    protected T target;

    /**
     * Each view field below keeps a clickable view so its listener can be removed in unbind. The
     * target's own fields cannot serve for this, since unbind nulls them first and rb_new has no
     * target field at all.
     */
    private View view2131231414;

    private View view2131231409;

    private View view2131231411;

    private View view2131231401;

    private View view2131231402;

    private View view2131231403;

    private View view2131231410;

    private View view2131231134;

    private View view2131231413;

    /**
     * Every lookup is required: a missing id or a view of the wrong class makes the ButterKnife
     * helper throw, so the layout must contain all fifteen ids used here.
     */
    public GoodsSearchBar_ViewBinding(final T target, View source) {
        this.target = target;

        target.rgSort = Utils.findRequiredViewAsType(source, R.id.rg_sort, "field 'rgSort'", RadioGroup.class);
        View view;
        // Looks up the view once as a plain View and then casts it for the field, so the same
        // instance feeds the field, the stored reference and the listener. The description string
        // only appears in the error thrown when the lookup fails.
        view = Utils.findRequiredView(source, R.id.rb_price, "field 'rbPrice' and method 'onViewClicked'");
        target.rbPrice = Utils.castView(view, R.id.rb_price, "field 'rbPrice'", DrawableRadioButton.class);
        view2131231414 = view;
        // The listener captures the final target parameter, so the view keeps the bar reachable
        // until unbind removes the listener. Debouncing drops a repeat click that arrives before
        // the listener re-enables itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_default, "field 'rbDefault' and method 'onViewClicked'");
        target.rbDefault = Utils.castView(view, R.id.rb_default, "field 'rbDefault'", DrawableRadioButton.class);
        view2131231409 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_hot, "field 'rbHot' and method 'onViewClicked'");
        target.rbHot = Utils.castView(view, R.id.rb_hot, "field 'rbHot'", DrawableRadioButton.class);
        view2131231411 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_1, "field 'rb1' and method 'onViewClicked'");
        target.rb1 = Utils.castView(view, R.id.rb_1, "field 'rb1'", DrawableRadioButton.class);
        view2131231401 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_2, "field 'rb2' and method 'onViewClicked'");
        // From rb2 on, the buttons are cast to plain RadioButton, while rbPrice, rbDefault, rbHot
        // and rb1 need DrawableRadioButton; changing the layout widget type for either group makes
        // the cast throw.
        target.rb2 = Utils.castView(view, R.id.rb_2, "field 'rb2'", RadioButton.class);
        view2131231402 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_3, "field 'rb3' and method 'onViewClicked'");
        target.rb3 = Utils.castView(view, R.id.rb_3, "field 'rb3'", RadioButton.class);
        view2131231403 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_filter, "field 'rbFilter' and method 'onViewClicked'");
        target.rbFilter = Utils.castView(view, R.id.rb_filter, "field 'rbFilter'", RadioButton.class);
        view2131231410 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_type, "field 'ivType' and method 'onViewClicked'");
        target.ivType = Utils.castView(view, R.id.iv_type, "field 'ivType'", AppCompatImageView.class);
        view2131231134 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The containers are bound without listeners, so they appear in unbind's field clearing
        // but not among the listener removals.
        target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
        target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
        target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll2'", LinearLayout.class);
        target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'll3'", LinearLayout.class);
        target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
        // rb_new gets only a click handler and no target field, so the stored view reference is
        // the sole handle unbind has for it.
        view = Utils.findRequiredView(source, R.id.rb_new, "method 'onViewClicked'");
        view2131231413 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a double unbind: the first call sets this.target to null at the end, so a
        // second call fails here rather than touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Clears all fourteen bound fields so the bar stops holding views after its layout is
        // discarded.
        target.rgSort = null;
        target.rbPrice = null;
        target.rbDefault = null;
        target.rbHot = null;
        target.rb1 = null;
        target.rb2 = null;
        target.rb3 = null;
        target.rbFilter = null;
        target.ivType = null;
        target.llType = null;
        target.ll1 = null;
        target.ll2 = null;
        target.ll3 = null;
        target.llFilter = null;

        // Removing each listener breaks the link from the view back to the target through the
        // captured anonymous listener; the stored reference is dropped afterwards.
        view2131231414.setOnClickListener(null);
        view2131231414 = null;
        view2131231409.setOnClickListener(null);
        view2131231409 = null;
        view2131231411.setOnClickListener(null);
        view2131231411 = null;
        view2131231401.setOnClickListener(null);
        view2131231401 = null;
        view2131231402.setOnClickListener(null);
        view2131231402 = null;
        view2131231403.setOnClickListener(null);
        view2131231403 = null;
        view2131231410.setOnClickListener(null);
        view2131231410 = null;
        view2131231134.setOnClickListener(null);
        view2131231134 = null;
        view2131231413.setOnClickListener(null);
        view2131231413 = null;

        // Cleared last, after all field and listener work, so the guard above only trips once an
        // unbind has fully run.
        this.target = null;
    }
}
