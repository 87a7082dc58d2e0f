/*
 * Stand-in for the app's HTTP back end (the server at constant/Url.java's base URL), which can't be had
 * here. A small in-memory server on the JDK's HttpServer, seeded from /backend/seed.json (class path):
 * it answers every address in Url.java under the base URL's path with JSON whose int "code" is 1 or a
 * ToolError code. Requests are form posts (multipart/form-data when files are sent) with the login's
 * token in the "token" header; uploaded files are kept in memory and served under "files/".
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer implements HttpHandler {
    private static final long HOUR = 3600000L, CODE_LIFE = 5 * 60000L;
    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final String path, base;
    private final JSONObject data;
    private final Map<String, String> tokens = new HashMap<>();       // token -> user code
    private final Map<String, JSONObject> checks = new HashMap<>();   // deviceId -> verification
    private final Map<String, String> lastCodes = new HashMap<>();    // phone -> last code sent
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random rnd = new Random();
    private final long started = System.currentTimeMillis();
    private int seq = 1000;

    public static void main(String[] args) throws IOException {
        BackendServer s = start(System.getProperty("cin.baseUrl", "http://127.0.0.1:8080/console/"));
        System.out.println("Back end stand-in at " + s.baseUrl());
    }

    /** Serves at baseUrl (port 0 = a free port) until stop(). */
    public static BackendServer start(String baseUrl) throws IOException {
        return new BackendServer(URI.create(baseUrl));
    }

    private BackendServer(URI uri) throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json");
        if (in == null) throw new FileNotFoundException("/backend/seed.json");
        try {
            data = JSON.parseObject(new String(read(in), StandardCharsets.UTF_8));
        } finally {
            in.close();
        }
        for (JSONObject l : all("lines")) { // running times are seeded relative to the start
            l.put("startTime", started - (long) (l.getDoubleValue("startHoursAgo") * HOUR));
            l.put("stopTime", started - (long) (l.getDoubleValue("stopHoursAgo") * HOUR));
        }
        String p = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
        path = p.endsWith("/") ? p : p + "/";
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort() < 0 ? 80 : uri.getPort()), 0);
        server.createContext(path, this);
        server.setExecutor(pool);
        server.start();
        base = "http://" + uri.getHost() + ":" + server.getAddress().getPort() + path;
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The live store (users, devices, points, parts, configs, alarms, orders, lines, processes). */
    public JSONObject data() {
        return data;
    }

    public synchronized String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json;charset=UTF-8";
        try {
            String rel = ex.getRequestURI().getPath().substring(path.length());
            if (rel.startsWith("files/")) {
                synchronized (this) {
                    out = files.get(rel.substring(6));
                }
                type = "application/octet-stream";
            } else {
                Req q = new Req(ex);
                JSONObject r;
                synchronized (this) {
                    r = answer(rel, q, ex.getRequestHeaders().getFirst("token"));
                }
                out = r == null ? null : r.toJSONString().getBytes(StandardCharsets.UTF_8);
            }
            if (out == null) {
                status = 404;
                out = new byte[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = new byte[0];
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private JSONObject answer(String rel, Req q, String token) {
        JSONObject me = token == null ? null : find("users", "code", tokens.get(token));
        if (rel.equals("m/logindo")) return login(q);
        if (rel.equals("getPhoneCode")) return phoneCode(q, me);
        if (me == null) return err(10001);
        String my = me.getString("code");
        switch (rel) {
            case "": // logout
                tokens.remove(token);
                return ok();
            case "webapi/user/info":
                return ok().fluentPut("user", pick(me, "code", "name", "loginName", "phone", "email"));
            case "webapi/user/changePassword":
                if (!q.s("code").isEmpty() && !q.s("code").equals(my) || q.s("newPassword").isEmpty()) return err(1002);
                if (!me.getString("password").equals(q.s("loginPassword"))) return err(10003);
                me.put("password", q.s("newPassword"));
                return ok();
            case "webapi/user/checkoutPhoneCode": {
                JSONObject c = checks.get(q.s("deviceId"));
                if (c == null || !c.getString("code").equals(q.s("verifyCode")) || !c.getString("type").equals(q.s("type")))
                    return err(10004);
                if (System.currentTimeMillis() > c.getLongValue("expires")) return err(10005);
                c.put("checked", true);
                return ok();
            }
            case "webapi/m/user/changePhone":
                return changePhone(q, me);
            case "webapi/equipment/search": {
                List<JSONObject> l = new ArrayList<>();
                String key = q.s("key").toLowerCase(Locale.ROOT);
                for (JSONObject d : all("devices")) {
                    boolean hit = key.isEmpty() || (d.getString("name") + " " + d.getString("code") + " "
                            + d.getString("model") + " " + d.getString("brand")).toLowerCase(Locale.ROOT).contains(key);
                    for (String f : new String[]{"country", "province", "city", "brand", "state"})
                        hit &= q.s(f).isEmpty() || q.s(f).equals(d.getString(f));
                    if (hit) l.add(d);
                }
                return page(l, q);
            }
            case "webapi/equipment/select": {
                JSONObject d = find("devices", "code", q.s("code"));
                return d == null ? err(1002) : ok().fluentPut("model", d);
            }
            case "webapi/realtime/m/getRealtimeByObjectCode": {
                if (find("devices", "code", q.s("equipmentCode")) == null) return err(1002);
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject p : all("points"))
                    if (q.s("equipmentCode").equals(p.getString("equipmentCode"))) l.add(point(p));
                return ok().fluentPut("list", l);
            }
            case "webapi/realtime/list": {
                List<JSONObject> l = new ArrayList<>();
                for (String c : q.s("codes").split(",")) {
                    JSONObject p = find("points", "pointCode", c.trim());
                    if (p != null) l.add(point(p));
                }
                return ok().fluentPut("list", l);
            }
            case "webapi/equipmentBom/list": {
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject b : all("parts"))
                    if (q.s("equipmentCode").equals(b.getString("equipmentCode"))) l.add(b);
                return page(l, q);
            }
            case "webapi/alarmLog/search": {
                List<JSONObject> l = new ArrayList<>();
                int level = q.i("level", 0), kind = q.i("type", 0);
                for (JSONObject a : newest(all("alarms"), "createTime"))
                    if ((q.s("equipmentCode").isEmpty() || q.s("equipmentCode").equals(a.getString("equipmentCode")))
                            && (level == 0 || level == a.getIntValue("level")) && (kind == 0 || kind == a.getIntValue("type")))
                        l.add(withDevice(a));
                return page(l, q);
            }
            case "webapi/operPlatform/select": {
                int[] n = new int[3];
                List<JSONObject> open = new ArrayList<>();
                for (JSONObject o : newest(all("orders"), "createTime")) {
                    int s = o.getIntValue("orderStatus");
                    if (!sees(o, my) || s < 0 || s > 2) continue;
                    n[s]++;
                    if (s < 2) open.add(order(o));
                }
                return ok().fluentPut("summary", new JSONObject().fluentPut("total", n[0] + n[1] + n[2])
                        .fluentPut("newest", n[0]).fluentPut("handle", n[1]).fluentPut("close", n[2])).fluentPut("alarms", open);
            }
            case "webapi/alarmWorkOrder/search":
            case "webapi/alarmWorkOrder/agencyWorkOrderList": {
                String status = rel.endsWith("search") ? q.s("orderStatus") : "0";
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject o : newest(all("orders"), "createTime"))
                    if (sees(o, my) && (status.isEmpty() || status.equals(o.getString("orderStatus")))) l.add(order(o));
                return page(l, q);
            }
            case "webapi/alarmWorkOrder/m/select":
                return orderDetail(find("orders", "code", q.s("code")));
            case "webapi/alarmWorkOrder/receiveAlarmWorkOrder": {
                JSONObject o = find("orders", "code", q.s("code"));
                if (o == null) return err(1002);
                if (o.getIntValue("orderStatus") != 0) return err(1000);
                o.put("orderStatus", 1);
                o.put("handler", my);
                join(o, my);
                return ok();
            }
            case "webapi/alarmWorkOrder/selectUsers": {
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject u : all("users"))
                    if (u != me || !"true".equals(q.s("filter"))) l.add(pick(u, "code", "name", "logo", "position", "phone"));
                return ok().fluentPut("users", l);
            }
            case "webapi/alarmWorkOrder/invitation": {
                JSONObject o = find("orders", "code", q.s("code"));
                List<String> codes = Arrays.asList(q.s("padding").split("[、,]"));
                for (String c : codes) if (o == null || find("users", "code", c) == null) return err(1002);
                for (String c : codes) join(o, c);
                return ok();
            }
            case "webapi/alarmWorkOrder/turnsend": {
                JSONObject o = find("orders", "code", q.s("alarmWorkCode")), to = find("users", "code", q.s("targetUser"));
                if (o == null || to == null || q.s("content").isEmpty()) return err(1002);
                if (o.getIntValue("orderStatus") == 2) return err(1000);
                o.put("handler", to.getString("code"));
                o.put("handing_suggestion", q.s("content"));
                join(o, to.getString("code"));
                list(o, "transfers").add(new JSONObject().fluentPut("from", my).fluentPut("to", to.getString("code"))
                        .fluentPut("opinion", q.s("content")).fluentPut("pictures", store(q)).fluentPut("time", System.currentTimeMillis()));
                return ok();
            }
            case "webapi/alarmWorkOrder/handle": {
                JSONObject o = find("orders", "code", q.s("alarmWorkCode"));
                if (o == null || q.s("content").isEmpty() || q.s("solution").isEmpty()) return err(1002);
                if (o.getIntValue("orderStatus") == 2) return err(1000);
                o.put("orderStatus", 2);
                o.put("handing_suggestion", q.s("solution"));
                o.put("report", pick(q.json(), "faultCode", "content", "solution", "comment").fluentPut("user", my)
                        .fluentPut("pictures", store(q)).fluentPut("time", System.currentTimeMillis()));
                return ok();
            }
            case "webapi/alarmWorkOrder/initiateWorkOrder": {
                String code = "WO" + (++seq);
                JSONObject o = new JSONObject().fluentPut("code", code).fluentPut("faultCode", "F" + seq)
                        .fluentPut("description", "").fluentPut("createTime", System.currentTimeMillis()).fluentPut("orderStatus", 1)
                        .fluentPut("emGroupId", "group_" + code).fluentPut("equipmentCode", "").fluentPut("handler", my)
                        .fluentPut("members", new JSONArray(new ArrayList<Object>(Collections.singletonList(my))));
                all("orders").add(o);
                return ok().fluentPut("alarm", new JSONObject().fluentPut("groupId", o.getString("emGroupId"))
                        .fluentPut("code", code).fluentPut("fcode", o.getString("faultCode")));
            }
            case "webapi/alarmWorkOrder/m/handleDialogue": {
                JSONObject o = find("orders", "code", q.s("alarmCode"));
                if (o == null || q.s("msgType").isEmpty()) return err(1002);
                List<JSONObject> said = new ArrayList<>();
                if (!q.s("content").isEmpty()) said.add(new JSONObject().fluentPut("content", q.s("content")));
                for (String n : q.all("fileName")) said.add(new JSONObject().fluentPut("fileName", n));
                said.addAll(store(q));
                if (said.isEmpty()) return err(1002);
                for (JSONObject m : said)
                    list(o, "dialogue").add(m.fluentPut("msgType", q.s("msgType")).fluentPut("user", my)
                            .fluentPut("time", System.currentTimeMillis()));
                return ok().fluentPut("list", said);
            }
            case "webapi/inspection/config/m/select": {
                JSONObject c = find("configs", "code", q.s("code"));
                return c == null ? err(1002) : ok().fluentPut("model", c);
            }
            case "webapi/inspection/result/save":
                return saveInspection(q, my);
            case "webapi/inspection/config/selectConfigStateByEquipmentCode": {
                JSONObject now = null, last = null;
                for (JSONObject c : newest(all("configs"), "beginDate")) {
                    if (!q.s("equipmentCode").equals(c.getString("equipmentCode"))) continue;
                    if (c.getIntValue("state") == 3 && now == null) now = c;
                    if (c.getIntValue("state") != 3 && last == null) last = c;
                }
                JSONObject c = now != null ? now : last;
                return ok().fluentPut("model", new JSONObject().fluentPut("configCode", c == null ? "" : c.getString("code"))
                        .fluentPut("state", now != null ? 3 : last != null ? 2 : 1));
            }
            case "webapi/inspection/config/selectConfigListByEquipmentCode": {
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject c : newest(all("configs"), "beginDate"))
                    if (q.s("equipmentCode").equals(c.getString("equipmentCode")))
                        l.add(pick(c, "code", "title", "beginDate", "period", "advanceDays", "state", "equipmentCode"));
                return ok().fluentPut("list", l);
            }
            case "webapi/operPlatform/monitorCenterBasic": {
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject line : all("lines")) l.add(pick(line, "code", "name"));
                return ok().fluentPut("list", l);
            }
            case "webapi/operPlatform/monitorCenterDetail": {
                JSONObject line = find("lines", "code", q.s("code"));
                return line == null ? err(1002) : ok().fluentPut("model", Collections.singletonList(line(line)));
            }
            case "webapi/productionProcess/getProductProcessList": {
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject p : all("processes")) l.add(pick(p, "code", "name"));
                return ok().fluentPut("list", l);
            }
            case "webapi/productionProcessTechnology/getProTechnologyStateList":
                return steps(find("processes", "code", q.s("processCode")));
            default:
                return null;
        }
    }

    private JSONObject login(Req q) {
        JSONObject u = find("users", "loginName", q.s("loginName"));
        if (u == null || !u.getString("password").equals(q.s("loginPassword"))) return err(10002);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.getString("code"));
        return ok().fluentPut("token", token).fluentPut("user", pick(u, "code", "name", "loginName", "phone", "email"));
    }

    /** A code for the signed-in user's own or a free phone (changePhone), else for a known user's phone. */
    private JSONObject phoneCode(Req q, JSONObject me) {
        String phone = q.s("phone");
        if (!phone.matches("\\+?[0-9]{5,20}")) return err(1002);
        JSONObject owner = find("users", "phone", phone);
        if (me != null && "changePhone".equals(q.s("type"))) {
            if (owner != null && owner != me) return err(10008);
        } else if (owner == null) {
            return err(10007);
        }
        String code = String.format("%06d", rnd.nextInt(1000000)), deviceId = UUID.randomUUID().toString();
        checks.put(deviceId, new JSONObject().fluentPut("phone", phone).fluentPut("code", code).fluentPut("type", q.s("type"))
                .fluentPut("user", me == null ? "" : me.getString("code")).fluentPut("expires", System.currentTimeMillis() + CODE_LIFE));
        lastCodes.put(phone, code);
        System.out.println("Verification code for " + phone + ": " + code);
        return ok().fluentPut("deviceId", deviceId);
    }

    /** Needs checked codes of the old phone and of the new one, both asked by this user. */
    private JSONObject changePhone(Req q, JSONObject me) {
        String phone = q.s("phone"), old = me.getString("phone");
        if (phone.isEmpty()) return err(1002);
        if (find("users", "phone", phone) != null) return err(10008);
        String oldId = checked(old, me), newId = checked(phone, me);
        if (old != null && !old.isEmpty() && oldId == null || newId == null) return err(10004);
        for (String id : new String[]{oldId, newId}) // a checked code stays good for one more CODE_LIFE
            if (id != null && System.currentTimeMillis() > checks.get(id).getLongValue("expires") + CODE_LIFE) return err(10005);
        checks.remove(oldId);
        checks.remove(newId);
        me.put("phone", phone);
        return ok();
    }

    private String checked(String phone, JSONObject me) {
        for (Map.Entry<String, JSONObject> e : checks.entrySet()) {
            JSONObject c = e.getValue();
            if (c.getBooleanValue("checked") && c.getString("phone").equals(phone) && c.getString("user").equals(me.getString("code")))
                return e.getKey();
        }
        return null;
    }

    private JSONObject saveInspection(Req q, String my) {
        JSONObject c = find("configs", "code", q.s("configCode"));
        List<JSONObject> items = c == null ? Collections.<JSONObject>emptyList() : list(c, "workItems");
        int i = 0;
        while (i < items.size() && !items.get(i).getString("code").equals(q.s("workItemCode"))) i++;
        if (i == items.size()) return err(1002);
        if (c.getIntValue("state") != 3) return err(1000);
        JSONObject item = items.get(i);
        if (item.getIntValue("selectType") == 3) {
            item.put("result", q.s("result"));
        } else {
            try {
                JSON.parseArray(q.s("result"));
            } catch (JSONException e) {
                return err(1002);
            }
            item.put("selectContents", q.s("result"));
        }
        item.put("remark", q.s("remark"));
        List<String> urls = new ArrayList<>();
        for (JSONObject f : store(q)) urls.add(f.getString("url"));
        list(item, "files").addAll(urls);
        list(c, "results").add(pick(q.json(), "workItemCode", "selectType", "msgType", "result", "remark")
                .fluentPut("files", urls).fluentPut("user", my).fluentPut("time", System.currentTimeMillis()));
        c.put("currentIndex", Math.min(items.size() - 1, Math.max(c.getIntValue("currentIndex"), i + 1)));
        if (i == items.size() - 1) {
            c.put("state", 2);
            c.put("finishDate", System.currentTimeMillis());
        }
        return ok();
    }

    private JSONObject orderDetail(JSONObject o) {
        if (o == null) return err(1002);
        JSONObject d = find("devices", "code", o.getString("equipmentCode")), h = find("users", "code", o.getString("handler"));
        JSONObject m = d == null ? new JSONObject() : pick(d, "name", "brand", "productionDate", "warrantyPeriod");
        List<JSONObject> people = new ArrayList<>();
        for (JSONObject u : all("users"))
            if (list(o, "members").contains(u.getString("code"))) people.add(pick(u, "code", "name", "logo", "position", "phone"));
        return ok().fluentPut("model", m.fluentPut("code", o.getString("faultCode")).fluentPut("orderCode", o.getString("code"))
                .fluentPut("description", o.getString("description")).fluentPut("orderStatus", o.getIntValue("orderStatus"))
                .fluentPut("padding_by", h == null ? "" : h.getString("name"))
                .fluentPut("handing_suggestion", o.containsKey("handing_suggestion") ? o.getString("handing_suggestion") : "")
                .fluentPut("customers", people));
    }

    /** Switch points flip now and then; gauge points walk within the range in their config. */
    private JSONObject point(JSONObject p) {
        long now = System.currentTimeMillis();
        if (now - p.getLongValue("time") >= 1000) {
            p.put("time", now);
            if ("sz".equals(p.getString("type"))) {
                if (rnd.nextInt(8) == 0) p.put("value", p.getIntValue("value") > 0 ? 0 : 1);
            } else {
                String[] c = p.getString("config").split("\\|\\$\\|");
                double min = Double.parseDouble(c[1]), max = Double.parseDouble(c[2]);
                double v = p.getDoubleValue("value") + rnd.nextGaussian() * (max - min) / 25;
                p.put("value", Math.round(Math.max(min, Math.min(max, v)) * 10) / 10.0);
            }
        }
        return pick(p, "pointCode", "equipmentCode", "name", "type", "config", "value", "time");
    }

    /** Output and running time grow while the line runs; a stopped line keeps its stop time's totals. */
    private JSONObject line(JSONObject l) {
        long start = l.getLongValue("startTime");
        long end = l.getIntValue("currentState") == 1 ? System.currentTimeMillis() : Math.max(start, l.getLongValue("stopTime"));
        long midnight = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        double rate = l.getDoubleValue("rate"), hours = (end - start) / (double) HOUR;
        List<JSONObject> devices = new ArrayList<>();
        for (Object code : list(l, "equipments")) {
            JSONObject d = find("devices", "code", String.valueOf(code));
            if (d != null) devices.add(d);
        }
        return pick(l, "code", "name", "currentState", "valueUnit", "runTimeUnit", "startTime", "dayProductionUnit")
                .fluentPut("value", (long) (hours * rate)).fluentPut("runTime", String.format(Locale.ROOT, "%.1f", hours))
                .fluentPut("dayProduction", (long) (Math.max(0, end - Math.max(midnight, start)) / (double) HOUR * rate))
                .fluentPut("equipments", devices);
    }

    /** The process runs its steps in a loop from the server's start (less its seeded "offset" seconds). */
    private JSONObject steps(JSONObject p) {
        if (p == null) return err(1002);
        List<JSONObject> steps = list(p, "steps");
        long cycle = 0;
        for (JSONObject s : steps) cycle += s.getLongValue("duration");
        long t0 = started - p.getLongValue("offset") * 1000, elapsed = (System.currentTimeMillis() - t0) / 1000;
        long done = cycle == 0 ? 0 : elapsed / cycle, pos = cycle == 0 ? 0 : elapsed % cycle, cycleStart = t0 + done * cycle * 1000;
        List<JSONObject> l = new ArrayList<>();
        long at = 0;
        for (JSONObject s : steps) {
            long d = s.getLongValue("duration");
            JSONObject st = new JSONObject().fluentPut("runState", pos >= at + d ? 1 : pos >= at ? 2 : 3);
            if (pos >= at) st.fluentPut("startTime", cycleStart + at * 1000).fluentPut("runTime", Math.min(d, pos - at));
            if (pos >= at + d) st.put("time", cycleStart + (at + d) * 1000);
            l.add(pick(s, "code", "name").fluentPut("state", st));
            at += d;
        }
        long count = p.getLongValue("historyCount") + done, total = p.getLongValue("historyMinutes") + done * cycle / 60;
        return ok().fluentPut("list", l).fluentPut("model", pick(p, "code", "name").fluentPut("summary", new JSONObject()
                .fluentPut("historyCount", count).fluentPut("timeTotal", total)
                .fluentPut("timeAvg", count == 0 ? 0 : String.format(Locale.ROOT, "%.1f", total / (double) count))));
    }

    private JSONObject order(JSONObject o) {
        JSONObject r = withDevice(o);
        for (String k : new String[]{"dialogue", "transfers", "report"}) r.remove(k);
        return r;
    }

    private JSONObject withDevice(JSONObject o) {
        JSONObject d = find("devices", "code", o.getString("equipmentCode"));
        return new JSONObject(new HashMap<>(o)).fluentPut("equipment", d != null ? pick(d, "code", "name", "imageUrl", "model", "brand")
                : new JSONObject().fluentPut("code", "").fluentPut("name", "").fluentPut("imageUrl", ""));
    }

    private boolean sees(JSONObject o, String user) {
        return o.getIntValue("orderStatus") == 0 || user.equals(o.getString("handler")) || list(o, "members").contains(user);
    }

    private void join(JSONObject o, String user) {
        if (!list(o, "members").contains(user)) list(o, "members").add(user);
    }

    /** Keeps the request's files; gives each one's name and address. */
    private List<JSONObject> store(Req q) {
        List<JSONObject> l = new ArrayList<>();
        for (Object[] f : q.files) {
            String name = (String) f[0], id = "f" + (++seq) + name.replaceAll("^.*?(\\.\\w{1,5})?$", "$1");
            files.put(id, (byte[]) f[1]);
            l.add(new JSONObject().fluentPut("fileName", name).fluentPut("url", base + "files/" + id));
        }
        return l;
    }

    private JSONObject page(List<JSONObject> l, Req q) {
        int size = Math.max(1, q.i("size", 20)), from = Math.max(0, q.i("index", 1) - 1) * size;
        return ok().fluentPut("total", l.size()).fluentPut("list", l.subList(Math.min(from, l.size()), Math.min(from + size, l.size())));
    }

    private List<JSONObject> newest(List<JSONObject> l, final String key) {
        List<JSONObject> r = new ArrayList<>(l);
        r.sort((a, b) -> Long.compare(b.getLongValue(key), a.getLongValue(key)));
        return r;
    }

    private JSONObject find(String coll, String key, String value) {
        if (value != null) for (JSONObject o : all(coll)) if (value.equals(o.getString(key))) return o;
        return null;
    }

    private List<JSONObject> all(String coll) {
        return list(data, coll);
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> list(JSONObject o, String key) {
        if (o.getJSONArray(key) == null) o.put(key, new JSONArray());
        return (List<T>) (List<?>) o.getJSONArray(key);
    }

    private static JSONObject pick(JSONObject o, String... keys) {
        JSONObject r = new JSONObject(true);
        for (String k : keys) if (o.containsKey(k)) r.put(k, o.get(k));
        return r;
    }

    private static JSONObject ok() {
        return new JSONObject(true).fluentPut("code", 1);
    }

    private static JSONObject err(int code) {
        return new JSONObject().fluentPut("code", code);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) != -1; ) out.write(b, 0, n);
        return out.toByteArray();
    }

    /** Query and form fields (url-encoded or multipart) and the uploaded files ({name, bytes}). */
    private static class Req {
        final Map<String, List<String>> p = new HashMap<>();
        final List<Object[]> files = new ArrayList<>();

        Req(HttpExchange ex) throws IOException {
            form(ex.getRequestURI().getRawQuery());
            byte[] body = read(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (type.startsWith("multipart/form-data") && b.find()) multipart(body, ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1));
            else form(new String(body, StandardCharsets.UTF_8));
        }

        private void form(String s) throws IOException {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) add(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
            }
        }

        private void multipart(byte[] body, byte[] delim) {
            byte[] gap = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            for (int at = find(body, delim, 0); at >= 0; ) {
                int start = at + delim.length + 2, next = find(body, delim, start), head = find(body, gap, start);
                if (next < 0 || head < 0 || head > next) break;
                String h = new String(body, start, head - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, head + 4, next - 2);
                Matcher name = Pattern.compile(";\\s*name=\"([^\"]*)\"").matcher(h), file = Pattern.compile(";\\s*filename=\"([^\"]*)\"").matcher(h);
                if (file.find()) files.add(new Object[]{file.group(1), content});
                else if (name.find()) add(name.group(1), new String(content, StandardCharsets.UTF_8));
                at = next;
            }
        }

        private static int find(byte[] a, byte[] b, int from) {
            outer:
            for (int i = from; i <= a.length - b.length; i++) {
                for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
                return i;
            }
            return -1;
        }

        private void add(String k, String v) {
            if (!p.containsKey(k)) p.put(k, new ArrayList<String>());
            p.get(k).add(v);
        }

        List<String> all(String k) {
            return p.containsKey(k) ? p.get(k) : Collections.<String>emptyList();
        }

        String s(String k) {
            return all(k).isEmpty() ? "" : all(k).get(0);
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(s(k).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        JSONObject json() {
            JSONObject r = new JSONObject();
            for (String k : p.keySet()) r.put(k, s(k));
            return r;
        }
    }
}
