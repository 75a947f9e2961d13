package cn.garbevel.shmapp.main.presentation.feed

import androidx.annotation.DrawableRes

/**
 * One admin tool cell; flag selects which listener callback fires on tap.
 */
data class AdminTool(
    @DrawableRes val icon: Int,
    val name: String,
    val flag: Int
)
