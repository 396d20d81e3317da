/*
 * Launches the app against stubs/sample-database.json and reports what it shows instead of
 * asserting anything. The steps run in a fixed order: the database property and Picasso's provider
 * come first, then the activity, an idle, a layout at phone size and a second idle, and only then
 * the printing and drawing. GraphicsMode NATIVE makes Robolectric draw real pixels, so the PNG
 * shows the screen rather than a blank bitmap.
 */
package com.ixriren.videocollection;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZVideoPlayerStandard;

import com.google.android.material.tabs.TabLayout;
import com.ixriren.lyricalvideostatus.R;
import com.ixriren.videocollection.ui.MainActivity;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under Robolectric, its host here: does the device's part (the database stand-in
 * on stubs/sample-database.json, Picasso's provider), launches MainActivity, prints what the screen
 * shows and saves a screenshot to target/start-screen.png. Run it with
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The relative path is resolved against the test JVM's working directory, so the test has
        // to run from the project root.
        System.setProperty("firebase.database.file", new File("stubs/sample-database.json").getAbsolutePath());
        Robolectric.setupContentProvider(PicassoProvider.class);
        AppCompatActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the posted work, such as the data arriving, before the first layout.
        shadowOf(Looper.getMainLooper()).idle();

        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        // A second idle runs what the layout posted, as the second round in Screens.layOut does.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Toolbar: " + activity.getSupportActionBar().getTitle());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("Tab: " + tabs.getTabAt(i).getText());
        }
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Only rows laid out within the 1920 pixels are printed, not every video in the tree.
        for (int i = 0; i < list.getChildCount(); i++) {
            JZVideoPlayerStandard player = list.getChildAt(i).findViewById(R.id.videoplayer);
            System.out.println("Row: " + player.titleTextView.getText());
        }

        // After the layout the decor is 1080 by 1920, so the ARGB_8888 bitmap takes 1080 × 1920 ×
        // 4 = 8,294,400 bytes.
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        // The target directory has to exist already, or FileOutputStream throws
        // FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            // PNG is lossless, so the quality of 100 has no effect on the output.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start-screen.png");
    }
}
