/*
 * Home-page fragment that shows the current delivery point name in its top bar and opens ModeAct
 * when the delivery row is tapped. The name is fetched through DeliveryModel when the view is
 * created, which also fills the cache that ModeAct reads.
 */
package com.oblania.ordergoods.szx.module.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.module.delivery.address.ModeAct;
import com.oblania.ordergoods.szx.module.delivery.vo.DeliveryVo;
import com.oblania.ordergoods.szx.module.main.HomeFra;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.utils.DimenUtils;

import butterknife.BindView;

public class HomeDeliveryFra extends HomeFra {
    @BindView(R.id.tv_delivery)
    TextView tvDelivery;

    /**
     * Bar height of 88dp, converted to pixels for the current screen density.
     */
    protected int getBarHeight() {
        return DimenUtils.dp2px(88);
    }

    @Override
    protected int getContentView() {
        return R.layout.fra_main_home_delivery;
    }

    /**
     * The page type is stored in the arguments under the "value" key.
     */
    public static HomeFra newInstance(int pageType) {
        HomeFra fragment = new HomeDeliveryFra();
        Bundle bundle = new Bundle();
        bundle.putInt("value", pageType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every creation of the view runs the permission request, the location lookup and the
        // network fetch again, and refreshes the shared cache.
        DeliveryModel.getDeliveryVo(getActivity(), new NetCallBack<DeliveryVo>() {
            @Override
            public void doSuccess(DeliveryVo data) {
                tvDelivery.setText(data.getFDeliverName());
            }
        });
    }

    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            // ModeAct reads DeliveryModel's cache in onCreate, so this tap relies on the fetch
            // above having succeeded.
            case R.id.ll_delivery:
                startActivity(new Intent(getContext(), ModeAct.class));
                break;
        }

    }
}
