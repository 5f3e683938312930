/*
 * Tests the supplier screens: listing, details and contacts with a pull-down refresh, and deleting
 * and choosing suppliers. It also covers adding a supplier by name or by a scanned QR code, trying
 * the app through an industry's trial account, and finding suppliers by trade, province, city and
 * name. A test either starts a machine with no supplier, which lands on adding one, or registers
 * supplier 1001 for shop1 and a second supplier 1002, which lands on the list. Outcomes are
 * checked in the server's machineSuppliers table and in UserModel's chosen user and supplier.
 */
package com.oblania.ordergoods.szx.module.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.Screens;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.ScanAct;
import com.oblania.ordergoods.szx.module.main.MainAct;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SupplierTest extends Screens {

    /** A machine with no supplier yet: the start opens the supplier list, which opens adding one. */
    void addSupplier() throws Exception {
        launch();
        click("同意");
        until(AddSupplierAct.class);
    }

    /** shop1's supplier and a second one on this machine: the start lists them. */
    void twoSuppliers() throws Exception {
        machine("1001", "shop1", "123456");
        // The second supplier is added with an empty user name and password.
        machine("1002", "", "");
        launch();
        click("同意");
        until("甬城日化百货");
    }

    /**
     * The content view of the latest popup window the application has shown, read through
     * Robolectric's shadow on each call.
     */
    View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void listInfoDeleteAndChoose() throws Exception {
        twoSuppliers();
        tap(item(0, R.id.iv_logo));
        until("杭州本地休闲食品、粮油批发");
        click("资质证照");
        // The certificates tab fetches its image from the server.
        until(() -> server.requests.contains("/uploads/cert.png"));
        click("联系方式");
        until("王经理");
        View contacts = find(top().getWindow().getDecorView(), v -> v instanceof TextView && "王经理".contentEquals(((TextView) v).getText()));
        while (contacts.getId() != R.id.load_layout) contacts = (View) contacts.getParent(); // pulled down to refresh
        View spinner = find(contacts, v -> v instanceof ProgressBar);
        // Request count before the drag, so the wait can tell that a new request was sent.
        int asked = server.requests.size();
        contacts.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // A down at y 0 and an up at y 1000 make a long downward drag that starts the refresh.
        contacts.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 1000, 0));
        // The refresh has to send a request and also hide its spinner when done.
        until(() -> server.requests.size() > asked && spinner.getVisibility() == View.GONE);
        top().finish();
        until(SupplierAct.class);
        tap(item(1, R.id.ll_del));
        until("删除成功");
        assertTrue(!shown().contains("甬城日化百货"));
        // Deleting 1002 also removes its link to the machine on the server.
        assertNull(server.find("machineSuppliers", "supplierId", "1002"));
        // Choosing shop1's supplier, the only one left, logs in as shop1.
        tap(item(0, R.id.ll_content));
        until(MainAct.class);
        assertEquals("shop1", UserModel.getUser().getUserName());
    }

    @Test
    public void aSupplierWithoutLocationAndDeletingTheOneAboveTheChosen() throws Exception {
        // An empty gps string must not make the contacts page report a network error.
        server.find("suppliers", "supplierId", "1002").addProperty("gps", "");
        twoSuppliers();
        tap(item(1, R.id.iv_logo));
        until("日化、纸品、厨具一站配齐。");
        click("联系方式");
        until("李老板");
        assertTrue(!shown().contains("网络异常"));
        top().finish();
        until(SupplierAct.class);
        tap(item(0, R.id.ll_del));
        until("删除成功");
        // Deleting the entry above the chosen one shifts the list; the chosen position must still
        // point at 1002.
        assertEquals("1002", UserModel.getSuppliers().get(UserModel.getSupplierPosition()).getSupplierId());
    }

    @Test
    public void addByName() throws Exception {
        addSupplier();
        type(R.id.et_supplier, "不存在的批发部"); // refused before any supplier is kept
        click(R.id.btn_add);
        until("未找到该供货商");
        type(R.id.et_supplier, "江南酒水");
        click(R.id.btn_add);
        until("江南酒水：整箱批发更优惠");
        // The found supplier is linked to machine m1.
        assertEquals("1003", server.find("machineSuppliers", "machineId", "m1").get("supplierId").getAsString());
    }

    @Test
    public void addByScanningTheSuppliersCode() throws Exception {
        addSupplier();
        click(R.id.tv_scan);
        until(ScanAct.class);
        BitMatrix qr = new QRCodeWriter().encode("1002", BarcodeFormat.QR_CODE, 120, 120);
        // An NV21 frame is a 120×120 luminance plane followed by a half-size interleaved chroma
        // plane, 21,600 bytes in all; only luminance is filled, with dark modules as 0 and light
        // ones as 255.
        byte[] nv21 = new byte[120 * 120 * 3 / 2];
        for (int y = 0; y < 120; y++) for (int x = 0; x < 120; x++) nv21[y * 120 + x] = (byte) (qr.get(x, y) ? 0 : 255);
        // The frame goes straight to the decoder, which returns the text it read.
        assertEquals("1002", ((ScanAct) top()).onPreviewFrame(nv21, 120, 120));
        until("甬城日化百货：新店注册送好礼");
        assertEquals("1002", server.find("machineSuppliers", "machineId", "m1").get("supplierId").getAsString());
    }

    @Test
    public void trialAccountByIndustry() throws Exception {
        addSupplier();
        click(R.id.btn_trial);
        until("酒水饮料");
        assertTrue(shown().contains("日用百货"));
        tap("酒水饮料");
        until("江南酒水：整箱批发更优惠");
        // The trial logs in as a temporary user.
        assertEquals(1, UserModel.getUser().getIsTempUser());
    }

    @Test
    public void findByTradeProvinceCityAndName() throws Exception {
        // The first city request fails, so the city filter has nothing to offer at first.
        server.failNext.put("/ydhlogin/getsuppliercity", 1);
        machine("1001", "shop1", "123456");
        machine("1002", "", "");
        launch();
        click("同意");
        until(SupplierAct.class);
        click(R.id.iv_find);
        until(FindSupplierAct.class);
        // Clicks the trade tab again on each pass until a popup has appeared.
        until(() -> {
            click(R.id.tv_1);
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        tap(popup(), "日用百货");
        tap(popup(), "酒水饮料");
        tap(popup().findViewById(R.id.tv_confirm));
        until(() -> shown().contains("甬城日化百货") && shown().contains("江南酒水"));
        click(R.id.tv_2);
        View filter = popup();
        tap(filter.findViewById(R.id.ll_city)); // the first cities failed: nothing to choose; reset and query go on
        tap(filter.findViewById(R.id.tv_reset));
        tap(filter.findViewById(R.id.tv_query));
        click(R.id.tv_2);
        tap(filter.findViewById(R.id.ll_province));
        View bar = top().findViewById(R.id.ssb_header);
        // The header's private cityPop field is read by reflection; a new object there shows that
        // the chosen province's cities have arrived.
        Object cities = getField(bar, "cityPop");
        tap(popup(), "江苏省");
        until(() -> getField(bar, "cityPop") != cities); // the cities of 江苏省 have come
        tap(filter.findViewById(R.id.ll_city));
        tap(popup(), "南京市");
        tap(filter.findViewById(R.id.ll_company));
        // The company name is typed and queried in its own dialog before the filter's query runs.
        type(dialog(), R.id.et_value, "江南");
        tap(dialog().findViewById(R.id.btn_query));
        tap(filter.findViewById(R.id.tv_query));
        until(() -> !shown().contains("甬城日化百货") && shown().contains("江南酒水"));
        // Joining the found supplier returns to the list with it added.
        tap(item(0, R.id.tv_join));
        until(SupplierAct.class);
        until("江南酒水");
    }
}
