/*
 * A stand-in for the OpenWeatherMap and Yahoo YQL weather servers, serving this machine so that
 * tests and examples run offline. The test JVM's hosts file (stubs/weather/hosts) points
 * api.openweathermap.org and query.yahooapis.com at 127.0.0.1, where this class answers:
 *   http  :80  GET /data/2.5/weather?q=London,uk&units=metric&appid=...      (OpenWeatherMap current)
 *   http  :80  GET /data/2.5/forecast/daily?id=2643743&units=metric&cnt=10    (OpenWeatherMap daily)
 *   https :443 GET /v1/public/yql?q=<YQL with text="London" and u='c'>&format=json  (Yahoo weather)
 * Every answer is built from the places in places.csv (a test resource) and the request, dated
 * from today in the place's timezone. Any other path gets 404. Only the JDK is used; the TLS key
 * comes from the PKCS12 keystore named by the system properties standin.keystore and
 * standin.password (alias standin, certificate for query.yahooapis.com).
 */
package com.priteren.fusion.clock.weather.standin;

import com.sun.net.httpserver.*;
import java.io.*;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.KeyStore;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.regex.*;
import javax.net.ssl.*;

public final class WeatherStandIn {

    /** One line of places.csv. Temperatures are Celsius, wind m/s, pressure hPa, visibility km. */
    public static final class Place {
        public String name, country, countryName, owmMain, owmDesc, icon, yahooCode, yahooText;
        public int cityId, humidity, windDeg, pressure, weatherId;
        public double lat, lon, temp, max, min, wind, visibility;
        public LocalTime sunrise, sunset;
        public ZoneId zone;
    }

    private static final String NOT_FOUND = "{\"cod\":\"404\",\"message\":\"city not found\"}";
    private final List<Place> places;

    private WeatherStandIn(List<Place> places) { this.places = places; }

    /**
     * Starts the servers once per JVM (http on 127.0.0.1:80, https on 127.0.0.1:443). Robolectric
     * loads this class once per sandbox, so a system property, not a static field, marks the start.
     * The servers' threads are daemons, so they never keep the JVM alive.
     */
    public static synchronized void start() {
        if (System.getProperties().putIfAbsent("weather.standin.started", "true") != null) return;
        WeatherStandIn s = new WeatherStandIn(loadPlaces());
        Exception[] failure = new Exception[1];
        // The servers' dispatcher threads inherit daemon status from the thread that starts them.
        Thread t = new Thread(() -> {
            try { s.open(); } catch (Exception e) { failure[0] = e; }
        }, "WeatherStandIn-start");
        t.setDaemon(true);
        t.start();
        try { t.join(); } catch (InterruptedException e) { Thread.currentThread().interrupt(); failure[0] = e; }
        if (failure[0] != null) {
            throw new IllegalStateException("WeatherStandIn could not start (ports 80/443 in use?): " + failure[0], failure[0]);
        }
    }

    private void open() throws Exception {
        InetAddress lo = InetAddress.getLoopbackAddress();
        HttpServer http = HttpServer.create(new InetSocketAddress(lo, 80), 0);
        http.createContext("/", this::handle);
        http.start();
        String ks = System.getProperty("standin.keystore");
        if (ks == null) {
            System.err.println("WeatherStandIn: standin.keystore not set, https (Yahoo) not served");
            return;
        }
        char[] pw = System.getProperty("standin.password", "").toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get(ks))) { store.load(in, pw); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, pw);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(lo, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", this::handle);
        https.start();
    }

    static List<Place> loadPlaces() {
        List<Place> list = new ArrayList<>();
        try (InputStream res = WeatherStandIn.class.getResourceAsStream("/places.csv");
             BufferedReader r = new BufferedReader(new InputStreamReader(res != null ? res
                     : Files.newInputStream(Paths.get("stubs/weather/data/places.csv")), StandardCharsets.UTF_8))) {
            String line;
            boolean header = true;
            while ((line = r.readLine()) != null) {
                if (line.isBlank() || line.startsWith("#")) continue;
                if (header) { header = false; continue; }
                String[] f = line.split(",", -1);
                Place p = new Place();
                p.name = f[0]; p.country = f[1]; p.countryName = f[2]; p.cityId = Integer.parseInt(f[3]);
                p.lat = Double.parseDouble(f[4]); p.lon = Double.parseDouble(f[5]);
                p.temp = Double.parseDouble(f[6]); p.max = Double.parseDouble(f[7]); p.min = Double.parseDouble(f[8]);
                p.humidity = Integer.parseInt(f[9]); p.wind = Double.parseDouble(f[10]); p.windDeg = Integer.parseInt(f[11]);
                p.pressure = Integer.parseInt(f[12]); p.visibility = Double.parseDouble(f[13]);
                p.weatherId = Integer.parseInt(f[14]); p.owmMain = f[15]; p.owmDesc = f[16]; p.icon = f[17];
                p.yahooCode = f[18]; p.yahooText = f[19];
                p.sunrise = LocalTime.parse(f[20]); p.sunset = LocalTime.parse(f[21]); p.zone = ZoneId.of(f[22]);
                list.add(p);
            }
        } catch (IOException e) {
            throw new UncheckedIOException("WeatherStandIn: cannot read places.csv", e);
        }
        return list;
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 404;
        String body = "{\"cod\":\"404\",\"message\":\"Not found\"}";
        try {
            Map<String, String> q = params(ex.getRequestURI().getRawQuery());
            String path = ex.getRequestURI().getPath();
            boolean secure = ex instanceof HttpsExchange;
            if ("GET".equals(ex.getRequestMethod())) {
                if (!secure && path.equals("/data/2.5/weather")) {
                    Place p = byName(q.get("q"));
                    body = p == null ? NOT_FOUND : owmWeather(p, q.get("units"));
                    code = p == null ? 404 : 200;
                } else if (!secure && path.equals("/data/2.5/forecast/daily")) {
                    Place p = null;
                    for (Place x : places) if (String.valueOf(x.cityId).equals(q.get("id"))) p = x;
                    body = p == null ? NOT_FOUND
                            : owmDaily(p, q.get("units"), q.containsKey("cnt") ? Integer.parseInt(q.get("cnt")) : 7);
                    code = p == null ? 404 : 200;
                } else if (secure && path.equals("/v1/public/yql")) {
                    body = yql(q.getOrDefault("q", ""));
                    code = 200;
                }
            }
        } catch (RuntimeException e) {
            code = 400;
            body = "{\"cod\":\"400\",\"message\":" + str(String.valueOf(e)) + "}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    /** Matches the name before any comma, case-insensitively ("London", "london,uk"). */
    private Place byName(String q) {
        if (q == null) return null;
        String name = q.split(",")[0].trim();
        for (Place p : places) if (p.name.equalsIgnoreCase(name)) return p;
        return null;
    }

    private String owmWeather(Place p, String units) {
        LocalDate today = LocalDate.now(p.zone);
        return String.format(Locale.ROOT, "{\"coord\":{\"lon\":%s,\"lat\":%s},"
                + "\"weather\":[{\"id\":%d,\"main\":%s,\"description\":%s,\"icon\":%s}],\"base\":\"stations\","
                + "\"main\":{\"temp\":%s,\"temp_min\":%s,\"temp_max\":%s,\"pressure\":%d,\"humidity\":%d},"
                + "\"visibility\":%d,\"wind\":{\"speed\":%s,\"deg\":%d},\"dt\":%d,"
                + "\"sys\":{\"country\":%s,\"sunrise\":%d,\"sunset\":%d},\"timezone\":%d,"
                + "\"id\":%d,\"name\":%s,\"cod\":200}",
                num(p.lon), num(p.lat), p.weatherId, str(p.owmMain), str(p.owmDesc), str(p.icon),
                owmTemp(p.temp, units), owmTemp(p.min, units), owmTemp(p.max, units), p.pressure, p.humidity,
                Math.round(p.visibility * 1000), num("imperial".equals(units) ? p.wind * 2.23694 : p.wind), p.windDeg,
                Instant.now().getEpochSecond(), str(p.country),
                today.atTime(p.sunrise).atZone(p.zone).toEpochSecond(), today.atTime(p.sunset).atZone(p.zone).toEpochSecond(),
                p.zone.getRules().getOffset(Instant.now()).getTotalSeconds(), p.cityId, str(p.name));
    }

    private String owmDaily(Place p, String units, int cnt) {
        StringBuilder list = new StringBuilder();
        LocalDate today = LocalDate.now(p.zone);
        for (int i = 0; i < cnt; i++) {
            double shift = i * 0.7;
            list.append(i == 0 ? "" : ",").append(String.format(Locale.ROOT,
                    "{\"dt\":%d,\"temp\":{\"day\":%s,\"min\":%s,\"max\":%s},\"pressure\":%d,\"humidity\":%d,"
                    + "\"weather\":[{\"id\":%d,\"main\":%s,\"description\":%s,\"icon\":%s}],\"speed\":%s}",
                    today.plusDays(i).atTime(12, 0).atZone(p.zone).toEpochSecond(),
                    owmTemp(p.temp + shift, units), owmTemp(p.min + i * 0.3, units), owmTemp(p.max + shift, units),
                    p.pressure, p.humidity, p.weatherId, str(p.owmMain), str(p.owmDesc), str(p.icon),
                    num("imperial".equals(units) ? p.wind * 2.23694 : p.wind)));
        }
        return String.format(Locale.ROOT, "{\"city\":{\"id\":%d,\"name\":%s,\"coord\":{\"lon\":%s,\"lat\":%s},"
                + "\"country\":%s},\"cod\":\"200\",\"message\":0,\"cnt\":%d,\"list\":[%s]}",
                p.cityId, str(p.name), num(p.lon), num(p.lat), str(p.country), cnt, list);
    }

    private String yql(String yql) {
        String created = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
        Matcher t = Pattern.compile("text\\s*=\\s*\"([^\"]*)\"").matcher(yql);
        Matcher u = Pattern.compile("u\\s*=\\s*'([a-zA-Z])'").matcher(yql);
        boolean f = u.find() && u.group(1).equalsIgnoreCase("f");
        Place p = t.find() ? byName(t.group(1)) : null;
        if (p == null)
            return "{\"query\":{\"count\":0,\"created\":\"" + created + "\",\"lang\":\"en-US\",\"results\":null}}";
        ZonedDateTime now = ZonedDateTime.now(p.zone);
        DateTimeFormatter astro = DateTimeFormatter.ofPattern("h:m a", Locale.ENGLISH);
        StringBuilder days = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            LocalDate d = now.toLocalDate().plusDays(i);
            days.append(i == 0 ? "" : ",").append(String.format(Locale.ROOT,
                    "{\"code\":%s,\"date\":\"%s\",\"day\":\"%s\",\"high\":\"%d\",\"low\":\"%d\",\"text\":%s}",
                    str(p.yahooCode), d.format(DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH)),
                    d.format(DateTimeFormatter.ofPattern("EEE", Locale.ENGLISH)),
                    Math.round(yTemp(p.max + i * 0.7, f)), Math.round(yTemp(p.min + i * 0.3, f)), str(p.yahooText)));
        }
        long temp = Math.round(yTemp(p.temp, f));
        return String.format(Locale.ROOT, "{\"query\":{\"count\":1,\"created\":\"%s\",\"lang\":\"en-US\",\"results\":"
                + "{\"channel\":{\"units\":{\"distance\":\"%s\",\"pressure\":\"%s\",\"speed\":\"%s\",\"temperature\":\"%s\"},"
                + "\"location\":{\"city\":%s,\"country\":%s,\"region\":\"\"},"
                + "\"wind\":{\"chill\":\"%d\",\"direction\":\"%d\",\"speed\":\"%d\"},"
                + "\"atmosphere\":{\"humidity\":\"%d\",\"pressure\":\"%s\",\"visibility\":\"%s\"},"
                + "\"astronomy\":{\"sunrise\":\"%s\",\"sunset\":\"%s\"},"
                + "\"item\":{\"lat\":\"%s\",\"long\":\"%s\",\"condition\":{\"code\":%s,\"date\":\"%s\",\"temp\":\"%d\",\"text\":%s},\"forecast\":[%s]}}}}}",
                created, f ? "mi" : "km", f ? "in" : "mb", f ? "mph" : "km/h", f ? "F" : "C",
                str(p.name), str(p.countryName),
                temp, p.windDeg, Math.round(f ? p.wind * 2.23694 : p.wind * 3.6),
                p.humidity, num(f ? p.pressure * 0.02953 : p.pressure), num(f ? p.visibility * 0.621371 : p.visibility),
                p.sunrise.format(astro).toLowerCase(Locale.ROOT), p.sunset.format(astro).toLowerCase(Locale.ROOT),
                num(p.lat), num(p.lon), str(p.yahooCode),
                now.format(DateTimeFormatter.ofPattern("EEE, dd MMM yyyy hh:mm a z", Locale.ENGLISH)),
                temp, str(p.yahooText), days);
    }

    /** Celsius to the OpenWeatherMap unit: metric Celsius, imperial Fahrenheit, otherwise Kelvin. */
    private static String owmTemp(double c, String units) {
        if ("metric".equals(units)) return num(c);
        return num("imperial".equals(units) ? c * 9 / 5 + 32 : c + 273.15);
    }

    private static double yTemp(double c, boolean f) { return f ? c * 9 / 5 + 32 : c; }

    /** A JSON number with at most two decimals and no trailing zeros. */
    private static String num(double d) {
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** A JSON string literal. */
    private static String str(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20) b.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
            else b.append(c);
        }
        return b.append('"').toString();
    }
}
