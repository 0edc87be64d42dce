/*
 * Lets the user type a place name, lists matching geocoding results and passes a tapped result on
 * to the location editor. Typed text goes to the view model, whose search state flow drives the
 * spinner and the list. A tap calls fillInLocationDataAndFinish, which starts the editor with
 * request code 442. When the editor returns OK, onActivityResult returns its location as this
 * activity's own result and closes the screen.
 */
package com.renvavel.shabboszmanim.search

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.renvavel.easyzmanim_free.R
import com.renvavel.shabboszmanim.adapters.ZmanimRecyclerAdapter
import com.renvavel.shabboszmanim.models.UserLocation
import com.renvavel.shabboszmanim.utils.getTitleAndSubtitle
import com.renvavel.shabboszmanim.utils.sendNonFatalException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class LocationSearchActivity : AppCompatActivity() {
    /**
     * Internal so the fillInLocationDataAndFinish extension can disable it.
     */
    internal val locationEditTextView : EditText by lazy { findViewById(R.id.locationEditTextView) }
    private val locationsRecyclerView : RecyclerView by lazy { findViewById(R.id.locationsRecyclerView) }
    private val progressSpinner : View by lazy { findViewById(R.id.progressSpinner) }

    internal val viewModel: LocationSearchViewModel by viewModels()
    private val adapter = ZmanimRecyclerAdapter { fillInLocationDataAndFinish(it.geocodingResult) }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 442 && resultCode == RESULT_OK) {
            // Stores the editor's location in this activity's own launch intent and returns that
            // intent; if data is null, the extra is stored as null.
            setResult(RESULT_OK, intent.putExtra("result", data?.getParcelableExtra<UserLocation>("result")))
            finish()
        } else {
            // Undoes the disabling done before the editor opened, so after a cancelled edit the
            // user can search again.
            locationEditTextView.isEnabled = true
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_location)
        window.setBackgroundDrawableResource(android.R.color.transparent)

        locationsRecyclerView.layoutManager = LinearLayoutManager(this)
        locationsRecyclerView.adapter = adapter

        // The collecting coroutine is suspended whenever the activity is not resumed.
        lifecycleScope.launchWhenResumed {
            viewModel.searchStateFlow.onEach {
                progressSpinner.isVisible = it is SearchViewStates.LoadingState
                // Loading and no-results both empty the list, while an error keeps the previous
                // results on screen and only reports the exception.
                when (it) {
                    is SearchViewStates.LoadingState, SearchViewStates.NoResults.INSTANCE -> {
                        adapter.clearResults()
                    }
                    is SearchViewStates.Results -> {
                        val listItems = it.listOfGeocodingResult.map {
                            ListItem(it, it.getTitleAndSubtitle())
                        }
                        // Each result set replaces the whole list rather than being merged into
                        // it.
                        adapter.userZmanListingList.clear()
                        adapter.userZmanListingList.addAll(listItems)
                        adapter.notifyDataSetChanged()
                    }
                    is SearchViewStates.Error -> {
                        FirebaseCrashlytics.getInstance().log("PlacesLookup failed")
                        it.exception.sendNonFatalException()
                    }
                }
            }.collect()
        }

        locationEditTextView.addTextChangedListener {
            // Each text change launches its own coroutine on the main thread.
            lifecycleScope.launch(Dispatchers.Main) {
                it?.toString()?.let {
                    // A search starts only from the third character: "Lo" does nothing, while
                    // "Lon" emits loading and then queries.
                    if (it.length > 2) {
                        // Loading is emitted before the query so the spinner shows and the old
                        // rows clear at once.
                        viewModel._searchStateFlow.emit(SearchViewStates.LoadingState.INSTANCE)
                        viewModel.onSearchTextChange(it)
                    }
                }
            }
        }
    }
}
