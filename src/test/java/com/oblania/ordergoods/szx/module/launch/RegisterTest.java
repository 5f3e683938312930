/*
 * Applies to join supplier 1001 through the form that the login screen opens, and registers a
 * guest account. joinForm() brings a machine with no account to that form. The main test fills the
 * form rows by position and picks a region through four level dialogs. It tries a gallery image
 * that cannot be read and then a camera photo whose first upload fails, and submits once into a
 * failure and once successfully. The other tests check that typed values survive row reuse in a
 * long form and that a guest's registration ends on the main screen with the new-user gift text.
 */
package com.oblania.ordergoods.szx.module.launch;

import static android.Manifest.permission.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.Screens;
import com.oblania.ordergoods.szx.module.main.MainAct;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

public class RegisterTest extends Screens {

    /** Supplier 1001 with no account on this machine: its log in screen opens the form to apply to join. */
    void joinForm() throws Exception {
        machine("1001", "", "");
        launch();
        click("同意");
        until(LoginAct.class);
        click(R.id.tv_register);
        until("店铺名称");
    }

    @Test
    public void applyToJoinWithRegionAndPhoto() throws Exception {
        // Camera, storage and location permissions are granted before the form opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        joinForm();
        String[] values = {"城北小卖部", "张三", "13812345678", "文一路1号", "abc123"};
        // Rows 0 to 4 take these values in order, and row 4's repeat field takes the same
        // password.
        for (int i = 0; i < values.length; i++) ((TextView) item(i, R.id.et_value)).setText(values[i]);
        ((TextView) item(4, R.id.et_value_re)).setText("abc123");
        tap(row(3)); // the first click asks for the location, which the stand-in never reports
        tap(row(3));
        until(AddressSelectAct.class);
        click(R.id.ll_province);
        // Each level opens a dialog showing 取消 and the level's title; 确定 keeps the choice shown,
        // ending at 北山街道.
        for (String level : new String[]{"省份", "城市", "县区", "街道"}) {
            until("dialog: 取消 " + level);
            click("确定");
        }
        click(R.id.tv_confirm);
        until("浙江省杭州市西湖区北山街道");
        // 门头照片: a gallery picture that cannot be read, then take a photo
        tap(((ViewGroup) item(5, R.id.ll_img)).getChildAt(0));
        ((ListView) find(dialog().getWindow().getDecorView(), v -> v instanceof ListView)).performItemClick(null, 1, 1);
        // The wait ends once an outgoing intent has been caught in outside.
        until(() -> outside != null);
        // -1 is Activity.RESULT_OK; the data points at a file that does not exist, after which the
        // sheet must be gone.
        shadowOf(top()).receiveResult(outside, -1, new Intent().setData(Uri.parse("file:///sdcard/none.jpg")));
        until(() -> dialog() == null);
        // Cleared so that the next wait sees only the camera intent.
        outside = null;
        tap(((ViewGroup) item(5, R.id.ll_img)).getChildAt(0));
        ListView sheet = (ListView) find(dialog().getWindow().getDecorView(), v -> v instanceof ListView);
        // Sheet position 0 is taking a photo; its target uri comes back in EXTRA_OUTPUT.
        sheet.performItemClick(null, 0, 0);
        until(() -> outside != null);
        Uri photo = outside.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream f = new FileOutputStream(photo.getPath().substring(5))) {
            // A 4×4 PNG is written at the target, so the camera result has a readable picture.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, f);
        }
        // Only the first upload fails; the same result is then delivered again and must upload
        // successfully.
        server.failNext.put("/ydhupload/uploadimage", 1);
        shadowOf(top()).receiveResult(outside, -1, null);
        until("图片上传失败");
        // The failed upload leaves no dialog open.
        assertNull(dialog());
        shadowOf(top()).receiveResult(outside, -1, null);
        until("图片上传成功");
        server.failNext.put("/ydhlogin/joinlistset", 1); // a failed submit, then submitting again
        click(R.id.btn_submit);
        until("网络异常，请稍后重试");
        click(R.id.btn_submit);
        until("提交成功，请等待审核 联系电话： 0571-88880001");
        // Tapping the phone row's grandparent in the success dialog returns to login, with the
        // applicant's phone in the account field.
        tap(((View) dialog().findViewById(R.id.tv_tel).getParent().getParent()));
        until(LoginAct.class);
        assertEquals("13812345678", ((TextView) top().findViewById(R.id.et_account)).getText().toString());
        JsonObject a = server.find("applications", "phone", "13812345678");
        assertEquals("pending", a.get("status").getAsString());
        // The stored address is the chosen region followed by the typed street: 浙江省杭州市西湖区北山街道 +
        // 文一路1号.
        assertEquals("浙江省杭州市西湖区北山街道文一路1号", a.getAsJsonObject("fields").get("FAddress").getAsString());
        assertEquals(1, a.getAsJsonArray("images").size());
    }

    @Test
    public void aLongFormKeepsWhatIsTypedWhenItsRowsAreReused() throws Exception {
        // Twelve optional text rows make the form longer than the screen, so scrolling recycles
        // rows.
        for (int i = 1; i <= 12; i++)
            server.table("joinForm").add(JsonParser.parseString("{FFieldName:'FNote" + i + "',FCaption:'备注" + i + "',FTip:'',FValue:'',FMust:0,FPhotoQty:0}"));
        joinForm();
        ((TextView) item(0, R.id.et_value)).setText("城北小卖部");
        RecyclerView rv = top().findViewById(R.id.list_view);
        for (int i = 0; i < 40; i++) rv.scrollBy(0, 40); // scrolled down by hand: rows leaving the top come back below
        // Row 0's field must still hold the text typed before scrolling.
        assertEquals("城北小卖部", ((TextView) item(0, R.id.et_value)).getText().toString());
    }

    @Test
    public void guestRegistersAndSeesTheNewUserGifts() throws Exception {
        // Supplier 1002 with no account reaches the main screen after consent.
        machine("1002", "", "");
        launch();
        click("同意");
        until(MainAct.class);
        // nothing in the app opens LoginRegisterAct: it runs from its own intent
        open(new Intent(top(), LoginRegisterAct.class), null);
        click("新注册");
        type(R.id.et_tel, "13911112222");
        click(R.id.btn_send);
        until("验证码已发送");
        // The code is read from the server's smsCodes table for this phone.
        type(R.id.et_code, server.find("smsCodes", "phone", "13911112222").get("code").getAsString());
        type(R.id.et_account_register, "newshop");
        type(R.id.et_psw_1, "pw1234");
        type(R.id.et_psw_2, "pw1234");
        click(R.id.btn_register);
        // Registration ends on the main screen with the new-user gift text shown.
        until("2瓶洗洁精价值12元");
        assertEquals(MainAct.class, top().getClass());
        assertEquals("pw1234", server.find("accounts", "userName", "newshop").get("password").getAsString());
    }
}
