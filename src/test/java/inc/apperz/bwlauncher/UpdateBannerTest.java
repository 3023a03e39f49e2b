/*
 * Runs ALUpdates against a local HTTP server so the update banner is tested on real answers. Each
 * fetch sets the status and body the server will send, points the activity's url at the server,
 * runs the task, waits up to 10 s for it and then idles the main looper so the step that touches
 * views runs. A 200 answer with an entry under "BW Launcher" fills the cv_pre banner, showing it
 * for a non-empty appid and hiding it for an empty one.
 */
package inc.apperz.bwlauncher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

/** The updates JSON comes from a server on this machine, at an address the test gives the screen. */
@RunWith(RobolectricTestRunner.class)
public class UpdateBannerTest {

    private HttpServer server;
    /**
     * Status 0 makes the handler close the exchange without sending headers, so the client sees a
     * failed request.
     */
    private int status;
    private String body;
    private SettingsActivity activity;

    @Before
    public void startServerAndApp() throws Exception {
        // Port 0 lets the system pick a free port, read back in fetch when the url is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/updates.json", exchange -> {
            if (status != 0) {
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(status, bytes.length);
                exchange.getResponseBody().write(bytes);
            }
            exchange.close();
        });
        server.start();
        activity = Start.<SettingsActivity>launch().get();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * The value from get is not used; the wait only makes sure the background request is over
     * before the looper runs the view update.
     */
    private void fetch(int status, String body) throws Exception {
        this.status = status;
        this.body = body;
        activity.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/updates.json";
        SettingsActivity.ALUpdates updates = activity.new ALUpdates();
        updates.execute();
        updates.get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String updates(String appid) {
        return "{\"BW Launcher\":[{\"appid\":\"" + appid + "\",\"text\":\"New look\",\"url\":\"http://127.0.0.1/new\"}]}";
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void entryWithAppidShowsBannerAndTapOpensItsUrl() throws Exception {
        fetch(200, updates("app.new"));

        View banner = activity.findViewById(R.id.cv_pre);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("app.new", text(R.id.pre_id));
        assertEquals("New look", text(R.id.pre_txt));
        assertEquals("http://127.0.0.1/new", text(R.id.pre_url));

        banner.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://127.0.0.1/new", opened.getDataString());
    }

    @Test
    public void failedAnswersChangeNothingAndEmptyAppidHidesBanner() throws Exception {
        fetch(200, updates("app.new"));
        // A 500 answer and a closed connection both fail, and the banner keeps the values from the
        // earlier good answer.
        fetch(500, "error");
        fetch(0, null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cv_pre).getVisibility());
        assertEquals("app.new", text(R.id.pre_id));

        fetch(200, updates(""));
        assertEquals(View.GONE, activity.findViewById(R.id.cv_pre).getVisibility());
    }
}
