/*
 * Registers four settings with EnvironmentContext inside one startEdit block, each keyed by a
 * Chinese label and given a production Environment holding a URL, app key or JSON file name.
 */
package com.app.base.data

import com.app.base.debug.Environment
import com.app.base.debug.EnvironmentContext

/**
 *    env扩展
 */

fun addEnvironmentValues() {
    EnvironmentContext.startEdit {
        add("接口环境", Environment("生产", "Pro", "https://api.example/"))
        add("H5环境", Environment("生产", "Pro", "http://h5.example/"))
        add("微信KEY", Environment("生产", "Pro", "YOUR_WECHAT_APP_ID"))
        add("环境变量", Environment("生产", "Pro", "environment_value_release.json"))
    }
}
