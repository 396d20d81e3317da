/*
 * Drives the download and share buttons of a video row, on the main list and on a category list. A
 * shadowed download manager hands out scripted statuses from a shared queue, so each test decides
 * when a download runs, fails, vanishes or finishes. A polling thread in the app picks these
 * statuses up. The helpers sleep and then drain the main looper, so the poll's posted work runs
 * before the assertions. Tests that need no download make a video count as downloaded by creating
 * its file in the video folder.
 */
package com.ixriren.videocollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.ixriren.lyricalvideostatus.R;

import java.io.File;
import java.util.Arrays;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

import app.util.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownloadShareTest {

    /**
     * Lets the last download report the queued statuses in turn, the last one staying (REMOVED
     * drops it from the list), with its whole size at once; counts the status queries.
     */
    @Implements(DownloadManager.class)
    public static class FinishingDownloadManager extends ShadowDownloadManager {
        /**
         * A scripted status that removes the download instead of setting a status, so the next
         * query returns no row.
         */
        static final int REMOVED = -1;
        /**
         * Shared static script that tests fill before clicking and clear between runs.
         */
        static final Queue<Integer> statuses = new ConcurrentLinkedQueue<>();
        /**
         * The id of the latest enqueued request; every query acts on it.
         */
        static long lastId;
        /**
         * Counts queries, so tests can check that polling stopped after one.
         */
        static final AtomicInteger queries = new AtomicInteger();

        @Implementation
        protected long enqueue(DownloadManager.Request request) {
            ShadowRequest shadow = Shadow.extract(request);
            // Total and downloaded sizes are both set to 100, so any reported status comes with a
            // complete size.
            shadow.setTotalSize(100);
            shadow.setBytesSoFar(100);
            lastId = super.enqueue(request);
            return lastId;
        }

        /**
         * Robolectric's cursor reads only the status as an int; a device's reads the sizes too.
         * Each query takes a while, as on a device, so the main thread keeps up with the poll.
         */
        @Implementation
        protected Cursor query(DownloadManager.Query query) {
            queries.incrementAndGet();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // With more than one status left, the head is taken; with one left, it keeps being
            // returned. So RUNNING then SUCCESSFUL reports RUNNING once and SUCCESSFUL on every
            // later query.
            int status = statuses.size() > 1 ? statuses.poll() : statuses.peek();
            if (status == REMOVED) {
                // Removing the request leaves super.query with no row for it.
                remove(lastId);
            } else if (getRequest(lastId) != null) {
                ((ShadowRequest) Shadow.extract(getRequest(lastId))).setStatus(status);
            }
            return new CursorWrapper(super.query(query)) {
                @Override
                public int getInt(int column) {
                    // A size column read as an int gets its long value cast, so 100 comes back as
                    // 100.
                    return column == getColumnIndex(DownloadManager.COLUMN_STATUS) ? super.getInt(column) : (int) getLong(column);
                }
            };
        }
    }

    private Activity activity;
    private View row;

    @Before
    public void showOneVideo() throws Exception {
        Screens.useDatabase("{\"whatsapp_video\":" + Screens.videos("Alone") + ",\"cat_love\":" + Screens.videos("Alone") + "}");
        // The queue is static and outlives each test, so it starts empty here.
        FinishingDownloadManager.statuses.clear();
    }

    private void start() throws Exception {
        activity = Screens.startMain();
        // The first child is the row for Alone, the one video in the seeded main list.
        row = list().getChildAt(0);
    }

    /** The same row in a category's list, where CategoryVideoViewHolder binds it. */
    private void startCategory() {
        activity = Screens.openCategory("cat_love", "Love");
        // Opening the category swaps the activity, so the row is looked up again.
        row = list().getChildAt(0);
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.recycler_view);
    }

    /** Lets the polling thread run, then the main thread. */
    private void letThePollRun() throws Exception {
        // 300 ms gives the polling thread time for its queries before the posted main-thread work
        // runs.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Asserts that the poll showed just one toast since the count given: the success one. */
    private static void assertOneSuccessToastSince(int toasts) {
        // Any extra toast, such as a repeated success, makes the count fail.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("Video downloaded.", ShadowToast.getTextOfLatestToast());
    }

    private void click(int button) {
        row.findViewById(button).performClick();
        // Laying out after the click lets any list or dialog change show before the assertions.
        Screens.layOut(activity);
    }

    private File downloadedFile() throws Exception {
        File file = new File(FileUtils.getVideoFolderPath(RuntimeEnvironment.getApplication()) + "alone.mp4");
        // An existing alone.mp4 in the video folder is what makes the row count as downloaded.
        file.createNewFile();
        return file;
    }

    private void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private DownloadManager downloads() {
        return (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    @Test
    public void downloadIsRefusedWithoutPermissionOrInternet() throws Exception {
        start();
        click(R.id.list_item_button_download);
        // Without the storage permission, the click asks for it and explains why in a toast.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("Please allow the storage permission to download videos.", ShadowToast.getTextOfLatestToast());

        // Once the rationale should show, the click opens an AppCompat dialog instead.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        click(R.id.list_item_button_download);
        assertTrue(ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        grantStorage();
        // With the permission granted but no active network, a framework dialog reports it and
        // nothing is enqueued.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(R.id.list_item_button_download);
        assertEquals("An internet connection is required.",
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertEquals(0, shadowOf(downloads()).getRequestCount());
    }

    @Test
    @Config(shadows = FinishingDownloadManager.class)
    public void downloadRequestsTheFileAndShowsDoneWhenItCompletes() throws Exception {
        // With a single status, the first query already reports success.
        FinishingDownloadManager.statuses.add(DownloadManager.STATUS_SUCCESSFUL);
        grantStorage();
        start();
        ImageButton button = row.findViewById(R.id.list_item_button_download);
        button.performClick();

        DownloadManager.Request request = shadowOf(downloads()).getRequest(FinishingDownloadManager.lastId);
        ShadowDownloadManager.ShadowRequest shadow = Shadow.extract(request);
        assertEquals(Uri.parse("http://clips.sampleapp.example/videos/alone.mp4"), shadow.getUri());
        // The file is saved in the video folder under the name taken from the video URL.
        assertTrue(shadow.getDestination().getPath().endsWith("/Lyrical Video Status/alone.mp4"));
        assertFalse(button.isEnabled());
        assertEquals(View.VISIBLE, row.findViewById(R.id.list_item_progress_bar).getVisibility());

        // Waits up to 200 rounds of 10 ms, about 2 s, for the success to re-enable the button.
        for (int i = 0; i < 200 && !button.isEnabled(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Video downloaded.", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_download_done, shadowOf(button.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, row.findViewById(R.id.list_item_progress_bar).getVisibility());
    }

    @Test
    @Config(shadows = FinishingDownloadManager.class)
    public void successIsReportedOnceThoughEarlierProgressWasStillQueued() throws Exception {
        grantStorage();
        // The same run happens on the main list and then on a category list, whose rows another
        // view holder binds.
        for (int screen = 0; screen < 2; screen++) {
            FinishingDownloadManager.statuses.clear();
            // RUNNING is reported once and then SUCCESSFUL stays, so the poll delivers a progress
            // update followed by the success.
            FinishingDownloadManager.statuses.addAll(Arrays.asList(DownloadManager.STATUS_RUNNING, DownloadManager.STATUS_SUCCESSFUL));
            if (screen == 0) start(); else startCategory();
            row.findViewById(R.id.list_item_button_download).performClick();
            int toasts = ShadowToast.shownToastCount();
            letThePollRun();
            // The progress update must not show a toast of its own, and the success must not show
            // twice.
            assertOneSuccessToastSince(toasts);
        }
    }

    @Test
    @Config(shadows = FinishingDownloadManager.class)
    public void pollingStopsWhenTheDownloadFailsOrIsRemovedAndAFailedOneCanStartAgain() throws Exception {
        grantStorage();
        for (int screen = 0; screen < 2; screen++) {
            FinishingDownloadManager.statuses.clear();
            // FAILED stays the only status, so every query in this round reports it.
            FinishingDownloadManager.statuses.add(DownloadManager.STATUS_FAILED);
            FinishingDownloadManager.queries.set(0);
            if (screen == 0) start(); else startCategory();
            ImageButton button = row.findViewById(R.id.list_item_button_download);
            button.performClick();
            letThePollRun();

            // A single query means polling stopped at the first failure.
            assertEquals(1, FinishingDownloadManager.queries.get());
            assertTrue(button.isEnabled());
            // A failed download gives the row its download icon back and re-enables the button.
            assertEquals(R.drawable.ic_file_download, shadowOf(button.getDrawable()).getCreatedFromResId());
            int requests = shadowOf(downloads()).getRequestCount();
            // Sharing a video that is not downloaded starts a new download, one more request than
            // before.
            click(R.id.list_item_button_share_messenger);
            assertEquals("The video must be downloaded before you can share it. Starting the download…",
                    ShadowToast.getTextOfLatestToast());
            assertEquals(requests + 1, shadowOf(downloads()).getRequestCount());
            letThePollRun();

            FinishingDownloadManager.statuses.clear();
            // REMOVED makes the download vanish, and that must also end polling after a single
            // query.
            FinishingDownloadManager.statuses.add(FinishingDownloadManager.REMOVED);
            FinishingDownloadManager.queries.set(0);
            click(R.id.list_item_button_share_messenger);
            letThePollRun();
            assertEquals(1, FinishingDownloadManager.queries.get());
        }
    }

    @Test
    @Config(shadows = FinishingDownloadManager.class)
    public void aRecycledRowShowsItsNewItemWhileAnEarlierDownloadGoesOn() throws Exception {
        // With twelve videos, scrolling to the last one recycles the first row's holder for a
        // later item.
        String videos = Screens.videos("Alone", "Believer", "Closer", "Despacito", "Echo", "Faded", "Gold", "Hymn",
                "Intro", "Jolene", "Karma", "Lovely");
        Screens.useDatabase("{\"whatsapp_video\":" + videos + ",\"cat_love\":" + videos + "}");
        grantStorage();
        for (int screen = 0; screen < 2; screen++) {
            FinishingDownloadManager.statuses.clear();
            FinishingDownloadManager.statuses.add(DownloadManager.STATUS_RUNNING);
            if (screen == 0) start(); else startCategory();
            RecyclerView.ViewHolder holder = list().getChildViewHolder(row);
            ImageButton button = row.findViewById(R.id.list_item_button_download);
            button.performClick();
            list().scrollToPosition(11);
            Screens.layOut(activity);
            // The holder now serves a later item while the first download still reports RUNNING.
            assertTrue(holder.getAdapterPosition() > 0);
            letThePollRun();
            // The recycled button shows its new item: it is enabled and has no color filter,
            // unaffected by the earlier download.
            assertTrue(button.isEnabled());
            assertNull(button.getColorFilter());

            int toasts = ShadowToast.shownToastCount();
            // The queue becomes RUNNING then SUCCESSFUL, so one more RUNNING is reported before
            // the success.
            FinishingDownloadManager.statuses.add(DownloadManager.STATUS_SUCCESSFUL);
            letThePollRun();
            // The success toast still shows once, but the recycled row keeps its plain download
            // icon rather than the done one.
            assertEquals(R.drawable.ic_file_download, shadowOf(button.getDrawable()).getCreatedFromResId());
            assertOneSuccessToastSince(toasts);
        }
    }

    @Test
    public void downloadedVideoOpensThroughTheFileProvider() throws Exception {
        // With the file present, the download button opens the video instead of downloading it. It
        // uses a content URI from the app's file provider and a video type.
        downloadedFile();
        start();
        click(R.id.list_item_button_download);

        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content://com.ixriren.lyricalvideostatus.provider/external_files/Lyrical%20Video%20Status/alone.mp4",
                view.getData().toString());
        assertEquals("video/*", view.getType());

        // The type follows the extension regardless of case, so JPG gives image/jpeg.
        FileUtils.openFile(activity, "cover.JPG");
        assertEquals("image/jpeg", shadowOf(activity).getNextStartedActivity().getType());
    }

    @Test
    public void downloadedVideoIsSentToTheChosenApp() throws Exception {
        downloadedFile();
        start();
        click(R.id.list_item_button_share_whatsapp);
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Each share button targets its app's package; the others button sets no package.
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        click(R.id.list_item_button_share_others);
        assertNull(shadowOf(activity).getNextStartedActivity().getPackage());

        // checkActivities makes starting an activity with no match fail, which the app turns into
        // a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(R.id.list_item_button_share_instagram);
        assertEquals("No app found to open this.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharingAVideoNotDownloadedStartsTheDownloadFirst() throws Exception {
        grantStorage();
        start();
        // Sharing first starts the download and says so in a toast.
        click(R.id.list_item_button_share_facebook);
        assertEquals(1, shadowOf(downloads()).getRequestCount());
        assertEquals("The video must be downloaded before you can share it. Starting the download…",
                ShadowToast.getTextOfLatestToast());

        // A second share while that download runs only asks the user to wait, and no second
        // request is made.
        click(R.id.list_item_button_share_hike);
        assertEquals("The video is still downloading. Please wait.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(downloads()).getRequestCount());
    }
}
