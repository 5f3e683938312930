/*
 * Caches the logged-in user and the supplier list in static fields, loading each from saved
 * storage on first access and writing changes straight back. setUser also resets the API service,
 * records the app version and, for users who are not trial users, binds the push alias and tags.
 * Permission checks and supplier parameters are read from the current user, so those methods need
 * a user to be present.
 */
package com.oblania.ordergoods.szx.model;

import android.app.Activity;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.oblania.ordergoods.szx.component.Jpush;
import com.oblania.ordergoods.szx.component.UpdateHelper;
import com.oblania.ordergoods.szx.module.launch.LoginAct;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.vo.SupplierVo;
import com.oblania.ordergoods.szx.vo.UserVo;
import com.jalrovex.common.manager.SPManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 登录用户与供货商列表，保存在 SharedPreferences 中
 */
public class UserModel {
    // 点击推送进入时的推送内容(json)，首页处理后清空
    public static String pushMsg = "";
    // 首页是否按推送内容跳转
    public static boolean isPushShow;

    private static UserVo user;
    private static List<SupplierVo> suppliers;
    private static int supplierPosition;

    public static UserVo getUser() {
        // Loads only once it succeeds: if nothing is saved, user stays null and the next call
        // reads storage again.
        if (user == null) user = (UserVo) SPManager.getObject("user");
        return user;
    }

    public static void setUser(UserVo vo) {
        user = vo;
        SPManager.saveObject(vo, "user");
        // 供货商服务地址随用户改变，重建接口
        Api.iApiService = null;
        UpdateHelper.version = vo.getFAppVer();
        // isToLogin reads the user just stored, so trial accounts are not registered for push.
        if (!isToLogin()) {
            Jpush.addAlias(vo.getFJPushID());
            Jpush.addTags(vo.getSupplierId());
        }
    }

    public static List<SupplierVo> getSuppliers() {
        if (suppliers == null) {
            SupplierVo[] saved = (SupplierVo[]) SPManager.getObject("suppliers");
            // The array is copied into an ArrayList so the list can grow. The position is read in
            // the same pass, so the list and its index are loaded together.
            suppliers = saved == null ? new ArrayList<SupplierVo>() : new ArrayList<>(Arrays.asList(saved));
            supplierPosition = SPManager.getDefaultPre().getInt("supplierPosition", 0);
        }
        return suppliers;
    }

    public static void setSuppliers(List<SupplierVo> list) {
        suppliers = list;
        // A new list resets the selection to its first entry before saving.
        supplierPosition = 0;
        saveSuppliers();
    }

    /**
     * 当前供货商在列表中的位置
     */
    public static int getSupplierPosition() {
        getSuppliers(); // 确保已从保存中读出
        return supplierPosition;
    }

    public static void setSupplierPosition(int position) {
        getSuppliers(); // 确保已从保存中读出
        supplierPosition = position;
        saveSuppliers();
    }

    private static void saveSuppliers() {
        // Saves both the array and the position, so setSuppliers and setSupplierPosition always
        // persist them together.
        SPManager.saveObject(suppliers.toArray(new SupplierVo[0]), "suppliers");
        SPManager.getDefaultPreEditor().putInt("supplierPosition", supplierPosition).commit();
    }

    /**
     * 是否需要登录(体验用户未登录)
     */
    public static boolean isToLogin() {
        return getUser() == null || getUser().getIsTempUser() == 1;
    }

    /**
     * 是否隐藏价格
     */
    public static boolean isHidePrice() {
        return getUser().getFHidePrice() == 1;
    }

    /**
     * 当前时间是否不在允许下单的时段内，时段如 "08:00,20:00"
     */
    public static boolean isNotAllowOrder() {
        String range = getUser().getFAllowOrderTimeRange();
        if (range == null || range.trim().isEmpty()) return false;
        // Splits on an ASCII or a full-width comma. For "08:00,20:00" at 07:30, "07:30" sorts
        // before "08:00", so ordering is refused. Zero-padded HH:mm strings compare in the same
        // order as the times they show, and both end times count as allowed.
        String[] times = range.split("[,，]");
        String now = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
        return now.compareTo(times[0].trim()) < 0 || now.compareTo(times[1].trim()) > 0;
    }

    /**
     * 是否审核模式(参数 IsCheck 为 1)：隐藏推广等功能
     */
    public static boolean isCheck() {
        return getParaInt("IsCheck") == 1;
    }

    /**
     * 供货商参数，FParaList 为参数名到值的 json 对象，如 {"AliPay":"1","CompanyName":"某公司"}
     */
    public static String getPara(String name) {
        String paraList = getUser().getFParaList();
        // A blank parameter list makes every parameter read as an empty string.
        if (paraList.trim().isEmpty()) return "";
        JsonElement value = JsonParser.parseString(paraList).getAsJsonObject().get(name);
        // A missing entry or a JSON null gives "", and getParaInt maps "" to 0, so
        // getParaInt("IsCheck") is 0 when the parameter is unset.
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    public static int getParaInt(String name) {
        String value = getPara(name);
        return value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    /**
     * 退出登录：不再记住当前供货商的密码，解绑推送
     */
    public static void logout() {
        // Clears the password and its remember flag on the selected supplier, saves the list, and
        // also stores that supplier on its own under "supplier".
        SupplierVo supplier = getSuppliers().get(getSupplierPosition());
        supplier.setFPassword("");
        supplier.setFRemainPwd(0);
        saveSuppliers();
        SPManager.saveObject(supplier, "supplier");
        Jpush.clearTags();
    }

    /**
     * 退出登录并回到登录页
     */
    public static void logout(Activity activity) {
        logout();
        LoginAct.action(true, activity);
    }
}
