/*
 * Inflates the about screen, sets its toolbar as the action bar with an up arrow, and shows the
 * installed package's version name.
 */
package com.renvavel.shabboszmanim.activities;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.renvavel.easyzmanim_free.R;

// shows the app's name and version
public class AboutActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Works only after setSupportActionBar above, which is what makes getSupportActionBar
        // non-null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        try {
            // If the package lookup throws, the version view keeps whatever text the layout gives
            // it.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.textViewVersion)).setText(getString(R.string.version, version));
        } catch (PackageManager.NameNotFoundException ignored) {

        }
    }
}
