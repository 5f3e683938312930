/*
 * Tests the settings screen of the account with orgaid 2001. It covers changing the portrait
 * through the camera, hiding and showing prices, changing the password, checking for a new
 * version, copying the download link, clearing the cache and logging out. settings() opens the
 * screen from the 我 page and returns the server's account row, which the assertions read after
 * each action. The version test edits the server's appVersion state before the screen opens, so
 * the check finds a newer release.
 */
package com.oblania.ordergoods.szx.module.me.setting;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.Screens;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.launch.LoginAct;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

public class SettingTest extends Screens {

    @Test
    public void avatarUploadPriceSwitchAndPassword() throws Exception {
        // Needed so that choosing the camera in the portrait dialog starts the camera intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, WRITE_EXTERNAL_STORAGE);
        JsonObject account = settings();
        until("已开启");
        click(R.id.ll_portrait);
        ((ListView) find(dialog().getWindow().getDecorView(), v -> v instanceof ListView)).performItemClick(null, 0, 0);
        until(() -> outside != null);
        new FileOutputStream(((Uri) outside.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath().substring(5)).close(); // the camera left it empty
        shadowOf(top()).receiveResult(outside, 0, null); // and was cancelled
        assertEquals(null, dialog()); // nothing is being uploaded
        // Reset so the wait below sees the second camera request.
        outside = null;
        click(R.id.ll_portrait);
        ((ListView) find(dialog().getWindow().getDecorView(), v -> v instanceof ListView)).performItemClick(null, 0, 0);
        until(() -> outside != null);
        Uri photo = outside.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream f = new FileOutputStream(photo.getPath().substring(5))) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, f);
        }
        // -1 is RESULT_OK: the 4×4 PNG written above is uploaded and its name saved as the
        // account's portrait.
        shadowOf(top()).receiveResult(outside, -1, null);
        until(() -> !account.get("portrait").getAsString().isEmpty());
        // The portrait value must match the name of a stored upload.
        assertTrue(server.find("uploads", "name", account.get("portrait").getAsString()) != null);
        click(R.id.tv_switch_price);
        until("已关闭");
        assertEquals(1, account.get("FHidePrice").getAsInt());
        // The hidden-price flag is kept locally as well as on the server.
        assertTrue(UserModel.isHidePrice());
        click(R.id.tv_switch_price); // showing prices again asks for the password
        Dialog psw = dialog();
        ((TextView) psw.findViewById(R.id.et_psw)).setText("000000");
        psw.findViewById(R.id.btn_confirm).performClick();
        // 000000 is refused, so prices stay hidden and the dialog stays open.
        until("toast: 密码错误");
        ((TextView) psw.findViewById(R.id.et_psw)).setText("123456");
        psw.findViewById(R.id.btn_confirm).performClick();
        until("已开启");
        assertEquals(0, account.get("FHidePrice").getAsInt());
        click(R.id.ll_psw_edit);
        until(PswEditAct.class);
        type(R.id.et_psw_old, "123456");
        type(R.id.et_psw, "abc123");
        type(R.id.et_psw_re, "abc123");
        click(R.id.btn_confirm);
        until(SettingAct.class);
        // The new password reaches the account only after the old, new and repeated fields are
        // filled in.
        assertEquals("abc123", account.get("password").getAsString());
    }

    @Test
    public void versionCheckShareClearCacheAndLogOut() throws Exception {
        // Raising FAndriodMax to 2 makes the check report a new version with this text, and the
        // install URL points at the fake server.
        server.state.getAsJsonObject("appVersion").addProperty("FAndriodMax", 2);
        server.state.getAsJsonObject("appVersion").addProperty("FAndriodUpdateTxt", "1.新增对账单");
        server.state.getAsJsonObject("appVersion").addProperty("FAndriodInstallFileUrl", server.url() + "/app/ordergoods.apk");
        settings();
        click(R.id.ll_version);
        until("发现新版本 1.新增对账单");
        // Cancelling closes the prompt; the second check opens it again to try the update.
        dialog().findViewById(R.id.btn_cancel).performClick();
        click(R.id.ll_version);
        dialog().findViewById(R.id.btn_update).performClick(); // the package is not on the server
        until("toast: 下载失败，请稍后重试");
        // The failed download also closes the update dialog.
        assertNull(dialog());
        click(R.id.ll_download);
        until("扫码下载App，在「鲜丰食品批发」订货");
        click(R.id.iv_qr_code);
        ClipboardManager clip = (ClipboardManager) top().getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping the code copies the download link, carrying supplier id 1001, to the clipboard.
        assertEquals(server.url() + "/app/download?_ydhid=1001", clip.getPrimaryClip().getItemAt(0).getText().toString());
        top().finish();
        until(SettingAct.class);
        // 2048 bytes in the cache directory give the clear button something to delete.
        try (FileOutputStream f = new FileOutputStream(new File(top().getCacheDir(), "old.bin"))) {
            f.write(new byte[2048]);
        }
        click(R.id.ll_cache_clear);
        // Read straight after the click, so the size label must be updated at once.
        assertEquals("0B", ((TextView) top().findViewById(R.id.tv_cache_size)).getText().toString());
        click(R.id.btn_logout);
        until(LoginAct.class);
    }

    /**
     * Opens settings from the 我 page and returns the server's account row with orgaid 2001.
     */
    private JsonObject settings() throws Exception {
        me();
        meView(R.id.iv_settings).performClick();
        until(SettingAct.class);
        return server.find("accounts", "orgaid", "2001");
    }
}
