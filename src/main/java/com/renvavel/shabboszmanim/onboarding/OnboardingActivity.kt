/*
 * Runs the first-run location choice. Two flows from OnboardingViewModel are collected here. One
 * carries one-shot intents that open the permission prompt, the location-settings dialog or place
 * search. The other carries view state that sets the radio alpha and which views are enabled. Taps
 * and activity results become Actions sent to the view model from lifecycleScope coroutines.
 * Pressing the button persists the chosen UserLocation or turns on automatic location, depending
 * on the state, then clears "first_run_4.0" and replaces this screen with MainActivity.
 */
package com.renvavel.shabboszmanim.onboarding

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.renvavel.easyzmanim_free.R
import com.renvavel.shabboszmanim.activities.MainActivity
import com.renvavel.shabboszmanim.models.UserLocation
import com.renvavel.shabboszmanim.search.LocationSearchActivity
import com.renvavel.shabboszmanim.utils.AppUtils
import com.renvavel.shabboszmanim.utils.Tools
import com.renvavel.shabboszmanim.utils.addOrUpdateSavedLocation
import com.renvavel.shabboszmanim.utils.putSharedPreferencesBoolean
import com.renvavel.shabboszmanim.utils.putSharedPreferencesString
import com.renvavel.shabboszmanim.utils.saveCurrentLocation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OnboardingActivity : AppCompatActivity() {

    private val viewModel: OnboardingViewModel by viewModels()
    val locationEditTextView by lazy { findViewById<TextView>(R.id.locationEditTextView) }
    private val radioGroup: RadioGroup by lazy {
        findViewById(R.id.radioGroup)
    }
    private val radioButtonAuto: RadioButton by lazy {
        findViewById(R.id.radioButtonAuto)
    }
    private val radioButtonFixed: RadioButton by lazy {
        findViewById(R.id.radioButtonFixed)
    }
    private val button: Button by lazy {
        findViewById(R.id.button)
    }
    private val locationTitleHeader: TextView by lazy {
        findViewById(R.id.location_title_header)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)

        // Listen and react on ViewIntent
        lifecycleScope.launch {
            viewModel.flowOfViewIntent.collect { viewIntent ->
                when (viewIntent) {
                    ViewIntent.ContinueWithoutLocation -> {
                        FirebaseCrashlytics.getInstance().log("launchPlacesSearch")

                        val intent = Intent(this@OnboardingActivity, LocationSearchActivity::class.java)
                        // The launcher is a property initializer, so it is registered while the
                        // activity is being built, before it starts, as the Activity Result API
                        // requires; its callback turns the returned location into
                        // Action.UpdateUserLocation.
                        startLocationSearchActivity.launch(intent)
                    }

                    ViewIntent.RequestPermission -> {
                        // The answer arrives in the requestPermission callback: granting sends
                        // CheckLocationSettings and denying sends Reset.
                        requestPermission.launch(android.Manifest.permission.ACCESS_COARSE_LOCATION)
                    }

                    is ViewIntent.RequestLocationSetting -> {
                        val resolvable = viewIntent.resolvableApiException
                        // If the exception carries no resolution, no dialog is shown and the view
                        // state stays where it was.
                        resolvable.resolution?.let {
                            // Request code 777 routes the dialog's outcome to onActivityResult,
                            // which retries RequestLocation on RESULT_OK and resets otherwise.
                            startIntentSenderForResult(
                                it.intentSender, 777,
                                null, 0, 0, 0
                            )
                        }
                    }

                    ViewIntent.Continue -> {
                        // Nothing to do
                    }
                }
            }
        }

        // Listen and react on ViewState
        lifecycleScope.launch {
            viewModel.flowOfViewState.collect { viewState ->
                when (viewState) {
                    is ViewState.GPSLocationSet -> {
                        radioButtonAuto.alpha = 1f
                        radioButtonFixed.alpha = 0.7f
                        locationEditTextView.isEnabled = false
                        button.isEnabled = true

                        locationEditTextView.hint = ""
                    }
                    is ViewState.UserLocationSet -> {
                        radioButtonAuto.alpha = 0.7f
                        radioButtonFixed.alpha = 1f
                        locationEditTextView.isEnabled = true
                        button.isEnabled = true

                        // A null userLocation leaves the field's text null, so the field shows as
                        // empty.
                        locationEditTextView.text = viewState.userLocation?.displayName
                    }
                    is ViewState.Default -> {
                        // clearCheck fires the checked-change listener with -1, which matches
                        // neither branch, so resetting does not send a new action.
                        radioGroup.clearCheck()
                        radioButtonAuto.alpha = 1f
                        radioButtonFixed.alpha = 1f
                        locationEditTextView.isEnabled = false
                        button.isEnabled = false

                        locationEditTextView.hint = ""
                        // Moving focus to the header takes it off the location field after a
                        // reset.
                        locationTitleHeader.requestFocus()
                    }
                }
            }
        }

        // The field is enabled only in UserLocationSet, and a disabled view delivers no clicks, so
        // Skip is sent only while a fixed location is chosen.
        locationEditTextView.setOnClickListener {
            lifecycleScope.launch {
                viewModel.performAction(Action.Skip)
            }
        }

        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.radioButtonAuto && radioButtonAuto.isChecked) {
                lifecycleScope.launch {
                    viewModel.performAction(Action.RequestLocation)
                }
            } else if (checkedId == R.id.radioButtonFixed && radioButtonFixed.isChecked) {
                lifecycleScope.launch {
                    viewModel.performAction(Action.UseSavedLocation)
                }
            }
        }

        button.setOnClickListener {
            lifecycleScope.launch {
                finishAndNavigateToMainActivity()
            }
        }
    }

    /**
     * Handle Activity Result (e.g: when the user enables gps settings)
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 777 is the request code passed to startIntentSenderForResult above; other codes are
        // ignored here.
        if (requestCode == 777) {
            if (resultCode == RESULT_OK) {
                lifecycleScope.launch {
                    viewModel.performAction(Action.RequestLocation)
                }
            } else {
                lifecycleScope.launch {
                    viewModel.performAction(Action.Reset)
                }
            }
        }
    }

    /**
     * Request Permission callback, called after the user approves or deny the permission
     */
    private val requestPermission = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            AppUtils.sendEvent(null, "location_permission_granted_onboarding")
            lifecycleScope.launch {
                viewModel.performAction(Action.CheckLocationSettings)
            }
        } else {
            AppUtils.sendEvent(null, "location_permission_denied_onboarding")
            lifecycleScope.launch {
                viewModel.performAction(Action.Reset)
            }
        }
    }

    /**
     * Start Location Search Activity(Places search screen)
     */
    private val startLocationSearchActivity = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        lifecycleScope.launch {
            // Cancelling or backing out of the search gives a non-OK result, which sends a null
            // location.
            if (result.resultCode == RESULT_OK) {
                // "result" must match the extra key used by LocationSearchActivity; a missing
                // extra also yields null.
                val userLocation = result.data?.getParcelableExtra<UserLocation>("result")
                viewModel.performAction(Action.UpdateUserLocation(userLocation))
            } else {
                viewModel.performAction(Action.UpdateUserLocation(null))
            }
        }
    }

    /**
     * Finish the OnboardingActivity and navigate to the MainActivity
     */
    private suspend fun finishAndNavigateToMainActivity() {
        // The preference writes run on the IO dispatcher; the navigation after this block runs
        // back on lifecycleScope's main dispatcher.
        withContext(Dispatchers.IO) {
            // The state is read at the moment of the tap. Default never gets here because the
            // button is disabled in that state, so only GPSLocationSet takes the else branch.
            if (viewModel.flowOfViewState.value is ViewState.UserLocationSet) {
                // checkNotNull throws IllegalStateException rather than saving a null location.
                val userLocation = checkNotNull(viewModel.flowOfViewState.value.userLocation)
                addOrUpdateSavedLocation(this@OnboardingActivity, userLocation)

                // A failure to serialize the location is reported as non-fatal, and the remaining
                // saves still run.
                try {
                    putSharedPreferencesString(
                        this@OnboardingActivity,
                        "alertLocation",
                        Tools.MAPPER.toJson(userLocation)
                    )
                } catch (e: Exception) {
                    AppUtils.sendNonFatalException(e)
                }

                saveCurrentLocation(this@OnboardingActivity, userLocation)
                // false marks a fixed location; the else branch stores true for GPS.
                putSharedPreferencesBoolean(this@OnboardingActivity, "autoLocation", false)
            } else {
                putSharedPreferencesBoolean(this@OnboardingActivity, "autoLocation", true)
            }

            // This is written in both branches, so the onboarding state is cleared whichever
            // location mode was picked.
            putSharedPreferencesBoolean(this@OnboardingActivity, "first_run_4.0", false)
        }
        startActivity(Intent(this, MainActivity::class.java))
        // finish removes onboarding from the back stack, so Back from MainActivity does not return
        // here.
        finish()
    }
}
