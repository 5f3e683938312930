/*
 * Checks how a shop chooses between collecting at a pick-up point and delivery to an address, and
 * that the delivery centre screen counts the result. deliveryVo() logs in and loads the delivery
 * data into DeliveryModel before any delivery screen is opened, waiting on the static getter until
 * the data is there. The first test saves pick-up at a point and then delivery to the first
 * address, each time reading the server's deliverStyles row for organisation 2001. The second
 * checks that a location fix arriving after the pick-up screen is destroyed does not reach its
 * map.
 */
package com.oblania.ordergoods.szx.module.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.MapView;
import com.google.gson.JsonObject;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.Screens;
import com.oblania.ordergoods.szx.module.delivery.address.DeliveryAct;
import com.oblania.ordergoods.szx.module.delivery.address.ModeAct;
import com.oblania.ordergoods.szx.module.delivery.address.TakeAct;
import com.oblania.ordergoods.szx.module.delivery.vo.DeliveryVo;
import com.oblania.ordergoods.szx.module.main.MainAct;
import com.oblania.ordergoods.szx.module.me.delivery.CenterAct;
import com.oblania.ordergoods.szx.net.NetCallBack;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class DeliveryTest extends Screens {

    /** Logs shop1 in and asks what HomeDeliveryFra asks when it opens (no location permission: no location). */
    void deliveryVo() throws Exception {
        machine("1001", "shop1", "123456");
        launch();
        click("同意");
        until(MainAct.class);
        // The callback does nothing; the loaded value is read back through
        // DeliveryModel.getDeliveryVo() instead.
        DeliveryModel.getDeliveryVo(top(), new NetCallBack<DeliveryVo>() {
            @Override
            public void doSuccess(DeliveryVo vo) {
            }
        });
        // The test goes on only once the delivery data is held by DeliveryModel.
        until(() -> DeliveryModel.getDeliveryVo() != null);
    }

    @Test
    public void pickUpAtAPointThenDeliveryToAnAddressAndTheCentresCounts() throws Exception {
        deliveryVo();
        open(new Intent(top(), ModeAct.class), null);
        until("文新自提点");
        click(R.id.tv_address_take);
        until(TakeAct.class);
        until("湖滨自提点");
        // Row 1 of the pick-up list is 湖滨自提点, which ModeAct must then show.
        row(1).performClick();
        until(ModeAct.class);
        until("湖滨自提点");
        click(R.id.tv_address_delivery); // an address looked at, then pick-up after all
        until(DeliveryAct.class);
        until("张店长");
        row(0).performClick();
        until(ModeAct.class);
        until("文新自提点");
        ((android.widget.CheckBox) top().findViewById(R.id.cb_take)).setChecked(true);
        click(R.id.btn_confirm);
        until(MainAct.class); // saved, ModeAct closes
        JsonObject style = server.find("deliverStyles", "orgaid", "2001");
        // Pick-up is saved as style 自提 with centre 2.
        assertEquals("自提 2", style.get("style").getAsString() + " " + style.get("centre").getAsString());

        open(new Intent(top(), ModeAct.class), null);
        click(R.id.tv_address_delivery);
        until(DeliveryAct.class);
        until("张店长");
        row(0).performClick();
        until(ModeAct.class);
        until("文新自提点"); // the point that serves 西湖区
        click(R.id.btn_confirm);
        // This polls the same row object found above, so the server must update that row in place
        // for the wait to end.
        until(() -> "配送".equals(style.get("style").getAsString()));
        // Delivery stores centre 1 together with the chosen address.
        assertEquals("1 杭州市西湖区文三路1号", style.get("centre").getAsString() + " " + style.get("FAddress").getAsString());

        open(new Intent(top(), CenterAct.class), top());
        // After the two saves, the centre screen shows 1.44 and a count of 2 in tv_2_count.
        until("1.44");
        assertEquals("2", ((android.widget.TextView) top().findViewById(R.id.tv_2_count)).getText().toString());
    }

    @Test
    public void leavingThePickUpPointsStopsLocating() throws Exception {
        deliveryVo();
        // setup() takes TakeAct through create, start and resume, and the controller then takes it
        // through pause, stop and destroy.
        ActivityController<TakeAct> take = Robolectric.buildActivity(TakeAct.class).setup();
        take.pause().stop().destroy();
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(30.27);
        fix.setLongitude(120.16);
        // A fix delivered after destroy must leave the map without a location of its own.
        AMapLocationClient.deliverLocation(fix);
        assertNull(((MapView) take.get().findViewById(R.id.mv_map)).getMap().getMyLocation());
    }
}
