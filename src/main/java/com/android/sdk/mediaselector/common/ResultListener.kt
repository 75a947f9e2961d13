package com.android.sdk.mediaselector.common

import android.net.Uri

/** Answer of a media selection. */
interface ResultListener {

    /** The picked media (one Uri each). */
    fun onTakeSuccess(result: List<Uri>)

    /** The user left the picker without choosing. */
    fun onCancel() {}

    /** The picker could not be started or its result not read. */
    fun onTakeFail() {}
}
