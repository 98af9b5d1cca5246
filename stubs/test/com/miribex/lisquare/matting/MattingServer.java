// Stand-in for the matting server that EffectsCutImageActivity posts the photo to: a local HTTP
// server on 127.0.0.1 that answers the same form (img = Base64 PNG, data) with
// {status, data:{scoremap: Base64 PNG}}, a mask of the uploaded picture's size (white oval on
// black), or a failure answer without scoremap when the picture is missing or unreadable, or is
// all one colour (no subject).
// start() points the app at it through the system property "lisquare.matting.url".
package com.miribex.lisquare.matting;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class MattingServer {
    public static final String PROPERTY = "lisquare.matting.url";
    public static final String PATH = "/API_Application/public/matting/and/app/getSegments";

    private final HttpServer server;

    private MattingServer(HttpServer server) {
        this.server = server;
    }

    /** Starts the server on a free port and sets the property the app reads. */
    public static MattingServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PATH, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] answer = answer(readForm(exchange.getRequestBody())).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, answer.length);
                OutputStream out = exchange.getResponseBody();
                out.write(answer);
                out.close();
            }
        });
        server.start();
        MattingServer matting = new MattingServer(server);
        System.setProperty(PROPERTY, matting.getUrl());
        return matting;
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        System.clearProperty(PROPERTY);
        server.stop(0);
    }

    public static String answer(Map<String, String> form) {
        String img = form.get("img");
        BufferedImage picture = null;
        if (img != null && !img.isEmpty()) {
            try {
                picture = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(img)));
            } catch (IOException | IllegalArgumentException e) {
                picture = null;
            }
        }
        if (picture == null) {
            return "{\"status\":400,\"msg\":\"img is missing\"}";
        }
        if (isPlain(picture)) {
            return "{\"status\":404,\"msg\":\"no subject found\"}";
        }
        try {
            return "{\"status\":200,\"data\":{\"scoremap\":\"" + Base64.getEncoder().encodeToString(mask(picture)) + "\"}}";
        } catch (IOException e) {
            return "{\"status\":500,\"msg\":\"" + e.getMessage() + "\"}";
        }
    }

    /** A picture of one colour has no subject to cut out. */
    static boolean isPlain(BufferedImage picture) {
        int first = picture.getRGB(0, 0);
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                if (picture.getRGB(x, y) != first) {
                    return false;
                }
            }
        }
        return true;
    }

    /** A PNG of the picture's size: white inside the centred oval, black outside. */
    static byte[] mask(BufferedImage picture) throws IOException {
        int w = picture.getWidth();
        int h = picture.getHeight();
        BufferedImage mask = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        double rx = w * 0.35, ry = h * 0.4;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                double dx = (x + 0.5 - w / 2.0) / rx, dy = (y + 0.5 - h / 2.0) / ry;
                mask.setRGB(x, y, dx * dx + dy * dy <= 1 ? 0xFFFFFF : 0x000000);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(mask, "png", out);
        return out.toByteArray();
    }

    static Map<String, String> readForm(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int len;
        while ((len = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, len);
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : buffer.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}
