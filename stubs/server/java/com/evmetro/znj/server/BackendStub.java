// Stand-in for the ZNJ backend: answers the app's API calls on 127.0.0.1 with JSON from stubs/server/data.
package com.evmetro.znj.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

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
 * 如电台 11 的话题 31 的帖子 bcId=11&amp;topicId=31.json 先于电台的 bcId=11.json；参数名=.json 也对得上没送这个参数的请求，
 * 如不带 friendUid 的私信会话列表 gdmm/list/gdmmMsgIm/friendUid=.json，带着的是与这位用户的私信 gdmmMsgIm.json；
 * 名1=&amp;名2=.json 对得上两个参数都没送（或送了空值）的请求，如发帖选商品时的全部商品 gdmm/list/gdmmGoods/areaId=&amp;shopId=.json，
 * 不答带 shopId 的店铺商品。</li>
 * </ul>
 * 一个条目的读（详情、它的评论、主播的动态、节目的话题……）按这个条目的 id 参数选文件，如 postInfo/postId=51.json；
 * 不带 id 的文件只是没有自己文件的条目该有的（空列表），不答别的条目的内容；单个条目没有文件时回答 404，新条目的详情由写规则的 put 给出。
 * 参数取自查询串、x-www-form-urlencoded 表单和 multipart/form-data 表单的文字段；表单里的文件留在内存里（替身停下时清空），
 * 给一个新的附件 id（同新记录的 id），参数 ${file.aid}、${file.url} 是它的 id 和取回它的地址（GET 这个地址答回文件，
 * 带上传时的类型），如 common/upload.json 答的 aid、imgUrl。
 * 文件内容是 data 的值，回答时包进应用读取的信封 {"code":200,"msg":"success","serverTime":秒,"data":...}；
 * 文件中的 ${now} 换成当前秒数，${参数名} 换成请求的该参数（保存类接口因此答回送来的内容），没送该参数时用
 * ${参数名:默认值} 的默认值；连引号的 "${参数名[]}" 换成参数按逗号分开的 JSON 列表（没送或为空时是 []），
 * 如照片墙送来的 photos=a,b；其中上传过的附件 id 换成它的地址，别的数（没有图时的 -1、0）去掉，都是数或本替身地址的一段
 * 再按“_”分开（如 compressAndUpload 的 aid_aid）；"${参数名[字段]}" 是 {字段: 地址} 的列表，如 "${imgIds[imgUrl]}"，
 * "${参数名[字段,宽,高]}" 的每条还有从上传的图本身读出的宽和高（像素，文字；读不出时 "0"），如 ZjImgOne 的
 * "${images[imgUrl,imageWidth,imageHeight]}"；文字里的 ${参数名[<img>]} 是这些图一个个 &lt;img src="地址"/&gt;，
 * 如新帖详情 content 里正文后的图。
 * <p>
 * 写进来的东西留在内存里，直到替身停下（stop）；规则在 stubs/server/store.json，键是 接口[?参数=值&amp;…]
 * （接口是上面的 a/b、a/b/S 或 a/b/S/M，参数都对上才算；参数=（空值）也对得上没送这个参数的请求）：
 * <ul>
 * <li>writes：一个写接口留下什么。id 是记录的 id 字段，送来的同名参数非空时是改这条，否则给一个比数据里所有 id
 * 都大的新 id（回复把上级评论的 id 送在记录 id 的名字下时，id 取一个不送的名字，如 replyId，模板里用 ${replyId}）；
 * 记录是 item 模板，没有时是这次的答案（数据文件），再没有时是送来的参数。模板和目标里还能用
 * ${time}（现在，yyyy-MM-dd HH:mm:ss）、${user.字段}（登录用户 users/info 的字段）、${名.字段}（规则的 with 里 {名: 接口?参数=${x}} 那个读的答案对象的字段，
 * 如兑换商品的猫粮数、帖子所在吧的名字；with 的目标可带 #地方，如地址列表里 [userAddressId=${addressId}] 那一条，
 * 连引号的 "${名{}}" 是读到的整个对象；不带参数又没有自己答案的接口，读的是它按 id 分的各条目文件列成的列表，如关注时按 userId
 * 找主播 api/anchor/infoById#[userId=${anchorId}]；{名: [目标, 目标…]} 依次读，各字段取第一个读到的，如屏蔽的用户在主页或
 * 帖子列表里的名字）和 ${size}（加进 add 第一个列表后的条数，如楼层）。
 * each：{名: {from: 接口?参数=${x}#地方, sum: "字段*字段"}}，送来的每一件读一次 from：一件是 from 里第一个 ${x} 参数
 * 按逗号分开的每一个（带上同时送来的 sum 里的字段，如 productId 和 num），没送这个参数时是 JSON 参数（如购物车下单的
 * productJson）里带着这些名字的每个对象；读到的对象加上这一件的这些字段是一行，连引号的 "${名[]}" 是各行的列表，
 * ${名.sum} 是各行 sum 里字段之积的和（如商品表 gdmm/list/gdmmProduct 的价格乘件数），${名.字段} 是第一行的字段。
 * sum：{名: "${a}-${b}*${c}…"}，换上值后加减（一项可以是几个数之积）得 ${名}，如实付款、折后的话费、购物车里加后的件数。
 * 连引号的 "${item{}}" 是这次的记录（如 put 给新订单的详情就是列表里的它）。
 * 目标是 接口?参数=值#地方，地方是答案对象里的一个字段 a，或列表里 键=值 的条目 [键=值]（a[键=值] 是字段 a 的列表里的，
 * 答案是列表时是各条目字段 a 的列表里的，如订单列表里各订单 orderItemList 中 [orderItemId=1] 那一件），
 * 其后可再接条目的一个字段，如评论的回复列表 [commentId=7]childList；目标的参数值是逗号分开的几个时，送来其中任一个的读也对得上
 * （如一条订单评价的各个商品 goodsId=${goodsIds}）。
 * add：把记录加进这些接口答案（或那一处）的列表（data 本身或对象里的第一个列表），id 相同的条目换成它，列表旁的 total
 * 跟着加减；add 也可以是 {目标: 记录模板}，各处加各自的记录（"${item{}}" 是 item 那条），如订单评价把订单加进已评价、把评价加进订单和商品的评价；set：改答案（或那一处）对象的字段，那一处是列表时改其中每个条目的字段，值是 +n、-n 时加减数字，不是对象时
 * 换掉整个答案（或那个字段）；delete：删去字段都对上的条目（条件值是逗号分开的几个时对上其中一个就算，如一次删几条的 ids）；
 * put：给出整个答案，没有数据文件的读也有了（如新帖子自己的详情）。set、delete、put 先于 add。
 * refuse：{名: {code, msg}}，with 里 名 那个读到了时（!名：没读到时）回答这个错误，什么也不改，如再领已领过的红包、
 * 保存数据里没有的户号。</li>
 * <li>lists：读列表时怎么做。sort 的键是 参数=值（空键总对得上），值是排序的字段，前面带 - 为从大到小；
 * id 是条目的 id 字段（默认 id）；before 是一个 参数=值。</li>
 * <li>missing：没有数据文件的读回答的错误 {code, msg}，如数据里没有的户号（queryAccount 用 POST 送来，不然会答成功）。</li>
 * </ul>
 * 读的答案是数据文件加上所有对得上的改动，然后对其中的列表（data 本身，或 data 对象里的列表字段）：
 * 搜索（带 keyword 或 keyWord 参数）只留 JSON 文本含关键字的元素；按 sort 排序；从某条起取（sinceId、latestId、
 * queryById、itemPostId、maxId 非空非 0）只留这条之后的，before 对上时只留之前的，找不到这条时为空；
 * 分页（currentPage、page、pageNo 是页码，pageSize、rows 是每页条数）第 1 页只留一页，后面的页只留该页的，
 * 没送每页条数时为空，从某条起取时只留一页（页码不再算），数据文件名带页码参数时它就是那一页。
 * 没有数据文件时：missing 里有的回答它的错误，POST 和 writes 里的写回答成功不带 data，其它回答 code 404 的错误信封。
 * 表单里的错误输入回答 code 400：手机号不是 11 位数字、验证码不是 {@link #SMS_CODE}、密码为空。
 * 送了 payPassword 的请求（设支付密码的 users/payPwd 除外）要和登录用户 users/info 的 payPassword 一样（应用送原文，
 * 数据里是 123456，users/payPwd 改它），不一样时回答 {@link #PAY_PASSWORD_WRONG} 和它的提示，什么也不改。
 */
public final class BackendStub {

    /**
     * 替身发出的短信验证码：vcode 参数只有等于它才通过
     */
    public static final String SMS_CODE = "123456";

    /**
     * 支付密码不对时回答的 code（应用的 BaseActivity、BaseFragment 由它弹框去重置或重输）
     */
    public static final int PAY_PASSWORD_WRONG = 7007;

    private static final Path DATA_DIR = Paths.get("stubs", "server", "data");

    /**
     * 数据文件里的 ${参数名} 或 ${参数名:默认值}
     */
    private static final Pattern PARAM = Pattern.compile("\\$\\{([\\w.]+)(?::([^}]*))?}");

    /**
     * 数据文件或模板里连引号的 "${参数名[]}"、"${参数名[字段]}"、"${参数名[字段,宽,高]}"，或 with 读的整个答案 "${名{}}"
     */
    private static final Pattern LIST = Pattern.compile("\"\\$\\{(\\w+)(\\[([\\w,]*)]|\\{})}\"");

    /**
     * 文字里的 ${参数名[<img>]}：参数里的各张图片，一个个 <img src="地址"/>
     */
    private static final Pattern TAGS = Pattern.compile("\\$\\{(\\w+)\\[<img>]}");

    /**
     * 目标 # 后的一处：字段、[键=值]、再一个字段
     */
    private static final Pattern PLACE = Pattern.compile("(\\w*)(?:\\[(\\w+)=([^\\]]*)])?(\\w*)");

    /**
     * 写操作留下什么（writes）、列表怎么排序和从某条起取（lists），见类注释
     */
    private static final Path STORE = Paths.get("stubs", "server", "store.json");

    /**
     * 从某条起取的参数、页码、每页条数
     */
    private static final String[] FROM = {"sinceId", "latestId", "queryById", "itemPostId", "maxId"};
    private static final String[] PAGES = {"currentPage", "page", "pageNo"};
    private static final String[] SIZES = {"pageSize", "rows"};

    /**
     * 写操作留下的改动，按先后；替身停下时清空
     */
    private static final List<Change> CHANGES = new ArrayList<>();

    /**
     * 上传的文件：附件 id → {类型, 内容}；替身停下时清空
     */
    private static final Map<String, Map.Entry<String, byte[]>> FILES = new HashMap<>();

    /**
     * 最近给出的新记录 id，0 表示还没数过数据里的 id
     */
    private static long sLastId;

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
            synchronized (CHANGES) {
                CHANGES.clear();
            }
            synchronized (FILES) {
                FILES.clear();
            }
            sLastId = 0;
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
            } else if (contentType != null && contentType.startsWith("multipart/form-data")) {
                parseMultipart(contentType, body, params);
            }
            Map.Entry<String, byte[]> file;
            synchronized (FILES) {
                file = path.startsWith("/upload/") ? FILES.get(path.substring("/upload/".length())) : null;
            }
            if (file != null) {
                respond(exchange, file.getKey(), file.getValue());
                return;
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
        List<String> bases = bases(path, params);
        if (params.containsKey("payPassword") && !bases.contains("users/payPwd")) {
            Map<String, String> user = new HashMap<>();
            take("user", "users/info", user);
            if (!params.get("payPassword").equals(user.get("user.payPassword"))) {
                return envelope(PAY_PASSWORD_WRONG, "支付密码错误，请重新输入", null);
            }
        }
        JsonObject write = rule("writes", bases, params);
        Map<String, String> values = new HashMap<>(params);
        if (write != null) {
            prepare(write, values);
            JsonObject refused = refusal(write, values);
            if (refused != null) {
                return envelope(refused.get("code").getAsInt(), refused.get("msg").getAsString(), null);
            }
        }
        JsonElement data = read(bases, params, values);
        if (write != null) {
            keep(write, values, data);
        }
        if (data != null) {
            return envelope(200, "success", data.toString());
        }
        JsonObject missing = rule("missing", bases, params);
        if (missing != null) {
            return envelope(missing.get("code").getAsInt(), missing.get("msg").getAsString(), null);
        }
        if (write != null || "POST".equals(method)) {
            return envelope(200, "操作成功", null);
        }
        return envelope(404, "暂无数据：" + path, null);
    }

    /**
     * 读出一个接口现在的答案：数据文件换上参数，用上留下的改动，再按请求搜索、排序、从某条起取、分页；没有文件又没有 put 时为 null
     */
    private static JsonElement read(List<String> bases, Map<String, String> params, Map<String, String> values)
            throws IOException {
        Path found = null;
        for (Path file : dataFiles(bases, params)) {
            if (found == null && Files.isRegularFile(file)) {
                found = file;
            }
        }
        JsonElement data = found == null ? null : JsonParser.parseString(fill(new String(Files.readAllBytes(found),
                StandardCharsets.UTF_8).replace("${now}", String.valueOf(now())), values));
        synchronized (CHANGES) {
            for (Change change : CHANGES) {
                if (change.target.matches(bases, params) && (data != null || "put".equals(change.op))) {
                    data = change.apply(data);
                }
            }
        }
        if (data == null) {
            return null;
        }
        String keyword = params.getOrDefault("keyword", params.get("keyWord"));
        JsonObject list = rule("lists", bases, params);
        String name = found == null ? "" : found.getFileName().toString();
        for (JsonArray items : lists(data)) {
            List<JsonElement> kept = new ArrayList<>();
            items.forEach(kept::add);
            if (keyword != null && !keyword.isEmpty()) {
                kept.removeIf(item -> !item.toString().contains(keyword));
            }
            kept = page(sort(kept, list, params), list, params, name);
            while (items.size() > 0) {
                items.remove(0);
            }
            kept.forEach(items::add);
        }
        return data;
    }

    /**
     * store.json 一节（writes、lists 或 missing）里第一条对得上请求的规则，没有时为 null
     */
    private static JsonObject rule(String section, List<String> bases, Map<String, String> params) throws IOException {
        JsonObject rules = JsonParser.parseString(new String(Files.readAllBytes(STORE), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject(section);
        for (Map.Entry<String, JsonElement> rule : rules.entrySet()) {
            if (new Target(rule.getKey()).matches(bases, params)) {
                return rule.getValue().getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * 答案里的列表：data 本身，或 data 对象里的列表字段
     */
    private static List<JsonArray> lists(JsonElement data) {
        List<JsonArray> lists = new ArrayList<>();
        if (data != null && data.isJsonArray()) {
            lists.add(data.getAsJsonArray());
        } else if (data != null && data.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : data.getAsJsonObject().entrySet()) {
                if (field.getValue().isJsonArray()) {
                    lists.add(field.getValue().getAsJsonArray());
                }
            }
        }
        return lists;
    }

    /**
     * 按列表规则的 sort 排序：键是 参数=值（空键不看参数），值是条目的字段，前面带 - 为从大到小；都对不上时保持原序
     */
    private static List<JsonElement> sort(List<JsonElement> items, JsonObject list, Map<String, String> params) {
        if (list == null || !list.has("sort")) {
            return items;
        }
        for (Map.Entry<String, JsonElement> order : list.getAsJsonObject("sort").entrySet()) {
            if (new Target("?" + order.getKey()).matches(null, params)) {
                String by = order.getValue().getAsString();
                String field = by.replaceFirst("^-", "");
                Comparator<JsonElement> comparator = (a, b) -> compare(text(a, field), text(b, field));
                items.sort(by.startsWith("-") ? comparator.reversed() : comparator);
                break;
            }
        }
        return items;
    }

    private static int compare(String a, String b) {
        try {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        } catch (NumberFormatException | NullPointerException e) {
            return a == null || b == null ? 0 : a.compareTo(b);
        }
    }

    /**
     * 从某条起取（FROM 里的参数，非空非 0）：只留这条之后的，列表规则 before 的参数对上时只留之前的，找不到这条时为空；
     * 再分页：第 2 页起（PAGES 里的参数）只留这一页的条目（SIZES 里的参数是每页条数，没送时为空），第 1 页只留一页；
     * 从某条起取时页码不再算（取出的就是下一页）；数据文件本就是按页码选的（文件名带页码参数）时不再分页
     */
    private static List<JsonElement> page(List<JsonElement> items, JsonObject list, Map<String, String> params,
                                          String file) {
        int page = number(params, PAGES);
        for (String name : FROM) {
            String from = params.get(name);
            if (from != null && !from.isEmpty() && !"0".equals(from)) {
                String id = list != null && list.has("id") ? list.get("id").getAsString() : "id";
                int at = -1;
                for (int i = 0; i < items.size() && at < 0; i++) {
                    at = from.equals(text(items.get(i), id)) ? i : -1;
                }
                if (at < 0) {
                    return new ArrayList<>();
                }
                boolean before = list != null && list.has("before")
                        && new Target("?" + list.get("before").getAsString()).matches(null, params);
                items = before ? items.subList(0, at) : items.subList(at + 1, items.size());
                page = 1;
                break;
            }
        }
        int size = number(params, SIZES);
        for (String name : PAGES) {
            if (file.contains(name + "=")) {
                return items;
            }
        }
        if (page > 1) {
            int from = size > 0 ? Math.min((page - 1) * size, items.size()) : items.size();
            return items.subList(from, Math.min(from + size, items.size()));
        }
        return size > 0 && items.size() > size ? items.subList(0, size) : items;
    }

    private static int number(Map<String, String> params, String[] names) {
        for (String name : names) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (NumberFormatException e) {
                // 没送或不是数字：看下一个
            }
        }
        return 0;
    }

    /**
     * 条目字段的文字，没有这个字段时为 null
     */
    private static String text(JsonElement item, String field) {
        JsonElement value = item.isJsonObject() ? item.getAsJsonObject().get(field) : null;
        if (value == null || value.isJsonNull()) {
            return null;
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /**
     * 写之前备好填模板的值：${now}、${time}（yyyy-MM-dd HH:mm:ss）、登录用户 users/info 的字段 ${user.字段}、规则 with 里各个读的答案字段 ${名.字段}、
     * each 的各行和合计、sum 的加减，新记录的 id（规则的 id 字段没送时给新的），加进的第一个列表加上这条后的条数 ${size}（如楼层）
     */
    private static void prepare(JsonObject write, Map<String, String> values) throws IOException {
        Map<String, String> sent = new HashMap<>(values);
        values.put("now", String.valueOf(now()));
        values.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        take("user", "users/info", values);
        if (write.has("with")) {
            for (Map.Entry<String, JsonElement> name : write.getAsJsonObject("with").entrySet()) {
                JsonElement from = name.getValue();
                for (JsonElement target : from.isJsonArray() ? from.getAsJsonArray() : List.of(from)) {
                    take(name.getKey(), target.getAsString(), values);
                }
            }
        }
        if (write.has("each")) {
            for (Map.Entry<String, JsonElement> name : write.getAsJsonObject("each").entrySet()) {
                each(name.getKey(), name.getValue().getAsJsonObject(), sent, values);
            }
        }
        if (write.has("sum")) {
            for (Map.Entry<String, JsonElement> name : write.getAsJsonObject("sum").entrySet()) {
                values.put(name.getKey(), sum(fill(name.getValue().getAsString(), values)).toPlainString());
            }
        }
        if (write.has("id") && values.getOrDefault(write.get("id").getAsString(), "").isEmpty()) {
            values.put(write.get("id").getAsString(), String.valueOf(newId()));
        }
        if (write.has("add")) {
            JsonElement add = write.get("add");
            Target target = new Target(fill(add.isJsonArray() ? add.getAsJsonArray().get(0).getAsString()
                    : add.getAsJsonObject().keySet().iterator().next(), values));
            JsonElement data = read(bases(target.path, target.where), target.where, new HashMap<>());
            values.put("size", String.valueOf(target.list(data).size() + 1));
        }
    }

    /**
     * 规则 refuse 里 {名: {code, msg}} 的第一个对上的：with 里 名 那个读到了（!名 是没读到）；没有时为 null
     */
    private static JsonObject refusal(JsonObject write, Map<String, String> values) {
        if (write.has("refuse")) {
            for (Map.Entry<String, JsonElement> refuse : write.getAsJsonObject("refuse").entrySet()) {
                String name = refuse.getKey().replaceFirst("^!", "");
                if (values.containsKey(name + "{}") != refuse.getKey().startsWith("!")) {
                    return refuse.getValue().getAsJsonObject();
                }
            }
        }
        return null;
    }

    /**
     * 读 接口?参数=值#地方（值里的 ${x} 先换上），把答案对象（或那一处的条目）的字段放进填模板的值 ${前缀.字段}，整个对象是 "${前缀{}}"
     */
    private static void take(String prefix, String target, Map<String, String> values) throws IOException {
        JsonElement answer = answer(target, values);
        if (answer != null && answer.isJsonObject()) {
            values.putIfAbsent(prefix + "{}", answer.toString());
            for (Map.Entry<String, JsonElement> field : answer.getAsJsonObject().entrySet()) {
                values.putIfAbsent(prefix + "." + field.getKey(), text(answer, field.getKey()));
            }
        }
    }

    /**
     * 接口?参数=值#地方（值里的 ${x} 先换上）现在的答案，或其中那一处（第一处）；没有时为 null。不带参数又没有自己答案的接口，
     * 答案是它按 id 分的各条目文件（参数名=值.json）现在的答案列成的列表，如按 userId 找主播 api/anchor/infoById#[userId=3001]
     */
    private static JsonElement answer(String target, Map<String, String> values) throws IOException {
        Target from = new Target(fill(target, values));
        JsonElement data = read(bases(from.path, from.where), from.where, from.where);
        String[] files = DATA_DIR.resolve(from.path).toFile().list((dir, file) -> file.matches("\\w+=[^&]+\\.json"));
        if (data == null && from.where.isEmpty() && files != null) {
            JsonArray items = new JsonArray();
            for (String file : files) {
                Map<String, String> where = new HashMap<>();
                parseForm(file.substring(0, file.length() - ".json".length()), where);
                items.add(read(bases(from.path, where), where, where));
            }
            data = items;
        }
        List<Map.Entry<JsonElement, String>> places = from.places(data);
        return from.field == null ? data : places.isEmpty() ? null : Target.node(places.get(0));
    }

    /**
     * each 的一项 {from: 接口?参数=${x}#地方, sum: "字段*字段"}：送来的每一件读一次 from（如商品表里 productId 的那一条）。
     * 一件是 from 里第一个 ${x} 参数按逗号分开的每一个，带上同时送来的 sum 里的字段（如 productId 和 num）；没送这个参数时
     * 是 JSON 参数（如购物车下单的 productJson）里带着 from 的这些名字的每个对象。读到的对象加上这一件的这些字段是一行；
     * "${名[]}" 是各行的列表，${名.sum} 是各行 sum 里字段之积的和（如价格乘件数），${名.字段} 是第一行的字段
     */
    private static void each(String prefix, JsonObject each, Map<String, String> sent, Map<String, String> values)
            throws IOException {
        String from = each.get("from").getAsString();
        List<String> names = new ArrayList<>();
        for (Matcher name = PARAM.matcher(from); name.find(); ) {
            names.add(name.group(1));
        }
        String[] factors = each.has("sum") ? each.get("sum").getAsString().split("\\*") : new String[0];
        List<String> fields = new ArrayList<>(names);
        fields.addAll(Arrays.asList(factors));
        List<JsonObject> items = new ArrayList<>();
        String first = names.isEmpty() ? "" : sent.getOrDefault(names.get(0), "");
        for (String part : first.isEmpty() ? new String[0] : first.split(",")) {
            JsonObject item = new JsonObject();
            fields.stream().filter(sent::containsKey).forEach(field -> item.addProperty(field, sent.get(field)));
            item.addProperty(names.get(0), part);
            items.add(item);
        }
        for (String value : first.isEmpty() ? sent.values() : List.<String>of()) {
            if (value.startsWith("{") || value.startsWith("[")) {
                objects(JsonParser.parseString(value), names, fields, items);
            }
        }
        JsonArray rows = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject item : items) {
            Map<String, String> own = new HashMap<>(values);
            item.keySet().forEach(field -> own.put(field, text(item, field)));
            JsonElement answer = answer(from, own);
            if (answer != null && answer.isJsonObject()) {
                JsonObject row = answer.getAsJsonObject().deepCopy();
                item.entrySet().forEach(field -> row.add(field.getKey(), field.getValue()));
                rows.add(row);
                BigDecimal product = factors.length > 0 ? BigDecimal.ONE : BigDecimal.ZERO;
                for (String factor : factors) {
                    product = product.multiply(new BigDecimal(row.has(factor) ? text(row, factor) : "0"));
                }
                total = total.add(product);
            }
        }
        values.put(prefix + "[]", rows.toString());
        values.put(prefix + ".sum", total.stripTrailingZeros().toPlainString());
        if (rows.size() > 0) {
            JsonObject row = rows.get(0).getAsJsonObject();
            row.keySet().forEach(field -> values.putIfAbsent(prefix + "." + field, text(row, field)));
        }
    }

    /**
     * JSON 里（逐层）带着所有 names 的对象，各取 fields 里它有的字段，加进 items
     */
    private static void objects(JsonElement json, List<String> names, List<String> fields, List<JsonObject> items) {
        if (json.isJsonArray()) {
            json.getAsJsonArray().forEach(element -> objects(element, names, fields, items));
        } else if (json.isJsonObject()) {
            JsonObject object = json.getAsJsonObject();
            if (!names.isEmpty() && names.stream().allMatch(object::has)) {
                JsonObject item = new JsonObject();
                fields.stream().filter(object::has).forEach(field -> item.add(field, object.get(field)));
                items.add(item);
            }
            object.entrySet().forEach(field -> objects(field.getValue(), names, fields, items));
        }
    }

    /**
     * sum 的式子（值已换上）：按 + - 分开的各项相加，一项可以是 * 连起的几个数之积
     */
    private static BigDecimal sum(String expression) {
        BigDecimal total = BigDecimal.ZERO;
        for (String term : expression.replace(" ", "").split("(?=[+-])")) {
            BigDecimal product = BigDecimal.ONE;
            for (String factor : term.split("\\*")) {
                product = product.multiply(new BigDecimal(factor));
            }
            total = total.add(product);
        }
        return total.stripTrailingZeros();
    }

    /**
     * 留下写操作的改动：set 改对象（或列表里每个条目）的字段（+n、-n 为加减）或整个答案；delete 删去字段都对上的条目；
     * put 给出整个答案（如新帖子自己的详情）；然后 add 把记录（规则的 item 模板，没有时是这次的答案，再没有时是送来的参数；
     * add 是 {目标: 模板} 时是各目标自己的模板）加进各列表，id 相同的条目换成它
     */
    private static void keep(JsonObject write, Map<String, String> values, JsonElement answer) {
        JsonElement record = answer;
        if (write.has("item")) {
            record = JsonParser.parseString(fill(write.get("item").toString(), values));
        } else if (answer == null) {
            record = new Gson().toJsonTree(values);
        }
        values.put("item{}", record.toString());
        String id = write.has("id") ? write.get("id").getAsString() : null;
        synchronized (CHANGES) {
            for (String op : new String[]{"set", "delete", "put", "add"}) {
                if (write.has(op) && write.get(op).isJsonObject()) {
                    for (Map.Entry<String, JsonElement> target : write.getAsJsonObject(op).entrySet()) {
                        CHANGES.add(new Change(new Target(fill(target.getKey(), values)), op,
                                JsonParser.parseString(fill(target.getValue().toString(), values)), id));
                    }
                }
            }
            if (write.has("add") && write.get("add").isJsonArray()) {
                for (JsonElement target : write.getAsJsonArray("add")) {
                    CHANGES.add(new Change(new Target(fill(target.getAsString(), values)), "add", record, id));
                }
            }
        }
    }

    /**
     * 新记录的 id：比数据里所有 id（名为 id 或以 Id 结尾、在 int 范围内的数）都大
     */
    private static synchronized long newId() throws IOException {
        if (sLastId == 0) {
            Pattern id = Pattern.compile("\"(?:id|\\w*Id)\"\\s*:\\s*\"?(\\d{1,9})\\b");
            try (Stream<Path> files = Files.walk(DATA_DIR)) {
                for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                    Matcher matcher = id.matcher(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
                    while (matcher.find()) {
                        sLastId = Math.max(sLastId, Long.parseLong(matcher.group(1)));
                    }
                }
            }
        }
        return ++sLastId;
    }

    /**
     * 换上请求的参数（JSON 字符串里的转义照顾到），没送又没默认值的原样留下；"${参数名[]}" 换成按逗号分开的列表
     * （each 的 "${名[]}" 是它的各行），"${参数名[字段,宽,高]}" 的每条带上图的宽高，${参数名[<img>]} 换成各图的 img 标签，
     * "${名{}}" 换成 with 读到的整个对象（没读到时是 {}）
     */
    private static String fill(String data, Map<String, String> params) {
        data = LIST.matcher(data).replaceAll(match -> {
            if (params.containsKey(match.group(1) + match.group(2)) || "{}".equals(match.group(2))) {
                return Matcher.quoteReplacement(params.getOrDefault(match.group(1) + match.group(2), "{}"));
            }
            JsonArray parts = new JsonArray();
            String[] fields = match.group(3).split(",");
            for (String url : urls(params.getOrDefault(match.group(1), ""))) {
                if (match.group(3).isEmpty()) {
                    parts.add(url);
                } else {
                    JsonObject item = new JsonObject();
                    item.addProperty(fields[0], url);
                    if (fields.length > 2) {
                        int[] size = size(url);
                        item.addProperty(fields[1], String.valueOf(size[0]));
                        item.addProperty(fields[2], String.valueOf(size[1]));
                    }
                    parts.add(item);
                }
            }
            return Matcher.quoteReplacement(parts.toString());
        });
        data = TAGS.matcher(data).replaceAll(match -> Matcher.quoteReplacement(urls(params.getOrDefault(match.group(1), ""))
                .stream().map(url -> "<img src=\\\"" + url + "\\\"/>").collect(Collectors.joining())));
        return PARAM.matcher(data).replaceAll(match -> {
            String value = params.getOrDefault(match.group(1), match.group(2));
            return Matcher.quoteReplacement(value == null ? match.group()
                    : value.replace("\\", "\\\\").replace("\"", "\\\""));
        });
    }

    /**
     * 按逗号分开的参数里的图片地址：上传过的附件 id 换成它的地址，别的数（没有图时的 -1、0）去掉，
     * 都是数或本替身地址的一段再按“_”分开（如 compressAndUpload 的 aid_aid）
     */
    private static List<String> urls(String value) {
        List<String> urls = new ArrayList<>();
        for (String part : value.isEmpty() ? new String[0] : value.split(",")) {
            List<String> pieces = Arrays.asList(part.split("_"));
            boolean ids = pieces.stream().allMatch(piece -> piece.matches("-?\\d+") || piece.startsWith(url()));
            for (String piece : ids ? pieces : List.of(part)) {
                String url = fileUrl(piece) != null ? fileUrl(piece) : piece.matches("-?\\d+") ? null : piece;
                if (url != null) {
                    urls.add(url);
                }
            }
        }
        return urls;
    }

    /**
     * 本替身地址上的上传图片的宽和高（像素），不是上传的图或读不出时为 0
     */
    private static int[] size(String url) {
        Map.Entry<String, byte[]> file;
        synchronized (FILES) {
            file = url.startsWith(url() + "upload/") ? FILES.get(url.substring((url() + "upload/").length())) : null;
        }
        try {
            BufferedImage image = file == null ? null : ImageIO.read(new ByteArrayInputStream(file.getValue()));
            return image == null ? new int[2] : new int[]{image.getWidth(), image.getHeight()};
        } catch (IOException e) {
            return new int[2];
        }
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

    /**
     * 请求对应的接口名，由细到粗：路径/service_name/method_name、路径/service_name、路径
     */
    private static List<String> bases(String path, Map<String, String> params) {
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
        return bases;
    }

    private static List<Path> dataFiles(List<String> bases, Map<String, String> params) {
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
            String[] unsent = DATA_DIR.resolve(name).toFile().list((dir, file) -> file.endsWith("=.json")
                    && Arrays.stream(file.substring(0, file.length() - ".json".length()).split("&")).allMatch(part ->
                    part.endsWith("=") && params.getOrDefault(part.substring(0, part.length() - 1), "").isEmpty()));
            for (String file : unsent == null ? new String[0] : unsent) {
                files.add(DATA_DIR.resolve(name + "/" + file));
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

    /**
     * multipart/form-data 表单：文字段放进参数；文件段留在 FILES，给新的附件 id，参数 file.aid、file.url 是它的 id 和地址
     */
    private static void parseMultipart(String contentType, byte[] body, Map<String, String> params) throws IOException {
        String boundary = "--" + contentType.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile(" name=\"([^\"]*)\"").matcher(split < 0 ? "" : part.substring(0, split));
            if (!name.find()) {
                continue;
            }
            String headers = part.substring(0, split);
            byte[] value = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                Matcher type = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(headers);
                String aid = String.valueOf(newId());
                synchronized (FILES) {
                    FILES.put(aid, new AbstractMap.SimpleEntry<>(type.find() ? type.group(1) : "application/octet-stream", value));
                }
                params.put("file.aid", aid);
                params.put("file.url", fileUrl(aid));
            } else {
                params.put(name.group(1), new String(value, StandardCharsets.UTF_8));
            }
        }
    }

    /**
     * 上传过的附件 id 的地址，不是时为 null
     */
    private static String fileUrl(String aid) {
        boolean kept;
        synchronized (FILES) {
            kept = FILES.containsKey(aid);
        }
        return kept ? url() + "upload/" + aid : null;
    }

    private static void respond(HttpExchange exchange, String json) throws IOException {
        respond(exchange, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void respond(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * 路径?参数=值&amp;…#地方：路径和参数都对得上的接口的答案，或答案里的一处：字段 a，列表里 键=值 的条目 [键=值]
     * （a[键=值] 是字段 a 里的列表，答案是列表时是各条目字段 a 里的），其后可再接条目的字段，如 [commentId=7]childList
     */
    private static final class Target {
        final String path;
        final Map<String, String> where = new HashMap<>();
        final String field;

        Target(String text) {
            String[] parts = text.split("#", 2);
            field = parts.length > 1 ? parts[1] : null;
            String[] query = parts[0].split("\\?", 2);
            path = query[0];
            parseForm(query.length > 1 ? query[1] : null, where);
        }

        /**
         * bases 为 null 时只看参数；没送的参数当作空值；参数值是逗号分开的几个时对上其中一个就算
         */
        boolean matches(List<String> bases, Map<String, String> params) {
            if (bases != null && !bases.contains(path)) {
                return false;
            }
            for (Map.Entry<String, String> param : where.entrySet()) {
                String sent = params.getOrDefault(param.getKey(), "");
                if (!param.getValue().equals(sent) && !Arrays.asList(param.getValue().split(",")).contains(sent)) {
                    return false;
                }
            }
            return true;
        }

        /**
         * # 后指的各处：{所在对象, 字段}，字段为 null 时是对象本身；没有 # 时是答案本身
         */
        List<Map.Entry<JsonElement, String>> places(JsonElement data) {
            List<Map.Entry<JsonElement, String>> places = new ArrayList<>();
            Matcher place = PLACE.matcher(field == null ? "" : field);
            if (data == null || !place.matches()) {
                return places;
            }
            String name = place.group(4).isEmpty() ? null : place.group(4);
            if (place.group(2) == null) {
                places.add(new AbstractMap.SimpleEntry<>(data, place.group(1).isEmpty() ? null : place.group(1)));
                return places;
            }
            List<JsonArray> found = new ArrayList<>();
            for (JsonElement owner : place.group(1).isEmpty() || !data.isJsonArray() ? List.of(data) : data.getAsJsonArray()) {
                JsonElement from = place.group(1).isEmpty() ? owner : owner.getAsJsonObject().get(place.group(1));
                found.addAll(lists(from).subList(0, Math.min(1, lists(from).size())));
            }
            for (JsonArray list : found) {
                for (JsonElement item : list) {
                    if (place.group(3).equals(text(item, place.group(2)))) {
                        places.add(new AbstractMap.SimpleEntry<>(item, name));
                    }
                }
            }
            return places;
        }

        /**
         * 那一处（第一处）的对象或字段
         */
        static JsonElement node(Map.Entry<JsonElement, String> place) {
            return place.getValue() == null ? place.getKey() : place.getKey().getAsJsonObject().get(place.getValue());
        }

        /**
         * 答案里（或那一处）的第一个列表
         */
        JsonArray list(JsonElement data) {
            List<Map.Entry<JsonElement, String>> places = places(data);
            List<JsonArray> lists = places.isEmpty() ? new ArrayList<>() : lists(node(places.get(0)));
            return lists.isEmpty() ? new JsonArray() : lists.get(0);
        }
    }

    /**
     * 一次写留下的改动，读到对得上 target 的接口时用到答案上
     */
    private static final class Change {
        final Target target;
        final String op;
        final JsonElement value;
        final String id;

        Change(Target target, String op, JsonElement value, String id) {
            this.target = target;
            this.op = op;
            this.value = value;
            this.id = id;
        }

        JsonElement apply(JsonElement data) {
            if ("put".equals(op) || "set".equals(op) && !value.isJsonObject() && target.field == null) {
                return value.deepCopy();
            }
            for (Map.Entry<JsonElement, String> place : target.places(data)) {
                JsonElement node = Target.node(place);
                if ("set".equals(op) && !value.isJsonObject()) {
                    place.getKey().getAsJsonObject().add(place.getValue(), value);
                } else if ("set".equals(op) && node != null) {
                    for (JsonElement item : node.isJsonArray() ? node.getAsJsonArray() : List.of(node)) {
                        if (item.isJsonObject()) {
                            JsonObject object = item.getAsJsonObject();
                            for (Map.Entry<String, JsonElement> field : value.getAsJsonObject().entrySet()) {
                                object.add(field.getKey(), changed(object.get(field.getKey()), field.getValue()));
                            }
                        }
                    }
                } else if (!"set".equals(op)) {
                    change(node);
                }
            }
            return data;
        }

        /**
         * add、delete 改 node 里（node 是列表时就是它）的第一个列表，列表旁的 total 跟着加减
         */
        private void change(JsonElement node) {
            List<JsonArray> lists = lists(node);
            if (lists.isEmpty()) {
                return;
            }
            JsonArray list = lists.get(0);
            List<JsonElement> items = new ArrayList<>();
            list.forEach(items::add);
            if ("add".equals(op)) {
                String key = id == null ? null : text(value, id);
                int at = -1;
                for (int i = 0; i < items.size(); i++) {
                    at = key != null && key.equals(text(items.get(i), id)) ? i : at;
                }
                if (at < 0) {
                    items.add(0, value.deepCopy());
                } else {
                    JsonObject merged = items.get(at).getAsJsonObject().deepCopy();
                    value.getAsJsonObject().entrySet().forEach(field -> merged.add(field.getKey(), field.getValue()));
                    items.set(at, merged);
                }
            } else {
                items.removeIf(item -> value.getAsJsonObject().entrySet().stream()
                        .allMatch(field -> Arrays.asList(field.getValue().getAsString().split(","))
                                .contains(text(item, field.getKey()))));
            }
            int added = items.size() - list.size();
            while (list.size() > 0) {
                list.remove(0);
            }
            items.forEach(list::add);
            if (node.isJsonObject() && node.getAsJsonObject().has("total")) {
                JsonObject object = node.getAsJsonObject();
                object.add("total", changed(object.get("total"), new JsonPrimitive((added < 0 ? "" : "+") + added)));
            }
        }

        /**
         * +n、-n 把数字字段加减（字段是文字时答回文字），其它换成新值
         */
        private static JsonElement changed(JsonElement old, JsonElement value) {
            String by = value.isJsonPrimitive() ? value.getAsString() : "";
            if (old != null && old.isJsonPrimitive() && old.getAsString().matches("-?\\d+(\\.\\d+)?")
                    && by.matches("[+-]\\d+(\\.\\d+)?")) {
                BigDecimal sum = new BigDecimal(old.getAsString()).add(new BigDecimal(by));
                return old.getAsJsonPrimitive().isString() ? new JsonPrimitive(sum.toPlainString()) : new JsonPrimitive(sum);
            }
            return value;
        }
    }
}
