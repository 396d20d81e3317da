/*
 * Drives MainActivity's options menu under Robolectric with an empty database and checks what each
 * item starts: the store page, a share chooser and three page screens. Each click is read back
 * with getNextStartedActivity, which takes the started intents in order, so each assertion has to
 * follow its own click. The second test makes unresolvable intents fail, so the rate item finds no
 * store and shows a toast instead.
 */
package com.ixriren.videocollection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.ixriren.lyricalvideostatus.R;
import com.ixriren.videocollection.ui.MainActivity;
import com.ixriren.videocollection.ui.WebViewAvtivity;

import app.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void menuRatesSharesAndOpensThePages() throws Exception {
        // The menu does not depend on the data, so an empty tree is enough here.
        Screens.useDatabase("{}");
        MainActivity activity = Screens.startMain();

        shadowOf(activity).clickMenuItem(R.id.action_rate);
        assertEquals("market://details?id=com.ixriren.lyricalvideostatus",
                shadowOf(activity).getNextStartedActivity().getDataString());

        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent as EXTRA_INTENT; its text is compared with
        // AppUtils.getShareText, so the test follows whatever text that method builds.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(AppUtils.getShareText(activity), share.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(activity).clickMenuItem(R.id.privacy_policy);
        assertEquals("Privacy Policy", shadowOf(activity).getNextStartedActivity().getStringExtra("title"));
        shadowOf(activity).clickMenuItem(R.id.term_and_condition);
        assertEquals("Terms & Conditions", shadowOf(activity).getNextStartedActivity().getStringExtra("title"));

        shadowOf(activity).clickMenuItem(R.id.disclaimer);
        Intent page = shadowOf(activity).getNextStartedActivity();
        // The disclaimer intent is handed to a real WebViewAvtivity to check the title and URL it
        // was given; the shadow WebView only records the last URL, it loads nothing.
        WebViewAvtivity web = Robolectric.buildActivity(WebViewAvtivity.class, page).setup().get();
        assertEquals("Disclaimer", web.getSupportActionBar().getTitle());
        assertEquals("http://clips.sampleapp.example/disclaimer.html",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void rateWithoutAStoreAppSaysSo() throws Exception {
        Screens.useDatabase("{}");
        MainActivity activity = Screens.startMain();
        // With checkActivities(true), Robolectric throws ActivityNotFoundException when no
        // activity resolves an intent, and the test shows the menu answers with this toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        shadowOf(activity).clickMenuItem(R.id.action_rate);
        assertEquals("No app found to open this.", ShadowToast.getTextOfLatestToast());
    }
}
