package com.renvavel.shabboszmanim.edit

import android.Manifest
import android.content.DialogInterface
import androidx.activity.result.ActivityResultLauncher

/**
 * A dialog button, chosen by kind. 1: the background location rationale's positive button, which
 * launches the given launcher with the background location permission.
 */
class EditLocationClickListener(private val kind: Int, private val target: Any) : DialogInterface.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            1 -> (target as ActivityResultLauncher<String>).launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }
    }
}
