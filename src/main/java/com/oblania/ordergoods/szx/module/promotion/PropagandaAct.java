/*
 * Shows a titled page of images fetched for one id passed in the launch intent. initPage requests
 * the page, sets the screen title from FValue1 and hands the FValue2 entries to the adapter, which
 * loads each entry's value as an image.
 */
package com.oblania.ordergoods.szx.module.promotion;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueVo;
import com.jalrovex.common.component.img.ImgLoad;
import com.jalrovex.ui.recycleview.SpacesItemDecoration;

import java.util.List;

@SuppressLint("Registered")
public class PropagandaAct extends ListAct<BaseAdapter<ValueVo>> {
    /**
     * Page id from the "value" extra, 0 when the extra is absent.
     */
    private int id;

    public static void action(int id, Context context) {
        Intent intent = new Intent(context, PropagandaAct.class);
        intent.putExtra("value", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getIntExtra("value", 0);

        listView.addItemDecoration(new SpacesItemDecoration(5f));
        // Requested only after id has been read, because listImg takes it as its argument.
        initPage();
    }

    @Override
    protected BaseAdapter<ValueVo> initAdapter() {
        return new BaseAdapter<ValueVo>(R.layout.item_image) {
            @Override
            protected void convert(BaseViewHolder helper, ValueVo item) {
                ImageView ivItem = helper.getView(R.id.iv);
                // The FValue of each entry is passed straight to the image loader as the image
                // source.
                ImgLoad.loadImg(item.getFValue(), ivItem);
            }
        };
    }

    @Override
    protected void initPage() {
        handleNet(Api.getApiService().listImg(id), new NetCallBack<PageDataVo>(loadLayout) {
            @Override
            public void doSuccess(PageDataVo vo) {
                setTitle(vo.getFValue1());
                initData(vo.getFValue2());
            }
        });
    }

    /**
     * Response shape for listImg: FValue1 is the page title and FValue2 holds the image entries.
     */
    public static class PageDataVo {
        private String FValue1;
        private List<ValueVo> FValue2;

        public String getFValue1() {
            return FValue1;
        }

        public void setFValue1(String FValue1) {
            this.FValue1 = FValue1;
        }

        public List<ValueVo> getFValue2() {
            return FValue2;
        }

        public void setFValue2(List<ValueVo> FValue2) {
            this.FValue2 = FValue2;
        }
    }
}
