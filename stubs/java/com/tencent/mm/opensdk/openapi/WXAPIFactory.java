// Stand-in for the WeChat SDK's WXAPIFactory: WeChat is not installed, so a handle records each request in sentReqs and reports it not sent; nothing is ever paid.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {
    public static final List<BaseReq> sentReqs = new ArrayList<>();

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return false;
            }

            // Unlike the SDK, never opens WeChat; always reports false.
            @Override
            public boolean sendReq(BaseReq req) {
                sentReqs.add(req);
                return false;
            }
        };
    }
}
