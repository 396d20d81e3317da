/*
 * File helpers around the app's video folder. getVideoFolderPath creates and returns that folder.
 * openFile turns a name inside it into a FileProvider URI and hands it to a viewer. getDisplayName
 * turns a file name into a label.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.ixriren.lyricalvideostatus.R;

import java.io.File;

public class FileUtils {
    public static String getVideoFolderPath(Context context) {
        File directory = new File(Environment.getExternalStorageDirectory()
                + File.separator + context.getResources().getString(R.string.app_name)
                + File.separator);
        if(!directory.exists()) {
            directory.mkdir();
        }
        return directory.getPath() + File.separator;
    }

    public static String toTitleCase(String input) {
        StringBuilder titleCase = new StringBuilder();
        boolean nextTitleCase = true;
        for (char c : input.toCharArray()) {
            if (nextTitleCase) {
                c = Character.toUpperCase(c);
            } else {
                c = Character.toLowerCase(c);
            }
            titleCase.append(c);
            // Only a space, apostrophe, hyphen or slash raises the case of the next character, so
            // "don't stop" becomes "Don'T Stop".
            nextTitleCase = " '-/".indexOf(c) >= 0;
        }

        return titleCase.toString();
    }

    public static void openFile(Context context, String path) {
        File file = new File(FileUtils.getVideoFolderPath(context) + path);
        Uri uri = FileProvider.getUriForFile(context,
                context.getPackageName() + ".provider",
                file);

        String url = path.toLowerCase();
        Intent intent = new Intent(Intent.ACTION_VIEW);

        if (url.toLowerCase().contains(".jpg") || url.toLowerCase().contains(".jpeg") || url.toLowerCase().contains(".png")) {
            // Image file
            intent.setDataAndType(uri, "image/jpeg");

        } else if (url.toLowerCase().contains(".3gp") || url.toLowerCase().contains(".mpg") ||
                url.toLowerCase().contains(".mpeg") || url.toLowerCase().contains(".mpe") || url.toLowerCase().contains(".mp4") || url.toLowerCase().contains(".avi")) {
            // Video files
            intent.setDataAndType(uri, "video/*");
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    public static String getDisplayName(String fileName) {
        // Example: "my_clip.mp4" becomes "MY CLIP". fileName must not be null.
        return stripExtension(fileName).replace("_"," ").toUpperCase();
    }

    private static int findExtensionIndex(String filename) {
        if (filename == null) {
            return -1;
        }
        int extensionPosition = filename.lastIndexOf('.');

        // A dot before the last slash belongs to a folder. In "v1.2/clip" the dot is at 2 and the
        // slash at 4, so -1 is returned and nothing is stripped.
        if (filename.lastIndexOf('/') > extensionPosition) {
            return -1;
        }
        return extensionPosition;
    }

    private static String stripExtension(String filename) {
        if (filename == null) {
            return null;
        }
        int index = findExtensionIndex(filename);
        if (index == -1) {
            return filename;
        }else {
            return filename.substring(0, index);
        }
    }
}
