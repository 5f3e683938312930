/*
 * Connects GoodsRecordFra's view fields to the views of its layout, and sends taps on the two date
 * views and the search view to its onViewClicked. The constructor runs the parent binding first,
 * then looks up each view by id. unbind reverses this by nulling the fields and removing the three
 * click listeners. It reaches those views through its own fields, because the target's fields are
 * cleared first.
 */
package com.oblania.ordergoods.szx.module.me.bill;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListFra_ViewBinding;
import com.jalrovex.ui.GrayTextView;
import com.jalrovex.ui.XEditText;

public class GoodsRecordFra_ViewBinding<T extends GoodsRecordFra> extends ListFra_ViewBinding<T> {
    private View tvDate1ClickView;
    private View tvDate2ClickView;
    private View tvSearchClickView;

    public GoodsRecordFra_ViewBinding(final T target, View source) {
        super(target, source);

        // Each lookup requires the view to exist; the quoted text names the field in the error
        // raised when it is missing.
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", AppCompatTextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", AppCompatTextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", AppCompatTextView.class);
        target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", AppCompatTextView.class);
        target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", AppCompatTextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_date_1, "field 'tvDate1' and method 'onViewClicked'");
        target.tvDate1 = Utils.castView(view, R.id.tv_date_1, "field 'tvDate1'", TextView.class);
        tvDate1ClickView = view;
        // The debouncing listener drops a tap that follows another too quickly, then passes the
        // view on so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_date_2, "field 'tvDate2' and method 'onViewClicked'");
        target.tvDate2 = Utils.castView(view, R.id.tv_date_2, "field 'tvDate2'", TextView.class);
        tvDate2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", XEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", GrayTextView.class);
        tvSearchClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local first, so the clearing below uses this reference
        // whatever super.unbind does to its own field.
        T target = this.target;

        super.unbind();
        target.tvDes = null;
        target.tvAmount = null;
        target.tvMoney = null;
        target.tvSum = null;
        target.tvExplain = null;
        target.tvDate1 = null;
        target.tvDate2 = null;
        target.etSearch = null;
        target.tvSearch = null;

        tvDate1ClickView.setOnClickListener(null);
        tvDate1ClickView = null;
        tvDate2ClickView.setOnClickListener(null);
        tvDate2ClickView = null;
        tvSearchClickView.setOnClickListener(null);
        tvSearchClickView = null;
    }
}
