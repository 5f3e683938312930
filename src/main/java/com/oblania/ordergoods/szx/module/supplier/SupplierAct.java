/*
 * List of the user's suppliers, read directly from UserModel rather than fetched from the server.
 * Item taps either delete a supplier on the server, select it and log in, or select it and open
 * its info screen. The find icon opens FindSupplierAct for result 1000 and reloads the list on
 * success; the add link opens AddSupplierAct.
 */
package com.oblania.ordergoods.szx.module.supplier;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.component.Helper;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.supplier.adapter.SupplierAdapter;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.SupplierVo;
import com.jalrovex.common.utils.PhoneUtils;

import java.util.List;

/**
 * 我的供应商列表
 */
public class SupplierAct extends ListAct<SupplierAdapter> {

    AppCompatImageView ivFind;
    TextView tvAdd;

    /**
     * When this is 0, which is also the default if the extra is absent, an empty supplier list
     * opens AddSupplierAct automatically; any other value suppresses that.
     */
    private int autoActionAdd;

    public static void action(int autoActionAdd, Context mContext) {
        Intent intent = new Intent(mContext, SupplierAct.class);
        intent.putExtra("autoActionAdd", autoActionAdd);
        mContext.startActivity(intent);
    }

    @Override
    protected void initPage() {
        List<SupplierVo> suppliers = UserModel.getSuppliers();

        initData(suppliers);

        // This check runs only from initPage, which is called in onCreate and after a successful
        // find. onResume does not reload, so coming back from AddSupplierAct does not refresh this
        // list.
        if (suppliers.size() == 0 && autoActionAdd == 0) {
            startActivity(new Intent(this, AddSupplierAct.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected SupplierAdapter initAdapter() {
        return new SupplierAdapter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.my_supplier);

        listView.setBackgroundResource(R.color.white);

        // autoActionAdd must be read before initPage at the end of onCreate, because the
        // empty-list check depends on it.
        autoActionAdd = getIntent().getIntExtra("autoActionAdd", 0);

        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_del:
                        del(listAdapter.getData().get(position).getSupplierId(), position);
                        break;
                    case R.id.ll_content:
                        // The position is stored before checkLogin so the login applies to the
                        // tapped supplier.
                        UserModel.setSupplierPosition(position);

                        SupplierVo vo = listAdapter.getData().get(position);
                        Helper.checkLogin(0, mActivity, vo.getFUserName(), vo.getFPassword(), vo.getFRemainPwd(), vo.getFRemainPwd());
                        break;
                    case R.id.iv_logo:
                        // SupplierInfoAct receives no extras and relies on the supplier position
                        // stored just before it opens.
                        UserModel.setSupplierPosition(position);
                        startActivity(new Intent(mActivity, SupplierInfoAct.class));
                        break;
                }
            }
        });

        initPage();
    }

//    删除
    private void del(String id, final int position) {
        handleNet(Api.getApiCommonService().delSupplier(PhoneUtils.getMachineId(), id), new NetCallBack<Object>(mActivity) {
            @Override
            public void doSuccess(Object vo) {
                toastSuccess("删除成功");
                // The row is removed from the adapter only after the server confirms the delete.
                listAdapter.remove(position);
                initData(listAdapter.getData());
                // This keeps the stored selection on the same supplier. With position 3 selected,
                // deleting index 1 moves it to 2, deleting index 3 resets it to 0, and deleting
                // index 5 leaves it at 3.
                if (position == UserModel.getSupplierPosition()) {
                    UserModel.setSupplierPosition(0);
                } else if (position < UserModel.getSupplierPosition()) {
                    UserModel.setSupplierPosition(UserModel.getSupplierPosition() - 1);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the find screen's request code 1000 is handled here, and only a RESULT_OK from it
        // reloads the list.
        switch (requestCode) {
            case 1000:
                if (resultCode == RESULT_OK) {
                    initPage();
                }
                break;
        }
    }

    @Override
    public void onViewClicked(View view) {
        // Unlike AddSupplierAct, this override does not call super.onViewClicked, so only these
        // two ids are handled.
        switch (view.getId()) {
            case R.id.iv_find:
                startActivityForResult(new Intent(this, FindSupplierAct.class), 1000);
                break;
            case R.id.tv_add:
                startActivity(new Intent(this, AddSupplierAct.class));
                break;
        }

    }

    @Override
    protected int getContentView() {
        return R.layout.act_supplier;
    }
}
