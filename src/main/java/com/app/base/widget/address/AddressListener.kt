package com.app.base.widget.address

/**
 * Receives the address chosen in [AddressPicker]: province, city and district names.
 */
interface AddressListener {
    /**
     * When the city has no districts, the district is the city's own name.
     */
    fun onAddressSelected(province: String, city: String, district: String)
}
