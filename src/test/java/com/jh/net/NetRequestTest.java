/*
 * Runs NetRequest against a local HTTP server and checks both what goes over the wire and what
 * reaches the callbacks. A new server starts for each test on a free loopback port. It records
 * each request's query, content type, Accept-Encoding and body into a queue. Depending on the
 * path, it answers with a small JSON success body, a gzip body, non-JSON text or a 404. Each test
 * calls NetRequest, pumps the main looper until a callback fires, then takes the recorded request
 * from the queue. Signatures are recomputed from its fields with the key in the shop.sign.key
 * system property.
 */
package com.jh.net;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.jh.frame.mvp.model.response.BaseResponse;
import com.jh.net.download.FileDownloadCallback;
import com.jh.utils.AppUtils;
import com.jh.utils.DeviceIdUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetRequestTest {

    /**
     * One request as the server saw it. It is filled on the server's thread and handed to the test
     * through the queue.
     */
    static class Seen {
        String query, contentType, acceptEncoding, body;
    }

    /**
     * Keeps whichever outcome arrives. value and error are written before the volatile done, so
     * once the polling test thread sees done as true, it also sees them.
     */
    static class Result<T> implements ResultCallback<T> {
        volatile boolean done;
        T value;
        Throwable error;

        @Override
        public void onSuccess(T result) {
            value = result;
            done = true;
        }

        @Override
        public void onFailure(Throwable e) {
            error = e;
            done = true;
        }
    }

    /**
     * A blocking queue, so a test can wait up to five seconds for the server thread to record a
     * request.
     */
    private final BlockingQueue<Seen> seen = new LinkedBlockingQueue<>();
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, which is read back into base after start; a
        // backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                Seen s = new Seen();
                s.query = ex.getRequestURI().getRawQuery();
                s.contentType = ex.getRequestHeaders().getFirst("Content-Type");
                s.acceptEncoding = ex.getRequestHeaders().getFirst("Accept-Encoding");
                // The whole request body is read before the response is sent, within the same
                // exchange.
                s.body = new String(readAll(ex.getRequestBody()), "UTF-8");
                seen.add(s);
                String path = ex.getRequestURI().getPath();
                byte[] out = "{\"success\":true,\"message\":\"ok\"}".getBytes("UTF-8");
                // gzip.do answers with a gzip body and a Content-Encoding header, bad.do with HTML
                // that is not JSON, and every other path with the plain success JSON.
                if (path.endsWith("gzip.do")) {
                    ByteArrayOutputStream zipped = new ByteArrayOutputStream();
                    GZIPOutputStream gz = new GZIPOutputStream(zipped);
                    gz.write("{\"success\":true,\"message\":\"已压缩\"}".getBytes("UTF-8"));
                    gz.close();
                    out = zipped.toByteArray();
                    ex.getResponseHeaders().set("Content-Encoding", "gzip");
                } else if (path.endsWith("bad.do")) {
                    out = "<html>error</html>".getBytes("UTF-8");
                }
                // missing.png gets status 404 with the default body and everything else gets 200;
                // the length given is the exact byte count written next.
                ex.sendResponseHeaders(path.endsWith("missing.png") ? 404 : 200, out.length);
                ex.getResponseBody().write(out);
                ex.close();
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        // The loop stops when read returns -1 at end of stream, and also on a 0 read.
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private Result<BaseResponse> call(String method, String path, RequestParams params) throws InterruptedException {
        Result<BaseResponse> result = new Result<>();
        NetRequest.request(method, base + path, params, result, BaseResponse.class);
        // Waits up to ten seconds, idling the main looper each round so callbacks posted to it can
        // run; fails with "no callback" if none arrives.
        long end = System.currentTimeMillis() + 10000;
        while (!result.done && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no callback", result.done);
        return result;
    }

    /**
     * Splits "k=v" pairs on sep at the first '=' into a TreeMap, so keys come out sorted, which is
     * the order the signature check needs. Values stay as sent, and every pair must contain an
     * '='.
     */
    private static Map<String, String> split(String source, String sep) {
        Map<String, String> map = new TreeMap<>();
        for (String pair : source.split(sep)) {
            int i = pair.indexOf('=');
            map.put(pair.substring(0, i), pair.substring(i + 1));
        }
        return map;
    }

    @Test
    public void signedGetCarriesDeviceFieldsAndVerifiableXsig() throws Exception {
        RequestParams params = new RequestParams();
        params.put("keyword", "apple");
        Result<BaseResponse> result = call("get", "search.do", params);
        assertTrue(result.value.isSuccess());

        Seen s = seen.poll(5, TimeUnit.SECONDS);
        // The request advertises gzip.
        assertEquals("gzip", s.acceptEncoding);
        // The query is split without decoding, so the expected values in this test contain no
        // characters that need escaping.
        Map<String, String> q = split(s.query, "&");
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("apple", q.get("keyword"));
        assertEquals(DeviceIdUtils.getDeviceId(app), q.get("device"));
        assertFalse(q.get("device").isEmpty());
        assertEquals("android", q.get("os"));
        assertEquals(String.valueOf(AppUtils.getVersionCode(app)), q.get("version_code"));
        assertEquals(AppUtils.getChannel(app), q.get("channels"));
        // The timestamp is in milliseconds and must be within one minute of the test's clock.
        assertTrue(Math.abs(System.currentTimeMillis() - Long.parseLong(q.get("timestamp"))) < 60000);

        // xsig = hex(MD5(sorted "k=v" joined by '#' + "&" + key)), xsig itself left out
        String xsig = q.remove("xsig");
        StringBuilder source = new StringBuilder();
        for (Map.Entry<String, String> e : q.entrySet()) {
            source.append(source.length() > 0 ? "#" : "").append(e.getKey()).append('=').append(e.getValue());
        }
        // The key comes from a system property set outside the test; if it is missing, the test
        // fails here instead of comparing a meaningless hash.
        String key = System.getProperty("shop.sign.key");
        assertNotNull(key);
        source.append('&').append(key);
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(source.toString().getBytes("UTF-8"))) {
            // b & 0xff turns the signed byte into 0..255, and %02x pads it to two digits, so the
            // hex is always 32 characters.
            hex.append(String.format("%02x", b & 0xff));
        }
        assertEquals(hex.toString(), xsig);
    }

    @Test
    public void postSendsFormBodyOrMultipartWhenFilesAdded() throws Exception {
        RequestParams form = new RequestParams();
        form.put("note", "1+1");
        // A value containing '+' checks form encoding: an unescaped '+' would read back as a
        // space, so it must arrive as %2B.
        call("post", "form.do", form);
        Seen s = seen.poll(5, TimeUnit.SECONDS);
        assertTrue(s.contentType.startsWith("application/x-www-form-urlencoded"));
        Map<String, String> fields = split(s.body, "&");
        // The fields from the raw body are compared still encoded, so this checks the escape
        // itself.
        assertEquals("1%2B1", fields.get("note"));
        assertNotNull(fields.get("xsig"));

        // Adding a file must switch the body to multipart; the temporary file is deleted when the
        // JVM exits.
        File file = File.createTempFile("head", ".jpg");
        file.deleteOnExit();
        FileOutputStream out = new FileOutputStream(file);
        out.write("image-bytes".getBytes("UTF-8"));
        out.close();
        RequestParams multipart = new RequestParams();
        multipart.put("nickname", "tom");
        multipart.putFile("headImg", file);
        call("post", "upload.do", multipart);
        s = seen.poll(5, TimeUnit.SECONDS);
        assertTrue(s.contentType.startsWith("multipart/form-data"));
        // The file part carries both the field name and the temp file's own name. The checks that
        // follow look for the file bytes, the plain field and the signature part as substrings of
        // the body.
        assertTrue(s.body.contains("name=\"headImg\"; filename=\"" + file.getName() + "\""));
        assertTrue(s.body.contains("image-bytes"));
        assertTrue(s.body.contains("name=\"nickname\""));
        assertTrue(s.body.contains("name=\"xsig\""));
    }

    /**
     * Same as split, but with URL-decoded values, so fields can be compared with the values passed
     * in.
     */
    private static Map<String, String> decoded(String source) throws Exception {
        Map<String, String> map = split(source, "&");
        for (Map.Entry<String, String> e : map.entrySet()) {
            e.setValue(URLDecoder.decode(e.getValue(), "UTF-8"));
        }
        return map;
    }

    /**
     * Recomputes the signature over decoded values in TreeMap key order, leaving out xsig itself,
     * with the same scheme spelled out in the GET test.
     */
    private static String xsig(Map<String, String> fields) throws Exception {
        StringBuilder source = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            if (!e.getKey().equals("xsig")) {
                source.append(source.length() > 0 ? "#" : "").append(e.getKey()).append('=').append(e.getValue());
            }
        }
        source.append('&').append(System.getProperty("shop.sign.key"));
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(source.toString().getBytes("UTF-8"))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    @Test
    public void getAndPostValuesArriveWholeAndSigned() throws Exception {
        // Contains a space, plus, ampersand, equals, percent and non-ASCII text; any of them left
        // unescaped would break the field split or the decode.
        String note = "1 + 1 & a=b 100% 苹果";
        for (String method : new String[]{"get", "post"}) {
            RequestParams params = new RequestParams();
            params.put("note", note);
            params.put("keyword", "apple");
            call(method, "search.do", params);
            Seen s = seen.poll(5, TimeUnit.SECONDS);
            // GET fields come from the query and POST fields from the form body, and both are
            // decoded before comparing.
            Map<String, String> fields = decoded(method.equals("get") ? s.query : s.body);
            assertEquals(method, note, fields.get("note"));
            assertEquals(method, "apple", fields.get("keyword"));
            // The sent signature matches one computed over the decoded values, so it covers the
            // values before URL encoding, for both methods.
            assertEquals(method, xsig(fields), fields.get("xsig"));
        }
    }

    @Test
    public void aDownloadAnsweredWithAnErrorStatusFailsAndSavesNothing() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ads");
        // One-element arrays let the anonymous callback store results that the test reads
        // afterwards.
        final Exception[] failure = new Exception[1];
        final File[] saved = new File[1];
        // missing.png answers 404, so the download must fail; the target is ad.png in the cache's
        // ads directory.
        NetRequest.request("get", base + "missing.png", null, new FileDownloadCallback(dir.getPath(), "ad.png") {
            @Override
            public void onProgress(Model.Progress progress) {
            }

            @Override
            public void onSuccess(File file) {
                saved[0] = file;
            }

            @Override
            public void onFailure(Exception e) {
                failure[0] = e;
            }
        });
        long end = System.currentTimeMillis() + 10000;
        // Stops as soon as either callback has fired, or after ten seconds.
        while (failure[0] == null && saved[0] == null && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNull(saved[0]);
        assertNotNull(failure[0]);
        // No ad.png is left behind, not even an empty or partial one.
        assertFalse(new File(dir, "ad.png").exists());
    }

    @Test
    public void aRequestThatCannotBeBuiltReachesOnFailure() throws Exception {
        Result<BaseResponse> result = new Result<>();
        // An empty URL cannot form a request. After one looper idle, the failure has still arrived
        // through the callback as an IllegalArgumentException.
        NetRequest.request("post", "", null, result, BaseResponse.class);
        shadowOf(getMainLooper()).idle();
        assertTrue(result.done);
        assertTrue(result.error instanceof IllegalArgumentException);
    }

    @Test
    public void gzipBodyIsDecodedAndBadJsonReachesOnFailure() throws Exception {
        Result<BaseResponse> zipped = call("post", "gzip.do", null);
        assertNull(zipped.error);
        // The server gzip-encoded this body and set the header, so reading the message proves the
        // body was inflated before parsing.
        assertEquals("已压缩", zipped.value.message);

        Result<BaseResponse> bad = call("post", "bad.do", null);
        assertNull(bad.value);
        // HTML where JSON is expected goes to onFailure as a JsonSyntaxException and leaves no
        // value.
        assertTrue(bad.error instanceof JsonSyntaxException);
    }
}
