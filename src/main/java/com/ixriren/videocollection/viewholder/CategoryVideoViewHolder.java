/*
 * Binds one downloadable video to a list row. It sets up the embedded player from a local copy
 * when one exists and from the remote URL otherwise, loads a thumbnail, and shows a banner ad on
 * every fourth row. The download button either opens the local file or enqueues a DownloadManager
 * request, then starts a background thread that polls that request and posts UI updates to the
 * activity's main thread. The share buttons all go to onClick, which sends the downloaded file
 * through a FileProvider URI, or starts the download when the file is absent. The DownloadItem
 * passed to bindTo carries the downloading and downloaded flags and the row key that these paths
 * share.
 */
package com.ixriren.videocollection.viewholder;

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
import com.ixriren.videocollection.ui.CategoryListActivity;
import com.squareup.picasso.Picasso;

import app.model.DownloadItem;
import app.util.AppUtils;
import app.util.FileUtils;
import app.util.NetworkUtils;
import app.util.PermissionUtils;

import java.io.File;

/**
 * The view's context must be a CategoryListActivity, because the constructor casts it and throws
 * ClassCastException for any other context.
 */
public class CategoryVideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private ImageButton mButtonDownload, mButtonWhatsapp, mButtonFb, mButtonMessenger, mButtonHike, mButtonInsta, mButtonOtherShare;
    private AppCompatImageButton mButtonCancel;
    private ProgressBar mProgressBar;
    /**
     * Read once in the constructor and used only to decide whether to show the banner in bindTo.
     * The download click checks the network again at click time.
     */
    private boolean isInternetConnectionOn;
    private AdView adView;
    private AdRequest adRequest;
    private InterstitialAd mInterstitialAd;
    private CategoryListActivity mActivity;
    private JZVideoPlayerStandard mPlayer;

    public CategoryVideoViewHolder(View view) {
        super(view);
        // The cast fixes the owning activity for every later call: system services, strings,
        // runOnUiThread, permissions and startActivity.
        this.mActivity = (CategoryListActivity) view.getContext();
        isInternetConnectionOn = NetworkUtils.isNetworkAvailable(mActivity);

        // The field is declared further down the class, but Java lets the constructor assign it
        // regardless of where it appears in the source.
        mDownloadManager = (DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE);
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

        // Runs for every holder the adapter creates, not once per app, so it repeats as the list
        // creates holders.
        MobileAds.initialize(mActivity, mActivity.getString(R.string.string_ads_app_id));
        adView = view.findViewById(R.id.adView);
        AdRequest.Builder adBuilder = new AdRequest.Builder();
        adBuilder.addTestDevice("YOUR_TEST_DEVICE_ID");
        // Built once per holder and reused by each bindTo that shows the banner on this holder.
        adRequest = adBuilder.build();

        /**Interstitial Ads*/
        mInterstitialAd = new InterstitialAd(mActivity);
        mInterstitialAd.setAdUnitId(mActivity.getString(R.string.string_ads_interstitial_id));
        AdRequest.Builder reqInter = new AdRequest.Builder();
        reqInter.addTestDevice("YOUR_TEST_DEVICE_ID");
        // Loading at construction gives the interstitial time to be ready before showAd is first
        // called. Until then, showAd does nothing.
        mInterstitialAd.loadAd(reqInter.build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Log.i("Ads", "onAdClosed");
                // An interstitial can only be shown once per load, so a fresh request is loaded
                // when it closes, ready for the next showAd.
                AdRequest.Builder requstInter = new AdRequest.Builder();
                requstInter.addTestDevice("YOUR_TEST_DEVICE_ID");
                mInterstitialAd.loadAd(requstInter.build());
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
            public void onAdOpened() {
                Log.i("Ads", "onAdOpened");
            }

            @Override
            public void onAdLoaded() {
                Log.i("Ads", "onAdLoaded");
            }

        });
    }

    /**
     * Called after a download succeeds and before each share. When no ad has loaded yet, it
     * returns silently instead of waiting.
     */
    private void showAd() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    private DownloadManager mDownloadManager;

    public void bindTo(final DownloadItem item) {

        // Rows at positions 0, 4, 8 and so on get a banner. Position 5 gives 5 % 4 = 1, so its
        // banner is hidden. An unbound holder reports -1, and -1 % 4 is -1, so it is hidden too.
        if (isInternetConnectionOn && getAdapterPosition() % 4 == 0) {
            /**Ads*/
            adView.loadAd(adRequest);
            adView.setVisibility(View.VISIBLE);
        } else {
            adView.setVisibility(View.GONE);
        }

        // Only the part after the last '/' is kept. For example, "songs/a.mp4" gives "a.mp4", and
        // a name with no '/' gives -1 + 1 = 0, which keeps the whole name. The folder path and the
        // name are joined with no separator added between them.
        File videoFile = new File(FileUtils.getVideoFolderPath(mActivity)
                + item.getVideoFileName().substring(item.getVideoFileName().lastIndexOf('/') + 1));
        boolean isDownloadFileFound = videoFile.exists();
        // The remote URL is the base URL plus the full file name with its folders, while the local
        // path uses only the last segment.
        mPlayer.setUp((isDownloadFileFound) ? videoFile.getAbsolutePath() : item.getVideoBaseUrl() + item.getVideoFileName(),
                JZVideoPlayer.SCREEN_WINDOW_LIST, FileUtils.getDisplayName(item.getTitle()));

        // TextUtils.isEmpty treats null as empty, so a missing thumbnail name sets the placeholder
        // directly without calling Picasso.
        if (!TextUtils.isEmpty(item.getThumbFileName())) {
            Picasso.get().load(item.getThumbBaseUrl() + item.getThumbFileName()).placeholder(R.drawable.no_image).fit()
                    .centerCrop().into(mPlayer.thumbImageView);
        } else {
            mPlayer.thumbImageView.setImageResource(R.drawable.no_image);
        }

        // Refreshed from disk on every bind, so a file deleted outside the app brings back the
        // download icon and the download behaviour.
        item.setDownloaded(isDownloadFileFound);

        // The tag is how the shared onClick finds the item for the button that was pressed.
        // Rebinding the holder overwrites the tag with the new item.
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


        // Follows the flag stored on the item, not on the holder, so a download still running in
        // the background keeps its bar when the row is bound again.
        mProgressBar.setVisibility((item.isDownloading()) ? View.VISIBLE : View.GONE);

        mButtonDownload.setImageResource((item.isDownloaded()) ? R.drawable.ic_download_done : R.drawable.ic_file_download);
        // A recycled holder may still show another item's disabled, gray button.
        mButtonDownload.setEnabled(!item.isDownloading());
        if (item.isDownloading()) {
            mButtonDownload.setColorFilter(ContextCompat.getColor(mActivity, R.color.color_gray), PorterDuff.Mode.SRC_IN);
        } else {
            mButtonDownload.clearColorFilter();
        }
        // A new listener is set on every bind and captures the current item. Clicks therefore act
        // on whatever item the row last showed.
        mButtonDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast toast = null;
                // When the file opens, the listener returns before toast.show. Only
                // ActivityNotFoundException falls through to the toast.
                if (item.isDownloaded()) {
                    try {
                        FileUtils.openFile(mActivity, item.getVideoFileName().substring(item.getVideoFileName().lastIndexOf('/') + 1));
                        return;
                    } catch (ActivityNotFoundException e) {
                        toast = Toast.makeText(mActivity, R.string.string_error_app_open_for_video, Toast.LENGTH_SHORT);
                    }
                } else {
                    // When this returns false, no download starts and the user gets the
                    // allow-permission toast instead.
                    if (PermissionUtils.requestPermission(mActivity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, 1, mActivity.getString(R.string.dialog_message_why_permission), null)) {
                        if (NetworkUtils.isNetworkAvailable(mActivity)) {
                            // The flag is set before enqueueing, so a rebind during the download
                            // shows the bar and the gray, disabled button.
                            item.setDownloading(true);
                            Uri downloadUri = Uri.parse(item.getVideoBaseUrl() + item.getVideoFileName());
                            DownloadManager.Request req = new DownloadManager.Request(downloadUri);
                            req.allowScanningByMediaScanner();
                            req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION);
                            req.setVisibleInDownloadsUi(true);
                            // The download may use mobile data or Wi-Fi, but not while roaming, as
                            // set on the next line.
                            req.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
                            req.setAllowedOverRoaming(false);
                            req.setTitle(FileUtils.getDisplayName(item.getVideoFileName().substring(item.getVideoFileName().lastIndexOf('/') + 1))
                                    + " " + mActivity.getString(R.string.string_downloading) + " " + mActivity.getString(R.string.app_name));
                            req.setDescription(item.getVideoFileName());
                            // The destination is the same path that bindTo checks with exists(),
                            // so the next bind after success finds the file and marks the item
                            // downloaded.
                            req.setDestinationUri(Uri.fromFile(new File(FileUtils.getVideoFolderPath(mActivity) + item.getVideoFileName().substring(item.getVideoFileName().lastIndexOf('/') + 1))));
                            final long downloadId = mDownloadManager.enqueue(req);
                            // Records the row position when the download starts. The UI runnable
                            // compares it with the holder's current position to decide whether the
                            // visible views still belong to this item.
                            item.setKey(getAdapterPosition());
                            mProgressBar.setVisibility(View.VISIBLE);
                            mButtonDownload.setEnabled(false);
                            mButtonDownload.setColorFilter(ContextCompat.getColor(mActivity, R.color.color_gray), PorterDuff.Mode.SRC_IN);

                            // Poll the download manager and mirror the progress in the list item
                            new Thread(new Runnable() {

                                @Override
                                public void run() {
                                    // The loop ends on a successful or failed status, when the
                                    // query returns no row, or on any exception.
                                    boolean downloading = true;
                                    while (downloading) {
                                        try {
                                            DownloadManager.Query q = new DownloadManager.Query();
                                            q.setFilterById(downloadId);
                                            Cursor cursor = mDownloadManager.query(q);
                                            if (null != cursor) {
                                                if (cursor.getCount() > 0) {
                                                    cursor.moveToFirst();
                                                    final int bytes_downloaded = cursor.getInt(cursor
                                                            .getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                                                    final int bytes_total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                                                    // Each UI runnable reads its own poll's status, even
                                                    // when it runs after a later poll.
                                                    final int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                                                    if (status == DownloadManager.STATUS_SUCCESSFUL
                                                            || status == DownloadManager.STATUS_FAILED) {
                                                        downloading = false;
                                                    }
                                                    // Multiplying by 100L does the math in long, so the
                                                    // product cannot overflow int. For example,
                                                    // 3,000,000 of 12,000,000 bytes gives 300,000,000 /
                                                    // 12,000,000 = 25.
                                                    final int dl_progress = (int) ((bytes_downloaded * 100L)
                                                            / bytes_total);

                                                    // Views may only be changed on the main thread, so
                                                    // each poll posts its result there instead of
                                                    // touching the views from the polling thread.
                                                    mActivity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // After a scroll this holder may show another item.
                                                            // Its views are then that item's, while the flags
                                                            // and messages still follow this download.
                                                            boolean sameRow = getAdapterPosition() == item.getKey();
                                                            // Pending and paused statuses have no case here, so
                                                            // for them only the progress below changes.
                                                            switch (status) {
                                                                case DownloadManager.STATUS_RUNNING:
                                                                    if (sameRow) {
                                                                        mButtonDownload.setImageResource(R.drawable.ic_file_download);
                                                                        mButtonDownload.setColorFilter(ContextCompat.getColor(mActivity, R.color.color_gray), PorterDuff.Mode.SRC_IN);
                                                                    }
                                                                    break;
                                                                case DownloadManager.STATUS_SUCCESSFUL:
                                                                    if (sameRow) {
                                                                        mButtonDownload.setImageResource(R.drawable.ic_download_done);
                                                                        mButtonDownload.setColorFilter(ContextCompat.getColor(mActivity, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                                                                        mButtonDownload.setEnabled(true);
                                                                        mProgressBar.setVisibility(View.GONE);
                                                                    }
                                                                    // These flags are set even when the row shows
                                                                    // another item, so the next bind of this item shows
                                                                    // the done icon and opens the file.
                                                                    item.setDownloading(false);
                                                                    item.setDownloaded(true);
                                                                    AppUtils.showToast(mActivity, mActivity.getString(R.string.string_download_success));
                                                                    showAd();
                                                                    break;
                                                                case DownloadManager.STATUS_FAILED:
                                                                    // Only the downloading flag is cleared and
                                                                    // downloaded stays false, so the next click on the
                                                                    // button starts a fresh download.
                                                                    item.setDownloading(false);
                                                                    if (sameRow) {
                                                                        mButtonDownload.setImageResource(R.drawable.ic_file_download);
                                                                        mButtonDownload.setEnabled(true);
                                                                        mButtonDownload.setColorFilter(ContextCompat.getColor(mActivity, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                                                                        mProgressBar.setVisibility(View.GONE);
                                                                    }
                                                                    break;
                                                            }
                                                            // Progress is set for every status, including the
                                                            // final one, while the row still shows this item.
                                                            if (sameRow) {
                                                                mProgressBar.setProgress(dl_progress);
                                                            }
                                                        }
                                                    });
                                                } else {
                                                    // Removed, e.g. cancelled in the system's downloads list.
                                                    downloading = false;
                                                }
                                                // Closed on every pass of the loop, since each pass
                                                // opens a new cursor.
                                                cursor.close();
                                            }
                                        } catch (Exception e) {
                                            // Any exception during a poll ends the loop, and the
                                            // item's flags stay as the last processed status left
                                            // them.
                                            Log.i("TAG", "Error : " + e.getLocalizedMessage());
                                            downloading = false;
                                        }
                                    }
                                }
                            }).start();

                            // The toast only reports that the download was queued. Completion is
                            // reported later from the polling thread.
                            toast = Toast.makeText(mActivity, mActivity.getString(R.string.string_downloading) + " " + mActivity.getString(R.string.app_name), Toast.LENGTH_SHORT);
                        } else {
                            // The early return skips toast.show, because no toast has been created
                            // on this path.
                            AppUtils.showDialog(mActivity, mActivity.getString(R.string.string_internet_required));
                            return;
                        }
                    } else {
                        toast = Toast.makeText(mActivity, R.string.string_allow_permission, Toast.LENGTH_SHORT);
                    }
                }
                // Every path that reaches this line has assigned toast.
                toast.show();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Relies on the tag set in bindTo, so every button using this listener must have been
        // bound with a DownloadItem.
        DownloadItem downloadItem = (DownloadItem) view.getTag();
        if (downloadItem.isDownloaded()) {
            int id = view.getId();
            // Shown before the share intent starts, and only when an interstitial has already
            // loaded.
            showAd();

            try {
                File videoFile = new File(FileUtils.getVideoFolderPath(mActivity)
                        + downloadItem.getVideoFileName().substring(downloadItem.getVideoFileName().lastIndexOf('/') + 1));
                Intent shareIntent = new Intent();
                shareIntent.setType("video/*");
                // NEW_TASK lets the receiving app start in its own task.
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, mActivity.getString(R.string.string_downloading_message));
                // The authority is the package name plus ".provider". getUriForFile resolves it
                // against the app's declared FileProvider to produce a content URI that grants the
                // receiver access to the file.
                shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".provider", videoFile));
                // Each dedicated share button pins the intent to one app's package. The "others"
                // button leaves the package unset, so the system offers every app that handles
                // ACTION_SEND for video.
                if (id == R.id.list_item_button_share_whatsapp) {
                    shareIntent.setPackage("com.whatsapp");
                } else if (id == R.id.list_item_button_share_hike) {
                    shareIntent.setPackage("com.bsb.hike");
                } else if (id == R.id.list_item_button_share_facebook) {
                    shareIntent.setPackage("com.facebook.katana");
                } else if (id == R.id.list_item_button_share_instagram) {
                    shareIntent.setPackage("com.instagram.android");
                } else if (id == R.id.list_item_button_share_messenger) {
                    shareIntent.setPackage("com.facebook.orca");
                }
                mActivity.startActivity(shareIntent);
            } catch (ActivityNotFoundException e) {
                // If the pinned app is not installed, startActivity throws
                // ActivityNotFoundException and the user gets this toast instead.
                AppUtils.showToast(mActivity, mActivity.getString(R.string.string_error_on_app_not_found));
            }
        } else {
            Toast toast;
            // A share pressed while the file is still downloading only tells the user to wait. It
            // does not start a second download.
            if (downloadItem.isDownloading()) {
                toast = Toast.makeText(mActivity, R.string.string_downloading_pending, Toast.LENGTH_SHORT);
            } else {
                // performClick runs the download listener set in bindTo for this row, so the same
                // permission and network checks apply. A longer note is then shown alongside
                // whatever that listener reports.
                mButtonDownload.performClick();
                toast = Toast.makeText(mActivity, R.string.string_note_for_downlad, Toast.LENGTH_LONG);
            }
            toast.show();
        }
    }
}
