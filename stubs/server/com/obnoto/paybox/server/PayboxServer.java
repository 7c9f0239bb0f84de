/*
 * Stands in for the app's REST server in tests. It answers the calls of ApiInterface from the seed
 * data in stubs/server/data.json (read from the working directory), keeps every change in memory
 * while it runs, and serves a small PNG for every image URL it hands out. The calls are those of
 * retrofit/ApiInterface.
 */
package com.obnoto.paybox.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayboxServer {
    private static final String PREFIX = "/api/1.0/";
    /**
     * A 1x1 PNG, served for every image URL.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private HttpServer http;
    private JsonObject data;
    private final Random random = new Random();

    public void start() throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream("stubs/server/data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        http.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + PREFIX;
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized void setAndroidAppVersion(int version) {
        data.getAsJsonObject("settings").addProperty("android_app_version", version);
    }

    /**
     * The user as login returns it (no password), or null for an unknown id.
     */
    public synchronized JsonObject user(String id) {
        JsonObject user = find("users", "id", id);
        if (user == null) {
            return null;
        }
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            String call = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : "";
            if (call.startsWith("images/")) {
                type = "image/png";
                out = PNG;
            } else {
                Map<String, List<String>> params = new HashMap<>();
                parseUrlEncoded(exchange.getRequestURI().getRawQuery(), params);
                byte[] body = readAll(exchange.getRequestBody());
                String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
                if (contentType != null && contentType.startsWith("multipart/form-data")) {
                    parseMultipart(body, contentType.replaceAll(".*boundary=\"?([^\";]*)\"?.*", "$1"), params);
                } else {
                    parseUrlEncoded(new String(body, StandardCharsets.UTF_8), params);
                }
                JsonObject answer;
                synchronized (this) {
                    answer = answer(call, params);
                }
                if (answer == null) {
                    status = 404;
                    answer = result(0, "Unknown call " + path);
                }
                out = answer.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = result(0, String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    private JsonObject answer(String call, Map<String, List<String>> p) {
        switch (call) {
            case "home":
                return home(get(p, "user_id"));
            case "stores":
                return stores(p);
            case "favourite":
                return setInWallet(get(p, "user_id"), get(p, "store_id"), true);
            case "unfavourite":
                return setInWallet(get(p, "user_id"), get(p, "store_id"), false);
            case "redeem_rules":
                return redeemRules(get(p, "store_id"));
            case "redeem_code":
                return redeemCode(get(p, "user_id"), get(p, "rule_id"));
            case "requests":
                return requests(get(p, "user_id"), get(p, "store_id"));
            case "upload_receipt":
                return uploadReceipt(get(p, "user_id"), get(p, "store_id"), p.get("image[]"));
            case "check_mobile":
                return find("users", "telephone", get(p, "telephone")) == null
                        ? result(1, "No account is registered with this number")
                        : result(0, "An account is registered with this number");
            case "my_ecard":
                return myEcard(get(p, "user_id"));
            case "offers":
                return withResult(result(1, null), offers(get(p, "store_id")));
            case "login":
                return login(get(p, "email"), get(p, "password"));
            case "change_password":
                return changePassword(get(p, "telephone"), get(p, "password"));
            case "update_mobile":
                return updateMobile(get(p, "user_id"), get(p, "telephone"));
            case "add_points":
                return addPoints(get(p, "user_id"), get(p, "store_id"), get(p, "code"));
            case "notifications":
                return notifications(get(p, "user_id"));
            default:
                return null;
        }
    }

    private JsonObject home(String userId) {
        JsonObject user = find("users", "id", userId);
        JsonObject settings = data.getAsJsonObject("settings");
        JsonObject r = new JsonObject();
        r.add("android_app_version", settings.get("android_app_version"));
        r.addProperty("is_phone_varified", user == null ? "0" : str(user, "is_phone_varified"));
        r.add("default_email", settings.get("default_email"));
        r.add("default_phone", settings.get("default_phone"));
        r.add("google_key", settings.get("google_key"));
        JsonArray categories = new JsonArray();
        for (JsonObject category : objects("categories")) {
            JsonObject c = category.deepCopy();
            c.add("image", image(str(category, "image")));
            categories.add(c);
        }
        r.add("catagories", categories);
        r.add("offers", offers(""));
        List<JsonObject> stores = objects("stores");
        sortDescending(stores, "date_added");
        JsonArray vendors = new JsonArray();
        for (int i = 0; i < stores.size() && i < 5; i++) {
            vendors.add(store(stores.get(i), userId));
        }
        r.add("new_vendors", vendors);
        long points = 0;
        int inWallet = 0;
        int visited = 0;
        for (JsonObject card : objects("cards")) {
            if (str(card, "user_id").equals(userId)) {
                if (card.get("in_wallet").getAsBoolean()) {
                    points += card.get("balance").getAsLong();
                    inWallet++;
                }
                if (card.getAsJsonArray("transactions").size() > 0) {
                    visited++;
                }
            }
        }
        r.addProperty("availablePoints", points);
        r.addProperty("shopVisited", visited);
        r.addProperty("favouritesCounter", inWallet);
        int unread = 0;
        for (JsonObject n : objects("notifications")) {
            if (str(n, "user_id").equals(userId) && !n.get("read").getAsBoolean()) {
                unread++;
            }
        }
        r.addProperty("unread_notification_count", unread);
        JsonArray highlights = new JsonArray();
        for (JsonObject highlight : objects("highlights")) {
            JsonObject h = highlight.deepCopy();
            h.add("image", image(str(highlight, "image")));
            highlights.add(h);
        }
        r.add("highlights", highlights);
        return withResult(result(1, null), r);
    }

    /**
     * Filters by category, store and distance in miles; the other fields are not used.
     */
    private JsonObject stores(Map<String, List<String>> p) {
        String category = get(p, "category_id");
        String storeId = get(p, "store_id");
        String lat = get(p, "latitude");
        String lon = get(p, "longitude");
        double limit = get(p, "distance").isEmpty() ? 0 : Double.parseDouble(get(p, "distance"));
        JsonArray result = new JsonArray();
        for (JsonObject s : objects("stores")) {
            if (!category.isEmpty() && !category.equals("0") && !category.equals(str(s, "idCategory"))) {
                continue;
            }
            if (!storeId.isEmpty() && !storeId.equals(str(s, "idStore"))) {
                continue;
            }
            if (limit > 0 && !lat.isEmpty() && !lon.isEmpty() && miles(Double.parseDouble(lat), Double.parseDouble(lon),
                    s.get("latitude").getAsDouble(), s.get("longitude").getAsDouble()) > limit) {
                continue;
            }
            result.add(store(s, get(p, "user_id")));
        }
        return withResult(result(1, null), result);
    }

    private JsonObject setInWallet(String userId, String storeId, boolean in) {
        if (find("users", "id", userId) == null || find("stores", "idStore", storeId) == null) {
            return result(0, "Unknown user or store");
        }
        JsonObject card = card(userId, storeId);
        if (card == null) {
            card = newCard(userId, storeId);
        }
        card.addProperty("in_wallet", in);
        return result(1, in ? "Added to your wallet" : "Removed from your wallet");
    }

    private JsonObject redeemRules(String storeId) {
        if (find("stores", "idStore", storeId) == null) {
            return result(0, "Store not found");
        }
        JsonArray records = new JsonArray();
        for (JsonObject rule : objects("redeem_rules")) {
            if (str(rule, "idStore").equals(storeId)) {
                JsonObject r = rule.deepCopy();
                r.remove("idStore");
                r.addProperty("points", str(rule, "points"));
                records.add(r);
            }
        }
        JsonObject answer = result(1, null);
        answer.add("records", records);
        return answer;
    }

    private JsonObject redeemCode(String userId, String ruleId) {
        JsonObject rule = find("redeem_rules", "id", ruleId);
        if (rule == null) {
            return result(0, "Reward not found");
        }
        JsonObject card = card(userId, str(rule, "idStore"));
        long points = rule.get("points").getAsLong();
        if (card == null || card.get("balance").getAsLong() < points) {
            return result(0, "You don't have enough points for this reward");
        }
        long balance = card.get("balance").getAsLong() - points;
        card.addProperty("balance", balance);
        addTransaction(card, points, "redeemed");
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            code.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
        }
        JsonObject r = new JsonObject();
        r.addProperty("code", code.toString());
        r.addProperty("balance", balance);
        return withResult(result(1, "Show this code at the store"), r);
    }

    private JsonObject requests(String userId, String storeId) {
        JsonObject store = find("stores", "idStore", storeId);
        if (store == null) {
            return result(0, "Store not found");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject request : objects("requests")) {
            if (str(request, "user_id").equals(userId) && str(request, "idStore").equals(storeId)) {
                list.add(request);
            }
        }
        sortDescending(list, "updatedAt");
        JsonArray requestList = new JsonArray();
        for (JsonObject request : list) {
            JsonObject r = new JsonObject();
            r.add("id", request.get("id"));
            r.add("status", request.get("status"));
            r.add("points", request.get("points"));
            r.add("updatedAt", request.get("updatedAt"));
            r.add("storeName", store.get("name"));
            r.add("eCardLogo", image(str(store, "logo")));
            requestList.add(r);
        }
        JsonObject answer = result(1, null);
        answer.add("requestList", requestList);
        return answer;
    }

    private JsonObject uploadReceipt(String userId, String storeId, List<String> images) {
        if (images == null || images.isEmpty()) {
            return result(0, "Please upload a receipt");
        }
        if (find("users", "id", userId) == null || find("stores", "idStore", storeId) == null) {
            return result(0, "Unknown user or store");
        }
        JsonObject request = new JsonObject();
        request.addProperty("id", String.valueOf(data.getAsJsonArray("requests").size() + 1));
        request.addProperty("user_id", userId);
        request.addProperty("idStore", storeId);
        request.addProperty("status", "Pending");
        request.addProperty("points", 0);
        request.addProperty("updatedAt", now());
        JsonArray names = new JsonArray();
        for (String image : images) {
            names.add(image);
        }
        request.add("images", names);
        data.getAsJsonArray("requests").add(request);
        return result(1, "Your request has been sent. The store will check your receipt.");
    }

    private JsonObject myEcard(String userId) {
        long total = 0;
        JsonArray result = new JsonArray();
        for (JsonObject card : objects("cards")) {
            if (str(card, "user_id").equals(userId) && card.get("in_wallet").getAsBoolean()) {
                total += card.get("balance").getAsLong();
                result.add(ecard(card));
            }
        }
        JsonObject args = new JsonObject();
        args.addProperty("totalLoyaltyPoints", total);
        JsonObject answer = withResult(result(1, null), result);
        answer.add("args", args);
        return answer;
    }

    /**
     * The offers running now, of one store or of all stores when storeId is empty.
     */
    private JsonArray offers(String storeId) {
        String now = now();
        JsonArray result = new JsonArray();
        for (JsonObject offer : objects("offers")) {
            if ((storeId.isEmpty() || storeId.equals(str(offer, "idStore")))
                    && str(offer, "dateStart").compareTo(now) <= 0 && str(offer, "dateEnd").compareTo(now) >= 0) {
                JsonObject o = offer.deepCopy();
                o.add("storeName", find("stores", "idStore", str(offer, "idStore")).get("name"));
                JsonObject currency = new JsonObject();
                currency.add("symbol", offer.get("currency"));
                o.add("currency", currency);
                o.add("images", images(offer.getAsJsonArray("images")));
                result.add(o);
            }
        }
        return result;
    }

    private JsonObject login(String email, String password) {
        for (JsonObject user : objects("users")) {
            if (str(user, "email").equalsIgnoreCase(email.trim()) && str(user, "password").equals(password)) {
                return withResult(result(1, "Welcome " + str(user, "name")), user(str(user, "id")));
            }
        }
        return result(0, "Invalid email or password");
    }

    private JsonObject changePassword(String telephone, String password) {
        JsonObject user = find("users", "telephone", telephone);
        if (user == null) {
            return result(0, "No account is registered with this number");
        }
        user.addProperty("password", password);
        return result(1, "Your password has been changed");
    }

    private JsonObject updateMobile(String userId, String telephone) {
        JsonObject user = find("users", "id", userId);
        if (user == null) {
            return result(0, "User not found");
        }
        user.addProperty("telephone", telephone);
        user.addProperty("is_phone_varified", "1");
        return withResult(result(1, "Your number has been verified"), user(userId));
    }

    private JsonObject addPoints(String userId, String storeId, String code) {
        JsonObject pointCode = find("point_codes", "code", code.trim());
        if (pointCode == null || !str(pointCode, "idStore").equals(storeId)) {
            return result(0, "This code is not valid for this store");
        }
        if (pointCode.get("used").getAsBoolean()) {
            return result(0, "This code has already been used");
        }
        if (find("users", "id", userId) == null) {
            return result(0, "User not found");
        }
        JsonObject card = card(userId, storeId);
        if (card == null) {
            card = newCard(userId, storeId);
        }
        long points = pointCode.get("points").getAsLong();
        long balance = card.get("balance").getAsLong() + points;
        card.addProperty("balance", balance);
        card.addProperty("in_wallet", true);
        addTransaction(card, points, "earned");
        pointCode.addProperty("used", true);
        JsonObject r = new JsonObject();
        r.addProperty("points", points);
        r.addProperty("balance", balance);
        return withResult(result(1, points + " points added"), r);
    }

    private JsonObject notifications(String userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : objects("notifications")) {
            if (str(n, "user_id").equals(userId)) {
                list.add(n);
            }
        }
        sortDescending(list, "created_at");
        JsonArray result = new JsonArray();
        for (JsonObject n : list) {
            JsonObject r = new JsonObject();
            r.add("id", n.get("id"));
            r.add("title", n.get("title"));
            r.add("message", n.get("message"));
            r.add("created_at", n.get("created_at"));
            result.add(r);
            n.addProperty("read", true);
        }
        return withResult(result(1, null), result);
    }

    /**
     * A store as the given user sees it: favourite flag, the user's card there and one progress bar
     * per redeem rule.
     */
    private JsonObject store(JsonObject s, String userId) {
        String storeId = str(s, "idStore");
        JsonObject o = s.deepCopy();
        o.remove("logo");
        o.remove("date_added");
        o.add("categoryName", find("categories", "idCategory", str(s, "idCategory")).get("name"));
        o.add("images", images(s.getAsJsonArray("images")));
        o.add("e_card_logo_list", image(str(s, "logo")));
        JsonObject card = card(userId, storeId);
        o.addProperty("is_favourite", card != null && card.get("in_wallet").getAsBoolean());
        long balance = card == null ? 0 : card.get("balance").getAsLong();
        JsonObject loyalty = new JsonObject();
        loyalty.addProperty("total_loyalty_points", balance);
        JsonArray cards = new JsonArray();
        if (card != null) {
            cards.add(ecard(card));
        }
        loyalty.add("result", cards);
        o.add("loyaltyPoints", loyalty);
        JsonArray bars = new JsonArray();
        for (JsonObject rule : objects("redeem_rules")) {
            if (str(rule, "idStore").equals(storeId)) {
                long points = rule.get("points").getAsLong();
                JsonObject bar = new JsonObject();
                bar.addProperty("message", balance >= points ? str(rule, "name") + " is ready to redeem"
                        : (points - balance) + " more points to " + str(rule, "name"));
                bar.addProperty("percentage", String.valueOf(Math.min(100, balance * 100 / points)));
                bars.add(bar);
            }
        }
        o.add("bars", bars);
        return o;
    }

    private JsonObject ecard(JsonObject card) {
        JsonObject s = find("stores", "idStore", str(card, "idStore"));
        JsonObject o = new JsonObject();
        o.add("storeId", s.get("idStore"));
        o.add("storeName", s.get("name"));
        o.add("images", images(s.getAsJsonArray("images")));
        o.add("e_card_logo_list", image(str(s, "logo")));
        JsonObject loyalty = new JsonObject();
        loyalty.add("balance", card.get("balance"));
        o.add("loyaltyPoints", loyalty);
        JsonArray transactions = card.getAsJsonArray("transactions");
        JsonArray newestFirst = new JsonArray();
        for (int i = transactions.size() - 1; i >= 0; i--) {
            newestFirst.add(transactions.get(i).deepCopy());
        }
        o.add("transactions", newestFirst);
        return o;
    }

    private JsonObject card(String userId, String storeId) {
        for (JsonObject card : objects("cards")) {
            if (str(card, "user_id").equals(userId) && str(card, "idStore").equals(storeId)) {
                return card;
            }
        }
        return null;
    }

    private JsonObject newCard(String userId, String storeId) {
        JsonObject card = new JsonObject();
        card.addProperty("user_id", userId);
        card.addProperty("idStore", storeId);
        card.addProperty("balance", 0);
        card.addProperty("in_wallet", false);
        card.add("transactions", new JsonArray());
        data.getAsJsonArray("cards").add(card);
        return card;
    }

    private void addTransaction(JsonObject card, long points, String kind) {
        JsonObject t = new JsonObject();
        t.addProperty("date", now());
        t.addProperty("points", points);
        t.addProperty("kind", kind);
        card.getAsJsonArray("transactions").add(t);
    }

    private JsonObject image(String name) {
        JsonObject small = new JsonObject();
        small.addProperty("url", baseUrl() + "images/560560/" + name);
        JsonObject full = new JsonObject();
        full.addProperty("url", baseUrl() + "images/full/" + name);
        JsonObject image = new JsonObject();
        image.add("_560560", small);
        image.add("full", full);
        return image;
    }

    private JsonArray images(JsonArray names) {
        JsonArray images = new JsonArray();
        for (JsonElement name : names) {
            images.add(image(name.getAsString()));
        }
        return images;
    }

    private List<JsonObject> objects(String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(name)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private JsonObject find(String name, String key, String value) {
        for (JsonObject o : objects(name)) {
            if (str(o, key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    private static void sortDescending(List<JsonObject> list, final String key) {
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return str(b, key).compareTo(str(a, key));
            }
        });
    }

    private static JsonObject result(int success, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        if (message != null) {
            o.addProperty("message", message);
        }
        return o;
    }

    private static JsonObject withResult(JsonObject answer, JsonElement result) {
        answer.add("result", result);
        return answer;
    }

    /**
     * Server time in UTC, as yyyy-MM-dd HH:mm:ss.
     */
    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    private static double miles(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 3958.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String get(Map<String, List<String>> params, String name) {
        List<String> values = params.get(name);
        return values == null || values.isEmpty() ? "" : values.get(0);
    }

    private static void add(Map<String, List<String>> params, String name, String value) {
        if (!params.containsKey(name)) {
            params.put(name, new ArrayList<String>());
        }
        params.get(name).add(value);
    }

    private static void parseUrlEncoded(String text, Map<String, List<String>> params) {
        if (text == null || text.isEmpty()) {
            return;
        }
        try {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                add(params, URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Text parts are added by name with their value; file parts by name with their file name.
     */
    private static void parseMultipart(byte[] body, String boundary, Map<String, List<String>> params) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote("--" + boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String value = part.substring(headerEnd + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            if (name != null) {
                add(params, name, fileName != null ? fileName
                        : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String headerValue(String headers, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
