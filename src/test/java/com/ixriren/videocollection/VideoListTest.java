/*
 * Screen tests for the A to Z list in MainActivity. Each test writes a tree with the videos under
 * whatsapp_video, starts the main screen through Screens and reads the rows back from the laid-out
 * RecyclerView. Together they cover sorting by title, the section letters, the scroll-to-top
 * button, filtering by search, the empty list with its retry and offline cases, and where each
 * row's player gets its video. Whenever a step changes the screen, it is followed by layOut so the
 * rows are rebuilt before they are read.
 */
package com.ixriren.videocollection;

import static com.ixriren.videocollection.Screens.layOut;
import static com.ixriren.videocollection.Screens.player;
import static com.ixriren.videocollection.Screens.rowTitles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixriren.lyricalvideostatus.R;
import com.ixriren.videocollection.ui.MainActivity;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import app.adapter.FastScrollVideoAdapter;
import app.util.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    @Test
    public void mainScreenShowsTheAppNameAndTwoTabs() throws Exception {
        Screens.useDatabase("{}");
        MainActivity activity = Screens.startMain();

        assertEquals("Lyrical Video Status", activity.getSupportActionBar().getTitle());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("A to Z", tabs.getTabAt(0).getText());
        assertEquals("Categories", tabs.getTabAt(1).getText());
        // The ViewPager's two pages match the two tabs.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.container)).getAdapter().getCount());
    }

    @Test
    public void listsTheVideosByTitleWithScrollToTopAndSectionLetters() throws Exception {
        // The titles are passed out of alphabetical order, with keys k12 down to k1, so ALONE,
        // BELIEVER, CLOSER at the top shows that the list sorts by title.
        Screens.useDatabase("{\"whatsapp_video\":" + Screens.videos("Faded", "Alone", "Closer", "Believer", "Despacito",
                "Echo", "Gold", "Hymn", "Intro", "Jolene", "Karma", "Lovely") + "}");
        MainActivity activity = Screens.startMain();
        RecyclerView list = activity.findViewById(R.id.recycler_view);

        // The loading layout is hidden once the data has arrived.
        assertEquals(View.GONE, activity.findViewById(R.id.loading_layout).getVisibility());
        assertEquals(Arrays.asList("ALONE", "BELIEVER", "CLOSER"), rowTitles(list).subList(0, 3));
        FastScrollVideoAdapter adapter = (FastScrollVideoAdapter) list.getAdapter();
        // The adapter holds all 12 videos, although fewer rows fit on the screen.
        assertEquals(12, adapter.getItemCount());
        // After sorting, position 11 is "Lovely", so its section title is its first letter, "L".
        assertEquals("L", adapter.getSectionTitle(11));

        View fab = activity.findViewById(R.id.fab);
        assertEquals(View.GONE, fab.getVisibility());
        // Scrolling to the last row and laying out again makes the list report its scroll; idleFor
        // then advances the main looper's clock by one second so delayed work, such as showing the
        // button, can run.
        list.scrollToPosition(11);
        layOut(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, fab.getVisibility());
    }

    @Test
    public void searchListsTitlesStartingWithTheTypedTextUntilClosed() throws Exception {
        Screens.useDatabase("{\"whatsapp_video\":" + Screens.videos("Alone", "Bella_Ciao", "Believer", "Closer") + "}");
        MainActivity activity = Screens.startMain();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();

        // submit is false, so the filter reacts to the typed text alone: "bel" keeps BELIEVER and
        // BELLA CIAO, in sorted order, and drops ALONE and CLOSER.
        search.setQuery("bel", false);
        layOut(activity);
        assertEquals(Arrays.asList("BELIEVER", "BELLA CIAO"), rowTitles(list));

        // The typed space matches the underscore in Bella_Ciao, while Believer no longer matches.
        search.setQuery("bella c", false);
        layOut(activity);
        assertEquals(Arrays.asList("BELLA CIAO"), rowTitles(list));

        // Iconifying the search view closes the search and brings back all 4 videos.
        search.setIconified(true);
        layOut(activity);
        assertEquals(4, rowTitles(list).size());
    }

    @Test
    public void emptyListRetriesOnlineAndAsksForInternetOffline() throws Exception {
        // whatsapp_video exists but has no children, which gives the empty view rather than the
        // list.
        Screens.useDatabase("{\"whatsapp_video\":{}}");
        MainActivity activity = Screens.startMain();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        View retry = activity.findViewById(R.id.emptyViewButtonTryAgain);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyView).getVisibility());
        RecyclerView.Adapter<?> first = list.getAdapter();
        retry.performClick();
        layOut(activity);
        // With a network available, a retry replaces the list's adapter.
        assertNotSame(first, list.getAdapter());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric has an active network by default; clearing it makes the app count as
        // offline, so this retry shows a snackbar instead of reloading.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        retry.performClick();
        layOut(activity);
        TextView snackbar = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("An internet connection is required.", snackbar.getText().toString());
    }

    @Test
    public void rowPlaysTheLocalFileOrTheUrlWithPlaceholderAndBanner() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File local = new File(FileUtils.getVideoFolderPath(context) + "alone.mp4");
        // alone.mp4 now exists in the app's video folder, so the "Alone" row plays that file while
        // "Bella_Ciao" plays videoBaseUrl plus videoFileName.
        local.createNewFile();
        Screens.useDatabase("{\"whatsapp_video\":" + Screens.videos("Alone", "Bella_Ciao") + "}");
        MainActivity activity = Screens.startMain();
        RecyclerView list = activity.findViewById(R.id.recycler_view);

        assertEquals(local.getAbsolutePath(), player(list, 0).getCurrentUrl());
        assertEquals("http://clips.sampleapp.example/videos/bella_ciao.mp4", player(list, 1).getCurrentUrl());
        assertEquals("BELLA CIAO", player(list, 1).titleTextView.getText().toString());
        // getCreatedFromResId reports which resource the thumbnail drawable came from, here the
        // no_image placeholder.
        assertEquals(R.drawable.no_image, shadowOf(player(list, 1).thumbImageView.getDrawable()).getCreatedFromResId());
        // Only the first row shows its banner slot; the second row's slot is hidden.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.adView).getVisibility());
    }
}
