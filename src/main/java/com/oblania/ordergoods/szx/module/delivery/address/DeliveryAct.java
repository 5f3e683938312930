/*
 * Lists the user's saved delivery addresses from the server and returns the tapped one to the
 * caller under "object". The add button opens AddAddressAct, and its result is passed straight on
 * to this screen's own caller. Either way the caller, such as ModeAct, receives an AddressVo.
 */
package com.oblania.ordergoods.szx.module.delivery.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.module.delivery.vo.AddressVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class DeliveryAct extends ListAct<BaseAdapter<AddressVo>> {

    @BindView(R.id.tv_add)
    TextView tvAdd;

    @Override
    protected int getContentView() {
        return R.layout.act_delivery_address;
    }

    @Override
    protected BaseAdapter<AddressVo> initAdapter() {
        return new BaseAdapter<AddressVo>(R.layout.item_delivery_address) {
            @Override
            protected void convert(BaseViewHolder helper, AddressVo item) {
                helper.setText(R.id.tv_name, item.getFAttacher())
                        .setText(R.id.tv_tel, item.getFPhone())
                        .setText(R.id.tv_address, item.getFAddress());
                ImageView view = helper.getView(R.id.iv_edit);
                // The edit icon is shown only when FDefault is 0.
                view.setVisibility(item.getFDefault() == 0 ? View.VISIBLE : View.GONE);
                // Registering the child click sends taps on the icon to the child listener instead
                // of to the item click that returns the address.
                helper.addOnClickListener(R.id.iv_edit);
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("收货地址");
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AddressVo data = listAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("object",data);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_edit:
                        break;
                }
            }
        });


        // The list is loaded once here, so it is not reloaded when the screen is shown again.
        initPage();
    }

    @Override
    protected void initPage() {
        // A successful response replaces the whole list with the server's addresses.
        handleNet(Api.getApiService().addressList(), new NetCallBack<List<AddressVo>>() {
            @Override
            public void doSuccess(List<AddressVo> data) {
                listAdapter.setNewData(data);
            }
        });
    }

    @Override
    @OnClick(R.id.tv_add)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                // Request code 1000 is matched in onActivityResult below.
                startActivityForResult(new Intent(mActivity, AddAddressAct.class), 1000);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled add leaves this screen open with its list unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {
                // The new address is passed on and this screen closes, so the chain AddAddressAct
                // → DeliveryAct → caller ends in one step with an AddressVo.
                AddressVo addressVo = (AddressVo) data.getSerializableExtra("object");
                Intent intent = new Intent();
                intent.putExtra("object", addressVo);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }
}
