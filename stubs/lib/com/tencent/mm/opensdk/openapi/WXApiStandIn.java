/*
 * STAND-IN for the WeChat OpenSDK (com.tencent.mm.opensdk, artifact wechat-sdk-android-without-mta), which is a
 * sign-in service that cannot be reached here. Only the classes and members the app calls, with the SDK's names.
 * It is no WeChat client: an auth request is answered with a fresh code, a share with success, both delivered the
 * way WeChat does it, through the app's <package>.wxapi.WXEntryActivity. See WXApiStandIn.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbase.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.UUID;

/**
 * The stand-in WeChat client. sendReq answers at once: an auth request gets a fresh one-time code (and its state
 * back), a share gets ERR_OK. The answer is started as an intent to the calling app's
 * &lt;package&gt;.wxapi.WXEntryActivity, as WeChat does; that activity hands the intent to handleIntent.
 */
final class WXApiStandIn implements IWXAPI {

    private static final String KEY_STAND_IN = "_wxapi_stand_in";

    private final Context context;

    WXApiStandIn(Context context) {
        this.context = context;
    }

    @Override
    public boolean registerApp(String appId) {
        return true;
    }

    @Override
    public boolean isWXAppInstalled() {
        // This is always true in this stub, whereas the SDK reports whether WeChat is installed.
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (req == null || !req.checkArgs()) {
            return false;
        }
        BaseResp resp;
        if (req.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Resp authResp = new SendAuth.Resp();
            authResp.code = "wx-" + UUID.randomUUID().toString().replace("-", "");
            authResp.state = ((SendAuth.Req) req).state;
            resp = authResp;
        } else if (req.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            resp = new SendMessageToWX.Resp();
        } else {
            return false;
        }
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.transaction = req.transaction;

        Bundle extras = new Bundle();
        resp.toBundle(extras);
        extras.putBoolean(KEY_STAND_IN, true);
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity"));
        intent.putExtras(extras);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        // Only intents from this stub's sendReq, marked with KEY_STAND_IN, are handled; the SDK
        // handles the intents WeChat sends.
        if (intent == null || handler == null || !intent.getBooleanExtra(KEY_STAND_IN, false)) {
            return false;
        }
        Bundle extras = intent.getExtras();
        int type = extras.getInt("_wxapi_command_type");
        if (type == ConstantsAPI.COMMAND_SENDAUTH) {
            handler.onResp(new SendAuth.Resp(extras));
            return true;
        }
        if (type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            handler.onResp(new SendMessageToWX.Resp(extras));
            return true;
        }
        return false;
    }
}
