// Backend stand-in, "me" part: the Me page and what it opens — coupons, points and gold, messages,
// recharge and card holders, bills (statement, purchase and payment records, settling unpaid bills, documents),
// favourites and history, settings. The account record in "accounts" keeps the balance FYfBal (a number, absent = 0),
// points FJfBal, gold FJdBal, portrait and FHidePrice. Every answer is computed from BackendServer.state and the request.
package backend;

import static backend.Launch.abs;
import static backend.Launch.account;
import static backend.Launch.arg;
import static backend.Launch.mine;
import static backend.Launch.nextId;
import static backend.Launch.str;
import static backend.Launch.supplier;

import backend.BackendServer.Answer;
import backend.BackendServer.Refusal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.function.Predicate;

class Me {
    static final int PAGE = 10;
    /**
     * Indexed by FTypeID. Index 0 is unused, so message types run from 1 to 3.
     */
    static final String[] MSG_TYPES = {"", "订单消息", "系统消息", "促销活动"};

    static void register(BackendServer s) {
        s.route("/ydhaboutme/aboutmeinfo", p -> mePage(s, p));
        s.route("/ydhaboutme/couponlist", p -> coupons(s, p));
        s.route("/ydhaboutme/jfmxb", p -> points(s, p));
        // 消息
        s.route("/ydhhomepage/messagecenter", p -> msgTypes(s, p));
        s.route("/ydhhomepage/messagecenterdetail", p -> msgDetails(s, p));
        // 充值、持卡人
        s.route("/ydhaboutme/czgetset", p -> rechargeSet(s, p));
        s.route("/ydhaboutme/czsave", p -> recharge(s, p));
        s.route("/ydhaboutme/czhistory", p -> rechargeHistory(s, p));
        s.route("/ydhshoppingcar/paymentownerlist", p -> cards(s, p));
        s.route("/ydhshoppingcar/paymentowneradd", p -> addCard(s, p));
        s.route("/ydhshoppingcar/paymentownerdel", p -> delCard(s, p));
        // 账单
        s.route("/ydhaboutme/dzdlist", p -> statement(s, p));
        s.route("/ydhaboutme/billdetail", p -> billDetail(s, p));
        s.route("/ydhaboutme/jhlist", p -> goodsRecord(s, p));
        s.route("/ydhaboutme/fklist", p -> payRecord(s, p));
        s.route("/ydhaboutme/unsettlemxb", p -> unsettled(s, p));
        s.route("/ydhaboutme/unsettlemxbsave", p -> settle(s, p));
        s.route("/ydhaboutme/sharedfiles", p -> docs(s, p));
        s.route("/docs/*", p -> docFile(s, p));
        // 收藏、足迹
        s.route("/ydhgoodsinfo/handlecollect", p -> collect(s, p));
        s.route("/ydhgoodsgroup/collecthistory", p -> goodsList(s, p));
        s.route("/ydhgoodsgroup/savehistoryorder", p -> sortCollect(s, p));
        // 设置
        s.route("/ydhaboutme/getmyset", p -> mySet(s, p));
        s.route("/ydhaboutme/setmyset", p -> setMySet(s, p));
        s.route("/ydhaboutme/checkpassword", p -> checkPsw(s, p));
        s.route("/ydhlogin/delregister", p -> delRegister(s, p));
        s.route("/ydhaboutme/sharedme", p -> shareMe(s, p));
        // Answered as raw HTML, outside the JSON envelope.
        s.route("/app/download", p -> "raw:<html><body>" + str(supplier(s, arg(p, "_ydhid")), "FName") + " 订货App</body></html>");
    }

    /* ---------- 共用 ---------- */

    static JsonObject me(BackendServer s, Map<String, String> p) {
        // Most handlers call this first, so an unknown account is refused before they change
        // anything.
        JsonObject a = account(s, arg(p, "_ydhid"), arg(p, "_orgaid"));
        if (a == null) throw new Refusal("请先登录");
        return a;
    }

    static double num(JsonObject o, String field) {
        // Absent or empty gives 0. A numeric string such as "+5" or "12.50" is parsed, so stored
        // strings and numbers both work.
        return o.has(field) && !str(o, field).isEmpty() ? o.get(field).getAsDouble() : 0;
    }

    static String money(double v) {
        // new BigDecimal(double) keeps the exact binary value. 1.005 is stored just below itself
        // and so rounds to "1.00"; 2.5 gives "2.50".
        return new BigDecimal(v).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** A count or points without trailing zeros. */
    static String plain(double v) {
        // 3.0 gives "3" and 2.50 gives "2.5". toPlainString keeps 100 as "100", where stripping
        // alone would print "1E+2".
        return new BigDecimal(v).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }

    static String now(String pattern) {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern(pattern));
    }

    /** Page _pageno (from 0) of the rows, PAGE at a time, the last row first. */
    static JsonArray page(JsonArray rows, Map<String, String> p) {
        // With 23 rows, page 0 answers rows 22 to 13, page 1 rows 12 to 3, page 2 rows 2 to 0, and
        // page 3 nothing.
        int from = arg(p, "_pageno").isEmpty() ? 0 : Integer.parseInt(arg(p, "_pageno")) * PAGE;
        JsonArray out = new JsonArray();
        for (int i = rows.size() - 1 - from; i >= 0 && out.size() < PAGE; i--) out.add(rows.get(i));
        return out;
    }

    static JsonArray filter(JsonArray rows, Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) if (keep.test(e.getAsJsonObject())) out.add(e);
        return out;
    }

    /* ---------- 我的页面 ---------- */

    static Object mePage(BackendServer s, Map<String, String> p) {
        JsonObject a = me(s, p);
        JsonArray bills = mine(s, "bills", p);
        JsonObject vo = new JsonObject();
        vo.addProperty("FMyName", str(a, "FName"));
        vo.addProperty("FMyPhoto", abs(s, str(a, "portrait")));
        vo.addProperty("FBackGroundImage", "");
        vo.addProperty("FYfBal", money(num(a, "FYfBal")));
        vo.addProperty("FCouponBal", money(couponSum(s, p)));
        vo.addProperty("FJfBal", plain(num(a, "FJfBal")));
        vo.addProperty("FJdBal", plain(num(a, "FJdBal")));
        JsonArray orders = mine(s, "orders", p);
        vo.addProperty("FOrderCountDzf", filter(orders, o -> "待付款".equals(str(o, "status"))).size());
        vo.addProperty("FOrderCountDsl", filter(orders, o -> "待受理".equals(str(o, "status")) || "已发货".equals(str(o, "status"))).size());
        // A completed order awaits evaluation while assess is absent or JSON null.
        vo.addProperty("FOrderCountEval", filter(orders, o -> "已完成".equals(str(o, "status")) && (!o.has("assess") || o.get("assess").isJsonNull())).size());
        // 2323 marks a payment bill. Only bills that no list has answered yet (seen 0) are
        // counted.
        vo.addProperty("FJhCount", filter(bills, b -> num(b, "FTrantype") != 2323 && num(b, "seen") == 0).size());
        vo.addProperty("FFkCount", filter(bills, b -> num(b, "FTrantype") == 2323 && num(b, "seen") == 0).size());
        vo.addProperty("FShowMyFinance", 1);
        // The recharge entry shows only when the supplier has the same recharge setting that
        // recharge() requires.
        vo.addProperty("FShowCz", s.find("rechargeSets", "supplierId", arg(p, "_ydhid")) == null ? 0 : 1);
        vo.addProperty("FShowMyGroup", (int) num(a, "FShowMyGroup"));
        vo.addProperty("FPhone", str(supplier(s, arg(p, "_ydhid")), "FPhone"));
        return vo;
    }

    /* ---------- 优惠券、积分、金豆 ---------- */

    static double couponSum(BackendServer s, Map<String, String> p) {
        double sum = 0;
        // Only unused coupons add to the sum.
        for (JsonElement e : filter(mine(s, "coupons", p), c -> couponState(c) == 1)) sum += num(e.getAsJsonObject(), "FValue");
        return sum;
    }

    /** 1 unused, 2 expired, 3 used. */
    static int couponState(JsonObject c) {
        // Used takes precedence over expiry, so a used coupon past its date still counts as used.
        if (num(c, "used") == 1) return 3;
        // ISO dates compare as strings. A coupon stays usable through its FLimitDate day and
        // expires the day after.
        return str(c, "FLimitDate").compareTo(LocalDate.now().toString()) < 0 ? 2 : 1;
    }

    static Object coupons(BackendServer s, Map<String, String> p) {
        me(s, p);
        // _gettype takes the states as couponState numbers them; any other number lists no coupon.
        int type = Integer.parseInt(arg(p, "_gettype"));
        JsonArray all = mine(s, "coupons", p);
        JsonArray data = new JsonArray();
        for (JsonElement e : filter(all, c -> couponState(c) == type)) {
            JsonObject c = e.getAsJsonObject();
            JsonObject vo = new JsonObject();
            vo.addProperty("FOwner", str(c, "FOwner"));
            vo.addProperty("FValue", plain(num(c, "FValue")));
            vo.addProperty("FCouponText", str(c, "FCouponText"));
            vo.addProperty("FLimitDate", "有效期至" + str(c, "FLimitDate"));
            vo.addProperty("FQty", 1);
            vo.addProperty("FInUse", type == 1 ? 1 : 0);
            vo.addProperty("FCheck", type == 1 ? 1 : 0);
            data.add(vo);
        }
        JsonObject vo = new JsonObject();
        vo.addProperty("FTotal", type == 1 ? "可用优惠券合计：¥" + money(couponSum(s, p)) : "共" + data.size() + "张");
        vo.addProperty("FInUseCount", String.valueOf(filter(all, c -> couponState(c) == 1).size()));
        vo.addProperty("FOvertimeCount", String.valueOf(filter(all, c -> couponState(c) == 2).size()));
        vo.addProperty("FUsedCount", String.valueOf(filter(all, c -> couponState(c) == 3).size()));
        vo.add("FData", data);
        return vo;
    }

    /** _type 1 points (FJfBal), 2 gold (FJdBal): their records, newest first, with the totals. */
    static Object points(BackendServer s, Map<String, String> p) {
        JsonObject a = me(s, p);
        String type = arg(p, "_type");
        JsonArray rows = filter(mine(s, "pointRecords", p), r -> type.equals(str(r, "type")));
        double in = 0, out = 0;
        for (JsonElement e : rows) {
            double v = num(e.getAsJsonObject(), "FValue");
            // Positive records add to FInVal and negative ones to FOutVal as a positive amount:
            // +20, -5 and -3 give 20 in and 8 out.
            if (v > 0) in += v;
            else out -= v;
        }
        JsonObject vo = new JsonObject();
        vo.addProperty("FInVal", plain(in));
        vo.addProperty("FOutVal", plain(out));
        // Read from the account, not summed from the records.
        vo.addProperty("FEndVal", plain(num(a, "1".equals(type) ? "FJfBal" : "FJdBal")));
        vo.add("FData", page(rows, p));
        return vo;
    }

    /** For other parts (e.g. points used by an order): changes points (type 1) or gold (2) and records it. */
    static void addPoints(BackendServer s, JsonObject account, int type, double delta, String memo, String source) {
        String field = type == 1 ? "FJfBal" : "FJdBal";
        double end = num(account, field) + delta;
        // Checked before anything is written, so a refused deduction leaves the balance and the
        // records unchanged. For example, 30 points with a delta of -50 give -20 and are refused.
        if (end < 0) throw new Refusal(type == 1 ? "积分不足" : "金豆不足");
        account.addProperty(field, end);
        JsonObject r = new JsonObject();
        r.addProperty("supplierId", str(account, "supplierId"));
        r.addProperty("orgaid", str(account, "orgaid"));
        r.addProperty("type", type);
        r.addProperty("FType", delta >= 0 ? "收入" : "支出");
        // Stored as a signed string ("+20", "-5"); num() still parses the leading plus.
        r.addProperty("FValue", (delta >= 0 ? "+" : "") + plain(delta));
        r.addProperty("FDate", now("yyyy-MM-dd"));
        r.addProperty("FMemo", memo);
        r.addProperty("FSource", source);
        r.addProperty("FEndVal", plain(end));
        s.table("pointRecords").add(r);
    }

    /* ---------- 消息 ---------- */

    /** One row a type: its newest message and how many are unread. */
    static Object msgTypes(BackendServer s, Map<String, String> p) {
        me(s, p);
        JsonArray out = new JsonArray();
        for (int t = 1; t < MSG_TYPES.length; t++) {
            int type = t;
            JsonArray msgs = filter(mine(s, "messages", p), m -> num(m, "FTypeID") == type);
            // A type without messages gets no row.
            if (msgs.size() == 0) continue;
            JsonObject last = msgs.get(0).getAsJsonObject();
            // Newest by FDate compared as a string; when dates are equal, the first one found is
            // kept.
            for (JsonElement e : msgs) if (str(e.getAsJsonObject(), "FDate").compareTo(str(last, "FDate")) > 0) last = e.getAsJsonObject();
            JsonObject vo = new JsonObject();
            vo.addProperty("FTypeID", type);
            vo.addProperty("FTitle", MSG_TYPES[type]);
            vo.addProperty("FText", str(last, "FTitle"));
            vo.addProperty("FDate", str(last, "FDate"));
            // Unread means read is absent or 0.
            vo.addProperty("FNewCount", filter(msgs, m -> num(m, "read") == 0).size());
            out.add(vo);
        }
        return out;
    }

    /** The messages of _typeid, newest first, a page at a time; the ones answered are read. */
    static Object msgDetails(BackendServer s, Map<String, String> p) {
        me(s, p);
        JsonArray out = new JsonArray();
        for (JsonElement e : page(filter(mine(s, "messages", p), m -> str(m, "FTypeID").equals(arg(p, "_typeid"))), p)) {
            JsonObject m = e.getAsJsonObject();
            // Marks the stored record, so only messages on the answered page become read.
            m.addProperty("read", 1);
            JsonObject vo = BackendServer.without(m, "supplierId", "orgaid", "msgId", "read", "FTypeID");
            vo.add("typeId", m.get("FTypeID"));
            out.add(vo);
        }
        return out;
    }

    /* ---------- 充值 ---------- */

    static JsonObject rechargeSet(BackendServer s, String supplierId) {
        JsonObject set = s.find("rechargeSets", "supplierId", supplierId);
        if (set == null) throw new Refusal("未开通在线充值");
        return set;
    }

    static Object rechargeSet(BackendServer s, Map<String, String> p) {
        JsonObject vo = BackendServer.without(rechargeSet(s, arg(p, "_ydhid")), "supplierId");
        vo.addProperty("FBal", money(num(me(s, p), "FYfBal")));
        return vo;
    }

    /**
     * Keeps an unpaid recharge of _czamount (credited, bonus included) of which _zsamount is the bonus the rules give;
     * answers its id for the payment. Only a completed payment would add it to the balance.
     */
    static Object recharge(BackendServer s, Map<String, String> p) {
        me(s, p);
        JsonObject set = rechargeSet(s, arg(p, "_ydhid"));
        // _czamount is the whole credit including the bonus; what the user pays is the difference.
        BigDecimal sum = new BigDecimal(arg(p, "_czamount").isEmpty() ? "0" : arg(p, "_czamount"));
        BigDecimal bonus = new BigDecimal(arg(p, "_zsamount").isEmpty() ? "0" : arg(p, "_zsamount"));
        BigDecimal pay = sum.subtract(bonus);
        if (pay.signum() <= 0) throw new Refusal("请输入充值金额");
        if (pay.compareTo(new BigDecimal(str(set, "FMinValue"))) < 0) throw new Refusal("最小充值金额" + str(set, "FMinValue") + "元");
        // FMaxValue "0" means there is no upper limit. The limits apply to the paid part, not to
        // the credit.
        if (!"0".equals(str(set, "FMaxValue")) && pay.compareTo(new BigDecimal(str(set, "FMaxValue"))) > 0)
            throw new Refusal("最大充值金额" + str(set, "FMaxValue") + "元");
        // With an FFixedValue of 50, 250 is accepted and 260 refused.
        if (pay.remainder(new BigDecimal(str(set, "FFixedValue"))).signum() != 0) throw new Refusal("充值金额须为" + str(set, "FFixedValue") + "的倍数");
        BigDecimal due = BigDecimal.ZERO;
        for (JsonElement e : set.getAsJsonArray("FFreeCzRate")) {
            JsonObject r = e.getAsJsonObject();
            // Rate rows cover [FValue1, FValue2), and a later matching row overrides an earlier
            // one. The bonus is cut to whole yuan: 250 at 0.05 gives 12.5, so 12.
            if (pay.compareTo(new BigDecimal(str(r, "FValue1"))) >= 0 && pay.compareTo(new BigDecimal(str(r, "FValue2"))) < 0)
                due = new BigDecimal(pay.multiply(new BigDecimal(str(r, "FValue3"))).intValue());
        }
        for (JsonElement e : set.getAsJsonArray("FAmountList")) {
            JsonObject r = e.getAsJsonObject();
            BigDecimal rowBonus = new BigDecimal(str(r, "FZsAmount"));
            // An exact amount in FAmountList wins over any rate: a row with FSumAmount 550 and
            // FZsAmount 50 makes a payment of 500 earn 50.
            if (new BigDecimal(str(r, "FSumAmount")).subtract(rowBonus).compareTo(pay) == 0) due = rowBonus;
        }
        // compareTo ignores scale, so "12.00" matches 12. Paying 250 with a bonus of 12 needs
        // _czamount 262 and _zsamount 12.
        if (bonus.compareTo(due) != 0) throw new Refusal("赠送金额有误，应赠送" + due + "元");
        JsonObject r = new JsonObject();
        r.addProperty("supplierId", arg(p, "_ydhid"));
        r.addProperty("orgaid", arg(p, "_orgaid"));
        r.addProperty("FBillID", nextId(s, "recharges", "FBillID"));
        // 0 marks the recharge unpaid, and rechargeHistory lists only values above 0.
        r.addProperty("FPayID", 0);
        r.addProperty("FCreateTime", now("yyyy-MM-dd HH:mm"));
        r.addProperty("FCzAmount", money(pay.doubleValue()));
        r.addProperty("FZsAmount", money(bonus.doubleValue()));
        r.addProperty("FSumAmount", money(sum.doubleValue()));
        s.table("recharges").add(r);
        return str(r, "FBillID");
    }

    /** The paid recharges (FPayID 1 WeChat, 2 Alipay, 3 UnionPay), newest first. */
    static Object rechargeHistory(BackendServer s, Map<String, String> p) {
        me(s, p);
        JsonArray out = new JsonArray();
        JsonArray paid = filter(mine(s, "recharges", p), r -> num(r, "FPayID") > 0);
        for (int i = paid.size() - 1; i >= 0; i--) out.add(BackendServer.without(paid.get(i).getAsJsonObject(), "supplierId", "orgaid"));
        return out;
    }

    /** The UnionPay card holders: FValue1 the id, FValue2 the name. */
    static Object cards(BackendServer s, Map<String, String> p) {
        me(s, p);
        JsonArray out = new JsonArray();
        for (JsonElement e : mine(s, "cards", p)) {
            JsonObject vo = new JsonObject();
            vo.addProperty("FValue1", str(e.getAsJsonObject(), "FCardID"));
            vo.addProperty("FValue2", str(e.getAsJsonObject(), "FOwner"));
            out.add(vo);
        }
        return out;
    }

    static JsonObject card(BackendServer s, Map<String, String> p) {
        for (JsonElement e : mine(s, "cards", p)) if (str(e.getAsJsonObject(), "FOwner").equals(arg(p, "_owner"))) return e.getAsJsonObject();
        return null;
    }

    static Object addCard(BackendServer s, Map<String, String> p) {
        me(s, p);
        if (arg(p, "_owner").isEmpty()) throw new Refusal("请输入持卡人");
        // Card holders are matched by name, so refusing duplicates keeps card() unambiguous for
        // delCard.
        if (card(s, p) != null) throw new Refusal("持卡人已存在");
        JsonObject c = new JsonObject();
        c.addProperty("supplierId", arg(p, "_ydhid"));
        c.addProperty("orgaid", arg(p, "_orgaid"));
        c.addProperty("FCardID", nextId(s, "cards", "FCardID"));
        c.addProperty("FOwner", arg(p, "_owner"));
        s.table("cards").add(c);
        return null;
    }

    static Object delCard(BackendServer s, Map<String, String> p) {
        me(s, p);
        JsonObject c = card(s, p);
        if (c == null) throw new Refusal("持卡人不存在");
        s.table("cards").remove(c);
        return null;
    }

    /* ---------- 账单 ---------- */

    /** The user's bills between _fromdate and _todate (default: from the first bill to today), in date order. */
    static JsonArray billsIn(BackendServer s, Map<String, String> p, String[] range) {
        JsonArray mine = mine(s, "bills", p);
        // With no bills, or none dated before today, the default start is today.
        String first = LocalDate.now().toString();
        for (JsonElement e : mine) if (str(e.getAsJsonObject(), "FDate").compareTo(first) < 0) first = str(e.getAsJsonObject(), "FDate");
        range[0] = arg(p, "_fromdate").isEmpty() ? first : arg(p, "_fromdate");
        range[1] = arg(p, "_todate").isEmpty() ? LocalDate.now().toString() : arg(p, "_todate");
        // Dates compare as ISO strings, so both ends must be yyyy-MM-dd. Both ends are inclusive.
        if (range[0].compareTo(range[1]) > 0) throw new Refusal("开始日期不能晚于结束日期");
        return byDate(filter(mine, b -> str(b, "FDate").compareTo(range[0]) >= 0 && str(b, "FDate").compareTo(range[1]) <= 0));
    }

    static JsonArray byDate(JsonArray rows) {
        // asList is backed by the array, so this sorts rows itself. List.sort is stable, so bills
        // of one date keep their table order.
        rows.asList().sort((x, y) -> str(x.getAsJsonObject(), "FDate").compareTo(str(y.getAsJsonObject(), "FDate")));
        return rows;
    }

    /**
     * range is filled by billsIn: [0] is the start and [1] the end.
     */
    static void dates(JsonObject vo, String[] range) {
        vo.addProperty("FEditDate", 1);
        vo.addProperty("FFromDate", range[0]);
        vo.addProperty("FToDate", range[1]);
    }

    /** 对账单: purchases, returns and payments of the period, with the debt at its end. */
    static Object statement(BackendServer s, Map<String, String> p) {
        me(s, p);
        String[] range = new String[2];
        JsonArray rows = billsIn(s, p, range);
        double jh = 0, fk = 0, odd = 0, debt = 0;
        JsonArray data = new JsonArray();
        for (JsonElement e : rows) {
            JsonObject b = e.getAsJsonObject();
            // Returns and other non-payment types all add to jh, as FMemo says.
            if (num(b, "FTrantype") == 2323) fk += num(b, "FAmount");
            else jh += num(b, "FAmount");
            odd += num(b, "FOddMent");
            JsonObject vo = new JsonObject();
            for (String f : new String[]{"FTrantype", "FBillID", "FBillNo", "FType", "FDate", "FRemark"}) vo.add(f, b.get(f));
            vo.addProperty("FAmount", money(num(b, "FAmount")));
            vo.addProperty("FOddMent", num(b, "FOddMent") == 0 ? "" : "抹零" + money(num(b, "FOddMent")));
            vo.addProperty("FLinkMxb", b.getAsJsonArray("items").size() > 0 ? 1 : 0);
            data.add(vo);
        }
        // The debt takes every bill up to the end date, not just those in the period.
        for (JsonElement e : mine(s, "bills", p))
            if (str(e.getAsJsonObject(), "FDate").compareTo(range[1]) <= 0) debt += num(e.getAsJsonObject(), "FUnCpl");
        JsonObject vo = new JsonObject();
        vo.addProperty("FQkEndDate", "截至" + range[1] + "欠款：¥" + money(debt));
        vo.addProperty("FMemo", "进货含退货，实付为付款单合计");
        // Counts only Team.SALE bills, while FSumJh sums every non-payment bill.
        vo.addProperty("FJhCount", String.valueOf(filter(rows, b -> num(b, "FTrantype") == Team.SALE).size()));
        vo.addProperty("FFkCount", String.valueOf(filter(rows, b -> num(b, "FTrantype") == 2323).size()));
        vo.addProperty("FSumJh", money(jh));
        vo.addProperty("FSumFk", money(fk));
        vo.addProperty("FSumOddMent", money(odd));
        dates(vo, range);
        vo.add("FData", data);
        return vo;
    }

    static JsonObject bill(BackendServer s, Map<String, String> p, String tranType, String billId) {
        for (JsonElement e : mine(s, "bills", p)) {
            JsonObject b = e.getAsJsonObject();
            if (str(b, "FTrantype").equals(tranType) && str(b, "FBillID").equals(billId)) return b;
        }
        throw new Refusal("单据不存在");
    }

    static Object billDetail(BackendServer s, Map<String, String> p) {
        JsonObject b;
        try {
            b = bill(s, p, arg(p, "_trantype"), arg(p, "_billid"));
        } catch (Refusal r) {
            JsonObject team = Team.memberBill(s, p);
            if (team == null) throw r;
            return team;
        }
        JsonObject vo = new JsonObject();
        for (String f : new String[]{"FBillNo", "FType", "FDate", "FRemark"}) vo.add(f, b.get(f));
        vo.addProperty("FAmount", money(num(b, "FAmount")));
        JsonArray data = new JsonArray();
        for (JsonElement e : b.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject();
            JsonObject goods = s.find("goods", "FName", str(it, "FName"));
            JsonObject row = new JsonObject();
            row.addProperty("FName", str(it, "FName"));
            row.addProperty("FImageUrl", goods == null ? "" : abs(s, str(goods, "FImageUrl")));
            row.addProperty("FQty", plain(num(it, "FQty")) + str(it, "FUnit"));
            row.addProperty("FPrice", money(num(it, "FPrice")));
            // The row amount is recomputed from quantity and price, not copied from the bill.
            row.addProperty("FAmount", money(num(it, "FQty") * num(it, "FPrice")));
            data.add(row);
        }
        vo.add("FData", data);
        return vo;
    }

    /** The rows answered to a list are no longer new. */
    static JsonObject seen(JsonObject b) {
        JsonObject vo = new JsonObject();
        // FNew reports the state before this answer. The bill is then marked, so the next list
        // shows 0 and mePage's counts drop.
        vo.addProperty("FNew", num(b, "seen") == 0 ? 1 : 0);
        b.addProperty("seen", 1);
        for (String f : new String[]{"FTrantype", "FBillNo", "FType", "FDate"}) vo.add(f, b.get(f));
        vo.add("FInterID", b.get("FBillID"));
        vo.addProperty("FAmount", money(num(b, "FAmount")));
        vo.addProperty("FLinkMxb", b.getAsJsonArray("items").size() > 0 ? 1 : 0);
        return vo;
    }

    /** 进货记录: _gettype 0 all, 1 purchases, 2 returns, 3 others; _searchvalue finds a bill number or goods name. */
    static Object goodsRecord(BackendServer s, Map<String, String> p) {
        me(s, p);
        int type = Integer.parseInt(arg(p, "_gettype"));
        String key = arg(p, "_searchvalue");
        String[] range = new String[2];
        JsonArray rows = filter(billsIn(s, p, range), b -> {
            int t = (int) num(b, "FTrantype");
            // Payments never appear. _gettype 1 keeps only sales, 2 only type 2224, 3 the types
            // that are neither, and 0 every non-payment bill.
            if (t == 2323 || type == 1 && t != Team.SALE || type == 2 && t != 2224 || type == 3 && (t == Team.SALE || t == 2224)) return false;
            // The key matches the bill number or any item name; an empty key keeps every bill.
            boolean found = key.isEmpty() || str(b, "FBillNo").contains(key);
            for (JsonElement it : b.getAsJsonArray("items")) found |= str(it.getAsJsonObject(), "FName").contains(key);
            return found;
        });
        // The totals cover every matching bill, not only the page answered.
        double amount = 0, qty = 0, aux = 0;
        for (JsonElement e : rows) {
            amount += num(e.getAsJsonObject(), "FAmount");
            for (JsonElement it : e.getAsJsonObject().getAsJsonArray("items")) {
                // Counted in base units: 3 boxes with an FExchange of 12 count 36 here and 3 in
                // the auxiliary total.
                qty += num(it.getAsJsonObject(), "FQty") * num(it.getAsJsonObject(), "FExchange");
                aux += num(it.getAsJsonObject(), "FQty");
            }
        }
        JsonArray data = new JsonArray();
        for (JsonElement e : page(rows, p)) {
            JsonObject b = e.getAsJsonObject();
            double q = 0, a = 0;
            for (JsonElement it : b.getAsJsonArray("items")) {
                q += num(it.getAsJsonObject(), "FQty") * num(it.getAsJsonObject(), "FExchange");
                a += num(it.getAsJsonObject(), "FQty");
            }
            // Only the bills on this page are marked seen.
            JsonObject vo = seen(b);
            vo.addProperty("FQty", plain(q));
            vo.addProperty("FAuxQty", plain(a));
            vo.addProperty("FJf", str(b, "FJf"));
            vo.addProperty("FJd", str(b, "FJd"));
            data.add(vo);
        }
        JsonObject vo = new JsonObject();
        vo.addProperty("FMemo", "数量按基本单位，辅量按订货单位");
        vo.addProperty("FCount", String.valueOf(rows.size()));
        vo.addProperty("FSumAmount", money(amount));
        vo.addProperty("FSumQty", plain(qty));
        vo.addProperty("FSumAuxQty", plain(aux));
        dates(vo, range);
        vo.add("FData", data);
        return vo;
    }

    /** 付款记录: the payments of the period, newest first. */
    static Object payRecord(BackendServer s, Map<String, String> p) {
        me(s, p);
        String[] range = new String[2];
        JsonArray rows = filter(billsIn(s, p, range), b -> num(b, "FTrantype") == 2323);
        double amount = 0, odd = 0;
        for (JsonElement e : rows) {
            // The odd amounts are summed apart from FAmount.
            amount += num(e.getAsJsonObject(), "FAmount");
            odd += num(e.getAsJsonObject(), "FOddMent");
        }
        JsonArray data = new JsonArray();
        for (JsonElement e : page(rows, p)) {
            JsonObject vo = seen(e.getAsJsonObject());
            vo.addProperty("FOddMent", money(num(e.getAsJsonObject(), "FOddMent")));
            vo.addProperty("FAcctDesc", str(e.getAsJsonObject(), "FAcctDesc"));
            data.add(vo);
        }
        JsonObject vo = new JsonObject();
        vo.addProperty("FMemo", "实付金额不含抹零");
        vo.addProperty("FCount", String.valueOf(rows.size()));
        vo.addProperty("FSumAmount", money(amount));
        vo.addProperty("FSumOddMent", money(odd));
        dates(vo, range);
        vo.add("FData", data);
        return vo;
    }

    /**
     * 应付明细: the bills not yet settled, oldest first. Those of a payment still waiting (_paymentbillid) come
     * selected, and all of them when an order needs them repaid first (_orderamount above 0).
     */
    static Object unsettled(BackendServer s, Map<String, String> p) {
        JsonObject a = me(s, p);
        JsonArray waiting = new JsonArray();
        for (JsonElement e : mine(s, "settlePays", p))
            if (str(e.getAsJsonObject(), "FBillID").equals(arg(p, "_paymentbillid")) && num(e.getAsJsonObject(), "paid") == 0)
                for (JsonElement c : e.getAsJsonObject().getAsJsonArray("bills")) waiting.add(str(c.getAsJsonObject(), "FInterID"));
        // Any _orderamount above 0 selects every unsettled bill.
        boolean all = !arg(p, "_orderamount").isEmpty() && new BigDecimal(arg(p, "_orderamount")).signum() > 0;
        // Negative unsettled amounts are listed too, and they lower the sum.
        JsonArray rows = filter(byDate(mine(s, "bills", p)), b -> num(b, "FUnCpl") != 0);
        double sum = 0;
        JsonArray data = new JsonArray();
        for (JsonElement e : rows) {
            JsonObject b = e.getAsJsonObject();
            sum += num(b, "FUnCpl");
            JsonObject vo = new JsonObject();
            for (String f : new String[]{"FTrantype", "FBillNo", "FType", "FDate", "FRemark"}) vo.add(f, b.get(f));
            vo.add("FInterID", b.get("FBillID"));
            vo.addProperty("FAmount", money(num(b, "FAmount")));
            vo.addProperty("FAmountUnCpl", "未结：" + money(num(b, "FUnCpl")));
            vo.addProperty("FAmountUnCplV", money(num(b, "FUnCpl")));
            // Both sides are compared as strings, so a numeric FBillID matches an FInterID sent as
            // text.
            vo.addProperty("FSelected", all || waiting.contains(new JsonPrimitive(str(b, "FBillID"))) ? 1 : 0);
            data.add(vo);
        }
        JsonObject vo = new JsonObject();
        vo.addProperty("FRemark", "勾选要结算的单据后去支付");
        vo.addProperty("FCount", String.valueOf(rows.size()));
        vo.addProperty("FFkAmount", money(num(a, "FYfBal")));
        // Balance minus the unsettled sum; negative when the bills exceed the balance.
        vo.addProperty("FBal", money(num(a, "FYfBal") - sum));
        vo.addProperty("FJhAmount", money(sum));
        vo.addProperty("FShowBal", 1);
        vo.addProperty("FUsePayMent", "1".equals(str(supplier(s, arg(p, "_ydhid")).getAsJsonObject("params"), "ydhUseSaleBillPayMent")) ? 1 : 0);
        vo.add("FData", data);
        return vo;
    }

    /**
     * Keeps a payment waiting for the chosen bills (_data [{FTrantype, FInterID, FAmount}], each its unsettled amount)
     * and answers its id; the bills stay unsettled until a payment completes.
     */
    static Object settle(BackendServer s, Map<String, String> p) {
        me(s, p);
        if (!"1".equals(str(supplier(s, arg(p, "_ydhid")).getAsJsonObject("params"), "ydhUseSaleBillPayMent"))) throw new Refusal("未开通支付");
        JsonArray chosen = JsonParser.parseString(arg(p, "_data").isEmpty() ? "[]" : arg(p, "_data")).getAsJsonArray();
        if (chosen.size() == 0) throw new Refusal("请选择要结算的单据");
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : chosen) {
            JsonObject c = e.getAsJsonObject();
            JsonObject b = bill(s, p, str(c, "FTrantype"), str(c, "FInterID"));
            // Each amount must equal the bill's current unsettled amount to the cent: "12.30"
            // matches 12.3, but 12.31 is refused. Every check runs before the payment is stored,
            // so a refusal keeps nothing.
            if (new BigDecimal(str(c, "FAmount")).compareTo(new BigDecimal(money(num(b, "FUnCpl")))) != 0 || num(b, "FUnCpl") == 0)
                throw new Refusal("单据" + str(b, "FBillNo") + "的未结金额已变化，请刷新");
            total = total.add(new BigDecimal(str(c, "FAmount")));
        }
        // Credits can bring the total to 0 or below, and such a total is refused.
        if (total.signum() <= 0) throw new Refusal("支付金额须大于0");
        JsonObject pay = new JsonObject();
        pay.addProperty("supplierId", arg(p, "_ydhid"));
        pay.addProperty("orgaid", arg(p, "_orgaid"));
        pay.addProperty("FBillID", nextId(s, "settlePays", "FBillID"));
        pay.addProperty("FAmount", money(total.doubleValue()));
        pay.addProperty("FDate", now("yyyy-MM-dd"));
        // The bills' FUnCpl is not changed here.
        pay.addProperty("paid", 0);
        // The entries are kept as sent; unsettled() reads their FInterID to preselect them.
        pay.add("bills", chosen);
        s.table("settlePays").add(pay);
        return str(pay, "FBillID");
    }

    /** 文档: the files of folder _parentid, or every one whose name holds _searchvalue. */
    static Object docs(BackendServer s, Map<String, String> p) {
        me(s, p);
        String key = arg(p, "_searchvalue");
        JsonArray out = new JsonArray();
        for (JsonElement e : s.where("docs", "supplierId", arg(p, "_ydhid"))) {
            JsonObject d = e.getAsJsonObject();
            // Without a key, only folder _parentid is listed. With a key, folders are ignored and
            // every name is searched.
            if (key.isEmpty() ? !str(d, "FParentID").equals(arg(p, "_parentid")) : !str(d, "FName").contains(key)) continue;
            JsonObject vo = BackendServer.without(d, "supplierId", "FParentID", "text");
            int size = str(d, "text").getBytes(StandardCharsets.UTF_8).length;
            // Size of the UTF-8 text, with KB rounded down: 1023 bytes give "1023B" and 1536 give
            // "1KB".
            vo.addProperty("FSize", size < 1024 ? size + "B" : size / 1024 + "KB");
            vo.addProperty("FPath", abs(s, str(d, "FPath")));
            out.add(vo);
        }
        return out;
    }

    static Object docFile(BackendServer s, Map<String, String> p) {
        // _path is the lower-cased request path, such as "/docs/a.txt". Dropping the slash gives
        // "docs/a.txt", so a stored FPath with upper-case letters is never found.
        JsonObject d = s.find("docs", "FPath", arg(p, "_path").substring(1));
        if (d == null || str(d, "FPath").isEmpty()) throw new Refusal("文件不存在");
        // serve sends a byte array as application/octet-stream.
        return str(d, "text").getBytes(StandardCharsets.UTF_8);
    }

    /* ---------- 收藏、足迹 ---------- */

    static JsonObject goods(BackendServer s, Map<String, String> p, String itemId) {
        // Only goods of the current supplier are found.
        for (JsonElement e : s.where("goods", "supplierId", arg(p, "_ydhid")))
            if (str(e.getAsJsonObject(), "FItemID").equals(itemId)) return e.getAsJsonObject();
        throw new Refusal("商品不存在");
    }

    static JsonObject listed(BackendServer s, String table, Map<String, String> p, String itemId) {
        for (JsonElement e : mine(s, table, p)) if (str(e.getAsJsonObject(), "FItemID").equals(itemId)) return e.getAsJsonObject();
        return null;
    }

    static JsonObject listRow(Map<String, String> p, String itemId) {
        JsonObject c = new JsonObject();
        c.addProperty("supplierId", arg(p, "_ydhid"));
        c.addProperty("orgaid", arg(p, "_orgaid"));
        // Stored as an int, so a non-numeric id throws here. listed() compares string forms, so 7
        // and "7" match.
        c.addProperty("FItemID", Integer.parseInt(itemId));
        return c;
    }

    /** Whether the user keeps the goods among the favourites (for the goods details' FInCollect). */
    static boolean collected(BackendServer s, Map<String, String> p, String itemId) {
        return listed(s, "collects", p, itemId) != null;
    }

    /** The goods details were opened: the goods come first in the history. */
    static void viewed(BackendServer s, Map<String, String> p, String itemId) {
        JsonObject old = listed(s, "history", p, itemId);
        // Removing the old row keeps one row per goods. Adding at the end makes it the first one
        // page() shows.
        if (old != null) s.table("history").remove(old);
        s.table("history").add(listRow(p, itemId));
    }

    /** _del 0 adds the goods to the favourites, 1 takes them out. */
    static Object collect(BackendServer s, Map<String, String> p) {
        me(s, p);
        String itemId = arg(p, "_itemid");
        // An unknown item is refused before either list changes.
        goods(s, p, itemId);
        JsonObject old = listed(s, "collects", p, itemId);
        // Adding a kept item or removing an absent one changes nothing. Any _del other than "1"
        // adds.
        if ("1".equals(arg(p, "_del"))) {
            if (old != null) s.table("collects").remove(old);
        } else if (old == null) s.table("collects").add(listRow(p, itemId));
        return null;
    }

    /** The favourites in the order given, the first shown first. */
    static Object sortCollect(BackendServer s, Map<String, String> p) {
        me(s, p);
        String[] ids = arg(p, "_itemidlist").split(",");
        // Walks the ids from last to first and moves each to the end, so the first id ends up last
        // and page() shows it first. "3,1" leaves the table ending 1, 3 and shows 3 then 1.
        // Unknown ids are skipped, and favourites not in the list are shown after the sorted ones.
        for (int i = ids.length - 1; i >= 0; i--) {
            JsonObject old = listed(s, "collects", p, ids[i]);
            if (old == null) continue;
            s.table("collects").remove(old);
            s.table("collects").add(old);
        }
        return null;
    }

    /** _typeid 1 the history, 2 the favourites: the goods, the last added first, a page at a time. */
    static Object goodsList(BackendServer s, Map<String, String> p) {
        me(s, p);
        JsonArray out = new JsonArray();
        // _typeid "1" is the history; any other value lists the favourites.
        for (JsonElement e : page(mine(s, "1".equals(arg(p, "_typeid")) ? "history" : "collects", p), p))
            out.add(Shop.goodsVo(s, p, goods(s, p, str(e.getAsJsonObject(), "FItemID"))));
        return out;
    }

    /* ---------- 设置 ---------- */

    /** FValue1 the portrait, FValue2 "1" when prices show. */
    static Object mySet(BackendServer s, Map<String, String> p) {
        JsonObject a = me(s, p);
        JsonObject vo = new JsonObject();
        vo.addProperty("FValue1", abs(s, str(a, "portrait")));
        // Inverted: an FHidePrice of 1 answers "0".
        vo.addProperty("FValue2", num(a, "FHidePrice") == 1 ? "0" : "1");
        return vo;
    }

    /** _type 1: show prices ("1") or hide them ("0"); 2: the portrait, an uploaded image. */
    static Object setMySet(BackendServer s, Map<String, String> p) {
        JsonObject a = me(s, p);
        String value = arg(p, "_value");
        // Only "1" shows prices; any other value hides them.
        if ("1".equals(arg(p, "_type"))) a.addProperty("FHidePrice", "1".equals(value) ? 0 : 1);
        else if ("2".equals(arg(p, "_type"))) {
            // The portrait must name an image already in uploads.
            if (s.find("uploads", "name", value) == null) throw new Refusal("图片未上传");
            a.addProperty("portrait", value);
        } else throw new Refusal("未知的设置");
        return null;
    }

    static Object checkPsw(BackendServer s, Map<String, String> p) {
        JsonObject a = me(s, p);
        // _pwd can come only from a form body, because serve drops it from the query.
        if (arg(p, "_pwd").isEmpty()) throw new Refusal("请输入密码");
        if (!arg(p, "_pwd").equals(str(a, "password"))) throw new Refusal("密码错误");
        return null;
    }

    /** Deletes the user's account and what the machines remember of it. */
    static Object delRegister(BackendServer s, Map<String, String> p) {
        JsonObject a = me(s, p);
        s.table("accounts").remove(a);
        for (JsonElement e : s.where("machineSuppliers", "supplierId", str(a, "supplierId"))) {
            JsonObject m = e.getAsJsonObject();
            // Machines remembering no name are skipped. A machine is cleared when it remembers the
            // account's user name or its phone.
            if (!str(m, "FUserName").isEmpty() && (str(m, "FUserName").equals(str(a, "userName")) || str(m, "FUserName").equals(str(a, "phone")))) {
                m.addProperty("FUserName", "");
                m.addProperty("FPassword", "");
                m.addProperty("FRemainPwd", 0);
            }
        }
        // The message reaches the client as msg, with data null.
        return new Answer(null, "账号已注销");
    }

    /** 分享给朋友: where the supplier's app is downloaded. */
    static Object shareMe(BackendServer s, Map<String, String> p) {
        me(s, p);
        JsonObject sup = supplier(s, arg(p, "_ydhid"));
        JsonObject vo = new JsonObject();
        // Built from the server's own address, so the link leads to this server's /app/download
        // route.
        vo.addProperty("FUrl", s.url() + "/app/download?_ydhid=" + str(sup, "supplierId"));
        vo.addProperty("FText", "扫码下载App，在「" + str(sup, "FName") + "」订货");
        return vo;
    }
}
