/*
 * Stand-in for the 优宜宝 POS app's server: Constants.URL (http://127.0.0.1:18765/api, every act the
 * app sends) and the site root Constants.IMAGE_URL (web pages, card images, the update apk).
 * It works on its own data, a fresh copy of stubs/server/seed.json per start(): logins are checked
 * (passwords are read from a POST body only), changes are kept, and lists and totals are computed
 * from the data.
 */
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Function;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StandInServer {
    private static final ObjectMapper M = new ObjectMapper();
    private final ObjectNode db;
    private final HttpServer http;
    private int nextId = 10000;

    private StandInServer(ObjectNode db) throws IOException {
        this.db = db;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 18765), 0);
        http.createContext("/", this::handle);
    }

    public static StandInServer start() {
        try {
            StandInServer s = new StandInServer((ObjectNode) M.readTree(new File("stubs/server/seed.json")));
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        start(); // the server's dispatcher thread keeps the JVM running
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, String> p = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), p);
            p.keySet().removeAll(Arrays.asList("password", "npwd", "oldpwd")); // passwords count only in a POST body
            Scanner body = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A");
            if ("POST".equals(ex.getRequestMethod()) && body.hasNext()) parse(body.next(), p);
            String path = ex.getRequestURI().getPath();
            if (path.equals("/api") && "pabout".equals(p.get("act"))) {
                JsonNode page = db.path("pages").get(str(p.get("state")));
                if (page == null) html(ex, 404, "页面不存在", "<p>页面不存在</p>");
                else html(ex, 200, "优宜宝", page.asText());
            } else if (path.equals("/api")) {
                send(ex, 200, "application/json;charset=UTF-8", M.writeValueAsBytes(api(p)));
            } else if (path.equals("/vote")) {
                vote(ex, p.get("uid"));
            } else if (path.startsWith("/plist/")) {
                ranking(ex, (int) num(path.substring(7).replace("/", "")));
            } else if (path.matches("(?i).*\\.(png|jpe?g)")) {
                // Every path ending in .png, .jpg or .jpeg gets the same 8x8 single-colour PNG,
                // sent as image/png even for .jpg names, not the image stored at that path. The
                // app's card faces and logos all show this one tile.
                send(ex, 200, "image/png", png());
            } else if (path.equals(URI.create(db.path("version").path("url").asText()).getPath())) {
                send(ex, 200, "application/vnd.android.package-archive", apk());
            } else {
                html(ex, 404, "404", "<p>没有这个页面</p>");
            }
        } catch (RuntimeException e) {
            send(ex, 200, "application/json;charset=UTF-8", M.writeValueAsBytes(fail("500", "服务器错误")));
        } finally {
            ex.close();
        }
    }

    private static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        try {
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) into.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }

    private static void html(HttpExchange ex, int code, String title, String body) throws IOException {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body>" + body + "</body></html>";
        send(ex, code, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] png() throws IOException {
        BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 64; i++) img.setRGB(i % 8, i / 8, 0xE8A33C);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /**
     * The update download is a plain zip with one entry, version.txt, holding the version text. It
     * is not an installable Android package, which would also carry a manifest and compiled code,
     * so an install started from it fails.
     */
    private byte[] apk() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(db.path("version").path("version").asText().getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    private void vote(HttpExchange ex, String uid) throws IOException {
        ObjectNode m = find("merchants", "id", uid);
        StringBuilder b = new StringBuilder("<h2>" + str(m, "title") + " 顾客满意度调查</h2><form>");
        for (String q : new String[]{"服务态度", "商品质量", "会员优惠"})
            b.append("<p>").append(q).append("：<select name=\"").append(q).append("\"><option>5</option><option>4</option><option>3</option><option>2</option><option>1</option></select></p>");
        if (m == null) html(ex, 404, "调查", "<p>商户不存在</p>");
        else html(ex, 200, "调查", b.append("<p><textarea name=\"advice\"></textarea></p></form>").toString());
    }

    private void ranking(HttpExchange ex, int page) throws IOException {
        List<ObjectNode> ms = rows("merchants", null, null);
        Map<String, Double> income = new HashMap<>();
        for (ObjectNode m : ms) income.put(str(m, "id"), 0.0);
        for (ObjectNode pay : rows("payments", null, null)) income.merge(str(cardOf(pay), "merchant"), num(str(pay, "umoney")), Double::sum);
        ms.sort((a, b) -> Double.compare(income.get(str(b, "id")), income.get(str(a, "id"))));
        StringBuilder b = new StringBuilder("<h2>商家排名</h2><table><tr><th>名次</th><th>商家</th><th>进账</th></tr>");
        int from = (Math.max(page, 1) - 1) * 20;
        for (int i = from; i < Math.min(ms.size(), from + 20); i++)
            b.append("<tr><td>").append(i + 1).append("</td><td>").append(str(ms.get(i), "title"))
                    .append("</td><td>").append(fmt(income.get(str(ms.get(i), "id")))).append("</td></tr>");
        html(ex, 200, "商家排名", b.append("</table>").toString());
    }

    private ObjectNode api(Map<String, String> p) {
        String act = str(p.get("act")), id = str(p.get("id"));
        ObjectNode r = ok();
        switch (act) {
            case "update":
                return r.set("version", db.get("version"));
            case "plogin": {
                ObjectNode m = find("merchants", "username", p.get("username"));
                if (m == null || !str(m, "password").equals(p.get("password"))) return fail("300", "用户名或密码错误");
                ObjectNode user = m.deepCopy();
                user.remove("password");
                return r.setAll(user);
            }
            case "curve": {
                TreeMap<String, Double> days = new TreeMap<>();
                for (ObjectNode pay : payments(id)) days.merge(str(pay, "time").substring(0, 10), num(str(pay, "umoney")), Double::sum);
                ArrayNode list = r.putArray("dataList");
                ObjectNode max = null, min = null;
                for (Map.Entry<String, Double> d : days.tailMap(lastKeys(days, 7)).entrySet()) {
                    ObjectNode s = list.addObject().put("day", d.getKey().substring(5)).put("data", (int) Math.round(d.getValue()));
                    if (max == null || s.get("data").asInt() > max.get("data").asInt()) max = s;
                    if (min == null || s.get("data").asInt() < min.get("data").asInt()) min = s;
                }
                r.set("max", max != null ? max : M.createObjectNode().put("day", "").put("data", 0));
                r.set("min", min != null ? min : M.createObjectNode().put("day", "").put("data", 0));
                ObjectNode m = find("merchants", "id", id);
                r.put("isMessage", m == null ? "0" : str(m, "isMessage"));
                return r.put("info", unread(id));
            }
            case "notice": {
                if ("1".equals(p.get("state"))) {
                    ObjectNode n = find("notices", "id", id);
                    if (n == null) return fail("201", "通知不存在");
                    n.put("flag", "1");
                    return r.set("notice", n.deepCopy().put("count", unread(str(n, "merchant"))));
                }
                return page(r, newest(rows("notices", "merchant", p.get("uid")), "time"), p);
            }
            case "cancelOperate": {
                ObjectNode n = find("notices", "id", id);
                if (!"3".equals(p.get("type")) || n == null) return fail("201", "撤销失败");
                remove("notices", n);
                return r;
            }
            case "pCardTypes": {
                List<ObjectNode> list = new ArrayList<>();
                for (ObjectNode c : rows("cards", "merchant", id))
                    if (!c.path("deleted").asBoolean()) list.add(cardItem(c));
                return page(r, list, p);
            }
            case "deleteCard": {
                ObjectNode c = find("cards", "id", id);
                if (c == null || c.path("deleted").asBoolean()) return fail("201", "会员卡不存在");
                c.put("deleted", true);
                return r;
            }
            case "preAddCard":
                r.set("typeList", db.get("cardTypes"));
                return r.set("dataList", db.get("faces"));
            case "addCard": {
                ObjectNode m = find("merchants", "id", id), type = find("cardTypes", "id", p.get("type"));
                if (m == null || type == null || find("faces", "id", p.get("cid")) == null) return fail("201", "卡的类型或卡面不存在");
                if (str(type, "text").contains("{v}") && num(p.get("obj")) <= 0) return fail("201", "请填写卡的数值");
                String title = str(p.get("title")).isEmpty() ? str(m, "title") + str(type, "name") : p.get("title");
                arr("cards").addObject().put("id", newId()).put("merchant", id).put("type", p.get("type")).put("face", p.get("cid"))
                        .put("title", title).put("price", str(p.get("price"))).put("value", str(p.get("obj")))
                        .put("stime", str(p.get("stime"))).put("etime", str(p.get("etime")));
                return r;
            }
            case "getUser": {
                ObjectNode c = find("customers", "mobile", p.get("username"));
                return c == null ? fail("201", "该手机号还没有顾客资料") : r.set("user", c);
            }
            case "grantCard": {
                ObjectNode card = find("cards", "id", id);
                if (card == null || card.path("deleted").asBoolean()) return fail("201", "会员卡不存在");
                String mobile = str(p.get("mobile"));
                ObjectNode c = mobile.isEmpty() ? null : find("customers", "mobile", mobile);
                if (c == null) c = arr("customers").addObject().put("id", newId()).put("mobile", mobile);
                for (String f : new String[]{"name", "sex", "birth", "email", "edu", "job", "salary", "interset", "events", "address", "photocard"})
                    if (!str(p.get(f)).isEmpty()) c.put(f, p.get(f));
                String code = "66" + newId() + "0";
                ObjectNode mc = arr("memberCards").addObject().put("code", code).put("card", id).put("customer", str(c, "id")).put("time", now());
                if (typeOf(card).has("use")) mc.put("left", num(str(card, "value")));
                return r.put("code", code);
            }
            case "pCardDetail": {
                ObjectNode mc = find("memberCards", "code", p.get("code"));
                ObjectNode card = mc == null ? null : cardOf(mc);
                if (card == null || !str(card, "merchant").equals(id)) return fail("201", "会员卡不存在");
                ObjectNode type = typeOf(card), c = find("customers", "id", str(mc, "customer"));
                String use = str(type, "use"), left = fmt(mc.path("left").asDouble());
                String html = "<p>持卡人：" + str(c, "name") + " " + str(c, "mobile") + "</p><p>" + cardItem(card).path("content").asText()
                        + "</p><p>有效期：" + exp(card) + "</p>"
                        + (use.equals("money") ? "<p>余额：" + left + "元</p>" : use.equals("times") ? "<p>剩余次数：" + left + "</p>" : "");
                r.putObject("card").put("id", str(mc, "code")).put("member", str(mc, "code")).put("userid", str(c, "id"))
                        .put("title", str(card, "title")).put("image", str(face(card), "image")).put("typeName", str(type, "name"))
                        .put("typeValue", use.isEmpty() ? str(card, "value") : left)
                        .put("zk", type.path("zk").asBoolean() ? num(str(card, "value")) : 10).put("androidContent", html);
                return r;
            }
            case "dialogCardCoupon": {
                ArrayNode list = r.putArray("list");
                for (ObjectNode cp : rows("coupons", "customer", id))
                    if (str(cp, "merchant").equals(p.get("partner_id")) && !cp.path("used").asBoolean() && num(str(cp, "min")) <= num(p.get("umoney")))
                        list.addObject().put("cId", str(cp, "id")).put("money", str(cp, "money")).put("dates", str(cp, "dates"));
                ObjectNode mc = find("memberCards", "code", p.get("cardId"));
                return r.put("cardMoney", mc != null && "money".equals(str(typeOf(cardOf(mc)), "use")) ? fmt(mc.path("left").asDouble()) : "0");
            }
            case "useCard": {
                ObjectNode mc = find("memberCards", "code", id);
                ObjectNode card = mc == null ? null : cardOf(mc);
                if (card == null || !str(card, "merchant").equals(p.get("pid"))) return fail("201", "会员卡不存在");
                double money = num(p.get("money")), umoney = num(p.get("umoney"));
                if (money < 0 || umoney < 0 || umoney > money) return fail("201", "金额不正确");
                String cpId = str(p.get("coupon"));
                boolean withCoupon = !cpId.isEmpty() && !cpId.equals("null");
                ObjectNode cp = withCoupon ? find("coupons", "id", cpId) : null;
                if (withCoupon && (cp == null || cp.path("used").asBoolean() || !str(cp, "customer").equals(str(mc, "customer"))
                        || !str(cp, "merchant").equals(p.get("pid")))) return fail("201", "优惠券不可用");
                String use = str(typeOf(card), "use");
                double left = mc.path("left").asDouble(), take = use.equals("times") ? 1 : umoney;
                if (!use.isEmpty() && left < take) return fail("201", use.equals("times") ? "次数已用完" : "余额不足");
                if (!use.isEmpty()) mc.put("left", left - take);
                ObjectNode pay = arr("payments").addObject().put("memberCard", id).put("money", fmt(money)).put("umoney", fmt(umoney)).put("time", now());
                if (cp != null) {
                    cp.put("used", true);
                    pay.put("coupon", str(cp, "id"));
                }
                return r;
            }
            case "grantCardHistory":
                return page(r, records(newest(grants(id), "time"), g -> "领取 " + str(cardOf(g), "title") + "（" + str(g, "code") + "）", false, "共%s张"), p);
            case "validateLogs":
                return page(r, records(newest(payments(id), "time"), pay -> "验证 " + str(cardOf(pay), "title") + "（" + str(pay, "memberCard") + "）"
                        + (pay.has("coupon") ? " 用券" + str(find("coupons", "id", str(pay, "coupon")), "money") + "元" : ""), false, "共%s笔"), p);
            case "incomeList":
                return page(r, records(newest(payments(id), "time"), pay -> "消费￥" + str(pay, "money") + " 实收￥" + str(pay, "umoney"), true, "合计￥%s"), p);
            case "reportList": {
                String state = str(p.get("state"));
                int len = state.equals("month") ? 7 : state.equals("year") ? 4 : 10;
                TreeMap<String, double[]> periods = new TreeMap<>(Collections.reverseOrder());
                for (ObjectNode pay : payments(id)) {
                    double[] a = periods.computeIfAbsent(str(pay, "time").substring(0, len), k -> new double[3]);
                    a[0]++;
                    a[1] += num(str(pay, "umoney"));
                }
                for (ObjectNode g : grants(id)) periods.computeIfAbsent(str(g, "time").substring(0, len), k -> new double[3])[2]++;
                List<ObjectNode> list = new ArrayList<>();
                for (Map.Entry<String, double[]> e : periods.entrySet())
                    list.add(M.createObjectNode().put("id", id + "_" + state + "_" + e.getKey()).put("title", e.getKey() + reportName(state))
                            .put("money", fmt(e.getValue()[1])).put("createtime", e.getKey()).put("sales", fmt(e.getValue()[0]))
                            .put("count", fmt(e.getValue()[2])).put("image", str(find("merchants", "id", id), "logo")));
                return page(r, list, p);
            }
            case "reportDetail": {
                String[] k = id.split("_");
                if (k.length != 3) return fail("201", "报表不存在");
                ArrayNode list = r.putArray("dataList");
                for (ObjectNode pay : newest(payments(k[0]), "time"))
                    if (str(pay, "time").startsWith(k[2]))
                        list.addObject().put("time", str(pay, "time")).put("content", holder(pay) + " " + str(cardOf(pay), "title")
                                + " 消费￥" + str(pay, "money") + " 实收￥" + str(pay, "umoney"));
                r.putObject("info").put("title", k[2] + reportName(k[1])).put("count", list.size());
                return r;
            }
            case "cpList": {
                List<ObjectNode> list = new ArrayList<>();
                for (ObjectNode rv : newest(rows("reviews", "merchant", id), "createtime")) {
                    List<ObjectNode> cs = rows("comments", "review", str(rv, "id"));
                    double stars = 0;
                    for (ObjectNode c : cs) stars += c.path("star").asDouble();
                    list.add(M.createObjectNode().put("id", str(rv, "id")).put("title", str(rv, "title")).put("createtime", str(rv, "createtime"))
                            .put("star", cs.isEmpty() ? 0 : (int) Math.round(stars / cs.size())).put("num", cs.size()));
                }
                return page(r, list, p);
            }
            case "commentList": {
                List<ObjectNode> list = new ArrayList<>();
                for (ObjectNode c : newest(rows("comments", null, null), "time"))
                    if (str(find("reviews", "id", str(c, "review")), "merchant").equals(id))
                        list.add(M.createObjectNode().put("id", str(c, "id")).put("username", str(find("customers", "id", str(c, "customer")), "name"))
                                .put("star", c.path("star").asInt()).put("time", str(c, "time"))
                                .put("content", str(c, "content") + (c.has("reply") ? "\n商家回复：" + str(c, "reply") : "")));
                return page(r, list, p);
            }
            case "addComments": {
                ObjectNode c = find("comments", "id", id);
                if (c == null || str(p.get("content")).isEmpty()) return fail("201", "回复失败");
                c.put("reply", p.get("content"));
                return r;
            }
            case "myMessage": {
                ArrayNode list = r.putArray("list");
                for (ObjectNode m : newest(rows("messages", "merchant", p.get("partnerid")), "createtime")) {
                    if (!str(m, "parent").isEmpty()) continue;
                    List<ObjectNode> thread = rows("messages", "parent", str(m, "id"));
                    ObjectNode last = thread.isEmpty() ? m : thread.get(thread.size() - 1);
                    list.addObject().put("mId", str(m, "id")).put("userid", str(m, "customer")).put("realname", str(find("customers", "id", str(m, "customer")), "name"))
                            .put("createtime", str(m, "createtime")).put("content", str(m, "content")).put("status", "1".equals(str(last, "fr")) ? "0" : "1");
                }
                return list.size() == 0 ? fail("202", "暂无留言") : r;
            }
            case "myMessageDetailAnd": {
                if (find("messages", "id", id) == null) return fail("201", "留言不存在");
                ArrayNode list = r.putArray("list");
                for (ObjectNode m : rows("messages", "parent", id))
                    list.addObject().put("mId", str(m, "id")).put("userid", str(m, "customer")).put("createtime", str(m, "createtime"))
                            .put("content", str(m, "content")).put("fr", str(m, "fr"));
                return r;
            }
            case "saveMessageDetail": {
                ObjectNode root = find("messages", "id", p.get("parentId"));
                if (root == null || str(p.get("content")).isEmpty()) return fail("201", "留言失败");
                arr("messages").addObject().put("id", newId()).put("merchant", str(root, "merchant")).put("customer", str(root, "customer"))
                        .put("parent", str(root, "id")).put("fr", str(p.get("from"))).put("content", p.get("content")).put("createtime", now());
                return r;
            }
            case "settles": {
                List<ObjectNode> list = newest(rows("settles", "merchant", id), "createtime");
                double sum = 0;
                for (ObjectNode s : list) sum += num(str(s, "money"));
                r.putArray("dataList").addAll(list);
                return r.put("money", sum);
            }
            case "recom": {
                ObjectNode m = find("merchants", "id", id);
                if (m == null) return fail("201", "商户不存在");
                return r.put("content", "推荐「" + str(m, "title") + "」：在优宜宝办会员卡，折扣、储值、优惠券一应俱全！下载：" + db.path("version").path("url").asText());
            }
            case "ask": {
                if (find("merchants", "id", id) == null || str(p.get("content")).isEmpty()) return fail("201", "反馈失败");
                arr("feedback").addObject().put("merchant", id).put("content", p.get("content")).put("time", now());
                return r;
            }
            case "updatePwd": {
                ObjectNode m = find("merchants", "id", id);
                if (m == null || !str(m, "password").equals(p.get("oldpwd"))) return fail("777", "旧密码输入错误");
                if (str(p.get("npwd")).isEmpty()) return fail("201", "新密码不能为空");
                m.put("password", p.get("npwd"));
                return r;
            }
            case "updateMap": {
                ObjectNode m = find("merchants", "id", id);
                if (m == null) return fail("201", "商户不存在");
                try {
                    m.put("mapx", Double.parseDouble(p.get("mapx"))).put("mapy", Double.parseDouble(p.get("mapy")));
                } catch (RuntimeException e) {
                    return fail("201", "位置不正确");
                }
                return r;
            }
            default:
                return fail("404", "未知的请求");
        }
    }

    private static ObjectNode ok() {
        return M.createObjectNode().put("status", "200");
    }

    private static ObjectNode fail(String status, String msg) {
        return M.createObjectNode().put("status", status).put("msg", msg);
    }

    private ArrayNode arr(String name) {
        return (ArrayNode) db.get(name);
    }

    /** Rows of a table whose field equals value (all rows when field is null), in stored order. */
    private List<ObjectNode> rows(String name, String field, String value) {
        List<ObjectNode> list = new ArrayList<>();
        for (JsonNode n : arr(name))
            if (field == null || n.path(field).asText().equals(value)) list.add((ObjectNode) n);
        return list;
    }

    private ObjectNode find(String name, String field, String value) {
        List<ObjectNode> l = rows(name, field, value);
        return value == null || l.isEmpty() ? null : l.get(0);
    }

    private void remove(String name, JsonNode row) {
        for (Iterator<JsonNode> it = arr(name).iterator(); it.hasNext(); )
            if (it.next() == row) it.remove();
    }

    private static List<ObjectNode> newest(List<ObjectNode> list, String field) {
        list.sort((a, b) -> str(b, field).compareTo(str(a, field)));
        return list;
    }

    private static String lastKeys(TreeMap<String, ?> map, int n) {
        List<String> keys = new ArrayList<>(map.keySet());
        return keys.size() <= n ? "" : keys.get(keys.size() - n);
    }

    /** The member card a payment or grant refers to, then its card. */
    private ObjectNode cardOf(ObjectNode row) {
        ObjectNode mc = row.has("memberCard") ? find("memberCards", "code", str(row, "memberCard")) : row;
        return mc == null ? null : find("cards", "id", str(mc, "card"));
    }

    private ObjectNode typeOf(ObjectNode card) {
        return find("cardTypes", "id", str(card, "type"));
    }

    private ObjectNode face(ObjectNode card) {
        return find("faces", "id", str(card, "face"));
    }

    private static String exp(ObjectNode card) {
        return str(card, "stime") + "至" + str(card, "etime");
    }

    private String holder(ObjectNode pay) {
        ObjectNode mc = find("memberCards", "code", str(pay, "memberCard"));
        return str(find("customers", "id", str(mc, "customer")), "name");
    }

    private ObjectNode cardItem(ObjectNode c) {
        ObjectNode type = typeOf(c);
        return M.createObjectNode().put("id", str(c, "id")).put("title", str(c, "title"))
                .put("content", str(type, "name") + " " + str(type, "text").replace("{v}", str(c, "value")))
                .put("image", str(face(c), "image")).put("receive", rows("memberCards", "card", str(c, "id")).size())
                .put("exp", exp(c)).put("price", str(c, "price"));
    }

    /** Payments made with member cards of the merchant's cards. */
    private List<ObjectNode> payments(String merchant) {
        return ofMerchant("payments", merchant);
    }

    /** Member cards given out by the merchant: each is a grant record. */
    private List<ObjectNode> grants(String merchant) {
        return ofMerchant("memberCards", merchant);
    }

    /** Rows of payments or member cards whose card is one of the merchant's. */
    private List<ObjectNode> ofMerchant(String name, String merchant) {
        List<ObjectNode> list = new ArrayList<>();
        for (ObjectNode row : rows(name, null, null))
            if (str(cardOf(row), "merchant").equals(merchant)) list.add(row);
        return list;
    }

    /** The name of a report of the period "day", "month" or "year". */
    private static String reportName(String state) {
        return state.equals("month") ? " 月报" : state.equals("year") ? " 年报" : " 日报";
    }

    /** Record rows: day as time, the day's count (or umoney sum) as subtotal, "HH:mm holder what" as content. */
    private List<ObjectNode> records(List<ObjectNode> items, Function<ObjectNode, String> what, boolean sum, String subtotal) {
        Map<String, Double> days = new HashMap<>();
        for (ObjectNode i : items) days.merge(str(i, "time").substring(0, 10), sum ? num(str(i, "umoney")) : 1, Double::sum);
        List<ObjectNode> list = new ArrayList<>();
        for (ObjectNode i : items) {
            String t = str(i, "time"), who = i.has("customer") ? str(find("customers", "id", str(i, "customer")), "name") : holder(i);
            list.add(M.createObjectNode().put("time", t.substring(0, 10)).put("subtotal", String.format(subtotal, fmt(days.get(t.substring(0, 10)))))
                    .put("content", t.substring(11) + " " + who + " " + what.apply(i)));
        }
        return list;
    }

    /** Puts one page of rows (currentPage, rowCountPerPage; default 1 and 20) with totalPage. */
    private static ObjectNode page(ObjectNode r, List<ObjectNode> list, Map<String, String> p) {
        int size = Math.max(1, (int) num(p.getOrDefault("rowCountPerPage", "20"))), page = Math.max(1, (int) num(p.getOrDefault("currentPage", "1")));
        ArrayNode rows = r.putArray("dataList");
        for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) rows.add(list.get(i));
        return r.put("totalPage", (list.size() + size - 1) / size);
    }

    private int unread(String merchant) {
        int n = 0;
        for (ObjectNode x : rows("notices", "merchant", merchant)) if ("0".equals(str(x, "flag"))) n++;
        return n;
    }

    private String newId() {
        return String.valueOf(nextId++);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static String str(String s) {
        return s == null ? "" : s;
    }

    private static String str(JsonNode n, String field) {
        return n == null ? "" : n.path(field).asText();
    }

    private static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String fmt(double d) {
        return new BigDecimal(d).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
