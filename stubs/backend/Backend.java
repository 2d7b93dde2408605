// Stand-in for the app's web backend, which can't be had here: a small HTTP server on this
// machine that answers api/get_main_category.php and api/get_sub_category.php from a JSON data
// file, and serves the category images that the file names, from the file's folder.
// Start: Backend DATA_FILE PORT (the README's command); the app reaches it by Configuration.SITE_URL.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class Backend implements HttpHandler {
    private final JsonObject data;
    private final File folder;

    Backend(File dataFile) throws IOException {
        try (Reader reader = new FileReader(dataFile, StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        folder = dataFile.getAbsoluteFile().getParentFile();
    }

    /** Serves dataFile on 127.0.0.1:port (0 takes a free port) until the server is stopped. */
    public static HttpServer start(File dataFile, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new Backend(dataFile));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Backend at http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonArray list = new JsonArray();
        JsonObject answer = new JsonObject();
        if (path.equals("/api/get_main_category.php")) {
            // Image names in the data are made into URLs under this server's own address.
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            for (JsonElement element : data.getAsJsonArray("main_category")) {
                JsonObject category = element.getAsJsonObject().deepCopy();
                category.addProperty("category_image", base + category.get("category_image").getAsString());
                list.add(category);
            }
            answer.add("main_category", list);
        } else if (path.equals("/api/get_sub_category.php")) {
            JsonObject body = new Gson().fromJson(
                    new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
            for (JsonElement element : data.getAsJsonArray("sub_category")) {
                if (element.getAsJsonObject().get("category_id").equals(body.get("category_id"))) {
                    list.add(element);
                }
            }
            answer.add("sub_category", list);
        } else {
            for (JsonElement element : data.getAsJsonArray("main_category")) {
                String image = element.getAsJsonObject().get("category_image").getAsString();
                if (path.equals("/" + image)) {
                    send(exchange, Files.readAllBytes(new File(folder, image).toPath()),
                            URLConnection.guessContentTypeFromName(image));
                    return;
                }
            }
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        send(exchange, answer.toString().getBytes(StandardCharsets.UTF_8), "application/json");
    }

    private static void send(HttpExchange exchange, byte[] bytes, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
