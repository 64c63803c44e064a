/*
 * Stand-in for the licensing server, which can't be had here. It always refuses: no key is ever
 * accepted. Each GET is answered with a refusal that shows what was received: the email, the key,
 * and the system details p1..p7 decoded from Base64.
 *
 * Run: java stubs/licenseserver/LicenseServer.java <port>   (0: any free port)
 */
package licenseserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public class LicenseServer {

    public static HttpServer start(final int port) throws IOException {
        final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", LicenseServer::refuse);
        server.start();
        return server;
    }

    private static void refuse(final HttpExchange exchange) throws IOException {
        final Map<String, String> params = new HashMap<>();
        final String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            final String[] keyValue = pair.split("=", 2);
            params.put(keyValue[0], URLDecoder.decode(keyValue.length > 1 ? keyValue[1] : "", StandardCharsets.UTF_8));
        }

        final StringBuilder answer = new StringBuilder("License refused: this server accepts no key.\n");
        answer.append("email=").append(params.get("email")).append('\n');
        answer.append("key=").append(params.get("key")).append('\n');
        for (int i = 1; i <= 7; i++) {
            final String value = params.get("p" + i);
            answer.append('p').append(i).append('=')
                    .append(value == null ? null : new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8))
                    .append('\n');
        }

        final byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Access-Control-Allow-Origin", "*");
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(final String[] args) throws IOException {
        final HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("Licensing server stand-in serving http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
