/*
 * Helpers shared by the screen tests. useDatabase writes a JSON tree to a temporary file and
 * points a JVM-wide system property at it; startMain then resets FileProvider's cache, creates
 * Picasso's provider, launches MainActivity and lays it out. Tests call useDatabase before
 * startMain or openCategory, so the activity sees the tree meant for that test. rowTitles and
 * player read the visible rows back from a laid-out RecyclerView.
 */
package com.ixriren.videocollection;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZVideoPlayerStandard;

import com.ixriren.lyricalvideostatus.R;
import com.ixriren.videocollection.ui.CategoryListActivity;
import com.ixriren.videocollection.ui.MainActivity;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;

/** Plays the device's part for the screen tests: the database file, Picasso's provider, layout. */
final class Screens {

    /** Writes the tree to a file and points the database stand-in at it. */
    static void useDatabase(String json) throws Exception {
        File file = File.createTempFile("database", ".json");
        // deleteOnExit removes the file only when the JVM ends; each call creates a new file, so
        // tests never write over each other's trees.
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        // The property is global to the JVM, so the last call decides the tree for every activity
        // started after it.
        System.setProperty("firebase.database.file", file.getAbsolutePath());
    }

    /** A JSON object of videos, one per title, with file names made from the titles. */
    static String videos(String... titles) {
        StringBuilder json = new StringBuilder("{");
        for (int i = 0; i < titles.length; i++) {
            String name = titles[i].toLowerCase();
            // Keys count down: titles ("Alone", "Bella_Ciao") give k2 for alone.mp4 and k1 for
            // bella_ciao.mp4. Titles are copied in unescaped, so they must not contain quotes or
            // backslashes.
            json.append(i == 0 ? "" : ",").append("\"k").append(titles.length - i).append("\":{\"title\":\"")
                    .append(titles[i]).append("\",\"videoBaseUrl\":\"http://clips.sampleapp.example/videos/\",")
                    .append("\"videoFileName\":\"").append(name).append(".mp4\",")
                    .append("\"thumbBaseUrl\":\"http://clips.sampleapp.example/thumbs/\",\"thumbFileName\":\"")
                    .append(name).append(".jpg\"}");
        }
        return json.append("}").toString();
    }

    static MainActivity startMain() throws Exception {
        // FileProvider keeps its roots in a static cache, though each test has its own storage.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Robolectric does not start content providers by itself, so Picasso's provider is created
        // and started here before the activity loads any image.
        Robolectric.setupContentProvider(PicassoProvider.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        layOut(activity);
        return activity;
    }

    /** Opens a category's videos as a tap on the category does. */
    static CategoryListActivity openCategory(String id, String name) {
        Intent intent = new Intent().putExtra("categoryId", id).putExtra("categoryName", name);
        CategoryListActivity activity = Robolectric.buildActivity(CategoryListActivity.class, intent).setup().get();
        layOut(activity);
        return activity;
    }

    /** Runs what is posted to the main thread and lays the screen out at phone size. */
    static void layOut(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // The first idle runs the posted work, such as data arriving, and the layout creates rows;
        // the second round runs whatever that layout posted and lays the screen out again.
        for (int i = 0; i < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The screen is measured at exactly 1080 by 1920 pixels, a phone screen, so the number
            // of rows laid out is fixed.
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
        }
    }

    /** The titles the players of the shown rows display. */
    static List<String> rowTitles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // getChildCount counts only the rows laid out on screen, not every item in the adapter, so
        // a long list gives fewer titles than it has videos.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(player(list, i).titleTextView.getText().toString());
        }
        return titles;
    }

    static JZVideoPlayerStandard player(RecyclerView list, int row) {
        return list.getChildAt(row).findViewById(R.id.videoplayer);
    }
}
