/*
 * Shows a dialog that asks the user to grant the permission to draw over other apps, which the
 * candle lighting alarm uses. The fromSettings flag, passed in through show, sets the wording and
 * decides whether turning the alarm off recreates the activity. Grant opens the system
 * overlay-permission screen for this package. The other button stores useAlarm as false.
 */
package com.renvavel.shabboszmanim.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.renvavel.shabboszmanim.utils.PreferenceUtilsKt;

public final class OverlaySettingsPopup extends DialogFragment {

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException if no arguments were set; show always sets
        // them first.
        boolean fromSettings = requireArguments().getBoolean("fromSettings", false);

        String msg = fromSettings
            ? "To use the Candle Lighting Alarm please grant the 'Display over Apps' permission so that the Alarm can run." :
            "To continue using the Candle Lighting Alarm please grant the 'Display over Apps' permission so that the Alarm can run.";

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
        builder.setTitle("Notice");
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setPositiveButton("Grant", (dialogInterface, i) ->{
                // The "package:" URI opens the permission page for this app instead of the list of
                // all apps.
                Intent intent = new Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + requireContext().getPackageName())
                );
                // Request code 12345 identifies this request when a result comes back.
                startActivityForResult(intent, 12345, null);
                dismiss();
    });

    builder.setNegativeButton("Turn off the alarm", (dialogInterface, i) -> {
        PreferenceUtilsKt.putSharedPreferencesBoolean(requireContext(), "useAlarm", false);
        if (requireArguments().getBoolean("fromSettings", false)) {
            // When the dialog was opened from settings, the activity is recreated so it is rebuilt
            // with the new preference; otherwise the dialog only closes.
            requireActivity().recreate();
        }
        dismiss();
    });
        return builder.create();
}

    public final void show(FragmentManager fragmentManager, boolean fromSettings) {
        Bundle args = new Bundle(1);
        args.putBoolean("fromSettings", fromSettings);
        // Arguments must be set before showing so that onCreateDialog can read fromSettings.
        setArguments(args);
        //No fragment container; added and shown at once
        showNow(fragmentManager, "overlaySettingsFragTag");
    }
}
