// Stand-in for the licence server (statistik/datei.php on the vendor's host) and the network probe's target: a small HTTP server on this machine that refuses every licence request.
package fg.ItalyStopWatch;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The probe ("/") answers 200; every other request is recorded and answered 403 "refused". */
public class LicenceServer {
    private final HttpServer http;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    /** Listens on 127.0.0.1 at a free port. */
    public LicenceServer() throws Exception {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** host:port for the setting fg.ItalyStopWatch.hosts. */
    public String address() {
        return "127.0.0.1:" + http.getAddress().getPort();
    }

    /** Path and body of each request received so far. */
    public List<String> requests() {
        return requests;
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws java.io.IOException {
        String path = ex.getRequestURI().getPath();
        requests.add(path + " " + new String(ex.getRequestBody().readAllBytes(), "UTF-8"));
        boolean probe = path.equals("/");
        byte[] b = (probe ? "ok" : "refused").getBytes("UTF-8");
        ex.sendResponseHeaders(probe ? 200 : 403, b.length);
        OutputStream out = ex.getResponseBody();
        out.write(b);
        out.close();
    }
}
