package com.app.base.widget.dialog

import androidx.annotation.IntDef

/**
 * 当前的类型
 * @see TipsDialogBuilder.TYPE_SUCCESS
 * @see TipsDialogBuilder.TYPE_FAILURE
 * @see TipsDialogBuilder.TYPE_WARNING
 */
@IntDef(
    value = [TipsDialogBuilder.TYPE_SUCCESS, TipsDialogBuilder.TYPE_FAILURE,
        TipsDialogBuilder.TYPE_WARNING]
)
/**
 * Retention without an argument defaults to RUNTIME, so the IntDef check is kept at run time.
 */
@Retention
annotation class TipsType
