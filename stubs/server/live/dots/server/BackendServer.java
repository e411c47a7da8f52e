/*
 * Stand-in for the app's backend (test side only): a small working replacement of the API that
 * network/ApiService.kt calls. It answers from an in-memory store seeded from seed.json beside this file, on
 * 127.0.0.1 only, and runs the Pusher-protocol endpoint (PusherEndpoint) over the same store. Every URL it hands
 * out points at itself ("$BASE" in the seed): img/* is a placeholder PNG, pages/* a plain page, chat the support chat's
 * page for the user the Authorization header names (no chat protocol).
 * Signed-in requests carry "Authorization: Bearer <authToken>". Errors are JSON {title, message}.
 */
package live.dots.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
    private static final Gson GSON = new Gson();
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAD0lEQVR42mM4gwMwDC0JAMg9mQGdaa52AAAAAElFTkSuQmCC");
    private static final Map<Integer, String> STATUS = Map.of(1, "Accepted", 7, "Delivered", 8, "Cancelled");

    private final JsonObject db = seed();
    private final JsonObject account = db.getAsJsonObject("account");
    private final Map<String, String> codes = new HashMap<>(), sessions = new HashMap<>(), appTokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final List<Route> routes = new ArrayList<>();
    private int ids = 100;
    private volatile String lastCode;
    private volatile String minApiVersion = str(account, "minApiVersion");
    private HttpServer http;
    private PusherEndpoint pusher;
    private String base;

    private record Req(Matcher m, Map<String, String> query, JsonObject body, String token) {
        String p(int i) { return m.group(i); }
    }
    private interface Handler { Object handle(Req q); }
    private record Route(String method, Pattern path, Handler handler) {}
    private static final class ApiError extends RuntimeException {
        final int code; final String title;
        ApiError(int code, String title, String message) { super(message); this.code = code; this.title = title; }
    }

    /** Starts the API and the Pusher endpoint on free ports; returns the base URL, e.g. "http://127.0.0.1:41234/". */
    public String start() { return start(0, 0); }

    public synchronized String start(int apiPort, int pusherPort) {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", apiPort), 0);
            http.createContext("/", this::exchange);
            http.start();
            base = "http://127.0.0.1:" + http.getAddress().getPort();
            pusher = new PusherEndpoint(pusherPort, str(account.getAsJsonObject("pusher"), "key"), this::paymentData);
            pusher.begin();
            return base + "/";
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public int pusherPort() { return pusher.getPort(); }

    /** Stops only the Pusher endpoint, as when the realtime service is down; the API goes on. */
    public void stopRealtime() { pusher.end(); }

    /** The channels (order-<id>) the Pusher endpoint has sent "payment-created" on. */
    public Set<String> paymentEventsSent() { return pusher.paymentEvents; }

    /** One table of the store (e.g. "orders") as JSON text, to check what the API holds. */
    public String table(String name) { synchronized (db) { return t(name).toString(); } }

    /** The sign-in code issued by the last "app/auth/phone/verify" call (what an SMS would carry). */
    public String lastIssuedCode() { return lastCode; }

    /** Stops serving the API versions before this one, as a release that drops them does: their requests get 426. */
    public void requireApiVersion(String version) { minApiVersion = version; }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        if (pusher != null) pusher.end();
    }

    /** Manual run: java -cp ... live.dots.server.BackendServer [apiPort=8080 [pusherPort=6001]] (the app's defaults). */
    public static void main(String[] args) {
        BackendServer server = new BackendServer();
        String url = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? Integer.parseInt(args[1]) : 6001);
        System.out.println("API " + url + " - Pusher ws://127.0.0.1:" + server.pusherPort() + " - Ctrl+C stops");
    }

    public BackendServer() {
        JsonObject defaults = db.getAsJsonObject("itemDefaults");
        for (Map.Entry<String, JsonElement> menu : db.getAsJsonObject("menus").entrySet())
            for (JsonObject item : list(menu.getValue().getAsJsonObject().getAsJsonArray("items")))
                defaults.entrySet().forEach(e -> { if (!item.has(e.getKey())) item.add(e.getKey(), e.getValue().deepCopy()); });
        for (Map.Entry<String, JsonElement> company : db.getAsJsonObject("reviews").entrySet()) {
            JsonArray reviews = new JsonArray();
            JsonArray rows = company.getValue().getAsJsonArray();
            for (int i = 0; i < rows.size(); i++) {
                JsonArray r = rows.get(i).getAsJsonArray();
                reviews.add(obj("id", company.getKey() + "-r" + i, "userName", r.get(0), "rating", r.get(1), "message", r.get(2),
                        "createdTime", 1700000000L - i * 86400L));
            }
            company.setValue(reviews);
        }
        routes();
    }

    // ---- routes (paths as network/ApiService.kt names them)

    private void routes() {
        on("GET", "app/welcome-screen", q -> account.get("welcome"));
        on("GET", "accounts/([^/]+)/start", q -> {
            JsonObject city = q.query.containsKey("city") ? find("cities", q.query.get("city")) : null;
            return obj("settings", account(q.p(1)).get("settings"), "langs", page(langs(q)),
                    "cityMonoCompanyId", city == null ? null : city.get("monoCompanyId"));
        });
        on("GET", "accounts/([^/]+)/integrations", q -> obj("pusher", account(q.p(1)).get("pusher")));
        on("GET", "accounts/([^/]+)/langs", q -> { account(q.p(1)); return page(langs(q)); });
        on("GET", "accounts/([^/]+)/start-screen/reverse-geocode", q -> { account(q.p(1)); return reverseGeocode(q); });
        on("POST", "app-tokens", q -> {
            String device = required(q.body, "deviceToken");
            String token = UUID.nameUUIDFromBytes(device.getBytes(StandardCharsets.UTF_8)).toString();
            appTokens.putIfAbsent(token, str(mainLang(), "code"));
            return obj("id", token);
        });
        on("PATCH", "app-tokens/([^/]+)/lang", q -> {
            if (!appTokens.containsKey(q.p(1))) throw new ApiError(404, "Device", "This device is not registered");
            String code = required(q.body, "lang");
            if (filter(account.getAsJsonArray("langs"), l -> code.equals(str(l, "code"))).size() == 0) throw invalid("Language", "Unknown language");
            appTokens.put(q.p(1), code);
            return null;
        });
        on("GET", "cities", q -> page(map(t("cities"),
                c -> obj("id", c.get("id"), "name", c.get("name"), "centerCoordinates", c.get("centerCoordinates")))));
        on("GET", "cities/([^/]+)", q -> find("cities", q.p(1)));
        on("GET", "cities/([^/]+)/categories", q -> page(find("cities", q.p(1)).getAsJsonArray("categories")));
        on("GET", "cities/([^/]+)/companies", q -> {
            find("cities", q.p(1));
            double[] at = q.query.containsKey("latitude") && q.query.containsKey("longitude")
                    ? new double[]{Double.parseDouble(q.query.get("latitude")), Double.parseDouble(q.query.get("longitude"))} : null;
            boolean zoning = is(account.getAsJsonObject("settings"), "isCompaniesZoningActive");
            return page(map(filter(t("companies"), c -> q.p(1).equals(str(c, "cityId"))
                    && (at == null || !zoning || delivers(c, at[0], at[1]) // companies without delivery show everywhere
                    || filter(c.getAsJsonArray("deliveryTypes"), t -> i(t, "type") < 2).size() == 0)), this::company));
        });
        // sign-in
        on("POST", "app/auth/phone/verify", q -> {
            String phone = phone(q.body);
            String code = String.format("%04d", random.nextInt(10000));
            codes.put(phone, code);
            lastCode = code;
            return null;
        });
        on("POST", "app/auth/phone/confirm", q -> {
            String phone = phone(q.body);
            if (!required(q.body, "code").equals(codes.get(phone))) throw invalid("Wrong code", "The code from the SMS does not match");
            codes.remove(phone);
            JsonObject user = first(filter(t("users"), u -> phone.equals(str(u, "phone"))));
            if (user == null) {
                user = obj("id", "u" + (++ids), "phone", phone, "name", "", "cityId", null, "cashback", 0.0, "cashbackHistory", new JsonArray());
                t("users").add(user);
            }
            for (Map.Entry<String, JsonElement> e : q.body.entrySet()) if (e.getKey().endsWith("ConsentGiven")) user.add(e.getKey(), e.getValue());
            String token = UUID.randomUUID().toString();
            sessions.put(token, str(user, "id"));
            return obj("authToken", token, "userId", user.get("id"));
        });
        on("POST", "app/auth/logout", q -> { sessions.remove(String.valueOf(q.token)); return null; });
        // user
        on("PATCH", "users/([^/]+)/city", q -> {
            JsonObject user = user(q, q.p(1));
            user.addProperty("cityId", str(find("cities", required(q.body, "cityId")), "id"));
            return null;
        });
        on("GET", "users/([^/]+)/state", q -> {
            String id = str(user(q, q.p(1)), "id");
            return obj("unreadNotificationsCount", filter(t("notifications"), n -> id.equals(str(n, "userId"))
                    && !is(n, "isRead")).size(), "actualOrdersCount", orders(id, true).size());
        });
        on("GET", "users/([^/]+)/orders/active", q -> page(map(orders(str(user(q, q.p(1)), "id"), true), this::activeOrder)));
        on("GET", "users/([^/]+)/orders/history", q -> page(map(orders(str(user(q, q.p(1)), "id"), false),
                o -> obj("id", o.get("id"), "title", "#" + str(o, "number") + " " + str(o, "companyName"), "status", o.get("status")))));
        on("GET", "users/([^/]+)/notifications", q -> {
            String id = str(user(q, q.p(1)), "id");
            JsonArray items = filter(t("notifications"), n -> id.equals(str(n, "userId"))).deepCopy();
            for (JsonObject n : list(t("notifications"))) if (id.equals(str(n, "userId"))) n.addProperty("isRead", true);
            return page(items);
        });
        on("GET", "users/([^/]+)/cashback-info", q -> {
            JsonObject user = user(q, q.p(1));
            int rate = i(account, "cashbackRate");
            return obj("availableBalance", user.get("cashback"), "infoText", "Cashback comes back from every delivered order",
                    "rateText", rate + "% of the order", "transactions", user.get("cashbackHistory"));
        });
        // addresses
        on("GET", "users/([^/]+)/addresses/by-city/([^/]+)", q -> {
            String id = str(user(q, q.p(1)), "id");
            return page(filter(t("addresses"), a -> id.equals(str(a, "userId")) && q.p(2).equals(str(a, "cityId"))));
        });
        on("POST", "user-addresses/validate", q -> address(q.body, obj("id", null)));
        on("POST", "user-addresses", q -> {
            JsonObject a = address(q.body, obj("id", "a" + (++ids), "userId", str(signedIn(q), "id")));
            t("addresses").add(a);
            return a;
        });
        on("PATCH", "user-addresses/([^/]+)", q -> { address(q.body, ownAddress(q)); return null; });
        on("DELETE", "user-addresses/([^/]+)", q -> { t("addresses").remove(ownAddress(q)); return null; });
        // companies and items
        on("GET", "companies/([^/]+)", q -> company(find("companies", q.p(1))));
        on("GET", "companies/([^/]+)/items-by-categories", q -> {
            JsonObject menu = menu(q.p(1));
            JsonArray categories = map(menu.getAsJsonArray("categories"), c -> obj("id", c.get("id"), "name", c.get("name"),
                    "items", filter(menu.getAsJsonArray("items"), i -> str(c, "id").equals(str(i, "companyCategoryId"))),
                    "appearanceSettings", obj("displayType", c.get("displayType"))));
            return obj("items", categories, "hasNext", false, "promotions", find("companies", q.p(1)).get("promotions"),
                    "modifierGroups", menu.get("modifierGroups"));
        });
        on("GET", "companies/([^/]+)/recommended-items", q -> {
            JsonObject menu = menu(q.p(1));
            return obj("items", filter(menu.getAsJsonArray("items"), i -> i.has("recommended") && is(i, "recommended")),
                    "hasNext", false, "promotions", find("companies", q.p(1)).get("promotions"), "modifierGroups", menu.get("modifierGroups"));
        });
        on("GET", "companies/([^/]+)/delivery-types", q -> {
            JsonObject company = find("companies", q.p(1));
            boolean located = q.query.containsKey("latitude") && q.query.containsKey("longitude");
            return page(filter(company.getAsJsonArray("deliveryTypes"), t -> i(t, "type") > 1 || !located
                    || delivers(company, Double.parseDouble(q.query.get("latitude")), Double.parseDouble(q.query.get("longitude")))));
        });
        on("GET", "companies/([^/]+)/reviews", q -> {
            JsonArray all = reviews(find("companies", q.p(1)));
            int offset = Math.max(0, Integer.parseInt(q.query.getOrDefault("offset", "0"))), end = Math.min(all.size(), offset + 5);
            JsonArray items = new JsonArray();
            for (int i = offset; i < end; i++) items.add(all.get(i));
            return obj("items", items, "hasNext", end < all.size());
        });
        on("GET", "items/([^/]+)", q -> {
            for (Map.Entry<String, JsonElement> menu : db.getAsJsonObject("menus").entrySet()) {
                JsonObject item = byId(menu.getValue().getAsJsonObject().getAsJsonArray("items"), q.p(1));
                if (item != null) return obj("item", item, "promotions", filter(find("companies", menu.getKey()).getAsJsonArray("promotions"),
                        p -> has(item.getAsJsonArray("promotionsIds"), str(p, "id"))), "modifierGroups", filter(menu.getValue()
                        .getAsJsonObject().getAsJsonArray("modifierGroups"), g -> has(item.getAsJsonArray("modifierGroupsIds"), str(g, "id"))));
            }
            throw notFound("Dish");
        });
        // cart, checkout and orders
        on("POST", "cart/info", q -> {
            JsonObject company = find("companies", required(q.body, "companyId"));
            List<String> messages = new ArrayList<>();
            double sum = 0;
            for (JsonObject line : lines(q.body)) {
                JsonObject item = byId(menu(str(company, "id")).getAsJsonArray("items"), str(line, "id"));
                if (item == null || !is(item, "isAvailableToOrder"))
                    messages.add((item == null ? "A dish" : str(item, "name")) + " can't be ordered now");
                else sum += d(item, "price") * i(line, "count");
            }
            if (!open(company)) messages.add(str(company, "name") + " is closed now: the order will be made when it opens");
            if (sum < d(company, "minOrderAmount")) messages.add("The smallest order is " + company.get("minOrderAmount") + " UAH");
            return obj("cartMessagesPopup", messages.isEmpty() ? null : obj("title", "Your cart", "messages", GSON.toJsonTree(messages)));
        });
        on("POST", "cart/prices/resolve", q -> quote(q, false).dto);
        on("POST", "cart/prices/validate", q -> quote(q, false).dto);
        on("GET", "cart/checkout", q -> checkoutInfo(q, find("companies", q.query.get("company"))));
        on("POST", "orders", q -> obj("id", createOrder(q).get("id")));
        on("GET", "orders/([^/]+)", q -> {
            JsonObject o = order(q).deepCopy(), company = find("companies", str(o, "companyId"));
            o.addProperty("showReorderButton", i(o, "status") >= 7);
            o.addProperty("companyActive", i(company, "status") == 1);
            return o;
        });
        on("GET", "orders/([^/]+)/online-payment-data", q -> paymentData(str(order(q), "id")));
        on("PATCH", "orders/([^/]+)/decline", q -> {
            JsonObject o = order(q);
            if (i(o, "status") >= 7) throw invalid("Order", "This order can't be cancelled any more");
            o.addProperty("status", 8);
            cashback(user(q, str(o, "userId")), d(o.getAsJsonObject("prices"), "paidByCashbackAmount"), "Refund for order #", o);
            return null;
        });
        on("GET", "orders/([^/]+)/courier-data", q -> courier(order(q)));
        on("GET", "orders/([^/]+)/reorder", q -> reorder(order(q), "1".equals(q.query.get("cartEmpty"))));
        on("POST", "orders/([^/]+)/reviews", q -> {
            JsonObject o = order(q);
            if (i(o, "status") < 1 || !o.get("review").isJsonNull()) throw invalid("Review", "This order can't be reviewed");
            return review(q, o, obj("id", "rv" + (++ids)));
        });
        on("PATCH", "orders/([^/]+)/reviews/([^/]+)", q -> {
            JsonObject o = order(q);
            if (o.get("review").isJsonNull() || !q.p(2).equals(str(o.getAsJsonObject("review"), "id"))) throw notFound("Review");
            return review(q, o, o.getAsJsonObject("review").deepCopy());
        });
    }

    /** The support chat's page, opened by the app in a WebView: it greets the signed-in user, or a guest. */
    private String chatPage(String token) {
        String name = "guest";
        synchronized (db) {
            String id = token == null ? null : sessions.get(token);
            if (id != null) {
                JsonObject user = find("users", id);
                String given = str(user, "name");
                name = given == null || given.isEmpty() ? str(user, "phone") : given;
            }
        }
        name = name.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<html><body><h1>Support chat</h1><p>Hello, " + name + "! Write your question: support will answer here.</p></body></html>";
    }

    private void on(String method, String path, Handler handler) { routes.add(new Route(method, Pattern.compile(path), handler)); }

    // ---- HTTP

    private void exchange(HttpExchange x) {
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            String path = x.getRequestURI().getPath().replaceAll("^[/\\s]+|/+$", "");
            String auth = x.getRequestHeaders().getFirst("Authorization");
            String token = auth == null ? null : auth.replaceFirst("^Bearer\\s+", "").trim();
            if (path.startsWith("img/")) { type = "image/png"; out = PNG; }
            else if (path.startsWith("pages/")) { type = "text/html; charset=utf-8"; out = ("<html><body><h1>" + path.substring(6) + "</h1></body></html>").getBytes(StandardCharsets.UTF_8); }
            else if (path.equals("chat")) { type = "text/html; charset=utf-8"; out = chatPage(token).getBytes(StandardCharsets.UTF_8); }
            else {
                Map<String, String> query = new HashMap<>();
                String raw = x.getRequestURI().getRawQuery();
                if (raw != null) for (String kv : raw.split("&")) {
                    String[] p = kv.split("=", 2);
                    query.put(URLDecoder.decode(p[0], StandardCharsets.UTF_8), p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
                }
                String text = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonObject body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
                if (older(x.getRequestHeaders().getFirst("Api-Version"), minApiVersion))
                    throw new ApiError(426, "Update the app", "This version of the app is no longer supported");
                Req q = null;
                Route route = null;
                for (Route r : routes) {
                    Matcher m = r.path.matcher(path);
                    if (r.method.equals(x.getRequestMethod()) && m.matches()) {
                        route = r;
                        q = new Req(m, query, body, token);
                        break;
                    }
                }
                if (route == null) throw new ApiError(404, "Not found", x.getRequestMethod() + " " + path + " is not served");
                Object result;
                synchronized (db) { result = route.handler.handle(q); }
                // an empty 200, not 204: Retrofit 2.9 fails a suspend Unit call on 204 (null body)
                out = result == null ? new byte[0] : GSON.toJson(result).replace("$BASE", base).getBytes(StandardCharsets.UTF_8);
            }
        } catch (ApiError e) {
            code = e.code;
            out = GSON.toJson(obj("title", e.title, "message", e.getMessage())).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException | java.io.IOException e) {
            code = 400;
            out = GSON.toJson(obj("title", "Bad request", "message", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        try {
            x.getResponseHeaders().set("Content-Type", type);
            x.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
            if (out.length > 0) x.getResponseBody().write(out);
        } catch (java.io.IOException ignored) {
            // the client went away
        } finally {
            x.close();
        }
    }

    // ---- account, users, addresses

    private JsonObject account(String id) {
        if (!id.equals(str(account, "id"))) throw notFound("Account");
        return account;
    }

    /** Whether the dotted version (none: the oldest) comes before the required one, part by part as numbers. */
    private static boolean older(String version, String required) {
        if (required == null) return false;
        if (version == null) return true;
        String[] v = version.split("\\."), r = required.split("\\.");
        for (int i = 0; i < Math.max(v.length, r.length); i++) {
            int a = i < v.length ? Integer.parseInt(v[i]) : 0, b = i < r.length ? Integer.parseInt(r[i]) : 0;
            if (a != b) return a < b;
        }
        return false;
    }

    private JsonObject mainLang() { return first(filter(account.getAsJsonArray("langs"), l -> is(l, "isMain"))); }

    /** The account's languages; the current one is the device's (deviceLocale), if offered. */
    private JsonArray langs(Req q) {
        String wanted = String.valueOf(q.query.get("deviceLocale")).toLowerCase().split("[-_]")[0];
        return map(account.getAsJsonArray("langs"), l -> {
            JsonObject lang = l.deepCopy();
            lang.addProperty("isCurrent", wanted.equals(str(l, "locale")) || wanted.equals(str(l, "code")));
            return lang;
        });
    }

    private String phone(JsonObject body) {
        String phone = required(body, "phone").replaceAll("\\D", "");
        if (phone.length() != i(account.getAsJsonObject("settings"), "phoneDigitsCount"))
            throw invalid("Phone number", "Enter the whole phone number");
        return phone;
    }

    private JsonObject signedIn(Req q) {
        String id = q.token == null ? null : sessions.get(q.token);
        if (id == null) throw new ApiError(401, "Sign in", "Sign in with your phone number first");
        return find("users", id);
    }

    /** The user a path names: only for that user's own session. */
    private JsonObject user(Req q, String id) {
        JsonObject user = signedIn(q);
        if (!id.equals(str(user, "id"))) throw new ApiError(403, "Access", "This is another user's data");
        return user;
    }

    private JsonObject ownAddress(Req q) {
        JsonObject a = find("addresses", q.p(1));
        user(q, str(a, "userId"));
        return a;
    }

    /** Fills an address from a request body: position sent or found by street, and whether it lies in its city. */
    private JsonObject address(JsonObject b, JsonObject into) {
        JsonObject city = find("cities", required(b, "cityId"));
        String street = required(b, "street").trim(), house = str(b, "house");
        for (String k : new String[]{"house", "flat", "stage", "note", "title"}) into.addProperty(k, str(b, k));
        into.addProperty("street", street);
        into.addProperty("type", b.has("type") && !b.get("type").isJsonNull() ? i(b, "type") : 0);
        into.addProperty("cityId", str(city, "id"));
        double lat, lng;
        if (b.has("latitude") && b.has("longitude")) { lat = d(b, "latitude"); lng = d(b, "longitude"); }
        else {
            JsonArray known = null;
            for (JsonElement s : city.getAsJsonArray("streets"))
                if (s.getAsJsonArray().get(0).getAsString().equalsIgnoreCase(street)) known = s.getAsJsonArray();
            if (known == null) throw invalid("Address", "We can't find " + street + (house == null ? "" : " " + house) + " in " + str(city, "name"));
            lat = known.get(2).getAsDouble();
            lng = known.get(3).getAsDouble();
        }
        into.add("position", position(lat, lng));
        into.addProperty("inCityPolygon", inside(city.getAsJsonArray("polygon"), lat, lng));
        return into;
    }

    private JsonObject reverseGeocode(Req q) {
        double lat = Double.parseDouble(q.query.get("latitude")), lng = Double.parseDouble(q.query.get("longitude"));
        JsonObject city = first(filter(t("cities"), c -> inside(c.getAsJsonArray("polygon"), lat, lng)));
        JsonArray nearest = null;
        double best = Double.MAX_VALUE;
        if (city != null) for (JsonElement e : city.getAsJsonArray("streets")) {
            JsonArray s = e.getAsJsonArray();
            double d = Math.hypot(s.get(2).getAsDouble() - lat, s.get(3).getAsDouble() - lng);
            if (d < best) { best = d; nearest = s; }
        }
        return obj("geocodedAddress", obj("street", nearest == null ? null : nearest.get(0), "house", nearest == null ? null : nearest.get(1),
                        "formattedName", nearest == null ? "" : nearest.get(0).getAsString() + ", " + nearest.get(1).getAsString(),
                        "position", position(lat, lng)), "cityId", city == null ? null : city.get("id"), "isCitySupported", city != null,
                "isInDeliveryZone", city != null && filter(t("companies"),
                        c -> str(city, "id").equals(str(c, "cityId")) && delivers(c, lat, lng)).size() > 0,
                "cityMonoCompanyId", city == null ? null : city.get("monoCompanyId"));
    }

    // ---- companies

    private JsonObject company(JsonObject c) {
        JsonObject o = c.deepCopy();
        JsonArray reviews = reviews(c);
        double sum = 0;
        for (JsonObject r : list(reviews)) sum += d(r, "rating");
        if (reviews.size() > 0) o.addProperty("rating", Math.round(sum / reviews.size() * 10) / 10.0);
        o.addProperty("reviewsCount", reviews.size());
        o.add("schedule", schedule(c));
        o.add("availableDeliveryTypes", map(c.getAsJsonArray("deliveryTypes"), t -> t.get("type")));
        o.add("availablePaymentTypes", c.get("paymentTypes"));
        return o;
    }

    private JsonArray reviews(JsonObject company) {
        JsonObject all = db.getAsJsonObject("reviews");
        if (!all.has(str(company, "id"))) all.add(str(company, "id"), new JsonArray());
        return all.getAsJsonArray(str(company, "id"));
    }

    private JsonObject menu(String companyId) {
        find("companies", companyId);
        return db.getAsJsonObject("menus").getAsJsonObject(companyId);
    }

    private ZoneId zone(JsonObject company) { return ZoneId.of(str(find("cities", str(company, "cityId")), "timezone")); }

    /** The company's week, Monday first, with this week's start and end as epoch seconds. */
    private JsonArray schedule(JsonObject company) {
        JsonArray hours = company.getAsJsonArray("hours");
        ZoneId zone = zone(company);
        LocalDate monday = LocalDate.now(zone).with(java.time.DayOfWeek.MONDAY);
        JsonArray week = new JsonArray();
        for (int i = 0; i < 7; i++) {
            LocalDate day = monday.plusDays(i);
            week.add(obj("id", i, "start", hours.get(0), "startTime", epoch(day, hours.get(0).getAsString(), zone), "end", hours.get(1),
                    "endTime", epoch(day, hours.get(1).getAsString(), zone), "isActive", !has(hours.get(2).getAsJsonArray(), String.valueOf(i))));
        }
        return week;
    }

    private static long epoch(LocalDate day, String hhmm, ZoneId zone) {
        String[] p = hhmm.split(":");
        return day.atStartOfDay(zone).plusMinutes(Integer.parseInt(p[0]) * 60L + Integer.parseInt(p[1])).toEpochSecond();
    }

    private boolean open(JsonObject company) {
        JsonObject today = schedule(company).get(LocalDate.now(zone(company)).getDayOfWeek().getValue() - 1).getAsJsonObject();
        long now = System.currentTimeMillis() / 1000;
        return is(today, "isActive") && l(today, "startTime") < now && now < l(today, "endTime");
    }

    private boolean delivers(JsonObject company, double lat, double lng) {
        for (JsonObject a : list(company.getAsJsonArray("addresses"))) if (inside(a.getAsJsonArray("polygon"), lat, lng)) return true;
        return false;
    }

    /** Ray casting over [lat, lng] pairs or {latitude, longitude} points. */
    private static boolean inside(JsonArray polygon, double lat, double lng) {
        boolean in = false;
        for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
            double[] a = point(polygon.get(i)), b = point(polygon.get(j));
            if ((a[1] > lng) != (b[1] > lng) && lat < (b[0] - a[0]) * (lng - a[1]) / (b[1] - a[1]) + a[0]) in = !in;
        }
        return in;
    }

    private static double[] point(JsonElement e) {
        if (e.isJsonArray()) return new double[]{e.getAsJsonArray().get(0).getAsDouble(), e.getAsJsonArray().get(1).getAsDouble()};
        return new double[]{e.getAsJsonObject().get("latitude").getAsDouble(), e.getAsJsonObject().get("longitude").getAsDouble()};
    }

    // ---- cart lines, prices and checkout

    private record Quote(JsonObject dto, JsonObject company, JsonArray items, JsonObject prices, JsonObject deliveryType, boolean inZone) {}

    /** The cart lines of a request: cartItems [{id (the item's), count, modifierGroups: [{id, modifiers: [{id, count}]}]}]. */
    private static List<JsonObject> lines(JsonObject body) {
        JsonElement lines = body.get("cartItems");
        if (lines == null || !lines.isJsonArray() || lines.getAsJsonArray().size() == 0) throw invalid("Cart", "The cart is empty");
        return list(lines.getAsJsonArray());
    }

    private Quote quote(Req q, boolean forOrder) {
        JsonObject b = q.body, company = find("companies", required(b, "companyId")), menu = menu(str(company, "id"));
        double price = 0, base = 0;
        int recipes = 0;
        double dishPacks = 0;
        JsonArray items = new JsonArray();
        for (JsonObject line : lines(b)) {
            int count = i(line, "count");
            JsonObject item = byId(menu.getAsJsonArray("items"), str(line, "id"));
            if (item == null) throw invalid("Cart", "A dish of your cart is no longer on the menu");
            if (!is(item, "isAvailableToOrder") || count < 1) throw invalid("Cart", str(item, "name") + " can't be ordered now");
            JsonArray groups = new JsonArray();
            double mods = 0;
            List<JsonObject> chosen = new ArrayList<>();
            if (line.has("modifierGroups")) for (JsonObject g : list(line.getAsJsonArray("modifierGroups"))) chosen.addAll(list(g.getAsJsonArray("modifiers")));
            for (JsonObject m : chosen) {
                String id = str(m, "id");
                JsonObject group = first(filter(menu.getAsJsonArray("modifierGroups"), g -> has(item.getAsJsonArray("modifierGroupsIds"), str(g, "id"))
                        && byId(g.getAsJsonArray("modifiers"), id) != null));
                if (group == null) throw invalid("Cart", "This option is not offered for " + str(item, "name"));
                JsonObject picked = byId(group.getAsJsonArray("modifiers"), id).deepCopy();
                picked.addProperty("count", Math.max(1, i(m, "count"))); // a chosen single-choice option comes with count 0
                JsonObject out = byId(groups, str(group, "id"));
                if (out == null) groups.add(out = obj("id", group.get("id"), "name", group.get("name"), "type", group.get("type"), "modifiers", new JsonArray()));
                if (i(group, "type") == 0 && out.getAsJsonArray("modifiers").size() > 0)
                    throw invalid("Cart", "Choose one option of " + str(group, "name"));
                out.getAsJsonArray("modifiers").add(picked);
                mods += d(picked, "price") * i(picked, "count");
            }
            Double promo = promoPrice(company, item);
            double unit = d(item, "price");
            price += (promo == null ? unit : promo) * count + mods;
            base += unit * count + mods;
            int max = i(item, "maxCountPositionsInPackage");
            if (max != 0) {
                int packs = (count + max - 1) / max;
                recipes += packs;
                dishPacks += packs * d(item, "packagePrice");
            }
            items.add(obj("id", item.get("id"), "count", count, "name", item.get("name"), "modifierGroups", groups, "price", unit,
                    "promoPrice", promo, "isAvailableToOrder", true));
        }
        int perPackage = i(company, "maxCountInPackage");
        double packagePrice = d(company, "packagePrice");
        double packaging = !is(company, "payForBox") || recipes == 0 ? 0
                : dishPacks + (perPackage == 0 ? packagePrice : ((recipes + perPackage - 1) / perPackage) * packagePrice);
        JsonArray popups = new JsonArray();
        int type = b.has("deliveryType") && !b.get("deliveryType").isJsonNull() ? i(b, "deliveryType") : -1;
        JsonObject deliveryType = first(filter(company.getAsJsonArray("deliveryTypes"), t -> i(t, "type") == type));
        boolean toHome = type == 0 || type == 1;
        boolean inZone = !toHome || b.has("deliveryAddressLatitude") && delivers(company, d(b, "deliveryAddressLatitude"),
                d(b, "deliveryAddressLongitude"));
        if (!inZone) popups.add(popup("delivery-unavailable", "Delivery", str(company, "name") + " does not deliver to this address"));
        double delivery = deliveryType == null || !inZone ? 0 : d(deliveryType, "price");
        String code = b.has("promoCode") && !b.get("promoCode").isJsonNull() ? b.get("promoCode").getAsString().trim().toUpperCase() : "";
        JsonObject codes = account.getAsJsonObject("promoCodes");
        double promoDiscount = codes.has(code) ? round(price * codes.get(code).getAsDouble() / 100) : 0;
        if (!code.isEmpty()) popups.add(codes.has(code) ? popup("promo-code", "Promo code", code + " gives " + codes.get(code) + "% off")
                : popup("promo-code", "Promo code", code + " is not a valid promo code"));
        double wanted = num(b, "paidByCashbackAmount"), balance = wanted > 0 ? d(signedIn(q), "cashback") : 0;
        double cashback = Math.min(wanted, Math.min(balance, price + packaging - promoDiscount));
        if (wanted > cashback) popups.add(popup("cashback", "Cashback", "You can pay " + cashback + " with cashback"));
        double total = round(price + packaging + delivery - promoDiscount - cashback);
        JsonObject dto = obj("price", round(price + packaging), "basePrice", round(base + packaging), "deliveryPrice", delivery,
                "totalPrice", total, "baseTotalPrice", round(base + packaging + delivery), "paidByCashbackAmount", cashback,
                "totalPromoDiscountsAmount", round(base - price + promoDiscount), "promoCodeApplied", promoDiscount > 0, "popups", popups);
        JsonObject prices = obj("itemsPrice", round(price), "packagePrice", packaging, "deliveryPrice", delivery, "paidByCashbackAmount", cashback,
                "receivingCashbackAmount", round((price + packaging) * d(account, "cashbackRate") / 100),
                "checkPrice", round(price + packaging), "fullPrice", total, "promoCodeDiscountAmount", promoDiscount);
        if (forOrder && deliveryType == null) throw invalid("Delivery", "Choose a way to get the order");
        return new Quote(dto, company, items, prices, deliveryType, inZone);
    }

    private static JsonObject popup(String type, String title, String message) {
        return obj("acceptButtonShow", false, "title", title, "message", message, "type", type);
    }

    private Double promoPrice(JsonObject company, JsonObject item) {
        double best = 0;
        long now = System.currentTimeMillis() / 1000;
        for (JsonObject p : list(company.getAsJsonArray("promotions"))) {
            boolean running = is(p, "workTimeAlwaysOn") || list(p.getAsJsonArray("schedule")).stream().anyMatch(s ->
                    is(s, "isActive") && l(s, "startTime") < now && now < l(s, "endTime"));
            if (i(p, "type") == 1 && running && has(item.getAsJsonArray("promotionsIds"), str(p, "id")))
                best = Math.max(best, d(p, "discount"));
        }
        return best == 0 ? null : round(d(item, "price") * (1 - best / 100));
    }

    private JsonObject checkoutInfo(Req q, JsonObject company) {
        String user = q.token == null ? null : sessions.get(q.token);
        JsonObject byType = new JsonObject();
        String[] kinds = {"", "", "pickUpAddresses", "bookingAddresses", "innerDeliveryAddresses", "innerDeliveryToRoomAddresses"};
        for (int t = 2; t < 6; t++) {
            int type = t;
            boolean offered = filter(company.getAsJsonArray("deliveryTypes"), d -> i(d, "type") == type).size() > 0;
            byType.add(kinds[t], offered ? map(company.getAsJsonArray("addresses"), a -> obj("id", a.get("id"), "address", a.get("title"))) : new JsonArray());
        }
        JsonObject settings = account.getAsJsonObject("settings");
        return obj("nonDeliveryCompanyAddressesData", byType,
                "timeForGetting", obj("deliveryTime", days(company, 60), "nonDeliveryTime", days(company, 20)),
                "deliveryTypes", company.get("deliveryTypes"), "paymentTypes", company.get("paymentTypes"),
                "userAddresses", filter(t("addresses"), a -> str(a, "userId").equals(user) && str(a, "cityId").equals(str(company, "cityId"))),
                "deliveryTimeTypes", GSON.toJsonTree(List.of(Map.of("title", "As soon as possible", "type", "asap"), Map.of("title", "At a time", "type", "onTime"))),
                "userAvailableCashbackBalance", user == null ? 0.0 : d(find("users", user), "cashback"),
                "cashbackInfoText", "Up to the whole order can be paid with cashback",
                "phoneDigitsCount", settings.get("phoneDigitsCount"), "phoneMask", settings.get("phoneMask"), "gdpr", settings.get("gdpr"));
    }

    /** Today and the next two days: every half hour from lead minutes after now until closing (epoch seconds). */
    private JsonArray days(JsonObject company, int lead) {
        JsonArray week = schedule(company), days = new JsonArray();
        ZoneId zone = zone(company);
        long soonest = System.currentTimeMillis() / 1000 + lead * 60L;
        for (int d = 0; d < 3; d++) {
            LocalDate day = LocalDate.now(zone).plusDays(d);
            JsonObject hours = week.get(day.getDayOfWeek().getValue() - 1).getAsJsonObject();
            if (!is(hours, "isActive")) continue;
            JsonArray times = new JsonArray();
            long t = Math.max(epoch(day, str(hours, "start"), zone), soonest);
            for (t = (t + 1799) / 1800 * 1800; t <= epoch(day, str(hours, "end"), zone); t += 1800) times.add(t);
            if (times.size() > 0) days.add(obj("date", day.atStartOfDay(zone).toEpochSecond(), "times", times));
        }
        return days;
    }

    private JsonObject createOrder(Req q) {
        JsonObject user = signedIn(q), b = q.body;
        Quote quote = quote(q, true);
        JsonObject company = quote.company;
        if (!quote.inZone) throw invalid("Delivery", str(company, "name") + " does not deliver to this address");
        String name = required(b, "userName");
        JsonObject payment = first(filter(company.getAsJsonArray("paymentTypes"), p -> b.has("paymentType") && i(p, "type") == i(b, "paymentType")));
        if (payment == null) throw invalid("Payment", "Choose a way to pay");
        int type = i(quote.deliveryType, "type"), n = ++ids;
        boolean toHome = type < 2;
        JsonObject place = toHome ? null : byId(company.getAsJsonArray("addresses"), str(b, "companyAddressId"));
        String time = "asap".equals(str(b, "deliveryTimeType")) || !b.has("deliveryTime") || l(b, "deliveryTime") == 0 ? null
                : java.time.Instant.ofEpochSecond(l(b, "deliveryTime")).atZone(zone(company)).toLocalDateTime().toString().replace('T', ' ');
        JsonObject order = obj("id", String.valueOf(n), "number", String.valueOf(1000 + n), "userId", user.get("id"), "cityId", company.get("cityId"),
                "companyId", company.get("id"), "companyName", company.get("name"), "status", 1, "createdTime", System.currentTimeMillis() / 1000,
                "completedTime", null, "paymentType", payment.get("type"),
                "delivery", obj("deliveryTypeText", quote.deliveryType.get("title"), "deliveryType", type,
                        "deliveryAddress", toHome ? String.join(" ", java.util.stream.Stream.of(str(b, "deliveryAddressStreet"),
                                str(b, "deliveryAddressHouse")).filter(java.util.Objects::nonNull).toList())
                                : str(place == null ? first(company.getAsJsonArray("addresses")) : place, "title"),
                        "deliveryAddressStage", str(b, "deliveryAddressStage"), "deliveryAddressFlat", str(b, "deliveryAddressFlat"),
                        "position", toHome ? position(d(b, "deliveryAddressLatitude"), d(b, "deliveryAddressLongitude")) : null),
                "deliveryTime", obj("title", time == null ? "As soon as possible" : time, "type", time == null ? "asap" : str(b, "deliveryTimeType")),
                "payment", payment, "user", obj("name", name, "phone", required(b, "userPhone"), "wishes", str(b, "wishes"),
                        "peopleCount", b.has("peopleCount") ? i(b, "peopleCount") : 0),
                "prices", quote.prices, "items", quote.items, "review", null,
                "promocodeText", d(quote.prices, "promoCodeDiscountAmount") > 0 ? str(b, "promoCode") : null, "promotionText", null);
        order.add("onlinePayment", i(payment, "type") != 2 ? null : obj("merchantId", account.get("merchantId"),
                "orderPrice", Math.round(d(quote.prices, "fullPrice") * 100), "totalPrice", quote.prices.get("fullPrice"),
                "token", UUID.randomUUID().toString().replace("-", ""), "feeAmount", 0.0));
        t("orders").add(order);
        if (str(user, "name").isEmpty()) user.addProperty("name", name);
        cashback(user, -d(quote.prices, "paidByCashbackAmount"), "Order #", order);
        t("notifications").add(obj("id", "n" + n, "userId", user.get("id"), "title", "Order #" + str(order, "number"),
                "text", str(company, "name") + " accepted your order", "image", null, "sentAt", System.currentTimeMillis() / 1000,
                "isRead", false, "pushNotificationActionData", obj("params", obj("orderId", order.get("id")))));
        if (!order.get("onlinePayment").isJsonNull()) pusher.paymentCreated(str(order, "id"));
        return order;
    }

    private void cashback(JsonObject user, double amount, String title, JsonObject order) {
        if (amount == 0) return;
        user.addProperty("cashback", round(d(user, "cashback") + amount));
        user.getAsJsonArray("cashbackHistory").add(obj("title", title + str(order, "number"), "amount", amount, "orderId", order.get("id")));
    }

    // ---- orders

    private List<JsonObject> orders(String userId, boolean active) {
        return list(filter(t("orders"), o -> userId.equals(str(o, "userId")) && (i(o, "status") < 7) == active));
    }

    /** An order of the signed-in user. */
    private JsonObject order(Req q) {
        JsonObject o = find("orders", q.p(1));
        user(q, str(o, "userId"));
        return o;
    }

    /** OnlinePaymentResponseDto of an order, or null without such an order (the Pusher endpoint reads it too). */
    JsonObject paymentData(String orderId) {
        synchronized (db) {
            JsonObject o = byId(t("orders"), orderId);
            return o == null ? null : obj("id", o.get("id"), "status", o.get("status"), "onlinePayment", o.get("onlinePayment"));
        }
    }

    private JsonObject activeOrder(JsonObject o) {
        int status = i(o, "status"), type = i(o.getAsJsonObject("delivery"), "deliveryType");
        long due = l(o, "createdTime") + 3600, left = Math.max(0, (due - System.currentTimeMillis() / 1000) / 60);
        boolean reviewed = !o.get("review").isJsonNull();
        return obj("id", o.get("id"), "number", o.get("number"), "fullPrice", o.getAsJsonObject("prices").get("fullPrice"),
                "companyName", o.get("companyName"), "paymentText", o.getAsJsonObject("payment").get("title"),
                "reviewSettings", obj("companyReviewAvailable", !reviewed, "courierReviewAvailable", !reviewed && type < 2),
                "status", obj("id", status, "text", STATUS.get(status), "timeLeft", left, "timeLeftText", left + " min",
                        "timeRunOutText", "Any minute now", "expirationTimeText", java.time.Instant.ofEpochSecond(due)
                                .atZone(ZoneId.of(str(find("cities", str(o, "cityId")), "timezone"))).toLocalTime().withNano(0).toString()),
                "showCourierRoute", type < 2, "payment", o.get("onlinePayment"));
    }

    /**
     * The courier goes from the company to the address in the hour after the order. As the app reads it, the route
     * runs from the address back to him (it turns it round and starts at him) and the time left is in seconds.
     */
    private JsonObject courier(JsonObject o) {
        JsonObject delivery = o.getAsJsonObject("delivery");
        if (i(delivery, "deliveryType") > 1 || i(o, "status") >= 7) throw notFound("Courier");
        double[] from = point(find("companies", str(o, "companyId")).getAsJsonArray("addresses").get(0).getAsJsonObject().get("location"));
        double[] to = point(delivery.get("position"));
        long now = System.currentTimeMillis() / 1000, start = l(o, "createdTime");
        double part = Math.min(1, (now - start) / 3600.0);
        JsonObject at = position(from[0] + (to[0] - from[0]) * part, from[1] + (to[1] - from[1]) * part);
        return obj("courierData", obj("status", o.get("status"), "duration", Math.round((1 - part) * 3600), "lastUpdated", now,
                "currentPosition", at, "routePositions", GSON.toJsonTree(List.of(delivery.get("position"), at))));
    }

    /** ReorderDataDto: the order's dishes still on the menu, as the app's CartItem/Item models. */
    private JsonObject reorder(JsonObject o, boolean cartEmpty) {
        JsonObject company = find("companies", str(o, "companyId")), menu = menu(str(company, "id"));
        JsonArray cart = new JsonArray();
        List<String> missing = new ArrayList<>();
        for (JsonObject line : list(o.getAsJsonArray("items"))) {
            JsonObject dto = byId(menu.getAsJsonArray("items"), str(line, "id"));
            if (dto == null || !is(dto, "isAvailableToOrder")) { missing.add(str(line, "name")); continue; }
            JsonObject item = dto.deepCopy();
            item.add("promotionPrice", GSON.toJsonTree(promoPrice(company, dto)));
            item.add("promotions", filter(company.getAsJsonArray("promotions"), p -> has(dto.getAsJsonArray("promotionsIds"), str(p, "id"))));
            item.add("modifiersGroups", map(filter(menu.getAsJsonArray("modifierGroups"), g -> has(dto.getAsJsonArray("modifierGroupsIds"), str(g, "id"))),
                    g -> obj("id", g.get("id"), "name", g.get("name"), "type", g.get("type"), "modifiers", map(g.getAsJsonArray("modifiers"),
                            m -> modifier(m, g, 0)))));
            item.addProperty("count", 0);
            JsonArray mods = new JsonArray();
            for (JsonObject g : list(line.getAsJsonArray("modifierGroups")))
                for (JsonObject m : list(g.getAsJsonArray("modifiers"))) mods.add(modifier(m, g, i(m, "count")));
            cart.add(obj("id", str(o, "id") + "-" + cart.size(), "modifiers", mods, "count", line.get("count"), "item", item));
        }
        String main = cart.size() == 0 ? "None of these dishes can be ordered now" : cartEmpty ? "" : "The dishes of your cart will be replaced";
        return obj("orderItems", cart, "companyId", company.get("id"), "popupData", obj("title", "Repeat order #" + str(o, "number"), "mainText", main,
                "infoText", missing.isEmpty() ? "" : "Not on the menu now: " + String.join(", ", missing), "isRedirectToCart", cart.size() > 0));
    }

    private static JsonObject modifier(JsonObject m, JsonObject group, int count) {
        return obj("id", m.get("id"), "name", m.get("name"), "price", m.get("price"), "modifiersGroupId", group.get("id"), "type", group.get("type"), "count", count);
    }

    /** Writes the review sent (companyReview, courierReview: {rating, message}) into the order and the company's reviews. */
    private Object review(Req q, JsonObject o, JsonObject review) {
        for (String who : new String[]{"company", "courier"}) {
            if (!q.body.has(who + "Review")) continue;
            JsonObject part = q.body.getAsJsonObject(who + "Review");
            int rating = i(part, "rating");
            if (rating < 1 || rating > 5) throw invalid("Review", "Rate from 1 to 5 stars");
            review.add(who + "Review", obj("rating", rating, "message", part.get("message")));
        }
        if (!review.has("companyReview")) throw invalid("Review", "Rate the company");
        o.add("review", review);
        JsonArray reviews = reviews(find("companies", str(o, "companyId")));
        JsonObject shown = byId(reviews, str(review, "id"));
        if (shown == null) reviews.add(shown = obj("id", review.get("id"), "userName", find("users", str(o, "userId")).get("name"),
                "createdTime", System.currentTimeMillis() / 1000));
        shown.add("rating", review.getAsJsonObject("companyReview").get("rating"));
        shown.add("message", review.getAsJsonObject("companyReview").get("message"));
        return null;
    }

    // ---- JSON helpers

    private static JsonObject seed() {
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject find(String table, String id) {
        JsonObject o = byId(t(table), id);
        if (o == null) throw new ApiError(404, "Not found", "No " + table + " " + id);
        return o;
    }

    private static JsonObject byId(JsonArray a, String id) { return first(filter(a, o -> o.has("id") && String.valueOf(id).equals(str(o, "id")))); }

    private static JsonObject first(JsonArray a) { return a.size() == 0 ? null : a.get(0).getAsJsonObject(); }

    private static JsonArray filter(JsonArray a, Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        for (JsonObject o : list(a)) if (keep.test(o)) out.add(o);
        return out;
    }

    private static JsonArray map(Iterable<JsonObject> a, Function<JsonObject, Object> f) {
        JsonArray out = new JsonArray();
        for (JsonObject o : a) out.add(tree(f.apply(o)));
        return out;
    }

    private static JsonArray map(JsonArray a, Function<JsonObject, Object> f) { return map(list(a), f); }

    private static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null) for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    private static boolean has(JsonArray a, String value) {
        for (JsonElement e : a) if (e.getAsString().equals(value)) return true;
        return false;
    }

    private JsonArray t(String table) { return db.getAsJsonArray(table); }

    private static int i(JsonObject o, String key) { return o.get(key).getAsInt(); }

    private static double d(JsonObject o, String key) { return o.get(key).getAsDouble(); }

    private static long l(JsonObject o, String key) { return o.get(key).getAsLong(); }

    private static boolean is(JsonObject o, String key) { return o.get(key).getAsBoolean(); }

    /** A number the body may leave out or send as null. */
    private static double num(JsonObject o, String key) { return o.has(key) && !o.get(key).isJsonNull() ? d(o, key) : 0; }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String required(JsonObject o, String key) {
        String value = str(o, key);
        if (value == null || value.isBlank()) throw invalid("Missing data", "Fill in " + key);
        return value;
    }

    private static JsonObject page(JsonArray items) { return obj("items", items, "hasNext", false); }

    private static JsonObject position(double lat, double lng) { return obj("latitude", lat, "longitude", lng); }

    private static double round(double v) { return Math.round(v * 100) / 100.0; }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    private static JsonElement tree(Object value) { return value instanceof JsonElement e ? e : GSON.toJsonTree(value); }

    private static ApiError invalid(String title, String message) { return new ApiError(422, title, message); }

    private static ApiError notFound(String what) { return new ApiError(404, what, what + " not found"); }
}
