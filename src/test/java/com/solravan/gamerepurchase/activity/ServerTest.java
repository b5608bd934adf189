/*
 * Gives each Robolectric test a started MockWebServer and points the OkGo stub at it through a
 * system property; helpers pump the main looper, and decode and verify a posted form.
 */
package com.solravan.gamerepurchase.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;

/** Screens under Robolectric, their requests sent to a MockWebServer through okgo.server. */
public abstract class ServerTest {

    /**
     * JUnit makes a new instance per test, so each test gets its own server and request queue.
     */
    protected final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        server.start();
        // Set after start, since url needs the bound port.
        System.setProperty("okgo.server", server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        // Cleared so that no later test posts to a stopped server.
        System.clearProperty("okgo.server");
        server.shutdown();
    }

    /** Runs the main looper until the answer that OkHttp hands back has been handled. */
    protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 s; on timeout it returns quietly and the caller's
        // assertion fails instead.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The posted form, after checking the path and that sign is the MD5 of the other params, sorted. */
    protected static Map<String, String> form(RecordedRequest request, String path) throws Exception {
        assertEquals(path, request.getPath());
        Map<String, String> form = new TreeMap<>();
        for (String pair : request.getBody().readUtf8().split("&")) {
            // Limit 2 keeps any '=' inside a value; a pair with no '=' throws at kv[1].
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        StringBuilder joined = new StringBuilder();
        // TreeMap order matches the sorted order that DXEApplication.encryptionParm signs in.
        for (Map.Entry<String, String> e : form.entrySet()) {
            if (!e.getKey().equals("sign")) {
                joined.append(joined.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            }
        }
        byte[] md5 = MessageDigest.getInstance("MD5").digest(joined.toString().getBytes(StandardCharsets.UTF_8));
        assertEquals(String.format("%032x", new BigInteger(1, md5)), form.get("sign"));
        return form;
    }
}
