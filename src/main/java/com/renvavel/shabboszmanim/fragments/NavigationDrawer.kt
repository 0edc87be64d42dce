/*
 * Shows a side drawer listing an optional GPS header row, the saved locations and a footer, and
 * turns taps on that list into location changes on the hosting activity. The host must implement
 * NavigationInterface: onAttach casts the context to it, and every location change or GPS start
 * goes through that callback. setUp may only run once the view exists, because it stores
 * requireView() as the drawer view that the GPS action later closes. The search, edit and settings
 * screens are started for a result with request codes that onActivityResult matches. The list is
 * rebuilt on every onResume and after a deletion.
 */
package com.renvavel.shabboszmanim.fragments

import android.Manifest
import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvavel.easyzmanim_free.R
import com.renvavel.shabboszmanim.activities.AboutActivity
import com.renvavel.shabboszmanim.activities.ParshaActivity
import com.renvavel.shabboszmanim.activities.SettingsActivity
import com.renvavel.shabboszmanim.adapters.NavAdapter
import com.renvavel.shabboszmanim.edit.EditLocationActivity
import com.renvavel.shabboszmanim.models.NavListWrapper
import com.renvavel.shabboszmanim.models.UserLocation
import com.renvavel.shabboszmanim.search.LocationSearchActivity
import com.renvavel.shabboszmanim.utils.AppUtils
import com.renvavel.shabboszmanim.utils.Tools
import com.renvavel.shabboszmanim.utils.getSavedLocations
import com.renvavel.shabboszmanim.utils.getSharedPreferencesBoolean
import com.renvavel.shabboszmanim.utils.hasLocationPermission
import com.renvavel.shabboszmanim.utils.putSharedPreferencesBoolean

class NavigationDrawer : Fragment() {

    /**
     * Set in onAttach and cleared in onDestroy; NavigationDrawerDialogListener also calls it. The
     * !! calls assume they run between those two callbacks.
     */
    var locationCallback: NavigationInterface? = null

    var mDrawerLayout: DrawerLayout? = null
    var mDrawerToggle: NavigationDrawerToggle? = null
    var containerView: View? = null

    @JvmField
    var navAdapter: NavAdapter? = null

    /**
     * Keeps the drawer layout and this fragment's own view, the drawer that opens and closes, and
     * hooks the toggle to the toolbar and the drawer.
     */
    fun setUp(drawerLayout: DrawerLayout, toolbar: Toolbar) {
        containerView = requireView()
        mDrawerLayout = drawerLayout
        mDrawerToggle = NavigationDrawerToggle(drawerLayout, toolbar, this, requireActivity())
        // The toggle is also the drawer's listener, so drawer slide, open and close events move
        // the toolbar arrow.
        drawerLayout.addDrawerListener(mDrawerToggle!!)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // 442 comes from the edit screen started by onLongClick and 552 from the search screen
            // started by onAddClicked; both report the same way.
            requestCode == 442 || requestCode == 552 -> when {
                resultCode == Activity.RESULT_OK -> {
                    // Picking a specific location clears autoLocation, so onGPSClicked later takes
                    // its branch that sets the flag again and starts tracking.
                    putSharedPreferencesBoolean(activity, "autoLocation", false)
                    locationCallback!!.changeLocation(data?.getParcelableExtra<UserLocation>("result")!!, true)
                }
                // Result code 14 from either screen goes to updateListAfterDeletion, which picks a
                // new current location and rebuilds the list.
                resultCode == 14 -> updateListAfterDeletion()
            }
            else -> {
                // 3452 is the settings screen. A returned "result" location is applied; without
                // one, null is passed, the same value onGPSClicked uses for the GPS location.
                if (requestCode == 3452 && resultCode == Activity.RESULT_OK) {
                    if (data != null && data.hasExtra("result")) {
                        locationCallback!!.changeLocation(data.getParcelableExtra("result") as UserLocation, true)
                    } else {
                        locationCallback!!.changeLocation(null, true)
                    }
                }
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement NavigationInterface.
        locationCallback = context as NavigationInterface
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_navigation_drawer, container, false)
        val recyclerView = rootView.findViewById<RecyclerView>(R.id.locationsRecView)
        // This one listener is handed to NavAdapter; onRequestPermissionsResult also reaches it
        // through the adapter to repeat the GPS tap.
        val callback: LocationClickListener = object : LocationClickListener {
            override fun onAddClicked() {
                AppUtils.sendEvent(null, "add_location_pressed_nav_drawer")
                // Location search needs the network; when offline, only an alert is shown and
                // nothing is started.
                if (Tools.isOnline(requireActivity())) {
                    startActivityForResult(Intent(activity, LocationSearchActivity::class.java),552)
                } else {
                    val builder = AlertDialog.Builder(activity!!)
                    builder.setTitle(getString(R.string.oops))
                    builder.setMessage(getString(R.string.no_internet_error_message))
                    builder.setPositiveButton(android.R.string.ok, null)
                    builder.create().show()
                }
            }

            override fun onGPSClicked() {
                AppUtils.sendEvent(null, "gps_location_pressed_nav_drawer")
                if (requireActivity().hasLocationPermission()) {
                    // autoLocation defaults to true when unset. If location services are on and
                    // the flag is already true, GPS is in use and only the location is switched.
                    // Otherwise the flag is set and tracking is started.
                    if (Tools.isLocationServiceEnabled(requireActivity()) && getSharedPreferencesBoolean(
                        activity,
                        "autoLocation",
                        true
                    )
                    ) {
                        locationCallback!!.changeLocation(null, true)
                    } else {
                        putSharedPreferencesBoolean(activity, "autoLocation", true)
                        locationCallback!!.startGpsTracking(true)
                    }
                    // Marks the GPS row as chosen and clears any selected saved location before
                    // redrawing. Closing the drawer uses containerView, so setUp must have run.
                    navAdapter!!.gpsIsSelected = true
                    navAdapter!!.selectedLocation = null
                    navAdapter!!.notifyDataSetChanged()
                    mDrawerLayout!!.closeDrawer(containerView!!)
                } else {
                    // Request code 34 is the one onRequestPermissionsResult checks before
                    // repeating this GPS action.
                    ActivityCompat.requestPermissions(requireActivity(), arrayOf<String>(Manifest.permission.ACCESS_COARSE_LOCATION),34)
                }
            }

            override val drawer: NavigationDrawer
                get() = this@NavigationDrawer

            // Opens the editor for the pressed location with request code 442. When a view is
            // given, that view is animated as the shared "locationName" element.
            override fun onLongClick(view: View?, value: UserLocation) {
                AppUtils.sendEvent(null, "location_long_pressed_nav_drawer")
                val intent = Intent(activity, EditLocationActivity::class.java)
                intent.putExtra("result", value)
                intent.putExtra("from_search", false)
                if (view != null){
                    startActivityForResult(intent, 442, ActivityOptions.makeSceneTransitionAnimation(activity, view, "locationName").toBundle())
                } else {
                    startActivityForResult(intent, 442)
                }
            }
        }
        navAdapter = NavAdapter(callback)
        recyclerView.adapter = navAdapter
        recyclerView.layoutManager = LinearLayoutManager(activity)
        rootView.findViewById<View>(R.id.settingsLayout).setOnClickListener {
            val intent = Intent(activity, SettingsActivity::class.java)
            startActivityForResult(intent, 3452)
        }
        // The about and parsha screens are started without a request code, so nothing comes back
        // to onActivityResult from them.
        rootView.findViewById<View>(R.id.feedbackLayout).setOnClickListener { startActivity(Intent(activity, AboutActivity::class.java)) }
        rootView.findViewById<View>(R.id.parshaLayout).setOnClickListener { startActivity(Intent(activity, ParshaActivity::class.java)) }
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        locationCallback = null
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Acts only for code 34 with exactly one permission whose first result was granted. It
        // then repeats onGPSClicked, which now passes its permission check.
        if (requestCode == 34 && permissions.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            //GPS got permission.
            navAdapter!!.locationClickListener.onGPSClicked() //start tracking
        }
    }

    override fun onResume() {
        super.onResume()
        // The list is rebuilt on each resume, so locations added or edited on other screens show
        // up.
        setUpListView()
    }

    /**
     * Builds the rows in this order: an optional header, the saved locations in stored order, then
     * the footer, which is always added. For example, with location services on and 2 saved
     * locations there are 4 rows; with them off there are 3.
     */
    fun setUpListView() {
        val navWrappers = ArrayList<NavListWrapper>()
        if (Tools.isLocationServiceEnabled(requireContext())) {
            navWrappers.add(NavListWrapper.buildHeader())
        }
        val savedLocations = getSavedLocations(activity)
        val count = savedLocations.size
        // The saved-location count is sent to analytics as a string user property on every
        // rebuild.
        AppUtils.mFirebaseAnalytics.setUserProperty("saved_location_count", count.toString())
        for (userLocation in savedLocations) {
            navWrappers.add(NavListWrapper.buildLocationItem(userLocation))
        }
        navWrappers.add(NavListWrapper.buildFooter())
        navAdapter!!.wrapperList = navWrappers
        navAdapter!!.notifyDataSetChanged()
    }

    /**
     * If any saved locations remain, the first one becomes current. If none remain and the device
     * is online with location services on and permission granted, autoLocation is set and GPS
     * tracking starts. Otherwise the location is left unchanged. The list is rebuilt in every
     * case.
     */
    fun updateListAfterDeletion() {
        val savedLocations = getSavedLocations(activity)
        if (savedLocations.isNotEmpty()) {
            locationCallback!!.changeLocation(savedLocations[0], true)
        } else if (Tools.isOnline(requireActivity())) {
            if (Tools.isLocationServiceEnabled(requireActivity()) && requireActivity().hasLocationPermission()) {
                putSharedPreferencesBoolean(activity, "autoLocation", true)
                locationCallback!!.startGpsTracking(true)
            }
        }
        setUpListView()
    }

    /**
     * Within this document, changeLocation(null, …) stands for the GPS location, and both methods
     * are always called with true.
     */
    interface NavigationInterface {
        fun changeLocation(userLocation: UserLocation?, saveResult: Boolean)
        fun startGpsTracking(addIfNotFound: Boolean)
    }
}
