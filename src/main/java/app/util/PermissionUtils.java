/*
 * Returns true only when the permission is already granted. Otherwise it starts a request and
 * returns false, showing a rationale dialog first when the system asks for one. The outcome
 * arrives later in the activity's permission result callback under requestCode.
 */
package app.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtils {

    public static boolean requestPermission(final Activity activity, final String permission,
                                     final int requestCode, final String message,
                                     final DialogInterface.OnClickListener okListener) {
        if (ContextCompat.checkSelfPermission(activity, permission)
                != PackageManager.PERMISSION_GRANTED) {
            // Explain the request first when the system asks for a rationale
            if(ActivityCompat.shouldShowRequestPermissionRationale(activity,permission)) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                dialog.setMessage(message);
                dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
                    }
                });
                // The caller's okListener runs on Cancel, while Ok always goes on to request the
                // permission.
                dialog.setNegativeButton("Cancel", okListener);
                dialog.show();
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{permission},
                        requestCode);
            }
            // False means a request is pending or waiting on the dialog, not that the permission
            // was denied.
            return false;
        }
        return true;
    }
}
