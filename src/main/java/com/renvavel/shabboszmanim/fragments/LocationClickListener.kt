package com.renvavel.shabboszmanim.fragments

import android.view.View
import com.renvavel.shabboszmanim.models.UserLocation

/**
 * What the drawer's rows do: add a location, turn to GPS, edit a saved location.
 */
interface LocationClickListener {
    val drawer: NavigationDrawer

    fun onAddClicked()
    fun onGPSClicked()
    fun onLongClick(view: View?, value: UserLocation)
}
