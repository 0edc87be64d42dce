/*
 * Drives the navigation drawer's list of locations as a RecyclerView adapter that shows a flat
 * list of wrappers as a GPS header, saved-location rows and a footer, choosing the view type from
 * each wrapper's type. Binding reads wrapperList, gpsIsSelected, selectedLocation and isEditMode
 * to color the active entry and to show or hide each row's edit and delete controls. Taps go back
 * out through LocationClickListener and its drawer. Picking a row turns off automatic location and
 * hands the location to the drawer's location callback, while the footer toggles edit mode and
 * rebinds every row. Deleting asks for confirmation, removes the stored location and has the
 * drawer refresh the list.
 */
package com.renvavel.shabboszmanim.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.renvavel.easyzmanim_free.R
import com.renvavel.shabboszmanim.fragments.LocationClickListener
import com.renvavel.shabboszmanim.fragments.NavigationDrawerDialogListener
import com.renvavel.shabboszmanim.models.NavListWrapper
import com.renvavel.shabboszmanim.models.UserLocation
import com.renvavel.shabboszmanim.utils.deleteSavedLocation
import com.renvavel.shabboszmanim.utils.getSharedPreferencesInt
import com.renvavel.shabboszmanim.utils.putSharedPreferencesBoolean
import com.renvavel.shabboszmanim.utils.sendEvent

// View types: 0 = header (GPS), 1 = saved location, 2 = footer
class NavAdapter(@JvmField val locationClickListener: LocationClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows in display order, where an index here is the adapter position. An empty list renders
     * nothing, not even the header or footer.
     */
    internal var wrapperList: MutableList<NavListWrapper> = ArrayList()
    @JvmField internal var gpsIsSelected = false
    /**
     * Bind matches rows against this with ==, whereas LocationViewHolder.onClick's recalculation
     * check uses reference identity (!==).
     */
    @JvmField internal var selectedLocation: UserLocation? = null
    /**
     * Flipped by the footer's edit button, and reset to false by the footer bind whenever no
     * location rows remain.
     */
    var isEditMode = false

    override fun getItemCount(): Int {
        return wrapperList.size
    }

    override fun getItemViewType(position: Int): Int {
        // The type must be one of the three NavListWrapper constants handled in
        // onCreateViewHolder, or creation throws.
        return wrapperList[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val wrapper = wrapperList[position]

        if (holder is HeaderViewHolder) {

            // The header is drawn in primary_dark only while GPS is the active source, and
            // otherwise in the normal text color.
            var color = R.color.primary_dark
            if (!gpsIsSelected) {
                color = R.color.primary_text
            }
            holder.bind(color)

        } else if (holder is LocationViewHolder) {

            // The selected row gets the primary color and every other row gets secondary_text.
            val isSelected = selectedLocation == wrapper.location

            holder.userLocation = wrapper.location
            val displayName = wrapper.location.displayName
            holder.textView.text = displayName

            var color = R.color.primary
            if (!isSelected) {
                color = R.color.secondary_text
            }
            holder.textView.setTextColor(ContextCompat.getColor(holder.textView.context, color))

            // Holders are recycled, so both branches must set visibility, or a reused row would
            // keep the previous row's state.
            if (holder.adapter.isEditMode) {
                holder.editView.visibility = View.VISIBLE
                holder.deleteView.visibility = View.VISIBLE
            } else {
                holder.editView.visibility = View.GONE
                holder.deleteView.visibility = View.GONE
            }

            // Listeners are reassigned on every bind and read holder.userLocation when tapped, so
            // they always act on the location currently bound. The edit button goes through the
            // same long-click path with a null view.
            holder.editView.setOnClickListener {
                holder.clickListener.adapter.locationClickListener.onLongClick(
                    null,
                    holder.userLocation!!
                )
            }

            holder.deleteView.setOnClickListener {
                val context = holder.deleteView.context
                val location = holder.userLocation!!
                val adapter = holder.clickListener.adapter
                val builder = AlertDialog.Builder(context)
                builder.setTitle(R.string.action_delete)
                builder.setMessage(R.string.delete_confirmation)

                // Confirming deletes from storage first, then has the drawer rebuild its list,
                // then rebinds all rows. The footer can then hide its edit button if the last
                // location is gone.
                builder.setPositiveButton(android.R.string.yes) { dialog, which ->
                    sendEvent(null, "location_deleted")
                    deleteSavedLocation(context, location)
                    adapter.locationClickListener.drawer.updateListAfterDeletion()
                    adapter.notifyDataSetChanged()
                    dialog.dismiss()
                }
                builder.setNegativeButton(android.R.string.no, null)
                builder.create().show()
            }

        } else if (holder is FooterViewHolder) {

            val adapter = holder.adapter

            // For example, a list holding only header and footer counts 0. The edit button is
            // hidden and edit mode is cleared, so it is not still on when a location is added
            // later.
            val locations =
                adapter.wrapperList.count { it.type == NavListWrapper.TYPE_LOCATION }
            if (locations == 0) {
                holder.editView.visibility = View.GONE
                adapter.isEditMode = false
            } else {
                holder.editView.visibility = View.VISIBLE
            }
            // While editing, the button reads "done" so the same tap leaves edit mode.
            holder.editView.setText(if (adapter.isEditMode) R.string.done else R.string.edit_location)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        var layout = -1
        when (viewType) {
            NavListWrapper.TYPE_HEADER -> layout = R.layout.nav_locations_header
            NavListWrapper.TYPE_LOCATION -> layout = R.layout.nav_locations_item
            NavListWrapper.TYPE_FOOTER -> layout = R.layout.nav_locations_footer
        }


        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)

        return when (viewType) {
            NavListWrapper.TYPE_HEADER -> HeaderViewHolder(view, locationClickListener)
            NavListWrapper.TYPE_LOCATION -> LocationViewHolder(this, view, clickListener)
            NavListWrapper.TYPE_FOOTER -> FooterViewHolder(this, view, locationClickListener)
            else -> throw RuntimeException("Not implemeted!")
        }
    }

    /**
     * One shared instance, passed to every location holder, that only carries a back-reference to
     * this adapter.
     */
    val clickListener = ClickListener(this)

    class ClickListener(internal var adapter: NavAdapter)


    /**
     * A tap switches to GPS, and a long press opens the candle-lighting offset dialog.
     */
    class HeaderViewHolder(view: View, internal var clickListener: LocationClickListener) : RecyclerView.ViewHolder(view), View.OnClickListener, View.OnLongClickListener {
        var textView: TextView = view.findViewById(R.id.textView)
        var imageView: ImageView = view.findViewById(R.id.imageView)
        init {
            view.setOnClickListener(this)
            view.setOnLongClickListener(this)
        }

        fun bind(colorResId: Int) {
            // The same resolved color tints both the label and the icon, so they always match.
            val color = ContextCompat.getColor(textView.context, colorResId)
            textView.setTextColor(color)
            imageView.setColorFilter(color)
        }

        override fun onClick(view: View) {
            clickListener.onGPSClicked()
        }

        override fun onLongClick(v: View): Boolean {
            // Dialog for the candle lighting offset used with the GPS location
            val fragment = clickListener.drawer
            val builder = AlertDialog.Builder(fragment.requireActivity())
            builder.setTitle(fragment.resources.getText(R.string.candle_lighting_popup))
            val view = fragment.requireActivity().layoutInflater.inflate(R.layout.candle_lighting_setting, null)
            val editText = view.findViewById<EditText>(R.id.editTextCandleLighting)
            // The field is prefilled with the stored offset as a plain integer, read under the
            // autoLocateCLofset key with 18 passed alongside it.
            editText.setText(
                String.format(
                    "%d",
                    getSharedPreferencesInt(18, fragment.activity, "autoLocateCLofset")
                )
            )
            builder.setView(view)

            // NavigationDrawerDialogListener gets the inflated view so it can read the edited
            // field. There is no negative button, so cancelling relies on dismissing the dialog.
            builder.setPositiveButton(
                fragment.resources.getText(android.R.string.ok),
                NavigationDrawerDialogListener(view, fragment, 0)
            )
            builder.create().show()

            sendEvent(null, "gps_location_long_pressed_nav_drawer")
            // Returning true consumes the long press, so no click fires after it.
            return true
        }

    }

    /**
     * Only the text view takes clicks, so tapping the edit or delete icons does not select the
     * row.
     */
    class LocationViewHolder(internal var adapter: NavAdapter, view: View, internal var clickListener: ClickListener) : RecyclerView.ViewHolder(view), View.OnClickListener, View.OnLongClickListener {
        var userLocation: UserLocation? = null
        var textView: TextView = view.findViewById(R.id.textView)
        var editView: View = view.findViewById(R.id.location_edit)
        var deleteView: View = view.findViewById(R.id.location_delete)

        init {
            textView.setOnClickListener(this)
            textView.setOnLongClickListener(this)
        }

        override fun onClick(view: View) {
            val position = adapterPosition

            val locationClickListener = clickListener.adapter.locationClickListener
            // The location is looked up from wrapperList by the current position, not from
            // userLocation.
            val location = clickListener.adapter.wrapperList[position].location

            sendEvent(null, "location_pressed_nav_drawer")
            // A recalculation is requested only when the tapped location is a different object
            // from the current selection, so tapping the active one again mostly just closes the
            // drawer.
            val shouldRecalculate =
                locationClickListener.drawer.navAdapter!!.selectedLocation !== location
            // Choosing a saved location turns automatic location off before the callback switches
            // to it.
            putSharedPreferencesBoolean(
                locationClickListener.drawer.activity,
                "autoLocation",
                false
            )
            locationClickListener.drawer.locationCallback!!.changeLocation(
                location,
                shouldRecalculate
            )
            locationClickListener.drawer.mDrawerLayout!!.closeDrawer(locationClickListener.drawer.containerView!!)


        }


        override fun onLongClick(v: View): Boolean {
            val position = adapterPosition

            val locationClickListener = clickListener.adapter.locationClickListener
            val location = clickListener.adapter.wrapperList[position].location

            // Passes the tapped view, unlike the edit button, which passes null.
            locationClickListener.onLongClick(v, location)

            return true
        }



    }



    /**
     * Adds new locations and toggles edit mode for the whole list.
     */
    class FooterViewHolder(internal val adapter: NavAdapter, view: View, internal var clickListener: LocationClickListener) : RecyclerView.ViewHolder(view) {


        val editView: TextView

        init {
            val addButton: View = view.findViewById(R.id.addLocationButton)
            this.editView = view.findViewById(R.id.editLocationButton)
            addButton.setOnClickListener {
                clickListener.onAddClicked()
            }
            editView.setOnClickListener {
                // Flips edit mode on the drawer's adapter and rebinds all rows, so every row's
                // icons and this button's label update together.
                val navAdapter = clickListener.drawer.navAdapter
                navAdapter!!.isEditMode = !navAdapter.isEditMode
                navAdapter.notifyDataSetChanged()
            }
        }
    }

}
