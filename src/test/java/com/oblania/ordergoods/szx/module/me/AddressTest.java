/*
 * Adds an address through AddressSaveAct, first with a phone number the form refuses and then a
 * valid one, ticking it as the default. It then checks that the server's default flags move from
 * the old address to the new one and back when the first row's default button is used. Finally it
 * checks that deleting the second row after confirming removes it from both the server and the
 * list.
 */
package com.oblania.ordergoods.szx.module.me;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.Screens;
import com.oblania.ordergoods.szx.module.main.MainAct;

import org.junit.Test;

public class AddressTest extends Screens {

    @Test
    public void addAWrongThenRightAddressMakeTheOldOneDefaultAndDeleteTheNew() throws Exception {
        machine("1001", "shop1", "123456");
        launch();
        click("同意");
        until(MainAct.class);
        open(new Intent(top(), AddressAct.class), top());
        until("杭州市西湖区文三路1号");
        click(R.id.bar_add);
        until(AddressSaveAct.class);
        type(R.id.et_name, "李四");
        type(R.id.et_tel, "12345");
        type(R.id.et_address, "杭州市上城区湖滨路9号");
        click(R.id.cb_default);
        click(R.id.bar_save);
        until("请输入正确的联系电话");
        type(R.id.et_tel, "13912345678");
        click(R.id.bar_save);
        until(AddressAct.class);
        until("李四 13912345678 杭州市上城区湖滨路9号");
        // Both FDefault values are read in one string: the old address off and the new one on.
        assertEquals("0 1", server.find("addresses", "FID", "1").get("FDefault").getAsString() + " " + server.find("addresses", "FAttacher", "李四").get("FDefault").getAsString());
        item(0, R.id.rb_default).performClick();
        until(() -> "1".equals(server.find("addresses", "FID", "1").get("FDefault").getAsString()));
        assertEquals("0", server.find("addresses", "FAttacher", "李四").get("FDefault").getAsString());
        // Row 1 is the new address, since row 0's default button was shown to act on the address
        // with FID 1.
        item(1, R.id.tv_del).performClick();
        click("确定");
        until(() -> server.find("addresses", "FAttacher", "李四") == null);
        until(() -> list(top().getWindow().getDecorView()).getData().size() == 1);
    }
}
