/*
 * Stand-in for the SIM data API behind App/API1 and App/API2, and for the image host (neither can
 * be had here): a small HTTP server on 127.0.0.1 that answers from the records in the JSON file
 * named by the system property sim.server.data (stubs/sim-records.json), and serves the images
 * in stubs/img. Its port is the system property sim.server.port (8089).
 *   GET /api1/<number>  records whose mobile is <number>, with API1's keys
 *   GET /api2/<number>  the same with API2's keys, each spelled with a trailing space
 *   GET /img/<file>     a placeholder image
 */
package simapi;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SimApiServer {
    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final String[][] KEYS = {
            {"Mobile", "NAME", "CNIC", "ADDRESS"},
            {"MobileNo ", "Name ", "CNIC ", "Address "}};
    private static final String[] FIELDS = {"mobile", "name", "cnic", "address"};

    /** Starts the server from its settings; stop it with stop(0). */
    public static HttpServer start() throws IOException {
        int port = Integer.getInteger("sim.server.port", 8089);
        File data = new File(System.getProperty("sim.server.data", "stubs/sim-records.json"));
        File images = new File(data.getParentFile(), "img");
        List<?> records = MAPPER.readValue(data, List.class);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api1/", exchange -> answerJson(exchange, lookUp(records, exchange, KEYS[0])));
        server.createContext("/api2/", exchange -> answerJson(exchange, lookUp(records, exchange, KEYS[1])));
        server.createContext("/img/", exchange -> {
            File image = new File(images, lastSegment(exchange));
            if (image.isFile()) {
                answer(exchange, 200, "image/png", Files.readAllBytes(image.toPath()));
            } else {
                answer(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        return server;
    }

    private static List<Map<String, Object>> lookUp(List<?> records, HttpExchange exchange, String[] keys) {
        String number = lastSegment(exchange);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Object record : records) {
            Map<?, ?> fields = (Map<?, ?>) record;
            if (number.equals(fields.get("mobile"))) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (int i = 0; i < keys.length; i++) {
                    row.put(keys[i], fields.get(FIELDS[i]));
                }
                found.add(row);
            }
        }
        return found;
    }

    private static String lastSegment(HttpExchange exchange) {
        String path = exchange.getRequestURI().getPath();
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static void answerJson(HttpExchange exchange, Object body) throws IOException {
        answer(exchange, 200, "application/json", MAPPER.writeValueAsBytes(body));
    }

    private static void answer(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
