/*
 * Binds the quick-order activity's views and click targets, then undoes both in unbind. The
 * constructor runs the parent binding, looks up each view by id in source and stores it on target.
 * For seven views it attaches a debouncing listener that hands the clicked view to
 * target.onViewClicked, and keeps each such view in a private field. unbind clears the fields on
 * target and then strips those seven listeners. Three pairs at the start bind a text view as a
 * plain field and give the surrounding FrameLayout the click.
 */
package com.oblania.ordergoods.szx.module.order;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct_ViewBinding;
import com.jalrovex.ui.DrawableView.DrawableTextView;

public class QuickOrderAct_ViewBinding<T extends QuickOrderAct> extends ListAct_ViewBinding<T> {
    public QuickOrderAct_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // tvOften gets no listener of its own; the click is on flOften, so onViewClicked receives
        // flOften as p0 for that listener.
        target.tvOften = Utils.findRequiredViewAsType(source, R.id.tv_often, "field 'tvOften'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.fl_often, "field 'flOften' and method 'onViewClicked'");
        target.flOften = Utils.castView(view, R.id.fl_often, "field 'flOften'", FrameLayout.class);
        oftenViewRef = view;
        // Debouncing drops repeat clicks until its posted re-enable runs on the main thread, so a
        // rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.fl_collect, "field 'flCollect' and method 'onViewClicked'");
        target.flCollect = Utils.castView(view, R.id.fl_collect, "field 'flCollect'", FrameLayout.class);
        collectViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.fl_class, "field 'flClass' and method 'onViewClicked'");
        target.flClass = Utils.castView(view, R.id.fl_class, "field 'flClass'", FrameLayout.class);
        classViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvSearch must be a DrawableTextView. A view of any other class under tv_search makes
        // castView throw IllegalStateException naming tvSearch.
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", DrawableTextView.class);
        searchViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvAmount and tvMoney are display-only, unlike tvSettle and tvCart, which are bound next
        // with click listeners.
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", AppCompatTextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_settle, "field 'tvSettle' and method 'onViewClicked'");
        target.tvSettle = Utils.castView(view, R.id.tv_settle, "field 'tvSettle'", AppCompatTextView.class);
        settleViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_cart, "field 'tvCart' and method 'onViewClicked'");
        target.tvCart = Utils.castView(view, R.id.tv_cart, "field 'tvCart'", AppCompatTextView.class);
        cartViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // There is no cast here: the found view goes into vMask as returned, so any view type
        // under v_mask binds. It still gets the same click routing as the other targets.
        view = Utils.findRequiredView(source, R.id.v_mask, "field 'vMask' and method 'onViewClicked'");
        target.vMask = view;
        maskViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The tips views are bound as plain fields with no listener.
        target.llTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'llTips'", LinearLayout.class);
        target.tvAmountTips = Utils.findRequiredViewAsType(source, R.id.tv_amount_tips, "field 'tvAmountTips'", AppCompatTextView.class);
        target.tvAmountTipsUnit = Utils.findRequiredViewAsType(source, R.id.tv_amount_tips_unit, "field 'tvAmountTipsUnit'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local before super.unbind(), so the clearing below reaches the bound
        // activity whatever the parent does with this.target.
        T target = this.target;

        super.unbind();

        // Every field set in the constructor is nulled here. A new binding needs a matching line,
        // or the activity keeps that view after unbind.
        target.tvOften = null;
        target.flOften = null;
        target.tvCollect = null;
        target.flCollect = null;
        target.tvClass = null;
        target.flClass = null;
        target.tvSearch = null;
        target.tvAmount = null;
        target.tvMoney = null;
        target.tvSettle = null;
        target.llParent = null;
        target.tvCart = null;
        target.vMask = null;
        target.llTips = null;
        target.tvAmountTips = null;
        target.tvAmountTipsUnit = null;
        // Detaching each listener releases its captured target. The refs are then nulled, so a
        // repeated unbind would throw NullPointerException on the first of these calls.
        oftenViewRef.setOnClickListener(null);
        oftenViewRef = null;
        collectViewRef.setOnClickListener(null);
        collectViewRef = null;
        classViewRef.setOnClickListener(null);
        classViewRef = null;
        searchViewRef.setOnClickListener(null);
        searchViewRef = null;
        settleViewRef.setOnClickListener(null);
        settleViewRef = null;
        cartViewRef.setOnClickListener(null);
        cartViewRef = null;
        maskViewRef.setOnClickListener(null);
        maskViewRef = null;
    }

    /**
     * Views holding a listener, kept solely so unbind can remove it.
     */
    private View oftenViewRef;
    private View collectViewRef;
    private View classViewRef;
    private View searchViewRef;
    private View settleViewRef;
    private View cartViewRef;
    private View maskViewRef;
}
