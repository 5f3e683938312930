/*
 * Shows the user's saved addresses from the server and lets them pick one, set the default, edit,
 * add or delete. Picking a row returns that AddressVo to the caller under "object" and closes the
 * screen. Add and edit open AddressSaveAct with REQUEST_CODE, and a RESULT_OK return reloads the
 * whole list through initPage. A successful delete also reloads the list. Setting the default
 * changes the flag on every row in memory, but sends a save request only for the row that was
 * checked.
 */
package com.oblania.ordergoods.szx.module.me;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.module.me.vo.AddressVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

import java.util.List;

public class AddressAct extends ListAct<BaseAdapter<AddressVo>> {

    /**
     * Used for both the add and the edit launch, so onActivityResult cannot tell them apart and
     * reloads the list in either case.
     */
    public static final int REQUEST_CODE = 1000;

    @Override
    protected BaseAdapter<AddressVo> initAdapter() {
        return new BaseAdapter<AddressVo>(R.layout.item_address) {
            @Override
            protected void convert(final BaseViewHolder helper, AddressVo item) {
                TextView tvName = helper.getView(R.id.tv_name);
                TextView tvTel = helper.getView(R.id.tv_tel);
                TextView tvAddress = helper.getView(R.id.tv_address);
                RadioButton rbDefault = helper.getView(R.id.rb_default);

                tvName.setText(item.getFAttacher());
                tvTel.setText(item.getFPhone());
                tvAddress.setText(item.getFAddress());
                // The old listener is removed before setChecked. Otherwise, on a recycled holder,
                // setting the state from the data would fire the previous row's listener and send
                // a save request for it.
                rbDefault.setOnCheckedChangeListener(null);
                rbDefault.setChecked(item.getFDefault() == 1);
                rbDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Only a check is handled. The other rows get their radio buttons cleared
                        // when notifyDataSetChanged rebinds them from FDefault 0. For example,
                        // tapping row 2 of 3 sets row 2 to 1 and saves it, sets rows 0 and 1 to 0,
                        // and the rebind then unchecks them.
                        if (isChecked) {
                            for (int i = 0; i < getItemCount(); i++) {
                                AddressVo vo = getData().get(i);
                                // The position is read when the click happens, not when the row is
                                // bound, so it matches the tapped row even after the rows have
                                // shifted.
                                if (i == helper.getAdapterPosition()) {
                                    vo.setFDefault(1);
                                    // Sends all of the row's current fields with the default flag
                                    // set to 1. The success body is empty, so the list is not
                                    // fetched again and the in-memory flags are the only update.
                                    handleNet(Api.getApiService().saveAddress(vo.getFID(), vo.getFAddress(), vo.getFPhone(), vo.getFAttacher(), 1), new NetCallBack<Object>() {
                                        @Override
                                        public void doSuccess(Object vo) {

                                        }
                                    });
                                } else {
                                    vo.setFDefault(0);
                                }
                            }
                            // Rebinds every row so that only one radio button stays checked.
                            notifyDataSetChanged();
                        }
                    }
                });
                helper.addOnClickListener(R.id.tv_edit)
                        .addOnClickListener(R.id.tv_del);
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("收货地址");
        initPage();
        listView.addItemDecoration(new SpacingItemDecoration(5.0F));
        // Hands the whole AddressVo back under "object" with RESULT_OK, then finishes. A caller
        // that started this screen for a result gets the chosen address.
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("object", listAdapter.getItem(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.tv_edit:
                        Intent intent = new Intent(mActivity, AddressSaveAct.class);
                        // The current item is passed so the save screen can edit that address. The
                        // add button passes no extra.
                        intent.putExtra("object", listAdapter.getItem(position));
                        startActivityForResult(intent, REQUEST_CODE);
                        break;
                    case R.id.tv_del:
                        View dialogView = View.inflate(mActivity, R.layout.dia_confirm, null);
                        final Dialog dialog = new AlertDialog.Builder(mActivity)
                                .setView(dialogView).create();
                        dialog.show();
                        ((TextView) dialogView.findViewById(R.id.tv_des)).setText("是否删除？");
                        TextView btnNo = (TextView) dialogView.findViewById(R.id.btn_no);
                        TextView btnYes = (TextView) dialogView.findViewById(R.id.btn_yes);
                        btnNo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        btnYes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // Uses the position captured when delete was tapped. On success it
                                // refetches the whole list instead of removing the row locally.
                                handleNet(Api.getApiService().delAddress(listAdapter.getItem(position).getFID()), new NetCallBack<Object>(mActivity) {
                                    @Override
                                    public void doSuccess(Object vo) {
                                        initPage();
                                    }
                                });
                            }
                        });
                        break;
                }
            }
        });
        findViewById(R.id.bar_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, AddressSaveAct.class);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return with this screen's request code reloads the list. A cancelled
        // return leaves it as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:
                    initPage();
                    break;
            }
        }
    }

    @Override
    protected void initPage() {
        // This load gets loadLayout in its callback. The per-row save and delete calls use a
        // callback without it or with the activity.
        handleNet(Api.getApiService().listAddress(), new NetCallBack<List<AddressVo>>(loadLayout) {
            @Override
            public void doSuccess(List<AddressVo> vo) {
                initData(vo);
            }
        });
    }

    @Override
    protected int getContentView() {
        // This layout must contain bar_add, because onCreate looks it up and sets a click listener
        // on it.
        return R.layout.act_list_bar_add_orange;
    }
}
