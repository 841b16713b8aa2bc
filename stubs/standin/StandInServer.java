/*
 * Stand-in for the two web APIs the app calls, which cannot be reached from here: the Aviation
 * Edge API (airportDatabase, airlineDatabase, airplaneDatabase, cityDatabase, countryDatabase,
 * benchmarkAirports, benchmarkAirlines, benchmarkCities, flights, routes) and the Google Places
 * nearby search. It answers on this machine from the JSON files of a data folder (stubs/data is
 * the sample): <endpoint>.json for each endpoint, and places.json for the nearby search.
 * routes keeps the routes that match every query parameter given; the nearby search keeps the
 * places of the asked type within the radius of the location, in Places' response shape.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class StandInServer implements HttpHandler {

    private static final String[] ROUTE_KEYS = {"departureIata", "departureIcao", "airlineIata", "airlineIcao", "flightNumber"};

    private final HttpServer server;
    private volatile File data;

    public StandInServer(File data, int port) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    /** Address for the app's Aviation Edge setting (aviationedge.url). */
    public String aviationEdgeUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/public/";
    }

    /** Address for the app's Places setting (places.url). */
    public String placesUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/maps/api/place/nearbysearch/json?";
    }

    /** Answers from another data folder from now on. */
    public void setData(File data) {
        this.data = data;
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parameters(exchange.getRequestURI().getRawQuery());
        boolean places = path.endsWith("/nearbysearch/json");
        File file = new File(data, (places ? "places" : path.substring(path.lastIndexOf('/') + 1)) + ".json");
        int status = 200;
        String body;
        if (!file.isFile()) {
            status = 404;
            body = "{\"error\":\"No Record Found\"}";
        } else {
            body = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            if (places) {
                body = nearby(JsonParser.parseString(body).getAsJsonArray(), query).toString();
            } else if (path.endsWith("/routes")) {
                body = routes(JsonParser.parseString(body).getAsJsonArray(), query).toString();
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static Map<String, String> parameters(String rawQuery) throws IOException {
        Map<String, String> parameters = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    parameters.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return parameters;
    }

    private static JsonArray routes(JsonArray all, Map<String, String> query) {
        JsonArray kept = new JsonArray();
        for (JsonElement element : all) {
            JsonObject route = element.getAsJsonObject();
            boolean match = true;
            for (String key : ROUTE_KEYS) {
                String wanted = query.get(key);
                if (wanted != null && !(route.has(key) && wanted.equals(route.get(key).getAsString()))) {
                    match = false;
                }
            }
            if (match) {
                kept.add(route);
            }
        }
        return kept;
    }

    private static JsonObject nearby(JsonArray all, Map<String, String> query) {
        String[] location = query.get("location").split(",");
        double lat = Double.parseDouble(location[0]);
        double lng = Double.parseDouble(location[1]);
        double radius = Double.parseDouble(query.get("radius"));
        JsonArray results = new JsonArray();
        for (JsonElement element : all) {
            JsonObject place = element.getAsJsonObject();
            JsonObject at = place.getAsJsonObject("geometry").getAsJsonObject("location");
            boolean typed = query.get("type") == null
                    || place.getAsJsonArray("types").contains(new JsonPrimitive(query.get("type")));
            if (typed && metres(lat, lng, at.get("lat").getAsDouble(), at.get("lng").getAsDouble()) <= radius) {
                results.add(place);
            }
        }
        JsonObject response = new JsonObject();
        response.add("results", results);
        response.addProperty("status", results.size() > 0 ? "OK" : "ZERO_RESULTS");
        return response;
    }

    /** Great-circle distance in metres. */
    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
