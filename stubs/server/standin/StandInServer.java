/*
 * Stand-in for the vendor's servers (event collector, crash collector, cloud config server): one
 * small HTTPS server on loopback. It keeps every request it receives (in memory and as files under
 * standin.dir), prints it, and answers each path through the route registered for it; a path
 * with no route gets an empty 200. The vendor host names are pointed at it by a hosts file
 * (-Djdk.net.hosts.file), its certificate (standin.p12, for *.appvendor.example) is the client's
 * trust store.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {
    /** Answers one request; an exception answers 500. */
    public interface Route {
        byte[] answer(Received request) throws Exception;
    }

    /** One request as it arrived. */
    public static final class Received {
        public final String method;
        public final String host;
        public final String path;
        public final String query;
        public final Map<String, List<String>> headers;
        public final byte[] body;

        Received(HttpExchange exchange, byte[] body) {
            this.method = exchange.getRequestMethod();
            this.host = exchange.getRequestHeaders().getFirst("Host");
            this.path = exchange.getRequestURI().getPath();
            this.query = exchange.getRequestURI().getRawQuery();
            this.headers = exchange.getRequestHeaders();
            this.body = body;
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        public String header(String name) {
            List<String> values = headers.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }
    }

    private static StandInServer running;

    private final HttpsServer server;
    private final File dir;
    private final List<Received> received = Collections.synchronizedList(new ArrayList<Received>());
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Set<String> failing = Collections.synchronizedSet(new HashSet<String>());

    private StandInServer(String ip, int port, File dir) throws Exception {
        this.dir = dir;
        dir.mkdirs();
        server = HttpsServer.create(new InetSocketAddress(ip, port), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(tls()));
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", this::handle);
        server.start();
        System.out.println("[standin] listening on https://" + ip + ":" + port + ", keeping requests in " + dir);
    }

    /** The running server, started on standin.ip:standin.port (127.0.0.1:443) when there is none. */
    public static synchronized StandInServer start() throws Exception {
        if (running == null) {
            running = new StandInServer(System.getProperty("standin.ip", "127.0.0.1"),
                    Integer.getInteger("standin.port", 443),
                    new File(System.getProperty("standin.dir", "target/standin")));
            CloudAnswers.install(running);
        }
        return running;
    }

    public static void main(String[] args) throws Exception {
        start();
    }

    private static SSLContext tls() throws Exception {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "standin").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore",
                "stubs/server/standin.p12"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    /** Answers path through route from now on. */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Makes path answer 500 (or answer again). */
    public void setFailing(String path, boolean fail) {
        if (fail) {
            failing.add(path);
        } else {
            failing.remove(path);
        }
    }

    public File getDir() {
        return dir;
    }

    /** What has arrived at path so far. */
    public List<Received> received(String path) {
        List<Received> result = new ArrayList<>();
        synchronized (received) {
            for (Received r : received) {
                if (r.path.equals(path)) {
                    result.add(r);
                }
            }
        }
        return result;
    }

    /** Waits up to timeoutMs until count requests have arrived at path, and returns them. */
    public List<Received> await(String path, int count, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        List<Received> result = received(path);
        while (result.size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            result = received(path);
        }
        return result;
    }

    public void clear() {
        received.clear();
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        Received request = new Received(exchange, body);
        received.add(request);
        File kept = new File(dir, System.currentTimeMillis() + "-" + received.size()
                + request.path.replace('/', '_') + ".bin");
        Files.write(kept.toPath(), body);
        System.out.println("[standin] " + request.method + " " + request.host + request.path
                + (request.query != null ? "?" + request.query : "") + " (" + body.length + " bytes, kept in "
                + kept.getName() + ")" + (isText(request) ? "\n" + request.text() : ""));

        int status = 200;
        byte[] answer = new byte[0];
        Route route = routes.get(request.path);
        if (failing.contains(request.path)) {
            status = 500;
        } else if (route != null) {
            try {
                answer = route.answer(request);
                if (answer == null) {
                    status = 404;
                    answer = new byte[0];
                }
            } catch (Exception e) {
                status = 500;
                System.out.println("[standin] " + request.path + " failed: " + e);
            }
        }
        exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static boolean isText(Received request) {
        String type = request.header("Content-Type");
        return type != null && (type.startsWith("text/") || type.contains("json"));
    }
}
