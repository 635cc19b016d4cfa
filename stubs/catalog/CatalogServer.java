// Stand-in for the app's catalog server, which can't be had here. Plain JDK, run from the
// project's folder as root, since it listens on 127.0.0.1 port 80:
//     java stubs/catalog/CatalogServer.java
// POST /api/app_list.php answers {"success":1,"app_list":[...]} with every app of apps.tsv (name,
// package, icon colour) but the one whose package is the form field pid; without pid, {"success":0}.
// GET /icons/<package>.png serves that app's icon, a plain square of its colour.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.StringJoiner;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class CatalogServer {

    static List<String[]> apps;

    public static void main(String[] args) throws IOException {
        apps = Files.readAllLines(Path.of("stubs/catalog/apps.tsv")).stream()
                .filter(line -> !line.isBlank()).map(line -> line.split("\t")).collect(Collectors.toList());
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/api/app_list.php", CatalogServer::appList);
        server.createContext("/icons/", CatalogServer::icon);
        server.start();
        System.out.println("Catalog on http://127.0.0.1:80 with " + apps.size() + " apps");
    }

    static void appList(HttpExchange exchange) throws IOException {
        String pid = null;
        for (String field : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] pair = field.split("=", 2);
            if (pair.length == 2 && URLDecoder.decode(pair[0], StandardCharsets.UTF_8).equals("pid")) {
                pid = URLDecoder.decode(pair[1], StandardCharsets.UTF_8);
            }
        }
        String reply = "{\"success\":0}";
        if (pid != null) {
            StringJoiner list = new StringJoiner(",", "{\"success\":1,\"app_list\":[", "]}");
            for (String[] app : apps) {
                if (!app[1].equals(pid)) {
                    list.add("{\"app_name\":\"" + app[0] + "\",\"package_name\":\"" + app[1]
                            + "\",\"infinity_icon\":\"http://catalog.example/icons/" + app[1] + ".png\"}");
                }
            }
            reply = list.toString();
        }
        send(exchange, 200, "application/json", reply.getBytes(StandardCharsets.UTF_8));
    }

    static void icon(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/icons/".length());
        for (String[] app : apps) {
            if (name.equals(app[1] + ".png")) {
                BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
                Graphics2D graphics = image.createGraphics();
                graphics.setColor(new Color(Integer.parseInt(app[2], 16)));
                graphics.fillRect(0, 0, 48, 48);
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                send(exchange, 200, "image/png", png.toByteArray());
                return;
            }
        }
        send(exchange, 404, "text/plain", "no such icon".getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
