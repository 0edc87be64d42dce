/*
 * Reads the location from the intent and hands its coordinates to the view model, whose lookup
 * results are written into both the location object and the screen. The lookup collector and Save
 * edit that same object in place, so whatever was looked up last is what gets saved and returned.
 */
package com.renvavel.shabboszmanim.edit

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.model.LatLng
import com.renvavel.easyzmanim_free.R
import com.renvavel.shabboszmanim.models.UserLocation
import com.renvavel.shabboszmanim.utils.addOrUpdateSavedLocation
import com.renvavel.shabboszmanim.utils.deleteSavedLocation
import kotlinx.coroutines.launch

/**
 * Edits a location ("result"): its name and candle lighting offset, with the time zone, elevation
 * and Israel flag looked up for its coordinates. Save stores it among the saved locations and
 * hands it back; Delete, for a saved location only ("from_search" false), removes it and returns
 * result code 14.
 */
class EditLocationActivity : AppCompatActivity() {

    private val viewModel: EditLocationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_location)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        // The caller must supply "result"; without it the !! throws and the activity fails on
        // start.
        val location = intent.getParcelableExtra<UserLocation>("result")!!
        val nameView = findViewById<EditText>(R.id.locationName)
        val offsetView = findViewById<EditText>(R.id.editTextCandleLighting)
        nameView.setText(location.displayName)
        offsetView.setText(location.candleLightingOffset.toString())

        // The collector runs in the lifecycle scope, so lookups finishing later still update the
        // location until the activity is destroyed.
        lifecycleScope.launch {
            viewModel.infoLookupFlow.collect { state ->
                findViewById<TextView>(R.id.progressSpinner).isVisible = state is InfoLookupStates.Loading
                if (state is InfoLookupStates.Data) {
                    location.timeZoneCode = state.timeZone.id
                    location.elevation = state.elevation
                    location.inIsrael = state.isInIsrael
                    findViewById<TextView>(R.id.textViewTimeZone).text = state.timeZone.id
                    findViewById<TextView>(R.id.textViewElevation).text = state.elevation.toString()
                    findViewById<CheckBox>(R.id.checkBoxIsrael).isChecked = state.isInIsrael
                }
            }
        }
        // The coordinates are the only input the view model gets here; its results come back
        // through the collector above.
        viewModel._mapViewportFlow.value = LatLng(location.latitude, location.longitude)

        findViewById<Button>(R.id.buttonSave).setOnClickListener {
            location.displayName = nameView.text.toString()
            // An offset that does not parse as an integer, e.g. "18.5", keeps the previous offset,
            // while the name is taken as typed.
            offsetView.text.toString().toIntOrNull()?.let { location.candleLightingOffset = it }
            addOrUpdateSavedLocation(this, location)
            setResult(RESULT_OK, Intent().putExtra("result", location))
            finish()
        }
        val deleteButton = findViewById<Button>(R.id.buttonDelete)
        // A missing "from_search" extra counts as false, so Delete shows.
        deleteButton.isVisible = !intent.getBooleanExtra("from_search", false)
        deleteButton.setOnClickListener {
            // Saved locations are matched by latitude and longitude, so every saved entry with
            // these coordinates is removed.
            deleteSavedLocation(this, location)
            setResult(14)
            finish()
        }
    }
}
