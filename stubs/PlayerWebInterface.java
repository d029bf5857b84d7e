/*
 * A stand-in for the media player's web interface, which runs on a PC and can't run here. It
 * serves, on this machine, what the app asks of that interface:
 * - /command.html?wm_command=N prints the command number N, a line a request, and answers 200;
 * - any other path is the browse page: an HTML listing of FOLDER, or of its subfolder named by the
 *   query parameter "path", read from the disk on each request. The parent folder's link comes
 *   first, with ".." as its text, then a link an entry; a subfolder's link leads to its listing.
 *
 * Run: java stubs/PlayerWebInterface.java PORT FOLDER
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.stream.Stream;

public class PlayerWebInterface {
  public static void main(String[] args) throws IOException {
    Path root = Paths.get(args[1]).toAbsolutePath().normalize();
    HttpServer server = HttpServer.create(
        new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
    server.createContext("/", exchange -> answer(exchange, root));
    server.start();
    System.out.println("Player web interface on port " + args[0] + ", browsing " + root);
  }

  private static void answer(HttpExchange exchange, Path root) throws IOException {
    Map<String, String> query = new HashMap<>();
    String rawQuery = exchange.getRequestURI().getRawQuery();
    for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
      String[] nameValue = pair.split("=", 2);
      query.put(nameValue[0], URLDecoder.decode(nameValue.length > 1 ? nameValue[1] : "", StandardCharsets.UTF_8));
    }
    String page = exchange.getRequestURI().getPath();
    String html;
    if (page.equals("/command.html")) {
      // This only prints the command number and answers 200. The player's own interface carries
      // the command out.
      System.out.println(query.get("wm_command"));
      html = "<html><body>OK</body></html>\n";
    } else {
      html = listing(root, page, query.getOrDefault("path", ""));
    }
    byte[] body = html.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
    exchange.sendResponseHeaders(200, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }

  private static String listing(Path root, String page, String path) throws IOException {
    Path folder = root.resolve(path).normalize();
    if (!folder.startsWith(root)) {
      folder = root;
    }
    if (!Files.isDirectory(folder)) {
      folder = folder.getParent();
    }
    StringBuilder html = new StringBuilder("<html><body><h1>/" + escape(root.relativize(folder).toString())
        + "</h1>\n<ul>\n");
    html.append(link(page, root.relativize(folder.equals(root) ? root : folder.getParent()), ".."));
    try (Stream<Path> entries = Files.list(folder).sorted()) {
      for (Iterator<Path> it = entries.iterator(); it.hasNext(); ) {
        Path entry = it.next();
        String name = entry.getFileName() + (Files.isDirectory(entry) ? "/" : "");
        html.append(link(page, root.relativize(entry), escape(name)));
      }
    }
    return html.append("</ul>\n</body></html>\n").toString();
  }

  private static String link(String page, Path target, String text) {
    String path = URLEncoder.encode(target.toString().replace('\\', '/'), StandardCharsets.UTF_8);
    return "<li><a href=\"" + page + "?path=" + path + "\">" + text + "</a></li>\n";
  }

  private static String escape(String text) {
    return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }
}
