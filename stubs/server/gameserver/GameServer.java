// Stand-in for the game's server, which can't be had here. It keeps its own record of the levels
// credited to each uid and the ad units listed in stubs/server/ads.txt, and answers the app's three
// addresses from them. Run alone: java stubs/server/gameserver/GameServer.java [port]
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GameServer {

    public static final int PORT = 8089;

    private final HttpServer server;
    private final Map<String, Integer> credited = new ConcurrentHashMap<>();
    private final List<String> ads;

    public GameServer(int port, Path adsFile) throws IOException {
        ads = Files.readAllLines(adsFile);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // GET appondate + uid: "1" keeps the app's stored progress, "0" resets it.
        server.createContext("/appondate/", ex -> {
            String uid = decode(ex.getRequestURI().getRawPath().substring("/appondate/".length()));
            answer(ex, "{\"flag\":\"" + (credited.containsKey(uid) ? "1" : "0") + "\"}");
        });
        // POST earn with uid: credits that uid one level.
        server.createContext("/earn", ex -> {
            String uid = formField(ex, "uid");
            if (uid == null) {
                answer(ex, "{\"status\":\"Failed\"}");
            } else {
                credit(uid);
                answer(ex, "{\"status\":\"Success\"}");
            }
        });
        server.createContext("/ads", ex -> {
            StringBuilder list = new StringBuilder();
            for (int i = 0; i < ads.size(); i++) {
                String[] ad = ads.get(i).trim().split("\\s+");
                if (ad.length == 2) {
                    list.append(list.length() == 0 ? "" : ",").append("{\"AdsType\":\"").append(ad[0])
                            .append("\",\"AdId\":\"").append(ad[1])
                            .append("\",\"SysId\":\"").append(i + 1).append("\"}");
                }
            }
            answer(ex, "{\"Adlist\":[" + list + "]}");
        });
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public void credit(String uid) {
        credited.merge(uid, 1, Integer::sum);
    }

    private static String formField(HttpExchange ex, String name) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            for (String pair : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                if (decode(kv[0]).equals(name)) {
                    return kv.length == 2 ? decode(kv[1]) : "";
                }
            }
        }
        return null;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static void answer(HttpExchange ex, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        new GameServer(port, Paths.get("stubs/server/ads.txt")).start();
        System.out.println("Game server stand-in on http://127.0.0.1:" + port + "/");
    }
}
