/*
 * Robolectric screen tests for shop1's orders. They drive the order list, delivery trace, receipt
 * check, rating and order details through the shared Screens helpers, then check the fake server's
 * order and account tables. The first test takes one order from its delivery trace through a
 * checked receipt with a memo and a photo to a rating that earns points. The second cancels a
 * pending order and buys the goods of a finished one again. Each test begins with a login on a
 * fresh machine.
 */
package com.oblania.ordergoods.szx.module.me.order;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.Screens;
import com.oblania.ordergoods.szx.module.main.MainAct;
import com.oblania.ordergoods.szx.module.order.OrderDetailsAct;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

public class MyOrdersTest extends Screens {

    /**
     * Registers supplier 1001 with shop1's credentials on the machine, launches the app, accepts
     * the agreement prompt and waits for the main screen; every test here calls it first.
     */
    private void login() throws Exception {
        machine("1001", "shop1", "123456");
        launch();
        click("同意");
        until(MainAct.class);
    }

    /**
     * Finds the order row whose FInterID matches id, so assertions read what the server stored
     * rather than what the screen shows.
     */
    private JsonObject order(String id) {
        return server.find("orders", "FInterID", id);
    }

    @Test
    public void followTheDeliveryCheckTheGoodsWithAPhotoAndRate() throws Exception {
        // Granted before the login so the photo step below reaches the camera intent instead of a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, WRITE_EXTERNAL_STORAGE);
        login();
        open(OrderAct.getIntent(1, top()), top());
        until("DD202612015001");
        item(1, R.id.tv_logistics).performClick();
        until(OrderTraceAct.class);
        until("已发货 送货：刘师傅 13600000000");
        // Finishing the trace screen drops back to the list before the rating list is opened on
        // top of it.
        top().finish();
        open(new android.content.Intent(top(), OrderAssessAct.class), top());
        until("DD202612015001");
        item(0, R.id.btn_delivery_confirm).performClick();
        until(ConfirmReceiptAct.class);
        until("农夫山泉矿泉水550ml");
        item(0, R.id.cb_select).performClick();
        // Ticking one goods is sent to the server at once; the test waits until the first line's
        // FCheckOk is 1 before going on.
        until(() -> "1".equals(order("5001").getAsJsonArray("goods").get(0).getAsJsonObject().get("FCheckOk").getAsString()));
        click(R.id.tv_confirm);
        // The second line is still unchecked, so confirming is refused with this message.
        until("存在未验收单品");
        click(R.id.cb_all);
        until(() -> "1".equals(order("5001").getAsJsonArray("goods").get(1).getAsJsonObject().get("FCheckOk").getAsString()));
        ((TextView) top().findViewById(R.id.et_memo)).setText("外箱有破损");
        GridView photos = top().findViewById(R.id.gv_pic);
        // The first cell of the photo grid starts the camera; the outgoing intent lands in
        // outside, and its EXTRA_OUTPUT names the file the camera should write.
        photos.performItemClick(null, 0, 0);
        until(() -> outside != null);
        Uri photo = outside.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        new FileOutputStream(photo.getPath().substring(5)).close(); // the camera left its file empty and was cancelled
        // Result code 0 is RESULT_CANCELED, so the app has to drop the empty file without
        // uploading anything.
        shadowOf(top()).receiveResult(outside, 0, null);
        assertEquals(null, dialog()); // nothing is being uploaded
        // Cleared so the next wait sees the second camera request rather than the first.
        outside = null;
        photos.performItemClick(null, 0, 0);
        until(() -> outside != null);
        try (FileOutputStream f = new FileOutputStream(photo.getPath().substring(5))) {
            // A 4×4 PNG gives the app a real image to decode and upload.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, f);
        }
        // -1 is RESULT_OK, which starts the upload.
        shadowOf(top()).receiveResult(outside, -1, null);
        until("图片上传成功");
        click(R.id.tv_confirm);
        click("确定");
        until(GoodsAssessAct.class);
        until("评价可得10积分");
        ((me.zhanghai.android.materialratingbar.MaterialRatingBar) top().findViewById(R.id.rb_assess_buy)).setRating(5);
        ((me.zhanghai.android.materialratingbar.MaterialRatingBar) top().findViewById(R.id.rb_assess_express)).setRating(4);
        ((TextView) top().findViewById(R.id.et_assess_buy)).setText("货品新鲜");
        click(R.id.btn_submit);
        until("评价成功，获得10积分");
        JsonObject o = order("5001");
        // The fields are joined into one string so a single assert shows every mismatch; buyscore
        // comes back as 5.0 from the rating of 5.
        assertEquals("已完成 外箱有破损 1 5.0 货品新鲜", o.get("status").getAsString() + " " + o.get("confirmMemo").getAsString() + " "
                + o.getAsJsonArray("photos").size() + " " + o.getAsJsonObject("assess").get("buyscore").getAsString() + " " + o.getAsJsonObject("assess").get("buyeval").getAsString());
        // The account's point balance after the rating, counting the 10 points promised on the
        // rating screen.
        assertEquals(130, server.find("accounts", "userName", "shop1").get("FJfBal").getAsInt());
    }

    @Test
    public void cancelAnOrderAndBuyACompletedOneAgain() throws Exception {
        login();
        open(OrderAct.getIntent(1, top()), top());
        until("DD202612085004");
        // Opens the first order in the list, which the details screen must show as pending (待受理)
        // for cancelling to be offered.
        row(0).performClick();
        until(OrderDetailsAct.class);
        until("状态：待受理");
        click(R.id.fl_cancel_order);
        ((TextView) dialog().findViewById(R.id.et_user_memo)).setText("买错了");
        click("完成");
        click("确定");
        until(OrderAct.class);
        // The memo typed in the cancel dialog is stored with the order.
        assertEquals("已取消 买错了", order("5004").get("status").getAsString() + " " + order("5004").get("cancelMemo").getAsString());
        // FYfBal is read as a double, so it is compared within 0.001.
        assertEquals(530.0, server.find("accounts", "userName", "shop1").get("FYfBal").getAsDouble(), 0.001);
        open(OrderAct.getIntent(2, top()), top());
        until("DD202611205002");
        // Buying again asks for confirmation and then adds the order's goods to the server cart.
        item(0, R.id.tv_buy).performClick();
        click("确定");
        until(() -> server.find("cart", "FItemID", "3002") != null);
        // Goods 3002 comes back with quantity 1 and unit entry 4.
        assertEquals("1 4", server.find("cart", "FItemID", "3002").get("FQty").getAsString() + " " + server.find("cart", "FItemID", "3002").get("FUnitEntryID").getAsString());
    }
}
