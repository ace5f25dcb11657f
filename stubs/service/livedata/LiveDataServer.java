// Stand-in for the LiveData.asmx web service behind RetrofitConfig, which can't be had here; see README.
package livedata;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Answers the app's POST calls from stubs/service/livedata.json and serves the pictures in
 * stubs/service/images, on a free port of 127.0.0.1. "{host}" in the data file becomes this
 * server's address.
 */
public class LiveDataServer {
    private static final Path DIR = Paths.get("stubs", "service");
    private final HttpServer server;
    private final String host;
    private final JsonObject data;

    public LiveDataServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        host = "http://127.0.0.1:" + server.getAddress().getPort();
        String text = new String(Files.readAllBytes(DIR.resolve("livedata.json")), StandardCharsets.UTF_8);
        data = new JsonParser().parse(text.replace("{host}", host)).getAsJsonObject();
        server.createContext("/LiveData.asmx/", this::answer);
        server.createContext("/images/", this::image);
        server.start();
    }

    /** The base URL for RetrofitConfig's livedata.url property. */
    public String getBaseUrl() {
        return host + "/LiveData.asmx/";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = path.substring(path.lastIndexOf('/') + 1);
        JsonElement answer = data.get(method);
        if (method.equals("RLMDataMaster")) {
            answer = items(formField(exchange.getRequestBody(), "category"));
        }
        if (!exchange.getRequestMethod().equals("POST") || answer == null) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Status "1" with the category's items, or Status "0" and a Message for an unknown one. */
    private JsonObject items(String category) {
        JsonElement list = category == null ? null : data.getAsJsonObject("RLMDataMaster").get(category);
        JsonObject answer = new JsonObject();
        answer.addProperty("Status", list == null ? "0" : "1");
        answer.addProperty("Message", list == null ? "No items found for " + category : "Success");
        if (list != null) {
            answer.add("Data", (JsonArray) list);
        }
        return answer;
    }

    private static String formField(InputStream body, String name) throws IOException {
        String form = new String(body.readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : form.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2 && URLDecoder.decode(parts[0], "UTF-8").equals(name)) {
                return URLDecoder.decode(parts[1], "UTF-8");
            }
        }
        return null;
    }

    private void image(HttpExchange exchange) throws IOException {
        String name = Paths.get(exchange.getRequestURI().getPath()).getFileName().toString();
        Path file = DIR.resolve("images").resolve(name);
        if (Files.isRegularFile(file)) {
            send(exchange, 200, "image/png", Files.readAllBytes(file));
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
