// Stand-in for the news server, used by the launcher and the tests: serves the articles of a
// JSON data file (a feed page by page, single articles, and files next to the data file) on 127.0.0.1 only.
package com.sysatia.dotaautochess.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;

public final class NewsServer {
    private static final int PAGE = 10;
    private static final String JSON = "application/json; charset=utf-8";
    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final List<Map<String, Object>> articles;
    private final Path folder;

    @SuppressWarnings("unchecked")
    private NewsServer(Path dataFile, int port) throws IOException {
        articles = (List<Map<String, Object>>) new Parser(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).parseAll();
        folder = dataFile.toAbsolutePath().getParent();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Reads the data file and starts serving on 127.0.0.1:port (0 = any free port). */
    public static NewsServer start(Path dataFile, int port) {
        try { return new NewsServer(dataFile, port); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    /** Args: data file, optional port (default 8088). Prints the url and serves until killed. */
    public static void main(String[] args) {
        if (args.length < 1) { System.err.println("usage: NewsServer <articles.json> [port]"); System.exit(2); }
        System.out.println(start(Paths.get(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8088).url());
    }

    private void handle(HttpExchange ex) throws IOException {
        try { // GET /rstag/get/source?...&sourceId=N, GET /article?id=N, GET /static/<name>
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            Map<String, Object> a = path.equals("/article") ? find(q.get("id")) : null;
            if (!"GET".equals(ex.getRequestMethod())) notFound(ex);
            else if (path.equals("/rstag/get/source")) send(ex, 200, JSON, utf8(feed(q.get("sourceId"))));
            else if (a != null) send(ex, 200, JSON, utf8(article(a)));
            else if (path.startsWith("/static/")) serveStatic(ex, path.substring("/static/".length()));
            else notFound(ex);
        } finally { ex.close(); }
    }

    /** One page of the feed: the PAGE articles after the one with id sourceId (from the start for 0/absent). */
    private String feed(String sourceId) {
        int from = 0;
        if (sourceId != null && !sourceId.isEmpty() && !sourceId.equals("0")) {
            Map<String, Object> after = find(sourceId);
            from = after == null ? articles.size() : articles.indexOf(after) + 1; // unknown id: empty page
        }
        StringBuilder sb = new StringBuilder("{\"feeds\":[");
        for (int i = from; i < Math.min(from + PAGE, articles.size()); i++) {
            Map<String, Object> a = articles.get(i);
            StringBuilder d = new StringBuilder("[{\"id\":").append(num(a.get("id")));
            for (String k : new String[]{"title", "cover", "simpleContent", "username", "userhead"})
                d.append(",\"").append(k).append("\":").append(str(a.get(k)));
            d.append(",\"created\":").append(num(a.get("created"))).append(",\"reply\":").append(num(a.get("reply"))).append("}]");
            sb.append(i > from ? "," : "").append("{\"feed\":{\"id\":").append(num(a.get("id")))
                    .append(",\"data\":").append(str(d)).append("}}"); // "data" is JSON text inside a string
        }
        return sb.append("]}").toString();
    }

    @SuppressWarnings("unchecked")
    private String article(Map<String, Object> a) {
        String id = num(a.get("id"));
        StringBuilder sb = new StringBuilder("{\"id\":").append(id).append(",\"title\":").append(str(a.get("title")))
                .append(",\"url\":").append(str(url() + "/article?id=" + id)).append(",\"items\":[");
        List<Object> parts = (List<Object>) a.getOrDefault("parts", Collections.emptyList());
        for (int i = 0; i < parts.size(); i++) {
            Map<String, Object> p = (Map<String, Object>) parts.get(i);
            sb.append(i > 0 ? "," : "").append("{\"label\":\"\",\"type\":").append(str(p.get("type")))
                    .append(",\"value\":").append(str(String.valueOf(p.get("value")).replace("{server}", url()))).append('}');
        }
        return sb.append("]}").toString();
    }

    private Map<String, Object> find(String id) {
        for (Map<String, Object> a : articles) if (id != null && num(a.get("id")).equals(id.trim())) return a;
        return null;
    }

    private void serveStatic(HttpExchange ex, String name) throws IOException {
        boolean bad = name.isEmpty() || name.contains("/") || name.contains("\\") || name.contains("..");
        if (bad || !Files.isRegularFile(folder.resolve(name))) { notFound(ex); return; }
        String n = name.toLowerCase(Locale.ROOT), type = n.endsWith(".png") ? "image/png"
                : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : n.endsWith(".gif") ? "image/gif"
                : n.endsWith(".webp") ? "image/webp" : n.endsWith(".json") ? JSON : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(folder.resolve(name)));
    }

    private static void notFound(HttpExchange ex) throws IOException { send(ex, 404, "text/plain; charset=utf-8", utf8("not found")); }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length); // -1: "Content-Length: 0"
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> m = new HashMap<>();
        for (String kv : raw == null ? new String[0] : raw.split("&"))
            if (kv.indexOf('=') > 0) m.put(URLDecoder.decode(kv.substring(0, kv.indexOf('=')), "UTF-8"),
                    URLDecoder.decode(kv.substring(kv.indexOf('=') + 1), "UTF-8"));
        return m;
    }

    private static byte[] utf8(String s) { return s.getBytes(StandardCharsets.UTF_8); }
    private static String num(Object o) { return o == null ? "0" : String.valueOf(o); }

    /** A JSON string literal. */
    private static String str(Object o) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : (o == null ? "" : o.toString()).toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.append('"').toString();
    }

    /** Minimal JSON reader: object to Map, array to List, string, number (Long or Double), boolean, null. */
    private static final class Parser {
        private final String s;
        private int i;
        Parser(String s) { this.s = s; }

        Object parseAll() {
            Object v = value();
            ws();
            if (i != s.length()) throw error("trailing text");
            return v;
        }

        private Object value() {
            ws();
            if (i >= s.length()) throw error("unexpected end");
            if (s.charAt(i) == '"') return string();
            if (peek('{')) {
                Map<String, Object> m = new LinkedHashMap<>();
                if (peek('}')) return m;
                do { ws(); String k = string(); expect(':'); m.put(k, value()); } while (peek(','));
                expect('}');
                return m;
            }
            if (peek('[')) {
                List<Object> l = new ArrayList<>();
                if (peek(']')) return l;
                do l.add(value()); while (peek(','));
                expect(']');
                return l;
            }
            for (String w : new String[]{"true", "false", "null"})
                if (s.startsWith(w, i)) { i += w.length(); return w.equals("null") ? null : Boolean.valueOf(w); }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(start, i);
            if (n.isEmpty()) throw error("unexpected character");
            return n.matches("-?\\d+") ? (Object) Long.valueOf(n) : (Object) Double.valueOf(n);
        }

        private String string() {
            expect('"');
            StringBuilder sb = new StringBuilder();
            while (i < s.length() && s.charAt(i) != '"') {
                char c = s.charAt(i++);
                if (c != '\\') { sb.append(c); continue; }
                char e = s.charAt(i++);
                if (e == 'u') { sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; }
                else sb.append(e == 'n' ? '\n' : e == 't' ? '\t' : e == 'r' ? '\r' : e == 'b' ? '\b' : e == 'f' ? '\f' : e);
            }
            expect('"');
            return sb.toString();
        }

        private void ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }
        private boolean peek(char c) { ws(); if (i < s.length() && s.charAt(i) == c) { i++; return true; } return false; }
        private void expect(char c) { if (!peek(c)) throw error("expected '" + c + "'"); }
        private IllegalArgumentException error(String msg) { return new IllegalArgumentException("JSON: " + msg + " at " + i); }
    }
}
