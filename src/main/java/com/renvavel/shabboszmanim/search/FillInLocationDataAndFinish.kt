/*
 * Hands a tapped geocoding result to the view model to build a user location, then opens the
 * location editor with it, marked as coming from search.
 */
package com.renvavel.shabboszmanim.search

import android.content.Intent

import androidx.lifecycle.lifecycleScope

import com.google.maps.model.GeocodingResult
import com.renvavel.shabboszmanim.edit.EditLocationActivity

import kotlinx.coroutines.launch

fun LocationSearchActivity.fillInLocationDataAndFinish(geocodingResult : GeocodingResult) {
    lifecycleScope.launch {
        // The field stays disabled while the editor is open; onActivityResult re-enables it unless
        // the editor returns OK.
        locationEditTextView.isEnabled = false

        val userLocation = viewModel.fillInLocationData(geocodingResult)
        val intent = Intent(this@fillInLocationDataAndFinish, EditLocationActivity::class.java)
        intent.putExtra("result", userLocation)
        intent.putExtra("from_search", true)

        // Request code 442 must match the check in LocationSearchActivity.onActivityResult.
        startActivityForResult(intent, 442)
    }
}
