/*
 * STAND-IN for the WeChat OpenSDK (com.tencent.mm.opensdk, artifact wechat-sdk-android-without-mta), which is a
 * sign-in service that cannot be reached here. Only the classes and members the app calls, with the SDK's names.
 * It is no WeChat client: an auth request is answered with a fresh code, a share with success, both delivered the
 * way WeChat does it, through the app's <package>.wxapi.WXEntryActivity. See WXApiStandIn.
 */
package com.tencent.mm.opensdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbase.ConstantsAPI;

/** Sharing a message to a WeChat chat (session) or to the moments timeline. */
public final class SendMessageToWX {

    private SendMessageToWX() {
    }

    public static class Req extends BaseReq {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX;
        }

        @Override
        public boolean checkArgs() {
            return message != null && message.checkArgs();
        }
    }

    public static class Resp extends BaseResp {
        public Resp() {
        }

        public Resp(Bundle bundle) {
            fromBundle(bundle);
        }

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX;
        }
    }
}
