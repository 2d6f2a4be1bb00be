package appads;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * Stand-in for the app-ads backend: answers GET /getappads.php?package=P with
 * {"data":{"posts":[...]}}, listing the entries ("<package>_<app name>", one a line) of a data
 * file whose package is not P. The app reaches it through the JVM's proxy setting
 * (http.proxyHost=127.0.0.1, http.proxyPort=its port).
 * Run: java -cp target/classes appads.AppAdsServer PORT stubs/appads.txt
 */
public class AppAdsServer {

    public static HttpServer start(int port, final String dataFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/getappads.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String query = exchange.getRequestURI().getRawQuery();
                String asker = "";
                if (query != null && query.startsWith("package=")) {
                    asker = URLDecoder.decode(query.substring("package=".length()), "UTF-8");
                }
                StringBuilder posts = new StringBuilder();
                List<String> entries = Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8);
                for (String entry : entries) {
                    if (!entry.isEmpty() && !entry.split("_")[0].equals(asker)) {
                        posts.append(posts.length() == 0 ? "" : ",")
                                .append('"').append(entry.replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
                    }
                }
                byte[] body = ("{\"data\":{\"posts\":[" + posts + "]}}").getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), args[1]);
        System.out.println("app-ads backend on 127.0.0.1:" + server.getAddress().getPort());
    }
}
