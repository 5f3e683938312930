/*
 * Entry page for a tapped push notification: onCreate passes its intent to showNotify, starts the
 * splash page and closes itself. showNotify parses the message JSON, stores its extras together
 * with the title and content in UserModel for the home page, and reports the open to JPush.
 */
package com.oblania.ordergoods.szx.module;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.launch.SplashAct;
import com.jalrovex.common.component.PLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点击极光推送通知打开的页面：上报点击，记下推送内容后启动应用，由首页展示
 */
public class ApiRecordAct extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showNotify(this);
        startActivity(new Intent(this, SplashAct.class));
        finish();
    }

    /**
     * 读取页面 intent 中点击通知带来的推送(华为在 data 中，其它厂商在 JMessageExtra 中)，交给首页展示
     */
    public static void showNotify(Activity activity) {
        Intent intent = activity.getIntent();
        // The data URI is used when present; otherwise the JMessageExtra extra is used. If both
        // are empty, nothing is stored.
        String data = intent.getData() != null ? intent.getData().toString() : intent.getStringExtra("JMessageExtra");
        if (TextUtils.isEmpty(data)) return;
        try {
            JSONObject json = new JSONObject(data);
            JSONObject extras = json.optJSONObject("n_extras");
            if (extras == null) extras = new JSONObject();
            extras.put("title", json.optString("n_title"));
            extras.put("content", json.optString("n_content"));
            // For n_title "A", n_content "B" and n_extras {"k":"v"}, pushMsg holds one object with
            // the keys k, title and content.
            UserModel.pushMsg = extras.toString();
            UserModel.isPushShow = true;
            JPushInterface.reportNotificationOpened(activity, json.optString("msg_id"), (byte) json.optInt("rom_type"));
        } catch (JSONException e) {
            PLog.e(e.toString());
        }
    }
}
