// Backend stand-in, team part: the shop's team (its recruits and theirs), their orders and what the shop earns,
// bank cards and withdrawals; promotions; rich-text pages, the flash sale and videos (ApiOld); coupons a push hands out.
package backend;

import static backend.Launch.abs;
import static backend.Launch.arg;
import static backend.Launch.mine;
import static backend.Launch.str;
import static backend.Shop.intArg;

import backend.BackendServer.Answer;
import backend.BackendServer.Refusal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

class Team {
    static final int PAGE = 10;
    /** The bill type of a sales order. */
    static final int SALE = 2222;

    static void register(BackendServer s) {
        // 我的分销
        s.route("/ydhdistribute/mydistribute", p -> myDistribute(s, p));
        s.route("/ydhdistribute/getbanklist", p -> mine(s, "bankCards", p));
        s.route("/ydhdistribute/handlebank", p -> handleBank(s, p));
        s.route("/ydhdistribute/delbank", p -> delBank(s, p));
        s.route("/ydhdistribute/askforgetcash", p -> askForCash(s, p));
        s.route("/ydhdistribute/handlegetcash", p -> getCash(s, p));
        s.route("/ydhdistribute/getcashhistory", p -> cashHistory(s, p));
        s.route("/ydhdistribute/mychildpersons", p -> persons(s, p, false));
        s.route("/ydhdistribute/mygrouppersons", p -> persons(s, p, true));
        s.route("/ydhdistribute/mygrouplist", p -> groupList(s, p));
        s.route("/ydhdistribute/mychildbuydetail", p -> buyDetail(s, p));
        s.route("/ydhdistribute/mychildbuytotal", p -> buyTotal(s, p));
        s.route("/ydhdistribute/mychildbuymonthtotal", p -> monthTotal(s, p));
        s.route("/ydhdistribute/mychildorderdsh", p -> unDone(s, p, 1));
        s.route("/ydhdistribute/mygrouporderdsh", p -> unDone(s, p, 2));
        s.route("/ydhdistribute/billdetail", p -> billDetail(s, p));
        // 团队管理
        s.route("/ydhaboutme/myteam", p -> myTeam(s, p));
        s.route("/ydhaboutme/myteamperson", p -> teamPersons(s, p));
        s.route("/ydhaboutme/myteambuylist", p -> teamBuyList(s, p));
        s.route("/ydhaboutme/myteamnewjoin", p -> newJoin(s, p));
        s.route("/ydhaboutme/myteamorderlist", p -> teamOrders(s, p));
        s.route("/ydhaboutme/myteamordermx", p -> teamOrderDetails(s, p));
        s.route("/ydhaboutme/myteamscore", p -> teamScore(s, p));
        s.route("/ydhaboutme/setreadok", p -> setRead(s, p));
        s.route("/ydhaboutme/getmycertificate", p -> certificate(s, p));
        s.route("/xcxshared/sharedteam", p -> shareImg(s, p));
        // 促销
        s.route("/ydhcxpage/getcxlist", p -> policies(s, p));
        s.route("/ydhcxpage/getcxgroup", p -> promotionHead(s, p));
        s.route("/ydhcxpage/sdyhgoods", p -> pageGoods(s, p, items(promotion(s, p, "_cxbillid"), "goods")));
        s.route("/ydhcxpage/dazenggoods", p -> buyGifts(s, p));
        s.route("/ydhcxpage/fullreducegoods", p -> multiGoods(s, p));
        s.route("/ydhcxpage/showonekeybuy", p -> (int) num(promotion(s, p, "_interid"), "oneKey"));
        s.route("/ydhcxpage/fullreducegetqty", p -> multiQty(s, p));
        s.route("/ydhcxpage/fullreducesetqty", p -> multiBuy(s, p));
        s.route("/ydhcxpage/fullbillreducegoods", p -> pageGoods(s, p, gifts(promotion(s, p, "_interid"))));
        s.route("/ydhcxpage/fullbillreduceamount", p -> wholeReduce(s, p));
        s.route("/ydhcxpage/fullreducecoupon", p -> items(promotion(s, p, "_interid"), "coupons"));
        // 新人有礼、积分兑换、品牌、新品
        s.route("/ydhcxpage/neworgacoupon", p -> giftPage(s, p));
        s.route("/ydhcxpage/neworgacouponsave", p -> receiveGift(s, p));
        s.route("/ydhcxpage/neworgagoods", p -> pageGoods(s, p, items(newShop(s, p), "goods")));
        s.route("/ydhcxpage/jfexgoodsgetgroup", p -> jfPage(s, p));
        s.route("/ydhcxpage/jfexgoods", p -> jfGoods(s, p));
        s.route("/ydhcxpage/jfexgoodschangeqty", p -> jfChange(s, p));
        s.route("/ydhcxpage/jfexgoodsbillsave", p -> jfSubmit(s, p));
        s.route("/ydhgoodsgroup/getppgroupdata", p -> brandHead(s, p));
        s.route("/ydhhomepage/getnewgoodsgroup", p -> newHead(s, p));
        s.route("/ydhhomepage/getgoodsgroup", p -> newFilter(s, p));
        s.route("/ydhhomepage/getnewgoods", p -> newGoods(s, p));
        // 图文、宣传图、限时抢购、视频（旧接口）、推送的优惠券
        s.route("/ydhhomepage/getrichtextpage", p -> obj("FValue1", str(page(s, p), "FTitle"), "FValue2", str(page(s, p), "FHtml")));
        s.route("/ydhhomepage/getimagelistpage", p -> imagePage(s, p));
        s.route("/ydhcxpage/buyontimelist", p -> flashSessions(s, p));
        s.route("/ydhcxpage/buyontimegoods", p -> flashGoods(s, p));
        s.route("/ydhhomepage/videolist", p -> videos(s, p));
        s.route("/ydhhomepage/couponpush", p -> couponPush(s, p));
        s.route("/ydhhomepage/couponpushsave", p -> couponPushSave(s, p));
    }

    /* ---------- 工具 ---------- */

    static String money(double v) {
        return String.format("%.2f", v);
    }

    static double num(JsonObject o, String field) {
        String v = str(o, field);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    static String sup(Map<String, String> p) {
        return arg(p, "_ydhid");
    }

    static String me(Map<String, String> p) {
        return arg(p, "_orgaid");
    }

    /** A new row of the requesting user's with these fields. */
    static JsonObject mineObj(Map<String, String> p, Object... kv) {
        return with(obj("supplierId", sup(p), "orgaid", me(p)), kv);
    }

    static String img(BackendServer s, JsonObject o) {
        return abs(s, str(o, "FImageUrl"));
    }

    static int page(Map<String, String> p) {
        return arg(p, "_pageno").isEmpty() ? 0 : intArg(p, "_pageno");
    }

    /** The page-th ten of a list (pages count from 0). */
    static JsonArray paged(List<JsonObject> all, int page) {
        JsonArray out = new JsonArray();
        for (int i = page * PAGE; i < Math.min(all.size(), (page + 1) * PAGE); i++) out.add(all.get(i));
        return out;
    }

    static <T extends Comparable<T>> Comparator<JsonObject> desc(Function<JsonObject, T> key) {
        return Comparator.comparing(key).reversed();
    }

    /** The supplier's rows of a table. */
    static List<JsonObject> rows(BackendServer s, String table, Map<String, String> p) {
        return list(s.where(table, "supplierId", sup(p)));
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    /** The first row whose field is the value, or null. */
    static JsonObject first(List<JsonObject> rows, String field, String value) {
        for (JsonObject o : rows) if (str(o, field).equals(value)) return o;
        return null;
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    static JsonObject obj(Object... kv) {
        return with(new JsonObject(), kv);
    }

    /** Adds the fields (name, value, ...) to the object. */
    static JsonObject with(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else o.addProperty((String) kv[i], v == null ? "" : v.toString());
        }
        return o;
    }

    static boolean readBy(JsonObject o, String orgaId) {
        if (!o.has("readBy")) o.add("readBy", new JsonArray());
        for (JsonElement e : o.getAsJsonArray("readBy")) if (e.getAsString().equals(orgaId)) return true;
        return false;
    }

    /* ---------- 团队与收益 ---------- */

    /** The requesting shop's distribution record, refused when it has none. */
    static JsonObject owner(BackendServer s, Map<String, String> p) {
        JsonObject o = first(rows(s, "teamOwners", p), "orgaid", me(p));
        if (o == null) throw new Refusal("您还不是分销商");
        return o;
    }

    static JsonObject member(BackendServer s, String supplierId, String id) {
        return first(list(s.where("teamMembers", "supplierId", supplierId)), "id", id);
    }

    /** A member's id, name, phone and photo. */
    static JsonObject person(BackendServer s, JsonObject m) {
        return obj("FItemID", str(m, "id"), "FName", str(m, "FName"), "FPhone", str(m, "FPhone"), "FPhotoUrl", abs(s, str(m, "FPhotoUrl")));
    }

    static JsonObject buyer(BackendServer s, JsonObject order) {
        return member(s, str(order, "supplierId"), str(order, "buyer"));
    }

    /** 1 when the member was recommended by the owner, 2 when by one of the owner's members, else 0. */
    static int level(BackendServer s, JsonObject owner, JsonObject m) {
        if (m == null) return 0;
        String me = str(owner, "orgaid");
        if (str(m, "parent").equals(me)) return 1;
        JsonObject up = member(s, str(owner, "supplierId"), str(m, "parent"));
        return up != null && str(up, "parent").equals(me) ? 2 : 0;
    }

    /** The owner's team members of a level (0: both). */
    static List<JsonObject> members(BackendServer s, JsonObject owner, int lvl) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : list(s.where("teamMembers", "supplierId", str(owner, "supplierId")))) {
            int l = level(s, owner, m);
            if (l > 0 && (lvl == 0 || l == lvl)) out.add(m);
        }
        return out;
    }

    static List<JsonObject> ordersOf(BackendServer s, JsonObject owner, Predicate<JsonObject> buyer) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(s.where("teamOrders", "supplierId", str(owner, "supplierId"))))
            if (buyer.test(buyer(s, o))) out.add(o);
        return out;
    }

    /** The orders of all the owner's team. */
    static List<JsonObject> team(BackendServer s, JsonObject owner) {
        return ordersOf(s, owner, m -> level(s, owner, m) > 0);
    }

    /** The catalogue goods of an order line. */
    static JsonObject goods(BackendServer s, JsonObject order, JsonObject line) {
        return Orders.goods(s, str(order, "supplierId"), line.get("FItemID").getAsInt());
    }

    static double amount(BackendServer s, JsonObject order, String brand) {
        double sum = 0;
        for (JsonObject l : list(order.getAsJsonArray("lines")))
            if (brand.isEmpty() || brand.equals(str(goods(s, order, l), "FBrand"))) sum += num(l, "FAmount");
        return sum;
    }

    /** The owner's share of a member's amount by level: "rates" (income) or "jfRates" (points). */
    static double share(BackendServer s, JsonObject owner, JsonObject order, double amount, String field) {
        int l = level(s, owner, member(s, str(owner, "supplierId"), str(order, "buyer")));
        return l == 0 ? 0 : Math.round(amount * owner.getAsJsonArray(field).get(l - 1).getAsDouble() * 100) / 100.0;
    }

    /** What the owner earned: only once the order is done; points are whole. */
    static double earn(BackendServer s, JsonObject owner, JsonObject order, double amount, String field) {
        if (num(order, "done") != 1) return 0;
        double v = share(s, owner, order, amount, field);
        return "jfRates".equals(field) ? Math.floor(v) : v;
    }

    static double income(BackendServer s, JsonObject owner, JsonObject order, String brand) {
        return earn(s, owner, order, amount(s, order, brand), "rates");
    }

    static double points(BackendServer s, JsonObject owner, JsonObject order, String brand) {
        return earn(s, owner, order, amount(s, order, brand), "jfRates");
    }

    static double sum(List<JsonObject> orders, Function<JsonObject, Double> f) {
        double t = 0;
        for (JsonObject o : orders) t += f.apply(o);
        return t;
    }

    static String incomeOf(BackendServer s, JsonObject owner, List<JsonObject> orders, String brand) {
        return money(sum(orders, o -> income(s, owner, o, brand)));
    }

    static int pointsOf(BackendServer s, JsonObject owner, List<JsonObject> orders, String brand) {
        return (int) sum(orders, o -> points(s, owner, o, brand));
    }

    static String amountOf(BackendServer s, List<JsonObject> orders, String brand) {
        return money(sum(orders, o -> amount(s, o, brand)));
    }

    static String date(JsonObject order) {
        return str(order, "FDate").substring(0, 10);
    }

    static boolean inRange(JsonObject order, String from, String to) {
        return (from.isEmpty() || date(order).compareTo(from) >= 0) && (to.isEmpty() || date(order).compareTo(to) <= 0);
    }

    static boolean matches(JsonObject m, String search) {
        return search.isEmpty() || search.equals(str(m, "id")) || str(m, "FName").contains(search) || str(m, "FPhone").contains(search);
    }

    static Predicate<JsonObject> is(JsonObject m) {
        return b -> b == m;
    }

    /* ---------- 我的分销 ---------- */

    static double withdrawn(BackendServer s, Map<String, String> p) {
        double t = 0;
        for (JsonElement e : mine(s, "withdrawals", p)) t += num(e.getAsJsonObject(), "FAmount");
        return t;
    }

    static double cashBal(BackendServer s, JsonObject owner, Map<String, String> p) {
        return sum(ordersOf(s, owner, m -> true), o -> income(s, owner, o, "")) - withdrawn(s, p);
    }

    static Object myDistribute(BackendServer s, Map<String, String> p) {
        JsonObject owner = owner(s, p);
        List<JsonObject> direct = members(s, owner, 1), groups = new ArrayList<>();
        for (JsonObject m : direct) if (num(m, "distributor") == 1) groups.add(m);
        List<JsonObject> all = ordersOf(s, owner, m -> true), mine = ordersOf(s, owner, direct::contains),
                groupOrders = ordersOf(s, owner, m -> m != null && groups.contains(member(s, str(m, "supplierId"), str(m, "parent"))));
        int memberUnDone = 0, groupUnDone = 0, deals = 0;
        for (JsonObject o : mine) if (num(o, "done") == 1) deals++; else memberUnDone++;
        for (JsonObject o : groupOrders) if (num(o, "done") != 1) groupUnDone++;
        return obj("FInCome", incomeOf(s, owner, all, ""), "FJf", pointsOf(s, owner, all, ""),
                "FCashBal", money(cashBal(s, owner, p)), "FMemberCount", direct.size(),
                "FMemberInCome", incomeOf(s, owner, mine, ""), "FMemberJf", pointsOf(s, owner, mine, ""),
                "FDistributorCount", groups.size(), "FDistributorInCome", incomeOf(s, owner, groupOrders, ""),
                "FDistributorJf", pointsOf(s, owner, groupOrders, ""), "FMemberOrderCount", memberUnDone,
                "FOrderCount", groupUnDone, "FDealCount", deals, "FIsDistributor", 1, "FCanCash", owner.get("canCash"));
    }

    static JsonObject bank(BackendServer s, Map<String, String> p, String id) {
        JsonObject card = first(list(mine(s, "bankCards", p)), "FID", id);
        if (card == null) throw new Refusal("银行卡不存在");
        return card;
    }

    /** _id 0 adds a card, else edits it. */
    static Object handleBank(BackendServer s, Map<String, String> p) {
        String owner = arg(p, "_owner"), bank = arg(p, "_bank"), account = arg(p, "_accounting");
        if (owner.isEmpty() || bank.isEmpty() || !account.matches("\\d{12,19}")) throw new Refusal("请填写持卡人、开户行和正确的卡号");
        JsonObject card;
        if ("0".equals(arg(p, "_id"))) {
            card = mineObj(p, "FID", Launch.nextId(s, "bankCards", "FID"));
            s.table("bankCards").add(card);
        } else card = bank(s, p, arg(p, "_id"));
        card.addProperty("FOwner", owner);
        card.addProperty("FBank", bank);
        card.addProperty("FAccounting", account);
        return new Answer(null, "保存成功");
    }

    static Object delBank(BackendServer s, Map<String, String> p) {
        s.table("bankCards").remove(bank(s, p, arg(p, "_id")));
        return new Answer(null, "已删除");
    }

    static Object askForCash(BackendServer s, Map<String, String> p) {
        JsonObject owner = owner(s, p);
        if (num(owner, "canCash") != 1) throw new Refusal("暂不能提现");
        JsonArray cards = mine(s, "bankCards", p);
        return obj("FCashBal", money(cashBal(s, owner, p)), "FMemo", str(owner, "cashMemo"),
                "FBank", cards.size() == 0 ? null : cards.get(cards.size() - 1));
    }

    /** Draws an amount to a card: the balance drops at once, the request waits (status 1). */
    static Object getCash(BackendServer s, Map<String, String> p) {
        JsonObject owner = owner(s, p);
        double amount = Double.parseDouble(arg(p, "_getamount"));
        if (amount <= 0) throw new Refusal("请输入提现金额");
        if (amount > cashBal(s, owner, p) + 1e-9) throw new Refusal("超出可提现金额");
        JsonObject card = bank(s, p, arg(p, "_bankid"));
        String acc = str(card, "FAccounting");
        LocalDateTime now = LocalDateTime.now();
        JsonObject w = mineObj(p, "FAmount", money(amount),
                "FBillNO", "TX" + now.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")), "FDate", now.toLocalDate().toString(),
                "FAskTime", now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")),
                "FBank", str(card, "FBank") + " " + acc.substring(acc.length() - 4), "FStatus", 1, "FStatusMemo", "已申请");
        s.table("withdrawals").add(w);
        return new Answer(null, "提现申请已提交");
    }

    static Object cashHistory(BackendServer s, Map<String, String> p) {
        List<JsonObject> all = list(mine(s, "withdrawals", p));
        all.sort(desc(w -> str(w, "FAskTime")));
        JsonArray out = new JsonArray();
        for (JsonObject w : all) out.add(BackendServer.without(w, "supplierId", "orgaid"));
        return obj("FValue1", money(withdrawn(s, p)), "FValue2", out);
    }

    /** A member, its buying and the owner's income from it (this month and in all). */
    static JsonObject memberVo(BackendServer s, JsonObject owner, JsonObject m) {
        List<JsonObject> orders = ordersOf(s, owner, is(m));
        String month = LocalDate.now().toString().substring(0, 7), last = "";
        List<JsonObject> monthly = new ArrayList<>();
        for (JsonObject o : orders) {
            if (date(o).startsWith(month)) monthly.add(o);
            if (date(o).compareTo(last) > 0) last = date(o);
        }
        long days = ChronoUnit.DAYS.between(LocalDate.parse(str(m, "joined")), LocalDate.now());
        return with(person(s, m), "FAge", "加入" + days + "天", "FInComeMonth", incomeOf(s, owner, monthly, ""),
                "FBuyAmountMonth", amountOf(s, monthly, ""), "FBuyTimes", orders.size(), "FLastBuyDate", last,
                "FInComeSum", incomeOf(s, owner, orders, ""), "FBuyAmountSum", amountOf(s, orders, ""));
    }

    /**
     * Direct members (group: the distributors' members, or _recommerid's), _range 1 who bought, 2 who did not; _orderby
     * 2 income (groups: this month's), 3 bought, 4 last bought.
     */
    static Object persons(BackendServer s, Map<String, String> p, boolean group) {
        JsonObject owner = owner(s, p);
        String recommer = arg(p, "_recommerid"), range = arg(p, "_range");
        List<JsonObject> vos = new ArrayList<>();
        for (JsonObject m : members(s, owner, group ? 2 : 1)) {
            if (group && !recommer.isEmpty() && !recommer.equals(str(m, "parent")) || !matches(m, arg(p, "_searchvalue"))) continue;
            JsonObject vo = memberVo(s, owner, m);
            int times = vo.get("FBuyTimes").getAsInt();
            if ("1".equals(range) && times == 0 || "2".equals(range) && times > 0) continue;
            vos.add(vo);
        }
        int by = intArg(p, "_orderby");
        String f = by == 4 ? "FLastBuyDate" : by == 3 ? "FBuyAmountSum" : group ? "FInComeMonth" : "FInComeSum";
        if (by > 1) vos.sort(desc(v -> by == 4 ? str(v, f) : String.format("%015.2f", num(v, f))));
        JsonObject total = obj("FValue1", vos.size(), "FValue2", money(sum(vos, v -> num(v, "FInComeSum"))),
                "FValue3", money(sum(vos, v -> num(v, "FBuyAmountSum"))));
        return obj("FValue1", total, "FValue2", paged(vos, page(p)));
    }

    /** The owner's distributors and their members' buying; _orderby 2 members, 3 bought, 4 income. */
    static Object groupList(BackendServer s, Map<String, String> p) {
        JsonObject owner = owner(s, p);
        List<JsonObject> vos = new ArrayList<>();
        for (JsonObject g : members(s, owner, 1)) {
            if (num(g, "distributor") != 1 || !matches(g, arg(p, "_searchvalue"))) continue;
            List<JsonObject> theirs = new ArrayList<>();
            for (JsonObject m : members(s, owner, 2)) if (str(m, "parent").equals(str(g, "id"))) theirs.add(m);
            List<JsonObject> orders = ordersOf(s, owner, theirs::contains);
            vos.add(with(person(s, g), "FPersons", theirs.size(), "FBuyAmount", amountOf(s, orders, ""),
                    "FInCome", incomeOf(s, owner, orders, "")));
        }
        int by = intArg(p, "_orderby");
        if (by > 1) vos.sort(desc(v -> num(v, new String[]{"", "FPersons", "FBuyAmount", "FInCome"}[by - 1])));
        return obj("FValue1", obj("FValue1", vos.size(), "FValue2", money(sum(vos, v -> num(v, "FInCome")))), "FValue2", array(vos));
    }

    /** Direct members' orders between the dates, of the member searched, newest first. */
    static Object buyDetail(BackendServer s, Map<String, String> p) {
        JsonObject owner = owner(s, p);
        List<JsonObject> orders = ordersOf(s, owner, m -> level(s, owner, m) == 1 && matches(m, arg(p, "_searchvalue")));
        orders.removeIf(o -> !inRange(o, arg(p, "_fromdate"), arg(p, "_todate")));
        orders.sort(desc(Team::date));
        List<JsonObject> vos = new ArrayList<>();
        for (JsonObject o : orders) {
            vos.add(with(person(s, buyer(s, o)), "FInterID", o.get("FInterID"), "FTrantype", SALE, "FDate", str(o, "FDate"),
                    "FInCome", money(income(s, owner, o, "")), "FBuyAmount", money(amount(s, o, ""))));
        }
        return obj("FValue1", total(vos.size(), vos), "FValue2", paged(vos, page(p)));
    }

    static JsonObject total(int count, List<JsonObject> vos) {
        return obj("FCount", count, "FBuyAmount", money(sum(vos, v -> num(v, "FBuyAmount"))),
                "FTimes", (int) sum(vos, v -> v.has("FBuyTimes") ? num(v, "FBuyTimes") : 1), "FInCome", money(sum(vos, v -> num(v, "FInCome"))));
    }

    /** Each direct member who bought between the dates, ranked by what it bought. */
    static Object buyTotal(BackendServer s, Map<String, String> p) {
        JsonObject owner = owner(s, p);
        List<JsonObject> vos = new ArrayList<>();
        for (JsonObject m : members(s, owner, 1)) {
            List<JsonObject> orders = ordersOf(s, owner, is(m));
            orders.removeIf(o -> !inRange(o, arg(p, "_fromdate"), arg(p, "_todate")));
            if (orders.isEmpty()) continue;
            vos.add(with(person(s, m), "FInCome", incomeOf(s, owner, orders, ""), "FBuyAmount", amountOf(s, orders, ""),
                    "FBuyTimes", orders.size()));
        }
        vos.sort(desc(v -> num(v, "FBuyAmount")));
        for (int i = 0; i < vos.size(); i++) vos.get(i).addProperty("FOrder", String.valueOf(i + 1));
        return obj("FValue1", total(vos.size(), vos), "FValue2", paged(vos, page(p)));
    }

    /** Direct members' buying by month: the rate of members who bought, and of those new that month. */
    static Object monthTotal(BackendServer s, Map<String, String> p) {
        JsonObject owner = owner(s, p);
        List<JsonObject> direct = members(s, owner, 1);
        Map<String, List<JsonObject>> months = new LinkedHashMap<>();
        List<JsonObject> orders = ordersOf(s, owner, direct::contains);
        orders.sort(desc(Team::date));
        for (JsonObject o : orders) months.computeIfAbsent(date(o).substring(0, 7), k -> new ArrayList<>()).add(o);
        List<JsonObject> vos = new ArrayList<>();
        Set<String> buyers = new HashSet<>();
        months.forEach((month, list) -> {
            Set<String> who = new HashSet<>();
            int joined = 0, newBuyers = 0;
            for (JsonObject o : list) who.add(str(o, "buyer"));
            for (JsonObject m : direct)
                if (str(m, "joined").startsWith(month)) {
                    joined++;
                    if (who.contains(str(m, "id"))) newBuyers++;
                }
            buyers.addAll(who);
            LocalDate first = LocalDate.parse(month + "-01");
            vos.add(obj("FMonth", month, "FInCome", incomeOf(s, owner, list, ""), "FBuyAmount", amountOf(s, list, ""),
                    "FBuyTimes", list.size(), "FBuyRate", Math.round(100.0 * who.size() / direct.size()) + "%",
                    "FBuyRateNew", joined == 0 ? "0%" : Math.round(100.0 * newBuyers / joined) + "%",
                    "FFromDate", first.toString(), "FToDate", first.plusMonths(1).minusDays(1).toString()));
        });
        return obj("FValue1", total(buyers.size(), vos), "FValue2", array(vos));
    }

    /** Orders not done: of the direct members (1) or of the distributors' members (2). */
    static Object unDone(BackendServer s, Map<String, String> p, int lvl) {
        JsonObject owner = owner(s, p);
        JsonArray out = new JsonArray();
        for (JsonObject o : ordersOf(s, owner, m -> level(s, owner, m) == lvl)) {
            if (num(o, "done") == 1) continue;
            JsonObject m = buyer(s, o);
            JsonObject vo = with(person(s, m), "FInterID", o.get("FInterID"), "FTrantype", SALE, "FOrderNo", str(o, "FOrderNo"), "FOrderAmount", money(amount(s, o, "")),
                    "FDate", str(o, "FDate"), "FStatus", str(o, "FStatus"), "FPaymentID", (int) num(o, "FPaymentID"),
                    "FInCome", money(share(s, owner, o, amount(s, o, ""), "rates")));
            out.add(lvl == 1 ? with(vo, "FHydw", str(o, "FHy"), "FHyBillno", str(o, "FHyNo"))
                    : with(vo, "FParentName", str(member(s, str(owner, "supplierId"), str(m, "parent")), "FName")));
        }
        return out;
    }

    static JsonObject teamOrder(BackendServer s, JsonObject owner, String id) {
        JsonObject o = first(team(s, owner), "FInterID", id);
        if (o == null) throw new Refusal("单据不存在");
        return o;
    }

    static Object billDetail(BackendServer s, Map<String, String> p) {
        JsonObject owner = owner(s, p);
        JsonObject o = teamOrder(s, owner, arg(p, "_billid"));
        JsonArray lines = new JsonArray();
        for (JsonObject l : list(o.getAsJsonArray("lines")))
            lines.add(obj("FName", str(goods(s, o, l), "FName"), "FImageUrl", img(s, goods(s, o, l)), "FQty", str(l, "FQty"),
                    "FAmount", money(num(l, "FAmount")), "FPresend", (int) num(l, "FPresend"), "FInCome", money(share(s, owner, o, num(l, "FAmount"), "rates"))));
        return obj("FDate", str(o, "FDate"), "FBuyAmount", money(amount(s, o, "")), "FInCome", money(share(s, owner, o, amount(s, o, ""), "rates")),
                "FRemark", str(o, "FRemark"), "FData", lines);
    }

    /** A team member's order as the owner's bill of /ydhaboutme/billdetail (MemberGoodsRecordAct's rows), or null. */
    static JsonObject memberBill(BackendServer s, Map<String, String> p) {
        JsonObject owner = first(rows(s, "teamOwners", p), "orgaid", me(p));
        JsonObject o = owner == null ? null : first(team(s, owner), "FInterID", arg(p, "_billid"));
        if (o == null) return null;
        JsonArray lines = new JsonArray();
        for (JsonObject l : list(o.getAsJsonArray("lines"))) {
            double qty = Double.parseDouble(str(l, "FQty").replaceAll("[^0-9.]", ""));
            lines.add(obj("FName", str(goods(s, o, l), "FName"), "FImageUrl", img(s, goods(s, o, l)), "FQty", str(l, "FQty"),
                    "FPrice", money(num(l, "FAmount") / qty), "FAmount", money(num(l, "FAmount"))));
        }
        return obj("FBillNo", str(o, "FOrderNo"), "FType", "进货", "FDate", str(o, "FDate"), "FAmount", money(amount(s, o, "")),
                "FRemark", str(o, "FRemark"), "FData", lines);
    }

    /* ---------- 团队管理 ---------- */

    static final String[] LEVELS = {"直接推广", "间接推广"};

    static int levelOf(String name) {
        return name.isEmpty() ? 0 : LEVELS[0].equals(name) ? 1 : 2;
    }

    static Object myTeam(BackendServer s, Map<String, String> p) {
        JsonObject owner = owner(s, p);
        String brand = arg(p, "_pp");
        JsonArray levels = new JsonArray();
        for (int l = 1; l <= 2; l++) {
            int lv = l;
            List<JsonObject> orders = ordersOf(s, owner, m -> level(s, owner, m) == lv);
            levels.add(obj("FLevel", LEVELS[l - 1], "FPersons", members(s, owner, l).size(), "FBuyAmount", amountOf(s, orders, brand),
                    "FBuyTimes", orders.size(), "FJf", pointsOf(s, owner, orders, brand), "FIncome", incomeOf(s, owner, orders, brand)));
        }
        List<JsonObject> all = team(s, owner);
        return obj("FInCome", incomeOf(s, owner, all, brand), "FJf", pointsOf(s, owner, all, brand),
                "FPersons", members(s, owner, 0).size(), "MyLevel", str(owner, "level"), "FData", levels);
    }

    /** Members of a level (empty: all), their buying and their recruits'; _orderby 2 joined, 3 bought, 4 last trade. */
    static Object teamPersons(BackendServer s, Map<String, String> p) {
        JsonObject owner = owner(s, p);
        String brand = arg(p, "_pp");
        List<JsonObject> vos = new ArrayList<>();
        for (JsonObject m : members(s, owner, levelOf(arg(p, "_level")))) {
            if (!matches(m, arg(p, "_searchvalue"))) continue;
            List<JsonObject> own = ordersOf(s, owner, is(m)), recruits = new ArrayList<>();
            for (JsonObject r : list(s.where("teamMembers", "parent", str(m, "id")))) if (str(r, "supplierId").equals(str(owner, "supplierId"))) recruits.add(r);
            List<JsonObject> theirs = ordersOf(s, owner, recruits::contains);
            String last = "";
            for (JsonObject o : own) if (date(o).compareTo(last) > 0) last = date(o);
            vos.add(obj("FItemID", Integer.parseInt(str(m, "id")), "FName", str(m, "FName"), "FPhone", str(m, "FPhone"), "FJoinTime", str(m, "joined"),
                    "FAddress", str(m, "FAddress"), "FTradeTimes", own.size(), "FBuyAmount1", amountOf(s, own, brand),
                    "FJf1", pointsOf(s, owner, own, brand), "FInCome1", incomeOf(s, owner, own, brand),
                    "FBuyAmount2", amountOf(s, theirs, brand), "FPersons", recruits.size(),
                    "FJf2", pointsOf(s, owner, theirs, brand), "FInCome2", incomeOf(s, owner, theirs, brand),
                    "FLastTradeDate", last));
        }
        int by = intArg(p, "_orderby");
        if (by == 2) vos.sort(desc(v -> str(v, "FJoinTime")));
        if (by == 3) vos.sort(desc(v -> num(v, "FBuyAmount1")));
        if (by == 4) vos.sort(desc(v -> str(v, "FLastTradeDate")));
        return obj("FInCome", money(sum(vos, v -> num(v, "FInCome1"))), "FJf", (int) sum(vos, v -> num(v, "FJf1")),
                "FPersons", vos.size(), "FData", paged(vos, page(p)));
    }

    /** The team's orders (_buyorgaid's only unless 0), searched by number, name or phone, newest first. */
    static Object teamBuyList(BackendServer s, Map<String, String> p) {
        JsonObject owner = owner(s, p);
        String buyer = arg(p, "_buyorgaid"), search = arg(p, "_searchvalue");
        List<JsonObject> orders = team(s, owner);
        orders.removeIf(o -> !"0".equals(buyer) && !buyer.equals(str(o, "buyer")) || !str(o, "FOrderNo").contains(search) && !matches(buyer(s, o), search));
        orders.sort(desc(Team::date));
        List<JsonObject> vos = new ArrayList<>();
        for (JsonObject o : orders) {
            JsonArray imgs = new JsonArray();
            for (JsonObject l : list(o.getAsJsonArray("lines"))) imgs.add(obj("FValue", img(s, goods(s, o, l))));
            vos.add(obj("FTrantype", SALE, "FInterID", o.get("FInterID"), "FOrderNO", str(o, "FOrderNo"),
                    "FName", str(buyer(s, o), "FName"), "FSettleAmount", money(amount(s, o, "")),
                    "FDate", str(o, "FDate"), "FAddress", str(buyer(s, o), "FAddress"), "FJf", (int) points(s, owner, o, ""),
                    "FIncome", money(income(s, owner, o, "")), "FGoodsList", imgs));
        }
        return obj("FInCome", incomeOf(s, owner, orders, ""), "FJf", pointsOf(s, owner, orders, ""),
                "FCount", orders.size(), "FData", paged(vos, page(p)));
    }

    /** Members newest first: _typeid 0 all, 1 direct, 2 indirect; with FRead. */
    static Object newJoin(BackendServer s, Map<String, String> p) {
        JsonObject owner = owner(s, p);
        List<JsonObject> vos = new ArrayList<>();
        List<JsonObject> ms = members(s, owner, intArg(p, "_typeid"));
        ms.sort(desc(m -> str(m, "joined")));
        for (JsonObject m : ms)
            vos.add(obj("FOrgaID", Integer.parseInt(str(m, "id")), "FName", str(m, "FName"), "FPhone", str(m, "FPhone"),
                    "FPhotoUrl", abs(s, str(m, "FPhotoUrl")), "FAddress", str(m, "FAddress"), "FWxNo", str(m, "FWxNo"),
                    "FFirstTime", str(m, "firstLogin"), "FLastTime", str(m, "lastLogin"), "FLoginTimes", str(m, "loginTimes"),
                    "FBuyTimes", ordersOf(s, owner, is(m)).size(), "FRead", readBy(m, me(p)) ? 1 : 0));
        JsonObject counts = obj("FValue1", members(s, owner, 0).size(), "FValue2", members(s, owner, 1).size(), "FValue3", members(s, owner, 2).size());
        return obj("FValue1", counts, "FValue2", paged(vos, page(p)));
    }

    static JsonObject orderVo(BackendServer s, JsonObject owner, JsonObject o, String orgaId) {
        JsonObject m = buyer(s, o);
        return obj("FInterID", o.get("FInterID"), "FBillNo", str(o, "FOrderNo"), "FOrderNo", str(o, "FOrderNo"), "FName", str(m, "FName"),
                "FPhone", str(m, "FPhone"), "FStatus", str(o, "FStatus"), "FHy", str(o, "FHy"), "FHyNo", str(o, "FHyNo"), "FDate", str(o, "FDate"),
                "FOrderAmount", money(amount(s, o, "")), "FJf", (int) points(s, owner, o, ""), "FIncome", money(income(s, owner, o, "")),
                "FPayMentID", (int) num(o, "FPaymentID"), "FRead", readBy(o, orgaId) ? 1 : 0);
    }

    /** Team orders: _typeid 0 all, 1 direct, 2 indirect; searched by number, name or phone. */
    static Object teamOrders(BackendServer s, Map<String, String> p) {
        JsonObject owner = owner(s, p);
        int type = intArg(p, "_typeid");
        String search = arg(p, "_searchvalue");
        List<JsonObject> vos = new ArrayList<>();
        for (JsonObject o : team(s, owner))
            if ((type == 0 || level(s, owner, buyer(s, o)) == type) && (str(o, "FOrderNo").contains(search) || matches(buyer(s, o), search)))
                vos.add(orderVo(s, owner, o, me(p)));
        vos.sort(desc(v -> str(v, "FDate")));
        return paged(vos, page(p));
    }

    static Object teamOrderDetails(BackendServer s, Map<String, String> p) {
        JsonObject owner = owner(s, p);
        JsonObject o = teamOrder(s, owner, arg(p, "_billid"));
        JsonObject vo = orderVo(s, owner, o, "");
        JsonArray lines = new JsonArray();
        for (JsonObject l : list(o.getAsJsonArray("lines")))
            lines.add(obj("FItemName", str(goods(s, o, l), "FName"), "FImageUrl", img(s, goods(s, o, l)), "FQty", str(l, "FQty"),
                    "FAmount", money(num(l, "FAmount")), "FJf", (int) earn(s, owner, o, num(l, "FAmount"), "jfRates"),
                    "FInCome", money(earn(s, owner, o, num(l, "FAmount"), "rates"))));
        vo.add("FInCome", vo.get("FIncome"));
        vo.add("FPaymentID", vo.get("FPayMentID"));
        vo.addProperty("FRemark", str(o, "FRemark"));
        vo.addProperty("FAddress", str(buyer(s, o), "FAddress"));
        vo.add("FDetail", lines);
        return vo;
    }

    /** Points and income between the dates, _group 1 by member, 2 by brand. */
    static Object teamScore(BackendServer s, Map<String, String> p) {
        JsonObject owner = owner(s, p);
        List<JsonObject> orders = team(s, owner);
        orders.removeIf(o -> !inRange(o, arg(p, "_fromdate"), arg(p, "_todate")));
        Map<String, double[]> rows = new LinkedHashMap<>();
        for (JsonObject o : orders)
            for (JsonObject l : list(o.getAsJsonArray("lines"))) {
                String key = "2".equals(arg(p, "_group")) ? str(goods(s, o, l), "FBrand") : str(buyer(s, o), "FName");
                double[] r = rows.computeIfAbsent(key, k -> new double[3]);
                r[0] += num(l, "FAmount");
                r[1] += earn(s, owner, o, num(l, "FAmount"), "jfRates");
                r[2] += earn(s, owner, o, num(l, "FAmount"), "rates");
            }
        List<JsonObject> data = new ArrayList<>();
        rows.forEach((k, r) -> data.add(obj("FName", k, "FBuyAmount", money(r[0]), "FJf", (int) r[1], "FInCome", money(r[2]))));
        return obj("FJf", (int) sum(data, d -> num(d, "FJf")), "FInCome", money(sum(data, d -> num(d, "FInCome"))), "FData", array(data));
    }

    /** _typeid 1: a member, 2: a team order; marked read for the requesting shop. */
    static Object setRead(BackendServer s, Map<String, String> p) {
        JsonObject owner = owner(s, p);
        JsonObject o = "1".equals(arg(p, "_typeid")) ? member(s, str(owner, "supplierId"), arg(p, "_objectid"))
                : teamOrder(s, owner, arg(p, "_objectid"));
        if (o == null || level(s, owner, "1".equals(arg(p, "_typeid")) ? o : buyer(s, o)) == 0)
            throw new Refusal("不是您的团队成员");
        if (!readBy(o, me(p))) o.getAsJsonArray("readBy").add(me(p));
        return null;
    }

    static Object certificate(BackendServer s, Map<String, String> p) {
        JsonObject owner = owner(s, p);
        JsonObject a = Launch.account(s, sup(p), me(p));
        return obj("FID", str(owner, "FID"), "FName", str(a, "FName"), "FPhone", str(a, "phone"), "FAddress", str(owner, "FAddress"),
                "FBackImage", abs(s, str(owner, "certBack")), "FPPList", owner.get("brands"));
    }

    /** The poster of the shop's team (FValue1) and the id the mini program takes (FValue2). */
    static Object shareImg(BackendServer s, Map<String, String> p) {
        JsonObject owner = owner(s, p);
        if (!arg(p, "_recommerid").equals(str(owner, "orgaid"))) throw new Refusal("推广人不存在");
        return obj("FValue1", abs(s, str(owner, "poster")), "FValue2", str(owner, "FID"));
    }

    /* ---------- 促销活动 ---------- */

    static JsonObject promotion(BackendServer s, Map<String, String> p, String idArg) {
        JsonObject o = first(rows(s, "promotions", p), "FInterID", arg(p, idArg));
        if (o == null) throw new Refusal("活动不存在或已结束");
        return o;
    }

    static JsonArray items(JsonObject o, String field) {
        return o.has(field) ? o.getAsJsonArray(field) : new JsonArray();
    }

    /** The item ids of a promotion's gifts. */
    static JsonArray gifts(JsonObject promo) {
        JsonArray out = new JsonArray();
        for (JsonObject g : list(items(promo, "gifts"))) out.add(g.get("FItemID"));
        return out;
    }

    static Object policies(BackendServer s, Map<String, String> p) {
        JsonArray out = new JsonArray();
        for (JsonObject o : rows(s, "promotions", p)) {
            int count = items(o, "goods").size() + items(o, "gifts").size() + items(o, "rules").size() + items(o, "coupons").size();
            out.add(obj("FInterID", str(o, "FInterID"), "FTypeID", o.get("FTypeID"), "FCaption", str(o, "FCaption"),
                    "FDateRange", str(o, "FDateRange"), "FCount", count, "FMemo", str(o, "FMemo")));
        }
        return out;
    }

    /** Tabs: the promotions of the type (_cxbillid not 0: that one); the first one's rules. */
    static Object promotionHead(BackendServer s, Map<String, String> p) {
        JsonArray tabs = new JsonArray(), rules = null;
        for (JsonObject o : rows(s, "promotions", p)) {
            if (!str(o, "FTypeID").equals(arg(p, "_cxtype")) || !"0".equals(arg(p, "_cxbillid")) && !str(o, "FInterID").equals(arg(p, "_cxbillid")))
                continue;
            tabs.add(obj("FValue", str(o, "FInterID"), "FValue1", str(o, "FCaption")));
            if (rules == null) rules = items(o, "rules");
        }
        return obj("FValue1", tabs, "FValue2", rules == null ? new JsonArray() : rules);
    }

    /** A page (_pageno) of the goods with these ids as GoodsVo. */
    static JsonArray pageGoods(BackendServer s, Map<String, String> p, JsonArray ids) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement id : ids) goods.add(goods(s, p, id.getAsInt()));
        return Shop.page(s, p, goods);
    }

    static JsonObject goods(BackendServer s, Map<String, String> p, int id) {
        return Orders.goods(s, sup(p), id);
    }

    static JsonObject baseUnit(JsonObject g) {
        return Orders.unit(g, 0);
    }

    /** 满就赠: each goods with how many to buy and the gifts that come with them. */
    static Object buyGifts(BackendServer s, Map<String, String> p) {
        JsonObject promo = promotion(s, p, "_interid");
        List<JsonObject> vos = new ArrayList<>();
        for (JsonElement id : items(promo, "goods")) {
            JsonObject g = goods(s, p, id.getAsInt());
            JsonArray zs = new JsonArray();
            for (JsonObject gift : list(items(promo, "gifts"))) {
                JsonObject giftGoods = goods(s, p, gift.get("FItemID").getAsInt());
                zs.add(obj("FItemID", giftGoods.get("FItemID"), "FName", str(giftGoods, "FName"), "FImageUrl", img(s, giftGoods),
                        "FPrice", "¥" + money(num(baseUnit(giftGoods), "FPriceV")), "FZsQty", str(gift, "qty"), "FZsUnit", str(baseUnit(giftGoods), "FUnitName")));
            }
            vos.add(obj("FName", str(g, "FName"), "FImageUrl", img(s, g), "FPrice", "¥" + money(num(baseUnit(g), "FPriceV")),
                    "FBuyQty", str(promo, "buyQty"), "FBuyUnit", str(baseUnit(g), "FUnitName"), "FZsgoods", zs));
        }
        return paged(vos, page(p));
    }

    /** _type 1: the goods taking part, 2: the gifts. */
    static Object multiGoods(BackendServer s, Map<String, String> p) {
        JsonObject promo = promotion(s, p, "_interid");
        return pageGoods(s, p, "2".equals(arg(p, "_type")) ? gifts(promo) : items(promo, "goods"));
    }

    /** 混搭满送: the most the stock allows, and how many of each are in the cart (0 unless all are). */
    static Object multiQty(BackendServer s, Map<String, String> p) {
        JsonObject promo = promotion(s, p, "_interid");
        double stock = Double.MAX_VALUE, bought = Double.MAX_VALUE;
        for (JsonElement id : items(promo, "goods")) {
            JsonObject g = goods(s, p, id.getAsInt()), row = Orders.cartRow(s, p, id.getAsInt());
            stock = Math.min(stock, num(g, "FStockQty"));
            bought = Math.min(bought, row == null ? 0 : num(row, "FQty") * num(Orders.unit(g, row.get("FUnitEntryID").getAsInt()), "FExchange"));
        }
        return obj("FStockQty", (int) stock, "FBuyQty", (int) bought);
    }

    /** Puts _buyqty of each goods (first unit) into the cart, by the cart's rules. */
    static Object multiBuy(BackendServer s, Map<String, String> p) {
        JsonObject promo = promotion(s, p, "_interid");
        double qty = Double.parseDouble(arg(p, "_buyqty"));
        for (JsonElement id : items(promo, "goods"))
            if (qty > num(goods(s, p, id.getAsInt()), "FStockQty")) throw new Refusal("库存不足");
        for (JsonElement id : items(promo, "goods")) {
            Map<String, String> q = new HashMap<>(p);
            q.put("_itemid", id.getAsString());
            q.put("_unitentryid", str(baseUnit(goods(s, p, id.getAsInt())), "FUnitEntryID"));
            q.put("_qty", arg(p, "_buyqty"));
            Orders.saveGoods(s, q);
        }
        return null;
    }

    /** 整单满减: its promotions as tabs and all their rules. */
    static Object wholeReduce(BackendServer s, Map<String, String> p) {
        JsonArray tabs = new JsonArray(), rules = new JsonArray();
        for (JsonObject o : rows(s, "promotions", p))
            if ("7".equals(str(o, "FTypeID"))) {
                tabs.add(obj("FValue", str(o, "FInterID"), "FValue1", str(o, "FCaption")));
                rules.addAll(items(o, "rules"));
            }
        return obj("FValue1", tabs, "FValue2", rules);
    }

    /* ---------- 新人有礼 ---------- */

    static JsonObject newShop(BackendServer s, Map<String, String> p) {
        JsonObject o = s.find("newShopGifts", "supplierId", sup(p));
        if (o == null) throw new Refusal("暂无新人活动");
        return o;
    }

    static boolean hasCoupon(BackendServer s, Map<String, String> p, String from) {
        return first(list(mine(s, "coupons", p)), "from", from) != null;
    }

    /** A coupon of the user's in Orders' table, marked with where it came from. */
    static void addCoupon(BackendServer s, Map<String, String> p, String value, String min, String limitDate, String from) {
        int max = 0;
        for (JsonElement e : s.table("coupons")) max = Math.max(max, Integer.parseInt(str(e.getAsJsonObject(), "FCouponID").replaceAll("\\D", "0")));
        s.table("coupons").add(mineObj(p, "FCouponID", "C" + (max + 1),
                "FOwner", str(Launch.supplier(s, sup(p)), "FName"), "FValue", value, "FMinAmount", min,
                "FCouponText", "0".equals(min) ? "无门槛" : "满" + min + "元可用", "FLimitDate", limitDate, "used", 0, "from", from));
    }

    static Object giftPage(BackendServer s, Map<String, String> p) {
        JsonObject gift = newShop(s, p);
        JsonArray banners = new JsonArray(), coupons = new JsonArray();
        for (JsonElement e : items(gift, "banners")) banners.add(obj("FValue", abs(s, e.getAsString())));
        for (JsonObject c : list(items(gift, "coupons")))
            coupons.add(obj("FValue", str(c, "FValue"), "FMinBuy", "满" + str(c, "FMinAmount") + "元可用", "FLimitDays", str(c, "days") + "天内有效", "FQty", 1));
        return obj("FValue1", banners, "FValue2", coupons, "FValue3", hasCoupon(s, p, "newShop") ? 1 : 0);
    }

    static Object receiveGift(BackendServer s, Map<String, String> p) {
        JsonObject gift = newShop(s, p);
        if (hasCoupon(s, p, "newShop")) throw new Refusal("您已参与该活动");
        for (JsonObject c : list(items(gift, "coupons")))
            addCoupon(s, p, str(c, "FValue"), str(c, "FMinAmount"), LocalDate.now().plusDays((long) num(c, "days")).toString(), "newShop");
        return new Answer(null, "领取成功，已放入我的优惠券");
    }

    /* ---------- 积分兑换 ---------- */

    static int topClass(BackendServer s, String supplierId, int classId) {
        JsonObject c = Shop.cls(s, supplierId, classId);
        return c.get("FParentID").getAsInt() == 0 ? classId : topClass(s, supplierId, c.get("FParentID").getAsInt());
    }

    static JsonObject jfRow(BackendServer s, Map<String, String> p, String itemId) {
        return first(list(mine(s, "jfCart", p)), "FItemID", itemId);
    }

    static double jfUsed(BackendServer s, Map<String, String> p) {
        double t = 0;
        for (JsonObject r : list(mine(s, "jfCart", p))) t += num(r, "FQty") * num(r, "FJf");
        return t;
    }

    static Object jfPage(BackendServer s, Map<String, String> p) {
        JsonArray groups = new JsonArray();
        for (JsonObject x : rows(s, "jfGoods", p)) {
            int top = topClass(s, sup(p), goods(s, p, x.get("FItemID").getAsInt()).get("FClassID").getAsInt());
            JsonObject g = obj("FValue1", String.valueOf(top), "FValue2", str(Shop.cls(s, sup(p), top), "FName"));
            if (!groups.contains(g)) groups.add(g);
        }
        return obj("FValue1", Me.plain(num(Launch.account(s, sup(p), me(p)), "FJfBal")),
                "FValue2", Me.plain(jfUsed(s, p)), "FValue3", groups);
    }

    /** The goods to exchange for points (of a top class, 0: all) with the quantity chosen. */
    static Object jfGoods(BackendServer s, Map<String, String> p) {
        List<JsonObject> vos = new ArrayList<>();
        for (JsonObject x : rows(s, "jfGoods", p)) {
            JsonObject g = goods(s, p, x.get("FItemID").getAsInt()), u = Orders.unit(g, x.get("FUnitEntryID").getAsInt());
            if (!"0".equals(arg(p, "_groupid")) && topClass(s, sup(p), g.get("FClassID").getAsInt()) != intArg(p, "_groupid"))
                continue;
            JsonObject row = jfRow(s, p, str(g, "FItemID"));
            vos.add(obj("FItemID", g.get("FItemID"), "FName", str(g, "FName"), "FImageUrl", img(s, g),
                    "FUnitname", str(u, "FUnitName"), "FUnitEntryID", u.get("FUnitEntryID"), "FExchange", u.get("FExchange"), "FJf", x.get("FJf"),
                    "FPrice", num(u, "FPriceV"), "FPriceTxt", money(num(u, "FPriceV")), "FQty", (int) num(x, "stock"),
                    "FShoppingQtyV", row == null ? "0" : str(row, "FQty")));
        }
        return paged(vos, page(p));
    }

    /** Sets a goods' quantity; over the points or stock it keeps the old one and says why (FValue1). */
    static Object jfChange(BackendServer s, Map<String, String> p) {
        JsonObject x = first(rows(s, "jfGoods", p), "FItemID", arg(p, "_itemid"));
        if (x == null) throw new Refusal("该商品不能兑换");
        JsonObject row = jfRow(s, p, arg(p, "_itemid"));
        int qty = intArg(p, "_qty"), old = row == null ? 0 : (int) num(row, "FQty");
        double bal = num(Launch.account(s, sup(p), me(p)), "FJfBal");
        String why = qty > num(x, "stock") ? "库存不足" : jfUsed(s, p) + (qty - old) * num(x, "FJf") > bal ? "积分不足" : "";
        if (!why.isEmpty()) return obj("FValue1", why, "FValue2", String.valueOf(old));
        if (row == null) {
            row = mineObj(p, "FItemID", arg(p, "_itemid"), "FJf", x.get("FJf"));
            s.table("jfCart").add(row);
        }
        row.addProperty("FQty", qty);
        if (qty == 0) s.table("jfCart").remove(row);
        return obj("FValue1", "", "FValue2", Me.plain(jfUsed(s, p)));
    }

    /** Exchanges the chosen goods for points (recorded by Me); answers the points left. */
    static Object jfSubmit(BackendServer s, Map<String, String> p) {
        JsonArray rows = mine(s, "jfCart", p);
        if (rows.size() == 0) throw new Refusal("请选择兑换商品");
        JsonObject a = Launch.account(s, sup(p), me(p));
        String no = "JF" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
        Me.addPoints(s, a, 1, -jfUsed(s, p), "积分兑换", no);
        s.table("jfExchanges").add(mineObj(p, "FBillNo", no, "FDate", LocalDate.now().toString(), "lines", rows));
        for (JsonElement r : rows) s.table("jfCart").remove(r);
        return Me.plain(num(a, "FJfBal"));
    }

    /* ---------- 品牌、新品 ---------- */

    /** A brand's picture and the classes (with sub-classes) its goods are in. */
    static Object brandHead(BackendServer s, Map<String, String> p) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject g : rows(s, "goods", p)) if (str(g, "FBrand").equals(arg(p, "_pp"))) goods.add(g);
        if (goods.isEmpty()) throw new Refusal("该品牌暂无商品");
        JsonArray groups = new JsonArray();
        for (JsonObject top : Shop.children(s, sup(p), 0)) {
            JsonArray subs = new JsonArray();
            for (JsonObject sub : Shop.children(s, sup(p), top.get("FItemID").getAsInt()))
                if (has(s, goods, sub)) subs.add(obj("FValue1", sub.get("FItemID"), "FValue2", str(sub, "FName")));
            if (has(s, goods, top)) groups.add(obj("FValue1", top.get("FItemID"), "FValue2", str(top, "FName"), "FValue3", subs));
        }
        return obj("FImageUrl", img(s, goods.get(0)), "FGoodsGroup", groups);
    }

    static boolean has(BackendServer s, List<JsonObject> goods, JsonObject cls) {
        for (JsonObject g : goods) if (Orders.inClass(s, str(cls, "supplierId"), g.get("FClassID").getAsInt(), cls.get("FItemID").getAsInt())) return true;
        return false;
    }

    /** The new goods of a top class (0: all) and a brand ("", 全部: all). */
    static List<JsonObject> newOnes(BackendServer s, Map<String, String> p, int group, String brand) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : rows(s, "goods", p))
            if (num(g, "FNew") == 1 && (group == 0 || topClass(s, sup(p), g.get("FClassID").getAsInt()) == group)
                    && (brand.isEmpty() || "全部".equals(brand) || brand.equals(str(g, "FBrand")))) out.add(g);
        return out;
    }

    /** "全部" and then the top classes (classes) or the brands (!classes) of the goods. */
    static JsonArray filters(BackendServer s, Map<String, String> p, List<JsonObject> goods, boolean classes) {
        JsonArray out = new JsonArray();
        out.add(obj("FValue1", 0, "FValue", "全部"));
        for (JsonObject g : goods) {
            int top = topClass(s, sup(p), g.get("FClassID").getAsInt());
            JsonObject f = classes ? obj("FValue1", top, "FValue", str(Shop.cls(s, sup(p), top), "FName")) : obj("FValue1", 0, "FValue", str(g, "FBrand"));
            if (!out.contains(f)) out.add(f);
        }
        return out;
    }

    static Object newHead(BackendServer s, Map<String, String> p) {
        List<JsonObject> goods = newOnes(s, p, 0, "");
        return obj("FValue1", filters(s, p, goods, true), "FValue2", filters(s, p, goods, false),
                "FValue3", abs(s, str(Launch.supplier(s, sup(p)), "imgUrl")));
    }

    /** _gettype 1: the brands of the new goods of class _value; 2: the classes of those of brand _value. */
    static Object newFilter(BackendServer s, Map<String, String> p) {
        boolean brands = "1".equals(arg(p, "_gettype"));
        return filters(s, p, brands ? newOnes(s, p, intArg(p, "_value"), "") : newOnes(s, p, 0, arg(p, "_value")), !brands);
    }

    static Object newGoods(BackendServer s, Map<String, String> p) {
        JsonArray out = Shop.page(s, p, newOnes(s, p, intArg(p, "_groupid"), arg(p, "_pp")));
        for (JsonElement e : out) e.getAsJsonObject().addProperty("FQtyMemo", "新品上市");
        return out;
    }

    /* ---------- 图文、宣传图 ---------- */

    static JsonObject page(BackendServer s, Map<String, String> p) {
        JsonObject o = first(rows(s, "richPages", p), "FDetailID", arg(p, "_detailid"));
        if (o == null) throw new Refusal("页面不存在");
        return o;
    }

    static Object imagePage(BackendServer s, Map<String, String> p) {
        JsonObject o = page(s, p);
        JsonArray imgs = new JsonArray();
        for (JsonElement e : items(o, "images")) imgs.add(obj("FValue", abs(s, e.getAsString())));
        return obj("FValue1", str(o, "FTitle"), "FValue2", imgs);
    }

    /* ---------- 限时抢购、视频（旧接口：success、message、result） ---------- */

    static String old(JsonElement result) {
        return "raw:" + obj("success", "1", "message", "", "result", result);
    }

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A session's start and end: "day" days from today, "from" to "to". */
    static LocalDateTime[] when(JsonObject session) {
        LocalDate day = LocalDate.now().plusDays((long) num(session, "day"));
        return new LocalDateTime[]{LocalDateTime.parse(day + "T" + str(session, "from")), LocalDateTime.parse(day + "T" + str(session, "to"))};
    }

    static String status(JsonObject session) {
        LocalDateTime[] t = when(session);
        LocalDateTime now = LocalDateTime.now();
        return now.isAfter(t[1]) ? "已结束" : now.isBefore(t[0]) ? "即将开抢" : "抢购中";
    }

    static Object flashSessions(BackendServer s, Map<String, String> p) {
        JsonArray out = new JsonArray();
        for (JsonObject o : rows(s, "flashSales", p)) {
            LocalDateTime[] t = when(o);
            out.add(obj("FInterID", str(o, "FInterID"), "FCxTitle", str(o, "FCxTitle"), "FMemo", str(o, "FMemo"), "FStatus", status(o),
                    "FBegTime", t[0].format(TIME), "FEndTime", t[1].format(TIME), "FBegTimeShort", str(o, "from")));
        }
        return old(out);
    }

    /** A session's goods: price and part sold; open while it runs and stock is left. */
    static Object flashGoods(BackendServer s, Map<String, String> p) {
        JsonObject session = first(rows(s, "flashSales", p), "FInterID", arg(p, "_interid"));
        if (session == null) return "raw:" + obj("success", "0", "message", "抢购场次不存在");
        String status = status(session);
        JsonArray out = new JsonArray();
        for (JsonObject x : list(items(session, "goods"))) {
            JsonObject g = goods(s, p, x.get("FItemID").getAsInt()), u = Orders.unit(g, x.get("FUnitEntryID").getAsInt());
            boolean left = num(x, "sold") < num(x, "qty");
            String caption = !"抢购中".equals(status) ? status : left ? "马上抢" : "已抢光";
            out.add(obj("FItemID", str(g, "FItemID"), "FName", str(g, "FName"), "FImageUrl", img(s, g),
                    "FPrice", money(num(x, "price")), "FUnit", "/" + str(u, "FUnitName"), "FBzkPrice", money(num(u, "FPriceV")),
                    "FCaption", caption, "FEnabled", "抢购中".equals(status) && left ? "1" : "0",
                    "FMemo", "已抢" + str(x, "sold") + str(u, "FUnitName"), "FCplRate", num(x, "sold") / num(x, "qty")));
        }
        return old(out);
    }

    static Object videos(BackendServer s, Map<String, String> p) {
        JsonArray out = new JsonArray();
        for (JsonObject v : rows(s, "videos", p))
            out.add(obj("FCaption", str(v, "FCaption"), "FImageUrl", img(s, v), "FVideoUrl", abs(s, str(v, "FVideoUrl"))));
        return old(out);
    }

    /* ---------- 推送的优惠券 ---------- */

    /** A push's coupons in one group with the most one may take (FValue2, 0: any); FCheck 1 taken. */
    static Object couponPush(BackendServer s, Map<String, String> p) {
        JsonObject set = s.find("couponPushes", "supplierId", sup(p));
        JsonArray out = new JsonArray(), items = new JsonArray();
        if (set == null) return out;
        for (JsonObject c : list(items(set, "coupons")))
            items.add(obj("FRowKey", str(c, "FRowKey"), "FOwner", str(Launch.supplier(s, sup(p)), "FName"), "FValue", str(c, "FValue"),
                    "FCouponText", "满" + str(c, "FMinAmount") + "元可用", "FLimitDate", str(c, "FLimitDate"), "FQty", c.get("FQty"),
                    "FCheck", hasCoupon(s, p, str(c, "FRowKey")) ? 1 : 0));
        out.add(obj("FValue1", items, "FValue2", str(set, "max")));
        return out;
    }

    static Object couponPushSave(BackendServer s, Map<String, String> p) {
        JsonObject set = s.find("couponPushes", "supplierId", sup(p));
        JsonObject c = null;
        double taken = 0;
        for (JsonObject o : list(set == null ? new JsonArray() : items(set, "coupons"))) {
            if (str(o, "FRowKey").equals(arg(p, "_rowkey"))) c = o;
            if (hasCoupon(s, p, str(o, "FRowKey"))) taken += num(o, "FValue") * num(o, "FQty");
        }
        if (c == null) throw new Refusal("优惠券不存在");
        if (hasCoupon(s, p, str(c, "FRowKey"))) throw new Refusal("已领取");
        if (num(set, "max") > 0 && taken + num(c, "FValue") * num(c, "FQty") > num(set, "max")) throw new Refusal("超过限领额度");
        for (int i = 0; i < num(c, "FQty"); i++) addCoupon(s, p, str(c, "FValue"), str(c, "FMinAmount"), str(c, "FLimitDate"), str(c, "FRowKey"));
        return null;
    }
}
