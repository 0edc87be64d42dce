/*
 * Routes one View.OnClickListener class to four actions, picked by caseId and applied to target.
 * Case 0 closes an AlarmActivity. Case 1 clears a text field. Case 2 shows or hides a dropdown.
 * Every other value toggles password masking. The target is cast to the type its case expects only
 * when clicked, so a mismatched pair fails at click time, not at construction.
 */
package com.renvavel.shabboszmanim.activities;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.ClearTextEndIconDelegate;
import com.google.android.material.textfield.DropdownMenuEndIconDelegate;
import com.google.android.material.textfield.PasswordToggleEndIconDelegate;

// Click listener shared by several owners; caseId selects which action runs on target.
public final class AlarmActivity$$ExternalSyntheticLambda0 implements View.OnClickListener {
    /**
     * Fixed for the listener's life; it picks the branch in onClick.
     */
    public final int caseId;
    /**
     * Must be the type that caseId's branch casts to.
     */
    public final Object target;

    /**
     * Stores both values without checking them.
     */
    public AlarmActivity$$ExternalSyntheticLambda0(int i, Object obj) {
        this.caseId = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                // Same steps as the dismiss button in AlarmActivity: stop sound, vibration and
                // timer, then close.
                AlarmActivity alarmActivity = (AlarmActivity) this.target;
                alarmActivity.cleanUpStuff();
                alarmActivity.finish();
                return;
            case 1:
                ClearTextEndIconDelegate clearTextEndIconDelegate = (ClearTextEndIconDelegate) this.target;
                EditText editText2 = clearTextEndIconDelegate.editText;
                // With no EditText attached, the click does nothing and the icon is not refreshed.
                if (editText2 != null) {
                    Editable text = editText2.getText();
                    // The Editable may be null; the icon is refreshed either way once an EditText
                    // exists.
                    if (text != null) {
                        text.clear();
                    }
                    clearTextEndIconDelegate.refreshIconState();
                    return;
                }
                return;
            case 2:
                ((DropdownMenuEndIconDelegate) this.target).showHideDropdown();
                return;
            default:
                // Reached for any caseId besides 0, 1 and 2, including negative ones.
                PasswordToggleEndIconDelegate passwordToggleEndIconDelegate = (PasswordToggleEndIconDelegate) this.target;
                EditText editText = passwordToggleEndIconDelegate.editText;
                if (editText != null) {
                    // The cursor position is read before the transformation changes, so it can be
                    // put back afterwards.
                    int selectionEnd = editText.getSelectionEnd();
                    // If the text is currently masked, masking is removed by setting null;
                    // otherwise masking is applied. Each click flips the state.
                    if (passwordToggleEndIconDelegate.editText != null
                            && passwordToggleEndIconDelegate.editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        passwordToggleEndIconDelegate.editText.setTransformationMethod((TransformationMethod) null);
                    } else {
                        passwordToggleEndIconDelegate.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // getSelectionEnd returns -1 when there is no selection, so the cursor is only
                    // restored when one existed.
                    if (selectionEnd >= 0) {
                        passwordToggleEndIconDelegate.editText.setSelection(selectionEnd);
                    }
                    passwordToggleEndIconDelegate.refreshIconState();
                    return;
                }
                return;
        }
    }
}
