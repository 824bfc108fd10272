/*
 * Stand-in for the app's own backend, its API part: one handler for every method of the app's
 * RemoteApi (same path, HTTP method and parameters), answering in the envelope the method's return
 * type names (BaseBean: status "0000"; NewBaseBean and BaseModel: code 200; or the bare bean), from
 * in-memory state and the content in stubs/data/backend.json. BackendServer serves it over HTTP.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer.Part;
import backend.BackendServer.Req;

final class Backend {
    /** The answer shapes: BaseBean, NewBaseBean/BaseModel (and beans shaped like them), bare. */
    enum Env { BASE, NEW, BARE }

    interface Handler {
        Object run(Req r) throws Exception;
    }

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class Resp {
        final int status;
        final String body;

        Resp(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    private static final class Route {
        final Env env;
        final boolean auth;
        final Handler handler;

        Route(Env env, boolean auth, Handler handler) {
            this.env = env;
            this.auth = auth;
            this.handler = handler;
        }
    }

    private static final Gson GSON = new Gson();
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final Pattern ID_CARD = Pattern.compile("(?<![0-9])[1-9][0-9]{16}[0-9Xx](?![0-9Xx])");

    private final String root;
    private final JsonObject data;
    private final int pageSize;
    private final SecureRandom random = new SecureRandom();
    private final String secret = Long.toHexString(new SecureRandom().nextLong());
    private int seq = 1000;
    private final Map<String, Route> routes = new HashMap<>();

    private final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> smsPending = new HashMap<>();
    private final Map<String, String> smsLast = new HashMap<>();
    private final Map<String, Part> files = new HashMap<>();
    private final Map<String, String> uploadTokens = new HashMap<>();
    private final List<JsonObject> children = new ArrayList<>();
    private final List<JsonObject> bodies = new ArrayList<>();
    private final List<JsonObject> diaries = new ArrayList<>();
    private final List<JsonObject> weights = new ArrayList<>();
    private final List<JsonObject> periods = new ArrayList<>();
    private final Map<Integer, JsonObject> questions = new TreeMap<>(Collections.reverseOrder());
    private final Map<String, LinkedHashSet<Integer>> favourites = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final Map<Integer, JsonObject> videos = new LinkedHashMap<>();
    private final List<JsonObject> comments = new ArrayList<>();
    private final Map<Integer, JsonObject> lives = new TreeMap<>(Collections.reverseOrder());
    private final Map<Integer, Set<Integer>> audience = new HashMap<>();

    Backend(String root) {
        this.root = root;
        try (Reader in = new InputStreamReader(Backend.class.getResourceAsStream("/backend.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("stubs/data/backend.json is not on the class path", e);
        }
        pageSize = data.get("page_size").getAsInt();
        for (JsonElement e : data.getAsJsonArray("hosts")) {
            JsonObject h = e.getAsJsonObject();
            JsonObject u = newUser(s(h, "phone"), s(h, "password"), n(h, "id"));
            for (String k : new String[]{"simple_name", "cast_rank", "cast_introduction"}) {
                u.add(k, h.get(k));
            }
            u.addProperty("avatar", url(s(h, "avatar")));
        }
        for (JsonElement e : data.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject().deepCopy();
            q.addProperty("is_show", true);
            questions.put(n(q, "id"), q);
        }
        for (JsonElement e : data.getAsJsonArray("policies")) {
            JsonObject q = e.getAsJsonObject().deepCopy();
            q.addProperty("policy", true);
            q.addProperty("is_show", true);
            questions.put(n(q, "id"), q);
        }
        for (JsonElement e : data.getAsJsonArray("videos")) {
            videos.put(n(e.getAsJsonObject(), "id"), e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : data.getAsJsonArray("lives")) {
            lives.put(n(e.getAsJsonObject(), "id"), e.getAsJsonObject().deepCopy());
        }
        routes();
    }

    // ---- used by BackendServer ----

    synchronized Resp dispatch(Req r) {
        Route route = routes.get(r.method + " " + r.path);
        if (route == null && "POST".equals(r.method) && r.path.startsWith("train/live/")) {
            route = routes.get("POST train/live/{type}");
            r.params.put("type", r.path.substring("train/live/".length()));
        }
        if (route == null) {
            return new Resp(404, GSON.toJson(obj("code", 404, "message", "没有这个接口: " + r.method + " " + r.path)));
        }
        try {
            if (route.auth) {
                Integer id = r.token == null ? null : tokens.get(r.token);
                if (id == null) {
                    throw new Fail(401, "请先登录");
                }
                r.user = users.get(id);
            }
            Object result = route.handler.run(r);
            switch (route.env) {
                case BASE:
                    return new Resp(200, GSON.toJson(obj("status", "0000", "msg", "成功", "data", result)));
                case NEW:
                    return new Resp(200, GSON.toJson(obj("code", 200, "message", "成功", "data", result)));
                default:
                    return new Resp(200, GSON.toJson(el(result)));
            }
        } catch (Fail f) {
            switch (route.env) {
                case BASE:
                    return new Resp(200, GSON.toJson(obj("status", String.valueOf(f.code), "msg", f.getMessage())));
                case NEW:
                    return new Resp(200, GSON.toJson(obj("code", f.code, "message", f.getMessage())));
                default:
                    return new Resp(f.code, GSON.toJson(obj("code", f.code, "message", f.getMessage())));
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    synchronized Part file(String key) {
        return files.get(key);
    }

    synchronized String smsCode(String phone, String type) {
        return smsLast.get(phone + "|" + type);
    }

    synchronized List<JsonObject> feedbacks() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : feedback) {
            out.add(f.deepCopy());
        }
        return out;
    }

    /** The HTML behind a static/<name>.html address: a page from the data, or an article preview. */
    synchronized String page(String name) {
        String title = name;
        String body = null;
        JsonObject pages = data.getAsJsonObject("pages");
        Matcher m = Pattern.compile("wike-(\\d+)\\.html").matcher(name);
        if (pages.has(name)) {
            body = pages.get(name).getAsString();
        } else if (m.matches() && wike(Integer.parseInt(m.group(1))) != null) {
            JsonObject w = wike(Integer.parseInt(m.group(1)));
            title = s(w, "title");
            body = "<h1>" + title + "</h1><p>" + s(w, "introduction") + "</p>";
        }
        if (body == null) {
            body = "<h1>" + name + "</h1>";
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + body + "</body></html>";
    }

    // ---- the API ----

    private void on(String key, Env env, boolean auth, Handler h) {
        routes.put(key, new Route(env, auth, h));
    }

    private void routes() {
        // account
        on("POST sign/sendSms", Env.BASE, false, r -> {
            String phone = phone(r.params.get("phone"));
            String type = r.params.get("type");
            if (!"register".equals(type) && !"login".equals(type) && !"reset".equals(type)) {
                throw new Fail(400, "短信类型不正确");
            }
            boolean known = byPhone(phone) != null;
            if ("register".equals(type) && known) throw new Fail(400, "该手机号已注册");
            if (!"register".equals(type) && !known) throw new Fail(400, "该手机号未注册");
            String code = String.valueOf(100000 + random.nextInt(900000));
            smsPending.put(phone + "|" + type, code);
            smsLast.put(phone + "|" + type, code);
            System.out.println("[backend] SMS " + type + " code for " + phone + ": " + code);
            return "发送成功";
        });
        on("POST sign/reg", Env.BASE, false, r -> {
            String phone = phone(r.params.get("username"));
            if (byPhone(phone) != null) throw new Fail(400, "该手机号已注册");
            String password = r.params.get("password");
            if (password == null || password.length() < 6 || password.length() > 16) {
                throw new Fail(400, "密码应为6到16位");
            }
            useCode(phone, "register", r.params.get("code"));
            return token(newUser(phone, password, ++seq));
        });
        on("POST sign/in", Env.BASE, false, r -> {
            JsonObject u = byPhone(r.params.get("username"));
            if (u == null) throw new Fail(400, "该手机号未注册");
            String password = r.params.get("password");
            String code = r.params.get("code");
            if (password != null && !password.isEmpty()) {
                if (!password.equals(s(u, "password"))) throw new Fail(400, "密码错误");
            } else if (code != null && !code.isEmpty()) {
                useCode(s(u, "phone"), "login", code);
            } else {
                throw new Fail(400, "请输入密码或验证码");
            }
            return token(u);
        });
        on("GET sign/check", Env.BARE, true, r -> obj("id", n(r.user, "id"), "is_login", true));
        on("GET sign/out", Env.BARE, true, r -> {
            tokens.remove(r.token);
            return done();
        });

        // profile
        on("GET user/info", Env.BARE, true, r -> userOut(r.user));
        on("POST user/info", Env.NEW, true, r -> {
            JsonObject u = r.user;
            for (String k : new String[]{"name", "id_card", "phone", "address"}) {
                if (r.params.containsKey(k)) u.addProperty(k, r.params.get(k));
            }
            for (String k : new String[]{"nationality_id", "id_card_type"}) {
                Integer v = integer(r, k);
                if (v != null && v > 0) u.addProperty(k, v);
            }
            Integer region = integer(r, "region_id");
            Integer health = integer(r, "health_id");
            if (region != null && region > 0) {
                JsonObject street = street(region);
                if (street == null) throw new Fail(400, "没有这个街道");
                u.addProperty("region_id", region);
                if (health == null || health <= 0) {
                    u.addProperty("health_id", n(street, "health_id"));
                }
            }
            if (health != null && health > 0) {
                if (healthCenter(health) == null) throw new Fail(400, "没有这个卫生机构");
                u.addProperty("health_id", health);
            }
            return null;
        });
        on("POST user/upSimpleName", Env.NEW, true, r -> {
            r.user.addProperty("simple_name", need(r, "simple_name", "请输入昵称"));
            return null;
        });
        on("POST user/upAvatar", Env.NEW, true, r -> {
            r.user.addProperty("avatar", url(need(r, "path", "请上传头像")));
            return null;
        });
        on("POST i/upHealth", Env.NEW, true, r -> {
            int id = num(r, "health_id", 0);
            if (healthCenter(id) == null) throw new Fail(404, "没有这个卫生机构");
            r.user.addProperty("health_id", id);
            return null;
        });
        on("POST i/advice", Env.NEW, true, r -> {
            String body = need(r, "body", "请输入反馈内容");
            JsonObject f = obj("id", ++seq, "user_id", n(r.user, "id"), "body", body,
                    "contact", r.params.get("contact"), "covers", urls(r.params.get("covers")), "created_at", now());
            feedback.add(f);
            return null;
        });

        // regions and health centres
        on("POST common/county", Env.BASE, false, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : list("counties")) out.add(obj("id", n(c, "id"), "name", s(c, "name")));
            return out;
        });
        on("POST common/street", Env.BASE, false, r -> {
            JsonObject county = find(list("counties"), num(r, "id", 0));
            if (county == null) throw new Fail(404, "没有这个区县");
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : county.getAsJsonArray("streets")) {
                out.add(obj("id", n(e.getAsJsonObject(), "id"), "name", s(e.getAsJsonObject(), "name")));
            }
            return out;
        });
        on("POST common/healthCenter", Env.BASE, false, r -> {
            JsonObject h = healthCenter(num(r, "id", 0));
            if (h == null) throw new Fail(404, "没有这个卫生机构");
            return h;
        });
        on("POST common/countyHealth", Env.BASE, false, r -> {
            int region = num(r, "region_id", 0);
            JsonObject street = street(region);
            int county = street != null ? countyOf(region) : region;
            if (find(list("counties"), county) == null) throw new Fail(404, "没有这个区县");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject h : list("health_centers")) {
                if (n(h, "county_id") == county) out.add(obj("id", n(h, "id"), "name", s(h, "name")));
            }
            return out;
        });

        // uploads
        on("POST upFile", Env.BARE, true, r -> {
            if (r.files.isEmpty()) throw new Fail(400, "没有文件");
            Part part = r.files.values().iterator().next();
            String key = "upload/" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + "/"
                    + n(r.user, "id") + "-" + (++seq) + extension(part.filename);
            files.put(key, part);
            return obj("url", root + "files/" + key);
        });
        on("GET upQiniuToken", Env.BARE, true, r -> {
            String type = need(r, "type", "请指定上传类型");
            String key = type + "/" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + "/"
                    + n(r.user, "id") + "-" + (++seq) + ".jpg";
            String token = randomHex(16);
            uploadTokens.put(token, key);
            return obj("path", key, "token", token);
        });
        // where the Qiniu stand-in sends the file (fields key, token, file)
        on("POST qiniu/upload", Env.BARE, false, r -> {
            String key = r.params.get("key");
            String token = r.params.get("token");
            if (token == null || key == null || !key.equals(uploadTokens.get(token))) {
                throw new Fail(401, "上传凭证无效");
            }
            Part part = r.files.get("file");
            if (part == null) throw new Fail(400, "没有文件");
            files.put(key, part);
            // The hash returned here is the first 28 hex digits of a SHA-256 over the file bytes.
            // Qiniu's own upload answer gives its etag instead, a URL-safe Base64 string built
            // from SHA-1, so the two values differ in form for the same file.
            return obj("key", key, "hash", sha256(new String(part.bytes, StandardCharsets.ISO_8859_1)).substring(0, 28));
        });
        on("POST sign/idcard", Env.NEW, false, r -> {
            String path = need(r, "path", "没有图片");
            if (path.startsWith(root + "files/")) path = path.substring((root + "files/").length());
            Part part = files.get(path);
            if (part == null) throw new Fail(404, "没有这张图片");
            Matcher m = ID_CARD.matcher(new String(part.bytes, StandardCharsets.ISO_8859_1));
            return obj("id_card", m.find() ? m.group().toUpperCase() : "");
        });

        // stages: chapters, children, pregnancy, periods
        on("GET chapter/list", Env.BARE, true, r -> {
            List<JsonObject> kids = new ArrayList<>();
            for (JsonObject c : childrenOf(r.user)) kids.add(childOut(c));
            return obj("pregnancy", obj("expected_time", s(r.user, "expected_time")), "child", kids);
        });
        on("GET chapter/info", Env.NEW, true, r -> {
            int category = num(r, "category_id", 0);
            if (category == 1) {
                return obj("cycle", period(r.user, "cycle"), "duration", period(r.user, "duration"));
            }
            if (category == 2) {
                LocalDate due = dueDate(r.user);
                long left = Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), due));
                int index = pregnancyIndex(due, LocalDate.now());
                return obj("expected_time", due.format(DAY), "diff_in_day", left,
                        "pregnancy_week", index / 7 + 1, "pregnancy_day", index % 7 + 1);
            }
            if (category == 3) {
                Integer id = integer(r, "child_id");
                JsonObject c = child(r.user, id != null && id > 0 ? id : n(r.user, "child_id"));
                JsonObject out = childOut(c);
                LocalDate birthday = s(c, "birthday") == null ? null : LocalDate.parse(s(c, "birthday"), DAY);
                out.addProperty("diff_in_day", birthday == null ? 0 : Math.max(0, ChronoUnit.DAYS.between(birthday, LocalDate.now())));
                out.addProperty("health_book", s(c, "health_book"));
                out.addProperty("avatar", url(n(c, "gender") == 1 ? "static/boy.png" : "static/girl.png"));
                JsonObject latest = null;
                for (JsonObject b : bodies) {
                    if (n(b, "child_id") == n(c, "id") && (latest == null || n(b, "month_age") > n(latest, "month_age"))) latest = b;
                }
                if (latest != null) {
                    out.add("height", latest.get("height"));
                    out.add("weight", latest.get("weight"));
                }
                return out;
            }
            throw new Fail(400, "没有这个阶段");
        });
        on("GET chapter/tips", Env.NEW, true, r -> {
            JsonObject tips = data.getAsJsonObject("tips");
            String category = String.valueOf(num(r, "category_id", 0));
            int day = num(r, "day", 0);
            String value = null;
            if (tips.has(category)) {
                for (JsonElement e : tips.getAsJsonArray(category)) {
                    if (n(e.getAsJsonObject(), "day") <= day) value = s(e.getAsJsonObject(), "value");
                }
            }
            if (value == null) throw new Fail(404, "没有这一天的提示");
            return obj("value", value);
        });
        on("POST child/chapter/addOrUp", Env.NEW, true, r -> {
            Integer id = integer(r, "child_id");
            int gender = num(r, "gender", 0);
            if (gender != 1 && gender != 2) throw new Fail(400, "请选择性别");
            String birthday = r.params.get("birthday");
            LocalDate born = birthday == null || birthday.trim().isEmpty() ? null : date(birthday);
            if (born != null && born.isAfter(LocalDate.now())) throw new Fail(400, "生日不能晚于今天");
            JsonObject c;
            if (id == null) {
                c = obj("id", ++seq, "user_id", n(r.user, "id"), "created_at", now());
                children.add(c);
            } else {
                c = child(r.user, id);
            }
            c.addProperty("name", r.params.get("name"));
            c.addProperty("gender", gender);
            c.addProperty("birthday", born == null ? null : born.format(DAY));
            c.addProperty("health_book", r.params.get("health_book"));
            r.user.addProperty("child_id", n(c, "id"));
            r.user.addProperty("category_id", 3);
            return obj("child_id", n(c, "id"));
        });
        on("DELETE child/chapter/delete", Env.BARE, true, r -> {
            JsonObject c = child(r.user, num(r, "child_id", 0));
            children.remove(c);
            bodies.removeIf(b -> n(b, "child_id") == n(c, "id"));
            if (n(r.user, "child_id") == n(c, "id")) {
                List<JsonObject> rest = childrenOf(r.user);
                r.user.addProperty("child_id", rest.isEmpty() ? 0 : n(rest.get(0), "id"));
            }
            return done();
        });
        on("GET child/body/list", Env.NEW, true, r -> {
            JsonObject c = child(r.user, num(r, "child_id", 0));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : bodies) {
                if (n(b, "child_id") == n(c, "id")) {
                    out.add(obj("child_id", n(c, "id"), "month_age", n(b, "month_age"),
                            "height", Math.round(b.get("height").getAsFloat()),
                            "weight", Math.round(b.get("weight").getAsFloat()), "created_at", s(b, "created_at")));
                }
            }
            out.sort((a, b) -> n(b, "month_age") - n(a, "month_age"));
            return out;
        });
        on("POST child/body/addOrUp", Env.NEW, true, r -> {
            JsonObject c = child(r.user, num(r, "child_id", 0));
            float height = decimal(r, "height");
            float weight = decimal(r, "weight");
            int month = num(r, "month_age", -1);
            if (height <= 0 || weight <= 0 || month < 0) throw new Fail(400, "身高体重或月龄不正确");
            bodies.removeIf(b -> n(b, "child_id") == n(c, "id") && n(b, "month_age") == month);
            bodies.add(obj("child_id", n(c, "id"), "month_age", month, "height", height, "weight", weight, "created_at", today()));
            return null;
        });
        on("DELETE child/body/delete", Env.NEW, true, r -> {
            JsonObject c = child(r.user, num(r, "child_id", 0));
            int month = num(r, "month_age", -1);
            if (!bodies.removeIf(b -> n(b, "child_id") == n(c, "id") && n(b, "month_age") == month)) {
                throw new Fail(404, "没有这条记录");
            }
            return null;
        });
        on("POST phase/dueDate", Env.BASE, true, r -> {
            LocalDate due = date(need(r, "expected_time", "请选择预产期"));
            if (due.isBefore(LocalDate.now()) || due.isAfter(LocalDate.now().plusDays(280))) {
                throw new Fail(400, "预产期应在今天起280天内");
            }
            r.user.addProperty("expected_time", due.format(DAY));
            r.user.addProperty("category_id", 2);
            return null;
        });
        on("POST phase/dueDateQuery", Env.BASE, true, r ->
                date(need(r, "date", "请选择日期")).plusDays(280).format(DAY));
        on("POST dateToDay", Env.BASE, true, r -> {
            LocalDate day = date(need(r, "date", "请选择日期"));
            String expected = r.params.get("expected_time");
            LocalDate due = expected == null || expected.isEmpty() ? dueDate(r.user) : date(expected);
            LocalDate first = due.minusDays(280);
            if (day.isBefore(first) || day.isAfter(due)) throw new Fail(400, "日期不在孕期内");
            int index = pregnancyIndex(due, day);
            return obj("firstDay", first.format(DAY), "oneToDay", ChronoUnit.DAYS.between(first, day) + 1,
                    "week", index / 7 + 1, "day", index % 7 + 1, "remaining", ChronoUnit.DAYS.between(day, due));
        });
        on("POST phase/dueWeightAdd", Env.BASE, true, r -> {
            int week = num(r, "week", 0);
            if (week < 1 || week > 40) throw new Fail(400, "孕周应在1到40周");
            float weight = decimal(r, "weight");
            if (weight <= 0) throw new Fail(400, "请输入体重");
            weights.removeIf(w -> n(w, "user_id") == n(r.user, "id") && n(w, "week") == week);
            weights.add(obj("user_id", n(r.user, "id"), "week", week, "weight", r.params.get("weight").trim(), "updated_at", now()));
            return null;
        });
        on("POST phase/gestationList", Env.BASE, true, r -> {
            if (!"weight".equals(r.params.get("type"))) throw new Fail(400, "不支持的类型");
            List<JsonObject> mine = new ArrayList<>();
            String updated = null;
            for (JsonObject w : weights) {
                if (n(w, "user_id") == n(r.user, "id")) {
                    mine.add(obj("week", n(w, "week"), "weight", s(w, "weight")));
                    if (updated == null || s(w, "updated_at").compareTo(updated) > 0) updated = s(w, "updated_at");
                }
            }
            mine.sort((a, b) -> n(a, "week") - n(b, "week"));
            String expected = s(r.user, "expected_time");
            int day = expected == null ? 0 : pregnancyIndex(LocalDate.parse(expected, DAY), LocalDate.now()) + 1;
            return obj("id", n(r.user, "id"), "user_id", n(r.user, "id"), "expected_time", expected, "day", day,
                    "weights", mine, "created_at", s(r.user, "created_at"), "updated_at", updated);
        });
        on("POST phase/babyList", Env.BASE, true, r -> data.get("stages"));
        on("POST motherhood/periodDate/add", Env.NEW, true, r -> {
            int type = num(r, "type", 0);
            if (type != 1 && type != 2) throw new Fail(400, "记录类型不正确");
            String day = date(need(r, "date", "请选择日期")).format(DAY);
            periods.removeIf(p -> n(p, "user_id") == n(r.user, "id") && n(p, "type") == type && day.equals(s(p, "date")));
            periods.add(obj("user_id", n(r.user, "id"), "type", type, "date", day));
            return null;
        });
        on("GET motherhood/periodDate/list", Env.NEW, true, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : periods) {
                if (n(p, "user_id") == n(r.user, "id")) out.add(obj("type", n(p, "type"), "date", s(p, "date")));
            }
            out.sort((a, b) -> s(b, "date").compareTo(s(a, "date")));
            return out;
        });
        on("DELETE motherhood/periodDate/delete", Env.NEW, true, r -> {
            int type = num(r, "type", 0);
            String day = date(need(r, "date", "请选择日期")).format(DAY);
            if (!periods.removeIf(p -> n(p, "user_id") == n(r.user, "id") && n(p, "type") == type && day.equals(s(p, "date")))) {
                throw new Fail(404, "没有这条记录");
            }
            return null;
        });
        on("PUT motherhood/period", Env.BARE, true, r -> {
            int duration = num(r, "duration", 0);
            int cycle = num(r, "cycle", 0);
            if (duration < 1 || cycle < 1 || duration >= cycle) throw new Fail(400, "经期天数应小于周期天数");
            r.user.addProperty("duration", duration);
            r.user.addProperty("cycle", cycle);
            return done();
        });

        // diaries and album
        Handler diarize = r -> {
            int category = num(r, "category_id", 0);
            if (category < 1 || category > 3) throw new Fail(400, "没有这个阶段");
            Integer childId = integer(r, "child_id");
            if (childId != null && childId > 0) child(r.user, childId);
            String body = r.params.get("body") == null ? "" : r.params.get("body");
            JsonArray covers = urls(r.params.get("covers"));
            if (body.trim().isEmpty() && covers.size() == 0) throw new Fail(400, "请输入文字或选择图片");
            diaries.add(obj("id", ++seq, "user_id", n(r.user, "id"), "category_id", category,
                    "child_id", childId, "body", body, "tag", r.params.get("tag"), "position", r.params.get("position"),
                    "covers", covers, "created_at", now()));
            return null;
        };
        on("POST diary/diarize", Env.BASE, true, diarize);
        on("POST diary/diary", Env.BASE, true, r -> {
            int category = num(r, "category_id", 0);
            Integer childId = integer(r, "child_id");
            List<JsonObject> mine = new ArrayList<>();
            for (int i = diaries.size() - 1; i >= 0; i--) {
                JsonObject d = diaries.get(i);
                if (n(d, "user_id") == n(r.user, "id") && n(d, "category_id") == category
                        && (childId == null || childId <= 0 || n(d, "child_id") == childId)) {
                    mine.add(d);
                }
            }
            return obj("data", page(mine, num(r, "page", 1)));
        });
        on("DELETE diary/delete", Env.BASE, true, r -> {
            int id = num(r, "id", 0);
            if (!diaries.removeIf(d -> n(d, "id") == id && n(d, "user_id") == n(r.user, "id"))) {
                throw new Fail(404, "没有这篇日记");
            }
            return null;
        });
        on("GET diary/album", Env.BARE, true, r -> {
            Integer days = integer(r, "day");
            Map<String, JsonArray> byDay = new LinkedHashMap<>();
            for (int i = diaries.size() - 1; i >= 0; i--) {
                JsonObject d = diaries.get(i);
                String day = s(d, "created_at").substring(0, 10);
                if (n(d, "user_id") != n(r.user, "id") || d.getAsJsonArray("covers").size() == 0) continue;
                if (days != null && days > 0 && LocalDate.parse(day, DAY).isBefore(LocalDate.now().minusDays(days - 1))) continue;
                if (!byDay.containsKey(day)) byDay.put(day, new JsonArray());
                byDay.get(day).addAll(d.getAsJsonArray("covers"));
            }
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<String, JsonArray> e : byDay.entrySet()) out.add(obj("time", e.getKey(), "covers", e.getValue()));
            return obj("data", out);
        });
        on("GET basic/Tag", Env.BARE, true, r -> {
            String category = String.valueOf(num(r, "category_id", 0));
            List<JsonObject> out = new ArrayList<>();
            JsonObject tags = data.getAsJsonObject("tags");
            if (tags.has(category)) {
                int i = 1;
                for (JsonElement e : tags.getAsJsonArray(category)) out.add(obj("id", i++, "name", e.getAsString()));
            }
            return out;
        });

        // content: tools, articles, doctors, standards, basic info, version
        on("POST tool/list", Env.BARE, true, r -> {
            int category = num(r, "category_id", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : list("tools")) {
                if (n(t, "category_id") == category) {
                    out.add(obj("name", s(t, "name"), "img", url(s(t, "img")), "type", s(t, "type"),
                            "value", "web".equals(s(t, "type")) ? url(s(t, "value")) : s(t, "value")));
                }
            }
            return out;
        });
        on("GET wike/list", Env.BARE, true, r -> {
            int category = num(r, "category_id", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject w : list("wikes")) {
                if (category == 0 || n(w, "category_id") == category) out.add(wikeOut(w, r.user));
            }
            return obj("data", page(out, num(r, "page", 1)));
        });
        on("PUT wike/favorite", Env.NEW, true, r -> {
            int id = num(r, "wike_id", 0);
            if (wike(id) == null) throw new Fail(404, "没有这篇百科");
            return obj("is_favorite", toggle(favs("wike", r.user), id));
        });
        on("GET wike/favoriteList", Env.BARE, true, r -> {
            int category = num(r, "category_id", 0);
            List<JsonObject> out = new ArrayList<>();
            for (int id : newestFirst(favs("wike", r.user))) {
                JsonObject w = wike(id);
                if (category == 0 || n(w, "category_id") == category) out.add(wikeOut(w, r.user));
            }
            return obj("data", page(out, num(r, "page", 1)));
        });
        on("POST doctor/list", Env.BASE, true, r -> {
            int category = num(r, "category_id", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : list("doctors")) {
                if (category == 0 || d.getAsJsonArray("categories").contains(new JsonPrimitive(category))) out.add(doctorOut(d));
            }
            return page(out, num(r, "page", 1));
        });
        on("POST doctor/info", Env.BASE, true, r -> {
            JsonObject d = find(list("doctors"), num(r, "doctor_id", 0));
            if (d == null) throw new Fail(404, "没有这位医生");
            return doctorOut(d);
        });
        on("GET basic/BodyStandard", Env.BARE, true, r -> {
            JsonObject match = null;
            for (JsonObject st : list("standards")) {
                if (s(st, "body_type").equals(r.params.get("body_type")) && s(st, "type").equals(r.params.get("type"))
                        && (match == null || n(st, "gender") == num(r, "gender", 0))) {
                    match = st;
                }
            }
            if (match == null) throw new Fail(404, "没有这项标准");
            return obj("name", match.get("name"), "min", match.get("min"), "max", match.get("max"));
        });
        on("GET basic/info", Env.BARE, false, r -> {
            JsonObject b = data.getAsJsonObject("basic");
            return obj("contact", s(b, "contact"), "service", url(s(b, "service")), "album", url(s(b, "album")));
        });
        on("GET app/version", Env.BARE, false, r -> {
            JsonObject newest = null;
            for (JsonObject v : list("versions")) {
                if (s(v, "device").equals(r.params.get("device")) && (newest == null || n(v, "version") > n(newest, "version"))) {
                    newest = v;
                }
            }
            if (newest == null) throw new Fail(404, "没有这个设备的版本");
            JsonObject out = newest.deepCopy();
            out.remove("file");
            out.addProperty("down_url", url(s(newest, "file")));
            out.addProperty("updated_at", s(newest, "up_time"));
            return out;
        });

        // questions to doctors
        on("POST question/ask", Env.BASE, true, r -> {
            int doctor = num(r, "hospital_doctor_id", 0);
            if (find(list("doctors"), doctor) == null) throw new Fail(404, "没有这位医生");
            ask(r, false, num(r, "category_id", 0), doctor);
            return null;
        });
        on("POST question/info", Env.BASE, true, r -> questionOut(visibleQuestion(r, num(r, "question_id", 0)), r.user));
        on("POST question/openQuestion", Env.BASE, true, r -> {
            int category = num(r, "category_id", 0);
            String title = r.params.get("title");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject q : questions.values()) {
                if (!b(q, "policy") && b(q, "is_show") && s(q, "answer_body") != null && inCategory(q, category)
                        && (title == null || s(q, "question_title").contains(title.trim()))) {
                    out.add(questionOut(q, r.user));
                }
            }
            return obj("data", page(out, num(r, "page", 1)));
        });
        on("POST question/selfQuestion", Env.BASE, true, r -> {
            int category = num(r, "category_id", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject q : questions.values()) {
                if (n(q, "user_id") == n(r.user, "id") && (b(q, "policy") || inCategory(q, category))) {
                    out.add(mixedQuestionOut(q, r.user));
                }
            }
            return obj("data", page(out, num(r, "page", 1)));
        });
        on("POST question/favorite", Env.BASE, true, r -> {
            int id = num(r, "question_id", 0);
            visibleQuestion(r, id);
            return obj("is_favorite", toggle(favs("question", r.user), id));
        });
        on("GET question/favoriteList", Env.BASE, true, r -> {
            int category = num(r, "category_id", 0);
            List<JsonObject> out = new ArrayList<>();
            for (int id : newestFirst(favs("question", r.user))) {
                JsonObject q = questions.get(id);
                if (q != null && (b(q, "policy") || inCategory(q, category))) out.add(mixedQuestionOut(q, r.user));
            }
            return obj("data", page(out, num(r, "page", 1)));
        });

        // policy questions
        on("GET policy/list", Env.BARE, true, r -> {
            String title = r.params.get("title");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject q : questions.values()) {
                if (b(q, "policy") && b(q, "is_show") && s(q, "answer_body") != null
                        && (title == null || s(q, "question_title").contains(title.trim()))) {
                    JsonObject o = questionOut(q, r.user);
                    o.addProperty("question_doctor_id", n(q, "doctor_id"));
                    out.add(o);
                }
            }
            int page = num(r, "page", 1);
            return obj("datas", page(out, page), "pages", pages(page, out.size()));
        });
        on("GET policy/info", Env.BARE, true, r -> {
            JsonObject q = visibleQuestion(r, num(r, "id", 0));
            if (!b(q, "policy")) throw new Fail(404, "没有这条政策问答");
            return questionOut(q, r.user);
        });
        on("GET policy/doctor", Env.BARE, true, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : list("policy_doctors")) out.add(doctorOut(d));
            return page(out, num(r, "page", 1));
        });
        on("GET policy/doctorInfo", Env.BARE, true, r -> {
            JsonObject d = find(list("policy_doctors"), num(r, "id", 0));
            if (d == null) throw new Fail(404, "没有这位医生");
            return doctorOut(d);
        });
        on("GET policy/selfQuestion", Env.BARE, true, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject q : questions.values()) {
                if (b(q, "policy") && n(q, "user_id") == n(r.user, "id")) {
                    out.add(obj("id", n(q, "id"), "question_title", s(q, "question_title"), "question_body", s(q, "question_body"),
                            "answer_body", s(q, "answer_body"), "created_at", s(q, "created_at")));
                }
            }
            return page(out, num(r, "page", 1));
        });
        on("POST policy/ask", Env.NEW, true, r -> {
            int doctor = num(r, "question_doctor_id", 0);
            if (find(list("policy_doctors"), doctor) == null) throw new Fail(404, "没有这位医生");
            JsonObject q = ask(r, true, 0, doctor);
            q.addProperty("area_id", num(r, "question_area_id", 0));
            return null;
        });

        // training videos
        on("GET train/video/list", Env.BARE, true, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : videos.values()) {
                out.add(obj("id", n(v, "id"), "title", s(v, "title"), "view", n(v, "view"),
                        "cover", url(s(v, "cover")), "is_recommend", b(v, "is_recommend")));
            }
            int page = num(r, "page", 1);
            return obj("datas", page(out, page), "pages", pages(page, out.size()));
        });
        on("GET train/video/info", Env.BARE, true, r -> {
            JsonObject v = videos.get(num(r, "video_id", 0));
            if (v == null) throw new Fail(404, "没有这个视频");
            v.addProperty("view", n(v, "view") + 1);
            return obj("id", n(v, "id"), "title", s(v, "title"), "created_at", s(v, "created_at"), "view", n(v, "view"),
                    "cover", url(s(v, "cover")), "url_play", url(s(v, "url_play")));
        });
        on("POST train/video/comment", Env.BARE, true, r -> {
            int video = num(r, "video_id", 0);
            if (!videos.containsKey(video)) throw new Fail(404, "没有这个视频");
            String body = need(r, "body", "请输入评论内容");
            JsonObject c = obj("id", ++seq, "video_id", video, "user_id", n(r.user, "id"), "body", body, "created_at", now());
            comments.add(c);
            return obj("code", 200, "message", "成功", "data", commentOut(c));
        });
        on("GET train/video/comment", Env.BARE, true, r -> {
            int video = num(r, "video_id", 0);
            if (!videos.containsKey(video)) throw new Fail(404, "没有这个视频");
            List<JsonObject> out = new ArrayList<>();
            for (int i = comments.size() - 1; i >= 0; i--) {
                if (n(comments.get(i), "video_id") == video) out.add(commentOut(comments.get(i)));
            }
            int page = num(r, "page", 1);
            return obj("datas", page(out, page), "pages", pages(page, out.size()));
        });

        // live rooms
        on("GET train/live/base", Env.NEW, true, r -> obj("is_can_live", b(r.user, "can_live")));
        on("GET train/live/getTrtcAppId", Env.NEW, true, r -> obj("trtc_app_id", data.get("trtc_app_id").getAsString()));
        on("GET train/live/list", Env.BARE, true, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : lives.values()) out.add(liveOut(l));
            int page = num(r, "page", 1);
            return obj("datas", page(out, page), "pages", pages(page, out.size()));
        });
        on("POST train/live/create", Env.NEW, true, r -> {
            if (!b(r.user, "can_live")) throw new Fail(403, "没有直播权限");
            String title = need(r, "title", "请输入直播标题");
            String cover = need(r, "cover", "请上传封面");
            String password = r.params.get("password") == null ? "" : r.params.get("password").trim();
            if (!password.isEmpty() && (password.length() < 4 || password.length() > 6)) {
                throw new Fail(400, "密码必须是4到6位");
            }
            LocalDateTime start = r.params.get("expect_start") == null ? LocalDateTime.now() : dateTime(r.params.get("expect_start"));
            LocalDateTime end = r.params.get("expect_end") == null ? null : dateTime(r.params.get("expect_end"));
            if (end != null && !end.isAfter(start)) throw new Fail(400, "结束时间必须大于开始时间");
            int id = ++seq;
            lives.put(id, obj("id", id, "user_id", n(r.user, "id"), "title", title, "cover", url(cover),
                    "password", password, "status", "created", "is_recommend", false,
                    "expect_start", start.format(MINUTE), "expect_end", end == null ? null : end.format(MINUTE)));
            return null;
        });
        on("GET train/live/info", Env.NEW, true, r -> {
            JsonObject l = lives.get(num(r, "live_id", 0));
            if (l == null) throw new Fail(404, "没有这个直播");
            int me = n(r.user, "id");
            Set<Integer> admitted = audience.computeIfAbsent(n(l, "id"), k -> new LinkedHashSet<>());
            if (n(l, "user_id") != me && !admitted.contains(me)) {
                String given = r.params.get("password") == null ? "" : r.params.get("password");
                if (!s(l, "password").isEmpty() && !s(l, "password").equals(given)) throw new Fail(403, "直播密码错误");
                admitted.add(me);
            }
            JsonObject cast = users.get(n(l, "user_id"));
            String status = s(l, "status");
            // user_sig is only a plain SHA-256 hex of the app id, user id and a per-run secret. A
            // real TRTC UserSig is a ticket signed with HMAC-SHA256, compressed and
            // Base64-encoded, so the TRTC service would not accept this value.
            return obj("live_id", n(l, "id"), "group_id", "created".equals(status) ? "" : String.valueOf(100000 + n(l, "id")),
                    "user_sig", sha256(data.get("trtc_app_id").getAsString() + ":" + me + ":" + secret),
                    "status", status, "title", s(l, "title"), "cast_name", s(cast, "simple_name"),
                    "cast_avatar", avatar(cast), "cast_rank", s(cast, "cast_rank"), "cast_introduction", s(cast, "cast_introduction"));
        });
        on("POST train/live/{type}", Env.NEW, true, r -> {
            moveLive(r, r.params.get("type"));
            return null;
        });
        on("PUT train/live/pause", Env.BARE, true, r -> {
            moveLive(r, "pause");
            return done();
        });
    }

    // ---- rules shared by several handlers ----

    private void useCode(String phone, String type, String code) {
        String expected = smsPending.get(phone + "|" + type);
        if (expected == null || code == null || !expected.equals(code.trim())) throw new Fail(400, "验证码错误");
        smsPending.remove(phone + "|" + type);
    }

    private JsonObject newUser(String phone, String password, int id) {
        JsonObject u = obj("id", id, "username", phone, "phone", phone, "password", password,
                "simple_name", "用户" + phone.substring(phone.length() - 4), "category_id", 0, "child_id", 0,
                "can_live", data.get("can_live").getAsBoolean(), "created_at", now());
        users.put(id, u);
        return u;
    }

    private String token(JsonObject u) {
        String token = randomHex(16);
        tokens.put(token, n(u, "id"));
        return token;
    }

    private JsonObject byPhone(String phone) {
        for (JsonObject u : users.values()) {
            if (s(u, "username").equals(phone)) return u;
        }
        return null;
    }

    private static String phone(String phone) {
        if (phone == null || !phone.matches("1[0-9]{10}")) throw new Fail(400, "电话号码格式不正确");
        return phone;
    }

    private JsonObject userOut(JsonObject u) {
        JsonObject out = u.deepCopy();
        out.remove("password");
        int region = n(u, "region_id");
        JsonObject street = street(region);
        if (street != null) {
            JsonObject county = find(list("counties"), countyOf(region));
            out.addProperty("region_name", s(street, "name"));
            out.addProperty("area_id", n(county, "id"));
            out.addProperty("area_name", s(county, "name"));
        }
        JsonObject health = healthCenter(n(u, "health_id"));
        if (health != null) out.addProperty("health_name", s(health, "name"));
        return out;
    }

    private String avatar(JsonObject u) {
        return s(u, "avatar") != null ? s(u, "avatar") : url("static/avatar-" + n(u, "id") + ".png");
    }

    private JsonObject street(int id) {
        for (JsonObject c : list("counties")) {
            JsonObject st = find(c.getAsJsonArray("streets"), id);
            if (st != null) return st;
        }
        return null;
    }

    private int countyOf(int streetId) {
        for (JsonObject c : list("counties")) {
            if (find(c.getAsJsonArray("streets"), streetId) != null) return n(c, "id");
        }
        return 0;
    }

    private JsonObject healthCenter(int id) {
        JsonObject h = find(list("health_centers"), id);
        return h == null ? null : obj("id", id, "name", s(h, "name"), "jurisdiction", s(h, "jurisdiction"),
                "address", s(h, "address"), "contacts", s(h, "contacts"));
    }

    private int period(JsonObject u, String key) {
        return u.has(key) ? n(u, key) : n(data.getAsJsonObject("period_default"), key);
    }

    private static LocalDate dueDate(JsonObject u) {
        if (s(u, "expected_time") == null) throw new Fail(404, "请先设置预产期");
        return LocalDate.parse(s(u, "expected_time"), DAY);
    }

    /** Day of pregnancy counted from 0 (due date minus 280 days) and kept in 0..279: week = i/7+1, day = i%7+1. */
    private static int pregnancyIndex(LocalDate due, LocalDate day) {
        long elapsed = ChronoUnit.DAYS.between(due.minusDays(280), day);
        return (int) Math.max(0, Math.min(279, elapsed));
    }

    private List<JsonObject> childrenOf(JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : children) {
            if (n(c, "user_id") == n(u, "id")) out.add(c);
        }
        return out;
    }

    private JsonObject child(JsonObject u, int id) {
        for (JsonObject c : childrenOf(u)) {
            if (n(c, "id") == id) return c;
        }
        throw new Fail(404, "没有这个宝宝");
    }

    private static JsonObject childOut(JsonObject c) {
        return obj("id", n(c, "id"), "name", s(c, "name"), "gender", n(c, "gender") == 1 ? "男" : "女",
                "birthday", s(c, "birthday"));
    }

    private JsonObject wike(int id) {
        return find(list("wikes"), id);
    }

    private JsonObject wikeOut(JsonObject w, JsonObject u) {
        JsonArray covers = new JsonArray();
        for (JsonElement e : w.getAsJsonArray("covers")) covers.add(url(e.getAsString()));
        return obj("id", n(w, "id"), "title", s(w, "title"), "introduction", s(w, "introduction"), "covers", covers,
                "preview_url", url("static/wike-" + n(w, "id") + ".html"),
                "is_favorite", favs("wike", u).contains(n(w, "id")));
    }

    private JsonObject doctorOut(JsonObject d) {
        JsonObject out = d.deepCopy();
        out.remove("categories");
        out.addProperty("avatar", url(s(d, "avatar")));
        return out;
    }

    private JsonObject ask(Req r, boolean policy, int category, int doctor) {
        String title = need(r, "question_title", "标题不能为空");
        String body = need(r, "question_body", "内容不能为空");
        int id = ++seq;
        JsonObject q = obj("id", id, "user_id", n(r.user, "id"), "policy", policy, "category_id", category,
                "is_show", num(r, "is_show", 1) == 1, "doctor_id", doctor, "question_title", title,
                "question_body", body, "created_at", now());
        questions.put(id, q);
        return q;
    }

    private JsonObject visibleQuestion(Req r, int id) {
        JsonObject q = questions.get(id);
        if (q == null || (!b(q, "is_show") && n(q, "user_id") != n(r.user, "id"))) throw new Fail(404, "没有这个问题");
        return q;
    }

    private static boolean inCategory(JsonObject q, int category) {
        return category == 0 || n(q, "category_id") == 0 || n(q, "category_id") == category;
    }

    private JsonObject questionOut(JsonObject q, JsonObject u) {
        JsonObject doctor = find(list(b(q, "policy") ? "policy_doctors" : "doctors"), n(q, "doctor_id"));
        boolean answered = s(q, "answer_body") != null;
        String answer = "voice".equals(s(q, "answer_type")) ? url(s(q, "answer_body")) : s(q, "answer_body");
        return obj("id", n(q, "id"), "type", answered ? "REPLY" : "ASK", "is_show", b(q, "is_show"),
                "is_favorite", favs("question", u).contains(n(q, "id")), "doctor_id", n(q, "doctor_id"),
                "doctor_name", doctor == null ? null : s(doctor, "name"),
                "doctor_avatar", doctor == null ? null : url(s(doctor, "avatar")),
                "question_title", s(q, "question_title"), "question_body", s(q, "question_body"),
                "question_time", s(q, "created_at"), "answer_type", s(q, "answer_type"), "answer_body", answer,
                "answer_second", n(q, "answer_second"), "answer_time", s(q, "answer_time"), "created_at", s(q, "created_at"));
    }

    /** A question in a list that mixes both kinds: MyQuestionsActivity opens type "policy" as a policy question. */
    private JsonObject mixedQuestionOut(JsonObject q, JsonObject u) {
        JsonObject o = questionOut(q, u);
        if (b(q, "policy")) o.addProperty("type", "policy");
        return o;
    }

    private JsonObject commentOut(JsonObject c) {
        JsonObject u = users.get(n(c, "user_id"));
        return obj("id", n(c, "id"), "body", s(c, "body"), "user_simple_name", s(u, "simple_name"),
                "user_avatar", avatar(u), "created_at", s(c, "created_at"));
    }

    private JsonObject liveOut(JsonObject l) {
        JsonObject cast = users.get(n(l, "user_id"));
        Set<Integer> admitted = audience.get(n(l, "id"));
        return obj("id", n(l, "id"), "user_id", n(l, "user_id"), "title", s(l, "title"), "cover", url(s(l, "cover")),
                "status", s(l, "status"), "have_password", !s(l, "password").isEmpty(), "is_recommend", b(l, "is_recommend"),
                "cast_name", s(cast, "simple_name"), "cast_avatar", avatar(cast),
                "watch_number", admitted == null ? 0 : admitted.size(), "expect_start", s(l, "expect_start"));
    }

    /** created -> started (start), started -> paused (pause), paused -> started (start), started|paused -> finished (stop). */
    private void moveLive(Req r, String action) {
        JsonObject l = lives.get(num(r, "live_id", 0));
        if (l == null) throw new Fail(404, "没有这个直播");
        if (n(l, "user_id") != n(r.user, "id")) throw new Fail(403, "只有主播可以操作");
        String status = s(l, "status");
        String next;
        if ("start".equals(action) && ("created".equals(status) || "paused".equals(status))) {
            next = "started";
        } else if ("pause".equals(action) && "started".equals(status)) {
            next = "paused";
        } else if ("stop".equals(action) && ("started".equals(status) || "paused".equals(status))) {
            next = "finished";
        } else if (!"start".equals(action) && !"pause".equals(action) && !"stop".equals(action)) {
            throw new Fail(404, "没有这个操作");
        } else {
            throw new Fail(400, "直播当前状态不能" + ("start".equals(action) ? "开始" : "pause".equals(action) ? "暂停" : "结束"));
        }
        l.addProperty("status", next);
    }

    private LinkedHashSet<Integer> favs(String kind, JsonObject u) {
        return favourites.computeIfAbsent(kind + ":" + n(u, "id"), k -> new LinkedHashSet<>());
    }

    private static boolean toggle(Set<Integer> set, int id) {
        if (set.remove(id)) return false;
        set.add(id);
        return true;
    }

    private static List<Integer> newestFirst(Collection<Integer> ids) {
        List<Integer> out = new ArrayList<>(ids);
        Collections.reverse(out);
        return out;
    }

    private <T> List<T> page(List<T> all, int page) {
        int from = (Math.max(page, 1) - 1) * pageSize;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    private JsonObject pages(int page, int total) {
        return obj("current", Math.max(page, 1), "total", total, "pageSize", pageSize);
    }

    // ---- small helpers ----

    /** A data value or stored key made into an address on this server; full URLs stay as they are. */
    private String url(String v) {
        if (v == null || v.isEmpty() || v.startsWith("http://") || v.startsWith("https://")) return v;
        if (v.startsWith("static/") || v.startsWith("files/")) return root + v;
        return root + "files/" + v;
    }

    private JsonArray urls(String joined) {
        JsonArray out = new JsonArray();
        if (joined != null) {
            for (String k : joined.split("[|,]")) {
                if (!k.trim().isEmpty()) out.add(url(k.trim()));
            }
        }
        return out;
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonObject find(Iterable<?> items, int id) {
        for (Object o : items) {
            JsonObject j = o instanceof JsonObject ? (JsonObject) o : ((JsonElement) o).getAsJsonObject();
            if (n(j, "id") == id) return j;
        }
        return null;
    }

    private static String need(Req r, String key, String message) {
        String v = r.params.get(key);
        if (v == null || v.trim().isEmpty()) throw new Fail(400, message);
        return v.trim();
    }

    private static Integer integer(Req r, String key) {
        String v = r.params.get(key);
        if (v == null || v.trim().isEmpty()) return null;
        try {
            return Integer.valueOf(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, key + "格式不正确");
        }
    }

    private static int num(Req r, String key, int def) {
        Integer v = integer(r, key);
        return v == null ? def : v;
    }

    private static float decimal(Req r, String key) {
        try {
            return Float.parseFloat(need(r, key, "请输入" + key));
        } catch (NumberFormatException e) {
            throw new Fail(400, key + "格式不正确");
        }
    }

    /** Dates as the app sends them: "2024-3-5", "2024-03-05", "2024/3/5", a time after a space ignored. */
    private static LocalDate date(String v) {
        try {
            return LocalDate.parse(v.trim().split(" ")[0].replace('/', '-').replace('.', '-'), DateTimeFormatter.ofPattern("y-M-d"));
        } catch (Exception e) {
            throw new Fail(400, "日期格式不正确");
        }
    }

    private static LocalDateTime dateTime(String v) {
        try {
            return LocalDateTime.parse(v.trim().replace('/', '-'), DateTimeFormatter.ofPattern("y-M-d H:m"));
        } catch (Exception e) {
            throw new Fail(400, "时间格式不正确");
        }
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String today() {
        return LocalDate.now().format(DAY);
    }

    private static JsonObject done() {
        return obj("code", 200, "message", "成功");
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String sha256(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String extension(String filename) {
        int dot = filename == null ? -1 : filename.lastIndexOf('.');
        return dot < 0 ? ".jpg" : filename.substring(dot);
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int n(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static boolean b(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], el(kv[i + 1]));
        }
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(el(x));
            return a;
        }
        return GSON.toJsonTree(v);
    }
}
