package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's credits server (the real one can't be had): a small HTTP server on this
 * machine's loopback that keeps accounts by email, with their balances, in memory.
 * Every reply is {"code", "credits", "earned"}; codes: 0 ok, 1 error, 2 new account, 4 daily coins
 * already claimed today or purchase not authorized, 6 not enough credits, 7 purchase token already
 * credited.
 * Start: {@code java server.CreditsServer [port]}, port 8765 by default, the port of the app's
 * api_base_url.
 */
public class CreditsServer {
    public static final int DAILY_CREDITS = 10;
    public static final int AD_CREDITS = 5;
    static final Map<String, Integer> PRODUCT_CREDITS = Map.of("500_credits", 500, "1000_credits", 1000, "2000_credits", 2000);

    final Map<String, Integer> balances = new HashMap<>();
    final Map<String, LocalDate> dailyClaims = new HashMap<>();
    final Set<String> creditedTokens = new HashSet<>();
    HttpServer http;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        start(port);
        System.out.println("Credits server stand-in listening on http://localhost:" + port + "/");
    }

    public static CreditsServer start(int port) throws IOException {
        CreditsServer server = new CreditsServer();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext("/", server::handle);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    void handle(HttpExchange exchange) throws IOException {
        JsonObject body = new Gson().fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
        if (body == null) body = new JsonObject();
        String accountId = text(body, "accountId");
        JsonObject reply;
        switch (exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath()) {
            case "POST /login": reply = login(accountId); break;
            case "GET /credits/ad": reply = reply(0, AD_CREDITS, 0); break;
            case "GET /credits/daily": reply = reply(0, DAILY_CREDITS, 0); break;
            case "POST /credits/daily": reply = claimDaily(accountId); break;
            case "POST /credits/spend": reply = spend(accountId, number(body, "credits")); break;
            case "POST /credits/ad": reply = reward(accountId, number(body, "credits")); break;
            case "POST /purchase": reply = verifyPurchase(accountId, text(body, "productId"), text(body, "orderId"), text(body, "token")); break;
            default: reply = null;
        }
        byte[] bytes = reply == null ? new byte[0] : reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Balance of an account; an unknown email opens a new account with none (code 2). */
    public synchronized JsonObject login(String email) {
        if (email.isBlank()) return reply(1, 0, 0);
        if (balances.containsKey(email)) return reply(0, balances.get(email), 0);
        balances.put(email, 0);
        return reply(2, 0, 0);
    }

    public synchronized JsonObject claimDaily(String email) {
        if (!balances.containsKey(email)) return reply(1, 0, 0);
        if (LocalDate.now().equals(dailyClaims.get(email))) return reply(4, balances.get(email), 0);
        dailyClaims.put(email, LocalDate.now());
        return add(email, DAILY_CREDITS);
    }

    public synchronized JsonObject spend(String email, int credits) {
        if (!balances.containsKey(email) || credits <= 0) return reply(1, 0, 0);
        int balance = balances.get(email);
        if (balance < credits) return reply(6, balance, 0);
        balances.put(email, balance - credits);
        return reply(0, balance - credits, 0);
    }

    /** Credits a watched rewarded ad's reward. */
    public synchronized JsonObject reward(String email, int credits) {
        if (!balances.containsKey(email) || credits <= 0) return reply(1, 0, 0);
        return add(email, credits);
    }

    /**
     * Credits a purchase to a known account, once per purchase token; one that is not of a known
     * product, or has no order id or token, is not authorized.
     */
    public synchronized JsonObject verifyPurchase(String email, String productId, String orderId, String token) {
        if (!balances.containsKey(email) || !PRODUCT_CREDITS.containsKey(productId) || orderId.isEmpty() || token.isEmpty()) {
            return reply(4, 0, 0);
        }
        if (!creditedTokens.add(token)) return reply(7, balances.get(email), 0);
        return add(email, PRODUCT_CREDITS.get(productId));
    }

    JsonObject add(String email, int credits) {
        balances.merge(email, credits, Integer::sum);
        return reply(0, balances.get(email), credits);
    }

    static JsonObject reply(int code, int credits, int earned) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("credits", credits);
        reply.addProperty("earned", earned);
        return reply;
    }

    static String text(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static int number(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }
}
