// Backend stand-in, launch and account part: the shared server's endpoints (supplier list, log in, register and apply
// to join, reset password, find and add suppliers, supplier info, the district look-up, photo upload) and what
// MainAct and HomeFra ask when they open. Every answer is computed from BackendServer.state and the request.
package backend;

import backend.BackendServer.Answer;
import backend.BackendServer.Refusal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class Launch {
    private static final Random RANDOM = new Random();

    static void register(BackendServer s) {
        // 供货商
        s.route("/ydhlogin/getsupplierlist", p -> listSupplier(s, p));
        s.route("/ydhlogin/addsupplier", p -> addSupplier(s, p));
        s.route("/ydhlogin/delsupplier", p -> delSupplier(s, p));
        s.route("/ydhlogin/foundsupplierlist", p -> findSupplier(s, p));
        s.route("/ydhlogin/getsuppliertrade", p -> s.table("trades"));
        s.route("/ydhlogin/getsupplierprovince", p -> places(s, "province", "", ""));
        s.route("/ydhlogin/getsuppliercity", p -> places(s, "city", "province", arg(p, "_province")));
        s.route("/ydhlogin/gettestaccountinglist", p -> trials(s));
        s.route("/ydhlogin/companybaseinfo", p -> supplierInfo(s, p));
        s.route("/ydhlogin/companycertificate", p -> certificates(s, p));
        // 登录、注册、找回密码
        s.route("/ydhlogin/checklogin", p -> checkLogin(s, p));
        s.route("/ydhlogin/joinlistget", p -> s.table("joinForm"));
        s.route("/ydhlogin/joinlistset", p -> joinListSet(s, p));
        s.route("/ydhlogin/register", p -> companyRegister(s, p));
        s.route("/ydhlogin/newuser", p -> newUser(s, p));
        s.route("/ydhlogin/newuserpresendlist", p -> supplier(s, arg(p, "_ydhid")).get("newUserGifts"));
        s.route("/ydhlogin/sendpwd", p -> sendCode(s, p));
        s.route("/ydhlogin/checkorgaexists", p -> checkCode(s, p));
        s.route("/ydhaboutme/modifypassword", p -> modifyPassword(s, p));
        s.route("/v3/config/district", p -> district(s, p));
        s.route("/ydhupload/uploadimage", p -> upload(s, p));
        s.route("/uploads/*", p -> image(s, p));
        s.route("/ydhhomepage/writeerrorlog", p -> errorLog(s, p));
        // 主页打开时
        s.route("/ydhshoppingcar/ordergoodscount", p -> mine(s, "cart", p).size());
        s.route("/ydhhomepage/getbanner", p -> mainNav(s, p));
        s.route("/ydhhomepage/getpagev2", p -> homePage(s, p));
        s.route("/ydhhomepage/messagepush", p -> pushMsg(s, p));
    }

    /** A request parameter, "" when absent. */
    static String arg(Map<String, String> p, String name) {
        String v = p.get(name);
        return v == null ? "" : v.trim();
    }

    /** A field of a record as text, "" when absent. */
    static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    /** Where the app finds a stored file: this server's address plus the path. */
    static String abs(BackendServer s, String path) {
        return path.isEmpty() ? "" : s.url() + "/" + path;
    }

    static JsonObject supplier(BackendServer s, String supplierId) {
        JsonObject sup = s.find("suppliers", "supplierId", supplierId);
        if (sup == null) throw new Refusal("供货商不存在");
        return sup;
    }

    /** The account of a supplier by id. */
    static JsonObject account(BackendServer s, String supplierId, String orgaId) {
        for (JsonElement e : s.where("accounts", "supplierId", supplierId))
            if (str(e.getAsJsonObject(), "orgaid").equals(orgaId)) return e.getAsJsonObject();
        return null;
    }

    /** The (not temporary) account of a supplier that logs in with this name or phone. */
    static JsonObject accountByName(BackendServer s, String supplierId, String name) {
        for (JsonElement e : s.table("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if ((supplierId.isEmpty() || str(a, "supplierId").equals(supplierId)) && !"1".equals(str(a, "isTempUser"))
                    && !name.isEmpty() && (name.equals(str(a, "userName")) || name.equals(str(a, "phone")))) return a;
        }
        return null;
    }

    /** The rows of a table that belong to the requesting user (_ydhid, _orgaid). */
    static JsonArray mine(BackendServer s, String table, Map<String, String> p) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.where(table, "supplierId", arg(p, "_ydhid")))
            if (str(e.getAsJsonObject(), "orgaid").equals(arg(p, "_orgaid"))) out.add(e);
        return out;
    }

    static int nextId(BackendServer s, String table, String field) {
        int max = 0;
        for (JsonElement e : s.table(table)) max = Math.max(max, Integer.parseInt(str(e.getAsJsonObject(), field)));
        return max + 1;
    }

    /* ---------- 供货商 ---------- */

    /** The record of a supplier on a machine's list (remembered account and password), or null. */
    static JsonObject machineSupplier(BackendServer s, String machineId, String supplierId) {
        for (JsonElement e : s.where("machineSuppliers", "machineId", machineId))
            if (str(e.getAsJsonObject(), "supplierId").equals(supplierId)) return e.getAsJsonObject();
        return null;
    }

    static JsonObject addMachineSupplier(BackendServer s, String machineId, String supplierId) {
        JsonObject m = new JsonObject();
        m.addProperty("machineId", machineId);
        m.addProperty("supplierId", supplierId);
        m.addProperty("FUserName", "");
        m.addProperty("FPassword", "");
        m.addProperty("FRemainPwd", 0);
        s.table("machineSuppliers").add(m);
        return m;
    }

    /** A supplier in the shape of SupplierVo, with what the machine remembers for it. */
    static JsonObject supplierVo(BackendServer s, JsonObject sup, JsonObject remembered) {
        JsonObject vo = new JsonObject();
        vo.addProperty("supplierId", str(sup, "supplierId"));
        vo.addProperty("serviceUrl", s.url() + "/");
        vo.addProperty("imgUrl", abs(s, str(sup, "imgUrl")));
        vo.addProperty("FName", str(sup, "FName"));
        vo.addProperty("FPhone", str(sup, "FPhone"));
        if (remembered != null) {
            vo.add("FUserName", remembered.get("FUserName"));
            vo.add("FPassword", remembered.get("FPassword"));
            vo.add("FRemainPwd", remembered.get("FRemainPwd"));
        }
        return vo;
    }

    static Object listSupplier(BackendServer s, Map<String, String> p) {
        String machineId = arg(p, "_machineid");
        String special = arg(p, "_specialsupplier");
        // 定制版只用指定的供货商，未添加过的先加到本机
        JsonObject specialSup = special.isEmpty() ? null : s.find("suppliers", "FName", special);
        if (specialSup != null && machineSupplier(s, machineId, str(specialSup, "supplierId")) == null)
            addMachineSupplier(s, machineId, str(specialSup, "supplierId"));
        JsonArray out = new JsonArray();
        for (JsonElement e : s.where("machineSuppliers", "machineId", machineId)) {
            JsonObject sup = supplier(s, str(e.getAsJsonObject(), "supplierId"));
            if (special.isEmpty() || special.equals(str(sup, "FName"))) out.add(supplierVo(s, sup, e.getAsJsonObject()));
        }
        return out;
    }

    static Object addSupplier(BackendServer s, Map<String, String> p) {
        String name = arg(p, "_suppliername");
        if (name.isEmpty()) throw new Refusal("请输入供货商名称");
        JsonObject sup = s.find("suppliers", "FName", name);
        if (sup == null) sup = s.find("suppliers", "supplierId", name); // 扫码得到的是供货商编号
        if (sup == null) throw new Refusal("未找到该供货商");
        String machineId = arg(p, "_machineid");
        if (machineSupplier(s, machineId, str(sup, "supplierId")) != null) throw new Refusal("该供货商已添加");
        return supplierVo(s, sup, addMachineSupplier(s, machineId, str(sup, "supplierId")));
    }

    static Object delSupplier(BackendServer s, Map<String, String> p) {
        JsonObject m = machineSupplier(s, arg(p, "_machineid"), arg(p, "_supplierid"));
        if (m == null) throw new Refusal("该供货商不在列表中");
        s.table("machineSuppliers").remove(m);
        return null;
    }

    static Object findSupplier(BackendServer s, Map<String, String> p) {
        String trade = arg(p, "_trade");
        String province = arg(p, "_province");
        String city = arg(p, "_city");
        JsonArray found = new JsonArray();
        for (JsonElement e : s.table("suppliers")) {
            JsonObject sup = e.getAsJsonObject();
            if (!trade.isEmpty() && !("," + trade + ",").contains("," + str(sup, "trade") + ",")) continue;
            if (!province.isEmpty() && !"全部".equals(province) && !province.equals(str(sup, "province"))) continue;
            if (!city.isEmpty() && !"全部".equals(city) && !city.equals(str(sup, "city"))) continue;
            if (!str(sup, "area").contains(arg(p, "_scope")) || !str(sup, "address").contains(arg(p, "_address"))
                    || !str(sup, "FName").contains(arg(p, "_name"))) continue;
            found.add(sup);
        }
        // 有定位时近的在前
        if (!arg(p, "_gpsx").isEmpty() && !arg(p, "_gpsy").isEmpty()) {
            double x = Double.parseDouble(arg(p, "_gpsx")), y = Double.parseDouble(arg(p, "_gpsy"));
            List<JsonElement> list = found.asList();
            list.sort(Comparator.comparingDouble(e -> {
                String[] gps = str(e.getAsJsonObject(), "gps").split(",");
                return Math.pow(Double.parseDouble(gps[0]) - x, 2) + Math.pow(Double.parseDouble(gps[1]) - y, 2);
            }));
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : found)
            out.add(supplierVo(s, e.getAsJsonObject(), machineSupplier(s, arg(p, "_machineid"), str(e.getAsJsonObject(), "supplierId"))));
        return out;
    }

    /** "全部" and then each province (or city of a province) where suppliers are. */
    static Object places(BackendServer s, String field, String parentField, String parent) {
        JsonArray out = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        seen.add("全部");
        for (JsonElement e : s.table("suppliers")) {
            JsonObject sup = e.getAsJsonObject();
            if (parentField.isEmpty() || parent.isEmpty() || "全部".equals(parent) || parent.equals(str(sup, parentField)))
                seen.add(str(sup, field));
        }
        for (String name : seen) {
            JsonObject vo = new JsonObject();
            vo.addProperty("FValue", name);
            out.add(vo);
        }
        return out;
    }

    /** The trial accounts (temporary users of a supplier), one per industry. */
    static Object trials(BackendServer s) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.where("accounts", "isTempUser", "1")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject sup = supplier(s, str(a, "supplierId"));
            JsonObject trade = s.find("trades", "FValue", str(sup, "trade"));
            JsonObject vo = new JsonObject();
            vo.addProperty("FYdhID", str(sup, "supplierId"));
            vo.addProperty("FServerUrl", s.url() + "/");
            vo.addProperty("FName", str(sup, "trade"));
            vo.addProperty("FPhone", str(sup, "FPhone"));
            vo.addProperty("FImageUrl", trade == null ? "" : abs(s, str(trade, "FImageUrl")));
            vo.addProperty("FOrgaID", str(a, "orgaid"));
            vo.addProperty("FOrgaName", str(a, "FName"));
            vo.addProperty("FTempUser", 1);
            vo.add("FGroupType", a.get("FGroupType"));
            vo.addProperty("FLogoImageUrl", abs(s, str(sup, "imgUrl")));
            out.add(vo);
        }
        return out;
    }

    static JsonObject item(String name, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("FValue1", name);
        o.addProperty("FValue2", value);
        return o;
    }

    /** _gettype 1: introduction and facts; 2: coordinates "lng,lat" and contacts. */
    static Object supplierInfo(BackendServer s, Map<String, String> p) {
        JsonObject sup = supplier(s, arg(p, "_ydhid"));
        String region = str(sup, "province") + str(sup, "city") + str(sup, "area");
        JsonObject vo = new JsonObject();
        JsonArray items = new JsonArray();
        if ("2".equals(arg(p, "_gettype"))) {
            vo.addProperty("FValue1", str(sup, "gps"));
            items.add(item("企业名称", str(sup, "FCompanyName")));
            items.add(item("联系人", str(sup, "FContact")));
            items.add(item("电话", str(sup, "FPhone")));
            items.add(item("手机", str(sup, "FMobile")));
            items.add(item("地址", region + str(sup, "address")));
        } else {
            vo.addProperty("FValue1", str(sup, "FIntro"));
            items.add(item("所属行业", str(sup, "trade")));
            items.add(item("所在地区", region));
            items.add(item("详细地址", str(sup, "address")));
            items.add(item("联系电话", str(sup, "FPhone")));
        }
        vo.add("FValue2", items);
        return vo;
    }

    static Object certificates(BackendServer s, Map<String, String> p) {
        JsonArray out = new JsonArray();
        for (JsonElement e : supplier(s, arg(p, "_ydhid")).getAsJsonArray("certificates")) {
            JsonObject vo = new JsonObject();
            vo.addProperty("FValue", abs(s, e.getAsString()));
            out.add(vo);
        }
        return out;
    }

    /* ---------- 登录 ---------- */

    /** An account in the shape of UserVo after logging in. */
    static JsonObject userVo(BackendServer s, JsonObject sup, JsonObject account) {
        JsonObject vo = BackendServer.without(account, "password", "phone", "FName");
        vo.addProperty("loginhome", 1);
        vo.addProperty("FParaList", sup.getAsJsonObject("params").toString());
        vo.add("FAppVer", s.state.get("appVersion"));
        return vo;
    }

    /**
     * From the log-in page (_fromloginpage=1) an empty field or a wrong password is refused. From the start or the
     * supplier list (0) the app opens the log-in page on loginhome 0; a supplier with a temporary user lets an empty
     * account in as that guest.
     */
    static Object checkLogin(BackendServer s, Map<String, String> p) {
        JsonObject sup = supplier(s, arg(p, "_ydhid"));
        String supplierId = str(sup, "supplierId");
        String name = arg(p, "_username");
        String pwd = arg(p, "_pwd");
        JsonObject account = accountByName(s, supplierId, name);
        boolean ok = account != null && !pwd.isEmpty() && pwd.equals(str(account, "password"));
        if ("1".equals(arg(p, "_fromloginpage"))) {
            if (name.isEmpty()) throw new Refusal("请输入账号");
            if (pwd.isEmpty()) throw new Refusal("请输入密码");
            if (account == null && pendingApplication(s, supplierId, name) != null) throw new Refusal("您的申请正在审核中");
            if (!ok) throw new Refusal("账号或密码错误");
        }
        if (ok) {
            JsonObject m = machineSupplier(s, arg(p, "_machineid"), supplierId);
            if (m != null) {
                boolean remain = "1".equals(arg(p, "_remainpwd"));
                m.addProperty("FUserName", name);
                m.addProperty("FPassword", remain ? pwd : "");
                m.addProperty("FRemainPwd", remain ? 1 : 0);
            }
            return userVo(s, sup, account);
        }
        if (name.isEmpty())
            for (JsonElement e : s.where("accounts", "supplierId", supplierId))
                if ("1".equals(str(e.getAsJsonObject(), "isTempUser"))) return userVo(s, sup, e.getAsJsonObject());
        JsonObject vo = new JsonObject();
        vo.addProperty("loginhome", 0);
        vo.addProperty("FParaList", sup.getAsJsonObject("params").toString());
        return vo;
    }

    /* ---------- 注册、申请加入 ---------- */

    static JsonObject pendingApplication(BackendServer s, String supplierId, String phone) {
        for (JsonElement e : s.where("applications", "supplierId", supplierId)) {
            JsonObject a = e.getAsJsonObject();
            if ("pending".equals(str(a, "status")) && phone.equals(str(a, "phone"))) return a;
        }
        return null;
    }

    static JsonObject newAccount(BackendServer s, String supplierId, String userName, String password, String phone, String shopName) {
        JsonObject a = new JsonObject();
        a.addProperty("supplierId", supplierId);
        a.addProperty("orgaid", String.valueOf(nextId(s, "accounts", "orgaid")));
        a.addProperty("userName", userName);
        a.addProperty("password", password);
        a.addProperty("phone", phone);
        a.addProperty("FName", shopName);
        a.addProperty("isTempUser", 0);
        a.addProperty("FGroupType", 1);
        a.addProperty("FMustModifyPwd", 0);
        s.table("accounts").add(a);
        return a;
    }

    /**
     * Keeps an application: type 2 (register) opens the account at once and answers FValue1 "1" with its id in
     * FValue2; type 1 (apply to join) waits for the supplier (FValue1 "0"). FValue3 is the supplier's phone.
     */
    static Object apply(BackendServer s, Map<String, String> p, int type, JsonObject fields) {
        JsonObject sup = supplier(s, arg(p, "_ydhid"));
        String supplierId = str(sup, "supplierId");
        String phone = str(fields, "FPhone");
        if (!phone.matches("1\\d{10}")) throw new Refusal("请填写正确的手机号！");
        if (accountByName(s, supplierId, phone) != null) throw new Refusal("该手机号已注册");
        if (pendingApplication(s, supplierId, phone) != null) throw new Refusal("该手机号已提交申请，请等待审核");
        JsonArray images = new JsonArray();
        for (String img : arg(p, "_imagelist").split(",")) {
            if (img.isEmpty()) continue;
            if (s.find("uploads", "name", img) == null) throw new Refusal("图片未上传：" + img);
            images.add(img);
        }
        JsonObject application = new JsonObject();
        application.addProperty("supplierId", supplierId);
        application.addProperty("type", type);
        application.addProperty("phone", phone);
        application.add("fields", fields);
        application.add("images", images);
        application.addProperty("gpsAddress", arg(p, "_gpsaddress"));
        application.addProperty("gpsX", arg(p, "_gpsx"));
        application.addProperty("gpsY", arg(p, "_gpsy"));
        application.addProperty("machineId", arg(p, "_machineid"));
        JsonObject vo = new JsonObject();
        if (type == 2) {
            JsonObject a = newAccount(s, supplierId, phone, str(fields, "FMailLoginPwd"), phone, str(fields, "FName"));
            application.addProperty("status", "approved");
            application.addProperty("orgaid", str(a, "orgaid"));
            vo.addProperty("FValue1", "1");
            vo.addProperty("FValue2", str(a, "orgaid"));
        } else {
            application.addProperty("status", "pending");
            vo.addProperty("FValue1", "0");
        }
        vo.addProperty("FValue3", str(sup, "FPhone"));
        s.table("applications").add(application);
        return vo;
    }

    /** RegisterAct's form: _inputdata is [{"FFieldName","FValue"}], _type 1 apply to join, 2 register. */
    static Object joinListSet(BackendServer s, Map<String, String> p) {
        JsonObject fields = new JsonObject();
        for (JsonElement e : JsonParser.parseString(arg(p, "_inputdata").isEmpty() ? "[]" : arg(p, "_inputdata")).getAsJsonArray())
            fields.add(str(e.getAsJsonObject(), "FFieldName"), e.getAsJsonObject().get("FValue"));
        return apply(s, p, "2".equals(arg(p, "_type")) ? 2 : 1, fields);
    }

    /** The older form of applying to join, with the fields as parameters. */
    static Object companyRegister(BackendServer s, Map<String, String> p) {
        JsonObject fields = new JsonObject();
        fields.addProperty("FName", arg(p, "_companyname"));
        fields.addProperty("FPhone", arg(p, "_phone"));
        fields.addProperty("FAddress", arg(p, "_address"));
        fields.addProperty("FMailLoginPwd", arg(p, "_psw"));
        fields.addProperty("FRemark", arg(p, "_remark"));
        return apply(s, p, 1, fields);
    }

    /** LoginRegisterAct: a guest registers with name, phone, SMS code (type 2) and password; answers the new id. */
    static Object newUser(BackendServer s, Map<String, String> p) {
        JsonObject sup = supplier(s, arg(p, "_ydhid"));
        String name = arg(p, "_name");
        String phone = arg(p, "_phone");
        if (name.isEmpty()) throw new Refusal("请输入账号");
        if (arg(p, "_pwd").isEmpty()) throw new Refusal("请输入密码");
        JsonObject code = smsCode(s, phone, "2");
        if (code == null || !str(code, "code").equals(arg(p, "_checkpwd"))) throw new Refusal("验证码错误");
        if (accountByName(s, str(sup, "supplierId"), name) != null) throw new Refusal("该账号已存在");
        if (accountByName(s, str(sup, "supplierId"), phone) != null) throw new Refusal("该手机号已注册");
        s.table("smsCodes").remove(code);
        JsonObject a = newAccount(s, str(sup, "supplierId"), name, arg(p, "_pwd"), phone, name);
        a.addProperty("gpsAddress", arg(p, "_gpsaddress"));
        JsonObject vo = new JsonObject();
        vo.addProperty("FValue1", str(a, "orgaid"));
        return vo;
    }

    /* ---------- 验证码、找回密码 ---------- */

    static JsonObject smsCode(BackendServer s, String phone, String type) {
        for (JsonElement e : s.where("smsCodes", "phone", phone))
            if (type.equals(str(e.getAsJsonObject(), "type"))) return e.getAsJsonObject();
        return null;
    }

    /** _type 1: finding the password (the phone must have an account); 2: registering (it must not). */
    static Object sendCode(BackendServer s, Map<String, String> p) {
        String phone = arg(p, "_phone");
        String type = arg(p, "_type");
        if (!phone.matches("1\\d{10}")) throw new Refusal("请填写正确的手机号！");
        boolean registered = accountByName(s, arg(p, "_ydhid"), phone) != null;
        if ("1".equals(type) && !registered) throw new Refusal("该手机号未注册");
        if ("2".equals(type) && registered) throw new Refusal("该手机号已注册");
        JsonObject old = smsCode(s, phone, type);
        if (old != null) s.table("smsCodes").remove(old);
        JsonObject code = new JsonObject();
        code.addProperty("phone", phone);
        code.addProperty("type", type);
        code.addProperty("code", String.valueOf(100000 + RANDOM.nextInt(900000)));
        s.table("smsCodes").add(code);
        return new Answer(null, "验证码已发送");
    }

    /** The code sent to the phone for finding the password: answers the id of the phone's account. */
    static Object checkCode(BackendServer s, Map<String, String> p) {
        String phone = arg(p, "_phone");
        JsonObject code = smsCode(s, phone, "1");
        if (code == null || !str(code, "code").equals(arg(p, "_checkpwd"))) throw new Refusal("验证码错误");
        JsonObject a = accountByName(s, arg(p, "_ydhid"), phone);
        if (a == null) throw new Refusal("该手机号未注册");
        s.table("smsCodes").remove(code);
        return str(a, "orgaid");
    }

    /** _findpwd 1 sets the new password without the old one (found by SMS, or required by the server). */
    static Object modifyPassword(BackendServer s, Map<String, String> p) {
        JsonObject a = account(s, arg(p, "_ydhid"), arg(p, "_orgaid"));
        if (a == null) throw new Refusal("用户不存在");
        String pwd = arg(p, "_newpwd");
        if (pwd.isEmpty()) throw new Refusal("请输入新密码");
        if (!"1".equals(arg(p, "_findpwd")) && !arg(p, "_oldpwd").equals(str(a, "password"))) throw new Refusal("原密码错误");
        a.addProperty("password", pwd);
        a.addProperty("FMustModifyPwd", 0);
        return null;
    }

    /* ---------- 行政区、图片 ---------- */

    /** A district with its sub-districts down to the given depth. */
    static JsonObject districtTree(JsonObject d, int depth) {
        // Only the name and sub-districts are copied, whereas AMap's district service also gives
        // each district its adcode, citycode, center and level.
        JsonObject o = new JsonObject();
        o.add("name", d.get("name"));
        JsonArray subs = new JsonArray();
        if (depth > 0) for (JsonElement e : d.getAsJsonArray("districts")) subs.add(districtTree(e.getAsJsonObject(), depth - 1));
        o.add("districts", subs);
        return o;
    }

    static void findDistricts(JsonObject d, String keywords, int depth, JsonArray out) {
        // Keywords must equal a district name exactly here, while AMap's service also accepts an
        // adcode or citycode as keywords.
        if (keywords.equals(str(d, "name"))) out.add(districtTree(d, depth));
        for (JsonElement e : d.getAsJsonArray("districts")) findDistricts(e.getAsJsonObject(), keywords, depth, out);
    }

    /** The AMap district look-up: no keywords is the country; subdistrict is how many levels below to list. */
    static Object district(BackendServer s, Map<String, String> p) {
        JsonObject country = s.state.getAsJsonObject("districts");
        int depth = arg(p, "subdistrict").isEmpty() ? 1 : Integer.parseInt(arg(p, "subdistrict"));
        JsonArray found = new JsonArray();
        if (arg(p, "keywords").isEmpty()) found.add(districtTree(country, depth));
        else findDistricts(country, arg(p, "keywords"), depth, found);
        JsonObject vo = new JsonObject();
        // Status, count and districts are the whole answer, whereas AMap's service also sends info
        // and infocode.
        vo.addProperty("status", "1");
        vo.addProperty("count", String.valueOf(found.size()));
        vo.add("districts", found);
        return "raw:" + vo;
    }

    /** The old photo upload: a multipart form with one file; answers ImageSuccessBean (not wrapped). */
    static Object upload(BackendServer s, Map<String, String> p) {
        String body = p.getOrDefault("_body", "");
        JsonObject vo = new JsonObject();
        int nl = body.indexOf("\r\n");
        int head = body.indexOf("filename=\"");
        if (!body.startsWith("--") || nl < 0 || head < 0) {
            vo.addProperty("error", "1");
            vo.addProperty("message", "没有收到图片");
            return "raw:" + vo;
        }
        String boundary = body.substring(0, nl);
        String fileName = body.substring(head + 10, body.indexOf('"', head + 10));
        int start = body.indexOf("\r\n\r\n", head) + 4;
        byte[] data = body.substring(start, body.indexOf("\r\n" + boundary, start)).getBytes(StandardCharsets.ISO_8859_1);
        String ext = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')).toLowerCase() : ".jpg";
        String name = "uploads/up" + (s.table("uploads").size() + 1) + ext;
        JsonObject file = new JsonObject();
        file.addProperty("name", name);
        file.addProperty("supplierId", arg(p, "_ydhid"));
        file.addProperty("data", Base64.getEncoder().encodeToString(data));
        s.table("uploads").add(file);
        vo.addProperty("error", "0");
        vo.addProperty("url", name);
        vo.addProperty("message", "");
        return "raw:" + vo;
    }

    static Object image(BackendServer s, Map<String, String> p) {
        JsonObject file = s.find("uploads", "name", arg(p, "_path").substring(1));
        if (file == null) throw new Refusal("图片不存在");
        return Base64.getDecoder().decode(str(file, "data"));
    }

    static Object errorLog(BackendServer s, Map<String, String> p) {
        JsonObject log = new JsonObject();
        log.addProperty("supplierId", arg(p, "_ydhid"));
        log.addProperty("loginName", arg(p, "_loginname"));
        log.addProperty("device", arg(p, "_devicemodel"));
        log.addProperty("message", arg(p, "_errmsg"));
        log.addProperty("url", arg(p, "_url"));
        s.table("errorLogs").add(log);
        return null;
    }

    /* ---------- 主页 ---------- */

    /** The bottom tabs; the class tab shows the way the user's account is set to (FGroupType). */
    static Object mainNav(BackendServer s, Map<String, String> p) {
        JsonObject a = account(s, arg(p, "_ydhid"), arg(p, "_orgaid"));
        JsonArray out = s.table("mainNav").deepCopy();
        for (JsonElement e : out)
            if (a != null && "分类".equals(str(e.getAsJsonObject(), "type"))) e.getAsJsonObject().add("groupType", a.get("FGroupType"));
        return out;
    }

    /** The rows of a page of the supplier's home (_pageid -1) after the last row the app has (_prevrowid), ten at a time. */
    static Object homePage(BackendServer s, Map<String, String> p) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : s.where("homeRows", "supplierId", arg(p, "_ydhid")))
            if (str(e.getAsJsonObject(), "pageId").equals(arg(p, "_pageid"))) rows.add(e);
        int from = Integer.parseInt(arg(p, "_prevrowid"));
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(from + 10, rows.size()); i++) {
            JsonObject row = BackendServer.without(rows.get(i).getAsJsonObject(), "supplierId", "pageId");
            row.addProperty("FRowID", i + 1);
            row.addProperty("FGetNextPage", 0);
            out.add(row);
        }
        return out;
    }

    /** The messages not yet shown to this user; the one a push already showed (_guid) counts as shown. */
    static Object pushMsg(BackendServer s, Map<String, String> p) {
        String orgaId = arg(p, "_orgaid");
        JsonArray out = new JsonArray();
        for (JsonElement e : s.where("pushMessages", "supplierId", arg(p, "_ydhid"))) {
            JsonObject msg = e.getAsJsonObject();
            if (!str(msg, "orgaid").isEmpty() && !str(msg, "orgaid").equals(orgaId)) continue;
            boolean shown = false;
            for (JsonElement sh : s.where("pushShown", "id", str(msg, "id")))
                shown |= str(sh.getAsJsonObject(), "orgaid").equals(orgaId);
            if (shown) continue;
            JsonObject mark = new JsonObject();
            mark.add("id", msg.get("id"));
            mark.addProperty("orgaid", orgaId);
            s.table("pushShown").add(mark);
            if (!arg(p, "_guid").isEmpty() && arg(p, "_guid").equals(str(msg, "guid"))) continue;
            out.add(BackendServer.without(msg, "supplierId", "orgaid", "guid"));
        }
        JsonObject vo = new JsonObject();
        vo.add("FValue2", out);
        return vo;
    }
}
