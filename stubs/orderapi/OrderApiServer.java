/*
 * Stand-in for the app's server API (the PHP scripts under /OrderProcessor/API/), so that the app
 * runs and is tested on this machine. It listens on 127.0.0.1 only, takes the users, products and
 * earlier orders from stubs/data.json, and keeps what the app sends in memory: orders with their
 * products and deposits, and deliveries.
 */
package orderapi;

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
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderApiServer {
    private static final String BASE = "/OrderProcessor/API/";
    private static final String[] DELIVERY_FIELDS = {"d_UserId", "d_CompanyId", "d_party_code", "d_party_info",
            "d_driver_name", "d_driver_mobile_no", "d_vehicle_no", "d_delivery_quantity", "d_product_name"};

    public final List<JsonObject> users, products, orders;
    public final List<JsonObject> deliveries = new ArrayList<>();
    private final HttpServer server;
    private int lastOrderId;

    public OrderApiServer(int port, Path data) throws IOException {
        JsonObject seed = JsonParser.parseString(Files.readString(data)).getAsJsonObject();
        users = list(seed.getAsJsonArray("users"));
        products = list(seed.getAsJsonArray("products"));
        orders = list(seed.getAsJsonArray("orders"));
        for (JsonObject order : orders) {
            lastOrderId = Math.max(lastOrderId, order.get("id").getAsInt());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(BASE, this::handle);
        server.start();
    }

    /** Closes the port: the app's calls then fail as with a server that is down. */
    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        new OrderApiServer(port, Paths.get("stubs/data.json"));
        System.out.println("Order API stand-in on http://127.0.0.1:" + port + BASE);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(BASE.length());
        Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        JsonObject answer;
        switch (name) {
            case "AppAuthChecker.php": answer = login(form); break;
            case "GetProductName.php": answer = rows("productData", products); break;
            case "DepositAPI.php": answer = deposit(form); break;
            case "DeliveryAPI.php": answer = delivery(form); break;
            case "GetHistory.php": answer = history(form.get("userID")); break;
            case "GetOrderProductDetails.php": answer = orderRows(form.get("orderID"), "products"); break;
            case "GetBankingDetails.php": answer = orderRows(form.get("orderId"), "deposits"); break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject login(Map<String, String> form) {
        for (JsonObject user : users) {
            if (user.get("username").getAsString().equals(form.get("username"))
                    && user.get("password").getAsString().equals(form.get("password"))) {
                JsonObject answer = user.deepCopy();
                answer.remove("username");
                answer.remove("password");
                answer.addProperty("message", "Login successful");
                return answer;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("userId", "0");
        answer.addProperty("message", "Wrong user name or password");
        return answer;
    }

    private JsonObject deposit(Map<String, String> form) {
        JsonArray orderList, depositList;
        try {
            orderList = JsonParser.parseString(form.get("orderArrayList")).getAsJsonArray();
            depositList = JsonParser.parseString(form.get("depositArrayList")).getAsJsonArray();
        } catch (RuntimeException e) {
            return result("success1", "result1", false, "Order not saved: products and deposits are missing");
        }
        if (!isUser(form.get("userId")) || orderList.isEmpty() || depositList.isEmpty()) {
            return result("success1", "result1", false, "Order not saved: unknown user, or no product or deposit");
        }
        String date = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        JsonArray productRows = new JsonArray();
        for (JsonElement element : orderList) {
            JsonObject line = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("ProductName", line.get("ProductName"));
            row.addProperty("ProductQuantity", line.get("Quantity").getAsString());
            row.addProperty("Amount", line.get("TotalUnitePrice").getAsString());
            row.addProperty("DataEntryDate", date);
            productRows.add(row);
        }
        JsonArray depositRows = new JsonArray();
        for (JsonElement element : depositList) {
            JsonObject row = element.getAsJsonObject().deepCopy();
            row.addProperty("DataEntryDate", date);
            depositRows.add(row);
        }
        JsonObject order = new JsonObject();
        order.addProperty("id", String.valueOf(++lastOrderId));
        order.addProperty("userId", form.get("userId"));
        order.addProperty("CompanyID", form.get("CompanyID"));
        order.addProperty("party_code", form.get("party_code"));
        order.addProperty("SalesPermissionStatus", "0");
        order.addProperty("DataEntryDate", date);
        order.add("products", productRows);
        order.add("deposits", depositRows);
        orders.add(order);
        return result("success1", "result1", true, "Order " + lastOrderId + " placed");
    }

    private JsonObject delivery(Map<String, String> form) {
        boolean knownProduct = false;
        for (JsonObject product : products) {
            knownProduct |= product.get("ProductName").getAsString().equals(form.get("d_product_name"));
        }
        if (!isUser(form.get("d_UserId")) || !knownProduct) {
            return result("success", "result", false, "Delivery not saved: unknown user or product");
        }
        JsonObject delivery = new JsonObject();
        for (String field : DELIVERY_FIELDS) {
            delivery.addProperty(field, form.get(field));
        }
        deliveries.add(delivery);
        return result("success", "result", true, "Delivery saved");
    }

    private JsonObject history(String userId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : orders) {
            if (order.get("userId").getAsString().equals(userId)) {
                JsonObject row = new JsonObject();
                row.add("id", order.get("id"));
                row.add("SalesPermissionStatus", order.get("SalesPermissionStatus"));
                row.add("DataEntryDate", order.get("DataEntryDate"));
                rows.add(row);
            }
        }
        return rows("historyData", rows);
    }

    private JsonObject orderRows(String orderId, String part) {
        for (JsonObject order : orders) {
            if (order.get("id").getAsString().equals(orderId)) {
                return rows("OrderProductDetailData", list(order.getAsJsonArray(part)));
            }
        }
        return rows("OrderProductDetailData", new ArrayList<>());
    }

    private boolean isUser(String userId) {
        for (JsonObject user : users) {
            if (user.get("userId").getAsString().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject result(String successKey, String resultKey, boolean success, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty(successKey, success ? "1" : "0");
        answer.addProperty(resultKey, message);
        return answer;
    }

    private static JsonObject rows(String key, List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        JsonObject answer = new JsonObject();
        answer.add(key, array);
        return answer;
    }

    private static List<JsonObject> list(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : array) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }

    /** Reads a url-encoded form body; Volley ends it with a trailing '&'. */
    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
