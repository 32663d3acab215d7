/*
 * Stand-in for the recognition service that CalculatorPresenter asks: a server this program talks to, which no
 * package replaces. A small HTTP server on 127.0.0.1, at the port of the address that the app's setting
 * R.string.recognition_service holds. It cannot read pictures: POST /latex and POST /labels answer with what a
 * test's own call to answer() has set for that path, and otherwise with 404 and that nothing was recognized.
 * It keeps the last picture it was sent.
 */
package recognition;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RecognitionService {

    private final HttpServer server;
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private volatile String lastPicture;

    private RecognitionService(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        HttpHandler handler = new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                lastPicture = read(exchange.getRequestBody());
                String answer = answers.get(exchange.getRequestURI().getPath());
                byte[] body = (answer != null ? answer : "nothing recognized").getBytes("UTF-8");
                exchange.sendResponseHeaders(answer != null ? 200 : 404, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        };
        server.createContext("/latex", handler);
        server.createContext("/labels", handler);
        server.start();
    }

    /**
     * Starts the service at the given address's port, e.g. the app's R.string.recognition_service.
     */
    public static RecognitionService start(String address) throws IOException {
        return new RecognitionService(URI.create(address).getPort());
    }

    /**
     * Sets what the service answers to a path ("/latex" or "/labels"), as JSON.
     */
    public void answer(String path, String json) {
        answers.put(path, json);
    }

    public String getLastPicture() {
        return lastPicture;
    }

    public void stop() {
        server.stop(0);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toString("UTF-8");
    }
}
