// Stand-in for the songs backend (Util.BASE_URL), which can't be had here. It serves only the
// endpoint the app's code calls: GET getNotificationVideo.php?dbname=..&userid=.. answers with the
// newest video of the catalogue file (one JSON video a line, newest last), 404 when it is empty.
// Run: java stubs/SongsBackendStub.java PORT CATALOGUE
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

public class SongsBackendStub {

  public static void main(String[] args) throws IOException {
    start(Integer.parseInt(args[0]), Path.of(args[1]));
  }

  public static HttpServer start(int port, Path catalogue) throws IOException {
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/", exchange -> {
      String path = exchange.getRequestURI().getPath();
      String query = String.valueOf(exchange.getRequestURI().getQuery());
      if (!path.endsWith("/getNotificationVideo.php")) {
        send(exchange, 404, "");
      } else if (!query.contains("dbname=") || !query.contains("userid=")) {
        send(exchange, 400, "dbname and userid are required");
      } else {
        List<String> videos = Files.readAllLines(catalogue).stream().filter(l -> !l.isBlank()).toList();
        if (videos.isEmpty()) {
          send(exchange, 404, "");
        } else {
          send(exchange, 200, videos.get(videos.size() - 1));
        }
      }
    });
    server.start();
    return server;
  }

  private static void send(HttpExchange exchange, int status, String body) throws IOException {
    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json");
    exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }
}
