/*
 * Lists the videos under "whatsapp_video" in the Firebase database whose title starts with the
 * search text, with a scroll-to-top button, an empty view with retry, and banner and interstitial
 * ads. onCreateView sets up the ads and the list, then calls loadVideos, which the search box
 * calls again on every text change and when closed with text in it. Each loadVideos run builds a
 * new query and a new adapter on it, then reads the query once to choose between the list and the
 * empty view and to hide the loading view. searchText is shared state: the search listeners write
 * it, loadVideos rewrites it in place, and onCreateOptionsMenu puts it back into the search box.
 */
package app.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.ixriren.lyricalvideostatus.R;
import com.ixriren.videocollection.viewholder.MyHolder;

import app.adapter.FastScrollVideoAdapter;
import app.binding.FragmentListVideoForAToZBinding;
import app.model.DownloadItem;
import app.util.AppUtils;
import app.util.NetworkUtils;
import app.util.FileUtils;

public class VideoListFragment extends Fragment {

    /**
     * Replaced on every loadVideos call; the single-value listener there reads whichever adapter
     * is current when it runs.
     */
    public FastScrollVideoAdapter adapter;
    FragmentListVideoForAToZBinding binding;
    private Context context;
    private RecyclerView recyclerView;
    /**
     * Starts empty, which matches every title; after a search it holds the form loadVideos rewrote
     * it to, not the typed text.
     */
    private String searchText = "";
    private LinearLayoutManager layoutManager;
    private InterstitialAd interstitialAd;
    /**
     * Holds the database root; loadVideos builds each title query from its "whatsapp_video" child.
     */
    private DatabaseReference query;

    public static VideoListFragment newInstance() {
        return new VideoListFragment();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every return to the foreground, after onCreateView has set binding, so the
        // banner is requested again each time.
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("1D16D620C7DE8EC16179B7A1D78A8FBC");
        AdRequest adRequest = builder.build();
        binding.adView.loadAd(adRequest);
        binding.adView.loadAd(adRequest);
        binding.adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // A failed load hides the banner so it leaves no blank space; a successful one
                // shows it again.
                binding.adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                binding.adView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_list_video_for_a_to_z, container, false);
        context = getActivity();

        // Starts the mobile ads library with an empty callback; the interstitial is set up without
        // waiting for it.
        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        interstitialAd = new InterstitialAd(context);

        interstitialAd.setAdUnitId(getString(R.string.string_ads_interstitial_id));
        // The first interstitial is requested now so that showInterstitialAd can find one loaded
        // when a menu action runs.
        interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("1D16D620C7DE8EC16179B7A1D78A8FBC").build());

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Log.i("Ads", "onAdClosed");
                // Requesting the next ad once one closes keeps an ad available for the next rate
                // or share action.
                interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("1D16D620C7DE8EC16179B7A1D78A8FBC").build());
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.i("Ads", "onAdFailedToLoad");
            }

            @Override
            public void onAdLeftApplication() {
                Log.i("Ads", "onAdLeftApplication");
            }

            @Override
            public void onAdLoaded() {
                Log.i("Ads", "onAdLoaded");
            }

            @Override
            public void onAdOpened() {
                Log.i("Ads", "onAdOpened");
            }
        });

        query = FirebaseDatabase.getInstance().getReference();
        // keepSynced(true) on the root keeps the local copy of the whole database up to date even
        // with no listener attached.
        query.keepSynced(true);
        // findViewById starts at the bound view itself, and a view whose own id matches returns
        // itself.
        recyclerView = binding.recyclerView.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findFirstVisibleItemPosition gives the index of the top visible row: with row 6
                // at the top, 6 > 5 shows the button, and at 5 or less it hides; an empty list
                // gives -1, which also hides it.
                if (layoutManager.findFirstVisibleItemPosition() > 5) {
                    binding.fab.show();
                } else {
                    binding.fab.hide();
                }
            }
        });

        binding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.recyclerView.smoothScrollToPosition(0);
            }
        });

        // The first load runs with the empty searchText, so the query's bounds span every title.
        loadVideos();

        return binding.getRoot();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_video_list, menu);


        MenuItem menuItem;
        SearchView searchView;

        Log.d("ContentValues", "onCreateOptionsMenu: " + searchText);
        menuItem = menu.findItem(R.id.action_search);
        // The menu must declare a SearchView action view on the search item for this cast to hold.
        searchView = (SearchView) menuItem.getActionView();
        searchView.setQueryHint(getString(R.string.string_starting_from));
        // Lets the expanded search box take the full toolbar width.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        // When the menu is built again, the stored, rewritten search text is put back lowercased;
        // the text listener is attached only after this, so restoring it does not start another
        // load.
        if (!TextUtils.isEmpty(searchText)) {
            searchView.setQuery(searchText.toLowerCase(), true);
            searchView.setIconified(false);
        }
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke stores the text and starts a new query with a new adapter;
                // returning false keeps the SearchView's default handling.
                searchText = newText;
                loadVideos();
                return false;
            }
        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Reloads only when a filter was set, so closing an empty search makes no extra
                // read; returning false lets the box clear and collapse as usual.
                if (!TextUtils.isEmpty(searchText)) {
                    searchText = "";
                    loadVideos();
                }
                return false;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        Intent share;
        Intent intent;
        switch (item.getItemId()) {

            case R.id.action_rate:
                try {
                    showInterstitialAd();
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    AppUtils.showToast(context, getString(R.string.string_error_on_app_not_found));
                }
                break;


            case R.id.action_share:
                showInterstitialAd();


                share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");

                share.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
                share.putExtra(Intent.EXTRA_TEXT, AppUtils.getShareText(context));
                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(Intent.createChooser(share, context.getString(R.string.app_name)));
                break;

            case R.id.disclaimer:
                AppUtils.openDisclaimer(context);
                break;

            case R.id.privacy_policy:
                AppUtils.openPrivacyPolicy(context);
                break;
            case R.id.term_and_condition:
                AppUtils.openTerms(context);
                break;


        }

        return super.onOptionsItemSelected(item);


    }

    /**
     * Method to load videos
     */
    void loadVideos() {

        // The rewritten text is stored back in searchText, so later loads and the restored search
        // box see it; a space in the typed text is queried as an underscore.
        if (!TextUtils.isEmpty(searchText)) {
            searchText = FileUtils.toTitleCase(searchText);
            searchText = searchText.replace(" ", "_");
        }
        // Titles starting with the search text
        Query titleQuery = query.child("whatsapp_video")
                .orderByChild("title").startAt(searchText).endAt(searchText + "\uf8ff");

        // A new adapter is built on each new query, so the list always shows the results of the
        // latest search text.
        adapter = new FastScrollVideoAdapter(DownloadItem.class, R.layout.row_layout_list, MyHolder.class, titleQuery);


        recyclerView.setAdapter(adapter);
        // The fast-scroll bar is pointed at the list again after each adapter swap.
        binding.fastscroll.setRecyclerView(recyclerView);

        // This one-time read of the same query picks what is shown, but it decides from
        // adapter.getItemCount(), so it takes whatever count the adapter holds when the callback
        // runs.
        titleQuery.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (adapter.getItemCount() > 0) {
                    binding.emptyView.setVisibility(View.INVISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    binding.emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.INVISIBLE);
                    // The retry listener is set each time the list comes up empty; retry reloads
                    // only when NetworkUtils reports a network, and otherwise shows a long
                    // snackbar asking for one.
                    binding.emptyViewButtonTryAgain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (NetworkUtils.isNetworkAvailable(context)) {
                                loadVideos();
                            } else {
                                Snackbar.make(binding.getRoot(), R.string.string_internet_required, Snackbar.LENGTH_LONG).show();
                            }
                        }
                    });
                }
                // Hidden after the first answer either way; nothing in this class makes the
                // loading view visible again.
                binding.loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A denied read leaves the new adapter empty, so this shows the empty view with
                // its retry button in place of the loading view.
                onDataChange(null);
            }
        });
    }

    public void showInterstitialAd() {
        // Shows nothing while no ad has loaded, so the rate and share actions that call it never
        // wait for one.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
