// Backend stand-in, orders part: the cart (add and change goods, select, delete, totals, checks before submitting),
// quick order, submitting an order from the cart, paying (balance here, online payments only recorded), my orders
// (cancel, buy again, logistics, checking received goods, ratings), addresses, coupons and delivery (pick-up points).
// Every answer is computed from BackendServer.state and the request.
package backend;

import static backend.Launch.abs;
import static backend.Launch.arg;
import static backend.Launch.mine;
import static backend.Launch.nextId;
import static backend.Launch.str;
import static backend.Team.obj;

import backend.BackendServer.Answer;
import backend.BackendServer.Refusal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** Tables cart (FQty in the row's unit), orders (status 待付款, 待受理, 已发货, 已完成, 已取消), addresses, coupons, orderSettings,
 * deliveryCenters, deliveryPlaces, deliverStyles; the balance (FYfBal) and gold beans (FJdBal) are on the account. */
class Orders {
    private static final int PAGE = 20;

    static void register(BackendServer s) {
        // 购物车
        s.route("/ydhgoodsinfo/savegoods", p -> saveGoods(s, p));
        s.route("/ydhshopping/handlegoods", p -> handleGoods(s, p));
        s.route("/ydhshopping/getorderdata", p -> cartGoods(s, p, false));
        s.route("/ydhshopping/getordereditdata", p -> cartGoods(s, p, true));
        s.route("/ydhshopping/getorderprice", p -> rows(s, p, mine(s, "cart", p), false));
        s.route("/ydhshopping/getordertotal", p -> orderTotal(s, p));
        s.route("/ydhshopping/getorderpresend", p -> promotionPage(s, p));
        s.route("/ydhshopping/getcxbillzp", p -> giftGoods(s, p));
        s.route("/ydhshopping/saveordercheck", p -> saveOrderCheck(s, p));
        s.route("/ydhshoppingcar/getorderamount", p -> obj("FValue1", money(selectedAmount(s, p).subtract(offAmount(s, p)))));
        s.route("/ydhshoppingcar/ordergoodscount", p -> mine(s, "cart", p).size());
        s.route("/ydhshoppingcar/ordertotal", p -> cartCount(s, p));
        s.route("/ydhshoppingcar/getnostockgoods", p -> shortLines(s, p));
        // 快速下单
        s.route("/ydhgoodsgroup/getmaxgrouplevel", p -> classDepth(s, p));
        s.route("/ydhgoodsgroup/quickorder", p -> quickOrder(s, p));
        // 提交订单、支付
        s.route("/ydhshoppingcar/orderconfirminfo", p -> confirmInfo(s, p));
        s.route("/ydhshoppingcar/getcouponlist", p -> couponList(s, p));
        s.route("/ydhshoppingcar/virtualmoney", p -> virtualMoney(s, p));
        s.route("/ydhshoppingcar/saveorder", p -> saveOrder(s, p));
        s.route("/ydhpay/paystate", p -> !"待付款".equals(str(order(s, p, "_orderbillid"), "status")));
        s.route("/ydhshoppingcar/postwxconfirmpay", p -> onlinePay(s, p, "微信"));
        s.route("/ydhshoppingcar/paymentinfoalipay", p -> onlinePay(s, p, "支付宝"));
        s.route("/ydhylpay/postuacconfirmpay", p -> onlinePay(s, p, "云闪付"));
        s.route("/ydhwftpay/postaliconfirmpay", p -> payCode(s, p, "支付宝"));
        s.route("/ydhlcpay/postaliconfirmpay", p -> payCode(s, p, "支付宝"));
        s.route("/ydhtlpay/postaliconfirmpay", p -> payCode(s, p, "支付宝"));
        s.route("/ydhylpay/postappaliconfirmpay", p -> obj("qrCode", payCode(s, p, "支付宝")));
        s.route("/ydhybpay/ybcashierpay", p -> payCode(s, p, "收银台"));
        // 我的订单
        s.route("/ydhaboutme/listorder", p -> listOrder(s, p));
        s.route("/ydhshoppingcar/ordertrace", p -> orderVo(s, order(s, p, "_orderbillid")));
        s.route("/ydhshoppingcar/ordercancel", p -> cancel(s, p));
        s.route("/ydhshoppingcar/ordermodify", p -> modify(s, p));
        s.route("/ydhshoppingcar/ordercopytoshoppingcar", p -> toCart(s, p, order(s, p, "_billid")));
        s.route("/ydhaboutme/ordertrace", p -> trace(s, order(s, p, "_billid")));
        s.route("/ydhaboutme/readorderconfirm", p -> receipt(s, shipped(s, p, "_billid")));
        s.route("/ydhaboutme/setgoodscheck", p -> check(s, p, "FCheckOk", arg(p, "_status")));
        s.route("/ydhaboutme/setgoodscheckmemo", p -> check(s, p, "FCheckMemo", arg(p, "_memo")));
        s.route("/ydhaboutme/orderconfirm", p -> confirm(s, p));
        s.route("/ydhaboutme/orderprepareeval", p -> toAssess(s, p));
        s.route("/ydhaboutme/orderevalget", p -> assessPage(s, p));
        s.route("/ydhaboutme/orderevalset", p -> assess(s, p));
        // 收货地址
        s.route("/ydhshoppingcar/addresslist", p -> addresses(s, p));
        s.route("/ydhshoppingcar/saveaddress", p -> saveAddress(s, p));
        s.route("/ydhshoppingcar/deladdress", p -> delAddress(s, p));
        // 配送、自提点
        s.route("/xcxdeliver/getdeliverstyle", p -> deliverStyle(s, p));
        s.route("/xcxdeliver/savedeliverstyle", p -> saveDeliverStyle(s, p));
        s.route("/xcxdeliver/addresslist", p -> addresses(s, p));
        s.route("/xcxdeliver/getdeliverplaceclass", p -> places(s, p));
        s.route("/xcxdeliver/getdelivercurclass", p -> curPlace(s, p));
        s.route("/xcxdeliver/getdeliverycurplace", p -> centres(s, p));
        s.route("/xcxdeliver/getdeliveryaddressnear", p -> nearCentre(s, p));
        s.route("/ydhdeliverycenter/deliverycenter", p -> centreIncome(s, p));
    }

    /* ---------- 工具 ---------- */

    static BigDecimal num(String v) {
        try {
            return v == null || v.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(v.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static BigDecimal num(JsonObject o, String field) {
        return num(str(o, field));
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String qty(BigDecimal v) {
        return v.signum() == 0 ? "0" : v.stripTrailingZeros().toPlainString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static JsonObject valueStr(String v1, String v2, String v3) {
        return obj("FValue1", v1, "FValue2", v2, "FValue3", v3);
    }

    static JsonObject findGoods(BackendServer s, String supplierId, int itemId) {
        for (JsonElement e : s.where("goods", "supplierId", supplierId))
            if (e.getAsJsonObject().get("FItemID").getAsInt() == itemId) return e.getAsJsonObject();
        return null;
    }

    static JsonObject goods(BackendServer s, String supplierId, int itemId) {
        JsonObject g = findGoods(s, supplierId, itemId);
        if (g == null) throw new Refusal("商品不存在");
        return g;
    }

    /** The unit of the goods with this id, or its first unit. */
    static JsonObject unit(JsonObject goods, int unitEntryId) {
        JsonArray units = goods.getAsJsonArray("FUnitList");
        for (JsonElement e : units)
            if (e.getAsJsonObject().get("FUnitEntryID").getAsInt() == unitEntryId) return e.getAsJsonObject();
        return units.get(0).getAsJsonObject();
    }

    static JsonObject cartRow(BackendServer s, Map<String, String> p, int itemId) {
        for (JsonElement e : mine(s, "cart", p))
            if (e.getAsJsonObject().get("FItemID").getAsInt() == itemId) return e.getAsJsonObject();
        return null;
    }

    static JsonObject account(BackendServer s, Map<String, String> p) {
        JsonObject a = Launch.account(s, arg(p, "_ydhid"), arg(p, "_orgaid"));
        if (a == null) throw new Refusal("用户不存在");
        return a;
    }

    static JsonObject settings(BackendServer s, Map<String, String> p) {
        JsonObject o = s.find("orderSettings", "supplierId", arg(p, "_ydhid"));
        return o == null ? s.table("orderSettings").get(0).getAsJsonObject() : o;
    }

    /* ---------- 购物车 ---------- */

    /** A cart row with its goods, unit, price and amount. */
    static class Line {
        final JsonObject row, goods, unit;
        final BigDecimal qty, price, amount, exchange, stock;

        Line(BackendServer s, JsonObject row) {
            this.row = row;
            goods = goods(s, str(row, "supplierId"), row.get("FItemID").getAsInt());
            unit = unit(goods, row.get("FUnitEntryID").getAsInt());
            qty = num(row, "FQty");
            price = num(unit, "FPriceV");
            amount = qty.multiply(price).setScale(2, RoundingMode.HALF_UP);
            exchange = num(unit, "FExchange");
            stock = num(goods, "FStockQty").divide(exchange, 0, RoundingMode.DOWN); // 按本单位可订数
        }

        boolean selected() {
            return "1".equals(str(row, "FSelected"));
        }

        String unitName() {
            return str(unit, "FUnitName");
        }
    }

    static Line[] lines(BackendServer s, JsonArray rows) {
        Line[] out = new Line[rows.size()];
        for (int i = 0; i < out.length; i++) out[i] = new Line(s, rows.get(i).getAsJsonObject());
        return out;
    }

    /** A cart row: the goods as Shop shows them, with the row's quantity, amount, selection. */
    static JsonObject goodsVo(BackendServer s, Map<String, String> p, Line l, boolean edit) {
        JsonObject vo = Shop.goodsVo(s, p, l.goods, l.unit.get("FUnitEntryID").getAsInt());
        JsonObject row = obj("FID", l.row.get("FID"), "FQty", qty(l.qty), "FAuxQty", qty(l.qty) + l.unitName(), "FAmount", money(l.amount), "FYhAmount", "",
                "FSelected", l.row.get("FSelected"), "FStockQty", l.qty.compareTo(l.stock) > 0 ? "库存" + qty(l.stock) + l.unitName() : "",
                "FNoQtyImageID", l.stock.signum() == 0 ? 2 : l.qty.compareTo(l.stock) > 0 ? 1 : 0, "FQtyMemo", l.row.get("FQtyMemo"),
                "Fmemo", l.row.get("FUserMemo"), "FShoppingQtyV", edit ? qty(l.qty) : "");
        for (Map.Entry<String, JsonElement> e : row.entrySet()) vo.add(e.getKey(), e.getValue());
        return vo;
    }

    static JsonArray rows(BackendServer s, Map<String, String> p, JsonArray rows, boolean edit) {
        JsonArray out = new JsonArray();
        for (Line l : lines(s, rows)) out.add(goodsVo(s, p, l, edit));
        return out;
    }

    /** The cart's sums over the selected rows. */
    static BigDecimal[] sums(BackendServer s, Map<String, String> p) {
        BigDecimal[] sum = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO}; // 金额、基本单位数、件数、行数
        for (Line l : lines(s, mine(s, "cart", p))) {
            BigDecimal[] add = {l.amount, l.qty.multiply(l.exchange), l.qty, BigDecimal.ONE};
            for (int i = 0; l.selected() && i < 4; i++) sum[i] = sum[i].add(add[i]);
        }
        return sum;
    }

    /** The cart's count and sums, as the goods screens show them. */
    static JsonObject sumsVo(BackendServer s, Map<String, String> p, JsonObject vo) {
        BigDecimal[] sum = sums(s, p);
        vo.addProperty("FCount", String.valueOf(mine(s, "cart", p).size()));
        vo.addProperty("FSumAmount", money(sum[0]));
        vo.addProperty("FSumAmountV", money(sum[0]));
        vo.addProperty("FSumQty", qty(sum[1]));
        vo.addProperty("FSumAuxQty", qty(sum[2]));
        return vo;
    }

    static BigDecimal selectedAmount(BackendServer s, Map<String, String> p) {
        return sums(s, p)[0];
    }

    static JsonObject newRow(BackendServer s, Map<String, String> p, JsonElement itemId) {
        JsonObject row = obj("supplierId", arg(p, "_ydhid"), "orgaid", arg(p, "_orgaid"), "FID", nextId(s, "cart", "FID"), "FItemID", itemId, "FSelected", 1);
        s.table("cart").add(row);
        return row;
    }

    /** Sets the quantity of the goods in the cart (the unit chosen); 0 takes it out. */
    static Object saveGoods(BackendServer s, Map<String, String> p) {
        JsonObject g = goods(s, arg(p, "_ydhid"), Integer.parseInt(arg(p, "_itemid")));
        JsonObject u = unit(g, Integer.parseInt(arg(p, "_unitentryid").isEmpty() ? "0" : arg(p, "_unitentryid")));
        BigDecimal q = num(arg(p, "_qty"));
        JsonObject row = cartRow(s, p, g.get("FItemID").getAsInt());
        if (q.signum() < 0) throw new Refusal("数量不能小于0");
        if (q.signum() > 0) {
            if (q.multiply(num(u, "FExchange")).compareTo(num(g, "FOrderMinQty")) < 0)
                throw new Refusal("起订量为" + str(g, "FOrderMinQty") + str(unit(g, 0), "FUnitName"));
            if (num(g, "FCxLimitQty").signum() > 0 && q.multiply(num(u, "FExchange")).compareTo(num(g, "FCxLimitQty")) > 0)
                throw new Refusal("限购" + str(g, "FCxLimitQty") + str(unit(g, 0), "FUnitName"));
            if (row == null) row = newRow(s, p, g.get("FItemID"));
            row.add("FUnitEntryID", u.get("FUnitEntryID"));
            row.addProperty("FQty", qty(q));
            row.addProperty("FUserMemo", arg(p, "_usermemo"));
            row.addProperty("FQtyMemo", arg(p, "_qtymemo"));
        } else if (row != null) {
            s.table("cart").remove(row);
        }
        JsonObject vo = Shop.goodsVo(s, p, g, u.get("FUnitEntryID").getAsInt());
        vo.addProperty("FID", row == null ? 0 : row.get("FID").getAsInt());
        vo.addProperty("FUpdatePrice", 0);
        return sumsVo(s, p, vo);
    }

    /** _handle 1 takes the goods out, 2 selects, 3 unselects, 4 only refreshes; no ids: the whole cart. */
    static Object handleGoods(BackendServer s, Map<String, String> p) {
        List<String> ids = Arrays.asList(arg(p, "_itemidlist").split(","));
        String handle = arg(p, "_handle");
        for (JsonElement e : mine(s, "cart", p)) {
            JsonObject row = e.getAsJsonObject();
            if (!arg(p, "_itemidlist").isEmpty() && !ids.contains(str(row, "FItemID"))) continue;
            if ("1".equals(handle)) s.table("cart").remove(row);
            else if ("2".equals(handle)) row.addProperty("FSelected", 1);
            else if ("3".equals(handle)) row.addProperty("FSelected", 0);
        }
        return obj("FAddRowList", new JsonArray()); // 赠品行：没有赠品
    }

    /** View: page _pageno of the cart; editing: the rows after _previd; _getonegoodsid: only that goods. */
    static Object cartGoods(BackendServer s, Map<String, String> p, boolean edit) {
        int one = Integer.parseInt(arg(p, "_getonegoodsid").isEmpty() ? "0" : arg(p, "_getonegoodsid"));
        JsonArray all = mine(s, "cart", p), page = new JsonArray();
        if (one != 0) {
            JsonObject row = cartRow(s, p, one);
            if (row != null) page.add(row);
        } else if (edit) {
            int prev = Integer.parseInt(arg(p, "_previd"));
            for (JsonElement e : all) if (e.getAsJsonObject().get("FID").getAsInt() > prev && page.size() < PAGE) page.add(e);
        } else {
            int from = Integer.parseInt(arg(p, "_pageno")) * PAGE;
            for (int i = from; i < Math.min(from + PAGE, all.size()); i++) page.add(all.get(i));
        }
        return rows(s, p, page, edit);
    }

    static Object orderTotal(BackendServer s, Map<String, String> p) {
        BigDecimal[] sum = sums(s, p);
        BigDecimal off = offAmount(s, p);
        String amount = money(sum[0].subtract(off));
        return obj("FCount", mine(s, "cart", p).size(), "FItemsCount", sum[3].intValue(), "FSumQty", qty(sum[1]), "FSumAuxQty", qty(sum[2]),
                "FSumQtyStr", String.format("共%s种，%s件", sum[3].intValue(), qty(sum[2])), "FSumAmount", amount, "FSumAmountdbl", amount,
                "FSumBzkAmountdbl", amount, "FOrderAmount", amount, "FOrderAmountV", amount, "FSumYh", off.signum() > 0 ? money(off) : "");
    }

    /** The first amount in a text ("满300元" 300, "减15元" 15). */
    static BigDecimal amountIn(String text) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+(\\.\\d+)?)").matcher(text);
        return m.find() ? new BigDecimal(m.group(1)) : BigDecimal.ZERO;
    }

    /**
     * The whole-order promotions (Team's promotions) the selected goods reach: 整单满减 (type 7) takes off its highest
     * step reached, 整单满送 (type 6, "满200元" in its memo) lets the user pick its gifts.
     */
    static JsonArray reached(BackendServer s, Map<String, String> p) {
        BigDecimal amount = selectedAmount(s, p);
        JsonArray out = new JsonArray();
        for (JsonElement e : s.where("promotions", "supplierId", arg(p, "_ydhid"))) {
            JsonObject pr = e.getAsJsonObject(), vo = obj("FGroupID", Integer.parseInt(str(pr, "FInterID")), "FTitle", str(pr, "FMemo"),
                    "FZpList", new JsonArray(), "FCouponList", new JsonArray(), "FAllowSelZp", 0, "FMaxZsQty", 0);
            if ("7".equals(str(pr, "FTypeID"))) {
                BigDecimal off = BigDecimal.ZERO;
                for (JsonElement r : pr.getAsJsonArray("rules"))
                    if (amount.compareTo(amountIn(str(r.getAsJsonObject(), "FValue1"))) >= 0) off = off.max(amountIn(str(r.getAsJsonObject(), "FValue2")));
                vo.addProperty("FCxtype", "整单满减");
                vo.addProperty("FYhAmount", money(off));
                if (off.signum() > 0) out.add(vo);
            } else if ("6".equals(str(pr, "FTypeID")) && amount.compareTo(amountIn(str(pr, "FMemo"))) >= 0) {
                vo.addProperty("FCxtype", "整单满送");
                vo.addProperty("FAllowSelZp", 1);
                int max = 0;
                for (JsonElement g : pr.getAsJsonArray("gifts")) max += g.getAsJsonObject().get("qty").getAsInt();
                vo.addProperty("FMaxZsQty", max);
                out.add(vo);
            }
        }
        return out;
    }

    static BigDecimal offAmount(BackendServer s, Map<String, String> p) {
        BigDecimal off = BigDecimal.ZERO;
        for (JsonElement e : reached(s, p)) off = off.add(num(e.getAsJsonObject(), "FYhAmount"));
        return off;
    }

    static Object promotionPage(BackendServer s, Map<String, String> p) {
        BigDecimal off = offAmount(s, p);
        return obj("FCxLabel", off.signum() > 0 ? "整单满减" + money(off) + "元" : "", "FOddMent", money(off), "FZpList", reached(s, p), "FLimitBuySeconds", 0);
    }

    /** The gifts of a promotion reached (_cxbillid) to pick from, in the goods' first unit. */
    static Object giftGoods(BackendServer s, Map<String, String> p) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.where("promotions", "FInterID", arg(p, "_cxbillid")))
            for (JsonElement gift : e.getAsJsonObject().getAsJsonArray("gifts")) {
                JsonObject g = goods(s, arg(p, "_ydhid"), gift.getAsJsonObject().get("FItemID").getAsInt()), u = unit(g, 0);
                out.add(obj("FGroupID", Integer.parseInt(arg(p, "_cxbillid")), "FItemID", g.get("FItemID"), "FName", g.get("FName"), "FPrice", num(u, "FPriceV"),
                        "FUnit", str(u, "FUnitName"), "FQty", "0", "FZsQty", gift.getAsJsonObject().get("qty"), "FImageUrl", abs(s, str(g, "FImageUrl")),
                        "FUnitEntryID", u.get("FUnitEntryID"), "FExchange", u.get("FExchange"), "FStockQty", str(g, "FStockQty")));
            }
        return out;
    }

    /** The selected rows the stock does not cover. */
    static JsonArray shortLines(BackendServer s, Map<String, String> p) {
        JsonArray out = new JsonArray();
        for (Line l : lines(s, mine(s, "cart", p)))
            if (l.selected() && l.qty.compareTo(l.stock) > 0)
                out.add(valueStr(str(l.goods, "FName"), "订" + qty(l.qty) + l.unitName() + "，库存" + qty(l.stock) + l.unitName(), abs(s, str(l.goods, "FImageUrl"))));
        return out;
    }

    /** FValue1 1: may submit; 0: refused (FValue2 why); 7: some goods short; 8: none in stock. */
    static Object saveOrderCheck(BackendServer s, Map<String, String> p) {
        BigDecimal[] sum = sums(s, p);
        BigDecimal min = num(account(s, p), "FMinOrderAmount");
        int inStock = 0;
        for (Line l : lines(s, mine(s, "cart", p))) if (l.selected() && l.stock.signum() > 0) inStock++;
        String[] v = sum[3].signum() == 0 ? new String[]{"0", "请选择要结算的商品"} : sum[0].compareTo(min) < 0 ? new String[]{"0", "订单金额不足" + money(min) + "元，不能下单"}
                : inStock == 0 ? new String[]{"8", "所选商品都已无库存"} : shortLines(s, p).size() > 0 ? new String[]{"7", "部分商品库存不足，提交时将按库存数量下单"} : new String[]{"1", ""};
        return valueStr(v[0], v[1], str(Launch.supplier(s, arg(p, "_ydhid")), "FPhone"));
    }

    /** CartCountAct: each goods with its quantity, then the totals. */
    static Object cartCount(BackendServer s, Map<String, String> p) {
        JsonArray list = new JsonArray();
        BigDecimal amount = BigDecimal.ZERO;
        Line[] lines = lines(s, mine(s, "cart", p));
        for (Line l : lines) {
            list.add(valueStr(str(l.goods, "FName"), qty(l.qty) + l.unitName(), money(l.amount)));
            amount = amount.add(l.amount);
        }
        return obj("FValue1", list, "FValue2", String.format("共%s种商品，合计%s元", lines.length, money(amount)));
    }

    /* ---------- 快速下单 ---------- */

    /**
     * _typeid 1: goods bought before, 2: favourites, 4: search (_searchvalue), 5 or _getorder 1: the cart;
     * _groupid narrows to a class. With the cart's totals.
     */
    static Object quickOrder(BackendServer s, Map<String, String> p) {
        String supplierId = arg(p, "_ydhid"), type = arg(p, "_typeid"), key = arg(p, "_searchvalue");
        int group = Integer.parseInt(arg(p, "_groupid").isEmpty() ? "0" : arg(p, "_groupid"));
        JsonArray found = new JsonArray();
        for (JsonElement e : s.where("goods", "supplierId", supplierId)) {
            JsonObject g = e.getAsJsonObject();
            int itemId = g.get("FItemID").getAsInt();
            if ("1".equals(arg(p, "_getorder")) || "5".equals(type)) {
                if (cartRow(s, p, itemId) == null) continue;
            } else if (group != 0) {
                if (!inClass(s, supplierId, g.get("FClassID").getAsInt(), group)) continue;
            } else if ("4".equals(type)) {
                if (!(str(g, "FName") + str(g, "FKeywords")).contains(key)) continue;
            } else if ("2".equals(type)) {
                if (!Me.collected(s, p, String.valueOf(itemId))) continue;
            } else if (!bought(s, p, itemId)) continue;
            found.add(g);
        }
        int from = Integer.parseInt(arg(p, "_pageno")) * PAGE;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(from + PAGE, found.size()); i++) {
            JsonObject g = found.get(i).getAsJsonObject(), row = cartRow(s, p, g.get("FItemID").getAsInt());
            JsonObject vo = Shop.goodsVo(s, p, g, 0);
            vo.addProperty("FQtyMemo", row == null ? "" : str(row, "FQtyMemo"));
            list.add(vo);
        }
        JsonObject vo = sumsVo(s, p, new JsonObject());
        vo.add("FGoodsList", list);
        return vo;
    }

    /** How many levels the supplier's class tree has. */
    static int classDepth(BackendServer s, Map<String, String> p) {
        int max = 0;
        for (JsonElement e : s.where("goodsClasses", "supplierId", arg(p, "_ydhid"))) {
            int d = 0;
            for (JsonObject c = e.getAsJsonObject(); c != null; d++) c = s.find("goodsClasses", "FItemID", str(c, "FParentID"));
            max = Math.max(max, d);
        }
        return max;
    }

    static boolean inClass(BackendServer s, String supplierId, int classId, int group) {
        for (JsonObject c = s.find("goodsClasses", "FItemID", "" + classId); c != null; c = s.find("goodsClasses", "FItemID", str(c, "FParentID")))
            if (c.get("FItemID").getAsInt() == group) return true;
        return false;
    }

    /** In an order of the user that was not cancelled. */
    static boolean bought(BackendServer s, Map<String, String> p, int itemId) {
        for (JsonElement e : mine(s, "orders", p)) {
            if ("已取消".equals(str(e.getAsJsonObject(), "status"))) continue;
            for (JsonElement g : e.getAsJsonObject().getAsJsonArray("goods"))
                if (g.getAsJsonObject().get("FItemID").getAsInt() == itemId) return true;
        }
        return false;
    }

    /* ---------- 提交订单 ---------- */

    static JsonObject defaultAddress(BackendServer s, Map<String, String> p) {
        JsonArray list = mine(s, "addresses", p);
        for (JsonElement e : list) if ("1".equals(str(e.getAsJsonObject(), "FDefault"))) return e.getAsJsonObject();
        return list.size() > 0 ? list.get(0).getAsJsonObject() : null;
    }

    /** The user's coupons that are not used and not expired. */
    static JsonArray coupons(BackendServer s, Map<String, String> p) {
        String today = now().substring(0, 10);
        JsonArray out = new JsonArray();
        for (JsonElement e : mine(s, "coupons", p)) {
            JsonObject c = e.getAsJsonObject();
            if (!"1".equals(str(c, "used")) && str(c, "FLimitDate").compareTo(today) >= 0) out.add(c);
        }
        return out;
    }

    static Object confirmInfo(BackendServer s, Map<String, String> p) {
        JsonObject set = settings(s, p), a = account(s, p), vo = new JsonObject();
        for (String f : new String[]{"FCurrID", "FPayOption", "FUseAdd", "FUseDelivery", "FUseCoupon", "FUseVRMoney", "FUseBal", "FUseDeliveryTime", "FDerateRate"})
            vo.add(f, set.get(f));
        vo.addProperty("FCurrName", "");
        JsonArray modes = new JsonArray();
        for (JsonElement e : set.getAsJsonArray("modes")) modes.add(obj("FValue1", e.getAsJsonArray().get(0), "FValue2", e.getAsJsonArray().get(1)));
        JsonArray images = new JsonArray();
        for (Line l : lines(s, mine(s, "cart", p))) if (l.selected()) images.add(obj("FValue", abs(s, str(l.goods, "FImageUrl"))));
        JsonObject style = s.find("deliverStyles", "orgaid", arg(p, "_orgaid")), addr = defaultAddress(s, p);
        if (addr == null) addr = new JsonObject();
        for (Map.Entry<String, JsonElement> e : obj("FDeliveryListNew", modes, "FDeliveryList", modes, "FbuyGoodsList", images, "FDeliveryTime", "",
                "FDeliveryMode", style != null && "自提".equals(str(style, "style")) ? "到店自提" : str(modes.get(0).getAsJsonObject(), "FValue1"),
                "FDeliverAttacher", str(addr, "FAttacher"), "FDeliverPhone", str(addr, "FPhone"), "FDeliverAddress", str(addr, "FAddress"),
                "FBal", money(num(a, "FYfBal")), "FCouponBal", coupons(s, p).size() + "张可用", "FVRMoneyBal", num(a, "FJdBal").intValue()).entrySet())
            vo.add(e.getKey(), e.getValue());
        return vo;
    }

    /** What each chosen coupon takes off, in the order chosen. */
    static BigDecimal[] couponUse(BackendServer s, Map<String, String> p, List<String> ids, BigDecimal max, BigDecimal orderAmount) {
        BigDecimal[] use = new BigDecimal[ids.size()];
        BigDecimal left = max;
        JsonArray usable = coupons(s, p);
        for (int i = 0; i < ids.size(); i++) {
            JsonObject c = null;
            for (JsonElement e : usable) if (str(e.getAsJsonObject(), "FCouponID").equals(ids.get(i))) c = e.getAsJsonObject();
            if (c == null) throw new Refusal("优惠券不可用");
            if (orderAmount.compareTo(num(c, "FMinAmount")) < 0) throw new Refusal("订单未满" + str(c, "FMinAmount") + "元，不能使用该券");
            if (left.signum() <= 0) throw new Refusal("已足额抵用，无需再选");
            use[i] = num(c, "FValue").min(left);
            left = left.subtract(use[i]);
        }
        return use;
    }

    static List<String> ids(String list) {
        return list.isEmpty() ? new java.util.ArrayList<>() : Arrays.asList(list.split(","));
    }

    /** The coupons to choose from (_couponid: those chosen) for at most _maxamount. */
    static Object couponList(BackendServer s, Map<String, String> p) {
        List<String> ids = ids(arg(p, "_couponid"));
        BigDecimal max = num(arg(p, "_maxamount"));
        BigDecimal[] use = couponUse(s, p, ids, max, selectedAmount(s, p));
        BigDecimal used = BigDecimal.ZERO;
        JsonArray list = new JsonArray();
        for (JsonElement e : coupons(s, p)) {
            JsonObject c = e.getAsJsonObject();
            int i = ids.indexOf(str(c, "FCouponID"));
            if (i >= 0) used = used.add(use[i]);
            list.add(obj("FCouponID", c.get("FCouponID"), "FOwner", c.get("FOwner"), "FValue", c.get("FValue"), "FCouponText", c.get("FCouponText"),
                    "FLimitDate", c.get("FLimitDate"), "FUseValue", i < 0 ? "0" : money(use[i]), "FStatus", i < 0 ? 0 : 1));
        }
        JsonArray out = new JsonArray();
        out.add(obj("FCartAmount", money(max), "FUsedAmount", money(used), "FCouponList", list));
        return out;
    }

    /** Gold beans for at most _maxamount: all the user has, at the supplier's rate (beans a yuan). */
    static Object virtualMoney(BackendServer s, Map<String, String> p) {
        BigDecimal beans = num(account(s, p), "FJdBal"), rate = num(settings(s, p), "FVRMoneyRate");
        if (beans.signum() <= 0) throw new Refusal("没有可用的金豆");
        BigDecimal ex = beans.divide(rate, 2, RoundingMode.DOWN).min(num(arg(p, "_maxamount")));
        return obj("FExAmount", money(ex), "FVRMoney", ex.multiply(rate).intValue());
    }

    /** A goods line of an order, in the unit ordered. */
    static JsonObject line(JsonObject item, JsonObject u, BigDecimal q, String price, String memo) {
        return obj("FItemID", item.get("FItemID"), "FName", item.get("FName"), "FImageUrl", item.get("FImageUrl"), "FBarCode", item.get("FBarCode"),
                "FUnit", str(u, "FUnitName"), "FUnitEntryID", u.get("FUnitEntryID"), "FExchange", u.get("FExchange"), "FQty", qty(q), "FPrice", price,
                "FMemo", memo, "FCheckOk", 0, "FCheckMemo", "");
    }

    /**
     * Makes the order from the selected cart rows the stock covers (short goods at the stock there is), takes off the
     * coupons, gold beans and balance; what is left is paid online (待付款) unless nothing is left or the supplier takes
     * payment on delivery (待受理). Answers the order's id.
     */
    static Object saveOrder(BackendServer s, Map<String, String> p) {
        JsonObject set = settings(s, p), a = account(s, p);
        JsonArray goods = new JsonArray();
        BigDecimal amount = BigDecimal.ZERO;
        for (Line l : lines(s, mine(s, "cart", p))) {
            if (!l.selected() || l.stock.signum() == 0) continue;
            BigDecimal q = l.qty.min(l.stock);
            goods.add(line(l.goods, l.unit, q, money(l.price), str(l.row, "FUserMemo")));
            amount = amount.add(q.multiply(l.price));
        }
        if (goods.size() == 0) throw new Refusal("没有可下单的商品");
        if ("1".equals(str(set, "FUseAdd")) && arg(p, "_deliveryaddress").isEmpty()) throw new Refusal("请添加收货方式");
        if (num(arg(p, "_oddment")).compareTo(offAmount(s, p)) != 0) throw new Refusal("促销已变化，请返回购物车刷新");
        JsonArray reached = reached(s, p);
        for (JsonElement e : JsonParser.parseString(arg(p, "_presendlist").isEmpty() ? "[]" : arg(p, "_presendlist")).getAsJsonArray()) {
            JsonObject picked = e.getAsJsonObject(), pr = null;
            for (JsonElement r : reached) if (str(r.getAsJsonObject(), "FGroupID").equals(str(picked, "FGroupID"))) pr = r.getAsJsonObject();
            if (pr == null) throw new Refusal("赠品所属促销未达到");
            pr.addProperty("FMaxZsQty", pr.get("FMaxZsQty").getAsInt() - num(picked, "FQty").intValue());
            if (pr.get("FMaxZsQty").getAsInt() < 0) throw new Refusal("已超出最大赠品数");
            JsonObject item = goods(s, arg(p, "_ydhid"), picked.get("FItemID").getAsInt()), u = unit(item, picked.get("FUnitEntryID").getAsInt());
            JsonObject gift = line(item, u, num(picked, "FQty"), "0.00", "赠品");
            gift.addProperty("FIsPresend", 1);
            if (num(picked, "FQty").signum() > 0) goods.add(gift);
        }
        amount = amount.subtract(num(arg(p, "_oddment"))).setScale(2, RoundingMode.HALF_UP);
        List<String> couponIds = ids(arg(p, "_couponidlist"));
        BigDecimal coupon = BigDecimal.ZERO;
        for (BigDecimal u : couponUse(s, p, couponIds, amount, amount)) coupon = coupon.add(u);
        if (num(arg(p, "_couponamount")).compareTo(coupon) > 0) throw new Refusal("优惠券抵用金额有误");
        coupon = num(arg(p, "_couponamount"));
        BigDecimal beans = num(arg(p, "_usevrmoneyvalue")), vr = num(arg(p, "_vrmoneyexamount"));
        if (beans.compareTo(num(a, "FJdBal")) > 0) throw new Refusal("金豆不足");
        if (vr.compareTo(beans.divide(num(set, "FVRMoneyRate"), 2, RoundingMode.DOWN)) > 0) throw new Refusal("金豆抵用金额有误");
        BigDecimal bal = num(arg(p, "_balpayment"));
        if (bal.compareTo(num(a, "FYfBal")) > 0) throw new Refusal("余额不足");
        BigDecimal pay = amount.subtract(coupon).subtract(vr).subtract(bal);
        if (pay.signum() < 0) throw new Refusal("抵用金额超过订单金额");
        // 扣库存、券、金豆、余额，清出已下单的行
        for (JsonElement e : goods)
            if (!e.getAsJsonObject().has("FIsPresend")) s.table("cart").remove(cartRow(s, p, e.getAsJsonObject().get("FItemID").getAsInt()));
        settle(s, p, arg(p, "_ydhid"), goods, couponIds, beans, bal, -1);
        int id = nextId(s, "orders", "FInterID");
        JsonObject st = s.find("deliverStyles", "orgaid", arg(p, "_orgaid"));
        JsonObject o = obj("supplierId", arg(p, "_ydhid"), "orgaid", arg(p, "_orgaid"), "FInterID", id, "FOrderNo", "DD" + now().substring(0, 10).replace("-", "") + id,
                "FOrderTime", now(), "status", pay.signum() == 0 || "1".equals(str(set, "FPayOption")) ? "待受理" : "待付款", // 1: 货到付款
                "FPaymentID", pay.signum() == 0 && bal.signum() > 0 ? 3 : 0, "FOrderAmount", money(amount.add(num(arg(p, "_oddment")))),
                "FOddMent", money(num(arg(p, "_oddment"))), "FCoupon", money(coupon), "couponIds", arg(p, "_couponidlist"), "FVRMoney", money(vr),
                "beans", qty(beans), "FBalPayMent", money(bal), "FPayMentAmount", money(pay), "centre", st == null ? "" : str(st, "centre"), "goods", goods);
        for (String f : new String[]{"FDeliveryStyle", "FDeliveryAttacher", "FDeliveryPhone", "FDeliveryAddress", "FDeliveryTime", "FRemark"})
            o.addProperty(f, arg(p, "_" + f.substring(1).toLowerCase()));
        s.table("orders").add(o);
        return String.valueOf(id);
    }

    /** Takes (sign -1) or gives back (1) the order's stock, coupons, gold beans and balance. */
    static void settle(BackendServer s, Map<String, String> p, String supplierId, JsonArray goods, List<String> couponIds, BigDecimal beans, BigDecimal bal, int sign) {
        BigDecimal k = BigDecimal.valueOf(sign);
        for (JsonElement e : goods) {
            JsonObject g = e.getAsJsonObject(), item = findGoods(s, supplierId, g.get("FItemID").getAsInt());
            if (item != null) item.addProperty("FStockQty", qty(num(item, "FStockQty").add(num(g, "FQty").multiply(num(g, "FExchange")).multiply(k))));
        }
        for (JsonElement e : mine(s, "coupons", p))
            if (couponIds.contains(str(e.getAsJsonObject(), "FCouponID"))) e.getAsJsonObject().addProperty("used", sign < 0 ? 1 : 0);
        JsonObject a = account(s, p);
        a.addProperty("FJdBal", qty(num(a, "FJdBal").add(beans.multiply(k))));
        a.addProperty("FYfBal", money(num(a, "FYfBal").add(bal.multiply(k))));
    }

    /* ---------- 支付 ---------- */

    static JsonObject order(BackendServer s, Map<String, String> p, String param) {
        for (JsonElement e : mine(s, "orders", p))
            if (str(e.getAsJsonObject(), "FInterID").equals(arg(p, param))) return e.getAsJsonObject();
        throw new Refusal("订单不存在");
    }

    /** An online payment asked for is recorded; the order stays unpaid till its notice comes. */
    static Object onlinePay(BackendServer s, Map<String, String> p, String way) {
        JsonObject o = order(s, p, "_orderbillid");
        if (!"待付款".equals(str(o, "status"))) throw new Refusal("该订单无需支付");
        JsonObject pay = obj("way", way, "amount", arg(p, "_paymentamount").isEmpty() ? str(o, "FPayMentAmount") : arg(p, "_paymentamount"),
                "tn", "TN" + str(o, "FInterID") + (o.has("payments") ? o.getAsJsonArray("payments").size() : 0));
        if (!o.has("payments")) o.add("payments", new JsonArray());
        o.getAsJsonArray("payments").add(pay);
        return obj("tn", pay.get("tn"), "prepayid", pay.get("tn"), "appid", "wx-" + arg(p, "_ydhid"), "FCallUrl", s.url() + "/ydhpay/notify");
    }

    /** A gateway's payment: recorded like the others; answers the code (or cashier address) the app hands on. */
    static String payCode(BackendServer s, Map<String, String> p, String way) {
        return s.url() + "/ydhpay/code/" + ((JsonObject) onlinePay(s, p, way)).get("tn").getAsString();
    }

    /* ---------- 我的订单 ---------- */

    static String goodsAmount(JsonObject g) {
        return money(num(g, "FQty").multiply(num(g, "FPrice")));
    }

    static String image(BackendServer s, JsonObject g) {
        return abs(s, g.has("FImageUrl") ? str(g, "FImageUrl") : "uploads/logo.png");
    }

    static boolean open(JsonObject o) {
        return "待付款".equals(str(o, "status")) || "待受理".equals(str(o, "status"));
    }

    /** _gettype 1: not received yet, 2: completed, 3: completed and not rated, 4: cancelled. Newest first. */
    static Object listOrder(BackendServer s, Map<String, String> p) {
        String type = arg(p, "_gettype");
        JsonArray out = new JsonArray();
        JsonArray all = mine(s, "orders", p);
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject o = all.get(i).getAsJsonObject();
            String st = str(o, "status");
            boolean in = "1".equals(type) ? open(o) || "已发货".equals(st) : "2".equals(type) ? "已完成".equals(st)
                    : "3".equals(type) ? "已完成".equals(st) && !o.has("assess") : "已取消".equals(st);
            if (!in) continue;
            JsonArray goods = o.getAsJsonArray("goods");
            JsonObject first = goods.get(0).getAsJsonObject();
            out.add(buttons(o, obj("FInterID", o.get("FInterID"), "FOrderNo", o.get("FOrderNo"), "FDate", str(o, "FOrderTime"), "FOrderAmount", o.get("FOrderAmount"),
                    "FDes", st, "FPaymentID", o.get("FPaymentID"), "FGoodsName", str(first, "FName") + (goods.size() > 1 ? "等" + goods.size() + "种商品" : ""),
                    "FGoodsImageUrl", image(s, first), "FGoodsQty", "x" + str(first, "FQty") + str(first, "FUnit"), "FGoodsAmount", goodsAmount(first))));
        }
        return out;
    }

    /** Pay while unpaid; cancel or change until accepted. */
    static JsonObject buttons(JsonObject o, JsonObject vo) {
        vo.addProperty("FPayVisible", "待付款".equals(str(o, "status")) ? 1 : 0);
        vo.addProperty("FCancelVisible", open(o) ? 1 : 0);
        vo.addProperty("FEditVisible", open(o) ? 1 : 0);
        return vo;
    }

    static Object orderVo(BackendServer s, JsonObject o) {
        String st = str(o, "status");
        JsonObject vo = buttons(o, obj("FStatus", st, "FDeliveryPhone", str(o, "FDeliveryAttacher") + " " + str(o, "FDeliveryPhone"),
                "FYfBal", "待付款".equals(st) ? str(o, "FPayMentAmount") : "0.00", "FDerate", "0", "FDeleted", "已取消".equals(st) ? 1 : 0));
        for (String f : new String[]{"FOrderNo", "FOrderTime", "FDeliveryStyle", "FDeliveryAddress", "FDeliveryTime", "FRemark", "FOrderAmount",
                "FCoupon", "FVRMoney", "FBalPayMent", "FOddMent", "FPayMentAmount", "FPaymentID"})
            vo.add(f, o.get(f));
        JsonArray list = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            list.add(obj("FName", g.get("FName"), "FImageUrl", image(s, g), "FQty", str(g, "FQty") + str(g, "FUnit"), "FPrice", "¥" + str(g, "FPrice"),
                    "FAmount", "¥" + goodsAmount(g), "FMemo", g.get("FMemo"), "FCheckMemo", g.get("FCheckMemo"), "FIsPresend", g.has("FIsPresend") ? 1 : 0));
        }
        vo.add("FGoodsList", list);
        return vo;
    }

    /** Cancels an order not yet accepted: stock, coupons, gold beans and balance go back. */
    static Object cancel(BackendServer s, Map<String, String> p) {
        JsonObject o = order(s, p, "_billid");
        if (!open(o)) throw new Refusal("订单已受理，不能取消");
        if (arg(p, "_memo").isEmpty()) throw new Refusal("请输入取消订单原因");
        settle(s, p, str(o, "supplierId"), o.getAsJsonArray("goods"), ids(str(o, "couponIds")), num(o, "beans"), num(o, "FBalPayMent"), 1);
        o.addProperty("status", "已取消");
        o.addProperty("cancelMemo", arg(p, "_memo"));
        return null;
    }

    /** Puts the order's goods (those still sold) in the cart. */
    static Object toCart(BackendServer s, Map<String, String> p, JsonObject o) {
        int n = 0;
        for (JsonElement e : o.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (findGoods(s, str(o, "supplierId"), g.get("FItemID").getAsInt()) == null) continue;
            JsonObject row = cartRow(s, p, g.get("FItemID").getAsInt());
            if (row == null) row = newRow(s, p, g.get("FItemID"));
            row.add("FUnitEntryID", g.get("FUnitEntryID"));
            row.addProperty("FQty", qty(num(row, "FQty").add(num(g, "FQty"))));
            row.addProperty("FSelected", 1);
            row.addProperty("FUserMemo", str(g, "FMemo"));
            row.addProperty("FQtyMemo", "");
            n++;
        }
        if (n == 0) throw new Refusal("订单中的商品已下架");
        return null;
    }

    /** _handle 1: change the order (it is cancelled and its goods go back to the cart); 2: buy again. */
    static Object modify(BackendServer s, Map<String, String> p) {
        JsonObject o = order(s, p, "_billid");
        if ("1".equals(arg(p, "_handle"))) {
            p.put("_memo", "修改订单");
            cancel(s, p);
        }
        return toCart(s, p, o);
    }

    static JsonObject shipped(BackendServer s, Map<String, String> p, String param) {
        JsonObject o = order(s, p, param);
        if (!"已发货".equals(str(o, "status"))) throw new Refusal("订单未发货，不能验收");
        return o;
    }

    /** The steps the order went through, newest first, and the driver's way when it is on the road. */
    static Object trace(BackendServer s, JsonObject o) {
        JsonArray steps = new JsonArray();
        JsonObject out = o.has("outStock") ? o.getAsJsonObject("outStock") : new JsonObject();
        if (o.has("FConfirmTime")) steps.add(valueStr("已完成", str(o, "FConfirmTime"), "已签收"));
        if ("已取消".equals(str(o, "status"))) steps.add(valueStr("已取消", "", str(o, "cancelMemo")));
        if (o.has("FOutTime")) steps.add(valueStr("已发货", str(o, "FOutTime"), "送货：" + str(out, "FName") + " " + str(out, "FPhone")));
        if (o.has("FCheckTime")) steps.add(valueStr("已受理", str(o, "FCheckTime"), "订单已受理，正在备货"));
        steps.add(valueStr("已下单", str(o, "FOrderTime"), "订单号：" + str(o, "FOrderNo")));
        JsonArray way = new JsonArray();
        if ("已发货".equals(str(o, "status")) && out.has("gps")) {
            JsonArray gps = out.getAsJsonArray("gps");
            for (int i = 0; i < gps.size(); i++)
                way.add(obj("FGpsX", gps.get(i).getAsJsonArray().get(0), "FGpsY", gps.get(i).getAsJsonArray().get(1), "FStatus", i == 0 ? 0 : i == gps.size() - 1 ? 2 : 1));
        }
        return obj("FDriverName", str(out, "FName"), "FDriverPhone", str(out, "FPhone"), "FDriverIcon", "", "FLoadingUseTime", 10,
                "FLogisticsInfoList", way, "FOrderStatusList", steps);
    }

    static Object receipt(BackendServer s, JsonObject o) {
        JsonArray list = new JsonArray();
        BigDecimal sum = BigDecimal.ZERO;
        JsonArray goods = o.getAsJsonArray("goods");
        for (int i = 0; i < goods.size(); i++) {
            JsonObject g = goods.get(i).getAsJsonObject();
            list.add(obj("FOrder", i + 1, "FName", g.get("FName"), "FBarcode", str(g, "FBarCode"), "FImageUrl", image(s, g), "FQty", str(g, "FQty") + str(g, "FUnit"),
                    "FMemo", g.get("FMemo"), "FCheckMemo", g.get("FCheckMemo"), "FCheckOk", g.get("FCheckOk"), "FPreSend", g.has("FIsPresend") ? 1 : 0));
            sum = sum.add(num(g, "FQty").multiply(num(g, "FExchange")));
        }
        return obj("FBillNo", o.get("FOrderNo"), "FCount", "" + goods.size(), "FSumQty", qty(sum), "FSumAuxQty", "" + goods.size(),
                "FRemark", o.get("FRemark"), "FGoodsList", list);
    }

    /** Marks (FCheckOk) or notes (FCheckMemo) a received goods line (_entryid, -1: every line). */
    static Object check(BackendServer s, Map<String, String> p, String field, String value) {
        JsonArray goods = shipped(s, p, "_salebillid").getAsJsonArray("goods");
        int entry = Integer.parseInt(arg(p, "_entryid"));
        if (entry != -1 && (entry < 1 || entry > goods.size())) throw new Refusal("没有该商品行");
        for (int i = 0; i < goods.size(); i++)
            if (entry == -1 || entry == i + 1) goods.get(i).getAsJsonObject().addProperty(field, value);
        return null;
    }

    /** Signs for the goods once every line is checked, with a note and photos. */
    static Object confirm(BackendServer s, Map<String, String> p) {
        JsonObject o = shipped(s, p, "_billid");
        for (JsonElement e : o.getAsJsonArray("goods"))
            if (!"1".equals(str(e.getAsJsonObject(), "FCheckOk"))) throw new Refusal("存在未验收单品");
        JsonArray photos = new JsonArray();
        for (String img : arg(p, "_imagelist").replace("[]", "").split(",")) {
            if (img.isEmpty()) continue;
            if (s.find("uploads", "name", img) == null) throw new Refusal("图片未上传：" + img);
            photos.add(img);
        }
        o.addProperty("status", "已完成");
        o.addProperty("FConfirmTime", now());
        o.addProperty("confirmMemo", arg(p, "_memo"));
        o.add("photos", photos);
        return new Answer(null, "确认收货成功");
    }

    /** Completed orders not rated yet, and those delivered, to be signed for first. */
    static Object toAssess(BackendServer s, Map<String, String> p) {
        JsonArray out = new JsonArray();
        for (JsonElement e : mine(s, "orders", p)) {
            JsonObject o = e.getAsJsonObject();
            boolean shipped = "已发货".equals(str(o, "status")); // 先确认收货再评价
            if (!shipped && (!"已完成".equals(str(o, "status")) || o.has("assess"))) continue;
            JsonArray imgs = new JsonArray(), photos = new JsonArray();
            for (JsonElement g : o.getAsJsonArray("goods")) imgs.add(obj("FValue", image(s, g.getAsJsonObject())));
            if (o.has("photos")) for (JsonElement ph : o.getAsJsonArray("photos")) photos.add(obj("FValue", abs(s, ph.getAsString())));
            JsonObject vo = obj("FOrderDate", str(o, "FOrderTime").substring(0, 10), "FGoodsCount", "" + o.getAsJsonArray("goods").size(),
                    "FSettleAmount", money(num(o, "FOrderAmount").subtract(num(o, "FCoupon")).subtract(num(o, "FVRMoney"))), "FGoodsList", imgs,
                    "FConfirmPhoto", photos, "FconfirmMemo", str(o, "confirmMemo"), "FShowConfirmButton", shipped ? 1 : 0);
            for (String f : new String[]{"FInterID", "FOrderNo", "FOrderTime", "FOrderAmount", "FDeliveryStyle", "FPaymentID", "FCheckTime", "FOutTime", "FConfirmTime"})
                vo.add(f, o.get(f));
            out.add(vo);
        }
        return out;
    }

    static Object assessPage(BackendServer s, Map<String, String> p) {
        JsonObject o = order(s, p, "_interid");
        return obj("FOrderNo", o.get("FOrderNo"), "FOrderAmount", o.get("FOrderAmount"), "FOrderTime", o.get("FOrderTime"), "FJf", settings(s, p).get("FAssessJf"));
    }

    /** Rates a completed order once; the rating earns the supplier's points (FJfBal). */
    static Object assess(BackendServer s, Map<String, String> p) {
        JsonObject o = order(s, p, "_interid"), a = account(s, p);
        if (!"已完成".equals(str(o, "status"))) throw new Refusal("订单完成后才能评价");
        if (o.has("assess")) throw new Refusal("该订单已评价");
        if (num(arg(p, "_buyscore")).signum() == 0 || num(arg(p, "_shscore")).signum() == 0) throw new Refusal("请为商品和送货打分");
        JsonObject as = new JsonObject();
        for (String f : new String[]{"_buyscore", "_buyeval", "_shscore", "_sheval", "_suggest"}) as.addProperty(f.substring(1), arg(p, f));
        o.add("assess", as);
        String jf = str(settings(s, p), "FAssessJf");
        a.addProperty("FJfBal", qty(num(a, "FJfBal").add(num(jf))));
        return new Answer(null, "评价成功，获得" + jf + "积分");
    }

    /* ---------- 收货地址 ---------- */

    static Object addresses(BackendServer s, Map<String, String> p) {
        JsonArray out = new JsonArray();
        for (JsonElement e : mine(s, "addresses", p)) out.add(BackendServer.without(e.getAsJsonObject(), "supplierId", "orgaid"));
        return out;
    }

    static JsonObject address(BackendServer s, Map<String, String> p, String id) {
        for (JsonElement e : mine(s, "addresses", p)) if (str(e.getAsJsonObject(), "FID").equals(id)) return e.getAsJsonObject();
        throw new Refusal("地址不存在");
    }

    /** _id 0 adds an address; the default one (the first one always) makes the others not default. */
    static Object saveAddress(BackendServer s, Map<String, String> p) {
        if (arg(p, "_attacher").isEmpty()) throw new Refusal("请输入收货人");
        if (!arg(p, "_phone").matches("1\\d{10}|0\\d{2,3}-?\\d{7,8}")) throw new Refusal("请输入正确的联系电话");
        if (arg(p, "_address").isEmpty()) throw new Refusal("请输入收货地址");
        boolean first = mine(s, "addresses", p).size() == 0;
        JsonObject a;
        if ("0".equals(arg(p, "_id")) || arg(p, "_id").isEmpty()) {
            a = obj("supplierId", arg(p, "_ydhid"), "orgaid", arg(p, "_orgaid"), "FID", nextId(s, "addresses", "FID"));
            s.table("addresses").add(a);
        } else {
            a = address(s, p, arg(p, "_id"));
        }
        a.addProperty("FAttacher", arg(p, "_attacher"));
        a.addProperty("FPhone", arg(p, "_phone"));
        a.addProperty("FAddress", arg(p, "_address"));
        boolean def = first || "1".equals(arg(p, "_default"));
        if (def) for (JsonElement e : mine(s, "addresses", p)) e.getAsJsonObject().addProperty("FDefault", 0);
        a.addProperty("FDefault", def ? 1 : 0);
        return null;
    }

    /** Deletes an address; when it was the default one the first left becomes the default. */
    static Object delAddress(BackendServer s, Map<String, String> p) {
        JsonObject a = address(s, p, arg(p, "_id"));
        s.table("addresses").remove(a);
        JsonArray left = mine(s, "addresses", p);
        if ("1".equals(str(a, "FDefault")) && left.size() > 0) left.get(0).getAsJsonObject().addProperty("FDefault", 1);
        return null;
    }

    /* ---------- 配送方式、自提点 ---------- */

    static JsonArray centreList(BackendServer s, Map<String, String> p) {
        return s.where("deliveryCenters", "supplierId", arg(p, "_ydhid"));
    }

    static JsonObject centre(BackendServer s, Map<String, String> p, String id) {
        for (JsonElement e : centreList(s, p)) if (str(e.getAsJsonObject(), "FItemID").equals(id)) return e.getAsJsonObject();
        throw new Refusal("自提点不存在");
    }

    static double km(JsonObject c, double x, double y) {
        double dx = (num(c, "FGpsX").doubleValue() - x) * 111, dy = (num(c, "FGpsY").doubleValue() - y) * 96; // 纬度、经度
        return Math.sqrt(dx * dx + dy * dy);
    }

    /** A pick-up point, its distance from (x, y) (lat, lng) if known, in its range or not. */
    static JsonObject centreVo(JsonObject c, String x, String y) {
        JsonObject vo = BackendServer.without(c, "supplierId", "placeId", "orgaid", "FRate");
        boolean known = num(x).signum() != 0 || num(y).signum() != 0;
        double d = km(c, num(x).doubleValue(), num(y).doubleValue());
        vo.addProperty("FDistance", known ? String.format("%.1fkm", d) : "");
        vo.addProperty("FOutRange", !known ? -1 : d <= num(c, "FRange").doubleValue() ? 1 : 0);
        return vo;
    }

    /** The user's way of getting goods (自提 or 配送); at first 自提 at the point nearest (_x, _y). */
    static Object deliverStyle(BackendServer s, Map<String, String> p) {
        JsonObject st = null;
        for (JsonElement e : mine(s, "deliverStyles", p)) st = e.getAsJsonObject();
        JsonObject c = null;
        if (st != null) c = centre(s, p, str(st, "centre"));
        else {
            p.put("_parentid", "0");
            JsonArray near = (JsonArray) centres(s, p);
            if (near.size() == 0) throw new Refusal("该供货商没有自提点");
            c = near.get(0).getAsJsonObject();
        }
        JsonObject vo = obj("FDeliveryStyle", st == null ? "自提" : str(st, "style"), "FDeliveryID", c.get("FItemID"), "FDeliverName", c.get("FName"),
                "FDeliveryPhone", c.get("FPhone"), "FDeliverAddress", c.get("FAddress"), "FOnlineTime", c.get("FOnlineTime"), "FFreight", c.get("FFreight"),
                "FFreightUnAmount", c.get("FFreightUnAmount"), "FGpsX", str(c, "FGpsX"), "FGpsY", str(c, "FGpsY"), "FOrgaID", Integer.parseInt(arg(p, "_orgaid")));
        for (String f : new String[]{"FAttacher", "FPhone", "FRegion", "FAddress"}) vo.addProperty(f, st == null ? "" : str(st, f));
        return vo;
    }

    /** Keeps the way (自提 or 配送 to the address given) and the point. */
    static Object saveDeliverStyle(BackendServer s, Map<String, String> p) {
        String style = arg(p, "_deliverystyle");
        if (!"自提".equals(style) && !"配送".equals(style)) throw new Refusal("配送方式有误");
        centre(s, p, arg(p, "_storeitemid"));
        JsonObject st = null;
        for (JsonElement e : mine(s, "deliverStyles", p)) st = e.getAsJsonObject();
        if (st == null) {
            st = obj("supplierId", arg(p, "_ydhid"), "orgaid", arg(p, "_orgaid"));
            s.table("deliverStyles").add(st);
        }
        st.addProperty("style", style);
        st.addProperty("centre", arg(p, "_storeitemid"));
        if ("配送".equals(style) && arg(p, "_deliveryaddress").isEmpty()) throw new Refusal("请输入详细地址");
        for (String f : new String[]{"FAttacher", "FPhone", "FRegion", "FAddress"}) st.addProperty(f, arg(p, "_delivery" + f.substring(1).toLowerCase()));
        return null;
    }

    static JsonObject place(BackendServer s, String id) {
        return s.find("deliveryPlaces", "FItemID", id);
    }

    /** The places (city, district, township) under _parentid (0: the cities) that have pick-up points. */
    static Object places(BackendServer s, Map<String, String> p) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.where("deliveryPlaces", "FParentID", arg(p, "_parentid")))
            if (str(e.getAsJsonObject(), "supplierId").equals(arg(p, "_ydhid"))) out.add(BackendServer.without(e.getAsJsonObject(), "supplierId", "FParentID"));
        return out;
    }

    /** The city, district and township of the location by name, as far as they are known. */
    static Object curPlace(BackendServer s, Map<String, String> p) {
        JsonObject vo = new JsonObject();
        String parent = "0";
        for (String[] lv : new String[][]{{"_city", "FCityID", "FCityName"}, {"_district", "FDistrictID", "FDistrictName"}, {"_township", "FTownshipID", "FTownshipName"}}) {
            JsonObject found = null;
            for (JsonElement e : s.where("deliveryPlaces", "FParentID", parent))
                if (str(e.getAsJsonObject(), "supplierId").equals(arg(p, "_ydhid")) && str(e.getAsJsonObject(), "FName").equals(arg(p, lv[0]))) found = e.getAsJsonObject();
            vo.addProperty(lv[1], found == null ? 0 : found.get("FItemID").getAsInt());
            vo.addProperty(lv[2], found == null ? "" : str(found, "FName"));
            if (found == null) break;
            parent = str(found, "FItemID");
        }
        return vo;
    }

    /** The pick-up points in the place _parentid or below it, nearest to (_x, _y) first. */
    static Object centres(BackendServer s, Map<String, String> p) {
        List<JsonElement> list = new java.util.ArrayList<>();
        for (JsonElement e : centreList(s, p))
            for (JsonObject pl = place(s, str(e.getAsJsonObject(), "placeId")); pl != null; pl = place(s, str(pl, "FParentID")))
                if (str(pl, "FItemID").equals(arg(p, "_parentid")) || "0".equals(arg(p, "_parentid"))) {
                    list.add(e);
                    break;
                }
        double x = num(arg(p, "_x")).doubleValue(), y = num(arg(p, "_y")).doubleValue();
        list.sort((a, b) -> Double.compare(km(a.getAsJsonObject(), x, y), km(b.getAsJsonObject(), x, y)));
        JsonArray out = new JsonArray();
        for (JsonElement e : list) out.add(centreVo(e.getAsJsonObject(), arg(p, "_x"), arg(p, "_y")));
        return out;
    }

    /** The pick-up point whose place the address names most closely. */
    static Object nearCentre(BackendServer s, Map<String, String> p) {
        String address = arg(p, "_address");
        JsonObject best = null;
        int bestDepth = 0;
        for (JsonElement e : centreList(s, p)) {
            JsonObject pl = place(s, str(e.getAsJsonObject(), "placeId"));
            while (pl != null && !address.contains(str(pl, "FName"))) pl = place(s, str(pl, "FParentID"));
            int depth = 0; // 城市 1、县区 2、街道 3
            for (; pl != null; pl = place(s, str(pl, "FParentID"))) depth++;
            if (depth > bestDepth) {
                best = e.getAsJsonObject();
                bestDepth = depth;
            }
        }
        if (best == null) throw new Refusal("该地址不在配送范围内");
        return centreVo(best, "", "");
    }

    /** The pick-up point the user runs: orders to deliver, to be picked up, commission. */
    static Object centreIncome(BackendServer s, Map<String, String> p) {
        JsonObject c = null;
        for (JsonElement e : centreList(s, p)) if (str(e.getAsJsonObject(), "orgaid").equals(arg(p, "_orgaid"))) c = e.getAsJsonObject();
        if (c == null) throw new Refusal("您不是配送中心");
        int toDeliver = 0, toPick = 0;
        BigDecimal sum = BigDecimal.ZERO, month = BigDecimal.ZERO;
        for (JsonElement e : s.where("orders", "supplierId", arg(p, "_ydhid"))) {
            JsonObject o = e.getAsJsonObject();
            if (!str(c, "FItemID").equals(str(o, "centre"))) continue;
            String st = str(o, "status");
            if ("待受理".equals(st) || "已发货".equals(st)) {
                if (str(o, "FDeliveryStyle").contains("自提")) toPick++;
                else toDeliver++;
            }
            if (!"已完成".equals(st)) continue;
            BigDecimal income = num(o, "FOrderAmount").multiply(num(c, "FRate")).setScale(2, RoundingMode.HALF_UP);
            sum = sum.add(income);
            if (str(o, "FConfirmTime").startsWith(now().substring(0, 7))) month = month.add(income);
        }
        return obj("FDshCount", toDeliver, "FDthCount", toPick, "FInComeSum", money(sum), "FInComePeriod", money(month),
                "FInComeBal", money(sum.subtract(num(c, "FDrawn"))));
    }
}
