/*
 * Covers the refusals and fallbacks around starting the app. These are refusing the privacy
 * consent, retrying the supplier list on backup servers, a pending applicant and a forced new
 * password, reset-password errors, and adding a supplier that is unknown or already added. Each
 * test sets the server's tables or its failNext counts before launch, so the app meets them from
 * its first request. Results are read on screen, in the server's tables and in its request log.
 */
package com.oblania.ordergoods.szx.module.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalrovex.common.manager.SPManager;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.Screens;
import com.oblania.ordergoods.szx.module.main.MainAct;
import com.oblania.ordergoods.szx.module.supplier.AddSupplierAct;
import com.oblania.ordergoods.szx.module.supplier.SupplierAct;
import com.oblania.ordergoods.szx.module.web.WebAct;

import org.junit.Test;

/** The rules that starting, logging in, resetting a password and adding a supplier rest on, and their refusals. */
public class LaunchRulesTest extends Screens {

    @Test
    public void privacyLinkAndRefusingIt() throws Exception {
        launch();
        click("《隐私政策》");
        until(WebAct.class);
        click("不同意");
        // Refusing finishes the first screen, leaves isAgree false and sends no request at all.
        assertTrue(screens.get(0).isFinishing());
        assertFalse(SPManager.getDefaultPre().getBoolean("isAgree", false));
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void supplierListFallsBackOnTheBackupServers() throws Exception {
        // The next 2 calls to this path fail, so the list is fetched 3 times before one succeeds,
        // which is the count checked below.
        server.failNext.put("/ydhlogin/getsupplierlist", 2);
        machine("1001", "shop1", "123456");
        launch();
        click("同意");
        until(MainAct.class);
        assertEquals(3, server.requests.stream().filter("/ydhlogin/getsupplierlist"::equals).count());
    }

    @Test
    public void pendingApplicantForcedNewPasswordAndPasswordNotRemembered() throws Exception {
        // A pending application for this phone makes logging in with it show that the application
        // is under review.
        server.table("applications").add(JsonParser.parseString("{'supplierId':'1001','phone':'13812345678','status':'pending'}"));
        machine("1001", "", "");
        launch();
        click("同意");
        until(LoginAct.class);
        type(R.id.et_account, "13812345678");
        type(R.id.et_psw, "abc123");
        click(R.id.btn_login);
        until("您的申请正在审核中");
        type(R.id.et_account, "shop2"); // the server asks shop2 for a new password
        type(R.id.et_psw, "654321");
        click(R.id.btn_login);
        until(InputNewPswAct.class);
        assertTrue(shown().contains("请设置密码"));
        JsonObject m = server.find("machineSuppliers", "machineId", "m1");
        // The stored row is "shop2", an empty password and FRemainPwd 0, which joined as written
        // give "shop2 / 0". So the next launch fills the account but not the password.
        assertEquals("shop2 / 0", m.get("FUserName").getAsString() + " " + m.get("FPassword").getAsString() + "/ " + m.get("FRemainPwd"));
        launch();
        until(LoginAct.class);
        assertEquals("shop2", ((TextView) top().findViewById(R.id.et_account)).getText().toString());
        assertEquals("", ((TextView) top().findViewById(R.id.et_psw)).getText().toString());
    }

    @Test
    public void resetPasswordRefusals() throws Exception {
        machine("1001", "", "");
        launch();
        click("同意");
        until(LoginAct.class);
        click(R.id.tv_reset_psw);
        until(ResetPswAct.class);
        type(R.id.et_tel, "13899999999");
        click(R.id.btn_send);
        until("该手机号未注册");
        type(R.id.et_tel, "13800000001");
        click(R.id.btn_send);
        until("验证码已发送");
        type(R.id.et_code, "000000"); // codes are 100000-999999
        click(R.id.btn_submit);
        until("验证码错误");
    }

    @Test
    public void unknownOrAlreadyAddedSupplierIsRefused() throws Exception {
        machine("1001", "shop1", "123456");
        // With two suppliers on the machine, agreeing leads to SupplierAct instead of a login.
        machine("1002", "", "");
        launch();
        click("同意");
        until(SupplierAct.class);
        click(R.id.tv_add);
        until(AddSupplierAct.class);
        type(R.id.et_supplier, "不存在的批发部");
        click(R.id.btn_add);
        until("未找到该供货商");
        // 甬城日化百货 is supplier 1002, already on this machine.
        type(R.id.et_supplier, "甬城日化百货");
        click(R.id.btn_add);
        until("该供货商已添加");
        // Neither refusal adds a row; only the two machine rows set up above remain.
        assertEquals(2, server.table("machineSuppliers").size());
    }
}
