/*
 * Logs supplier 1001's shop in from an empty login form: first with no password, then with a wrong
 * one, then with the right one and remember-password ticked. It checks the machine row the server
 * stores and that no logged POST line carries the password. Reopening the login screen must then
 * fill both fields and keep the box ticked. field() reads a text view of the top screen.
 */
package com.oblania.ordergoods.szx.module.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.Screens;
import com.oblania.ordergoods.szx.module.main.MainAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class LoginTest extends Screens {

    String field(int id) {
        return ((TextView) top().findViewById(id)).getText().toString();
    }

    @Test
    public void logInAndRememberThePassword() throws Exception {
        machine("1001", "", "");
        launch();
        click("同意");
        until(LoginAct.class);
        assertFalse(top().findViewById(R.id.btn_login).isEnabled()); // no account: nothing to log in with
        type(R.id.et_account, "shop1");
        click(R.id.btn_login);
        until("请输入密码");
        type(R.id.et_psw, "000000");
        click(R.id.btn_login);
        until("账号或密码错误");
        type(R.id.et_psw, "123456");
        click(R.id.cb_remember_psw);
        click(R.id.btn_login);
        until(MainAct.class);
        JsonObject m = server.find("machineSuppliers", "machineId", "m1");
        assertEquals("123456", m.get("FPassword").getAsString());
        assertEquals(1, m.get("FRemainPwd").getAsInt());
        assertFalse(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("--> POST") && l.msg.contains("123456"))); // the password stays out of the log
        // Reopens the login screen over the main one, where the remembered account and password
        // must come back.
        LoginAct.action(false, top());
        until(LoginAct.class);
        assertEquals("shop1 123456", field(R.id.et_account) + " " + field(R.id.et_psw));
        assertTrue(((CheckBox) top().findViewById(R.id.cb_remember_psw)).isChecked());
    }
}
