/*
 * Connects DownLoadAct's layout views to its fields. The constructor looks up each view by id in
 * source, casts it and stores it on the target. Clicks on the QR image, WeChat and QQ views each
 * go through their own DebouncingOnClickListener to target.onViewClicked. Those three views are
 * also kept in private fields, so that unbind can remove their listeners after clearing the
 * target's fields.
 */
package com.oblania.ordergoods.szx.module.me.setting;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct_ViewBinding;

public class DownLoadAct_ViewBinding<T extends DownLoadAct> extends BaseAct_ViewBinding<T> {
    public DownLoadAct_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // findRequiredView throws when the id is not found in source, and the description text
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_qr_code, "field 'ivQrCode' and method 'onViewClicked'");
        target.ivQrCode = Utils.castView(view, R.id.iv_qr_code, "field 'ivQrCode'", AppCompatImageView.class);
        ivQrCodeView = view;
        // The debouncing listener drops a click that follows another too closely, so onViewClicked
        // is not run twice by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvShare gets no listener, so only the target field is set and no extra reference to it
        // is kept.
        target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'tvWechat' and method 'onViewClicked'");
        target.tvWechat = Utils.castView(view, R.id.tv_wechat, "field 'tvWechat'", AppCompatTextView.class);
        tvWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qq, "field 'tvQq' and method 'onViewClicked'");
        target.tvQq = Utils.castView(view, R.id.tv_qq, "field 'tvQq'", AppCompatTextView.class);
        tvQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Keep the target before the base class clears it
        T t = this.target;
        super.unbind();
        // Nulling the fields after super.unbind lets the activity drop its references to views
        // that are no longer in use.
        t.ivQrCode = null;
        t.tvShare = null;
        t.tvWechat = null;
        t.tvQq = null;

        // Each anonymous listener captures target, so removing the listeners stops the views from
        // keeping the activity reachable.
        ivQrCodeView.setOnClickListener(null);
        ivQrCodeView = null;
        tvWechatView.setOnClickListener(null);
        tvWechatView = null;
        tvQqView.setOnClickListener(null);
        tvQqView = null;
    }

    /**
     * These fields exist only so that unbind can reach the views whose listeners it must remove.
     */
    private View ivQrCodeView;

    private View tvWechatView;

    private View tvQqView;
}
