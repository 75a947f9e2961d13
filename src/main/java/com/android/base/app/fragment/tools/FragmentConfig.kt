package com.android.base.app.fragment.tools

import com.app.base.R

/**
 * Settings shared by the fragment tools.
 */
object FragmentConfig {

    /** The id of the container that activities' layouts (app_base_activity, main_activity) hold. */
    @JvmStatic
    fun defaultContainerId(): Int = R.id.common_container_id

}
