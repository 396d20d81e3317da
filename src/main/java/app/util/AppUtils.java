/*
 * Static UI helpers that build share text, show long toasts and a one-button dialog, and open
 * legal pages in WebViewAvtivity by passing a url extra and a title extra.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.ixriren.lyricalvideostatus.R;
import com.ixriren.videocollection.ui.WebViewAvtivity;

public class AppUtils {
    /**
     * Joins the share message and share_text with a blank line, then appends the package name with
     * no separator, so share_text must end with whatever should come before it.
     */
    public static String getShareText(Context context) {
        return context.getString(R.string.string_share_message) + "\n\n" +
                context.getString(R.string.share_text) + context.getPackageName();
    }

    /**
     * A call with an Activity picks this overload as the more specific one, and it behaves the
     * same as the Context version.
     */
    public static void showToast(Activity activity, String message) {
        Toast.makeText(activity,
                message,
                Toast.LENGTH_LONG).show();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context,
                message,
                Toast.LENGTH_LONG).show();
    }

    public static void showDialog(Activity activity, String message) {
        AlertDialog.Builder builder = new  AlertDialog.Builder(activity);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.string_oh_okay, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only dismisses; the dialog has no other button and reports nothing back to the
                // caller.
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    public static void openDisclaimer(Context context) {
        // No FLAG_ACTIVITY_NEW_TASK is added, so the context should be an Activity, because
        // starting an activity from any other context normally needs that flag.
        context.startActivity(new Intent(context, WebViewAvtivity.class)
                .putExtra("url" , "http://clips.sampleapp.example/disclaimer.html")
                .putExtra("title" , "Disclaimer"));
    }

    public static void openPrivacyPolicy(Context context) {
        context.startActivity(new Intent(context, WebViewAvtivity.class)
                .putExtra("url" , "http://clips.sampleapp.example/privacy_policy.html")
                .putExtra("title" , "Privacy Policy"));
    }

    public static void openTerms(Context context) {
        context.startActivity(new Intent(context, WebViewAvtivity.class)
                .putExtra("url" , "http://clips.sampleapp.example/terms_and_condition.html")
                .putExtra("title" , "Terms & Conditions"));
    }
}
