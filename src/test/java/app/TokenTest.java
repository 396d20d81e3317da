/*
 * Checks the token client end to end, and the settings store. The first test makes a throwaway
 * certificate and writes it to a trust store file. One mock server then acts as both the HTTPS
 * proxy and the host, so the real client's request and its log can be read back. Every global
 * setting is undone at the end. The second test reads the preference file directly to confirm the
 * keys SettingsPrefs writes and reads.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import app.api.ApiFactory;
import app.prefs.SettingsPrefs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import okhttp3.OkHttpClient;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TokenTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void saveTokenPostsJsonOverTlsAndParsesAnswer() throws Exception {
        // The certificate's alternative name must equal the host the client calls, or the TLS
        // handshake fails its host name check.
        HeldCertificate certificate = new HeldCertificate.Builder().addSubjectAlternativeName("clips.sampleapp.example").build();
        // A PKCS12 store holding only this certificate is saved to a temp file. It becomes the
        // trust store that the default TLS setup reads from the properties set below.
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        trusted.setCertificateEntry("server", certificate.certificate());
        File trustStore = File.createTempFile("trust", ".p12");
        try (OutputStream out = new FileOutputStream(trustStore)) {
            trusted.store(out, "secret".toCharArray());
        }
        try (MockWebServer server = new MockWebServer()) {
            // the server is also the proxy: it accepts the CONNECT, then speaks TLS as the host
            server.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), true);
            // The first response answers the CONNECT and then turns the same socket into a TLS
            // one. The second response answers the tunnelled POST.
            server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END));
            server.enqueue(new MockResponse().setBody("{\"status\":\"ok\"}"));
            server.start();
            // The proxy and the trust store are given through system properties, so the client
            // under test needs no change to reach the mock server.
            System.setProperty("https.proxyHost", server.getHostName());
            System.setProperty("https.proxyPort", String.valueOf(server.getPort()));
            System.setProperty("javax.net.ssl.trustStore", trustStore.getAbsolutePath());
            System.setProperty("javax.net.ssl.trustStorePassword", "secret");
            String json = "{\"firebaseToken\":\"abc\"}";
            List<String> logged = new ArrayList<>();
            // Collects the log records written under OkHttpClient's logger name, so the request
            // log line can be checked below.
            Logger log = Logger.getLogger(OkHttpClient.class.getName());
            Handler handler = new Handler() {
                @Override
                public void publish(LogRecord record) {
                    logged.add(record.getMessage());
                }

                @Override
                public void flush() {
                }

                @Override
                public void close() {
                }
            };
            log.addHandler(handler);

            Object answer;
            try {
                answer = ApiFactory.createApi(context).saveToken(json).execute().body();
            } finally {
                // The handler is removed even when the call throws, so later tests don't add to
                // this list.
                log.removeHandler(handler);
            }

            // The first recorded request must be the CONNECT for port 443, which shows the call
            // went through the proxy to the certificate's host.
            assertEquals("CONNECT clips.sampleapp.example:443 HTTP/1.1", server.takeRequest().getRequestLine());
            RecordedRequest request = server.takeRequest();
            assertEquals("POST /save_token.php HTTP/1.1", request.getRequestLine());
            assertEquals("application/json", request.getHeader("Content-Type"));
            assertEquals(json, request.getBody().readUtf8());
            assertEquals("ok", ((Map<?, ?>) answer).get("status"));
            assertTrue(logged.contains("--> POST https://clips.sampleapp.example/save_token.php"));
        } finally {
            // Cleared in finally, so later tests in the same JVM are not routed to a closed server
            // or a deleted trust store.
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
            System.clearProperty("javax.net.ssl.trustStore");
            System.clearProperty("javax.net.ssl.trustStorePassword");
            trustStore.delete();
        }
    }

    @Test
    public void settingsKeepTokenAndMovedFlag() {
        SharedPreferences prefs = context.getSharedPreferences("SETTING_PREF", Context.MODE_PRIVATE);

        SettingsPrefs.saveFirebaseToken(context, "token-1");
        assertEquals("token-1", prefs.getString("firebaseToken", null));

        // With no isMoved key stored, the flag reads false.
        assertFalse(SettingsPrefs.isMoved(context));
        prefs.edit().putBoolean("isMoved", true).commit();
        assertTrue(SettingsPrefs.isMoved(context));
    }
}
