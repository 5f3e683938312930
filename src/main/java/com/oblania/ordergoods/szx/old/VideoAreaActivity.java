/*
 * Lists videos for the current user and supplier and opens the player for the tapped one. onCreate
 * sets up the title bar, the adapter and an EmptyLayout, then calls getData, which the EmptyLayout
 * calls again when tapped. getData fetches the list asynchronously and moves the EmptyLayout
 * between its loading, error, no-data and hidden states.
 */
package com.oblania.ordergoods.szx.old;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrovex.common.component.img.ImgLoad;
import com.oblania.ordergoods.ApiOld;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.bean.VideoBean;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.VideoAct;
import com.oblania.ordergoods.utils.TopUtil;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.util.ToastUtil;
import com.smart.library.view.EmptyLayout;
import com.squareup.okhttp.Request;

/**
 * 视频专区: 视频列表, 点击播放
 */
public class VideoAreaActivity extends BaseActivity {

    private EmptyLayout emptyLayout;
    private BaseAdapter<VideoBean.VideoData> videoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_video_area);
        TopUtil.setCenterText(this, "视频专区");
        TopUtil.setViewVisiable(this, 1, 0, 0, 1, 0, 0);
        // The activity is the back button's listener, and onClick finishes on that id.
        findViewById(R.id.ll_titlev_back).setOnClickListener(this);

        RecyclerView rvVideo = (RecyclerView) findViewById(R.id.rv_list);
        rvVideo.setLayoutManager(new LinearLayoutManager(this));
        // Each row binds the cover image URL, with a default drawable passed to ImgLoad, and the
        // caption text.
        videoAdapter = new BaseAdapter<VideoBean.VideoData>(R.layout.item_video) {
            @Override
            protected void convert(BaseViewHolder helper, VideoBean.VideoData item) {
                ImageView ivImg = helper.getView(R.id.iv_img);
                ImgLoad.loadImg(item.getFImageUrl(), ivImg, R.mipmap.img_goods_default_1);
                helper.setText(R.id.tv_name, item.getFCaption());
            }
        };
        videoAdapter.bindToRecyclerView(rvVideo);
        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which each successful load
                // replaces.
                VideoBean.VideoData item = videoAdapter.getData().get(position);
                VideoAct.action(item.getFVideoUrl(), item.getFCaption(), VideoAreaActivity.this);
            }
        });

        emptyLayout = (EmptyLayout) findViewById(R.id.empty_layout);
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
        getData();
    }

    private void getData() {
        // The loading state is shown first so that a retry replaces any earlier error or no-data
        // view.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        // The user, service URL and ids are read from UserModel each time, so a retry uses the
        // current values.
        String url = UserModel.getUser().getServiceUrl() + ApiOld.getVideoList(UserModel.getUser().getId(),
                UserModel.getUser().getSupplierId());
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<VideoBean>() {
            @Override
            public void onResponse(VideoBean result) {
                // Success is the string "1". Anything else, including null, shows the error state
                // and the server message and leaves the list unchanged.
                if (!"1".equals(result.getSuccess())) {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    ToastUtil.showToast(VideoAreaActivity.this, result.getMessage());
                    return;
                }
                videoAdapter.setNewData(result.getResult());
                // A null or empty list shows the no-data view, and any other list hides the
                // layout.
                emptyLayout.setErrorType(result.getResult() == null || result.getResult().isEmpty()
                        ? EmptyLayout.NODATA : EmptyLayout.HIDE_LAYOUT);
            }

            @Override
            public void onError(Request request, Exception e) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                // Concatenating with "" turns the exception into its toString text, or "null" when
                // none is passed.
                ToastUtil.showToast(VideoAreaActivity.this, "" + e);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_titlev_back:
                finish();
                break;
        }
    }
}
