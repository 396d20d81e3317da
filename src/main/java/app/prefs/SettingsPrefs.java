/*
 * Static helpers over one private SharedPreferences file: they store the Firebase token and read
 * an isMoved flag.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsPrefs {

    private static String PREF_NAME = "SETTING_PREF";

    private static String KEY_IS_MOVED = "isMoved";
    private static String KEY_FIREBASE_TOKEN = "firebaseToken";


    private static SharedPreferences getPrefs(Context context){
        return context.getSharedPreferences(PREF_NAME,Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getEditor(Context context){
        return context.getSharedPreferences(PREF_NAME,Context.MODE_PRIVATE).edit();
    }

    public static void saveFirebaseToken(Context context , String token){
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString(KEY_FIREBASE_TOKEN , token);
        // commit writes synchronously on the calling thread before returning, unlike apply.
        editor.commit();
    }

    public static boolean isMoved(Context context) {
        SharedPreferences prefs = getPrefs(context);
        // Returns false when the key was never written, and nothing in this class writes it.
        return prefs.getBoolean(KEY_IS_MOVED, false);
    }


}
