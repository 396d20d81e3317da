package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import app.api.ApiFactory;
import app.prefs.SettingsPrefs;

import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TokenTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void saveTokenPostsJsonAndParsesAnswer() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("{\"status\":\"ok\"}"));
            server.start();
            System.setProperty("http.proxyHost", server.getHostName());
            System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
            String json = "{\"firebaseToken\":\"abc\"}";

            Object answer = ApiFactory.createApi(context).saveToken(json).execute().body();

            RecordedRequest request = server.takeRequest();
            // through a proxy the request line names the whole URL
            assertEquals("POST http://clips.sampleapp.example/save_token.php HTTP/1.1", request.getRequestLine());
            assertEquals("application/json", request.getHeader("Content-Type"));
            assertEquals(json, request.getBody().readUtf8());
            assertEquals("ok", ((Map<?, ?>) answer).get("status"));
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    @Test
    public void settingsKeepTokenAndMovedFlag() {
        SharedPreferences prefs = context.getSharedPreferences("SETTING_PREF", Context.MODE_PRIVATE);

        SettingsPrefs.saveFirebaseToken(context, "token-1");
        assertEquals("token-1", prefs.getString("firebaseToken", null));

        assertFalse(SettingsPrefs.isMoved(context));
        prefs.edit().putBoolean("isMoved", true).commit();
        assertTrue(SettingsPrefs.isMoved(context));
    }
}
