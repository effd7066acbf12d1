// Stands in for the shop backend (https://<host>:9999/supermarketClientTest/<area>/<name>.do, its images and html pages), which can't be had.
package com.jh.stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Answers the app's signed requests from an in-memory {@link Shop} seeded from /shop/seed.json, serves one placeholder
 * image (or an uploaded one) for any path under upload/, the seed's html pages and the client package (/shop/shop.apk)
 * under common/download/. Requests are handled one at a time, over TLS with the self-signed certificate in /shop/shop.p12
 * (the app's host trusts it through /shop/trust.p12, the javax.net.ssl.trustStore setting in pom.xml).
 */
public class ShopServer implements HttpHandler {
    static final String ROOT = "/supermarketClientTest/";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static ShopServer running;
    private final HttpsServer http;
    private final int port;
    private final byte[] placeholder;
    private Shop shop;

    private ShopServer(int port) throws IOException {
        this.port = port;
        placeholder = readAll(ShopServer.class.getResourceAsStream("/shop/placeholder.png"));
        reset();
        http = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setHttpsConfigurator(new HttpsConfigurator(tls()));
        http.createContext("/", this);
    }

    private static SSLContext tls() throws IOException {
        try (InputStream in = ShopServer.class.getResourceAsStream("/shop/shop.p12")) {
            char[] password = "shop-local".toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(factory.getKeyManagers(), null, null);
            return context;
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public static synchronized ShopServer start() {
        return start(Integer.getInteger("shop.port", 9999));
    }

    public static synchronized ShopServer start(int port) {
        if (running == null) {
            try {
                running = new ShopServer(port);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            running.http.start();
            System.out.println("[shop] listening on https://127.0.0.1:" + port + ROOT);
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    public static synchronized ShopServer get() {
        return running;
    }

    public static void main(String[] args) throws InterruptedException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("shop.port", 9999));
        Thread.currentThread().join();
    }

    /** Drops all state and loads the seed again. */
    public synchronized void reset() {
        try (InputStream in = ShopServer.class.getResourceAsStream("/shop/seed.json")) {
            shop = new Shop(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject(),
                    "https://www.shop.example:" + port + ROOT);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The last SMS code sent to the phone, as the SMS gateway would deliver it. */
    public synchronized String lastSmsCode(String phone) {
        return shop.lastCode.get(phone);
    }

    /** The content of the last crash report the app sent (common/sendErrorInfo). */
    public synchronized String lastErrorReport() {
        return shop.lastError;
    }

    /** The shop publishes a new client version (checkSoftUpdate's version record). */
    public synchronized void setVersion(String versionName) {
        shop.setVersion(versionName);
    }

    /** The shop's own dispatch step: a paid or cash-on-delivery order (state 2) is shipped (state 3). */
    public synchronized void shipOrder(String orderId) {
        shop.ship(orderId);
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String name = path.startsWith(ROOT) ? path.substring(ROOT.length()) : "";
            if (name.startsWith("upload/")) {
                byte[] img = shop.uploads.get(name);
                send(ex, 200, img != null && (img[0] & 0xff) == 0xff ? "image/jpeg" : "image/png", img != null ? img : placeholder);
            } else if (name.startsWith("common/download/") && name.endsWith(".apk")) {
                send(ex, 200, "application/vnd.android.package-archive", readAll(ShopServer.class.getResourceAsStream("/shop/shop.apk")));
            } else if (shop.page(name) != null) {
                send(ex, 200, "text/html;charset=utf-8", shop.page(name).getBytes(StandardCharsets.UTF_8));
            } else if (name.endsWith(".do")) {
                answer(ex, name.substring(0, name.length() - 3));
            } else {
                send(ex, 404, "text/plain;charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain;charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void answer(HttpExchange ex, String api) throws IOException {
        Map<String, String> p = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            form(query, p, true);
        }
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9), p, files);
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8), p, false);
        }
        JsonObject out = new JsonObject();
        int status = 200;
        String xsig = p.remove("xsig");
        try {
            if (xsig == null || !xsig.equals(sign(p))) {
                throw new Shop.Refused("签名校验失败");
            }
            JsonElement retObj = shop.call(api, p, files);
            out.addProperty("success", true);
            out.addProperty("message", "操作成功");
            out.add("retObj", retObj);
        } catch (Shop.Refused r) {
            status = r.status;
            out.addProperty("success", false);
            out.addProperty("message", r.getMessage());
        } catch (NumberFormatException e) {
            out.addProperty("success", false);
            out.addProperty("message", "参数格式错误");
        }
        send(ex, status, "application/json;charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    /** Splits k=v pairs the way RequestSigner does; a GET query and a form body are URL-encoded by RequestParams (a raw '+' in a query stays '+'). */
    private static void form(String s, Map<String, String> p, boolean query) {
        for (String piece : s.split("&")) {
            int i = piece.indexOf('=');
            if (i >= 0) {
                String v = piece.substring(i + 1);
                try {
                    p.put(piece.substring(0, i), URLDecoder.decode(query ? v.replace("+", "%2B") : v, "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private static void multipart(byte[] body, String boundary, Map<String, String> p, Map<String, byte[]> files) {
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher m = PART_NAME.matcher(part);
            if (h < 0 || !m.find() || m.start() > h) {
                continue;
            }
            byte[] data = part.substring(h + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, h).contains("filename=")) {
                files.put(m.group(1), data);
            } else {
                p.put(m.group(1), new String(data, StandardCharsets.UTF_8));
            }
        }
    }

    /** RequestSigner's rule: MD5 over the sorted k=v pairs joined by '#', then "&" + key; lower-case hex. */
    static String sign(Map<String, String> p) {
        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(p).entrySet()) {
            s.append(s.length() == 0 ? "" : "#").append(e.getKey()).append('=').append(e.getValue());
        }
        s.append('&').append(System.getProperty("shop.sign.key", ""));
        return md5(s.toString());
    }

    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        ex.getResponseBody().write(data);
        ex.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
