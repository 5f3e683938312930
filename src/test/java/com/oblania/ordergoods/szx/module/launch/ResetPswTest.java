/*
 * Resets shop1's password with an SMS code sent to its phone, reading the code from the server's
 * smsCodes table, then types the new password twice on InputNewPswAct. The server's account must
 * then hold the new password, and logging in with it must reach the main screen.
 */
package com.oblania.ordergoods.szx.module.launch;

import static org.junit.Assert.assertEquals;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.Screens;
import com.oblania.ordergoods.szx.module.main.MainAct;

import org.junit.Test;

public class ResetPswTest extends Screens {

    @Test
    public void resetBySmsCodeThenLogIn() throws Exception {
        machine("1001", "", "");
        launch();
        click("同意");
        until(LoginAct.class);
        click(R.id.tv_reset_psw);
        until(ResetPswAct.class);
        type(R.id.et_tel, "13800000001");
        click(R.id.btn_send);
        until("验证码已发送");
        type(R.id.et_code, server.find("smsCodes", "phone", "13800000001").get("code").getAsString());
        click(R.id.btn_submit);
        until(InputNewPswAct.class);
        type(R.id.et_psw, "abc999");
        type(R.id.et_psw_re, "abc999");
        click(R.id.btn_confirm);
        until(LoginAct.class);
        assertEquals("abc999", server.find("accounts", "userName", "shop1").get("password").getAsString());
        type(R.id.et_account, "shop1");
        type(R.id.et_psw, "abc999");
        click(R.id.btn_login);
        until(MainAct.class);
    }
}
