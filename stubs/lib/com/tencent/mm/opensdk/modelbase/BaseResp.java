/*
 * STAND-IN for the WeChat OpenSDK (com.tencent.mm.opensdk, artifact wechat-sdk-android-without-mta), which is a
 * sign-in service that cannot be reached here. Only the classes and members the app calls, with the SDK's names.
 * It is no WeChat client: an auth request is answered with a fresh code, a share with success, both delivered the
 * way WeChat does it, through the app's <package>.wxapi.WXEntryActivity. See WXApiStandIn.
 */
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

/** WeChat's answer to a request, handed to IWXAPIEventHandler.onResp. */
public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_AUTH_DENIED = -4;
    }

    public int errCode;
    public String errStr;
    public String transaction;

    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt("_wxapi_command_type", getType());
        bundle.putInt("_wxapi_baseresp_errcode", errCode);
        bundle.putString("_wxapi_baseresp_errstr", errStr);
        bundle.putString("_wxapi_baseresp_transaction", transaction);
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt("_wxapi_baseresp_errcode");
        errStr = bundle.getString("_wxapi_baseresp_errstr");
        transaction = bundle.getString("_wxapi_baseresp_transaction");
    }
}
