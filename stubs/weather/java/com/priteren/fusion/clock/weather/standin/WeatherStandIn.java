/*
 * A stand-in for the OpenWeatherMap and Yahoo YQL weather servers, serving this machine so that
 * tests and the start example run offline. The test JVM's hosts file (stubs/weather/hosts) points
 * api.openweathermap.org and query.yahooapis.com at 127.0.0.1, where this class answers:
 *   http  :80  GET /data/2.5/weather?q=London,uk&units=metric&appid=...       (OpenWeatherMap current)
 *   http  :80  GET /data/2.5/forecast/daily?id=2643743&units=metric&cnt=10     (OpenWeatherMap daily)
 *   https :443 GET /v1/public/yql?q=<YQL with text="London" and u='c'>&format=json  (Yahoo weather)
 * Every answer is built from the places in places.csv (a test resource) and the request, dated
 * from today in the place's timezone; an unknown place gets each server's "not found" answer and
 * any other path 404. The TLS key comes from the PKCS12 keystore named by the system properties
 * standin.keystore and standin.password (a certificate for query.yahooapis.com).
 */
package com.priteren.fusion.clock.weather.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class WeatherStandIn {

    /** One line of places.csv. */
    private static final class Place {
        String name, icon, yahooCode, yahooText;
        int cityId, humidity;
        double temp, max, min, wind;
        LocalTime sunrise, sunset;
        ZoneId zone;
    }

    private static final String NOT_FOUND = "{\"cod\":\"404\",\"message\":\"city not found\"}";
    private final List<Place> places = new ArrayList<>();

    /**
     * Starts the servers once per JVM. Robolectric loads this class once per sandbox, so a system
     * property, not a static field, marks the start. The server threads are daemons.
     */
    public static synchronized void start() {
        if (System.getProperties().putIfAbsent("weather.standin.started", "true") != null) {
            return;
        }
        WeatherStandIn standIn = new WeatherStandIn();
        Exception[] failure = new Exception[1];
        // The servers' dispatcher threads take their daemon status from the thread that starts them.
        Thread starter = new Thread(() -> {
            try {
                standIn.open();
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            failure[0] = e;
        }
        if (failure[0] != null) {
            throw new IllegalStateException("WeatherStandIn could not start (ports 80/443 in use?)", failure[0]);
        }
    }

    private void open() throws Exception {
        try (InputStream data = WeatherStandIn.class.getResourceAsStream("/places.csv");
             BufferedReader lines = new BufferedReader(new InputStreamReader(data, StandardCharsets.UTF_8))) {
            lines.lines().filter(line -> !line.startsWith("#")).skip(1).forEach(line -> {
                String[] f = line.split(",");
                Place p = new Place();
                p.name = f[0];
                p.cityId = Integer.parseInt(f[1]);
                p.temp = Double.parseDouble(f[2]);
                p.max = Double.parseDouble(f[3]);
                p.min = Double.parseDouble(f[4]);
                p.humidity = Integer.parseInt(f[5]);
                p.wind = Double.parseDouble(f[6]);
                p.icon = f[7];
                p.yahooCode = f[8];
                p.yahooText = f[9];
                p.sunrise = LocalTime.parse(f[10]);
                p.sunset = LocalTime.parse(f[11]);
                p.zone = ZoneId.of(f[12]);
                places.add(p);
            });
        }
        InetAddress loopback = InetAddress.getLoopbackAddress();
        HttpServer http = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
        http.createContext("/", this::handle);
        http.start();

        char[] password = System.getProperty("standin.password").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get(System.getProperty("standin.keystore")))) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/", this::handle);
        https.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        // The appid parameter is never read, so any key or none gets an answer, whereas
        // OpenWeatherMap refuses an invalid key with 401.
        Map<String, String> query = params(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath();
        boolean secure = exchange instanceof HttpsExchange;
        String body = null;
        // OpenWeatherMap paths are served on plain HTTP only and the YQL path on HTTPS only, so an
        // OpenWeatherMap request over HTTPS falls through to the 404, though the real server also
        // answers over HTTPS.
        if (!secure && path.equals("/data/2.5/weather")) {
            body = current(byName(query.get("q")), query.get("units"));
        } else if (!secure && path.equals("/data/2.5/forecast/daily")) {
            Place place = null;
            for (Place p : places) {
                if (String.valueOf(p.cityId).equals(query.get("id"))) {
                    place = p;
                }
            }
            body = daily(place, query.get("units"), Integer.parseInt(query.getOrDefault("cnt", "7")));
        } else if (secure && path.equals("/v1/public/yql")) {
            body = yql(query.getOrDefault("q", ""));
        }
        int code = body == null || body.equals(NOT_FOUND) ? 404 : 200;
        byte[] bytes = (body == null ? NOT_FOUND : body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    /** Matches the name before any comma, ignoring case ("London", "london,uk"). */
    private Place byName(String query) {
        String name = query == null ? "" : query.split(",")[0].trim();
        for (Place p : places) {
            if (p.name.equalsIgnoreCase(name)) {
                return p;
            }
        }
        return null;
    }

    private String current(Place p, String units) {
        if (p == null) {
            return NOT_FOUND;
        }
        LocalDate today = LocalDate.now(p.zone);
        // The current-weather JSON carries only these fields, fewer than OpenWeatherMap sends, and
        // its values are the fixed ones from places.csv rather than live readings.
        return String.format(Locale.ROOT, "{\"weather\":[{\"icon\":\"%s\"}],"
                        + "\"main\":{\"temp\":%s,\"temp_min\":%s,\"temp_max\":%s,\"humidity\":%d},"
                        + "\"wind\":{\"speed\":%s},\"sys\":{\"sunrise\":%d,\"sunset\":%d},"
                        + "\"id\":%d,\"name\":\"%s\",\"cod\":200}",
                p.icon, temperature(p.temp, units), temperature(p.min, units), temperature(p.max, units),
                p.humidity, number("imperial".equals(units) ? p.wind * 2.23694 : p.wind),
                today.atTime(p.sunrise).atZone(p.zone).toEpochSecond(),
                today.atTime(p.sunset).atZone(p.zone).toEpochSecond(), p.cityId, p.name);
    }

    /** cnt days from today at noon, each a little warmer than the last. */
    private String daily(Place p, String units, int cnt) {
        if (p == null) {
            return NOT_FOUND;
        }
        StringBuilder list = new StringBuilder();
        LocalDate today = LocalDate.now(p.zone);
        for (int i = 0; i < cnt; i++) {
            // Forecast days are made up from the place's row: day and max rise by 0.7 and min by
            // 0.3 per day, so a day value of 10.0 reads 11.4 on day 2, instead of a real forecast.
            list.append(i == 0 ? "" : ",").append(String.format(Locale.ROOT,
                    "{\"dt\":%d,\"temp\":{\"day\":%s,\"min\":%s,\"max\":%s},\"weather\":[{\"icon\":\"%s\"}]}",
                    today.plusDays(i).atTime(12, 0).atZone(p.zone).toEpochSecond(),
                    temperature(p.temp + i * 0.7, units), temperature(p.min + i * 0.3, units),
                    temperature(p.max + i * 0.7, units), p.icon));
        }
        return String.format(Locale.ROOT, "{\"city\":{\"id\":%d,\"name\":\"%s\"},\"cod\":\"200\",\"cnt\":%d,\"list\":[%s]}",
                p.cityId, p.name, cnt, list);
    }

    /** Yahoo's answer, all values text: whole temperatures in u='c' or u='f', ten days from today. */
    private String yql(String yql) {
        // Only the text="..." place and the u='...' unit are read from the YQL statement, and the
        // rest is not run as Yahoo would run it; a missing unit means Celsius.
        Matcher text = Pattern.compile("text=\"([^\"]*)\"").matcher(yql);
        Matcher unit = Pattern.compile("u='([a-zA-Z])'").matcher(yql);
        boolean fahrenheit = unit.find() && unit.group(1).equalsIgnoreCase("f");
        Place p = text.find() ? byName(text.group(1)) : null;
        if (p == null) {
            return "{\"query\":{\"count\":0,\"results\":null}}";
        }
        DateTimeFormatter clock = DateTimeFormatter.ofPattern("h:m a", Locale.ENGLISH);
        LocalDate today = LocalDate.now(p.zone);
        StringBuilder days = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            days.append(i == 0 ? "" : ",").append(String.format(Locale.ROOT,
                    "{\"code\":\"%s\",\"day\":\"%s\",\"high\":\"%d\",\"low\":\"%d\",\"text\":\"%s\"}",
                    p.yahooCode, today.plusDays(i).format(DateTimeFormatter.ofPattern("EEE", Locale.ENGLISH)),
                    yahoo(p.max + i * 0.7, fahrenheit), yahoo(p.min + i * 0.3, fahrenheit), p.yahooText));
        }
        return String.format(Locale.ROOT, "{\"query\":{\"count\":1,\"results\":{\"channel\":{"
                        + "\"units\":{\"temperature\":\"%s\"},\"location\":{\"city\":\"%s\"},"
                        + "\"wind\":{\"speed\":\"%d\"},\"atmosphere\":{\"humidity\":\"%d\"},"
                        + "\"astronomy\":{\"sunrise\":\"%s\",\"sunset\":\"%s\"},"
                        + "\"item\":{\"condition\":{\"code\":\"%s\",\"temp\":\"%d\",\"text\":\"%s\"},"
                        + "\"forecast\":[%s]}}}}}",
                fahrenheit ? "F" : "C", p.name, Math.round(fahrenheit ? p.wind * 2.23694 : p.wind * 3.6),
                p.humidity, p.sunrise.format(clock).toLowerCase(Locale.ROOT),
                p.sunset.format(clock).toLowerCase(Locale.ROOT), p.yahooCode, yahoo(p.temp, fahrenheit),
                p.yahooText, days);
    }

    /** Celsius in OpenWeatherMap's units: metric Celsius, imperial Fahrenheit, otherwise Kelvin. */
    private static String temperature(double celsius, String units) {
        if ("metric".equals(units)) {
            return number(celsius);
        }
        return number("imperial".equals(units) ? celsius * 9 / 5 + 32 : celsius + 273.15);
    }

    private static long yahoo(double celsius, boolean fahrenheit) {
        return Math.round(fahrenheit ? celsius * 9 / 5 + 32 : celsius);
    }

    /** A JSON number with at most two decimals and no trailing zeros. */
    private static String number(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
