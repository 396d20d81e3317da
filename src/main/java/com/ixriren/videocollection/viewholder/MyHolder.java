/*
 * Binds one list row to a DownloadItem: a video player that plays the local copy if one exists and
 * streams the remote URL otherwise, plus a thumbnail, share buttons, a download button and banner
 * and interstitial ads. bindTo sets the views from the item and stores the item as the tag of each
 * share button, where onClick reads it back. The download button's own listener enqueues a
 * DownloadManager request and starts a thread that polls its status and posts view updates to the
 * UI thread. The item's downloading, downloaded and key values are the state shared by the bind,
 * the poll thread and both click handlers.
 */
package com.ixriren.videocollection.viewholder;

import android.Manifest;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.ixriren.lyricalvideostatus.R;
import com.ixriren.videocollection.ui.MainActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.model.DownloadItem;
import app.util.AppUtils;
import app.util.FileUtils;
import app.util.NetworkUtils;
import app.util.PermissionUtils;

import java.io.File;

/**
 * The holder itself is the click listener for the six share buttons and the cancel button. The
 * download button gets a separate listener, built anew in each bind.
 */
public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private JZVideoPlayerStandard mPlayer;
    private ProgressBar mProgressBar;
    private ImageButton mButtonDownload;
    private ImageButton mButtonWhatsapp;
    private ImageButton mButtonHike;
    private ImageButton mButtonMessenger;
    private ImageButton mButtonInsta;
    private ImageButton mButtonOtherShare;
    private ImageButton mButtonFb;
    private AppCompatImageButton mButtonCancel;
    /**
     * Fetched once per holder and used both to enqueue requests and to query their status.
     */
    private DownloadManager mDownloadManager;
    /**
     * Read only once, when the holder is built, and used just to decide whether a banner loads. A
     * download click checks the network again at click time.
     */
    private boolean isInternetConnectionOn;
    private InterstitialAd mInterstitialAd;
    private AdView adView;
    private AdRequest adRequest;
    /**
     * Taken from the row view's context, so the row must be inflated with a MainActivity context
     * or the cast throws ClassCastException.
     */
    private MainActivity mActivity;

    //MyHolder constructor
    public MyHolder(View view) {
        super(view);
        mActivity = (MainActivity) view.getContext();
        isInternetConnectionOn = NetworkUtils.isNetworkAvailable(mActivity);
        mDownloadManager = (DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE);
        //init jcplayer
        mPlayer = view.findViewById(R.id.videoplayer);
        mProgressBar = view.findViewById(R.id.list_item_progress_bar);
        mButtonDownload = view.findViewById(R.id.list_item_button_download);
        mButtonWhatsapp = view.findViewById(R.id.list_item_button_share_whatsapp);
        mButtonFb = view.findViewById(R.id.list_item_button_share_facebook);
        mButtonMessenger = view.findViewById(R.id.list_item_button_share_messenger);
        mButtonHike = view.findViewById(R.id.list_item_button_share_hike);
        mButtonInsta = view.findViewById(R.id.list_item_button_share_instagram);
        mButtonOtherShare = view.findViewById(R.id.list_item_button_share_others);
        mButtonCancel = view.findViewById(R.id.list_item_button_download_cancel);
        // This runs on every holder construction, before the banner or interstitial is used.
        MobileAds.initialize(mActivity, mActivity.getString(R.string.string_ads_app_id));
        //banner ads init
        adView = view.findViewById(R.id.adView);
        AdRequest.Builder adBuilder = new AdRequest.Builder();
        adBuilder.addTestDevice("1D8A100BA46ECD2567999E91E3007182");
        // Built once and reused for every banner load while this holder is rebound to other rows.
        adRequest = adBuilder.build();
        //intialize interstitials ads
        mInterstitialAd = new InterstitialAd(mActivity);
        mInterstitialAd.setAdUnitId(mActivity.getString(R.string.string_ads_interstitial_id));
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice("1D8A100BA46ECD2567999E91E3007182");
        //request ads
        mInterstitialAd.loadAd(adRequestBuilder.build());
        //listener for ads
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Log.i("Ads", "onAdClosed");
                //on ad close load the ad again
                mInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice("1D8A100BA46ECD2567999E91E3007182").build());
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
    }

    //AdsShow when it is ready
    private void showAd() {
        // Does nothing while no ad is loaded, for example between one show and the end of the
        // reload started in onAdClosed.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    //method call for binding the view with values
    public void bindTo(final DownloadItem item) {
        // A banner shows only on rows whose position is a multiple of 4, such as 0, 4 and 8; rows
        // 1 to 3 hide it. When the position is NO_POSITION (-1), -1 % 4 is -1, so the banner is
        // hidden.
        if (this.isInternetConnectionOn && getAdapterPosition() % 4 == 0) {
            adView.loadAd(adRequest);
            adView.setVisibility(View.VISIBLE);
        } else {
            adView.setVisibility(View.GONE);
        }
        // The local file is the video folder plus the last path segment of the file name:
        // "clips/a.mp4" gives folder + "a.mp4". A name with no slash has lastIndexOf at -1, which
        // becomes 0, so the whole name is kept.
        File file = new File(FileUtils.getVideoFolderPath(mActivity) + item.getVideoFileName().substring(item.getVideoFileName().lastIndexOf('/') + 1));
        boolean isFileExist = file.exists();
        // With no local copy, the player streams from the base URL joined with the full file name,
        // slashes included.
        String videoPath = isFileExist ? file.getAbsolutePath() : item.getVideoBaseUrl() + item.getVideoFileName();
        String videoTitle = FileUtils.getDisplayName(item.getTitle());
        Log.d("Video Title", videoTitle);
        Log.d("VideoPath URL", videoPath);
        mPlayer.setUp(videoPath, JZVideoPlayer.SCREEN_WINDOW_LIST, videoTitle);
        // The thumbnail request depends on the video file name being non-empty, although it loads
        // the thumb URL. The placeholder shows while the image loads.
        if (!TextUtils.isEmpty(item.getVideoFileName())) {
            RequestCreator requestCreator = Picasso.get().load(item.getThumbBaseUrl() + item.getThumbFileName());
            requestCreator.placeholder(R.drawable.no_image);
            requestCreator.fit();
            requestCreator.centerCrop();
            requestCreator.into(mPlayer.thumbImageView);
        } else
            mPlayer.thumbImageView.setImageResource(R.drawable.no_image);

        // The downloaded flag is worked out again from the disk on every bind. A file removed
        // outside the app therefore turns it back to false on the next bind.
        item.setDownloaded(isFileExist);
        // onClick gets the item from the clicked view's tag, so each rebind has to replace these
        // tags with the new item.
        mButtonWhatsapp.setTag(item);
        mButtonWhatsapp.setOnClickListener(this);
        mButtonFb.setTag(item);
        mButtonFb.setOnClickListener(this);
        mButtonMessenger.setTag(item);
        mButtonMessenger.setOnClickListener(this);
        mButtonHike.setTag(item);
        mButtonHike.setOnClickListener(this);
        mButtonInsta.setTag(item);
        mButtonInsta.setOnClickListener(this);
        mButtonOtherShare.setTag(item);
        mButtonOtherShare.setOnClickListener(this);
        mButtonCancel.setTag(item);
        mButtonCancel.setOnClickListener(this);
        // These lines restore the row's download state from the item's flag, since the poll thread
        // may have set it while another row was bound here.
        mProgressBar.setVisibility(item.isDownloading() ? View.VISIBLE : View.GONE);
        mButtonDownload.setImageResource(item.isDownloaded() ? R.drawable.ic_download_done : R.drawable.ic_file_download);
        // A recycled holder may still show another item's disabled, gray button.
        mButtonDownload.setEnabled(!item.isDownloading());
        if (item.isDownloading())
            mButtonDownload.setColorFilter(ContextCompat.getColor(mActivity, R.color.color_gray), PorterDuff.Mode.SRC_IN);
        else
            mButtonDownload.clearColorFilter();
        // Each bind installs a new listener that captures this bind's item, which replaces the
        // listener left by an earlier bind.
        mButtonDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A downloaded item opens its local copy, found by its last path segment. When no
                // app can open it, a toast says so.
                if (item.isDownloaded()) {
                    try {
                        String localPath = item.getVideoFileName();
                        localPath = localPath.substring(localPath.lastIndexOf('/') + 1);
                        FileUtils.openFile(mActivity, localPath);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(mActivity, R.string.string_error_app_open_for_video, Toast.LENGTH_SHORT).show();
                    }
                } else if (PermissionUtils.requestPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE, 1, mActivity.getString(R.string.dialog_message_why_permission), null)) {
                    if (!NetworkUtils.isNetworkAvailable(mActivity)) {
                        AppUtils.showDialog(mActivity, mActivity.getString(R.string.string_internet_required));
                        return;
                    }
                    // The flag is set before enqueueing, so a rebind during the download shows the
                    // progress bar and the disabled button.
                    item.setDownloading(true);
                    String videoFileName = item.getVideoFileName();
                    Uri videoUrl = Uri.parse(item.getVideoBaseUrl() + videoFileName);
                    DownloadManager.Request dmRequest = new DownloadManager.Request(videoUrl);
                    dmRequest.allowScanningByMediaScanner();
                    dmRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION);
                    dmRequest.setVisibleInDownloadsUi(true);
                    // The download may use mobile data or Wi-Fi, but not while roaming.
                    dmRequest.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
                    dmRequest.setAllowedOverRoaming(false);
                    // This is the same last-segment name that bindTo checks with exists(), so the
                    // finished file is found as downloaded on the next bind.
                    String fileName = videoFileName.substring(videoFileName.lastIndexOf('/') + 1);
                    dmRequest.setTitle(FileUtils.getDisplayName(fileName) + " " + mActivity.getString(R.string.string_downloading) + " " + mActivity.getString(R.string.app_name));
                    dmRequest.setDescription(videoFileName);
                    // The destination is the video folder that bindTo and onClick also use to find
                    // local copies.
                    dmRequest.setDestinationUri(Uri.fromFile(new File(FileUtils.getVideoFolderPath(mActivity) + fileName)));
                    // The poll thread filters its query by this id.
                    final long id = mDownloadManager.enqueue(dmRequest);
                    // The adapter position at enqueue time is stored on the item. The UI runnable
                    // compares it with the holder's current position to tell whether these views
                    // still show this item.
                    item.setKey(getAdapterPosition());
                    mProgressBar.setVisibility(View.VISIBLE);
                    // The button is disabled so another tap can't enqueue a duplicate. It is
                    // enabled again on the failed and successful statuses, or by a bind to an
                    // item that isn't downloading.
                    mButtonDownload.setEnabled(false);
                    mButtonDownload.setColorFilter(ContextCompat.getColor(mActivity, R.color.color_gray), PorterDuff.Mode.SRC_IN);
                    // The thread runs queries one after another, without waiting between them,
                    // until the loop ends.
                    new Thread(new Runnable() {

                        @Override
                        public void run() {

                            // The loop ends when the status becomes successful or failed, when
                            // the download is no longer listed, or at the first exception through
                            // the break in the catch.
                            boolean downloading = true;

                            while (downloading) {
                                try {
                                    DownloadManager.Query q = new DownloadManager.Query();
                                    q.setFilterById(id);

                                    Cursor cursor = mDownloadManager.query(q);
                                    if (cursor != null) {
                                        if (cursor.getCount() > 0) {
                                            cursor.moveToFirst();
                                            // Byte counts come from the same cursor row as the
                                            // status, so the progress and the status match within
                                            // one poll.
                                            int bytes_downloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                                            int bytes_total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                                            // Each UI runnable reads its own poll's status, even
                                            // when it runs after a later poll.
                                            final int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                                            if (status == DownloadManager.STATUS_SUCCESSFUL
                                                    || status == DownloadManager.STATUS_FAILED) {
                                                downloading = false;

                                            }

                                            // The percentage is computed in long arithmetic, so
                                            // bytes_downloaded * 100 does not overflow int. For
                                            // example, 50,000,000 bytes of 200,000,000 gives
                                            // 5,000,000,000 / 200,000,000 = 25.
                                            final int dl_progress = (int) ((bytes_downloaded * 100L) / bytes_total);
                                            // Since you are not in the main thread you need to update UI on main thread
                                            mActivity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // After a scroll this holder may show another item:
                                                    // its views are then that item's, while the flags
                                                    // and messages below still follow this download.
                                                    boolean sameRow = getAdapterPosition() == item.getKey();
                                                    // Statuses other than these three, such as pending
                                                    // or paused, change nothing here except the progress
                                                    // value.
                                                    switch (status) {
                                                        case DownloadManager.STATUS_RUNNING:
                                                            if (sameRow) {
                                                                mButtonDownload.setImageResource(R.drawable.ic_file_download);
                                                                mButtonDownload.setColorFilter(ContextCompat.getColor(mActivity, R.color.color_gray), PorterDuff.Mode.SRC_IN);
                                                            }
                                                            break;
                                                        case DownloadManager.STATUS_FAILED:
                                                            // The item's flag is cleared even when the row has
                                                            // changed, so a later bind of this item enables its
                                                            // button again.
                                                            item.setDownloading(false);
                                                            if (sameRow) {
                                                                mButtonDownload.setImageResource(R.drawable.ic_file_download);
                                                                mButtonDownload.setEnabled(true);
                                                                mButtonDownload.setColorFilter(ContextCompat.getColor(mActivity, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                                                                mProgressBar.setVisibility(View.GONE);
                                                            }
                                                            break;
                                                        case DownloadManager.STATUS_SUCCESSFUL:
                                                            if (sameRow) {
                                                                mButtonDownload.setImageResource(R.drawable.ic_download_done);
                                                                mButtonDownload.setColorFilter(ContextCompat.getColor(mActivity, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                                                                mButtonDownload.setEnabled(true);
                                                                mProgressBar.setVisibility(View.GONE);
                                                            }
                                                            // The flags are updated whether or not the row still
                                                            // matches, and the toast and the ad also show in
                                                            // both cases.
                                                            item.setDownloading(false);
                                                            item.setDownloaded(true);
                                                            AppUtils.showToast(mActivity, mActivity.getString(R.string.string_download_success));
                                                            showAd();
                                                            break;
                                                    }
                                                    //update download progress
                                                    if (sameRow)
                                                        mProgressBar.setProgress(dl_progress);

                                                }
                                            });

                                        } else {
                                            // Removed, e.g. cancelled in the system's downloads list.
                                            downloading = false;
                                        }
                                        // The cursor is closed after every poll that got one,
                                        // whether or not a row was found.
                                        cursor.close();
                                    }
                                } catch (Exception e) {
                                    // Any exception during a poll ends the thread without changing
                                    // the item's flags.
                                    Log.i("TAG", "Error : " + e.getLocalizedMessage());
                                    break;
                                }
                            }
                        }
                    }).start();
                    // This toast appears as soon as the thread is started, not when the download
                    // completes.
                    Toast.makeText(mActivity, mActivity.getString(R.string.string_downloading) + " " + mActivity.getString(R.string.app_name), Toast.LENGTH_SHORT).show();
                } else {
                    // Reached only when the permission check returned false.
                    Toast.makeText(mActivity, R.string.string_allow_permission, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //implements onClick listner for whatssap, messenger, facebook, hike, instagram, others
    @Override
    public void onClick(View view) {
        // The tag is the DownloadItem set by bindTo for the row this button belongs to.
        DownloadItem downloadItem = (DownloadItem) view.getTag();
        if (downloadItem.isDownloaded()) {
            int id = view.getId();
            // The interstitial, if loaded, is shown before the share intent is started.
            showAd();
            try {
                // The file path is found the same way as in bindTo: the video folder plus the last
                // segment of the file name.
                File file = new File(FileUtils.getVideoFolderPath(mActivity) + downloadItem.getVideoFileName().substring(downloadItem.getVideoFileName().lastIndexOf('/') + 1));
                Intent sharingIntent = new Intent();
                sharingIntent.setType("video/*");
                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, mActivity.getString(R.string.string_downloading_message));
                // FileProvider needs a provider declared with this exact authority, the package
                // name plus ".provider"; otherwise getUriForFile throws.
                Uri uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".provider", file);
                sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                // Each id chooses a fixed target app package. Ids that match no branch, such as
                // the other-share and cancel buttons, leave the package unset, so the system
                // resolves the send intent among all apps that handle it.
                if (id == R.id.list_item_button_share_whatsapp)
                    sharingIntent.setPackage("com.whatsapp");
                else if (id == R.id.list_item_button_share_hike)
                    sharingIntent.setPackage("com.bsb.hike");
                else if (id == R.id.list_item_button_share_facebook)
                    sharingIntent.setPackage("com.facebook.katana");
                else if (id == R.id.list_item_button_share_instagram)
                    sharingIntent.setPackage("com.instagram.android");
                else if (id == R.id.list_item_button_share_messenger)
                    sharingIntent.setPackage("com.facebook.orca");

                // If the chosen app is not installed, startActivity throws
                // ActivityNotFoundException, and the catch below shows a toast.
                mActivity.startActivity(sharingIntent);

            } catch (ActivityNotFoundException e) {
                AppUtils.showToast(mActivity, mActivity.getString(R.string.string_error_on_app_not_found));
            }
        } else {
            // A share tap on an item that isn't downloaded either reports a download in progress
            // or starts one.
            if (downloadItem.isDownloading()) {
                Toast.makeText(mActivity, R.string.string_downloading_pending, Toast.LENGTH_SHORT).show();
            } else {
                // This runs the download button's current listener, which belongs to the item last
                // bound to this holder, and then shows a note toast.
                mButtonDownload.performClick();
                Toast.makeText(mActivity, R.string.string_note_for_downlad, Toast.LENGTH_LONG).show();
            }
        }
    }
}
