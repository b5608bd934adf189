/*
 * Stand-in for the app's servers www.shop.example and api.plan.example, which can't be had here.
 * Start it with `java stubs/server/StubServer.java PORT` and run the app with -Dokgo.server=http://127.0.0.1:PORT.
 * It serves the four paths the app posts to, keeping its state in memory: the image code of each phone,
 * the SMS code sent after the image code was confirmed (printed on this console: it stands in for the SMS
 * gateway), one uid per phone that logged in, and the saved plans. A request whose sign is not the MD5 of
 * its other params, sorted by key and joined as k=v&k=v, is refused.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public class StubServer {

    private static final Random RANDOM = new SecureRandom();
    private static final Map<String, String> imageCodes = new HashMap<>();
    private static final Map<String, String> smsCodes = new HashMap<>();
    private static final Map<String, String> uids = new HashMap<>();
    private static final List<Map<String, String>> plans = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StubServer::handle);
        server.start();
        System.out.println("StubServer on http://127.0.0.1:" + port);
    }

    private static synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String path = exchange.getRequestURI().getPath();
        String answer;
        if (!signed(params)) {
            answer = reply(403, "签名错误", null);
        } else if (path.equals("/ShopV2/UserInfo/getCode.html")) {
            answer = getCode(params.getOrDefault("phone", ""));
        } else if (path.equals("/ShopV2/UserInfo/sendSmsCode.html")) {
            answer = sendSmsCode(params.getOrDefault("phone", ""), params.get("code"));
        } else if (path.equals("/ShopV2/UserInfo/loginQuick.html")) {
            answer = loginQuick(params.getOrDefault("phone", ""), params.get("captcha"));
        } else if (path.equals("/api/cun/add")) {
            answer = addPlan(params);
        } else {
            answer = null;
        }
        System.out.println(path + " " + params + " -> " + answer);
        byte[] body = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String getCode(String phone) {
        if (phone.isEmpty()) {
            return reply(400, "手机号不能为空", null);
        }
        String code = digits(4);
        imageCodes.put(phone, code);
        return reply(200, "ok", quote(code));
    }

    private static String sendSmsCode(String phone, String imageCode) {
        if (imageCode == null || !imageCode.equals(imageCodes.remove(phone))) {
            return reply(400, "图形验证码错误", null);
        }
        String code = digits(6);
        smsCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": 验证码 " + code);
        return reply(200, "验证码已发送", null);
    }

    private static String loginQuick(String phone, String captcha) {
        if (captcha == null || !captcha.equals(smsCodes.get(phone))) {
            return reply(400, "短信验证码错误", null);
        }
        smsCodes.remove(phone);
        String uid = uids.computeIfAbsent(phone, p -> String.valueOf(uids.size() + 1));
        return reply(200, "登录成功", "{\"uid\":" + quote(uid) + ",\"phone\":" + quote(phone) + "}");
    }

    private static String addPlan(Map<String, String> plan) {
        if (!uids.containsValue(plan.get("cunuserid"))) {
            return reply(401, "请先登录", null);
        }
        if (!plan.getOrDefault("zhouqi", "").matches("[年月日]")) {
            return reply(400, "周期只能是年、月或日", null);
        }
        try {
            Double.parseDouble(plan.getOrDefault("amount", ""));
            Double.parseDouble(plan.getOrDefault("amountonce", ""));
        } catch (NumberFormatException e) {
            return reply(400, "金额须是数字", null);
        }
        plans.add(plan);
        return reply(200, "创建成功", quote(String.valueOf(plans.size())));
    }

    private static Map<String, String> form(String body) {
        Map<String, String> params = new TreeMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    /** Takes sign out of the sorted params and checks it against their MD5. */
    private static boolean signed(Map<String, String> params) {
        String sign = params.remove("sign");
        StringBuilder joined = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            joined.append(joined.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(entry.getValue());
        }
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(joined.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, md5)).equals(sign);
        } catch (Exception e) {
            return false;
        }
    }

    private static String digits(int count) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < count; i++) {
            code.append(RANDOM.nextInt(10));
        }
        return code.toString();
    }

    private static String reply(int code, String msg, String data) {
        return "{\"code\":" + code + ",\"msg\":" + quote(msg) + (data == null ? "" : ",\"data\":" + data) + "}";
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
