/*
 * Connects the NewPushAct fields to their views in a layout and routes four clickable views to the
 * activity's onViewClicked. The constructor looks up each view by id and casts it where the field
 * needs a specific type. It also keeps the four clickable views in its own fields. unbind later
 * clears the activity fields and removes those listeners, so it depends on the views stored during
 * construction.
 */
package com.oblania.ordergoods.szx.module.promotion;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;

public class NewPushAct_ViewBinding<T extends NewPushAct> extends ListAct_ViewBinding<T> {
    /**
     * Held only so unbind can detach the click listener; the three fields below do the same for
     * their views.
     */
    private View ivMoreClick;
    private View ivMoreSecondClick;
    private View flAll1Click;
    private View flAll2Click;

    /**
     * Each required lookup fails with its description string, which names the field and method,
     * when the id is not present in source.
     */
    @UiThread
    public NewPushAct_ViewBinding(final T target, View source) {
        super(target, source);

        target.rvHead = Utils.findRequiredViewAsType(source, R.id.rv_head, "field 'rvHead'", RecyclerView.class);
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
        target.llClass = Utils.findRequiredViewAsType(source, R.id.ll_class, "field 'llClass'", LinearLayout.class);
        target.rvHeadSecond = Utils.findRequiredViewAsType(source, R.id.rv_head_second, "field 'rvHeadSecond'", RecyclerView.class);
        target.llBrand = Utils.findRequiredViewAsType(source, R.id.ll_brand, "field 'llBrand'", LinearLayout.class);
        View view1 = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
        target.ivMore = Utils.castView(view1, R.id.iv_more, "field 'ivMore'", AppCompatImageView.class);
        ivMoreClick = view1;
        // The debouncing listener ignores repeat clicks until the main thread re-enables it, so a
        // quick double tap calls onViewClicked once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View view2 = Utils.findRequiredView(source, R.id.iv_more_second, "field 'ivMoreSecond' and method 'onViewClicked'");
        target.ivMoreSecond = Utils.castView(view2, R.id.iv_more_second, "field 'ivMoreSecond'", AppCompatImageView.class);
        ivMoreSecondClick = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The mask is bound as a plain View, so no cast is applied.
        target.vMaskall = Utils.findRequiredView(source, R.id.v_mask_all, "field 'vMaskall'");

        target.tvAll1 = Utils.findRequiredViewAsType(source, R.id.tv_all_1, "field 'tvAll1'", AppCompatTextView.class);
        View view3 = Utils.findRequiredView(source, R.id.fl_all_1, "field 'flAll1' and method 'onViewClicked'");
        target.flAll1 = Utils.castView(view3, R.id.fl_all_1, "field 'flAll1'", FrameLayout.class);
        flAll1Click = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvAll2 = Utils.findRequiredViewAsType(source, R.id.tv_all_2, "field 'tvAll2'", AppCompatTextView.class);
        View view4 = Utils.findRequiredView(source, R.id.fl_all_2, "field 'flAll2' and method 'onViewClicked'");
        target.flAll2 = Utils.castView(view4, R.id.fl_all_2, "field 'flAll2'", FrameLayout.class);
        flAll2Click = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied into a local before super.unbind, so the fields below can still be
        // cleared whatever the base unbind does with its own reference.
        T target = this.target;

        super.unbind();
        target.rvHead = null;
        target.ivImg = null;
        target.llClass = null;
        target.rvHeadSecond = null;
        target.llBrand = null;
        target.ivMore = null;
        target.ivMoreSecond = null;
        target.vMaskall = null;

        target.tvAll1 = null;
        target.flAll1 = null;
        target.tvAll2 = null;
        target.flAll2 = null;
        // Each listener is removed before its stored view is dropped, so the views no longer hold
        // callbacks into the activity.
        ivMoreClick.setOnClickListener(null);
        ivMoreClick = null;
        ivMoreSecondClick.setOnClickListener(null);
        ivMoreSecondClick = null;
        flAll1Click.setOnClickListener(null);
        flAll1Click = null;
        flAll2Click.setOnClickListener(null);
        flAll2Click = null;
    }
}
