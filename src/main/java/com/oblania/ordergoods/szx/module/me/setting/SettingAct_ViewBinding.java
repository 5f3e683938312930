/*
 * Connects SettingAct's view fields to the inflated layout and routes clicks to its onViewClicked.
 * The constructor looks up each required view by id, casts it where the activity keeps a field,
 * and attaches a debouncing click listener to the views that take clicks. The version row and the
 * logout button only get a listener and have no field. Each clickable view is also kept in a
 * private field here, so that unbind can clear the activity's fields and then detach and drop
 * every listener.
 */
package com.oblania.ordergoods.szx.module.me.setting;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct_ViewBinding;
import com.jalrovex.ui.imageview.CircleImageView;

/**
 * T is bounded by SettingAct so the binder can write that class's package-private view fields
 * directly.
 */
public class SettingAct_ViewBinding<T extends SettingAct> extends BaseAct_ViewBinding<T> {
    /**
     * Held only so unbind can remove listeners; ivPortrait, llPrice, tvCacheSize and tvVersion
     * take no clicks and have no entry here.
     */
    private View llPortraitView;
    private View llPswEditView;
    private View tvSwitchPriceView;
    private View llDownloadView;
    private View llCacheClearView;
    private View tvDestroyView;
    private View tvPrivacyView;
    private View llVersionView;
    private View btnLogoutView;

    public SettingAct_ViewBinding(final T target, View source) {
        super(target, source);

        // ButterKnife's findRequired lookups throw when the id is missing from the layout or the
        // view has another type, and the description string names the field in that error.
        target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", CircleImageView.class);
        View ll_portrait = Utils.findRequiredView(source, R.id.ll_portrait, "field 'llPortrait' and method 'onViewClicked'");
        target.llPortrait = Utils.castView(ll_portrait, R.id.ll_portrait, "field 'llPortrait'", LinearLayout.class);
        llPortraitView = ll_portrait;
        // ButterKnife's debouncing listener ignores a click that comes before the previous one has
        // been let through, so a double tap calls onViewClicked once.
        ll_portrait.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
        View ll_psw_edit = Utils.findRequiredView(source, R.id.ll_psw_edit, "field 'llPswEdit' and method 'onViewClicked'");
        target.llPswEdit = Utils.castView(ll_psw_edit, R.id.ll_psw_edit, "field 'llPswEdit'", LinearLayout.class);
        llPswEditView = ll_psw_edit;
        ll_psw_edit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View tv_switch_price = Utils.findRequiredView(source, R.id.tv_switch_price, "field 'tvSwitchPrice' and method 'onViewClicked'");
        target.tvSwitchPrice = Utils.castView(tv_switch_price, R.id.tv_switch_price, "field 'tvSwitchPrice'", AppCompatTextView.class);
        tvSwitchPriceView = tv_switch_price;
        tv_switch_price.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", AppCompatTextView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", AppCompatTextView.class);
        View ll_download = Utils.findRequiredView(source, R.id.ll_download, "field 'llDownload' and method 'onViewClicked'");
        target.llDownload = Utils.castView(ll_download, R.id.ll_download, "field 'llDownload'", LinearLayout.class);
        llDownloadView = ll_download;
        ll_download.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View ll_cache_clear = Utils.findRequiredView(source, R.id.ll_cache_clear, "field 'llCacheClear' and method 'onViewClicked'");
        target.llCacheClear = Utils.castView(ll_cache_clear, R.id.ll_cache_clear, "field 'llCacheClear'", LinearLayout.class);
        llCacheClearView = ll_cache_clear;
        ll_cache_clear.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View tv_destroy = Utils.findRequiredView(source, R.id.tv_destroy, "field 'tvDestroy' and method 'onViewClicked'");
        target.tvDestroy = Utils.castView(tv_destroy, R.id.tv_destroy, "field 'tvDestroy'", AppCompatTextView.class);
        tvDestroyView = tv_destroy;
        tv_destroy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View tv_privacy = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onViewClicked'");
        target.tvPrivacy = Utils.castView(tv_privacy, R.id.tv_privacy, "field 'tvPrivacy'", AppCompatTextView.class);
        tvPrivacyView = tv_privacy;
        tv_privacy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Only the click is bound for these two views, because the activity keeps no field for
        // them.
        View ll_version = Utils.findRequiredView(source, R.id.ll_version, "method 'onViewClicked'");
        llVersionView = ll_version;
        ll_version.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View btn_logout = Utils.findRequiredView(source, R.id.btn_logout, "method 'onViewClicked'");
        btnLogoutView = btn_logout;
        btn_logout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied to a local before super.unbind() so it is still at hand for clearing
        // the fields below.
        T target = this.target;

        super.unbind();

        target.ivPortrait = null;
        target.llPortrait = null;
        target.llPrice = null;
        target.llPswEdit = null;
        target.tvSwitchPrice = null;
        target.tvCacheSize = null;
        target.tvVersion = null;
        target.llDownload = null;
        target.llCacheClear = null;
        target.tvDestroy = null;
        target.tvPrivacy = null;

        // Listeners are removed before the references are dropped, so the views stop calling back
        // into the activity after unbind.
        llPortraitView.setOnClickListener(null);
        llPortraitView = null;

        llPswEditView.setOnClickListener(null);
        llPswEditView = null;

        tvSwitchPriceView.setOnClickListener(null);
        tvSwitchPriceView = null;

        llDownloadView.setOnClickListener(null);
        llDownloadView = null;

        llCacheClearView.setOnClickListener(null);
        llCacheClearView = null;

        tvDestroyView.setOnClickListener(null);
        tvDestroyView = null;

        tvPrivacyView.setOnClickListener(null);
        tvPrivacyView = null;

        llVersionView.setOnClickListener(null);
        llVersionView = null;

        btnLogoutView.setOnClickListener(null);
        btnLogoutView = null;
    }
}
