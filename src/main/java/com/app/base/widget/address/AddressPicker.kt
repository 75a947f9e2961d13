/*
 * Builds a three-wheel region chooser each time the dialog is created. The region tree is parsed
 * from the raw JSON resource. The province wheel refills the city wheel, and the city wheel
 * refills the district wheel. The confirm button turns the three current indices back into names
 * for the listener, and a null listener makes confirm only close the dialog.
 */
package com.app.base.widget.address

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.app.base.R
import org.json.JSONArray

/**
 * Picks a province, a city of it and a district of that city with three wheels; "确定" reports the
 * names to the [AddressListener]. The regions come from res/raw/app_base_address.json
 * (`[{"name":..,"city":[{"name":..,"area":[..]}]}]`).
 */
class AddressPicker : DialogFragment() {

    private var addressListener: AddressListener? = null

    /**
     * Returns this so the call can be chained after creating the picker.
     */
    fun setAddressListener(listener: AddressListener): AddressPicker {
        addressListener = listener
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val provinces = loadProvinces(context)

        val provincePicker = NumberPicker(context)
        val cityPicker = NumberPicker(context)
        val districtPicker = NumberPicker(context)
        listOf(provincePicker, cityPicker, districtPicker).forEach {
            // Blocking focus keeps the wheels' text fields from being edited, so values change
            // only by scrolling.
            it.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
            it.wrapSelectorWheel = false
        }

        // A city with no districts shows its own name as the only entry, so the third wheel is
        // never empty and confirm always has a district to report.
        fun showDistricts() {
            val city = provinces[provincePicker.value].cities[cityPicker.value]
            setValues(districtPicker, city.districts.ifEmpty { listOf(city.name) })
        }

        // Refilling the cities resets that wheel to index 0, so the districts must be refilled
        // after it to match the first city.
        fun showCities() {
            setValues(cityPicker, provinces[provincePicker.value].cities.map { it.name })
            showDistricts()
        }

        setValues(provincePicker, provinces.map { it.name })
        showCities()
        provincePicker.setOnValueChangedListener { _, _, _ -> showCities() }
        cityPicker.setOnValueChangedListener { _, _, _ -> showDistricts() }

        val content = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1F)
            addView(provincePicker, params)
            addView(cityPicker, LinearLayout.LayoutParams(params))
            addView(districtPicker, LinearLayout.LayoutParams(params))
        }

        return AlertDialog.Builder(context)
            .setTitle("选择地区")
            .setView(content)
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ ->
                val province = provinces[provincePicker.value]
                val city = province.cities[cityPicker.value]
                // Read from the wheel's shown text rather than the city's list, because the shown
                // list may be the city-name fallback.
                val district = districtPicker.displayedValues[districtPicker.value]
                addressListener?.onAddressSelected(province.name, city.name, district)
            }
            .create()
    }

    private fun setValues(picker: NumberPicker, values: List<String>) {
        // displayedValues must never be shorter than the range, so the range shrinks first.
        picker.displayedValues = null
        picker.minValue = 0
        picker.maxValue = values.size - 1
        picker.displayedValues = values.toTypedArray()
        // Back to the first entry, so an index left from a longer list never points past the new
        // one.
        picker.value = 0
    }

    private class City(val name: String, val districts: List<String>)
    private class Province(val name: String, val cities: List<City>)

    private fun loadProvinces(context: Context): List<Province> {
        val json = context.resources.openRawResource(R.raw.app_base_address)
            .bufferedReader(Charsets.UTF_8).use { it.readText() }
        val array = JSONArray(json)
        /**
         * Provinces without cities are dropped, so every province on the wheel has at least one
         * city to show.
         */
        return (0 until array.length()).map { i ->
            val province = array.getJSONObject(i)
            val cities = province.getJSONArray("city")
            Province(province.getString("name"), (0 until cities.length()).map { j ->
                val city = cities.getJSONObject(j)
                val areas = city.optJSONArray("area")
                // A missing "area" array gives an empty range, so the !! only runs when the array
                // exists.
                City(city.getString("name"), (0 until (areas?.length() ?: 0)).map { areas!!.getString(it) })
            })
        }.filter { it.cities.isNotEmpty() }
    }
}
