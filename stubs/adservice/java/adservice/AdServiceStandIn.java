// Stand-in for the maker's ad service, which can't be had here: a small HTTP server on loopback,
// on a port that it picks, answering what GridAdsLoader posts, from the data in stubs/adservice.
// - POST getad.php (packagename, adtype): {"success":1,"data":[{"app_name", "package_name",
//   "app_icon"}, ...]} with the ads of that adtype in ads.tsv, less the requesting package;
//   {"success":0} when none is left.
// - POST updatedownloadcount.php (packagename): counts the calls for that package; answers the count.
// - GET icons/<file>: the icon files, whose URLs getad.php hands out.
// start() points the MakSekure setting, which the stand-in library in stubs/native returns, at it.
package adservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdServiceStandIn {

    /** The Java system property that the MakSekure stand-in returns as the base URL. */
    public static final String SETTING = "maksekure.adservice.url";

    private static final File FOLDER = new File("stubs/adservice");
    private static AdServiceStandIn running;

    private final HttpServer server;
    private final List<String[]> ads = new ArrayList<>();
    private final Map<String, Integer> downloadCounts = new ConcurrentHashMap<>();

    /** Starts the stand-in once per JVM and points the MakSekure setting at it. */
    public static synchronized AdServiceStandIn start() throws IOException {
        if (running == null) {
            running = new AdServiceStandIn();
        }
        System.setProperty(SETTING, running.baseUrl());
        return running;
    }

    private AdServiceStandIn() throws IOException {
        // ads.tsv: adtype, app name, package name, icon file; tab-separated, one ad a line.
        for (String line : Files.readAllLines(new File(FOLDER, "ads.tsv").toPath())) {
            if (!line.trim().isEmpty()) {
                ads.add(line.split("\t"));
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/getad.php", this::getAd);
        server.createContext("/updatedownloadcount.php", this::updateDownloadCount);
        server.createContext("/icons/", this::icon);
        server.start();
    }

    public String baseUrl() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getHostString() + ":" + address.getPort() + "/";
    }

    public int downloadCount(String packageName) {
        return downloadCounts.getOrDefault(packageName, 0);
    }

    private void getAd(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(exchange);
        StringBuilder data = new StringBuilder();
        for (String[] ad : ads) {
            if (ad[0].equals(form.get("adtype")) && !ad[2].equals(form.get("packagename"))) {
                data.append(data.length() == 0 ? "" : ",")
                        .append("{\"app_name\":").append(quote(ad[1]))
                        .append(",\"package_name\":").append(quote(ad[2]))
                        .append(",\"app_icon\":").append(quote(baseUrl() + "icons/" + ad[3]))
                        .append('}');
            }
        }
        String reply = data.length() == 0 ? "{\"success\":0}" : "{\"success\":1,\"data\":[" + data + "]}";
        send(exchange, "application/json", reply.getBytes(StandardCharsets.UTF_8));
    }

    private void updateDownloadCount(HttpExchange exchange) throws IOException {
        int count = downloadCounts.merge(String.valueOf(form(exchange).get("packagename")), 1, Integer::sum);
        send(exchange, "text/plain", String.valueOf(count).getBytes(StandardCharsets.UTF_8));
    }

    private void icon(HttpExchange exchange) throws IOException {
        File file = new File(new File(FOLDER, "icons"), new File(exchange.getRequestURI().getPath()).getName());
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        send(exchange, "image/png", Files.readAllBytes(file.toPath()));
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] field = pair.split("=", 2);
            if (field.length == 2) {
                fields.put(URLDecoder.decode(field[0], StandardCharsets.UTF_8),
                        URLDecoder.decode(field[1], StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
