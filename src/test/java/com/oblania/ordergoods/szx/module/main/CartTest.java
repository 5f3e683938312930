/*
 * Exercises shop1's cart tab with rows put straight into the server's cart table by inCart(). It
 * covers selecting, editing amounts, deleting, totals, out-of-stock handling, a whole-order
 * promotion with a chosen gift, recovery from a failed total refresh, and the gift dialog.
 * cartRow() and line() read a row on screen and its server row. giftDialog() fills the cart and
 * promotion 705's gifts before launch and leads to the gift picker. The sums in the comments rest
 * on the server's prices.
 */
package com.oblania.ordergoods.szx.module.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.Screens;
import com.oblania.ordergoods.szx.module.main.adapter.CartGoodsAdapter;
import com.oblania.ordergoods.szx.module.order.OrderSubmitAct;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendServer;

public class CartTest extends Screens {

    /** Logs shop1 in with these goods (item, unit, quantity) in its cart. */
    public static void inCart(BackendServer server, int[]... rows) {
        // Each int[] is {item id, unit entry id, quantity}. FID is the item id less 3000, so 3001
        // gets FID 1, and every row starts selected.
        for (int[] r : rows) {
            JsonObject row = new JsonObject();
            row.addProperty("supplierId", "1001");
            row.addProperty("orgaid", "2001");
            row.addProperty("FID", r[0] - 3000);
            row.addProperty("FItemID", r[0]);
            row.addProperty("FUnitEntryID", r[1]);
            row.addProperty("FQty", "" + r[2]);
            row.addProperty("FSelected", 1);
            row.addProperty("FUserMemo", "");
            row.addProperty("FQtyMemo", "");
            server.table("cart").add(row);
        }
    }

    private View cartRow(int position) {
        // The cart list is the RecyclerView whose adapter is a CartGoodsAdapter.
        RecyclerView rv = (RecyclerView) find(top().getWindow().getDecorView(), v -> v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof CartGoodsAdapter);
        rv.scrollToPosition(position);
        // Idling the main looper lets the list lay out the scrolled-to row before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return rv.getLayoutManager().findViewByPosition(position);
    }

    private JsonObject line(int itemId) {
        // FItemID is matched as a string; this returns null once the row is deleted, which the
        // deletion step waits for.
        return server.find("cart", "FItemID", "" + itemId);
    }

    @Test
    public void selectChangeDeleteCountAndGoOnToSubmit() throws Exception {
        machine("1001", "shop1", "123456");
        // 2 boxes × 48.00 = 96.00, 4 × 7.50 = 30.00 and 2 × 3.00 = 6.00, giving 132.00 for 3 kinds
        // and 8 pieces.
        inCart(server, new int[]{3001, 2, 2}, new int[]{3005, 8, 4}, new int[]{3003, 5, 2});
        launch();
        click("同意");
        until(MainAct.class);
        ((MainAct) top()).navigationBar.getItem("购物车").performClick();
        until("合计：¥ 132.00 共3种，8件 去结算（3）");
        cartRow(1).findViewById(R.id.fl_select).performClick(); // 乐事 unselected
        until("合计：¥ 102.00");
        assertEquals(0, line(3005).get("FSelected").getAsInt());
        click(R.id.bar_edit);
        until("完成");
        ((TextView) cartRow(0).findViewById(R.id.et_amount)).setText("3"); // 农夫山泉 3 箱
        // Typing the amount alone updates the server row, with no confirm step.
        until(() -> "3".equals(line(3001).get("FQty").getAsString()));
        cartRow(1).findViewById(R.id.ll_del).performClick();
        until(() -> line(3005) == null);
        click(R.id.bar_complete);
        // 3 boxes × 48.00 = 144.00 plus 雪碧's 6.00 gives 150.00; 乐事 was both unselected and
        // deleted.
        until("合计：¥ 150.00");
        click(R.id.bar_count);
        until("共2种商品，合计150.00元");
        // Closes the count screen and returns to the cart before submitting.
        top().finish();
        // 雪碧 is out of stock: the order goes on without it
        click(R.id.btn_submit);
        until("部分商品库存不足");
        click("去处理");
        until(CartGoodsOutOfStockAct.class);
        until("雪碧330ml 订2听，库存0听");
        // btn_goods carries on to order submission without the missing goods.
        click(R.id.btn_goods);
        until(OrderSubmitAct.class);
        until("张店长");
    }

    @Test
    public void aWholeOrderPromotionTakesOffAndGivesTheGiftChosen() throws Exception {
        machine("1001", "shop1", "123456");
        inCart(server, new int[]{3006, 10, 1}, new int[]{3002, 3, 10}); // 279.60 + 30.00: 满300减15, 满200送水
        launch();
        click("同意");
        until(MainAct.class);
        ((MainAct) top()).navigationBar.getItem("购物车").performClick();
        until("合计：¥ 294.60");
        // Of the ll_promotion views, only the one with a click listener opens the rules popup.
        find(top().getWindow().getDecorView(), v -> v.getId() == R.id.ll_promotion && v.hasOnClickListeners()).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView rules = pop.findViewById(R.id.rv_promotion);
        // The idle lets the popup's rule list lay out before row 0 is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        rules.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_gift).performClick();
        until("领取赠品");
        RecyclerView gifts = dialog().findViewById(R.id.list_view);
        // One of the first gift is added, then confirmed.
        gifts.getLayoutManager().findViewByPosition(0).findViewById(R.id.ib_addition).performClick();
        dialog().findViewById(R.id.iv_confirm).performClick();
        click(R.id.btn_submit);
        until(OrderSubmitAct.class);
        until(() -> top().findViewById(R.id.tv_money).getTag() != null);
        // Once tv_money has a tag, cl_balance chooses paying from the balance, and 确定 confirms the
        // payment.
        click(R.id.cl_balance);
        click(R.id.btn_submit);
        click("确定");
        until("支付成功");
        JsonObject o = server.find("orders", "FOddMent", "15.00");
        // 309.60 less the 15.00 off gives 294.60 paid from the balance; the order is found by its
        // FOddMent of 15.00.
        assertEquals("309.60 294.60", o.get("FOrderAmount").getAsString() + " " + o.get("FBalPayMent").getAsString());
        // The gift is the third goods line after the two bought, with quantity 1 and price 0.00.
        JsonObject gift = o.getAsJsonArray("goods").get(2).getAsJsonObject();
        assertEquals("农夫山泉矿泉水550ml 1 0.00", gift.get("FName").getAsString() + " " + gift.get("FQty").getAsString() + " " + gift.get("FPrice").getAsString());
    }

    @Test
    public void aFailedRefreshDoesNotHoldTheNextOnes() throws Exception {
        machine("1001", "shop1", "123456");
        inCart(server, new int[]{3001, 2, 2}, new int[]{3005, 8, 4}); // 96.00 + 30.00
        launch();
        click("同意");
        until(MainAct.class);
        ((MainAct) top()).navigationBar.getItem("购物车").performClick();
        until("合计：¥ 126.00");
        // Only the next getorderpresend call fails; the next selection must still refresh the
        // total, to 0.00 with nothing selected.
        server.failNext.put("/ydhshopping/getorderpresend", 1);
        cartRow(1).findViewById(R.id.fl_select).performClick(); // 乐事 unselected; the totals fail to come
        until("网络异常，请稍后重试");
        cartRow(0).findViewById(R.id.fl_select).performClick(); // 农夫山泉 unselected too
        until("合计：¥ 0.00");
    }

    /** The gift dialog of 满200送水, reached by one box of 金龙鱼 (279.60), with these goods to pick from. */
    private RecyclerView giftDialog(int... gifts) throws Exception {
        machine("1001", "shop1", "123456");
        inCart(server, new int[]{3006, 10, 1});
        JsonArray list = new JsonArray();
        for (int id : gifts) list.add(JsonParser.parseString("{FItemID:" + id + ",qty:1}"));
        // Promotion 705's server row gets a gifts list before launch, each at quantity 1; with no
        // ids given the list is empty.
        server.find("promotions", "FInterID", "705").add("gifts", list);
        launch();
        click("同意");
        until(MainAct.class);
        ((MainAct) top()).navigationBar.getItem("购物车").performClick();
        until("合计：¥ 279.60");
        find(top().getWindow().getDecorView(), v -> v.getId() == R.id.ll_promotion && v.hasOnClickListeners()).performClick();
        RecyclerView rules = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_promotion);
        shadowOf(Looper.getMainLooper()).idle();
        rules.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_gift).performClick();
        until(() -> dialog() != null && dialog().findViewById(R.id.list_view) != null); // the gift dialog, not the loading one
        return dialog().findViewById(R.id.list_view);
    }

    @Test
    public void aGiftDialogWithNothingToPickCloses() throws Exception {
        giftDialog();
        dialog().findViewById(R.id.iv_confirm).performClick();
        // Confirming with nothing to pick closes the dialog.
        assertEquals(null, dialog());
    }

    @Test
    @Config(qualifiers = "h200dp") // a small screen: the dialog shows two gifts at once
    public void giftRowsScrolledBackAndForthKeepToTheirGoods() throws Exception {
        // Six gifts in a dialog that shows two mean rows are reused while scrolling 10 steps of 60
        // down and then 10 back.
        RecyclerView gifts = giftDialog(3001, 3002, 3003, 3004, 3005, 3006);
        for (int dy : new int[]{60, -60}) for (int i = 0; i < 10; i++) gifts.scrollBy(0, dy); // down to the last and back
        ((TextView) gifts.getLayoutManager().findViewByPosition(0).findViewById(R.id.et_amount)).setText("1");
        // The count reads 1 of 6 only if row 0 is still bound to its first gift after the
        // scrolling.
        until("领取赠品（1/6）");
    }
}
