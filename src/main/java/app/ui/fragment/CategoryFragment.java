/*
 * Shows the categories stored under "category_list" in the Firebase database as a two-column grid,
 * and opens a category's video list when one is tapped. onCreateView builds the grid and an
 * adapter over the shared categories list, then attaches a value listener that refills that list
 * and sets the adapter after each change; onDestroyView detaches that listener again. onCreateView
 * also prepares an interstitial ad, which the share menu action shows if one has loaded, while
 * onResume requests the banner ad each time the fragment comes back. The options menu reuses the
 * video-list menu with search hidden and handles rating, sharing and the legal pages.
 */
package app.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.ixriren.lyricalvideostatus.R;
import com.ixriren.videocollection.ui.CategoryListActivity;

import java.util.ArrayList;

import app.adapter.CategoryAdapter;
import app.binding.FragmentCategoryBinding;
import app.model.Category;
import app.util.AppUtils;

/**
 * The adapter reports taps back through onCategoryClick with a position into the same list it was
 * given.
 */
public class CategoryFragment extends Fragment implements CategoryAdapter.OnCategoryClickListener {

    private Context context;
    private RecyclerView recyclerView;
    private CategoryAdapter adapter;
    /**
     * A field, so it outlives the fragment's view. onCreateView and each run of the listener clear
     * it before the listener refills it.
     */
    private ArrayList<Category> categories = new ArrayList<>();
    private DatabaseReference ref;
    /**
     * Kept together with ref so onDestroyView can detach exactly the listener that onCreateView
     * added.
     */
    private ValueEventListener categoriesListener;
    /**
     * Created and first loaded in onCreateView; its listener requests a fresh ad after each close,
     * so showAd can find one ready next time.
     */
    private InterstitialAd interstitialAd;
    private FragmentCategoryBinding binding;

    public static CategoryFragment newInstance() {
        return new CategoryFragment();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Tells the video player library to release every player, so no video keeps playing while
        // the fragment is not in the foreground.
        cn.jzvd.JZVideoPlayer.releaseAllVideos();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, after onCreateView has set binding, so the
        // banner is requested again and its listener replaced each time.
        AdRequest.Builder builder = new AdRequest.Builder();
        // Requests from the device with this ID are marked as test requests.
        builder.addTestDevice("1D16D620C7DE8EC16179B7A1D78A8FBC");
        AdRequest adRequest = builder.build();
        binding.adView.loadAd(adRequest);
        binding.adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // A failed load hides the banner so it leaves no blank space; a later successful
                // load shows it again.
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
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next onCreateView adds a listener of its own.
        ref.removeEventListener(categoriesListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_category, container, false);
        context = getContext();

        // findViewById starts at the bound view itself, and a view whose own id matches returns
        // itself.
        recyclerView = binding.categoryRecyclerView.findViewById(R.id.categoryRecyclerView);
        // The list object outlives the view, so it is emptied before the new adapter is built on
        // it.
        categories.clear();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // The adapter is attached to the grid only in onDataChange, so the grid stays empty until
        // the first snapshot arrives.
        adapter = new CategoryAdapter(categories, this);

        ref = FirebaseDatabase.getInstance().getReference("category_list");
        // Runs on the first read and again on every later change under "category_list", until
        // onDestroyView removes it. Each run fills the list anew with every child.
        categoriesListener = ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // When the node does not exist, the list and the grid are left as they were.
                if (dataSnapshot.exists()) {
                    categories.clear();
                    for (DataSnapshot postSnapShot : dataSnapshot.getChildren()) {
                        // getValue maps the child's fields onto a Category; children come in key
                        // order, since no ordering is set on ref.
                        Category category = postSnapShot.getValue(Category.class);
                        categories.add(category);
                    }
                    // Setting the adapter again after a refill makes the grid lay out all its
                    // items anew from the refilled list.
                    recyclerView.setAdapter(adapter);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });


        // Starts the mobile ads library with an empty completion callback; the interstitial below
        // is set up without waiting for it.
        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        interstitialAd = new InterstitialAd(context);

        interstitialAd.setAdUnitId(getString(R.string.string_ads_interstitial_id));
        // The first ad is requested at once so that showAd, run from the share action, can find it
        // loaded later.
        interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("1D16D620C7DE8EC16179B7A1D78A8FBC").build());

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Log.i("Ads", "onAdClosed");
                // Requesting the next ad as soon as one closes lets the next share show one too.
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
        return binding.getRoot();
    }


    @Override
    public void onCategoryClick(int position) {
        // position indexes the categories list that the adapter shows, so the id and name belong
        // to the tapped cell.
        String categoryId = categories.get(position).getCategoryId();
        String categoryName = categories.get(position).getCategoryName();
        Intent intent = new Intent(getActivity(), CategoryListActivity.class);
        // The extras go out under the keys "categoryId" and "categoryName"; the receiving screen
        // must read them under those names.
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("categoryName", categoryName);
        getActivity().startActivity(intent);

    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Reuses the video-list menu, hiding its search item, as this grid has no filter.
        inflater.inflate(R.menu.menu_video_list, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchItem.setVisible(false);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        Intent share;
        Intent intent;
        switch (item.getItemId()) {

            case R.id.action_rate:
                try {
                    // A device with no app to handle the market: link for this package throws
                    // ActivityNotFoundException, which ends in a toast.
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    AppUtils.showToast(context, getString(R.string.string_error_on_app_not_found));
                }
                break;


            case R.id.action_share:
                // showAd shows an interstitial only if one has finished loading; the share chooser
                // is started right after in either case.
                showAd();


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

        // The superclass result is returned for handled and unhandled items alike.
        return super.onOptionsItemSelected(item);


    }


    public void showAd() {
        // Does nothing while no ad is loaded, so sharing never waits on ad loading.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
