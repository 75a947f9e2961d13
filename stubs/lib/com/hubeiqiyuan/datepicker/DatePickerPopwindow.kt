/*
 * Replacement of com.hubeiqiyuan.datepicker (a library no registry here serves): a bottom popup that picks a date and
 * time (year, month, day, hour, minute) and hands it back on "确定". Only the members the app calls.
 */
package com.hubeiqiyuan.datepicker

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.PopupWindow
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DatePickerPopwindow(context: Context) : PopupWindow(context) {

    private val calendar = Calendar.getInstance()

    private val yearPicker = NumberPicker(context)
    private val monthPicker = NumberPicker(context)
    private val dayPicker = NumberPicker(context)
    private val hourPicker = NumberPicker(context)
    private val minutePicker = NumberPicker(context)

    private var birthdayListener: ((timeInMillis: Long, dateTime: String, date: String, time: String) -> Unit)? = null

    init {
        val thisYear = calendar.get(Calendar.YEAR)
        yearPicker.setup(thisYear - 1, thisYear + 5, thisYear)
        monthPicker.setup(1, 12, calendar.get(Calendar.MONTH) + 1)
        dayPicker.setup(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        hourPicker.setup(0, 23, calendar.get(Calendar.HOUR_OF_DAY))
        minutePicker.setup(0, 59, calendar.get(Calendar.MINUTE))
        // the days follow the chosen month
        val updateDays = NumberPicker.OnValueChangeListener { _, _, _ -> updateDayRange() }
        yearPicker.setOnValueChangedListener(updateDays)
        monthPicker.setOnValueChangedListener(updateDays)

        val pickers = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            listOf(yearPicker, monthPicker, dayPicker, hourPicker, minutePicker).forEach {
                addView(it, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            }
        }
        val confirm = Button(context).apply {
            text = "确定"
            setOnClickListener {
                val picked = pickedTime()
                birthdayListener?.invoke(
                    picked.timeInMillis,
                    format("yyyy-MM-dd HH:mm", picked),
                    format("yyyy-MM-dd", picked),
                    format("HH:mm", picked)
                )
                dismiss()
            }
        }
        contentView = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            addView(confirm, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.END
            })
            addView(pickers)
        }
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /** Called with the picked time in ms, "yyyy-MM-dd HH:mm", "yyyy-MM-dd" and "HH:mm". */
    fun setBirthdayListener(listener: (timeInMillis: Long, dateTime: String, date: String, time: String) -> Unit) {
        birthdayListener = listener
    }

    /** Runs whenever the popup closes, after a pick or without one. */
    fun setOnDismissAction(action: () -> Unit) {
        setOnDismissListener { action() }
    }

    private fun pickedTime(): Calendar = Calendar.getInstance().apply {
        clear()
        set(yearPicker.value, monthPicker.value - 1, dayPicker.value, hourPicker.value, minutePicker.value, 0)
    }

    private fun updateDayRange() {
        val month = Calendar.getInstance().apply {
            clear()
            set(yearPicker.value, monthPicker.value - 1, 1)
        }
        dayPicker.maxValue = month.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    private fun NumberPicker.setup(min: Int, max: Int, value: Int) {
        minValue = min
        maxValue = max
        this.value = value
        descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
    }

    private fun format(pattern: String, calendar: Calendar): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.time)
}
