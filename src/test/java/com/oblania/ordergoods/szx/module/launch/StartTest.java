/*
 * Checks the first start. Agreeing stores isAgree, and with one remembered account the app logs in
 * as shop1 and greets with supplier 1001's name. Adding supplier 1002 to the machine makes the
 * next launch skip the consent dialog and list both suppliers, with shop1 under the first.
 */
package com.oblania.ordergoods.szx.module.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalrovex.common.manager.SPManager;
import com.oblania.ordergoods.szx.Screens;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.main.MainAct;
import com.oblania.ordergoods.szx.module.supplier.SupplierAct;

import org.junit.Test;

public class StartTest extends Screens {

    @Test
    public void agreeThenOneRememberedSupplierLogsInAndSeveralAreListed() throws Exception {
        machine("1001", "shop1", "123456");
        launch();
        click("同意");
        until(MainAct.class);
        assertTrue(SPManager.getDefaultPre().getBoolean("isAgree", false));
        assertEquals("shop1", UserModel.getUser().getUserName());
        until("欢迎光临鲜丰食品批发");

        machine("1002", "", "");
        launch();
        assertNull(dialog()); // consent is kept
        until(SupplierAct.class);
        until("鲜丰食品批发 shop1 删除 甬城日化百货 删除");
    }
}
