package com.android.sdk.social.wechat;

/**
 * What WeChatManager.share sends. scene: 1 shares to a chat, 2 to the moments timeline.
 */
public abstract class WeChatShareInfo {

    public static final int SCENE_FRIEND = 1;
    public static final int SCENE_TIMELINE = 2;

    private int scene = SCENE_FRIEND;
    private String title;

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** A web page link with an optional description and thumbnail (WeChat takes at most 32 KB of thumbnail). */
    public static class Url extends WeChatShareInfo {
        private String description;
        private String webpageUrl;
        private byte[] thumbBmp;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getWebpageUrl() {
            return webpageUrl;
        }

        public void setWebpageUrl(String webpageUrl) {
            this.webpageUrl = webpageUrl;
        }

        public byte[] getThumbBmp() {
            return thumbBmp;
        }

        public void setThumbBmp(byte[] thumbBmp) {
            this.thumbBmp = thumbBmp;
        }
    }

    /** A local file. */
    public static class FileObj extends WeChatShareInfo {
        private String filePath;

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }
    }
}
