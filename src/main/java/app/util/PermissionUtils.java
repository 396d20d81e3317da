package app.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

public class PermissionUtils {

    public static boolean requestPermission(final Activity activity, final String permission,
                                     final int requestCode, final String message,
                                     final DialogInterface.OnClickListener okListener) {
        if (androidx.core.content.a.a(activity, permission)
                != PackageManager.PERMISSION_GRANTED) {
            // Explain the request first when the system asks for a rationale
            if(androidx.core.app.a.a(activity,permission)) {
                androidx.appcompat.app.b.a dialog = new androidx.appcompat.app.b.a(activity);
                dialog.a(message);
                dialog.b("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        androidx.core.app.a.a(activity, new String[]{permission}, requestCode);
                    }
                });
                dialog.a("Cancel", okListener);
                dialog.c();
            } else {
                androidx.core.app.a.a(activity, new String[]{permission},
                        requestCode);
            }
            return false;
        }
        return true;
    }
}
