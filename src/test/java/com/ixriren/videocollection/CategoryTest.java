/*
 * Runs the category screens against a database seeded from JSON. It covers the grid on the main
 * screen's second tab, the grid's reaction to a data change after its view was rebuilt, and the
 * list that one category opens. Screens starts the activities and lays the views out, so each
 * assertion reads views as drawn.
 */
package com.ixriren.videocollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.database.FirebaseDatabase;
import com.ixriren.lyricalvideostatus.R;
import com.ixriren.videocollection.ui.CategoryListActivity;
import com.ixriren.videocollection.ui.MainActivity;

import java.util.Arrays;

import app.ui.fragment.CategoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    @Test
    public void categoriesShowInTwoColumnsAndOpenTheirVideos() throws Exception {
        // The second category has an empty image URL, which the grid must show as the placeholder
        // image.
        Screens.useDatabase("{\"category_list\":{"
                + "\"c1\":{\"categoryName\":\"Love\",\"categoryImageUrl\":\"http://clips.sampleapp.example/love.jpg\",\"categoryId\":\"cat_love\"},"
                + "\"c2\":{\"categoryName\":\"Sad\",\"categoryImageUrl\":\"\",\"categoryId\":\"cat_sad\"}}}");
        MainActivity activity = Screens.startMain();
        ((ViewPager) activity.findViewById(R.id.container)).setCurrentItem(1);
        // The pager is switched to the categories page before layout, so its grid gets drawn.
        Screens.layOut(activity);
        RecyclerView grid = activity.findViewById(R.id.categoryRecyclerView);

        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("Love", ((TextView) grid.getChildAt(0).findViewById(R.id.categoryNameTxtView)).getText().toString());
        ImageView sadImage = grid.getChildAt(1).findViewById(R.id.categoryImgURLView);
        assertEquals(R.drawable.no_image, shadowOf(sadImage.getDrawable()).getCreatedFromResId());
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The search action is hidden while the categories page shows.
        assertFalse(toolbar.getMenu().findItem(R.id.action_search).isVisible());

        // Clicking the second cell starts the category list with that entry's id and name as the
        // extras CategoryListActivity reads.
        grid.getChildAt(1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("cat_sad", opened.getStringExtra("categoryId"));
        assertEquals("Sad", opened.getStringExtra("categoryName"));
    }

    @Test
    public void aChangeFillsTheGridOnceAlsoAfterItsViewWasMadeAgain() throws Exception {
        Screens.useDatabase("{\"category_list\":{\"c1\":{\"categoryName\":\"Love\",\"categoryId\":\"cat_love\"},"
                + "\"c2\":{\"categoryName\":\"Sad\",\"categoryId\":\"cat_sad\"}}}");
        MainActivity activity = Screens.startMain();
        FragmentManager fragments = activity.getSupportFragmentManager();
        Fragment categories = fragments.getFragments().stream().filter(f -> f instanceof CategoryFragment).findFirst().get();
        // Detaching and then attaching destroys and rebuilds the fragment's view while the
        // fragment itself lives on.
        fragments.beginTransaction().detach(categories).commitNow();
        fragments.beginTransaction().attach(categories).commitNow();
        Screens.layOut(activity);

        // After the change, the rebuilt grid must hold the 2 categories once, not a second copy
        // added through the first view's listener.
        FirebaseDatabase.getInstance().fileChanged();
        Screens.layOut(activity);
        RecyclerView grid = categories.getView().findViewById(R.id.categoryRecyclerView);
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    @Test
    public void categoryListShowsItsNameAndVideosOrEmptyView() throws Exception {
        // cat_love holds two videos, and cat_sad holds an empty object for the empty-view case.
        Screens.useDatabase("{\"cat_love\":" + Screens.videos("Perfect", "All_Of_Me") + ",\"cat_sad\":{}}");
        Screens.startMain();
        CategoryListActivity love = Screens.openCategory("cat_love", "Love");
        RecyclerView list = love.findViewById(R.id.recycler_view);

        assertEquals("Love", love.getSupportActionBar().getTitle());
        // Rows follow title order, so All_Of_Me comes before Perfect. Titles show upper-cased,
        // with underscores as spaces.
        assertEquals(Arrays.asList("ALL OF ME", "PERFECT"), Screens.rowTitles(list));
        // Position 1 is therefore Perfect, and its player holds that video's URL.
        assertEquals("http://clips.sampleapp.example/videos/perfect.mp4", Screens.player(list, 1).getCurrentUrl());
        // The loading layout and the empty view are both gone once the one-shot read finds items.
        assertEquals(View.GONE, love.findViewById(R.id.loading_layout).getVisibility());
        assertEquals(View.GONE, love.findViewById(R.id.emptyView).getVisibility());

        CategoryListActivity sad = Screens.openCategory("cat_sad", "Sad");
        assertEquals(View.VISIBLE, sad.findViewById(R.id.emptyView).getVisibility());
    }
}
