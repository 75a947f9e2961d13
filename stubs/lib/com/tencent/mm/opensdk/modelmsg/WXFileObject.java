/*
 * STAND-IN for the WeChat OpenSDK (com.tencent.mm.opensdk, artifact wechat-sdk-android-without-mta), which is a
 * sign-in service that cannot be reached here. Only the classes and members the app calls, with the SDK's names.
 * It is no WeChat client: an auth request is answered with a fresh code, a share with success, both delivered the
 * way WeChat does it, through the app's <package>.wxapi.WXEntryActivity. See WXApiStandIn.
 */
package com.tencent.mm.opensdk.modelmsg;

import java.io.File;

/** A local file to share. */
public final class WXFileObject implements WXMediaMessage.IMediaObject {
    public String filePath;

    public WXFileObject(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public boolean checkArgs() {
        // The stub has no fileData, so only a path to an existing file passes; the SDK class can
        // also carry the bytes.
        return filePath != null && new File(filePath).isFile();
    }
}
