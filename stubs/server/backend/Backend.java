/*
 * Stand-in for the app's backend server, which does not exist here (see README). The JDK's HttpServer
 * on 127.0.0.1 (port 0 = any free port), fastjson, state in memory. Every answer is the envelope
 * OkHttpUtils reads: {"code":200,"data":...,"message":"..."}; a failure carries another code and a
 * message; 401 for an unknown token. Each endpoint computes its answer from what the app sent and
 * what is stored. Endpoints are registered by the *Api classes beside this one.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class Backend {
    /** An endpoint: computes the answer's data from the request, or throws {@link Fail}. */
    public interface Endpoint {
        Object handle(Call call) throws Exception;
    }

    /** A refused request: its code and message go into the envelope. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its parameters (query, form or JSON body), headers, files and the signed-in user. */
    public static class Call {
        public final String path;
        public final JSONObject params = new JSONObject();
        public final Map<String, byte[]> files = new HashMap<>();
        /** The raw request body and headers (for bodies that are neither JSON nor multipart). */
        public byte[] body;
        public com.sun.net.httpserver.Headers headers;
        public final String token;
        public final String language;
        final Backend backend;

        Call(Backend backend, String path, String token, String language) {
            this.backend = backend;
            this.path = path;
            this.token = token;
            this.language = language;
        }

        public String str(String key) {
            String v = params.getString(key);
            return v == null ? "" : v;
        }

        public int integer(String key, int def) {
            try {
                return Integer.parseInt(str(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The user whose token came with the request; 401 when there is none or it is unknown. */
        public Store.User user() {
            Store.User u = token == null ? null : backend.store.byToken(token);
            if (u == null) throw new Fail(401, "Please log in again");
            return u;
        }
    }

    public final Store store = new Store();
    /** The IM and push server (for tests: send as another user). */
    public final ImApi im;
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    /** Paths served without the store lock and not counted as busy (held polls; they lock the store themselves). */
    final Set<String> free = ConcurrentHashMap.newKeySet();
    private final AtomicInteger busy = new AtomicInteger();
    private HttpServer server;

    public Backend() {
        new BaseApi(this);
        new LoginApi(this);
        new UserApi(this);
        new DynamicApi(this);
        new ProfileApi(this);
        new VipApi(this);
        new SettingApi(this);
        store.im = im = new ImApi(this);
        new ChatApi(this);
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** Starts on a free port of 127.0.0.1 and returns the base URL the app prefixes its paths with. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return url();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        im.stop();
        if (server != null) server.stop(1);
    }

    /** Requests being answered right now (the launcher waits for the app's network to go quiet). */
    public int busy() {
        return busy.get();
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        if (path.startsWith("web/")) path = path.substring(4); // the address form of InternalActivity
        boolean held = free.contains(path);
        if (!held) busy.incrementAndGet();
        try {
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("files/")) {
                byte[] file = store.files.get(path.substring(6));
                send(ex, file == null ? 404 : 200, file == null ? new byte[0] : file, "application/octet-stream");
                return;
            }
            Call call = new Call(this, path, ex.getRequestHeaders().getFirst("token"), ex.getRequestHeaders().getFirst("language"));
            call.body = body;
            call.headers = ex.getRequestHeaders();
            parseQuery(ex.getRequestURI().getRawQuery(), call.params);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/json") && body.length > 0) {
                call.params.putAll(JSON.parseObject(new String(body, StandardCharsets.UTF_8)));
            } else if (type.startsWith("multipart/form-data")) {
                Multipart.parse(body, type, call.params, call.files);
            }
            JSONObject envelope = new JSONObject();
            Endpoint endpoint = endpoints.get(path);
            try {
                if (endpoint == null) throw new Fail(404, "No such endpoint: " + path);
                Object data;
                if (held) {
                    data = endpoint.handle(call);
                } else synchronized (store) {
                    data = endpoint.handle(call);
                }
                envelope.put("code", 200);
                envelope.put("data", data == null ? "" : data);
                envelope.put("message", "success");
            } catch (Fail f) {
                envelope.put("code", f.code);
                envelope.put("message", f.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                envelope.put("code", 500);
                envelope.put("message", String.valueOf(e));
            }
            send(ex, 200, envelope.toJSONString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } finally {
            if (!held) busy.decrementAndGet();
        }
    }

    private static void send(HttpExchange ex, int status, byte[] bytes, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseQuery(String query, JSONObject into) {
        if (query == null) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }
}
