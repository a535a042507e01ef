// Stand-in for the ZNJ backend: answers the app's API calls on 127.0.0.1 with JSON from stubs/server/data.
package com.evmetro.znj.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 后端替身：一个 JDK HttpServer，监听 127.0.0.1 的空闲端口，应用所有主机的请求都由系统属性 znj.backend 指到这里。
 * <p>
 * 数据文件（工作目录下的 stubs/server/data/）按请求路径选取，主机名不参与：
 * <ul>
 * <li>/a/b 找 a/b.json；</li>
 * <li>带 service_name=S（及 method_name=M）的调用先找 a/b/S/M.json、a/b/S.json（gdmm/list、gdmm/invoke 等一个 URL
 * 承载多个接口）；</li>
 * <li>其它参数区分同一 URL 的不同调用时，在以上每一级之前先找 &lt;该级&gt;/参数名=值.json（参数按名排序），
 * 如 api/Navigation/navigation/enName=radio.json 先于 api/Navigation/navigation.json；送了空值的参数找 参数名=.json
 * （如不限电台的 bcId=.json）；两个参数一起才认得出的调用用 名1=值1&amp;名2=值2.json（名按序），它先于单个参数的文件，
 * 如电台 11 的话题 31 的帖子 bcId=11&amp;topicId=31.json 先于电台的 bcId=11.json。</li>
 * </ul>
 * 参数取自查询串和 x-www-form-urlencoded 表单。
 * 文件内容是 data 的值，回答时包进应用读取的信封 {"code":200,"msg":"success","serverTime":秒,"data":...}；
 * 文件中的 ${now} 换成当前秒数，${参数名} 换成请求的该参数（保存类接口因此答回送来的内容），没送该参数时用
 * ${参数名:默认值} 的默认值；读（非 POST）的请求没带该参数时先用最近一次写（POST）送来的同名参数，所以发评论后刷新的列表
 * 里有刚送来的内容。搜索（带 keyword 或 keyWord 参数）只答含关键字的条目：文件里的列表（data 本身，
 * 或 data 对象里的列表字段）只留 JSON 文本含关键字的元素，一个都不含时是空列表。
 * 没有数据文件时：POST（登录、评论、关注、下单、支付等写操作）回答成功不带 data，其它回答 code 404 的错误信封。
 * 表单里的错误输入回答 code 400：手机号不是 11 位数字、验证码不是 {@link #SMS_CODE}、密码为空。
 */
public final class BackendStub {

    /**
     * 替身发出的短信验证码：vcode 参数只有等于它才通过
     */
    public static final String SMS_CODE = "123456";

    private static final Path DATA_DIR = Paths.get("stubs", "server", "data");

    /**
     * 数据文件里的 ${参数名} 或 ${参数名:默认值}
     */
    private static final Pattern PARAM = Pattern.compile("\\$\\{(\\w+)(?::([^}]*))?}");

    /**
     * 写操作（POST）最近一次送来的各参数
     */
    private static final Map<String, String> SENT = new ConcurrentHashMap<>();

    private static HttpServer sServer;
    private static ExecutorService sExecutor;

    private BackendStub() {
    }

    /**
     * 在 127.0.0.1 的空闲端口启动（已启动时不重复启动），返回根地址，如 http://127.0.0.1:40123/
     */
    public static synchronized String start() throws IOException {
        if (sServer == null) {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            sExecutor = Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "backend-stub");
                thread.setDaemon(true);
                return thread;
            });
            server.setExecutor(sExecutor);
            server.createContext("/", BackendStub::handle);
            server.start();
            sServer = server;
        }
        return url();
    }

    public static synchronized void stop() {
        if (sServer != null) {
            sServer.stop(0);
            sExecutor.shutdownNow();
            sServer = null;
            sExecutor = null;
        }
    }

    /**
     * 根地址，未启动时为 null
     */
    public static synchronized String url() {
        if (sServer == null) {
            return null;
        }
        return "http://127.0.0.1:" + sServer.getAddress().getPort() + "/";
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            respond(exchange, answer(exchange.getRequestMethod(), path, params));
        } finally {
            exchange.close();
        }
    }

    private static String answer(String method, String path, Map<String, String> params) throws IOException {
        String error = checkInput(params);
        if (error != null) {
            return envelope(400, error, null);
        }
        Map<String, String> values = params;
        if ("POST".equals(method)) {
            SENT.putAll(params);
        } else {
            values = new HashMap<>(SENT);
            values.putAll(params);
        }
        for (Path file : dataFiles(path, params)) {
            if (Files.isRegularFile(file)) {
                String data = fill(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)
                        .replace("${now}", String.valueOf(now())), values);
                String keyword = params.getOrDefault("keyword", params.get("keyWord"));
                if (keyword != null && !keyword.isEmpty()) {
                    data = search(data, keyword);
                }
                return envelope(200, "success", data.trim());
            }
        }
        if ("POST".equals(method)) {
            return envelope(200, "操作成功", null);
        }
        return envelope(404, "暂无数据：" + path, null);
    }

    /**
     * 换上请求的参数（JSON 字符串里的转义照顾到），没送又没默认值的原样留下
     */
    private static String fill(String data, Map<String, String> params) {
        return PARAM.matcher(data).replaceAll(match -> {
            String value = params.getOrDefault(match.group(1), match.group(2));
            return Matcher.quoteReplacement(value == null ? match.group()
                    : value.replace("\\", "\\\\").replace("\"", "\\\""));
        });
    }

    /**
     * 列表只留 JSON 文本含关键字的元素
     */
    private static String search(String data, String keyword) {
        JsonElement json = JsonParser.parseString(data);
        if (json.isJsonArray()) {
            return matching(json.getAsJsonArray(), keyword).toString();
        }
        if (json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : json.getAsJsonObject().entrySet()) {
                if (field.getValue().isJsonArray()) {
                    field.setValue(matching(field.getValue().getAsJsonArray(), keyword));
                }
            }
        }
        return json.toString();
    }

    private static JsonArray matching(JsonArray list, String keyword) {
        JsonArray found = new JsonArray();
        for (JsonElement item : list) {
            if (item.toString().contains(keyword)) {
                found.add(item);
            }
        }
        return found;
    }

    /**
     * 应用表单会送来的错误输入
     */
    private static String checkInput(Map<String, String> params) {
        String mobile = params.get("mobile");
        if (mobile != null && !mobile.matches("1\\d{10}")) {
            return "请输入正确的手机号";
        }
        String vcode = params.get("vcode");
        if (vcode != null && !SMS_CODE.equals(vcode)) {
            return "验证码错误";
        }
        String password = params.get("password");
        if (password != null && password.isEmpty()) {
            return "请输入密码";
        }
        return null;
    }

    private static List<Path> dataFiles(String path, Map<String, String> params) {
        List<String> bases = new ArrayList<>();
        String base = path.replaceAll("^/+|/+$", "");
        String service = params.get("service_name");
        if (service != null && !service.isEmpty()) {
            String method = params.get("method_name");
            if (method != null && !method.isEmpty()) {
                bases.add(base + "/" + service + "/" + method);
            }
            bases.add(base + "/" + service);
        }
        bases.add(base);
        List<Path> files = new ArrayList<>();
        List<String> pairs = new ArrayList<>();
        for (Map.Entry<String, String> param : new TreeMap<>(params).entrySet()) {
            pairs.add(param.getKey() + "=" + param.getValue());
        }
        for (String name : bases) {
            for (int i = 0; i < pairs.size(); i++) {
                for (int j = i + 1; j < pairs.size(); j++) {
                    files.add(DATA_DIR.resolve(name + "/" + pairs.get(i) + "&" + pairs.get(j) + ".json"));
                }
            }
            for (String pair : pairs) {
                files.add(DATA_DIR.resolve(name + "/" + pair + ".json"));
            }
            files.add(DATA_DIR.resolve(name + ".json"));
        }
        return files;
    }

    private static String envelope(int code, String msg, String data) {
        StringBuilder json = new StringBuilder();
        json.append("{\"code\":").append(code)
                .append(",\"msg\":\"").append(msg.replace("\\", "\\\\").replace("\"", "\\\"")).append('"')
                .append(",\"serverTime\":").append(now());
        if (data != null) {
            json.append(",\"data\":").append(data);
        }
        return json.append('}').toString();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static void parseForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void respond(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
