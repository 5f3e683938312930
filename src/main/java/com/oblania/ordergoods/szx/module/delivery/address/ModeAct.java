/*
 * Lets the user choose between self-pickup ("自提") and delivery ("配送") and saves the choice with
 * saveDeliverStyle. Defaults come from DeliveryModel's cache, which must already be filled. Two
 * mutually exclusive checkboxes select the mode. TakeAct (request 1001) returns a pickup point.
 * DeliveryAct (request 1002) returns an address, and the server is then asked for the pickup point
 * nearest to it.
 */
package com.oblania.ordergoods.szx.module.delivery.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.module.delivery.DeliveryModel;
import com.oblania.ordergoods.szx.module.delivery.vo.AddressVo;
import com.oblania.ordergoods.szx.module.delivery.vo.DeliveryInfoVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.ui.XEditText;

import butterknife.BindView;
import butterknife.OnClick;

public class ModeAct extends BaseAct {
    @BindView(R.id.cb_take)
    CheckBox cbTake;
    @BindView(R.id.tv_address_take)
    TextView tvAddressTake;
    @BindView(R.id.cb_delivery)
    CheckBox cbDelivery;
    @BindView(R.id.tv_address_delivery)
    TextView tvAddressDelivery;
    @BindView(R.id.tv_address_take_delivery)
    TextView tvAddressTakeDelivery;
    @BindView(R.id.et_contacts)
    XEditText etContacts;
    @BindView(R.id.et_tel)
    XEditText etTel;
    @BindView(R.id.et_address)
    XEditText etAddress;
    @BindView(R.id.btn_confirm)
    AppCompatButton btnConfirm;
    @BindView(R.id.view_line)
    View viewLine;
    /**
     * Pickup point sent for self-pickup; it starts as the cached FDeliveryID and changes when
     * TakeAct returns a point.
     */
    private int currentDeliveryId;
    /**
     * Starts equal to the cached id and is replaced only when getDeliveryAddressNear succeeds.
     */
    private int nearDeliveryId; // 配送地址最近的自提点

    @Override
    protected int getContentView() {
        return R.layout.act_delivery_mode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("配送方式");
        // Reads the cache without a null check, so HomeDeliveryFra's fetch must have succeeded
        // before this screen opens.
        tvAddressTake.setText(DeliveryModel.getDeliveryVo().getFDeliverName());
        currentDeliveryId = nearDeliveryId = DeliveryModel.getDeliveryVo().getFDeliveryID();
        // Mutual exclusion relies on CompoundButton firing only on a real change. Checking take
        // calls setChecked(false) on delivery, whose listener calls setChecked(true) on take; take
        // is already true, so no further event fires and the loop stops.
        cbTake.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cbDelivery.setChecked(!isChecked);
            }
        });
        cbDelivery.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cbTake.setChecked(!isChecked);
            }
        });
    }

    @Override
    @OnClick({R.id.tv_address_take, R.id.tv_address_delivery, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_address_take:
                startActivityForResult(new Intent(mActivity, TakeAct.class), 1001);
                break;
            case R.id.tv_address_delivery:
                startActivityForResult(new Intent(mActivity, DeliveryAct.class), 1002);
                break;

            case R.id.btn_confirm:
                // Self-pickup sends only currentDeliveryId and leaves the four contact and address
                // fields empty.
                if (cbTake.isChecked()) {
                    handleNet(Api.getApiService().saveDeliverStyle("自提", currentDeliveryId, "", "",
                            "", ""), new NetCallBack<Object>() {
                        @Override
                        public void doSuccess(Object data) {
                            toastSuccess("保存成功");
                            finish();
                        }
                    });
                } else {
                    // Fields are checked in order: detail address, contact, then phone. The first
                    // empty one shows a toast and nothing is saved.
                    if (TextUtils.isEmpty(etAddress.getTrimmedString())) {
                        toastFail("请输入详细地址");
                        return;
                    }
                    if (TextUtils.isEmpty(etContacts.getTrimmedString())) {
                        toastFail("请输入联系人");
                        return;
                    }
                    if (TextUtils.isEmpty(etTel.getTrimmedString())) {
                        toastFail("请输入联系电话");
                        return;
                    }
                    // Delivery sends the nearest pickup id, the trimmed contact and phone, the
                    // region text from the label and the trimmed detail address.
                    handleNet(Api.getApiService().saveDeliverStyle("配送", nearDeliveryId,
                            etContacts.getTrimmedString(),
                            etTel.getTrimmedString(),
                            tvAddressDelivery.getText().toString(),
                            etAddress.getTrimmedString()), new NetCallBack<Object>() {
                        @Override
                        public void doSuccess(Object data) {
                            toastSuccess("保存成功");
                            finish();
                        }
                    });
                }


                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                // TakeAct returns a DeliveryInfoVo whose FItemID becomes the self-pickup point and
                // whose name replaces the label.
                DeliveryInfoVo deliveryVo = (DeliveryInfoVo) data.getSerializableExtra("object");
                currentDeliveryId = deliveryVo.getFItemID();
                tvAddressTake.setText(deliveryVo.getFName());
            } else if (requestCode == 1002) {
                // Fills every delivery field from the returned address and checks the delivery
                // box, which unchecks pickup through its listener.
                AddressVo addressVo = (AddressVo) data.getSerializableExtra("object");
                tvAddressDelivery.setText(addressVo.getFRegion());
                etContacts.setText(addressVo.getFAttacher());
                etTel.setText(addressVo.getFPhone());
                etAddress.setText(addressVo.getFAddress());
                cbDelivery.setChecked(true);
                // The lookup uses the detail address text. Until it succeeds, nearDeliveryId keeps
                // its previous value, so a save made sooner sends the older id.
                handleNet(Api.getApiService().getDeliveryAddressNear(addressVo.getFAddress()),
                        new NetCallBack<DeliveryInfoVo>() {
                    @Override
                    public void doSuccess(DeliveryInfoVo data) {
                        nearDeliveryId = data.getFItemID();
                        tvAddressTakeDelivery.setText(data.getFName());
                    }
                });
            }
        }
    }
}
