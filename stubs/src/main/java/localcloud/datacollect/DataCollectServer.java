// Stand-in for the event-tracking cloud's data-collection endpoint (POST v1/data/report), on 127.0.0.1.
package localcloud.datacollect;

import com.dorbevo.data.entity.EventData;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Takes the SDK's uploads for one app: checks the appid, sign and md5 headers with the app secret,
 * decrypts the body and keeps the parsed reports. Each report and event is also printed.
 * <p>
 * Start: mvn -q compile exec:java -Dexec.mainClass=localcloud.datacollect.DataCollectServer
 * [-Dexec.args="port appId secret"]
 */
public class DataCollectServer {
    /**
     * The port of the SDK's dorbevo_data_collect_url setting.
     */
    public static final int DEFAULT_PORT = 18093;
    public static final String DEFAULT_APP_ID = "demo-app-id-0001";
    public static final String DEFAULT_SECRET = "demo-secret";

    private final HttpServer server;
    private final String appId;
    private final String secret;
    private final List<EventData.NSEvInfo> reports = new CopyOnWriteArrayList<>();

    private DataCollectServer(int port, String appId, String secret) throws IOException {
        this.appId = appId;
        this.secret = secret;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/v1/data/report", this::report);
        server.start();
    }

    public static DataCollectServer start(int port, String appId, String secret) throws IOException {
        return new DataCollectServer(port, appId, secret);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        String appId = args.length > 1 ? args[1] : DEFAULT_APP_ID;
        String secret = args.length > 2 ? args[2] : DEFAULT_SECRET;
        start(port, appId, secret);
        System.out.println("data-collect stand-in on http://127.0.0.1:" + port + "/v1/ for app " + appId);
    }

    /**
     * The reports taken so far, in order of arrival.
     */
    public List<EventData.NSEvInfo> getReports() {
        return new ArrayList<>(reports);
    }

    /**
     * The events of all reports taken so far.
     */
    public List<EventData.NSEV> getEvents() {
        List<EventData.NSEV> events = new ArrayList<>();
        for (EventData.NSEvInfo report : reports) {
            events.addAll(report.getEsList());
        }
        return events;
    }

    public void stop() {
        server.stop(0);
    }

    private void report(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            byte[] body = in.readAllBytes();
            String md5 = exchange.getRequestHeaders().getFirst("md5");
            String sign = exchange.getRequestHeaders().getFirst("sign");
            String timestamp = exchange.getRequestHeaders().getFirst("timestamp");
            if (!"POST".equals(exchange.getRequestMethod()) || md5 == null || sign == null || timestamp == null
                    || !appId.equals(exchange.getRequestHeaders().getFirst("appid"))) {
                reply(exchange, 400, "bad request");
                return;
            }
            // The SDK signs when it builds the call and stamps the time when it sends, which can
            // be in the next second.
            long time = Long.parseLong(timestamp);
            if (!sign.equals(hmac("HmacSHA256", secret, appId + time + md5))
                    && !sign.equals(hmac("HmacSHA256", secret, appId + (time - 1) + md5))) {
                reply(exchange, 401, "bad sign");
                return;
            }
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE,
                    new SecretKeySpec(hmac("HmacMD5", secret, md5).getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(appId.getBytes(StandardCharsets.UTF_8)));
            byte[] data = cipher.doFinal(body);
            if (!md5.equalsIgnoreCase(hex(MessageDigest.getInstance("MD5").digest(data)))) {
                reply(exchange, 400, "bad md5");
                return;
            }
            EventData.NSEvInfo report = EventData.NSEvInfo.parseFrom(data);
            reports.add(report);
            System.out.println("data/report: " + report.getEsCount() + " events from " + report.getH().getPhoneModel()
                    + " app " + report.getH().getAppId() + " " + report.getH().getAppVersion());
            for (EventData.NSEV event : report.getEsList()) {
                System.out.println("  " + event.getEId() + " page=" + event.getEPId() + " ts=" + event.getETs()
                        + " code=" + event.getECode() + " ext=" + event.getExt1() + "|" + event.getExt2() + "|" + event.getExt3()
                        + " account=" + event.getAct() + " uid=" + event.getUid());
            }
            reply(exchange, 200, "ok");
        } catch (Exception e) {
            e.printStackTrace();
            reply(exchange, 500, String.valueOf(e));
        }
    }

    private static void reply(HttpExchange exchange, int status, String msg) throws IOException {
        byte[] json = ("{\"code\":" + (status == 200 ? 1000 : status) + ",\"msg\":\"" + msg + "\"}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, json.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(json);
        }
    }

    private static String hmac(String algorithm, String key, String data) throws Exception {
        Mac mac = Mac.getInstance(algorithm);
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), algorithm));
        return hex(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
