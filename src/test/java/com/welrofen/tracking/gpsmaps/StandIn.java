package com.welrofen.tracking.gpsmaps;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * The test host's side of the stand-ins: one stand-in server for the whole run (the app reads
 * its address settings once), answering from stubs/data unless a test swaps files.
 */
public final class StandIn {

    public static final File SAMPLE = new File("stubs/data");
    private static StandInServer server;

    private StandIn() {
    }

    /** Starts the server on first use, points the app at it, and answers from the folder. */
    public static synchronized void serve(File data) {
        try {
            if (server == null) {
                server = new StandInServer(data, 0);
                System.setProperty("aviationedge.url", server.aviationEdgeUrl());
                System.setProperty("places.url", server.placesUrl());
            }
            server.setData(data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The sample data with some endpoints' files replaced (name, JSON, name, JSON...). */
    public static File sampleWith(String... files) {
        try {
            Path dir = Files.createTempDirectory("standin");
            for (File f : SAMPLE.listFiles()) {
                Files.copy(f.toPath(), dir.resolve(f.getName()));
            }
            for (int i = 0; i < files.length; i += 2) {
                Files.write(dir.resolve(files[i] + ".json"), files[i + 1].getBytes("UTF-8"));
            }
            return dir.toFile();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Runs the main looper, letting network and background work finish, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
