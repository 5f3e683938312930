/*
 * Home feed fragment listing HomeItemVo rows fetched from listMain(pageType, pageNo, rowId).
 * pageType arrives as the "value" argument set by newInstance; -1 shows the search bar over a
 * background image loaded from the user's home page image URL, and any other value hides it. Each
 * response's last item advances the paging cursor: pageNo and rowId are updated there and sent
 * with the next loadMorePage request. Every onShow also shows any pending push message and
 * requests advertisement content.
 */
package com.oblania.ordergoods.szx.module.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListLoadMoreFra;
import com.oblania.ordergoods.szx.component.Helper;
import com.oblania.ordergoods.szx.component.ViewHelper;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.goods.GoodsScanAct;
import com.oblania.ordergoods.szx.module.goods.GoodsSearchAct;
import com.oblania.ordergoods.szx.module.main.adapter.HomeAdapter;
import com.oblania.ordergoods.szx.module.main.vo.HomeItemVo;
import com.oblania.ordergoods.szx.module.main.vo.PushMsgPageVo;
import com.oblania.ordergoods.szx.module.main.vo.PushVo;
import com.oblania.ordergoods.szx.module.me.MsgAct;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.component.gson.GsonUtils;
import com.jalrovex.common.component.img.ILoadImg;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.ui.manager.StatusBarManager;

import java.util.List;

public class HomeFra extends ListLoadMoreFra<HomeAdapter> {

    TextView tvSearch;
    ImageView ivBg;
    TextView tvSearch1;
    FrameLayout flSearch;
    ImageView ivScan;
    /**
     * Read once from the arguments in onViewCreated and sent with every listMain request.
     */
    private int pageType;
    /**
     * pageNo and rowId form the paging cursor, reset by initPage and advanced by each non-empty
     * response.
     */
    private int pageNo;
    private int rowId;

    public static HomeFra newInstance(int pageType) {
        HomeFra homeFra = new HomeFra();
        Bundle bundle = new Bundle();
        bundle.putInt("value", pageType);
        homeFra.setArguments(bundle);
        return homeFra;
    }

    @Override
    protected HomeAdapter initAdapter() {
        return new HomeAdapter();
    }

    @Override
    protected int getContentView() {
        return R.layout.fra_main_home;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // -1 is both the default when the argument is missing and the value that turns on the
        // search bar.
        pageType = getArguments().getInt("value", -1);
        listView.setBackgroundColor(Color.TRANSPARENT);
        if (pageType == -1) {
            flSearch.setVisibility(View.VISIBLE);
            ImgLoad.loadImg(UserModel.getUser().getFHomePageImageUrl(), new ILoadImg.CallBack() {
                @Override
                public void loadSuccess(String imageUri, View view, Bitmap loadedImage) {
                    ivBg.setImageBitmap(loadedImage);
                }

                @Override
                public void loadFail() {

                }
            });
        } else {
            flSearch.setVisibility(View.GONE);
        }
        // The search bar is pushed down by the status bar height so it is not drawn under the
        // status bar; this assumes the parent layout gives flSearch margin layout params.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) flSearch.getLayoutParams();
        layoutParams.setMargins(0, StatusBarManager.getStatusBarHeight(), 0, 0);
        flSearch.setLayoutParams(layoutParams);

        initPage();
    }

    @Override
    protected void initPage() {
        rowId = 0;
        pageNo = 0;
        // A refresh resets the cursor to 0 and 0, so the first request always asks for the start
        // of the feed.
        handleNet(Api.getApiService().listMain(pageType, pageNo, rowId), new NetCallBack<List<HomeItemVo>>(loadLayout) {
            @Override
            public void doSuccess(List<HomeItemVo> vo) {
                if (vo != null && vo.size() > 0) {
                    //1.有分页 0.没分页
                    if (1 == vo.get(vo.size() - 1).getFGetNextPage()) {
                        pageNo++;
                    } else {
                        pageNo = 0;
                    }
                    rowId = vo.get(vo.size() - 1).getFRowID();
                }
                if (pageType == -1) {
                    initData(vo, false);
                } else {
                    initData(vo);
                }

            }
        });
    }

    @Override
    protected void loadMorePage() {
        // Uses the cursor left by the previous response, so it depends on initPage or an earlier
        // loadMorePage having run.
        handleNet(Api.getApiService().listMain(pageType, pageNo, rowId), new NetCallBack<List<HomeItemVo>>() {
            @Override
            public void doSuccess(List<HomeItemVo> vo) {
                if (vo != null && vo.size() > 0) {
                    //1.有分页 0.没分页
                    if (1 == vo.get(vo.size() - 1).getFGetNextPage()) {
                        pageNo++;
                    } else {
                        pageNo = 0;
                    }
                    rowId = vo.get(vo.size() - 1).getFRowID();
                }
                // The list is handed on even when it is null or empty, and then the cursor is left
                // unchanged.
                addData(vo);
            }
        });
    }

    @Override
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
            case R.id.tv_search_1:
                startActivity(new Intent(getContext(), GoodsSearchAct.class));
                break;
            case R.id.iv_scan:
                startActivity(new Intent(getContext(), GoodsScanAct.class));
                break;
            case R.id.iv_bar_msg:
                startActivity(new Intent(getContext(), MsgAct.class));
                break;
        }
    }

    private void showAd() {
        PushVo pushVo = new PushVo();
        // A pending push message is read once: it is parsed into pushVo and UserModel.pushMsg is
        // cleared, so a later onShow does not parse it again.
        if (!TextUtils.isEmpty(UserModel.pushMsg)) {
            pushVo = GsonUtils.getInstance().fromJson(UserModel.pushMsg, PushVo.class);
            UserModel.pushMsg = "";
            // isPushShow lets the push be acted on and shown at most once until something sets the
            // flag true again.
            if (UserModel.isPushShow) {
                Helper.action(getContext(), pushVo);
                ViewHelper.showAd(pushVo, getContext());
                UserModel.isPushShow = false;
            }
        }
        // Runs on every call; without a pending push it sends the guid of a fresh PushVo.
        handleNet(Api.getApiService().getPushMsg(pushVo.getGuid()), new NetCallBack<PushMsgPageVo>() {
            @Override
            public void doSuccess(final PushMsgPageVo vo) {
                ViewHelper.showAd(vo, getContext());
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
        showAd();
    }
}
