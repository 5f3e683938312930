/*
 * Shows a supplier's descriptive info: a text block from the reply's first value, plus label/value
 * rows from its second value. After the view is created it adds row spacing, takes the current
 * supplier from UserModel and requests the info with type 1 from that supplier's service URL.
 * Before the rows reach the list, any row with an empty value is dropped.
 */
package com.oblania.ordergoods.szx.module.supplier;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListFra;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.supplier.vo.SupplierInfoVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.SupplierVo;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 参数值页面
 */
public class SupplierInfoFra extends ListFra<BaseAdapter<SupplierInfoVo.InfoVo>> {

    AppCompatTextView tvInfo;

    private SupplierVo supplierVo;

    @Override
    protected int getContentView() {
        return R.layout.fra_supplier_info;
    }

    @Override
    protected BaseAdapter<SupplierInfoVo.InfoVo> initAdapter() {
        return new BaseAdapter<SupplierInfoVo.InfoVo>(R.layout.item_supplier_info) {
            @Override
            protected void convert(BaseViewHolder helper, SupplierInfoVo.InfoVo item) {
                helper.setText(R.id.tv_title, item.getFValue1()).
                        setText(R.id.tv_value, item.getFValue2());
            }
        };
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adds spacing of 1 between list rows; it is added each time the view is created.
        listView.addItemDecoration(new SpacingItemDecoration(1));
        // Must be set before initPage, which reads the supplier's service URL and id.
        supplierVo = UserModel.getSuppliers().get(UserModel.getSupplierPosition());

        initPage();
    }

    @Override
    protected void initPage() {
        handleNet(Api.getApiTempService(supplierVo.getServiceUrl())
                .getSupplierInfo(supplierVo.getSupplierId(), supplierVo.getServiceUrl(), 1), new NetCallBack<SupplierInfoVo>(loadLayout) {
            @Override
            public void doSuccess(SupplierInfoVo vo) {
                // The text block shows the reply's first value as is, without any check.
                tvInfo.setText(vo.getFValue1());
                // 过滤掉值为空的项
                List<SupplierInfoVo.InfoVo> list = new ArrayList<>();
                // A row is dropped when its value is null or empty; the label is not checked. For
                // example, three rows with one blank value leave two rows.
                for (SupplierInfoVo.InfoVo infoVo : vo.getFValue2()) {
                    if (!TextUtils.isEmpty(infoVo.getFValue2())) {
                        list.add(infoVo);
                    }
                }

                SupplierInfoFra.this.initData(list);
            }
        });
    }

}
