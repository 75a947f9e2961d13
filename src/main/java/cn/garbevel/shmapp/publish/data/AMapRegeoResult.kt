/*
 * Adapts the reverse-geocoding response to the network layer's Result contract: status becomes the
 * code, info becomes the message and regeocode becomes the data.
 */
package cn.garbevel.shmapp.publish.data

import com.android.sdk.net.core.result.Result

data class AMapRegeoResult(
    private val status: Int = 0,
    private val info: String = "",
    private val regeocode: Regeocode? = null
) : Result<Regeocode> {
    override fun getData(): Regeocode? {
        return regeocode
    }

    override fun getCode(): Int {
        return status
    }

    override fun getMessage(): String {
        return info
    }

    /**
     * Only status 1 counts as success.
     */
    override fun isSuccess(): Boolean {
        return status == 1
    }
}
