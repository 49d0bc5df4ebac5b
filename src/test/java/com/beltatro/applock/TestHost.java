/*
 * One local HTTP server and one Picasso instance are shared by every test in the JVM. The first
 * url() call creates both, and later calls only build addresses. Tests call start() to launch the
 * activity. Downloads finish on other threads, so tests use idle() or waitFor() to run the
 * main-thread work they post, and open() to switch screens.
 */
package com.beltatro.applock;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.squareup.picasso.Picasso;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Starts the app for the tests and the start command, with an image server on this machine that
 * Picasso's requests are pointed at. Each path serves 20000 bytes, "/missing..." answers 404 and
 * "/slow..." stops after 1000 bytes until {@link #slow} is counted down.
 */
public final class TestHost {

    public static final int SIZE = 20000;
    /**
     * This latch is static and never reset here. Once it is counted down, later /slow requests no
     * longer pause.
     */
    public static CountDownLatch slow = new CountDownLatch(1);
    /**
     * Stays null until the first url() call. A non-null value means the server and Picasso are
     * already set up.
     */
    private static String url;

    public static String url(String path) throws IOException {
        if (url == null) {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                String name = exchange.getRequestURI().getPath();
                if (name.startsWith("/missing")) {
                    exchange.sendResponseHeaders(404, -1);
                } else {
                    // The full length is declared before any bytes are sent. A client that stops
                    // after the first 1000 bytes therefore has an incomplete body.
                    exchange.sendResponseHeaders(200, SIZE);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(new byte[1000]);
                        out.flush();
                        if (name.startsWith("/slow")) {
                            // Waits at most 10 seconds, then sends the rest anyway.
                            slow.await(10, TimeUnit.SECONDS);
                        }
                        out.write(new byte[SIZE - 1000]);
                    } catch (InterruptedException | IOException e) {
                        // the client went away
                    }
                }
                exchange.close();
            });
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
            url = "http://127.0.0.1:" + server.getAddress().getPort();
            // Every Picasso request keeps only its path and is sent to this server.
            // Picasso.setSingletonInstance may succeed only once, which the null check on url
            // guards.
            Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication())
                    .requestTransformer(request -> request.uri == null ? request
                            : request.buildUpon().setUri(Uri.parse(url + request.uri.getPath())).build())
                    .build());
        }
        return url + path;
    }

    /** Launches MainDrawerActivity1 as the launcher intent does. */
    public static ActivityController<MainDrawerActivity1> start() throws IOException {
        // Called only for its side effect: the server and Picasso must exist before the activity
        // first loads images.
        url("");
        ActivityController<MainDrawerActivity1> controller = Robolectric.buildActivity(MainDrawerActivity1.class).setup();
        idle();
        return controller;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls for up to about 10 seconds (1000 rounds of 10 ms), running posted main-thread work
        // each round. If the condition still fails, the assertion fails the test.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Chooses a drawer entry and returns the screen it opens. */
    public static Fragment open(MainDrawerActivity1 activity, int entry) {
        activity.mDrawerList.performItemClick(null, entry, entry);
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }
}
