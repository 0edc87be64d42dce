/*
 * Tests ParshaActivity's spinner of site names and the WebView that loads the matching address.
 * The open helper builds the activity with setup and then idles the main looper, so posted work
 * such as spinner selection callbacks has run before the test looks. Site names and addresses come
 * from two string arrays read by index, and the test assumes that index 3 in one lines up with
 * index 3 in the other. The second test shows that the chosen index outlives the activity
 * instance: a newly built screen selects it and loads its address.
 */
package com.renvavel.shabboszmanim.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;

import com.renvavel.easyzmanim_free.R;
import com.renvavel.shabboszmanim.utils.PreferenceUtilsKt;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The parsha websites screen, opened from the drawer's Parsha row. */
@RunWith(RobolectricTestRunner.class)
public class ParshaActivityTest {
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * Site addresses, index-aligned with R.array.websitesNames; the assertions compare by
     * position.
     */
    private final String[] addresses = context.getResources().getStringArray(R.array.websitesValue);

    /**
     * Each call builds a new activity; the returned controller lets a test drive it through pause,
     * stop and destroy.
     */
    private static ActivityController<ParshaActivity> open(Intent intent) {
        ActivityController<ParshaActivity> controller = Robolectric.buildActivity(ParshaActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void drawerRowOpensTheScreenAndAChosenSiteLoadsInTheWebView() {
        // Marks the first run over and turns autoLocation off before building MainActivity, so the
        // drawer row can be clicked on the main screen.
        PreferenceUtilsKt.putSharedPreferencesBoolean(context, "first_run_4.0", false);
        PreferenceUtilsKt.putSharedPreferencesBoolean(context, "autoLocation", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.parshaLayout).performClick();
        // The click is recorded rather than carried out, so the started intent is taken from the
        // shadow and launched by hand.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ParshaActivity.class.getName(), started.getComponent().getClassName());

        ParshaActivity parsha = open(started).get();
        assertEquals(context.getResources().getStringArray(R.array.websitesNames)[3],
                parsha.spinner.getAdapter().getItem(3).toString());
        parsha.spinner.setSelection(3);
        // The selection listener fires from a posted callback, so the load appears only after the
        // looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(addresses[3], shadowOf(parsha.webView).getLastLoadedUrl());

        // the progress bar shows while a page loads; links stay in the web view
        WebViewClient client = shadowOf(parsha.webView).getWebViewClient();
        client.onPageStarted(parsha.webView, addresses[3], null);
        assertEquals(View.VISIBLE, parsha.progressBar.getVisibility());
        client.onPageFinished(parsha.webView, addresses[3]);
        assertEquals(View.GONE, parsha.progressBar.getVisibility());
        // A false return means the WebView loads the link itself rather than handing it to another
        // app.
        assertFalse(client.shouldOverrideUrlLoading(parsha.webView, link("https://www.sefaria.org/Genesis.1")));

        // the toolbar's up button leads back to the main screen
        assertNotNull(((Toolbar) parsha.findViewById(R.id.toolbar)).getNavigationIcon());
        // The parent comes from the activity's manifest entry, which NavUtils reads to build the
        // up intent.
        assertEquals(MainActivity.class.getName(), NavUtils.getParentActivityIntent(parsha).getComponent().getClassName());
    }

    /**
     * Builds a main-frame GET request with a user gesture and no headers, enough to call
     * shouldOverrideUrlLoading with a URL.
     */
    private static WebResourceRequest link(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void theChosenSiteIsRestoredWhenTheScreenOpensAgain() {
        ActivityController<ParshaActivity> first = open(new Intent(context, ParshaActivity.class));
        first.get().spinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Destroying the first instance makes sure the second one cannot read the choice from live
        // state.
        first.pause().stop().destroy();

        ParshaActivity again = open(new Intent(context, ParshaActivity.class)).get();

        // Position 2, chosen before the destroy, is selected again and its address loaded, so the
        // choice is kept outside the activity.
        assertEquals(2, again.spinner.getSelectedItemPosition());
        assertEquals(addresses[2], shadowOf(again.webView).getLastLoadedUrl());
    }
}
