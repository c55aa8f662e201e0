/*
 * Stands in for the app's back-end server, which can't be had here. An HTTP server on 127.0.0.1 that
 * speaks the client's protocol (bodies encrypted with OkHttpNetManage's functions) and answers
 * NetRequest's seven calls from a JSON data file.
 */
package io.zaldatec.bayeinyass253.cute.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import io.zaldatec.bayeinyass253.cute.network.OkHttpNetManage;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class ApiServer {
    private final JsonObject data;
    private final HttpServer server;
    /** The last request body as it crossed the wire. */
    public volatile String lastBody;

    public ApiServer(String dataPath) throws IOException {
        data = JsonParser.parseString(Files.readString(Path.of(dataPath))).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        lastBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject in = JsonParser.parseString(OkHttpNetManage.Companion.decrypt(lastBody)).getAsJsonObject();
        JsonElement out;
        switch (exchange.getRequestURI().getPath()) {
            case "/plaza/list":
                JsonElement entries = data.getAsJsonObject("plaza").get(in.get("category").getAsString());
                out = wrap("list", entries == null ? null : page(entries.getAsJsonArray(), in));
                break;
            case "/collect/list":
                out = page(data.getAsJsonArray("collect"), in);
                break;
            case "/chatting/list":
                out = page(data.getAsJsonArray("chatting"), in);
                break;
            case "/chart/history":
                out = page(data.getAsJsonArray("history"), in);
                break;
            case "/recharge/list":
                out = wrap("prices", data.get("prices"));
                break;
            case "/user/info":
                out = data.get("user");
                break;
            case "/point/get":
                out = addPoints(data.getAsJsonObject("points").get(in.get("ad_type").getAsString()));
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", out == null ? 0 : 1);
        answer.add("data", out);
        byte[] bytes = OkHttpNetManage.Companion.encrypt(answer.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /** The entries from (page-1)*size, at most size of them; null for a page or size under 1. */
    private static JsonArray page(JsonArray all, JsonObject in) {
        int page = in.get("page").getAsInt();
        int size = in.get("size").getAsInt();
        if (page < 1 || size < 1) {
            return null;
        }
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** Adds an ad's points to the user's and answers the new total; null for an unknown ad type. */
    private JsonObject addPoints(JsonElement points) {
        if (points == null) {
            return null;
        }
        JsonObject user = data.getAsJsonObject("user");
        user.addProperty("point", user.get("point").getAsInt() + points.getAsInt());
        return wrap("point", user.get("point"));
    }

    /** An object holding value under key; null for no value. */
    private static JsonObject wrap(String key, JsonElement value) {
        if (value == null) {
            return null;
        }
        JsonObject out = new JsonObject();
        out.add(key, value);
        return out;
    }
}
