/*
 * Base for the Robolectric tests. Before each test it starts Backend on a free local port with the
 * data.json test resource and points the static Configuration.SITE_URL at it, and after each test
 * it stops the server. SITE_URL therefore has to be set before an activity is built. waitFor pumps
 * the main looper until a condition holds, and row returns a laid-out row view.
 */
package com.garrofen.technology.nameworld;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garrofen.technology.nameworld.config.Configuration;

import backend.Backend;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.function.BooleanSupplier;

/** Runs each test against the backend stand-in, started on a free port with the test data. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestCase {
    protected HttpServer server;
    protected String siteUrl;

    @Before
    public void startBackend() throws Exception {
        // Port 0 lets the OS pick a free port, so repeated runs do not collide on a fixed one.
        server = Backend.start(new File(getClass().getResource("/backend/data.json").toURI()), 0);
        // The trailing slash is required by Retrofit for a base URL. The backend builds image URLs
        // from the Host header, so they come out as siteUrl + "card.png".
        siteUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        Configuration.SITE_URL = siteUrl;
    }

    @After
    public void stopBackend() {
        server.stop(0);
    }

    /** Runs the main looper until the network answer has arrived and the condition holds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Allows up to 250 rounds of 20 ms, about five seconds. Idling the main looper runs
        // delivered Retrofit callbacks and posted runnables, and the sleep gives network threads
        // time to finish.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    protected static View row(RecyclerView recyclerView, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
        // wait on getChildCount first.
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }
}
