/*
 * Stand-in for the pay center, the billing server the union SDK posts its orders to. It runs on
 * this machine's loopback for the tests and the example; the SDK is pointed at it through the
 * ServerUrls.HOST_PROPERTY setting. It takes cmd 1201 order tables and creates unpaid orders; it
 * never reports an order as paid.
 */
package paycenter;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class PayCenterStub implements AutoCloseable {
    private final HttpServer server;
    private final AtomicLong lastOrderNumber = new AtomicLong();
    private final Map<String, JsonObject> orders = new ConcurrentHashMap<>();

    /**
     * Starts the stand-in on 127.0.0.1 at a free port.
     */
    public PayCenterStub() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handleCommands);
        server.createContext("/pay/", this::handlePayPage);
        server.start();
    }

    /**
     * The address to give the SDK's host setting.
     */
    public String getHost() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * The cmd 1201 table an order was created from, or null for an unknown order id.
     */
    public JsonObject getOrder(String orderId) {
        return orders.get(orderId);
    }

    public int getOrderCount() {
        return orders.size();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /**
     * POST /: a JSON array of command tables, answered by an array of results, one a table.
     */
    private void handleCommands(HttpExchange exchange) throws IOException {
        JsonArray results = new JsonArray();
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (JsonElement element : JsonParser.parseString(body).getAsJsonArray()) {
                results.add(answer(element.getAsJsonObject()));
            }
        } catch (RuntimeException e) {
            reply(exchange, 400, "bad request: " + e.getMessage());
            return;
        }
        reply(exchange, 200, results.toString());
    }

    private JsonObject answer(JsonObject table) {
        int cmd = table.get("cmd").getAsInt();
        JsonObject result = new JsonObject();
        result.addProperty("cmd", cmd);
        if (cmd != 1201) {
            return refuse(result, "unknown cmd");
        }
        if (text(table, "userid").isEmpty()) {
            return refuse(result, "userid is empty");
        }
        if (text(table, "apporderid").isEmpty()) {
            return refuse(result, "apporderid is empty");
        }
        long number = lastOrderNumber.incrementAndGet();
        String orderId = "PC" + number;
        orders.put(orderId, table);
        JsonObject data = new JsonObject();
        data.addProperty("orderid", orderId);
        data.addProperty("channelorderid", "CH" + number);
        data.addProperty("paydata", getHost() + "/pay/" + orderId);
        data.addProperty("ext", text(table, "ext"));
        data.addProperty("flag", "");
        result.addProperty("code", 1);
        result.addProperty("message", "ok");
        result.add("data", data);
        return result;
    }

    private static JsonObject refuse(JsonObject result, String message) {
        result.addProperty("code", 0);
        result.addProperty("message", message);
        return result;
    }

    private static String text(JsonObject table, String key) {
        JsonElement value = table.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /**
     * GET /pay/{orderid}: the order's pay page. Every order stays unpaid.
     */
    private void handlePayPage(HttpExchange exchange) throws IOException {
        String orderId = exchange.getRequestURI().getPath().substring("/pay/".length());
        JsonObject order = orders.get(orderId);
        if (order == null) {
            reply(exchange, 404, "no such order");
        } else {
            reply(exchange, 200, "order " + orderId + " (" + text(order, "apporderid") + "): unpaid");
        }
    }

    private static void reply(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
