package com.welrofen.tracking.gpsmaps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrofen.tracking.gpsmaps.FlightTracker.ModelsFlight.FlightTracker;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.realm.Realm;
import io.realm.RealmObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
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

    /** The sample's live flights, as the app's flights download gives them. */
    public static ArrayList<FlightTracker> sampleFlights() {
        try {
            String json = new String(Files.readAllBytes(new File(SAMPLE, "flights.json").toPath()), "UTF-8");
            return new Gson().fromJson(json, new TypeToken<ArrayList<FlightTracker>>() {}.getType());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The sample's live flights and, last, SQ494 again numbered "49": a live number inside another. */
    public static ArrayList<FlightTracker> flightsWithNumberInside() {
        ArrayList<FlightTracker> flights = sampleFlights();
        Gson gson = new Gson();
        flights.add(gson.fromJson(gson.toJson(flights.get(2)).replace("\"494\"", "\"49\""), FlightTracker.class));
        return flights;
    }

    /** Stores a table of the sample the app's own way: its list screen downloads and stores it. */
    public static void store(Class<? extends Activity> listScreen, Class<? extends RealmObject> table) {
        serve(SAMPLE);
        Robolectric.buildActivity(listScreen).setup();
        Realm.init(RuntimeEnvironment.getApplication());
        List<?> rows = Realm.getDefaultInstance().where(table).findAll();
        waitFor(() -> !rows.isEmpty());
    }
}
