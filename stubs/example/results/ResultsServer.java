/*
 * Stands for the outside results server (the *.example hosts that ResultsApi names): a small HTTP
 * server that answers GET <path>[?query] with the document stored under the same path in a folder
 * (the file named path + "?" + query first, then the path itself). It checks the X-Mapi-Client
 * header the app sends (400 without it), gzips the answer when the request accepts gzip, and
 * answers 404 for a path with no document. The documents are whatever a run or test puts there.
 */
package example.results;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.zip.GZIPOutputStream;

public class ResultsServer implements HttpHandler {
    private final File root;
    private HttpServer server;

    public ResultsServer(File root) {
        this.root = root;
    }

    /** Starts listening on the loopback address at the given port (80 is the port of the app's http URLs). */
    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            String query = exchange.getRequestURI().getRawQuery();
            File file = query != null ? new File(root, path + "?" + query) : null;
            if (file == null || !file.isFile()) {
                file = new File(root, path);
            }
            if (exchange.getRequestHeaders().getFirst("X-Mapi-Client") == null) {
                exchange.sendResponseHeaders(400, -1);
            } else if (!file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                String accept = exchange.getRequestHeaders().getFirst("Accept-Encoding");
                if (accept != null && accept.contains("gzip")) {
                    exchange.getResponseHeaders().set("Content-Encoding", "gzip");
                    exchange.sendResponseHeaders(200, 0);
                    OutputStream out = new GZIPOutputStream(exchange.getResponseBody());
                    out.write(body);
                    out.close();
                } else {
                    exchange.sendResponseHeaders(200, body.length);
                    exchange.getResponseBody().write(body);
                }
            }
        } finally {
            exchange.close();
        }
    }

    /** Serves the folder given as the first argument on port 80 (or the second argument). */
    public static void main(String[] args) throws IOException {
        new ResultsServer(new File(args[0])).start(args.length > 1 ? Integer.parseInt(args[1]) : 80);
    }
}
