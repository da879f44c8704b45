package com.bravedex.speedreading.stub;

import com.bravedex.speedreading.util.AllUrl;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stands in for the app's content and licence server (AllUrl.URL) and its image server
 * (AllUrl.IMAGE), which cannot be had here. A plain JDK HttpServer on 127.0.0.1 with a free port,
 * answering from the files in stubs/server/data:
 * type=key (activation) always refuses and keeps nothing it is sent;
 * type=version answers a hash of the two data files, so changing the data changes the version;
 * type=read-test and type=class-exercise send read-test.json and class-exercise.json as they are;
 * any other path sends a cover from data/covers by the data's icon name, e.g. "covers/read1.png".
 */
public class AppServer {
    /**
     * The data folder, relative to the project folder (where tests and the start run).
     */
    public static final Path DATA = Paths.get("stubs", "server", "data");

    private final HttpServer server;
    private final Path data;

    private AppServer(HttpServer server, Path data) {
        this.server = server;
        this.data = data;
    }

    public static AppServer start() throws IOException {
        return start(DATA);
    }

    /**
     * Starts a server on a free loopback port that answers from the given data folder.
     */
    public static AppServer start(Path data) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        final AppServer appServer = new AppServer(http, data.toAbsolutePath().normalize());
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                appServer.answer(exchange);
            }
        });
        http.start();
        return appServer;
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Base address, e.g. "http://127.0.0.1:40123/".
     */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * Points the app's addresses at this server; call it before the app's first request.
     */
    public static void pointAppAt(AppServer appServer) {
        AllUrl.URL = appServer.getUrl() + "?";
        AllUrl.JIHUO = AllUrl.URL + "type=key";
        AllUrl.WERSION = AllUrl.URL + "type=version";
        AllUrl.READ_TEST = AllUrl.URL + "type=read-test";
        AllUrl.CLASS_EXERCISE = AllUrl.URL + "type=class-exercise";
        AllUrl.IMAGE = appServer.getUrl();
    }

    private void answer(HttpExchange exchange) throws IOException {
        try {
            String type = typeOf(exchange.getRequestURI().getRawQuery());
            if (type == null) {
                sendCover(exchange);
            } else if ("key".equals(type)) {
                //激活：总是拒绝
                sendJson(exchange, "{\"code\":0,\"message\":\"激活码无效，请联系管理员\"}");
            } else if ("version".equals(type)) {
                sendJson(exchange, "{\"code\":1,\"message\":\"获取成功\",\"data\":{\"version\":\"" + getVersion() + "\"}}");
            } else if ("read-test".equals(type)) {
                send(exchange, 200, "application/json; charset=utf-8", Files.readAllBytes(data.resolve("read-test.json")));
            } else if ("class-exercise".equals(type)) {
                send(exchange, 200, "application/json; charset=utf-8", Files.readAllBytes(data.resolve("class-exercise.json")));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    /**
     * The value of "type" in the query, or null when there is none.
     */
    private static String typeOf(String query) {
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            if (pair.startsWith("type=")) {
                return pair.substring(5);
            }
        }
        return null;
    }

    /**
     * What type=version answers: the first 12 hex digits of the SHA-1 of both data files.
     */
    public String getVersion() throws IOException {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(Files.readAllBytes(data.resolve("read-test.json")));
            md.update(Files.readAllBytes(data.resolve("class-exercise.json")));
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                sb.append(String.format("%02x", b));
            }
            return sb.substring(0, 12);
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    //封面：只从data/covers里取
    private void sendCover(HttpExchange exchange) throws IOException {
        Path covers = data.resolve("covers");
        Path file = data.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
        if (file.startsWith(covers) && Files.isRegularFile(file)) {
            send(exchange, 200, "image/png", Files.readAllBytes(file));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void sendJson(HttpExchange exchange, String json) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
