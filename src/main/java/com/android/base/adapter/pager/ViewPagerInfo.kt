package com.android.base.adapter.pager

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * One page of a [ViewPagerFragmentAdapter]: its title, the fragment class to create and that
 * fragment's arguments.
 */
data class ViewPagerInfo(
        val title: CharSequence,
        val clazz: Class<out Fragment>,
        val args: Bundle?
)
