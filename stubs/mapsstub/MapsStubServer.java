// Stand-in for the Google Maps web services (Geocoding, Time Zone and Elevation APIs) that the
// google-maps-services client calls; their servers can't be had here. A small HTTP server on
// 127.0.0.1 answers the same JSON endpoints from a gazetteer file, stubs/maps/gazetteer.tsv (or the
// file named by the system property "maps.gazetteer"). Point the client at it with
// GeoApiContext.Builder().apiKey("AIza...").baseUrlOverride(server.baseUrl()); any key is accepted.
package mapsstub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.Normalizer;
import java.time.Instant;
import java.time.ZoneId;
import java.time.zone.ZoneRules;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.Function;

public final class MapsStubServer {
    private static final double EARTH_RADIUS_M = 6_371_008.8;
    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final List<Place> places;

    private MapsStubServer(HttpServer server, List<Place> places) {
        this.server = server;
        this.places = places;
    }

    /** Loads the gazetteer and serves it on 127.0.0.1:port (0 = any free port). */
    public static MapsStubServer start(int port) throws IOException {
        Path file = Path.of(System.getProperty("maps.gazetteer", "stubs/maps/gazetteer.tsv"));
        List<Place> places = Files.readAllLines(file, StandardCharsets.UTF_8).stream()
                .filter(line -> !line.isBlank() && !line.startsWith("#"))
                .map(Place::parse)
                .toList();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        MapsStubServer stub = new MapsStubServer(server, places);
        stub.serve("/maps/api/geocode/json", stub::geocode);
        stub.serve("/maps/api/timezone/json", stub::timeZone);
        stub.serve("/maps/api/elevation/json", stub::elevation);
        server.start();
        return stub;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Starts the server on the port given as the first argument (default 0) and prints its base URL. */
    public static void main(String[] args) throws IOException {
        MapsStubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
    }

    private void serve(String path, Function<Map<String, String>, Map<String, Object>> api) {
        server.createContext(path, exchange -> {
            try (exchange) {
                if (!exchange.getRequestURI().getPath().equals(path)) {
                    exchange.sendResponseHeaders(404, -1);
                    return;
                }
                Map<String, Object> body;
                try {
                    body = api.apply(query(exchange));
                } catch (RuntimeException e) {
                    body = new LinkedHashMap<>();
                    body.put("error_message", String.valueOf(e.getMessage()));
                    body.put("status", "INVALID_REQUEST");
                }
                byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        });
    }

    /** address=...: every matching place, best first; latlng=...: the nearest place. */
    private Map<String, Object> geocode(Map<String, String> params) {
        List<Object> results = new ArrayList<>();
        if (params.containsKey("address")) {
            List<String> words = words(params.get("address"));
            places.stream()
                    .filter(place -> !words.isEmpty() && startsWords(words, place.allWords()))
                    .sorted(Comparator.comparing(place -> !startsWords(words, words(place.locality()))))
                    .forEach(place -> results.add(place.toResult()));
        } else if (params.containsKey("latlng")) {
            // Reverse geocoding here gives at most one result, the nearest gazetteer place however
            // far away it is, whereas the real Geocoding API returns several results for a point,
            // from street address up to country.
            Place place = nearest(required(params, "latlng"));
            if (place != null) {
                results.add(place.toResult());
            }
        } else {
            throw new IllegalArgumentException("Request must contain address or latlng");
        }
        return response(results.isEmpty() ? "ZERO_RESULTS" : "OK", "results", results);
    }

    private Map<String, Object> timeZone(Map<String, String> params) {
        Instant instant = Instant.ofEpochSecond(Long.parseLong(required(params, "timestamp")));
        // The zone is taken from the nearest gazetteer place, not from the zone boundary that
        // holds the point as in the real Time Zone API, so a point near a border can get the
        // neighbouring zone.
        Place place = nearest(required(params, "location"));
        if (place == null) {
            return response("ZERO_RESULTS", "results", List.of());
        }
        ZoneRules rules = ZoneId.of(place.zone()).getRules();
        int dstOffset = (int) rules.getDaylightSavings(instant).getSeconds();
        Locale locale = Locale.forLanguageTag(params.getOrDefault("language", "en"));
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("dstOffset", dstOffset);
        body.put("rawOffset", rules.getStandardOffset(instant).getTotalSeconds());
        body.put("status", "OK");
        body.put("timeZoneId", place.zone());
        body.put("timeZoneName", TimeZone.getTimeZone(place.zone()).getDisplayName(dstOffset != 0, TimeZone.LONG, locale));
        return body;
    }

    /** locations=lat,lng|lat,lng...: for each point the nearest place's elevation; resolution is the distance to it. */
    private Map<String, Object> elevation(Map<String, String> params) {
        String locations = required(params, "locations");
        // The real Elevation API accepts "enc:" encoded polylines in locations; this server
        // answers them with status INVALID_REQUEST.
        if (locations.startsWith("enc:")) {
            throw new IllegalArgumentException("Encoded polylines are not supported by this stand-in");
        }
        List<Object> results = new ArrayList<>();
        for (String location : locations.split("\\|")) {
            double[] point = latLng(location);
            Place place = nearest(location);
            if (place != null) {
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("elevation", place.elevation());
                result.put("location", Map.of("lat", point[0], "lng", point[1]));
                // In the real API resolution is the spacing of the elevation data; here it is the
                // distance in meters to the nearest place, rounded to one decimal, so 1234.56 m
                // gives 1234.6.
                result.put("resolution", Math.round(place.distanceTo(point[0], point[1]) * 10) / 10.0);
                results.add(result);
            }
        }
        return response(results.isEmpty() ? "ZERO_RESULTS" : "OK", "results", results);
    }

    private Place nearest(String latLng) {
        double[] point = latLng(latLng);
        return places.stream().min(Comparator.comparingDouble(place -> place.distanceTo(point[0], point[1]))).orElse(null);
    }

    private static Map<String, Object> response(String status, String key, Object value) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put(key, value);
        body.put("status", status);
        return body;
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static String required(Map<String, String> params, String name) {
        String value = params.get(name);
        if (value == null || value.isBlank()) {
            throw new IllegalArgumentException("Missing the '" + name + "' parameter");
        }
        return value;
    }

    private static double[] latLng(String text) {
        String[] parts = text.split(",");
        if (parts.length != 2) {
            throw new IllegalArgumentException("Invalid location: " + text);
        }
        return new double[] {Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
    }

    /** Lower-case words without accents, so "montreal" finds "Montréal". */
    private static List<String> words(String text) {
        String plain = Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return Arrays.stream(plain.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")).filter(w -> !w.isEmpty()).toList();
    }

    /** True if every query word starts one of the place's words. */
    private static boolean startsWords(List<String> query, List<String> placeWords) {
        return query.stream().allMatch(q -> placeWords.stream().anyMatch(w -> w.startsWith(q)));
    }

    private record Place(String locality, String region, String regionCode, String country, String countryCode,
                         double lat, double lng, String zone, double elevation) {
        static Place parse(String line) {
            String[] f = line.split("\t");
            if (f.length != 9) {
                throw new IllegalArgumentException("Gazetteer line needs 9 tab-separated fields: " + line);
            }
            return new Place(f[0], f[1], f[2], f[3], f[4], Double.parseDouble(f[5]), Double.parseDouble(f[6]),
                    f[7], Double.parseDouble(f[8]));
        }

        List<String> allWords() {
            return words(String.join(" ", locality, region, regionCode, country, countryCode));
        }

        double distanceTo(double otherLat, double otherLng) {
            double dLat = Math.toRadians(otherLat - lat);
            double dLng = Math.toRadians(otherLng - lng);
            double a = Math.pow(Math.sin(dLat / 2), 2)
                    + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(otherLat)) * Math.pow(Math.sin(dLng / 2), 2);
            return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(a)));
        }

        Map<String, Object> toResult() {
            List<String> political = List.of("locality", "political");
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("address_components", List.of(
                    component(locality, locality, political),
                    component(region, regionCode, List.of("administrative_area_level_1", "political")),
                    component(country, countryCode, List.of("country", "political"))));
            result.put("formatted_address", region.equals(locality)
                    ? locality + ", " + country : locality + ", " + region + ", " + country);
            // Every result here has location_type APPROXIMATE, whereas the real API also gives
            // ROOFTOP, RANGE_INTERPOLATED or GEOMETRIC_CENTER depending on the match.
            result.put("geometry", Map.of("location", Map.of("lat", lat, "lng", lng), "location_type", "APPROXIMATE"));
            result.put("place_id", "stub-" + countryCode + "-" + String.join("-", words(locality)));
            result.put("types", political);
            return result;
        }

        private static Map<String, Object> component(String longName, String shortName, List<String> types) {
            return Map.of("long_name", longName, "short_name", shortName, "types", types);
        }
    }
}
