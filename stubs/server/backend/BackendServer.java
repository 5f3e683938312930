// Backend stand-in: one small HTTP server on 127.0.0.1 that answers the app's endpoints (IApiCommonService,
// IApiService, ApiOld, the district look-up) from in-memory state seeded from stubs/server/seed.json.
// Every answer is computed from that state and the request, in the {"code","msg","data"} shape of ResponseVo.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BackendServer {

    /** A refusal: answered with code "0" and this message. */
    public static class Refusal extends RuntimeException {
        public Refusal(String msg) {
            super(msg);
        }
    }

    public interface Handler {
        Object handle(Map<String, String> p);
    }

    /** Data answered with a message (e.g. "验证码已发送"). */
    public static class Answer {
        final Object data;
        final String msg;

        public Answer(Object data, String msg) {
            this.data = data;
            this.msg = msg;
        }
    }

    /**
     * Parsed once from the seed file. Handlers change it in place, so their changes last for the
     * server's lifetime.
     */
    public final JsonObject state;
    /** Paths (lower case) whose next answers fail with HTTP 500, and how many times. */
    public final Map<String, Integer> failNext = new HashMap<>();
    /** Every request path in the order it came. */
    public final List<String> requests = new ArrayList<>();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Gson gson = new Gson();
    private HttpServer http;

    public BackendServer() throws IOException {
        state = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        Launch.register(this);
        Shop.register(this);
        Orders.register(this);
        Me.register(this);
        Team.register(this);
    }

    /** A path ending in "/*" answers every path under it that has no route of its own. */
    public void route(String path, Handler handler) {
        // Keys are lower case because serve lower-cases each path before the look-up, so a route
        // given in mixed case still matches.
        routes.put(path.toLowerCase(), handler);
    }

    /** Starts on 127.0.0.1 at the given port (0: a free one) and points the app at it. */
    public BackendServer start(int port) throws IOException {
        // Port 0 lets the system choose; url() reads the port actually bound.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        // Set only after the server has started, so whoever reads the property finds it listening.
        System.setProperty("ordergoods.server", url());
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        System.clearProperty("ordergoods.server");
    }

    public JsonArray table(String name) {
        // A missing table is added empty to state, so just reading one also creates it.
        if (!state.has(name)) state.add(name, new JsonArray());
        return state.getAsJsonArray(name);
    }

    /** The first record of a table whose field equals the value, or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            // Compares string forms, so a number 5 in the record matches the value "5".
            if (o.has(field) && o.get(field).getAsString().equals(value)) return o;
        }
        return null;
    }

    /** The records of a table whose field equals the value. */
    public JsonArray where(String table, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(value)) out.add(o);
        }
        return out;
    }

    /** A copy of the record without the listed fields (e.g. passwords). */
    public static JsonObject without(JsonObject o, String... fields) {
        // Deep copy, so the stored record keeps every field.
        JsonObject c = o.deepCopy();
        for (String f : fields) c.remove(f);
        return c;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().toLowerCase();
        // Exchanges may run on several threads, and requests is shared between them.
        synchronized (this) {
            requests.add(path);
        }
        Map<String, String> p = new HashMap<>();
        p.put("_path", path);
        // The query is parsed first so that the removal below drops its passwords; the form body,
        // parsed afterwards, can still supply them.
        parse(ex.getRequestURI().getRawQuery(), p);
        // passwords are read from the form body only, never from the address
        for (String secret : new String[]{"_pwd", "_psw", "_newpwd", "_oldpwd"}) p.remove(secret);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        // A body that is not a form is kept whole in _body. ISO-8859-1 maps each byte to one char,
        // so no byte is lost.
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) parse(new String(body, StandardCharsets.UTF_8), p);
        else p.put("_body", new String(body, StandardCharsets.ISO_8859_1));
        int status = 200;
        String answer;
        // One lock covers routing and handling, so handlers run one at a time and may change state
        // freely.
        synchronized (this) {
            // An armed failure is used up before routing, even for a path with no route, which
            // then answers 500 rather than 404.
            Integer fails = failNext.get(path);
            Handler h = routes.get(path);
            if (h == null) h = routes.get(path.substring(0, path.lastIndexOf('/') + 1) + "*");
            if (fails != null && fails > 0) {
                failNext.put(path, fails - 1);
                status = 500;
                answer = "server error";
            } else if (h == null) {
                status = 404;
                answer = "no such endpoint: " + path;
            } else {
                JsonObject vo = new JsonObject();
                try {
                    Object data = h.handle(p);
                    String msg = "";
                    if (data instanceof Answer) {
                        msg = ((Answer) data).msg;
                        data = ((Answer) data).data;
                    }
                    // Bytes and "raw:" strings skip the JSON envelope and go out as they are, with
                    // status 200.
                    if (data instanceof byte[]) {
                        send(ex, status, (byte[]) data, "application/octet-stream");
                        return;
                    }
                    // The four characters of "raw:" are cut off, and the rest is sent with the
                    // JSON content type.
                    if (data instanceof String && ((String) data).startsWith("raw:")) {
                        answer = ((String) data).substring(4);
                        send(ex, status, answer);
                        return;
                    }
                    vo.addProperty("code", "1");
                    vo.addProperty("msg", msg);
                    // A null result becomes JSON null under data; any other object is serialised
                    // by Gson.
                    vo.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
                } catch (Refusal r) {
                    vo.addProperty("code", "0");
                    vo.addProperty("msg", r.getMessage());
                }
                answer = vo.toString();
            }
        }
        send(ex, status, answer);
    }

    private static void send(HttpExchange ex, int status, String answer) throws IOException {
        send(ex, status, answer.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static void send(HttpExchange ex, int status, byte[] out, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parse(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) return;
        for (String kv : query.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
            // Keys are lower-cased and a repeated key keeps its last value. A key without "=" gets
            // "", and URLDecoder turns "+" into a space.
            into.put(k.toLowerCase(), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
