package com.quaralin.supervision;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/** Test support: the backend stand-in on the port base_url names, and waiting for async answers. */
public final class Backend {
    public static final int PORT = 8080;
    private static StubServer server;

    private Backend() {
    }

    /** Starts the stand-in with fresh seed data, unless another process already listens. */
    public static synchronized void start() {
        start("1.0.2");
    }

    /** Starts the stand-in with fresh seed data offering the given version. */
    public static synchronized void start(String versionNo) {
        stop();
        if (portFree()) {
            server = StubServer.start(PORT, versionNo, null);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    private static boolean portFree() {
        try (ServerSocket socket = new ServerSocket(PORT)) {
            socket.setReuseAddress(true);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Runs the main looper until the condition holds; fails after thirty seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 30 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }
}
