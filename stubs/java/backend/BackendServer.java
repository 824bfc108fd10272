/*
 * Stand-in for the app's own backend (the server behind Constants.HOST that RemoteApi talks to),
 * which can't be had here. A small working replacement on the JDK's HttpServer, on 127.0.0.1 and a
 * free port: BackendServer.start(), then point the app at baseUrl() (System property fuyou.host).
 * The API lives under /api/ (Backend answers every RemoteApi method), stored uploads under
 * /files/<key>, and its own small content (pictures, pages, files named in stubs/data/backend.json)
 * under /static/<name>. State is kept in memory per instance.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class BackendServer {
    private final Backend backend;
    private final String root;

    private BackendServer(HttpServer http) {
        this.root = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        this.backend = new Backend(root);
    }

    /** Starts a fresh backend on 127.0.0.1 and a free port. */
    public static BackendServer start() {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            });
            BackendServer server = new BackendServer(http);
            http.createContext("/", server::handle);
            http.setExecutor(pool);
            http.start();
            System.out.println("[backend] listening on " + server.baseUrl());
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "http://127.0.0.1:<port>/api/": the address the app's RemoteApi paths are relative to. */
    public String baseUrl() {
        return root + "api/";
    }

    /** The last SMS code sent to this phone for this type ("register", "login", "reset"), or null. */
    public String lastSmsCode(String phone, String type) {
        return backend.smsCode(phone, type);
    }

    /** The feedback records sent with i/advice, as JSON objects (user_id, body, contact, covers). */
    public List<JsonObject> feedbacks() {
        return backend.feedbacks();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/api/")) {
                Req r = readRequest(ex, path.substring(5));
                Backend.Resp resp = backend.dispatch(r);
                send(ex, resp.status, "application/json; charset=utf-8", resp.body.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/")) {
                Part file = backend.file(path.substring(7));
                if (file == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    boolean typed = file.type != null && !file.type.startsWith("application/octet-stream");
                    send(ex, 200, typed ? file.type : typeOf(path), file.bytes);
                }
            } else if (path.startsWith("/static/")) {
                String name = path.substring(8);
                if (name.endsWith(".png")) {
                    send(ex, 200, "image/png", png(name.hashCode()));
                } else if (name.endsWith(".html")) {
                    send(ex, 200, "text/html; charset=utf-8", backend.page(name).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, typeOf(name), ("fuyou backend stand-in file " + name).getBytes(StandardCharsets.UTF_8));
                }
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Throwable t) {
            t.printStackTrace();
            send(ex, 500, "application/json", "{\"code\":500,\"message\":\"服务器错误\"}".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static String typeOf(String name) {
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) return "image/jpeg";
        if (name.endsWith(".mp3")) return "audio/mpeg";
        if (name.endsWith(".mp4")) return "video/mp4";
        if (name.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    /** Query, form, multipart text and JSON-body fields all land in Req.params; file parts in Req.files. */
    private static Req readRequest(HttpExchange ex, String path) throws IOException {
        Req r = new Req(ex.getRequestMethod().toUpperCase(), path);
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) {
            r.token = auth.substring(7).trim();
        }
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) {
            return r;
        }
        String lower = type.toLowerCase();
        if (lower.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), r.params);
        } else if (lower.contains("json")) {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                    if (m.getValue().isJsonPrimitive()) {
                        r.params.put(m.getKey(), m.getValue().getAsString());
                    }
                }
            }
        } else if (lower.startsWith("multipart/")) {
            for (Part part : multipart(body, type)) {
                if (part.filename == null) {
                    r.params.put(part.name, new String(part.bytes, StandardCharsets.UTF_8));
                } else {
                    r.files.put(part.name, part);
                }
            }
        }
        return r;
    }

    private static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static List<Part> multipart(byte[] body, String contentType) {
        String boundary = null;
        for (String param : contentType.split(";")) {
            param = param.trim();
            if (param.startsWith("boundary=")) {
                boundary = param.substring(9).replace("\"", "");
            }
        }
        List<Part> parts = new ArrayList<>();
        if (boundary == null) return parts;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            start += 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) break;
            int end = indexOf(body, next, headerEnd + 4);
            if (end < 0) break;
            Part part = new Part();
            for (String line : new String(body, start, headerEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String l = line.toLowerCase();
                if (l.startsWith("content-disposition:")) {
                    part.name = headerParam(line, "name");
                    part.filename = headerParam(line, "filename");
                } else if (l.startsWith("content-type:")) {
                    part.type = line.substring(13).trim();
                }
            }
            part.bytes = Arrays.copyOfRange(body, headerEnd + 4, end);
            parts.add(part);
            pos = end + 2;
        }
        return parts;
    }

    private static String headerParam(String line, String key) {
        for (String piece : line.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(key + "=")) {
                return piece.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** A 16x16 PNG of one colour, so that every picture the data names loads as a real image. */
    static byte[] png(int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < 16; y++) {
                raw.write(0);
                for (int x = 0; x < 16; x++) {
                    raw.write(rgb >> 16 & 0xff);
                    raw.write(rgb >> 8 & 0xff);
                    raw.write(rgb & 0xff);
                }
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw.toByteArray());
            deflater.finish();
            byte[] buf = new byte[4096];
            int len = deflater.deflate(buf);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", new byte[]{0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", Arrays.copyOf(buf, len));
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(new byte[]{(byte) (data.length >> 24), (byte) (data.length >> 16), (byte) (data.length >> 8), (byte) data.length});
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }

    /** One request to /api/: method, path below /api/, fields, files and bearer token. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, Part> files = new LinkedHashMap<>();
        String token;
        JsonObject user;

        Req(String method, String path) {
            this.method = method;
            this.path = path;
        }
    }

    /** One multipart part, and also how uploaded files are kept. */
    static final class Part {
        String name;
        String filename;
        String type;
        byte[] bytes;
    }
}
