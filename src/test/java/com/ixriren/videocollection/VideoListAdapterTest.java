/*
 * Checks VideoListAdapter on its own: a bare RecyclerView gets the adapter over two hand-made
 * items and must show one row per item, in list order. startMain is used only to get a themed
 * activity as the context, so the database stays empty. The rows show titles in upper case, with
 * the underscore shown as a space ("Bella_Ciao" becomes "BELLA CIAO").
 */
package com.ixriren.videocollection;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixriren.videocollection.ui.MainActivity;

import java.util.Arrays;
import java.util.List;

import app.adapter.VideoListAdapter;
import app.model.DownloadItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoListAdapterTest {

    @Test
    public void showsOneRowPerItemOfTheGivenList() throws Exception {
        Screens.useDatabase("{}");
        MainActivity activity = Screens.startMain();
        List<DownloadItem> items = Arrays.asList(item("Bella_Ciao"), item("Alone"));

        // The list is never attached to a window; measuring and laying it out directly is enough
        // to make the adapter create and bind the rows.
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new VideoListAdapter(items, activity));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertEquals(Arrays.asList("BELLA CIAO", "ALONE"), Screens.rowTitles(list));
    }

    /**
     * Only the title and the video URL parts are set, and the thumbnail fields keep DownloadItem's
     * defaults.
     */
    private static DownloadItem item(String title) {
        DownloadItem item = new DownloadItem();
        item.setTitle(title);
        item.setVideoBaseUrl("http://clips.sampleapp.example/videos/");
        item.setVideoFileName(title.toLowerCase() + ".mp4");
        return item;
    }
}
