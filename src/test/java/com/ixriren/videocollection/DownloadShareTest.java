package com.ixriren.videocollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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
import com.ixriren.videocollection.ui.MainActivity;

import java.io.File;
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

    /** Lets a download report a final status and its size at once, and counts the status queries. */
    @Implements(DownloadManager.class)
    public static class FinishingDownloadManager extends ShadowDownloadManager {
        static int status;
        static long lastId;
        static final AtomicInteger queries = new AtomicInteger();

        @Implementation
        protected long enqueue(DownloadManager.Request request) {
            ShadowRequest shadow = Shadow.extract(request);
            shadow.setTotalSize(100);
            shadow.setBytesSoFar(100);
            shadow.setStatus(status);
            lastId = super.enqueue(request);
            return lastId;
        }

        /** Robolectric's cursor reads only the status as an int; a device's reads the sizes too. */
        @Implementation
        protected Cursor query(DownloadManager.Query query) {
            queries.incrementAndGet();
            return new CursorWrapper(super.query(query)) {
                @Override
                public int getInt(int column) {
                    return column == getColumnIndex(DownloadManager.COLUMN_STATUS) ? super.getInt(column) : (int) getLong(column);
                }
            };
        }
    }

    private MainActivity activity;
    private View row;

    @Before
    public void showOneVideo() throws Exception {
        Screens.useDatabase("{\"whatsapp_video\":" + Screens.videos("Alone") + "}");
    }

    private void start() throws Exception {
        activity = Screens.startMain();
        row = ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildAt(0);
    }

    private void click(int button) {
        row.findViewById(button).performClick();
        Screens.layOut(activity);
    }

    private File downloadedFile() throws Exception {
        File file = new File(FileUtils.getVideoFolderPath(RuntimeEnvironment.getApplication()) + "alone.mp4");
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
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("Please allow the storage permission to download videos.", ShadowToast.getTextOfLatestToast());

        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        click(R.id.list_item_button_download);
        assertTrue(ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        grantStorage();
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(R.id.list_item_button_download);
        assertEquals("An internet connection is required.",
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertEquals(0, shadowOf(downloads()).getRequestCount());
    }

    @Test
    @Config(shadows = FinishingDownloadManager.class)
    public void downloadRequestsTheFileAndShowsDoneWhenItCompletes() throws Exception {
        FinishingDownloadManager.status = DownloadManager.STATUS_SUCCESSFUL;
        grantStorage();
        start();
        ImageButton button = row.findViewById(R.id.list_item_button_download);
        button.performClick();

        DownloadManager.Request request = shadowOf(downloads()).getRequest(FinishingDownloadManager.lastId);
        ShadowDownloadManager.ShadowRequest shadow = Shadow.extract(request);
        assertEquals(Uri.parse("http://clips.sampleapp.example/videos/alone.mp4"), shadow.getUri());
        assertTrue(shadow.getDestination().getPath().endsWith("/Lyrical Video Status/alone.mp4"));
        assertFalse(button.isEnabled());
        assertEquals(View.VISIBLE, row.findViewById(R.id.list_item_progress_bar).getVisibility());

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
    public void failedDownloadStopsPolling() throws Exception {
        FinishingDownloadManager.status = DownloadManager.STATUS_FAILED;
        FinishingDownloadManager.queries.set(0);
        grantStorage();
        start();
        ImageButton button = row.findViewById(R.id.list_item_button_download);
        button.performClick();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, FinishingDownloadManager.queries.get());
        assertTrue(button.isEnabled());
        assertEquals(R.drawable.ic_file_download, shadowOf(button.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void downloadedVideoOpensThroughTheFileProvider() throws Exception {
        downloadedFile();
        start();
        click(R.id.list_item_button_download);

        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content://com.ixriren.lyricalvideostatus.provider/external_files/Lyrical%20Video%20Status/alone.mp4",
                view.getData().toString());
        assertEquals("video/*", view.getType());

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
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        click(R.id.list_item_button_share_others);
        assertNull(shadowOf(activity).getNextStartedActivity().getPackage());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(R.id.list_item_button_share_instagram);
        assertEquals("No app found to open this.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharingAVideoNotDownloadedStartsTheDownloadFirst() throws Exception {
        grantStorage();
        start();
        click(R.id.list_item_button_share_facebook);
        assertEquals(1, shadowOf(downloads()).getRequestCount());
        assertEquals("The video must be downloaded before you can share it. Starting the download…",
                ShadowToast.getTextOfLatestToast());

        click(R.id.list_item_button_share_hike);
        assertEquals("The video is still downloading. Please wait.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(downloads()).getRequestCount());
    }
}
