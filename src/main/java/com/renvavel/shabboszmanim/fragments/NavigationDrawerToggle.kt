/*
 * Drives the toolbar's drawer-arrow icon from the drawer's slide state, and makes the toolbar's
 * navigation button open or close the start drawer. The init block creates a DrawerArrowDrawable,
 * installs it on the toolbar through the Delegate, and sets the click listener. DrawerLayout then
 * calls the listener methods, each of which ends in setPosition. mActivityImpl is declared above
 * init, so it is ready when init uses it.
 */
package com.renvavel.shabboszmanim.fragments

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import com.renvavel.easyzmanim_free.R

class NavigationDrawerToggle(drawerLayout: DrawerLayout, toolbar: Toolbar, val drawer: NavigationDrawer, activity: FragmentActivity) : DrawerLayout.DrawerListener {

    // The toolbar carries the drawer's icon, so it is the delegate's action bar.
    val mActivityImpl: ActionBarDrawerToggle.Delegate = object : ActionBarDrawerToggle.Delegate {
        override fun setActionBarUpIndicator(upDrawable: Drawable?, contentDescRes: Int) {
            toolbar.navigationIcon = upDrawable
            setActionBarDescription(contentDescRes)
        }

        override fun setActionBarDescription(contentDescRes: Int) {
            toolbar.setNavigationContentDescription(contentDescRes)
        }

        override fun getThemeUpIndicator(): Drawable? = toolbar.navigationIcon

        override fun getActionBarThemedContext(): Context = toolbar.context

        override fun isNavigationVisible(): Boolean = true
    }

    private val toolbar: Toolbar = toolbar
    private var mWarnedForDisplayHomeAsUp = false
    private val mOpenDrawerContentDescRes: Int
    private val mCloseDrawerContentDescRes: Int
    val mDrawerLayout: DrawerLayout
    val mSlider: DrawerArrowDrawable

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        // Clamps the offset into 0..1 before it becomes the arrow's progress.
        setPosition(Math.min(1f, Math.max(0f, slideOffset)))
    }

    fun setPosition(position: Float) {
        // The arrow is only mirrored once the drawer is fully open or fully closed
        if (position == 1f) {
            mSlider.setVerticalMirror(true)
        } else if (position == 0f) {
            mSlider.setVerticalMirror(false)
        }
        // Progress 0 shows the closed-drawer icon and 1 the fully turned arrow; values in between
        // animate the change.
        mSlider.progress = position
    }

    override fun onDrawerOpened(drawerView: View) {
        setPosition(1f)
    }

    override fun onDrawerClosed(drawerView: View) {
        setPosition(0f)
    }

    /**
     * State changes are ignored; only the slide, open and close events move the icon.
     */
    override fun onDrawerStateChanged(newState: Int) {
    }

    init {
        mDrawerLayout = drawerLayout
        mOpenDrawerContentDescRes = R.string.drawer_open
        mCloseDrawerContentDescRes = R.string.drawer_close
        // The toolbar's own context is used, so the arrow follows the toolbar's theme.
        mSlider = DrawerArrowDrawable(mActivityImpl.actionBarThemedContext)
        // The content description starts as the open-drawer text, since the drawer starts closed.
        mActivityImpl.setActionBarUpIndicator(mSlider, mOpenDrawerContentDescRes)
        // The toolbar's navigation button opens or closes the drawer
        toolbar.setNavigationOnClickListener {
            // isDrawerVisible is also true while the drawer is partly open, so a tap in mid-slide
            // closes it.
            if (mDrawerLayout.isDrawerVisible(GravityCompat.START)) {
                mDrawerLayout.closeDrawer(GravityCompat.START)
            } else {
                mDrawerLayout.openDrawer(GravityCompat.START)
            }
        }
    }
}
