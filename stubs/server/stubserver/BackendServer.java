/*
 * Replacement for the app's backend servers and Algolia search (not reachable here): one loopback HTTP server answers the
 * api host (/api/, v3 and v1), the token host (/connect/), the live-update host (/update), placeholder images (/img/) and
 * shop pages (/shop/); one loopback HTTPS server answers Algolia's /1/indexes/<index>/query. Data: data.json beside this file.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class BackendServer {
    static final Gson G = new GsonBuilder().disableHtmlEscaping().create();
    static SSLContext ssl;
    final JsonObject data;
    public final List<JsonObject> users = new ArrayList<>(), products = new ArrayList<>(), coupons = new ArrayList<>();
    /** access token -> "client" or the user's email */
    public final Map<String, String> tokens = new HashMap<>();
    public final List<JsonObject> votes = new ArrayList<>(), liveUpdateResults = new ArrayList<>();
    public final Set<String> subscriptions = new LinkedHashSet<>();
    public final List<String> resetMails = new ArrayList<>(), requests = new ArrayList<>();
    /** device id -> last registration body */
    public final Map<String, JsonObject> devices = new LinkedHashMap<>();
    /** user id -> product codes */
    public final Map<Integer, Set<String>> wishlist = new HashMap<>();
    /** image name -> uploaded PNG bytes */
    public final Map<String, byte[]> photos = new HashMap<>();
    final Map<String, Double> issued = new HashMap<>();
    final java.util.concurrent.atomic.AtomicInteger inFlight = new java.util.concurrent.atomic.AtomicInteger();
    final Map<String, byte[]> pngs = new HashMap<>();
    HttpServer http;
    HttpsServer https;
    String base;

    static final class Fail extends RuntimeException {
        final int code;
        final JsonElement body;

        Fail(int code, JsonElement body) {
            super(null, null, false, false);
            this.code = code;
            this.body = body;
        }
    }

    BackendServer() {
        data = G.fromJson(new InputStreamReader(BackendServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8), JsonObject.class);
        users.addAll(objects(data.getAsJsonArray("users")));
        products.addAll(objects(data.getAsJsonArray("products")));
        coupons.addAll(objects(data.getAsJsonArray("coupons")));
        data.getAsJsonObject("wishlist").entrySet().forEach(e -> wishlist.put(Integer.valueOf(e.getKey()),
                new LinkedHashSet<>(G.fromJson(e.getValue(), List.class))));
    }

    /** Starts both servers on free loopback ports and points the app at them (system properties). */
    public static BackendServer start() throws Exception {
        BackendServer s = new BackendServer();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        for (HttpServer h : new HttpServer[]{s.http, s.https}) {
            h.createContext("/", x -> s.serve(x, h == s.https));
            h.setExecutor(Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "stubserver"); t.setDaemon(true); return t; }));
            h.start();
        }
        s.base = "http://127.0.0.1:" + s.http.getAddress().getPort() + "/";
        System.setProperty("dorvatec.api.url", s.base + "api/");
        System.setProperty("dorvatec.token.url", s.base + "connect/");
        System.setProperty("dorvatec.liveupdate.url", s.base);
        System.setProperty("dorvatec.algolia.host", "127.0.0.1:" + s.https.getAddress().getPort());
        return s;
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
    }

    public static void main(String[] args) throws Exception {
        start();
        for (String k : new String[]{"dorvatec.api.url", "dorvatec.token.url", "dorvatec.liveupdate.url", "dorvatec.algolia.host"})
            System.out.println(k + "=" + System.getProperty(k));
        Thread.currentThread().join();
    }

    /** A self-signed certificate for 127.0.0.1 made once per JVM by the JDK's keytool, trusted by this JVM. */
    static synchronized SSLContext sslContext() throws Exception {
        if (ssl != null) return ssl;
        File dir = Files.createTempDirectory("stubserver").toFile(), ks = new File(dir, "loopback.p12");
        dir.deleteOnExit();
        ks.deleteOnExit();
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "loopback",
                "-keyalg", "RSA", "-keysize", "2048", "-validity", "2", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1,dns:localhost",
                "-storetype", "PKCS12", "-keystore", ks.getPath(), "-storepass", "changeit", "-keypass", "changeit").inheritIO().start();
        if (!p.waitFor(60, TimeUnit.SECONDS) || p.exitValue() != 0) throw new IllegalStateException("keytool failed");
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(ks)) { store.load(in, "changeit".toCharArray()); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, "changeit".toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(store);
        ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
        SSLContext.setDefault(ssl);
        return ssl;
    }

    /** Requests being answered now. */
    public int inFlight() {
        return inFlight.get();
    }

    void serve(HttpExchange x, boolean algolia) throws java.io.IOException {
        inFlight.incrementAndGet();
        try {
            answer(x, algolia);
        } finally {
            inFlight.decrementAndGet();
        }
    }

    void answer(HttpExchange x, boolean algolia) throws java.io.IOException {
        String path = x.getRequestURI().getPath(), type = "application/json; charset=utf-8";
        byte[] out;
        int code = 200;
        try {
            String body = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (this) {
                requests.add(x.getRequestMethod() + " " + path);
                if (path.startsWith("/img/")) {
                    out = image(path.substring(5));
                    type = "image/png";
                } else if (path.startsWith("/shop/")) {
                    out = shop(path.substring(6)).getBytes(StandardCharsets.UTF_8);
                    type = "text/html; charset=utf-8";
                } else {
                    out = G.toJson(algolia ? algolia(x, path, body) : route(x, path, body))
                            .getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Fail f) {
            code = f.code;
            out = G.toJson(f.body).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            out = G.toJson(obj("message", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, out.length);
        x.getResponseBody().write(out);
        x.close();
    }

    JsonElement route(HttpExchange x, String path, String body) {
        Map<String, String> q = form(x.getRequestURI().getRawQuery());
        JsonObject b = body.startsWith("{") ? G.fromJson(body, JsonObject.class) : new JsonObject();
        String c = x.getRequestHeaders().getFirst("country");
        c = c != null && data.getAsJsonObject("countries").has(c.toLowerCase()) ? c.toLowerCase() : "ae";
        if (path.matches("/api/[a-z]+/.*") || path.matches("/api/(GetUserWishlist|AddToWishList|ResetPassword)")) auth(x);
        switch (path) {
            case "/connect/token":
            case "/connect/Token": return token(form(body));
            case "/update": return liveUpdate(x, b);
            case "/api/category/getallcategories": return home(c);
            case "/api/product/tickerlist": return tickers(c);
            case "/api/category/getcategories": return obj("results", obj("categories", map(cats(), k -> obj("id", i(k, "id"), "name", s(k, "name"),
                    "sub_categories", map(subs(k), sc -> obj("name", s(sc, "name"), "img_url", img("cat" + i(sc, "id")), "category_path", path(sc)))))));
            case "/api/store/getstores": return obj("stores", map(stores(c), st -> obj("id", i(st, "id"), "name", s(st, "name"), "img_url", img("store" + i(st, "id")))));
            case "/api/coupon/getcoupons": return obj("coupons", map(coupons(c), this::coupon));
            case "/api/product/getproducts": return products(c, b);
            case "/api/product/getproductdetailsV2": return obj("results", details(find(c, b)));
            case "/api/product/liveupdateresults": return liveUpdateResults(b);
            case "/api/coupon/setcouponstatus": return vote(b);
            case "/api/coupon/subscribe": return subscribe(s(b, "email"));
            case "/api/account/forgotpassword": return forgot(s(b, "email"));
            case "/api/account/userprofile": return obj("results", profile(need(userByEmail(s(b, "account")), 404, "User not found")));
            case "/api/account/createupdateuser": return createUpdate(b);
            case "/api/account/uploadimage": return upload(b);
            case "/api/notification/addupdatedevicev2": return device(b);
            case "/api/account/updatepassword": return updatePassword(b);
            case "/api/GetAllCategoriesByCatalogId": return map(subs(need(category(toInt(q.get("catalogId"))), 404, "Catalog not found")), sc -> obj(
                    "CategoryId", i(sc, "id"), "CatalogId", toInt(q.get("catalogId")), "CategoryName", s(sc, "name"), "ImageURL", img("cat" + i(sc, "id")), "IsActive", true));
            case "/api/HomePageTopCataLogs": return map(cats(), k -> obj("CatalogId", i(k, "id"), "CatalogName", s(k, "name"),
                    "CatalogDescription", subs(k).stream().map(sc -> s(sc, "name")).collect(Collectors.joining(", ")), "ImageURL", img("cat" + i(k, "id")), "IsActive", true));
            case "/api/CompareProducts": return compare(q.get("products"));
            case "/api/GetProductDetailsByProductId": return v1Details(need(byCode(q.get("productid")), 404, "Product not found"), toInt(q.get("userId")));
            case "/api/Login": return login(b);
            case "/api/Register": return register(b);
            case "/api/ResetPassword": return resetPassword(b);
            case "/api/GetUserWishlist": return map(new ArrayList<>(wishlistOf(q.get("userId"))), code -> wishItem(byCode(code), toInt(q.get("userId"))));
            case "/api/AddToWishList": return toggleWish(q.get("userId"), q.get("productId"));
            default: throw new Fail(404, obj("message", "No such endpoint: " + path));
        }
    }

    // ---- tokens and accounts

    void auth(HttpExchange x) {
        String a = x.getRequestHeaders().getFirst("Authorization");
        if (a == null || !a.startsWith("Bearer ") || !tokens.containsKey(a.substring(7).trim()))
            throw new Fail(401, obj("code", 401, "message", "Authorization has been denied for this request."));
    }

    JsonElement token(Map<String, String> f) {
        JsonObject cl = data.getAsJsonObject("client");
        boolean client = s(cl, "id").equals(f.get("client_id")) && s(cl, "secret").equals(f.get("client_secret"));
        String grant = String.valueOf(f.get("grant_type")), subject;
        if (grant.equals("client_credentials") && client) subject = "client";
        else if (grant.equals("password") && (client || !f.containsKey("client_id"))) {
            JsonObject u = userByEmail(f.get("UserName"));
            if (u == null || !s(u, "password").equals(f.get("Password")))
                throw new Fail(400, obj("error", "invalid_grant", "error_description", "The user name or password is incorrect."));
            subject = s(u, "email");
        } else throw new Fail(grant.equals("client_credentials") || grant.equals("password") ? 401 : 400,
                obj("error", client ? "unsupported_grant_type" : "invalid_client"));
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, subject);
        // expires_in advertises a lifetime of 86400 seconds, but auth only checks that the token
        // is in tokens, so in this stub a token stays valid until the server's JVM ends.
        return obj("access_token", t, "token_type", "bearer", "expires_in", 86400);
    }

    JsonObject userByEmail(String email) {
        return users.stream().filter(u -> s(u, "email").equalsIgnoreCase(String.valueOf(email).trim())).findFirst().orElse(null);
    }

    JsonObject userById(Object id) {
        return users.stream().filter(u -> String.valueOf(i(u, "id")).equals(String.valueOf(id))).findFirst().orElse(null);
    }

    JsonObject profile(JsonObject u) {
        return obj("user_id", i(u, "id"), "first_name", s(u, "first_name"), "last_name", s(u, "last_name"), "email", s(u, "email"),
                "phone", s(u, "phone"), "photo", url(u.has("photo") ? s(u, "photo") : "/img/user" + i(u, "id") + ".png"));
    }

    /** Create (isUpdate false) or update a user; refusals answer 202 with a message, as the app shows the message of a non-200 success. */
    JsonElement createUpdate(JsonObject b) {
        boolean update = b.has("isUpdate") && b.get("isUpdate").getAsBoolean();
        JsonObject u = update ? userById(i(b, "userId")) : new JsonObject(), other = userByEmail(s(b, "email"));
        if (u == null) throw new Fail(202, obj("code", 404, "message", "User not found"));
        if (other != null && other != u) throw new Fail(202, obj("code", 409, "message", "This email is already registered"));
        if (update && !s(u, "password").equals(s(b, "password"))) throw new Fail(202, obj("code", 401, "message", "The password is incorrect"));
        String[] keys = {"firstName", "first_name", "lastName", "last_name", "email", "email", "countryCode", "country_code", "phone", "phone",
                "gender", "gender", "language", "language", "country", "country", "password", "password"};
        for (int k = 0; k < keys.length; k += 2) if (b.has(keys[k]) && !b.get(keys[k]).isJsonNull()) u.addProperty(keys[k + 1], s(b, keys[k]));
        if (update) return obj("code", 200, "message", "Profile updated successfully");
        u.addProperty("id", users.stream().mapToInt(o -> i(o, "id")).max().orElse(0) + 1);
        users.add(u);
        return obj("code", 200, "message", "User registered successfully", "user_id", i(u, "id"));
    }

    JsonElement updatePassword(JsonObject b) {
        JsonObject u = userById(i(b, "userId"));
        if (u == null) return obj("code", 404, "message", "User not found");
        if (!s(u, "password").equals(s(b, "currentPassword"))) return obj("code", 401, "message", "The current password is incorrect");
        if (s(b, "newPassword").isEmpty()) return obj("code", 400, "message", "Please enter a new password");
        u.addProperty("password", s(b, "newPassword"));
        return obj("code", 200, "message", "Password updated successfully");
    }

    JsonElement forgot(String email) {
        if (userByEmail(email) == null) return obj("code", 404, "message", "No account is registered with this email");
        resetMails.add(email.trim());
        return obj("code", 200, "message", "A link to reset your password has been sent to " + email.trim());
    }

    JsonElement upload(JsonObject b) {
        JsonObject u = need(userById(i(b, "userId")), 404, "User not found");
        byte[] png;
        try {
            png = Base64.getMimeDecoder().decode(s(b, "image"));
        } catch (IllegalArgumentException e) {
            throw new Fail(400, obj("code", 400, "message", "The image is not valid Base64"));
        }
        String name = "photo" + i(u, "id") + "-" + (photos.size() + 1) + ".png";
        photos.put(name, png);
        u.addProperty("photo", "/img/" + name);
        return obj("code", 200, "message", "Profile image uploaded", "file_name", s(b, "fileName"), "photo", url("/img/" + name));
    }

    JsonElement device(JsonObject b) {
        boolean known = devices.containsKey(s(b, "deviceId"));
        devices.put(s(b, "deviceId"), b);
        return obj("code", 200, "message", known ? "Device updated" : "Device registered");
    }

    JsonElement login(JsonObject b) {
        JsonObject u = userByEmail(s(b, "Email"));
        if (u == null || !s(u, "password").equals(s(b, "Password"))) throw new Fail(401, obj("Message", "Incorrect email or password"));
        return obj("UserId", i(u, "id"), "FirstName", s(u, "first_name"), "LastName", s(u, "last_name"), "Email", s(u, "email"),
                "Password", s(u, "password"), "Phone", s(u, "phone"));
    }

    JsonElement register(JsonObject b) {
        if (userByEmail(s(b, "Email")) != null) throw new Fail(409, obj("Message", "This email is already registered"));
        JsonObject r = createUpdate(obj("firstName", s(b, "FirstName"), "lastName", s(b, "LastName"), "email", s(b, "Email"), "password", s(b, "Password")))
                .getAsJsonObject();
        return obj("UserId", i(r, "user_id"), "Message", s(r, "message"));
    }

    JsonElement resetPassword(JsonObject b) {
        JsonObject u = userById(s(b, "UserId"));
        if (u == null || !s(u, "email").equalsIgnoreCase(s(b, "Email"))) throw new Fail(404, obj("Message", "User not found"));
        if (!s(u, "password").equals(s(b, "OldPassword"))) throw new Fail(400, obj("Message", "The old password is incorrect"));
        if (s(b, "NewPassword").isEmpty()) throw new Fail(400, obj("Message", "Please enter a new password"));
        u.addProperty("password", s(b, "NewPassword"));
        return obj("Message", "Password reset successfully");
    }

    Set<String> wishlistOf(String userId) {
        need(userById(userId), 404, "User not found");
        return wishlist.computeIfAbsent(toInt(userId), k -> new LinkedHashSet<>());
    }

    JsonElement toggleWish(String userId, String productId) {
        String code = code(need(byCode(productId), 404, "Product not found"));
        Set<String> w = wishlistOf(userId);
        return obj("Message", w.remove(code) ? "Product removed from wishlist" : w.add(code) ? "Product added to wishlist" : "");
    }

    JsonObject wishItem(JsonObject p, int userId) {
        JsonObject o = v1(p, userId);
        o.addProperty("WishlistId", i(p, "id"));
        o.addProperty("UserId", userId);
        return o;
    }

    // ---- coupons

    List<JsonObject> coupons(String c) {
        return coupons.stream().filter(k -> s(store(i(k, "store")), "country").equals(c)).collect(Collectors.toList());
    }

    JsonObject coupon(JsonObject k) {
        int id = i(k, "id");
        List<JsonObject> vs = votes.stream().filter(v -> i(v, "id") == id).collect(Collectors.toList());
        long yes = vs.stream().filter(v -> v.has("isworking") && v.get("isworking").getAsBoolean()).count();
        return obj("id", id, "name", s(k, "name"), "img_url", img("coupon" + id), "img_url_round", img("coupon" + id + "-round"),
                "description", s(k, "description"), "detailed_description", s(k, "description") + " with code " + s(k, "code") + ".",
                "code", s(k, "code"), "valid_to", s(k, "valid_to"), "url", url("/shop/s" + i(k, "store")), "categories", k.get("categories"),
                "store_name", s(store(i(k, "store")), "name"), "success_rate", vs.isEmpty() ? i(k, "success_rate") : (int) Math.round(100.0 * yes / vs.size()),
                "coupon_banner_url", img("coupon" + id + "-banner"), "highlight_text", s(k, "highlight_text"));
    }

    JsonElement vote(JsonObject b) {
        if (coupons.stream().noneMatch(k -> i(k, "id") == i(b, "id"))) return obj("code", 404, "message", "Coupon not found");
        votes.removeIf(v -> i(v, "id") == i(b, "id") && s(v, "ipaddress").equals(s(b, "ipaddress")));
        votes.add(b);
        return obj("code", 200, "message", "Thank you for your feedback");
    }

    JsonElement subscribe(String email) {
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return obj("code", 400, "message", "Please enter a valid email");
        return obj("code", 200, "message", subscriptions.add(email.toLowerCase()) ? "Subscribed successfully" : "Already subscribed");
    }

    // ---- catalogue

    List<JsonObject> cats() {
        return objects(data.getAsJsonArray("categories"));
    }

    List<JsonObject> subs(JsonObject k) {
        return k.has("subs") ? objects(k.getAsJsonArray("subs")) : List.of();
    }

    /** A top category or sub category by id, with "path" (e.g. "Computers > Laptops/Gaming Laptops") added. */
    JsonObject category(int id) {
        for (JsonObject k : cats()) {
            if (i(k, "id") == id) return withPath(k, s(k, "name"));
            for (JsonObject sc : subs(k)) if (i(sc, "id") == id) return withPath(sc, s(k, "name") + " > " + s(sc, "name"));
        }
        return null;
    }

    JsonObject withPath(JsonObject k, String path) {
        k.addProperty("path", path);
        return k;
    }

    String path(JsonObject k) {
        return s(category(i(k, "id")), "path");
    }

    /** The Algolia hierarchy of a product: lvl0 "A", lvl1 "A > B", lvl2 "A > B > C". */
    List<String> levels(JsonObject p) {
        String[] parts = path(obj("id", i(p, "category"))).split("\\s*(>|/)\\s*");
        List<String> l = new ArrayList<>();
        for (int n = 1; n <= parts.length; n++) l.add(String.join(" > ", Arrays.asList(parts).subList(0, n)));
        return l;
    }

    boolean inCategory(JsonObject p, int categoryId) {
        JsonObject k = category(categoryId);
        if (k == null) return false;
        List<String> kl = levels(obj("category", categoryId)), pl = levels(p);
        return pl.size() >= kl.size() && pl.get(kl.size() - 1).equals(kl.get(kl.size() - 1));
    }

    List<JsonObject> stores(String c) {
        return objects(data.getAsJsonArray("stores")).stream().filter(st -> s(st, "country").equals(c)).collect(Collectors.toList());
    }

    JsonObject store(int id) {
        return objects(data.getAsJsonArray("stores")).stream().filter(st -> i(st, "id") == id).findFirst().orElse(new JsonObject());
    }

    List<JsonObject> products(String c) {
        return products.stream().filter(p -> s(store(i(p, "store")), "country").equals(c)).collect(Collectors.toList());
    }

    JsonObject byId(String c, int id) {
        return products(c).stream().filter(p -> i(p, "id") == id).findFirst().orElse(null);
    }

    /** v1 codes: the product's "code", or its id as text. */
    JsonObject byCode(String code) {
        return products.stream().filter(p -> code(p).equalsIgnoreCase(String.valueOf(code).trim()) || String.valueOf(i(p, "id")).equals(code)).findFirst().orElse(null);
    }

    String code(JsonObject p) {
        return p.has("code") ? s(p, "code") : String.valueOf(i(p, "id"));
    }

    /** The same item (same model) offered by other stores of the country. */
    List<JsonObject> others(JsonObject p) {
        String c = s(store(i(p, "store")), "country");
        return products(c).stream().filter(o -> o != p && s(o, "model").equals(s(p, "model"))).collect(Collectors.toList());
    }

    Double previous(JsonObject p) {
        JsonArray h = p.getAsJsonArray("history");
        return h == null || h.size() == 0 ? null : h.get(h.size() - 1).getAsDouble();
    }

    List<String> images(JsonObject p) {
        return new ArrayList<>(List.of(img("p" + i(p, "id") + "-1"), img("p" + i(p, "id") + "-2")));
    }

    String description(JsonObject p) {
        return s(p, "title") + " by " + s(p, "brand") + ", sold by " + s(store(i(p, "store")), "name") + ".";
    }

    JsonObject home(String c) {
        JsonObject cc = data.getAsJsonObject("countries").getAsJsonObject(c);
        JsonArray sections = new JsonArray(), banners = new JsonArray(), tops = new JsonArray();
        for (JsonObject h : objects(data.getAsJsonArray("home"))) {
            List<JsonObject> ps = h.has("category") ? products(c).stream().filter(p -> inCategory(p, i(h, "category"))).collect(Collectors.toList())
                    : products(c).stream().sorted(Comparator.comparingDouble(p -> d(p, "price") / d(p, "list_price"))).limit(6).collect(Collectors.toList());
            sections.add(obj("name", s(h, "name"), "banner_url", img("home-" + s(h, "name").replaceAll("\\W+", "")), "products", map(ps, p -> obj(
                    "title", s(p, "title"), "id", i(p, "id"), "img_url", images(p).get(0), "store_img_url", img("store" + i(p, "store")),
                    "is_price_drop", previous(p) != null && d(p, "price") < previous(p), "price", d(p, "price"), "old_price", d(p, "list_price"),
                    "other_stores_count", others(p).size(), "is_favourite", false, "is_added_compare", false, "tags", ""))));
        }
        for (int n = 1; n <= i(cc, "banners"); n++) banners.add(obj("img_url", img("banner-" + c + n)));
        for (JsonElement e : cc.getAsJsonArray("topCategories")) {
            JsonObject k = category(e.getAsInt());
            tops.add(obj("id", i(k, "id"), "name", s(k, "name"), "img_url", img("cat" + i(k, "id")), "category_path", s(k, "path")));
        }
        return obj("results", obj("top_banners", banners, "top_categories", tops, "categories", sections,
                "coupons", obj("banner_url", img("coupons-" + c), "coupon_list", map(coupons(c), this::coupon)),
                "stores", map(stores(c), st -> obj("id", i(st, "id"), "img_url", img("store" + i(st, "id")), "store_name", s(st, "name")))));
    }

    JsonElement tickers(String c) {
        return obj("tickers", map(products(c).stream().filter(p -> previous(p) != null && previous(p) != d(p, "price")).collect(Collectors.toList()),
                p -> obj("id", i(p, "id"), "name", s(p, "title"), "price", d(p, "price"), "price_status", d(p, "price") < previous(p) ? "down" : "up")));
    }

    JsonElement products(String c, JsonObject b) {
        int cat = i(b, "categoryId"), st = i(b, "storeId"), page = Math.max(1, i(b, "page")), limit = i(b, "limit") > 0 ? i(b, "limit") : 20;
        List<JsonObject> ps = products(c).stream().filter(p -> (cat == 0 || inCategory(p, cat)) && (st == 0 || i(p, "store") == st)).collect(Collectors.toList());
        return obj("results", map(ps.subList(Math.min(ps.size(), (page - 1) * limit), Math.min(ps.size(), page * limit)), p -> obj("id", i(p, "id"),
                "title", s(p, "title"), "product_url", url("/shop/" + i(p, "id")), "img_url", images(p).get(0), "old_price", d(p, "list_price"),
                "price", d(p, "price"), "store_img_url", img("store" + i(p, "store")))));
    }

    /** By id, or (id 0) the variant of baseSKU whose variance values are the selected ones, else one that has the last selected value. */
    JsonObject find(String c, JsonObject b) {
        if (i(b, "id") != 0) return need(byId(c, i(b, "id")), 404, "Product not found");
        Set<String> sel = Arrays.stream(s(b, "selectedVariances").split(",")).map(v -> v.trim().toLowerCase()).collect(Collectors.toSet());
        String last = s(b, "lastSelectedVariance").trim().toLowerCase();
        return need(products(c).stream().filter(o -> o.has("base_sku") && s(o, "base_sku").equalsIgnoreCase(s(b, "baseSKU")))
                .filter(o -> lower(variance(o)).contains(last))
                .max(Comparator.comparingLong(o -> lower(variance(o)).stream().filter(sel::contains).count())).orElse(null), 404, "Product not found");
    }

    JsonObject details(JsonObject p) {
        String c = s(store(i(p, "store")), "country");
        JsonObject st = store(i(p, "store"));
        List<JsonObject> siblings = p.has("base_sku") ? products(c).stream().filter(o -> s(o, "base_sku").equals(s(p, "base_sku"))).collect(Collectors.toList()) : List.of();
        JsonArray variances = new JsonArray();
        List<String> axes = p.has("base_sku") ? G.fromJson(data.getAsJsonObject("variantAxes").get(s(p, "base_sku")), List.class) : List.of();
        for (int a = 0; a < axes.size(); a++) {
            int ax = a;
            variances.add(obj("keyname", axes.get(a), "keyvalues", siblings.stream().map(o -> o.getAsJsonArray("variance").get(ax).getAsString()).distinct().collect(Collectors.toList())));
        }
        double best = Math.min(d(p, "price"), others(p).stream().mapToDouble(o -> d(o, "price")).min().orElse(Double.MAX_VALUE));
        return obj("id", i(p, "id"), "title", s(p, "title"), "brand", s(p, "brand"), "description", description(p), "img_urls", images(p),
                "price", d(p, "price"), "list_price", d(p, "list_price"), "store", s(st, "name"), "store_id", i(st, "id"), "store_img_url", img("store" + i(st, "id")),
                "product_url", url("/shop/" + i(p, "id")), "product_url_v2", url("/shop/" + i(p, "id")), "rating", i(p, "rating"), "rating_count", i(p, "rating_count"),
                "price_changed", s(p, "changed"), "is_live_update_required", p.has("live_price"), "base_sku", s(p, "base_sku"), "product_status", 1,
                "stores", map(others(p), o -> obj("is_best_store", d(o, "price") == best, "is_defaulted_store", false, "id", i(o, "store"), "product_id", i(o, "id"),
                        "img_url", img("store" + i(o, "store")), "name", s(store(i(o, "store")), "name"), "price", d(o, "price"), "list_price", d(o, "list_price"),
                        "product_url", url("/shop/" + i(o, "id")), "description", description(o), "rating", i(o, "rating"), "rating_count", i(o, "rating_count"),
                        "price_changed", s(o, "changed"), "is_live_update_required", o.has("live_price"), "base_sku", s(o, "base_sku"), "product_status", 1,
                        "product_url_v2", url("/shop/" + i(o, "id")))),
                "variances", variances, "product_variances", map(variance(p), v -> obj("keyvalue", v)),
                "specificaiton", map(specs(p), e -> obj("key", e.getKey(), "value", e.getValue())),
                "price_history", map(history(p), h -> obj("price", h)));
    }

    List<String> variance(JsonObject p) {
        return p.has("variance") ? strings(p.getAsJsonArray("variance")) : List.of();
    }

    static List<String> lower(List<String> l) {
        return l.stream().map(String::toLowerCase).collect(Collectors.toList());
    }

    List<Map.Entry<String, String>> specs(JsonObject p) {
        return p.has("specs") ? p.getAsJsonObject("specs").entrySet().stream().map(e -> Map.entry(e.getKey(), e.getValue().getAsString())).collect(Collectors.toList()) : List.of();
    }

    List<Double> history(JsonObject p) {
        List<Double> h = new ArrayList<>();
        if (p.has("history")) p.getAsJsonArray("history").forEach(e -> h.add(e.getAsDouble()));
        h.add(d(p, "price"));
        return h;
    }

    // ---- live updates

    /** Answers the current store prices of the products asked for; the validation strings it issues confirm them in liveupdateresults. */
    JsonElement liveUpdate(HttpExchange x, JsonObject b) {
        if (!s(data, "liveAuth").equals(String.valueOf(x.getRequestHeaders().getFirst("Authorization")).trim()))
            throw new Fail(401, obj("message", "Unauthorized"));
        String c = data.getAsJsonObject("countries").entrySet().stream().filter(e -> s(e.getValue().getAsJsonObject(), "live").equals(s(b, "country")))
                .map(Map.Entry::getKey).findFirst().orElseThrow(() -> new Fail(400, obj("message", "Unknown country")));
        JsonArray items = new JsonArray();
        for (JsonObject it : objects(b.getAsJsonArray("items"))) {
            JsonObject p = byId(c, i(it, "id"));
            if (p == null) continue;
            double now = p.has("live_price") ? d(p, "live_price") : d(p, "price");
            String v = "LU-" + i(p, "id") + "-" + UUID.randomUUID().toString().substring(0, 8);
            issued.put(v, now);
            items.add(obj("available", true, "id", i(p, "id"), "list_price", d(p, "list_price"), "old_available", s(it, "available"),
                    "old_list_price", d(it, "list_price"), "old_sales_price", d(it, "sales_price"), "sales_price", now, "sku", code(p),
                    "status", now == d(it, "sales_price") ? 0 : 1, "store", s(store(i(p, "store")), "name"), "url", url("/shop/" + i(p, "id")),
                    "img_url", img("store" + i(p, "store")), "store_id", i(p, "store"), "validation_str", v));
        }
        return obj("items", items);
    }

    /** Records the posted results and saves each confirmed live price as the product's price. */
    JsonElement liveUpdateResults(JsonObject b) {
        int saved = 0;
        for (JsonObject it : objects(b.getAsJsonArray("liveUpdatesProducts"))) {
            liveUpdateResults.add(it);
            Double price = issued.remove(s(it, "validation_str"));
            JsonObject p = products.stream().filter(o -> i(o, "id") == i(it, "id")).findFirst().orElse(null);
            if (price == null || p == null) continue;
            saved++;
            if (price == d(p, "price")) continue;
            if (!p.has("history")) p.add("history", new JsonArray());
            p.getAsJsonArray("history").add(d(p, "price"));
            p.addProperty("price", price);
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
            f.setTimeZone(TimeZone.getTimeZone("GMT"));
            p.addProperty("changed", f.format(new Date()));
        }
        return obj("code", 200, "message", saved + " of " + b.getAsJsonArray("liveUpdatesProducts").size() + " live prices saved");
    }

    // ---- v1 products

    JsonObject v1(JsonObject p, int userId) {
        JsonObject st = store(i(p, "store")), k = category(i(p, "category")),
                top = cats().stream().filter(t -> subs(t).stream().anyMatch(sc -> i(sc, "id") == i(p, "category"))).findFirst().orElse(null);
        return obj("ProductCode", code(p), "ProductName", s(p, "title"), "ProductDesc", description(p), "RegularPrice", d(p, "price"),
                "OfferPrice", d(p, "list_price"), "MainImage", images(p).get(0), "RatingValue", i(p, "rating"), "CategoryCode", String.valueOf(i(p, "category")),
                "CategoryName", s(k, "name"), "CatalogueCode", String.valueOf(i(top, "id")), "CatalogueName", s(top, "name"),
                "URL", url("/shop/" + i(p, "id")), "VendorCode", String.valueOf(i(st, "id")), "VendorName", s(st, "name"),
                "ImagePath", img("store" + i(st, "id")), "BrandName", s(p, "brand"), "ModelName", s(p, "model"),
                "IsWishlist", wishlist.getOrDefault(userId, Set.of()).contains(code(p)) ? 1 : 0);
    }

    JsonElement v1Details(JsonObject p, int userId) {
        int n = i(p, "rating_count"), r = i(p, "rating");
        int[] counts = new int[6];
        int weights = 0;
        for (int star = 1; star <= 5; star++) weights += Math.max(0, 3 - Math.abs(star - r));
        for (int star = 1; star <= 5; star++) counts[star] = n * Math.max(0, 3 - Math.abs(star - r)) / weights;
        JsonObject ratings = obj("TotalRating", n);
        for (int star = 1; star <= 5; star++) ratings.addProperty("Rating" + star, counts[star]);
        List<JsonObject> group = new ArrayList<>(others(p));
        group.add(0, p);
        return obj("Product", v1(p, userId), "FullSpecification", specs(p).stream().map(e -> e.getKey() + ": " + e.getValue()).collect(Collectors.joining("; ")),
                "ProductReviews", new JsonArray(), "ProductImages", map(images(p), u -> obj("MoreURLs", u)), "ProductRatings", ratings,
                "GetRelatedProductByProductName", map(group, o -> v1(o, userId)));
    }

    /** Products asked for (codes comma-joined), a specification table of Products.size()+1 columns, and related products. */
    JsonElement compare(String codes) {
        List<JsonObject> ps = Arrays.stream(String.valueOf(codes).split(",")).filter(cd -> !cd.isBlank()).map(this::byCode)
                .filter(Objects::nonNull).distinct().collect(Collectors.toList());
        if (ps.isEmpty()) throw new Fail(404, obj("Message", "No products found"));
        JsonArray rows = new JsonArray();
        rows.add(row("Brand", ps, p -> s(p, "brand")));
        rows.add(row("Store", ps, p -> s(store(i(p, "store")), "name")));
        rows.add(row("Rating", ps, p -> i(p, "rating") + " (" + i(p, "rating_count") + ")"));
        ps.stream().flatMap(p -> specs(p).stream().map(Map.Entry::getKey)).distinct()
                .forEach(key -> rows.add(row(key, ps, p -> specs(p).stream().filter(e -> e.getKey().equals(key)).map(Map.Entry::getValue).findFirst().orElse("-"))));
        String c = s(store(i(ps.get(0), "store")), "country");
        return obj("Products", map(ps, p -> v1(p, 0)), "AdditionalSpecifications", rows,
                "TopRelatedProducts", map(products(c).stream().filter(o -> !ps.contains(o) && levels(o).get(0).equals(levels(ps.get(0)).get(0))).limit(4)
                        .collect(Collectors.toList()), o -> v1(o, 0)));
    }

    JsonArray row(String label, List<JsonObject> ps, Function<JsonObject, String> value) {
        JsonArray a = new JsonArray();
        a.add(label);
        ps.forEach(p -> a.add(value.apply(p)));
        return a;
    }

    // ---- Algolia

    /** Algolia's query endpoint over the country's products: query words in Name/BrandName, filters, facet counts, paging. */
    JsonElement algolia(HttpExchange x, String path, String body) {
        JsonObject al = data.getAsJsonObject("algolia");
        // Reads the credentials only from the headers; Algolia also takes them as the
        // x-algolia-application-id and x-algolia-api-key query parameters.
        if (!s(al, "app").equals(x.getRequestHeaders().getFirst("X-Algolia-Application-Id")) || !s(al, "key").equals(x.getRequestHeaders().getFirst("X-Algolia-API-Key")))
            throw new Fail(403, obj("message", "Invalid Application-ID or API key", "status", 403));
        Matcher m = Pattern.compile("/1/indexes/([^/]+)/query").matcher(path);
        String c = !m.matches() ? null : data.getAsJsonObject("countries").entrySet().stream()
                .filter(e -> s(e.getValue().getAsJsonObject(), "index").equals(m.group(1))).map(Map.Entry::getKey).findFirst().orElse(null);
        if (c == null) throw new Fail(404, obj("message", "Index does not exist", "status", 404));
        // Search parameters are read only from the URL-encoded params string; Algolia also accepts
        // them as separate JSON fields of the body.
        String params = s(G.fromJson(body, JsonObject.class), "params");
        Map<String, String> prm = form(params);
        String query = prm.getOrDefault("query", "").trim().toLowerCase();
        // Each query word must occur as a plain case-insensitive substring of Name plus BrandName,
        // so here "top" finds "Laptop". Hits keep the order of the data. Algolia instead matches
        // whole words or word prefixes, tolerates typos and ranks the hits.
        List<JsonObject> hits = products(c).stream().map(p -> hit(p, c))
                .filter(h -> Arrays.stream(query.split("\\s+")).allMatch(w -> (s(h, "Name") + " " + s(h, "BrandName")).toLowerCase().contains(w)))
                .filter(h -> matches(h, prm.get("filters"))).collect(Collectors.toList());
        String fs = prm.getOrDefault("facets", "[]");
        List<String> names = fs.startsWith("[") ? G.fromJson(fs, List.class) : Arrays.asList(fs.split(","));
        if (names.contains("*")) names = G.fromJson(al.get("facets"), List.class);
        JsonObject facets = new JsonObject();
        // Every requested attribute is counted from the hits, with its values in alphabetical
        // order (TreeMap) and no limit. Algolia counts only attributes set for faceting, orders
        // values by count, caps them at maxValuesPerFacet and adds facets_stats for numeric
        // facets.
        for (String f : names) {
            Map<String, Integer> counts = new TreeMap<>();
            hits.forEach(h -> values(h, f).forEach(v -> counts.merge(v, 1, Integer::sum)));
            if (!counts.isEmpty()) facets.add(f, G.toJsonTree(counts));
        }
        // Neither page nor hitsPerPage is capped here, unlike Algolia, which limits hitsPerPage to
        // 1000 and paging to its pagination limit.
        int page = toInt(prm.get("page")), per = prm.containsKey("hitsPerPage") ? toInt(prm.get("hitsPerPage")) : 20;
        // processingTimeMS is fixed at 1, where Algolia reports the time it took.
        return obj("hits", hits.subList(Math.min(hits.size(), page * per), Math.min(hits.size(), (page + 1) * per)), "nbHits", hits.size(),
                "page", page, "nbPages", per == 0 ? 0 : (hits.size() + per - 1) / per, "hitsPerPage", per, "facets", facets,
                "exhaustiveNbHits", true, "query", prm.getOrDefault("query", ""), "params", params, "processingTimeMS", 1);
    }

    JsonObject hit(JsonObject p, String c) {
        double price = d(p, "price");
        // Hits carry no _highlightResult, which Algolia adds to each hit by default.
        JsonObject h = obj("objectID", String.valueOf(i(p, "id")), "Name", s(p, "title"), "URL", url("/shop/" + i(p, "id")), "MainImage", images(p).get(0),
                "BrandName", s(p, "brand"), "SalesPrice", price, "OldSalesPrice", d(p, "list_price"), "StoreID", i(p, "store"),
                "CurrencyCode", s(data.getAsJsonObject("countries").getAsJsonObject(c), "currency"), "Store", s(store(i(p, "store")), "name"),
                "PriceRange", price < 500 ? "Under 500" : price < 1000 ? "500 - 1000" : price < 2500 ? "1000 - 2500" : price < 5000 ? "2500 - 5000" : "5000 and above");
        List<String> lv = levels(p);
        for (int n = 0; n < lv.size(); n++) h.addProperty("lvl" + n, lv.get(n));
        if (p.has("attrs")) p.getAsJsonObject("attrs").entrySet().forEach(e -> h.add(e.getKey(), e.getValue()));
        return h;
    }

    /** Filters as the app builds them: attr:value terms (value bare or in '' or ""), joined by OR, groups joined by AND. */
    boolean matches(JsonObject h, String filters) {
        // Only attr:value and attr:low TO high terms are understood. A term without a colon, such
        // as SalesPrice > 100, is skipped, and a group whose terms are all skipped passes. A
        // leading NOT becomes part of the attribute name, so that term never matches. Algolia
        // evaluates these operators and answers 400 to a filter it cannot parse.
        if (filters == null) return true;
        for (String group : filters.split("\\s+AND\\s+")) {
            boolean any = false, seen = false;
            for (String t : group.split("\\s+OR(\\s+|$)")) {
                t = t.replaceAll("^[\\s(]+|[\\s)]+$", "");
                int k = t.indexOf(':');
                if (t.isEmpty() || k < 0) continue;
                seen = true;
                String attr = unquote(t.substring(0, k)), val = unquote(t.substring(k + 1));
                Matcher range = Pattern.compile("(-?[\\d.]+)\\s+TO\\s+(-?[\\d.]+)").matcher(val);
                any |= values(h, attr).stream().anyMatch(v -> range.matches() ? v.matches("-?[\\d.]+") && Double.parseDouble(v) >= Double.parseDouble(range.group(1))
                        && Double.parseDouble(v) <= Double.parseDouble(range.group(2)) : norm(v).equals(norm(val)));
            }
            if (seen && !any) return false;
        }
        return true;
    }

    List<String> values(JsonObject h, String attr) {
        JsonElement e = h.get(attr);
        if (e == null || e.isJsonNull()) return List.of();
        return e.isJsonArray() ? strings(e.getAsJsonArray()) : List.of(e.getAsString());
    }

    static String unquote(String v) {
        v = v.trim();
        return v.length() > 1 && (v.startsWith("'") && v.endsWith("'") || v.startsWith("\"") && v.endsWith("\"")) ? v.substring(1, v.length() - 1).replace("\\'", "'") : v;
    }

    static String norm(String v) {
        return v.trim().replaceAll("\\s+", " ").toLowerCase();
    }

    // ---- images and shop pages

    /** An uploaded photo, or a solid placeholder PNG whose colour follows the name. */
    byte[] image(String name) throws java.io.IOException {
        if (photos.containsKey(name)) return photos.get(name);
        if (!pngs.containsKey(name)) {
            BufferedImage im = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            Arrays.fill(((DataBufferInt) im.getRaster().getDataBuffer()).getData(), java.awt.Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.9f));
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            ImageIO.write(im, "png", o);
            pngs.put(name, o.toByteArray());
        }
        return pngs.get(name);
    }

    /** /shop/<product id> or /shop/s<store id>: the store's page for the product or the store. */
    String shop(String what) {
        JsonObject p = what.startsWith("s") ? null : products.stream().filter(o -> String.valueOf(i(o, "id")).equals(what)).findFirst().orElse(null);
        JsonObject st = p != null ? store(i(p, "store")) : what.startsWith("s") ? store(toInt(what.substring(1))) : new JsonObject();
        if (!st.has("name")) throw new Fail(404, obj("message", "Not found"));
        return "<html><body><h1>" + s(st, "name") + "</h1>" + (p == null ? "" : "<p>" + s(p, "title") + ": " + d(p, "price") + "</p>") + "</body></html>";
    }

    String img(String name) {
        return url("/img/" + name + ".png");
    }

    String url(String path) {
        return base + path.substring(1);
    }

    // ---- small helpers

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) o.add((String) kv[k], kv[k + 1] instanceof JsonElement ? (JsonElement) kv[k + 1] : G.toJsonTree(kv[k + 1]));
        return o;
    }

    static <T> JsonArray map(List<T> l, Function<T, JsonElement> f) {
        JsonArray a = new JsonArray();
        l.forEach(t -> a.add(f.apply(t)));
        return a;
    }

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        if (a != null) a.forEach(e -> l.add(e.getAsJsonObject()));
        return l;
    }

    static List<String> strings(JsonArray a) {
        List<String> l = new ArrayList<>();
        a.forEach(e -> l.add(e.getAsString()));
        return l;
    }

    static <T> T need(T t, int code, String message) {
        if (t == null) throw new Fail(code, obj("code", code, "message", message, "Message", message));
        return t;
    }

    static String s(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
    }

    static int i(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? 0 : o.get(k).getAsInt();
    }

    static double d(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? 0 : o.get(k).getAsDouble();
    }

    static int toInt(String v) {
        return v != null && v.trim().matches("-?\\d+") ? Integer.parseInt(v.trim()) : 0;
    }

    static Map<String, String> form(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s != null && !s.isEmpty()) for (String kv : s.split("&")) {
            int k = kv.indexOf('=');
            m.put(URLDecoder.decode(k < 0 ? kv : kv.substring(0, k), StandardCharsets.UTF_8), k < 0 ? "" : URLDecoder.decode(kv.substring(k + 1), StandardCharsets.UTF_8));
        }
        return m;
    }
}
