// Backend stand-in, shop part: the goods catalogue (class tree, goods lists, search with its history and hot words,
// filters and sort, often bought, new goods, scanning a bar code, goods details with units, prices, limits, images,
// favourites, out-of-stock registration) and the goods sections of the home page.
// Every answer is computed from BackendServer.state and the request.
package backend;

import static backend.Launch.abs;
import static backend.Launch.arg;
import static backend.Launch.mine;
import static backend.Launch.str;
import static backend.Orders.money;
import static backend.Orders.num;
import static backend.Orders.qty;

import backend.BackendServer.Refusal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables: goodsClasses {supplierId, FItemID, FName, FParentID, FImageUrl}; goods {supplierId, FItemID, FNumber, FName,
 * FClassID, FBrand, FBarCode, FImageUrl, FImageList, FKeywords, FStockQty, FOrderMinQty and FCxLimitQty (in the first
 * unit), FSaleQty, FNew, FMemo, FUnitList [{FUnitEntryID, FUnitName, FExchange, FPriceV, FBzkPriceV}]}; hotWords;
 * searchHistory, noStockBook: {supplierId, orgaid, FValue or FItemID, FDate}. Favourites and views are Me's.
 */
class Shop {
    static final int PAGE = 10;

    static void register(BackendServer s) {
        // 分类
        s.route("/ydhgoodsgroup/getgoodsgrouplevel1", p -> level1(s, p));
        s.route("/ydhgoodsgroup/getgoodsgrouplevel2", p -> level2(s, p));
        s.route("/ydhgoodsgroup/getgoodsgroup", p -> tree(s, arg(p, "_ydhid"), 0, 9));
        s.route("/ydhgoodsgroup/goodsgroupcase2", p -> classList(s, p));
        // 商品列表、搜索
        s.route("/ydhgoodsgroup/getgoodslist", p -> goodsList(s, p));
        s.route("/ydhgoodsgroup/getgoodsattrib", p -> goodsAttr(s, p));
        s.route("/ydhgoodsgroup/getpppagedata", p -> brandGoods(s, p));
        s.route("/ydhgoodsgroup/gethomepagegoodsgrouplist", p -> page(s, p, sorted(inGroup(s, p, intArg(p, "_groupid")), 1)));
        s.route("/ydhgoodsgroup/gethomepagegoodsgroup", p -> goodsHead(s, p));
        s.route("/ydhgoodsgroup/getgoodslistpage", p -> morePage(s, p));
        s.route("/ydhgoodsgroup/newgoods", p -> page(s, p, sorted(newGoods(s, p), 4)));
        s.route("/ydhgoodsgroup/replenishment", p -> often(s, p));
        s.route("/ydhgoodsgroup/getsearchkeywords", p -> keyWords(s, p));
        s.route("/ydhgoodsgroup/clearsearchkeywords", p -> clearKeyWords(s, p));
        s.route("/ydhhomepage/scanbarcode", p -> scan(s, p));
        // 单位、随机款
        s.route("/ydhgoodsinfo/getunitlist", p -> units(s, p));
        s.route("/ydhgoodsgroup/changeunitname", p -> goodsVo(s, p, goods(s, p), intArg(p, "_unitentryid")));
        s.route("/ydhgoodsgroup/getmuliattrib", p -> one(goodsVo(s, p, goods(s, p), 0)));
        // 商品详情
        s.route("/ydhgoodsinfo/getgoodsinfo", p -> details(s, p));
        s.route("/ydhgoodsinfo/getgoodsintroduce", p -> introduce(s, p));
        s.route("/ydhgoodsinfo/getsamegoods", p -> same(s, p));
        s.route("/ydhgoodsinfo/writenostock", p -> noStock(s, p));
        s.route("/xcxshared/sharedgoods", p -> abs(s, str(goods(s, arg(p, "_ydhid"), intArg(p, "_goodsid")), "FImageUrl")));
        // 首页：商品版块按分类取商品（覆盖 Launch 的同一路由，先由它取行）
        s.route("/ydhhomepage/getpagev2", p -> homePage(s, p));
    }

    static int intArg(Map<String, String> p, String name) {
        String v = arg(p, name);
        return v.isEmpty() ? 0 : Integer.parseInt(v);
    }

    static JsonArray one(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    static JsonObject goods(BackendServer s, String supplierId, int itemId) {
        return Orders.goods(s, supplierId, itemId);
    }

    static JsonObject goods(BackendServer s, Map<String, String> p) {
        return goods(s, arg(p, "_ydhid"), intArg(p, "_itemid"));
    }

    /** A user's record of a goods (favourite, viewed, registered), or null. */
    static JsonObject mark(BackendServer s, Map<String, String> p, String table, int itemId) {
        for (JsonElement e : mine(s, table, p))
            if (str(e.getAsJsonObject(), "FItemID").equals(String.valueOf(itemId))) return e.getAsJsonObject();
        return null;
    }

    static JsonObject addMark(BackendServer s, Map<String, String> p, String table, String field, String value) {
        JsonObject m = new JsonObject();
        m.addProperty("supplierId", arg(p, "_ydhid"));
        m.addProperty("orgaid", arg(p, "_orgaid"));
        m.addProperty(field, value);
        m.addProperty("FDate", Orders.now());
        s.table(table).add(m);
        return m;
    }

    /* ---------- 分类 ---------- */

    static List<JsonObject> children(BackendServer s, String supplierId, int parent) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.where("goodsClasses", "supplierId", supplierId))
            if (e.getAsJsonObject().get("FParentID").getAsInt() == parent) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonObject cls(BackendServer s, String supplierId, int id) {
        for (JsonElement e : s.where("goodsClasses", "supplierId", supplierId))
            if (e.getAsJsonObject().get("FItemID").getAsInt() == id) return e.getAsJsonObject();
        throw new Refusal("分类不存在");
    }

    /** A class in the shape of ClassTreeVo with its sub-classes down to depth levels. */
    static JsonObject treeVo(BackendServer s, JsonObject c, int depth) {
        JsonObject vo = new JsonObject();
        vo.add("treeId", c.get("FItemID"));
        vo.add("treeName", c.get("FName"));
        vo.addProperty("FImageUrl", abs(s, str(c, "FImageUrl")));
        vo.add("FChild", tree(s, str(c, "supplierId"), c.get("FItemID").getAsInt(), depth - 1));
        return vo;
    }

    static JsonArray tree(BackendServer s, String supplierId, int parent, int depth) {
        JsonArray out = new JsonArray();
        if (depth > 0) for (JsonObject c : children(s, supplierId, parent)) out.add(treeVo(s, c, depth));
        return out;
    }

    /** Levels below a class: 0 none, 1 sub-classes, 2 sub-sub-classes. */
    static int levels(BackendServer s, String supplierId, int id) {
        int max = 0;
        for (JsonObject c : children(s, supplierId, id)) max = Math.max(max, 1 + Math.min(1, levels(s, supplierId, c.get("FItemID").getAsInt())));
        return max;
    }

    static Object level1(BackendServer s, Map<String, String> p) {
        JsonArray out = tree(s, arg(p, "_ydhid"), intArg(p, "_parentid"), 1);
        for (JsonElement e : out) {
            JsonObject vo = e.getAsJsonObject();
            vo.addProperty("FChildLevel", levels(s, arg(p, "_ydhid"), vo.get("treeId").getAsInt()));
        }
        return out;
    }

    static Object level2(BackendServer s, Map<String, String> p) {
        JsonObject vo = new JsonObject();
        vo.add("FValue2", tree(s, arg(p, "_ydhid"), intArg(p, "_topparentid"), Math.max(1, intArg(p, "_depth"))));
        return vo;
    }

    static Object classList(BackendServer s, Map<String, String> p) {
        JsonArray out = new JsonArray();
        for (JsonObject c : children(s, arg(p, "_ydhid"), intArg(p, "_parentid"))) {
            JsonObject vo = new JsonObject();
            vo.add("FGroupID", c.get("FItemID"));
            vo.add("FGroupName", c.get("FName"));
            vo.addProperty("FImageUrl", abs(s, str(c, "FImageUrl")));
            vo.addProperty("FHasChild", children(s, arg(p, "_ydhid"), c.get("FItemID").getAsInt()).isEmpty() ? 0 : 1);
            out.add(vo);
        }
        return out;
    }

    /* ---------- 商品 ---------- */

    static JsonObject goodsVo(BackendServer s, Map<String, String> p, JsonObject g) {
        return goodsVo(s, p, g, 0);
    }

    /**
     * A goods in the shape of GoodsVo in the unit asked (0: the unit it has in the cart, else the first), with the
     * quantity in the cart in that unit, its stock, order minimum and limit counted in that unit.
     */
    static JsonObject goodsVo(BackendServer s, Map<String, String> p, JsonObject g, int unitId) {
        int itemId = g.get("FItemID").getAsInt();
        JsonObject row = Orders.cartRow(s, p, itemId);
        if (unitId == 0 && row != null) unitId = row.get("FUnitEntryID").getAsInt();
        JsonObject u = Orders.unit(g, unitId), base = Orders.unit(g, 0);
        String unit = str(u, "FUnitName"), baseUnit = str(base, "FUnitName");
        BigDecimal ex = num(u, "FExchange"), stock = num(g, "FStockQty").divide(ex, 0, RoundingMode.DOWN);
        BigDecimal min = num(g, "FOrderMinQty"), limit = num(g, "FCxLimitQty");
        boolean inCart = row != null && row.get("FUnitEntryID").getAsInt() == u.get("FUnitEntryID").getAsInt();
        JsonObject vo = new JsonObject();
        vo.add("FItemID", g.get("FItemID"));
        vo.add("FNumber", g.get("FNumber"));
        vo.add("FName", g.get("FName"));
        vo.addProperty("FImageUrl", abs(s, str(g, "FImageUrl")));
        vo.add("FUnitEntryID", u.get("FUnitEntryID"));
        vo.addProperty("FUnit", "/" + unit);
        vo.addProperty("FBuyUnit", unit);
        vo.addProperty("FBuyUnitDesc", ex.compareTo(BigDecimal.ONE) == 0 ? "" : "(" + qty(ex) + baseUnit + ")");
        vo.addProperty("FExchange", ex);
        vo.addProperty("FPrice", money(num(u, "FPriceV")));
        vo.addProperty("FPriceV", num(u, "FPriceV"));
        vo.addProperty("FBzkPrice", money(num(u, "FBzkPriceV")));
        vo.addProperty("FBzkPriceV", num(u, "FBzkPriceV"));
        vo.addProperty("FEditUnit", g.getAsJsonArray("FUnitList").size() > 1 ? 1 : 0);
        vo.addProperty("FStockQty", "库存" + qty(stock) + unit);
        vo.addProperty("FStockQtyCheck", qty(stock));
        vo.addProperty("FNoQtyImageID", stock.signum() == 0 ? 2 : 0);
        vo.addProperty("FOverQtyActionText", "库存不足");
        vo.addProperty("FOrderMinQty", min.divide(ex, 0, RoundingMode.UP));
        vo.addProperty("FOrderMinQtyDesc", "起订量" + qty(min) + baseUnit);
        vo.addProperty("FCxLimitQty", limit.signum() > 0 ? qty(limit) : "");
        vo.addProperty("FCxLimitQtyText", limit.signum() > 0 ? "限购" + qty(limit) + baseUnit : "");
        vo.addProperty("FSaleInfo", "已售" + str(g, "FSaleQty") + baseUnit);
        JsonArray labels = new JsonArray();
        if ("1".equals(str(g, "FNew"))) labels.add(label("新品"));
        if (limit.signum() > 0) labels.add(label("限购"));
        vo.add("FCxLabel", labels);
        JsonArray attrib = new JsonArray();
        attrib.add(Orders.valueStr("品牌：", str(g, "FBrand"), ""));
        vo.add("FydhAttrib", attrib);
        vo.addProperty("FShoppingQtyV", inCart ? str(row, "FQty") : "0");
        vo.addProperty("FUserMemo", row == null ? "" : str(row, "FUserMemo"));
        vo.addProperty("FMuliAttrib", 0);
        return vo;
    }

    static JsonObject label(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("FValue", text);
        return o;
    }

    static List<JsonObject> all(BackendServer s, Map<String, String> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.where("goods", "supplierId", arg(p, "_ydhid"))) out.add(e.getAsJsonObject());
        return out;
    }

    /** The goods of a class and its sub-classes (0 or -1: all). */
    static List<JsonObject> inGroup(BackendServer s, Map<String, String> p, int group) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : all(s, p))
            if (group <= 0 || Orders.inClass(s, arg(p, "_ydhid"), g.get("FClassID").getAsInt(), group)) out.add(g);
        return out;
    }

    /** Fuzzy (1): every word of the key is in the name, keywords, brand, number or bar code; exact (2): the name has the whole key, or the number or bar code is it. */
    static boolean matches(JsonObject g, String key, int range) {
        if (key.isEmpty()) return true;
        if (range == 2) return str(g, "FName").contains(key) || key.equals(str(g, "FNumber")) || key.equals(str(g, "FBarCode"));
        String text = str(g, "FName") + " " + str(g, "FKeywords") + " " + str(g, "FBrand") + " " + str(g, "FNumber") + " " + str(g, "FBarCode");
        for (String word : key.split("\\s+")) if (!text.contains(word)) return false;
        return true;
    }

    static BigDecimal price(JsonObject g) {
        return num(Orders.unit(g, 0), "FPriceV");
    }

    /** Sort: 0 as listed, 1 best selling, 2 price up, 3 price down, 4 new first (GoodsSearchBar's SORT_*). */
    static List<JsonObject> sorted(List<JsonObject> list, int sort) {
        Comparator<JsonObject> c = null;
        if (sort == 1) c = Comparator.comparingInt((JsonObject g) -> -g.get("FSaleQty").getAsInt());
        if (sort == 2) c = Comparator.comparing(Shop::price);
        if (sort == 3) c = Comparator.comparing(Shop::price).reversed();
        if (sort == 4) c = Comparator.comparingInt((JsonObject g) -> -g.get("FNew").getAsInt());
        if (c != null) list.sort(c);
        return list;
    }

    /** Page _pageno (from 0) of the goods, as GoodsVo. */
    static JsonArray page(BackendServer s, Map<String, String> p, List<JsonObject> list) {
        JsonArray out = new JsonArray();
        int from = intArg(p, "_pageno") * PAGE;
        for (int i = from; i < Math.min(from + PAGE, list.size()); i++) out.add(goodsVo(s, p, list.get(i), 0));
        return out;
    }

    /** Goods of a class found by a key, within a price range (0: open) and with the chosen attribute values ({"FBrand":[...]}). */
    static List<JsonObject> search(BackendServer s, Map<String, String> p, int range) {
        String key = arg(p, "_searchvalue");
        BigDecimal min = num(arg(p, "_minprice")), max = num(arg(p, "_maxprice"));
        JsonElement cond = arg(p, "_condition").isEmpty() ? new JsonObject() : JsonParser.parseString(arg(p, "_condition"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : inGroup(s, p, intArg(p, "_groupid"))) {
            if (!matches(g, key, range)) continue;
            if (min.signum() > 0 && price(g).compareTo(min) < 0 || max.signum() > 0 && price(g).compareTo(max) > 0) continue;
            boolean ok = true;
            if (cond.isJsonObject())
                for (Map.Entry<String, JsonElement> e : cond.getAsJsonObject().entrySet())
                    ok &= e.getValue().getAsJsonArray().size() == 0 || e.getValue().getAsJsonArray().contains(g.get(e.getKey()));
            if (ok) out.add(g);
        }
        return out;
    }

    static Object goodsList(BackendServer s, Map<String, String> p) {
        String key = arg(p, "_searchvalue");
        if (!key.isEmpty() && intArg(p, "_pageno") == 0) remember(s, p, key);
        return page(s, p, sorted(search(s, p, intArg(p, "_searchrange")), intArg(p, "_orderby")));
    }

    /** The filter attributes of the goods found: their brands. */
    static Object goodsAttr(BackendServer s, Map<String, String> p) {
        JsonArray brands = new JsonArray();
        for (JsonObject g : search(s, p, 1)) if (!brands.contains(g.get("FBrand"))) brands.add(g.get("FBrand"));
        JsonArray out = new JsonArray();
        if (brands.size() == 0) return out;
        JsonObject attr = new JsonObject();
        attr.addProperty("FValue1", "FBrand");
        attr.addProperty("FValue2", "品牌");
        attr.add("FValue3", brands);
        out.add(attr);
        return out;
    }

    static Object brandGoods(BackendServer s, Map<String, String> p) {
        List<JsonObject> out = new ArrayList<>();
        int group = intArg(p, "_group2id") > 0 ? intArg(p, "_group2id") : intArg(p, "_group1id");
        for (JsonObject g : inGroup(s, p, group))
            if (arg(p, "_pp").equals(str(g, "FBrand")) && matches(g, arg(p, "_searchvalue"), 1)) out.add(g);
        return page(s, p, out);
    }

    /** The head of a hot-goods list: the class's picture and its sub-classes. */
    static Object goodsHead(BackendServer s, Map<String, String> p) {
        JsonObject c = cls(s, arg(p, "_ydhid"), intArg(p, "_parentid")), vo = new JsonObject();
        vo.addProperty("FImageUrl", abs(s, str(c, "FImageUrl")));
        vo.add("FGroupList", tree(s, arg(p, "_ydhid"), c.get("FItemID").getAsInt(), 1));
        return vo;
    }

    /** More goods of a home section or class (_detailid is the class). */
    static Object morePage(BackendServer s, Map<String, String> p) {
        JsonObject c = cls(s, arg(p, "_ydhid"), intArg(p, "_detailid")), vo = new JsonObject();
        vo.add("FTitle", c.get("FName"));
        vo.add("FGoodsList", page(s, p, inGroup(s, p, c.get("FItemID").getAsInt())));
        return vo;
    }

    static List<JsonObject> newGoods(BackendServer s, Map<String, String> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : all(s, p)) if ("1".equals(str(g, "FNew"))) out.add(g);
        return out;
    }

    /** _typeid 1: the goods of the last order; 2: every goods ordered, the most often first. Cancelled orders do not count. */
    static Object often(BackendServer s, Map<String, String> p) {
        Map<Integer, Integer> times = new LinkedHashMap<>();
        JsonObject last = null;
        for (JsonElement e : mine(s, "orders", p)) {
            JsonObject o = e.getAsJsonObject();
            if ("已取消".equals(str(o, "status"))) continue;
            if (last == null || str(o, "FOrderTime").compareTo(str(last, "FOrderTime")) >= 0) last = o;
            for (JsonElement g : o.getAsJsonArray("goods")) times.merge(g.getAsJsonObject().get("FItemID").getAsInt(), 1, Integer::sum);
        }
        List<JsonObject> out = new ArrayList<>();
        if (intArg(p, "_typeid") == 1) {
            if (last != null) for (JsonElement g : last.getAsJsonArray("goods"))
                out.add(goods(s, arg(p, "_ydhid"), g.getAsJsonObject().get("FItemID").getAsInt()));
        } else {
            for (int id : times.keySet()) out.add(goods(s, arg(p, "_ydhid"), id));
            out.sort(Comparator.comparingInt(g -> -times.get(g.get("FItemID").getAsInt())));
        }
        return page(s, p, out);
    }

    /* ---------- 搜索关键词、扫码 ---------- */

    /** Keeps a search key at the top of the user's history. */
    static void remember(BackendServer s, Map<String, String> p, String key) {
        for (JsonElement e : mine(s, "searchHistory", p))
            if (key.equals(str(e.getAsJsonObject(), "FValue"))) s.table("searchHistory").remove(e);
        addMark(s, p, "searchHistory", "FValue", key);
    }

    /** The user's searches (latest first) and the supplier's hot words, those with _searchkeylist in them. */
    static Object keyWords(BackendServer s, Map<String, String> p) {
        String key = arg(p, "_searchkeylist");
        JsonArray history = new JsonArray(), hot = new JsonArray();
        JsonArray mine = mine(s, "searchHistory", p);
        for (int i = mine.size() - 1; i >= 0; i--)
            if (str(mine.get(i).getAsJsonObject(), "FValue").contains(key)) history.add(label(str(mine.get(i).getAsJsonObject(), "FValue")));
        for (JsonElement e : s.where("hotWords", "supplierId", arg(p, "_ydhid")))
            if (str(e.getAsJsonObject(), "FValue").contains(key)) hot.add(label(str(e.getAsJsonObject(), "FValue")));
        JsonObject vo = new JsonObject();
        vo.add("FValue1", history);
        vo.add("FValue2", hot);
        return vo;
    }

    static Object clearKeyWords(BackendServer s, Map<String, String> p) {
        for (JsonElement e : mine(s, "searchHistory", p)) s.table("searchHistory").remove(e);
        return null;
    }

    static Object scan(BackendServer s, Map<String, String> p) {
        JsonArray out = new JsonArray();
        for (JsonObject g : all(s, p)) if (arg(p, "_barcode").equals(str(g, "FBarCode"))) out.add(goodsVo(s, p, g, 0));
        return out;
    }

    /* ---------- 单位、详情 ---------- */

    static JsonArray units(BackendServer s, Map<String, String> p) {
        JsonObject g = goods(s, p);
        String base = str(Orders.unit(g, 0), "FUnitName");
        JsonArray out = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("FUnitList")) {
            JsonObject u = e.getAsJsonObject(), vo = new JsonObject();
            vo.add("FUnitEntryID", u.get("FUnitEntryID"));
            BigDecimal ex = num(u, "FExchange");
            vo.addProperty("FText", str(u, "FUnitName") + (ex.compareTo(BigDecimal.ONE) == 0 ? "" : "(" + qty(ex) + base + ")"));
            out.add(vo);
        }
        return out;
    }

    /** GoodsDetailsVo in the unit asked; the first load counts as a view (Me's history). */
    static Object details(BackendServer s, Map<String, String> p) {
        JsonObject g = goods(s, p);
        if (intArg(p, "_firstload") == 1) Me.viewed(s, p, str(g, "FItemID"));
        JsonObject vo = goodsVo(s, p, g, intArg(p, "_unitentryid"));
        String base = str(Orders.unit(g, 0), "FUnitName");
        JsonArray images = new JsonArray(), prices = new JsonArray(), params = new JsonArray(), cx = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("FImageList")) images.add(label(abs(s, e.getAsString())));
        for (JsonElement e : g.getAsJsonArray("FUnitList")) {
            JsonObject u = e.getAsJsonObject(), pr = new JsonObject();
            pr.addProperty("FPrice", money(num(u, "FPriceV")));
            pr.addProperty("FBzkPrice", money(num(u, "FBzkPriceV")));
            pr.addProperty("FUnitName", "/" + str(u, "FUnitName"));
            pr.add("FExchange", u.get("FExchange"));
            prices.add(pr);
        }
        params.add(Orders.valueStr("品牌", str(g, "FBrand"), ""));
        params.add(Orders.valueStr("条码", str(g, "FBarCode"), ""));
        params.add(Orders.valueStr("编号", str(g, "FNumber"), ""));
        if (!str(vo, "FCxLimitQtyText").isEmpty()) {
            JsonObject c = new JsonObject();
            c.addProperty("FCxType", "限购");
            c.addProperty("FSubject", "每单" + str(vo, "FCxLimitQtyText"));
            cx.add(c);
        }
        vo.addProperty("FShowPriceAndAmount", 1);
        vo.addProperty("FBaseUnitName", base);
        vo.add("FImageList", images);
        vo.addProperty("FVideoUrl", "");
        vo.add("FUnitList", units(s, p));
        vo.add("FPriceDistance", prices.size() > 1 ? prices : new JsonArray());
        vo.add("FGoodsParaList", params);
        vo.addProperty("FExistsPara", 1);
        vo.add("FCxInfoList", cx);
        vo.addProperty("FPriceMemo", str(g, "FMemo"));
        vo.addProperty("FInCollect", Me.collected(s, p, str(g, "FItemID")) ? 1 : 0);
        vo.addProperty("FExistsDetail", images.size() > 0 ? 1 : 0);
        vo.addProperty("FExistsMatch", sameGoods(s, p, g, 1).isEmpty() ? 0 : 1);
        vo.addProperty("FExistsSame", sameGoods(s, p, g, 2).isEmpty() ? 0 : 1);
        return vo;
    }

    static Object introduce(BackendServer s, Map<String, String> p) {
        JsonArray out = new JsonArray();
        for (JsonElement e : goods(s, p).getAsJsonArray("FImageList")) {
            JsonObject vo = new JsonObject();
            vo.addProperty("FImageUrl", abs(s, e.getAsString()));
            out.add(vo);
        }
        return out;
    }

    /** _typeid 1: goods of the same brand to sell with it; 2: other goods of its class. */
    static List<JsonObject> sameGoods(BackendServer s, Map<String, String> p, JsonObject g, int type) {
        List<JsonObject> out = new ArrayList<>();
        String field = type == 1 ? "FBrand" : "FClassID";
        for (JsonObject o : all(s, p))
            if (o != g && str(o, field).equals(str(g, field))) out.add(o);
        return out;
    }

    static Object same(BackendServer s, Map<String, String> p) {
        JsonArray out = new JsonArray();
        for (JsonObject o : sameGoods(s, p, goods(s, p), intArg(p, "_typeid"))) out.add(goodsVo(s, p, o, 0));
        return out;
    }

    /** Registers a sold-out goods in the user's order book, to be told when it is back. */
    static Object noStock(BackendServer s, Map<String, String> p) {
        JsonObject g = goods(s, p);
        if (num(g, "FStockQty").signum() > 0) throw new Refusal("该商品有货，请直接加入购物车");
        if (mark(s, p, "noStockBook", g.get("FItemID").getAsInt()) != null) throw new Refusal("已登记过该商品");
        addMark(s, p, "noStockBook", "FItemID", str(g, "FItemID"));
        return null;
    }

    /* ---------- 首页 ---------- */

    /** The home rows (Launch), with pictures at this server and each goods section ("goodsOf": a class) filled with its goods. */
    static Object homePage(BackendServer s, Map<String, String> p) {
        JsonArray rows = (JsonArray) Launch.homePage(s, p);
        for (JsonElement r : rows)
            for (JsonElement e : r.getAsJsonObject().getAsJsonArray("FLinkContext")) {
                JsonObject link = e.getAsJsonObject();
                if (link.has("FImageUrl")) link.addProperty("FImageUrl", abs(s, str(link, "FImageUrl")));
                if (!link.has("goodsOf")) continue;
                int group = link.remove("goodsOf").getAsInt();
                link.addProperty("FDetailID", group);
                JsonArray list = new JsonArray();
                for (JsonObject g : sorted(inGroup(s, p, group), 1)) if (list.size() < 6) list.add(goodsVo(s, p, g, 0));
                link.add("FLinkContext", list);
            }
        return rows;
    }
}
