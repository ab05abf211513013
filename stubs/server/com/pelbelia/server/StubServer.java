/*
 * Stand-in for the app's server, which cannot be had: a small working replacement on the JDK's
 * com.sun.net.httpserver and fastjson. State lives in memory, seeded from stubs/server/seed.json;
 * the placeholder PNGs beside it and uploaded files are served at <host>/up/<name>. It answers on
 * 127.0.0.1 only. Every answer is {"code": n, "msg": "..."}; route() lists the calls.
 * It also stands in for the SMS gateway: a "sent" code is printed to stdout and remembered.
 * Tests: StubServer.ensureStarted(); alone: java -cp <test-classes>:<fastjson.jar> com.pelbelia.server.StubServer
 */
package com.pelbelia.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    public static final int PORT = 8090;
    public static final int PAGE_SIZE = 10;
    private static final int HOME_SIZE = 5;
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Charset LATIN1 = Charset.forName("ISO-8859-1");
    /** The six type words (strings buy, sell, auction, assets, demolition, stock) and their publish classes. */
    private static final String[] TYPE_WORDS = {"求购", "供应", "拍卖", "资产", "拆迁", "库存"};
    private static final String[] TYPE_CLASSES = {"3", "5", "9", "21", "7", "12"};

    private static StubServer instance;

    public static class User {
        public String uid, account, password, name, phone, province, city, district, street, level, avatar;
        public int points;
        public Shop shop = new Shop();
        /** Shop ids (owner uids) this user collected, newest first. */
        public final List<String> collections = new ArrayList<>();
        /** Listing ids this user viewed, newest first. */
        public final List<String> browse = new ArrayList<>();
    }

    public static class Shop {
        public String spmc, splxr, spphone, spdz, spjs, sctx, scxj, scwz, renz, rztp;
        public double lat, lng;
        /** Picture names of the shop's facade. */
        public final List<String> facade = new ArrayList<>();
    }

    public static class Listing {
        public String id, classid, uid, title, smalltext, cpshuliang, lianxiren, dianhua, pro, city, newspath;
        /** Picture names; the first is the title picture. */
        public final List<String> pics = new ArrayList<>();
    }

    public static class Article {
        public String id, classid, title, smalltext, titlepic;
    }

    public static class Staff {
        public String gonghao, xingming, city, bumen, zhiwei, geyan, xiangpian;
    }

    private static class Part {
        String filename;
        byte[] data;
    }

    private final File dir;
    private final int port;
    private final String host;
    private HttpServer server;

    private final Map<String, User> users = new LinkedHashMap<>();
    private final List<Listing> listings = new ArrayList<>();
    private final List<Article> articles = new ArrayList<>();
    private final List<Staff> staff = new ArrayList<>();
    private final List<String> banners = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, List<String>> pendingPics = new HashMap<>();
    private final Map<String, String> sms = new HashMap<>();
    private String gfdh;
    private int nextUser, nextListing, nextUpload;

    public StubServer(int port) {
        this.port = port;
        this.host = "http://127.0.0.1:" + port;
        this.dir = findDir();
        reset();
    }

    // ------------------------------------------------------------------ test API

    /** Starts the server on 8090 once per JVM, unless something already answers there. */
    public static synchronized StubServer ensureStarted() {
        if (instance != null) return instance;
        StubServer s = new StubServer(PORT);
        if (answers(PORT)) {
            System.out.println("[StubServer] something already answers on " + PORT + "; not starting another");
        } else {
            try {
                s.start();
            } catch (IOException e) {
                System.out.println("[StubServer] could not bind " + PORT + ": " + e);
            }
        }
        instance = s;
        return s;
    }

    /** Drops all state and reloads seed.json. */
    public synchronized void reset() {
        users.clear();
        listings.clear();
        articles.clear();
        staff.clear();
        banners.clear();
        uploads.clear();
        pendingPics.clear();
        sms.clear();
        JSONObject seed = JSON.parseObject(new String(readFile(new File(dir, "seed.json")), UTF8));
        gfdh = seed.getString("gfdh");
        for (Object o : seed.getJSONArray("banners")) banners.add((String) o);
        for (Object o : seed.getJSONArray("users")) {
            JSONObject j = (JSONObject) o;
            User u = bean(j, User.class, "shop", "collections", "browse");
            u.shop = bean(j.getJSONObject("shop"), Shop.class, "facade");
            u.shop.facade.addAll(strings(j.getJSONObject("shop").getJSONArray("facade")));
            u.collections.addAll(strings(j.getJSONArray("collections")));
            u.browse.addAll(strings(j.getJSONArray("browse")));
            users.put(u.uid, u);
            nextUser = Math.max(nextUser, Integer.parseInt(u.uid));
        }
        for (Object o : seed.getJSONArray("listings")) {
            JSONObject j = (JSONObject) o;
            Listing l = bean(j, Listing.class, "pics");
            l.pics.addAll(strings(j.getJSONArray("pics")));
            listings.add(l);
            nextListing = Math.max(nextListing, Integer.parseInt(l.id));
        }
        for (Object o : seed.getJSONArray("articles")) articles.add(JSON.toJavaObject((JSONObject) o, Article.class));
        for (Object o : seed.getJSONArray("staff")) staff.add(JSON.toJavaObject((JSONObject) o, Staff.class));
    }

    /** The last code "sent" by SMS to this phone, or null. */
    public synchronized String lastSms(String phone) {
        return sms.get(phone);
    }

    public synchronized User user(String uid) {
        return uid == null ? null : users.get(uid);
    }

    public synchronized User userByAccount(String account) {
        for (User u : users.values()) if (u.account.equals(account)) return u;
        return null;
    }

    /** Live list of all listings, in insertion order. */
    public List<Listing> listings() {
        return listings;
    }

    public synchronized Listing listing(String id) {
        for (Listing l : listings) if (l.id.equals(id)) return l;
        return null;
    }

    /** Copy of the shop ids the user collected, newest first. */
    public synchronized List<String> collections(String uid) {
        User u = user(uid);
        return u == null ? Collections.<String>emptyList() : new ArrayList<>(u.collections);
    }

    /** Copy of the listing ids the user viewed, newest first. */
    public synchronized List<String> browseRecords(String uid) {
        User u = user(uid);
        return u == null ? Collections.<String>emptyList() : new ArrayList<>(u.browse);
    }

    /** The bytes served at /up/name (an upload or a seed picture), or null. */
    public synchronized byte[] picture(String name) {
        if (uploads.containsKey(name)) return uploads.get(name);
        if (name == null || !name.matches("[A-Za-z0-9._-]+")) return null;
        File f = new File(dir, name);
        return f.isFile() && name.endsWith(".png") ? readFile(f) : null;
    }

    public String url(String name) {
        return name == null || name.isEmpty() ? "" : host + "/up/" + name;
    }

    // ------------------------------------------------------------------ running

    public static void main(String[] args) throws Exception {
        StubServer s = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        s.start();
        System.out.println("[StubServer] serving " + s.host);
        Thread.currentThread().join();
    }

    /** Binds 127.0.0.1:port; the server's threads are daemons so they never keep a JVM alive. */
    public synchronized void start() throws IOException {
        final IOException[] failure = new IOException[1];
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
                    s.setExecutor(Executors.newCachedThreadPool(r -> {
                        Thread th = new Thread(r, "stub-server");
                        th.setDaemon(true);
                        return th;
                    }));
                    s.createContext("/", StubServer.this::handle);
                    s.start();
                    server = s;
                } catch (IOException e) {
                    failure[0] = e;
                }
            }
        });
        t.setDaemon(true);
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (failure[0] != null) throw failure[0];
    }

    private static boolean answers(int port) {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress("127.0.0.1", port), 300);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/up/")) {
                byte[] data = picture(path.substring(4));
                if (data == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(UTF8));
                } else {
                    send(ex, 200, path.endsWith(".png") ? "image/png" : path.matches(".*\\.jpe?g$") ? "image/jpeg" : "application/octet-stream", data);
                }
                return;
            }
            Map<String, String> p = new HashMap<>();
            Map<String, Part> files = new HashMap<>();
            readParams(ex, p, files);
            Object[] answer;
            synchronized (this) {
                answer = route(path, p, files);
            }
            if (answer == null) {
                send(ex, 404, "text/plain", "not found".getBytes(UTF8));
                return;
            }
            JSONObject body = new JSONObject(true);
            body.put("code", answer[0]);
            body.put("msg", answer[1] instanceof String ? answer[1] : JSON.toJSONString(answer[1]));
            send(ex, 200, "application/json; charset=utf-8", body.toJSONString().getBytes(UTF8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        OutputStream out = ex.getResponseBody();
        out.write(data);
        out.close();
    }

    private static Object[] ok(Object msg) {
        return new Object[]{1, msg};
    }

    private static Object[] answer(int code, Object msg) {
        return new Object[]{code, msg};
    }

    // ------------------------------------------------------------------ the calls

    private Object[] route(String path, Map<String, String> p, Map<String, Part> files) {
        User me = users.get(str(p, "uid"));
        switch (path) {
            case "/app/login": {
                User u = userByAccount(str(p, "userName"));
                if (u == null || !u.password.equals(str(p, "passWord"))) return answer(0, "账号或密码错误");
                return ok(userid(u));
            }
            case "/app/register":
                return register(p);
            case "/app/personal": {
                User u = users.get(str(p, "userid"));
                if (u == null) return answer(0, "用户不存在");
                return ok(loginEvent(u));
            }
            case "/app/sms": {
                String phone = str(p, "phone"), code = str(p, "code");
                if (phone.isEmpty() || code.isEmpty()) return answer(0, "请输入手机号");
                sms.put(phone, code);
                System.out.println("[SMS] " + phone + " 验证码 " + code);
                return ok("验证码已发送");
            }
            case "/app/forgetPass": {
                User u = byPhone(str(p, "phone"));
                if (u == null) return answer(0, "该手机号未注册");
                if (str(p, "passWord").isEmpty()) return answer(0, "请输入密码");
                u.password = str(p, "passWord");
                return ok("密码修改成功");
            }
            case "/app/home":
                return ok(home(me, str(p, "city")));
            case "/app/list": {
                String classid = str(p, "classid");
                List<JSONObject> out = new ArrayList<>();
                for (Listing l : newest(listings)) if (l.classid.equals(classid)) out.add(product(l));
                return ok(page(out, p));
            }
            case "/app/nearby":
                return ok(page(nearby(me, str(p, "city")), p));
            case "/app/search":
                return ok(page(search(str(p, "city"), str(p, "name")), p));
            case "/app/release": {
                List<JSONObject> out = new ArrayList<>();
                if (me != null) for (Listing l : newest(listings)) if (l.uid.equals(me.uid)) out.add(product(l));
                return ok(page(out, p));
            }
            case "/app/detail": {
                if (me == null) return answer(0, "请先登录后查看详情");
                Listing l = listing(str(p, "id"));
                if (l == null) return answer(5, "该信息不存在或已下架");
                if (me.points <= 0) return answer(5, "积分不足, 无法查看详情");
                me.browse.remove(l.id);
                me.browse.add(0, l.id);
                return ok(deal(l));
            }
            case "/app/integral": {
                if (me == null) return answer(0, "请先登录");
                if (me.points > 0) me.points--;
                return ok(String.valueOf(me.points));
            }
            case "/app/read": {
                List<JSONObject> out = new ArrayList<>();
                if (me != null) for (String id : me.browse) {
                    Listing l = listing(id);
                    if (l != null) out.add(product(l));
                }
                return ok(page(out, p));
            }
            case "/app/removeRead": {
                if (me == null) return answer(0, "请先登录");
                me.browse.remove(str(p, "id"));
                return ok("删除成功");
            }
            case "/app/offerList": {
                List<JSONObject> out = new ArrayList<>();
                for (Article a : newestArticles(str(p, "classid"))) out.add(article(a));
                return ok(page(out, p));
            }
            case "/app/offerDetail": {
                for (Article a : articles) if (a.id.equals(str(p, "id"))) return ok(article(a));
                return answer(5, "该内容不存在");
            }
            case "/app/staff": {
                String key = str(p, "key").trim();
                if (!key.isEmpty()) for (Staff s : staff) {
                    if (s.gonghao.equals(key) || s.xingming.contains(key)) return ok(staff(s));
                }
                return answer(0, "未找到该员工");
            }
            case "/app/shop": {
                User owner = users.get(str(p, "spid"));
                if (owner == null) return answer(0, "店铺不存在");
                JSONObject o = new JSONObject(true);
                o.put("hy", shopVip(owner, me));
                List<JSONObject> cp = new ArrayList<>();
                for (Listing l : newest(listings)) if (l.uid.equals(owner.uid)) cp.add(product(l));
                o.put("cp", cp);
                return ok(o);
            }
            case "/app/shopCol": {
                if (me == null) return answer(0, "请先登录");
                User owner = users.get(str(p, "spid"));
                if (owner == null) return answer(0, "店铺不存在");
                if (me.collections.remove(owner.uid)) return answer(0, "已取消收藏");
                me.collections.add(0, owner.uid);
                return ok("收藏成功");
            }
            case "/app/colle": {
                List<JSONObject> out = new ArrayList<>();
                if (me != null) for (String spid : me.collections) {
                    User owner = users.get(spid);
                    if (owner != null) out.add(colle(owner));
                }
                return ok(page(out, p));
            }
            case "/app/uploadFacade": {
                if (me == null) return answer(0, "请先登录");
                Part f = files.get("file");
                if (f == null) return answer(0, "请选择图片");
                me.shop.facade.add(store(f));
                JSONObject o = new JSONObject(true);
                o.put("ts", "上传成功");
                o.put("tpdz", facade(me.shop));
                return ok(o);
            }
            case "/app/deleteImage": {
                String name = str(p, "name");
                if (me == null || !me.shop.facade.remove(name)) return answer(0, "图片不存在");
                uploads.remove(name);
                return ok("删除成功");
            }
            case "/app/uploadImage": {
                Part f = files.get("file");
                String imageId = str(p, "imageId");
                if (f == null || imageId.isEmpty()) return answer(0, "上传失败");
                String name = store(f);
                List<String> group = pendingPics.get(imageId);
                if (group == null) pendingPics.put(imageId, group = new ArrayList<>());
                group.add(name);
                return ok("上传成功");
            }
            case "/app/insert":
                return insert(me, p);
            default:
                return null;
        }
    }

    private Object[] register(Map<String, String> p) {
        String account = str(p, "userName"), phone = str(p, "phone");
        for (String k : new String[]{"userName", "passWord", "name", "phone", "city"}) {
            if (str(p, k).isEmpty()) return answer(0, "请填写完整的注册信息");
        }
        if (userByAccount(account) != null) return answer(0, "该账号已被注册");
        if (byPhone(phone) != null) return answer(0, "该手机号已被注册");
        if (!str(p, "yzm").equals(sms.get(phone))) return answer(0, "验证码错误");
        User u = new User();
        u.uid = String.valueOf(++nextUser);
        u.account = account;
        u.password = str(p, "passWord");
        u.name = str(p, "name");
        u.phone = phone;
        u.province = str(p, "province");
        u.city = str(p, "city");
        u.district = str(p, "district");
        u.street = str(p, "street");
        u.points = 10;
        u.level = "普通会员";
        u.avatar = "avatar1.png";
        u.shop.spmc = u.name;
        u.shop.splxr = u.name;
        u.shop.spphone = phone;
        u.shop.spdz = u.province + u.city + u.district + u.street;
        u.shop.spjs = "";
        u.shop.sctx = "shopbg.png";
        u.shop.scxj = "";
        u.shop.scwz = "";
        u.shop.renz = "";
        u.shop.rztp = "";
        users.put(u.uid, u);
        return ok(userid(u));
    }

    private Object[] insert(User me, Map<String, String> p) {
        if (me == null) return answer(0, "请先登录后发布");
        for (String k : new String[]{"classid", "title", "smalltext", "cpguige", "cpshuliang", "lianxiren", "dianhua", "pro", "city"}) {
            if (str(p, k).isEmpty()) return answer(0, "请填写完整的发布信息");
        }
        Listing l = new Listing();
        l.id = String.valueOf(++nextListing);
        l.uid = me.uid;
        l.classid = str(p, "classid");
        l.title = str(p, "title");
        l.smalltext = str(p, "smalltext");
        l.cpshuliang = str(p, "cpshuliang");
        l.lianxiren = str(p, "lianxiren");
        l.dianhua = str(p, "dianhua");
        l.pro = str(p, "pro");
        l.city = str(p, "city");
        l.newspath = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<String> pics = pendingPics.remove(str(p, "imageId"));
        if (pics != null) l.pics.addAll(pics);
        listings.add(l);
        return ok("发布成功");
    }

    private JSONObject home(User me, String city) {
        JSONObject o = new JSONObject(true);
        List<JSONObject> banner = new ArrayList<>();
        for (String b : banners) {
            JSONObject j = new JSONObject(true);
            j.put("titlepic", url(b));
            banner.add(j);
        }
        o.put("banner", JSON.toJSONString(banner));
        o.put("qg", JSON.toJSONString(first(ofClass("3"))));
        o.put("gy", JSON.toJSONString(first(ofClass("5"))));
        o.put("pm", JSON.toJSONString(first(ofClass("9"))));
        o.put("fj", JSON.toJSONString(first(nearby(me, city))));
        List<JSONObject> bj = new ArrayList<>();
        for (Article a : newestArticles("86")) {
            JSONObject j = new JSONObject(true);
            j.put("title", a.title);
            j.put("smalltext", a.smalltext);
            bj.add(j);
        }
        o.put("bj", JSON.toJSONString(first(bj)));
        List<JSONObject> zx = new ArrayList<>(), al = new ArrayList<>();
        for (Article a : newestArticles("84")) zx.add(article(a));
        for (Article a : newestArticles("85")) al.add(article(a));
        o.put("zx", JSON.toJSONString(first(zx)));
        o.put("al", JSON.toJSONString(first(al)));
        return o;
    }

    /** The given city, else the viewer's registered city, else every city. */
    private List<JSONObject> nearby(User me, String city) {
        if (city.isEmpty() && me != null && me.city != null) city = me.city;
        List<JSONObject> out = new ArrayList<>();
        for (Listing l : newest(listings)) if (city.isEmpty() || city.equals(l.city)) out.add(product(l));
        return out;
    }

    /** A leading type word picks the class; the rest must be part of the title. */
    private List<JSONObject> search(String city, String name) {
        name = name.trim();
        String classid = null;
        for (int i = 0; i < TYPE_WORDS.length; i++) {
            if (name.startsWith(TYPE_WORDS[i])) {
                classid = TYPE_CLASSES[i];
                name = name.substring(TYPE_WORDS[i].length()).trim();
                break;
            }
        }
        List<JSONObject> out = new ArrayList<>();
        for (Listing l : newest(listings)) {
            if (classid != null && !classid.equals(l.classid)) continue;
            if (!city.isEmpty() && !city.equals(l.city)) continue;
            if (!name.isEmpty() && !l.title.contains(name)) continue;
            out.add(product(l));
        }
        return out;
    }

    // ------------------------------------------------------------------ JSON the app reads

    private JSONObject userid(User u) {
        JSONObject o = new JSONObject(true);
        o.put("userid", u.uid);
        return o;
    }

    /** LoginEvent. */
    private JSONObject loginEvent(User u) {
        JSONObject o = new JSONObject(true);
        o.put("zh", u.account);
        o.put("xj", u.level);
        o.put("jf", String.valueOf(u.points));
        o.put("gfdh", gfdh);
        return o;
    }

    /** ProductBean fields (every list bean is a ProductBean). */
    private JSONObject product(Listing l) {
        JSONObject o = new JSONObject(true);
        o.put("id", l.id);
        o.put("classid", l.classid);
        o.put("title", l.title);
        o.put("titlepic", l.pics.isEmpty() ? "" : url(l.pics.get(0)));
        o.put("newspath", l.newspath);
        o.put("lianxiren", l.lianxiren);
        o.put("dianhua", l.dianhua);
        o.put("pro", l.pro);
        o.put("city", l.city);
        o.put("smalltext", l.smalltext);
        o.put("cpshuliang", l.cpshuliang);
        return o;
    }

    /** DealBean: a list row plus the owner (spid) and the picture urls joined by commas (dt). */
    private JSONObject deal(Listing l) {
        JSONObject o = product(l);
        o.put("spid", l.uid);
        List<String> urls = new ArrayList<>();
        for (String pic : l.pics) urls.add(url(pic));
        o.put("dt", String.join(",", urls));
        return o;
    }

    private JSONObject article(Article a) {
        JSONObject o = new JSONObject(true);
        o.put("id", a.id);
        o.put("title", a.title);
        o.put("titlepic", url(a.titlepic));
        o.put("smalltext", a.smalltext);
        return o;
    }

    private JSONObject staff(Staff s) {
        JSONObject o = new JSONObject(true);
        o.put("gonghao", s.gonghao);
        o.put("xingming", s.xingming);
        o.put("city", s.city);
        o.put("bumen", s.bumen);
        o.put("zhiwei", s.zhiwei);
        o.put("geyan", s.geyan);
        o.put("xiangpian", url(s.xiangpian));
        return o;
    }

    /** ShopVipBean: sfsc for this viewer, zz = JSON array text of {zz: url}. */
    private JSONObject shopVip(User owner, User viewer) {
        Shop s = owner.shop;
        JSONObject o = new JSONObject(true);
        o.put("spid", owner.uid);
        o.put("spmc", s.spmc);
        o.put("splxr", s.splxr);
        o.put("spphone", s.spphone);
        o.put("spdz", s.spdz);
        o.put("spjs", s.spjs);
        o.put("hytx", url(owner.avatar));
        o.put("sctx", url(s.sctx));
        o.put("scxj", url(s.scxj));
        o.put("scwz", s.scwz);
        o.put("renz", s.renz);
        o.put("rztp", url(s.rztp));
        o.put("lat", s.lat);
        o.put("lng", s.lng);
        o.put("sfsc", viewer != null && viewer.collections.contains(owner.uid) ? 1 : 0);
        o.put("zz", facade(s));
        return o;
    }

    private String facade(Shop s) {
        JSONArray a = new JSONArray();
        for (String name : s.facade) {
            JSONObject j = new JSONObject(true);
            j.put("zz", url(name));
            a.add(j);
        }
        return a.toJSONString();
    }

    /** ColleBean. */
    private JSONObject colle(User owner) {
        JSONObject o = new JSONObject(true);
        o.put("spid", owner.uid);
        o.put("spmc", owner.shop.spmc);
        o.put("spjs", owner.shop.spjs);
        o.put("hytx", url(owner.avatar));
        return o;
    }

    // ------------------------------------------------------------------ helpers

    private List<Listing> newest(List<Listing> in) {
        List<Listing> out = new ArrayList<>(in);
        Collections.sort(out, (a, b) -> Integer.parseInt(b.id) - Integer.parseInt(a.id));
        return out;
    }

    private List<Article> newestArticles(String classid) {
        List<Article> out = new ArrayList<>();
        for (Article a : articles) if (a.classid.equals(classid)) out.add(a);
        Collections.sort(out, (a, b) -> Integer.parseInt(b.id) - Integer.parseInt(a.id));
        return out;
    }

    private List<JSONObject> ofClass(String classid) {
        List<JSONObject> out = new ArrayList<>();
        for (Listing l : newest(listings)) if (l.classid.equals(classid)) out.add(product(l));
        return out;
    }

    private static <T> List<T> first(List<T> list) {
        return list.size() > HOME_SIZE ? list.subList(0, HOME_SIZE) : list;
    }

    /** Page p (from 1) of 10; [] past the end. */
    private static <T> List<T> page(List<T> list, Map<String, String> p) {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(str(p, "p")));
        } catch (NumberFormatException e) {
            page = 1;
        }
        int from = (page - 1) * PAGE_SIZE;
        if (from >= list.size()) return new ArrayList<>();
        return list.subList(from, Math.min(list.size(), from + PAGE_SIZE));
    }

    private User byPhone(String phone) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        return null;
    }

    private String store(Part f) {
        String ext = ".png";
        if (f.filename != null) {
            Matcher m = Pattern.compile("\\.(png|jpe?g|gif|webp)$", Pattern.CASE_INSENSITIVE).matcher(f.filename);
            if (m.find()) ext = m.group().toLowerCase();
        }
        String name = "upload" + (++nextUpload) + "_" + System.currentTimeMillis() + ext;
        uploads.put(name, f.data);
        return name;
    }

    private static String str(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v;
    }

    /** The plain fields of a seed object; the lists named in drop are filled by the caller. */
    private static <T> T bean(JSONObject j, Class<T> type, String... drop) {
        JSONObject copy = new JSONObject(new HashMap<String, Object>(j));
        for (String k : drop) copy.remove(k);
        return JSON.toJavaObject(copy, type);
    }

    private static List<String> strings(JSONArray a) {
        List<String> out = new ArrayList<>();
        if (a != null) for (Object o : a) out.add(String.valueOf(o));
        return out;
    }

    private static void readParams(HttpExchange ex, Map<String, String> p, Map<String, Part> files) throws IOException {
        parseForm(ex.getRequestURI().getRawQuery(), p);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null) return;
        if (type.toLowerCase().startsWith("multipart/form-data")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (m.find()) parseMultipart(body, m.group(1), p, files);
        } else if (type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, LATIN1), p);
        }
    }

    private static void parseForm(String text, Map<String, String> p) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static final Pattern PART_NAME = Pattern.compile("[;\\s]name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    private static final Pattern PART_FILE = Pattern.compile("filename=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> p, Map<String, Part> files) {
        byte[] delim = ("--" + boundary).getBytes(LATIN1);
        byte[] next = ("\r\n--" + boundary).getBytes(LATIN1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(LATIN1), start);
            if (headerEnd < 0) break;
            String headers = new String(body, start, headerEnd - start, UTF8);
            int dataStart = headerEnd + 4;
            int end = indexOf(body, next, dataStart);
            if (end < 0) break;
            byte[] data = Arrays.copyOfRange(body, dataStart, end);
            Matcher name = PART_NAME.matcher(headers);
            if (name.find()) {
                Matcher file = PART_FILE.matcher(headers);
                if (file.find()) {
                    Part part = new Part();
                    part.filename = file.group(1);
                    part.data = data;
                    files.put(name.group(1), part);
                } else {
                    p.put(name.group(1), new String(data, UTF8));
                }
            }
            pos = end + 2;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static byte[] readFile(File f) {
        try (InputStream in = new FileInputStream(f)) {
            return readAll(in);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + f, e);
        }
    }

    /** stubs/server: -Dstub.server.dir, else found from the working directory upward. */
    private static File findDir() {
        String prop = System.getProperty("stub.server.dir");
        if (prop != null) return new File(prop);
        for (File d = new File(System.getProperty("user.dir")).getAbsoluteFile(); d != null; d = d.getParentFile()) {
            File seed = new File(d, "stubs/server/seed.json");
            if (seed.isFile()) return seed.getParentFile();
        }
        throw new IllegalStateException("stubs/server/seed.json not found from " + System.getProperty("user.dir"));
    }
}
