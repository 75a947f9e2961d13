package com.app.base.widget.dialog

/**
 * @Description: 分享拼装
 */
class ShareDialogBuilder {
    /**
     * 分享信息
     */
    var shareContent: ShareContent? = null
}
