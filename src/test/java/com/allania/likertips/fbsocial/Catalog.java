package com.allania.likertips.fbsocial;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/**
 * A catalog for the tests on 127.0.0.1:80: answers every POST with the given reply and keeps the
 * form it was sent; serves an icon at /alpha.png and none elsewhere.
 */
class Catalog implements AutoCloseable {

    final HttpServer server;
    /**
     * Written on the server's handler thread and read by the test thread, hence volatile; it stays
     * null when no POST has arrived.
     */
    volatile String form;

    Catalog(String reply) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/api/app_list.php", exchange -> {
            form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            send(exchange, reply.getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/alpha.png", exchange -> {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // A fresh 4x4 black image is encoded on each request, since any valid PNG is enough
            // for the cell's icon to decode.
            ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
            send(exchange, png.toByteArray());
        });
        server.start();
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    @Override
    public void close() {
        // Stops at once, freeing port 80 for the next Catalog a test opens.
        server.stop(0);
    }
}
