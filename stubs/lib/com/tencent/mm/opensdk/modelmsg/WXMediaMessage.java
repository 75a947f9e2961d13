/*
 * STAND-IN for the WeChat OpenSDK (com.tencent.mm.opensdk, artifact wechat-sdk-android-without-mta), which is a
 * sign-in service that cannot be reached here. Only the classes and members the app calls, with the SDK's names.
 * It is no WeChat client: an auth request is answered with a fresh code, a share with success, both delivered the
 * way WeChat does it, through the app's <package>.wxapi.WXEntryActivity. See WXApiStandIn.
 */
package com.tencent.mm.opensdk.modelmsg;

/** The shared message: title, description, thumbnail and one media object. */
public final class WXMediaMessage {

    /** What is shared (a web page, a file, ...). */
    public interface IMediaObject {
        boolean checkArgs();
    }

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    boolean checkArgs() {
        // WeChat refuses thumbnails over 64 KB and messages without content
        return mediaObject != null && mediaObject.checkArgs() && (thumbData == null || thumbData.length <= 65536);
    }
}
