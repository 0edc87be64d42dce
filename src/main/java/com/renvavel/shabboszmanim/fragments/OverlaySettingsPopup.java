package com.renvavel.shabboszmanim.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AlertController$AlertParams;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManagerImpl;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.io.CloseableKt;
import kotlin.text.RegexKt;

/**
 * Asks for the 'Display over Apps' permission the candle lighting alarm needs. Grant opens system
 * settings. The other button turns the alarm off.
 */
public final class OverlaySettingsPopup extends DialogFragment {

    @Override
    public final Dialog onCreateDialog() {
        boolean fromSettings = requireArguments().getBoolean("fromSettings", false);

        String msg = fromSettings
            ? "To use the Candle Lighting Alarm please grant the 'Display over Apps' permission so that the Alarm can run." :
            "To continue using the Candle Lighting Alarm please grant the 'Display over Apps' permission so that the Alarm can run.";

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
        builder.setTitle$1("Notice");
        builder.setMessage(msg);
        ((AlertController$AlertParams) builder.this$0).mCancelable = false;
        builder.setPositiveButton$1("Grant", (dialogInterface, i) ->{
                Intent intent = new Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + requireContext().getPackageName())
                );
                // Request code 12345 is returned with the settings result.
                startActivityForResult(intent, 12345, null);
                dismissInternal(false, false);
    });

    builder.setNegativeButton((dialogInterface, i) -> {
        // Declining stores useAlarm as false. When opened from settings, the activity is recreated
        // so the screen shows the change.
        RegexKt.putSharedPreferencesBoolean(requireContext(), "useAlarm", false);
        if (requireArguments().getBoolean("fromSettings", false)) {
            requireActivity().recreate();
        }
        dismissInternal(false, false);
    });
        return builder.create();
}

    public final void show(FragmentManagerImpl fragmentManager, boolean fromSettings) {
        CloseableKt.checkNotNullParameter(fragmentManager, "fragmentManager");
        Bundle args = new Bundle(1);
        args.putBoolean("fromSettings", fromSettings);
        // Arguments are set before the commit so onCreateDialog can read fromSettings.
        setArguments(args);
        mDismissed = false;
        mShownByMe = true;
        BackStackRecord backStackRecord = new BackStackRecord(fragmentManager);
        //No fragment container;
        backStackRecord.doAddOp(0, this, "overlaySettingsFragTag", 1);
        if (backStackRecord.mAddToBackStack) {
            throw new IllegalStateException("This transaction is already being added to the back stack");
        }
        backStackRecord.mAllowAddToBackStack = false;
        // Runs the transaction at once instead of scheduling it. false does not allow state loss.
        backStackRecord.mManager.execSingleAction(backStackRecord, false);
    }
}
