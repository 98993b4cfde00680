package gateway;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend gateway (the "gateway-app" / "test-gateway" HTTP service): a small
 * in-memory server on 127.0.0.1 that answers the operations the app sends, over the app's own wire
 * format (BaseBody envelope, RSA-encrypted bizContent, BaseBean reply {code,message,data}).
 * Paths: /gateway-app/{api,uploadFile,getFile} (env "product"), /test-gateway/... (env "test"),
 * and /control/&lt;name&gt; (the passenger side, see {@link Control}).
 */
public final class Gateway {
    public static final String SUCCESS = "S0001";
    static final Gson GSON = new GsonBuilder().create();

    private static Gateway instance;

    private final HttpServer server;
    private final Map<String, Op> ops = new ConcurrentHashMap<>();
    private final Control control = new Control(this);
    private volatile Store store = new Store();

    private Gateway(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        server.createContext("/gateway-app/", ex -> serve(ex, "product"));
        server.createContext("/test-gateway/", ex -> serve(ex, "test"));
        server.createContext("/control/", this::serveControl);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "gateway");
            t.setDaemon(true);
            return t;
        }));
    }

    public static synchronized Gateway start(int port) {
        if (instance == null) {
            try {
                Gateway g = new Gateway(port);
                LoginOps.register(g);
                HomeOps.register(g);
                TripOps.register(g);
                AccountOps.register(g);
                g.server.start();
                instance = g;
                g.log("listening on http://127.0.0.1:" + g.port() + "/ (" + g.ops.size() + " operations)");
            } catch (IOException e) {
                throw new IllegalStateException("gateway stand-in cannot listen on port " + port, e);
            }
        }
        return instance;
    }

    public static Gateway get() {
        return instance;
    }

    public Store store() {
        return store;
    }

    /** The port it listens on (the one asked for, or the one the system chose for port 0). */
    public int port() {
        return server.getAddress().getPort();
    }

    public Control control() {
        return control;
    }

    public void reset() {
        store = new Store();
    }

    public void register(String service, Op op) {
        ops.put(service, op);
    }

    public void log(String line) {
        System.out.println("[gateway] " + line);
    }

    /** Runs one operation as if it had arrived over HTTP, and returns the reply envelope. */
    JsonObject dispatch(String service, JsonObject biz, String token) {
        Store.Driver driver = store.driverByToken(token);
        Op op = service == null ? null : ops.get(service);
        try {
            if (op == null) {
                throw new Fail("LBL_TRY_AGAIN_LATER_TXT", "Unknown service: " + service);
            }
            if (store.refuseOnce.remove(service)) {
                throw new Fail("LBL_TRY_AGAIN_LATER_TXT", "Refused once: " + service);
            }
            Object data = op.handle(new Call(this, biz, driver));
            return reply(SUCCESS, "success", data);
        } catch (Fail f) {
            return reply(f.code, f.getMessage(), null);
        }
    }

    static JsonObject reply(String code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    private void serve(HttpExchange ex, String env) throws IOException {
        String path = ex.getRequestURI().getPath();
        String what = path.substring(path.lastIndexOf('/') + 1);
        try {
            byte[] body = readAll(ex.getRequestBody());
            if ("api".equals(what)) {
                JsonObject envelope = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                String service = text(envelope, "service");
                String token = token(envelope);
                JsonObject out = dispatch(service, biz(envelope, env), token);
                log(env + " " + service + " -> " + out.get("code").getAsString()
                        + (SUCCESS.equals(out.get("code").getAsString()) ? "" : " " + out.get("message")));
                send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
            } else if ("uploadFile".equals(what)) {
                JsonObject out = Uploads.upload(this, ex.getRequestHeaders().getFirst("Content-Type"), body);
                log(env + " uploadFile -> " + out.get("code").getAsString());
                send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
            } else if ("getFile".equals(what)) {
                JsonObject envelope = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                byte[] bytes = Uploads.get(this, envelope.has("bizContent") ? biz(envelope, env) : envelope, token(envelope));
                log(env + " getFile -> " + (bytes == null ? "404" : bytes.length + " bytes"));
                if (bytes == null) {
                    send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/octet-stream", bytes);
                }
            } else {
                send(ex, 404, "text/plain", ("no such path " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Fail f) {
            log(env + " " + what + " -> " + f.code + " " + f.getMessage());
            send(ex, 200, "application/json; charset=utf-8", reply(f.code, f.getMessage(), null).toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            log("error on " + path + ": " + e);
            e.printStackTrace(System.out);
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serveControl(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            String in = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            JsonElement args = in.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(in);
            Object result = control.call(path.substring("/control/".length()), args);
            send(ex, 200, "application/json; charset=utf-8", reply(SUCCESS, "success", result).toString().getBytes(StandardCharsets.UTF_8));
        } catch (Fail f) {
            send(ex, 200, "application/json; charset=utf-8", reply(f.code, f.getMessage(), null).toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Decrypted bizContent of an envelope, as a JSON object ({} when absent or not an object). */
    static JsonObject biz(JsonObject envelope, String env) {
        String biz = text(envelope, "bizContent");
        if (biz == null || biz.isEmpty()) {
            return new JsonObject();
        }
        boolean encrypted = !envelope.has("needEncrypt") || envelope.get("needEncrypt").getAsBoolean();
        JsonElement e = JsonParser.parseString(encrypted ? Crypto.decrypt(env, biz) : biz);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static String token(JsonObject envelope) {
        JsonElement a = envelope.get("loginAuthInfo");
        return a != null && a.isJsonObject() ? text(a.getAsJsonObject(), "loginToken") : null;
    }

    static String text(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
