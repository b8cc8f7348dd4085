// Stand-in for the app's backend server (which can't be had): its state and the logic of every api/ endpoint.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/**
 * The service's state, seeded from seed.json (users, questions, orders, ledger, feedback, news and
 * the lists staff keep), and the endpoints under api/. Every answer is {code, msg, data}: 200 is
 * success, 300 an unbound WeChat openid, 401 a missing or unknown token, 400 any other refusal.
 */
final class Backend {
    private static final int PAGE_SIZE = 10;
    private static final long MONTH_MS = 30L * 24 * 3600 * 1000;
    /** The profile fields user/setUserBasics changes when present and not null. */
    private static final String[] EDITABLE = {"real_name", "nickname", "avatar", "law_firm", "province",
            "province_code", "city", "city_code", "education", "working_years", "interest", "lawyer_info",
            "alipay_account", "alipay_name", "sex", "birthday", "area"};

    /** One uploaded file part: the file name it was sent with and its bytes. */
    static final class Upload {
        final String name;
        final byte[] bytes;

        Upload(String name, byte[] bytes) {
            this.name = name;
            this.bytes = bytes;
        }
    }

    /** A refused call, answered with its code and message. */
    private static final class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }
    }

    private final String root;
    private final Path uploads;
    private final JsonObject db;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    /** The last code sent per "phone/type". */
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new SecureRandom();
    private int lastId = 1000;
    private int lastTradeNo;

    /** root is this server's address (e.g. http://127.0.0.1:18080); it prefixes the uploads/ paths it hands out. */
    Backend(String root, Path uploads) throws IOException {
        this.root = root;
        this.uploads = uploads;
        try (Reader reader = new InputStreamReader(Backend.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            db = JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    synchronized String sentCode(String phone, int type) {
        return smsCodes.get(phone + "/" + type);
    }

    /** The last push binding (user/userBindJg) the account's device sent, as it was sent, or null. */
    synchronized String pushBinding(String phone) {
        JsonObject user = find("users", "phone", phone);
        return user == null || !user.has("push_binding") ? null : user.get("push_binding").toString();
    }

    /** Staff publish a release: what index/getVersion answers from now on. */
    synchronized void release(String version, int isShow, int isForce) {
        JsonObject release = db.getAsJsonObject("version");
        release.addProperty("version", version);
        release.addProperty("is_show", isShow);
        release.addProperty("is_force", isForce);
    }

    /**
     * Answers a call to api/&lt;path&gt; (lower case), or null when there is no such endpoint. An upload
     * answers paths relative to the file root (this server's address); every other answer hands
     * such paths out as absolute URLs.
     */
    synchronized JsonObject call(String path, JsonObject in, List<Upload> files, String token) {
        JsonObject reply = answer(path, in, files, token);
        return reply == null || path.equals("upload/upload") ? reply : absolute(reply.deepCopy()).getAsJsonObject();
    }

    private JsonObject answer(String path, JsonObject in, List<Upload> files, String token) {
        JsonObject me = token == null ? null : tokens.get(token);
        try {
            switch (path) {
                case "index/smspush": return smsPush(in);
                case "index/login": return login(in);
                case "index/register": return register(in);
                case "index/forgetpassword": return forgetPassword(in);
                case "user/editpassword": return editPassword(user(me), in);
                case "user/setuserbasics": return setUserBasics(user(me), in);
                case "user/edituserphone": return editUserPhone(user(me), in);
                case "upload/upload": return upload(files);
                case "index/getrotationphotolist":
                    return ok(array(rows("banners")
                            .filter(b -> !in.has("user_type") || s(b, "user_type").equals(s(in, "user_type")))
                            .map(b -> pick(b, "pic", "title", "url"))));
                case "user/userbindjg":
                    // Unbinding (type 2) answers 200 even for a stale token, so the app can always log out.
                    if (me != null || num(in, "type", 1) == 1) {
                        user(me).addProperty("registration_id", num(in, "type", 1) == 1 ? s(in, "registration_id") : "");
                        user(me).add("push_binding", in);
                    }
                    return ok("操作成功", null);
                case "user/userbind": return bindWeChat(user(me), in);
                case "user/getuserinfo": return ok(profile(user(me)));
                case "user/getnewslist": return page(in, list("news").map(n -> news(me, n)));
                case "user/getnewsinfo": return newsInfo(me, in);
                case "user/getordercount":
                    return ok(object("count", list("news").filter(n -> num(news(user(me), n), "is_read", 0) == 0).count()));
                case "user/getuserfeedbacklist":
                    return page(in, mine("feedback", user(me)).map(f -> pick(f, "id", "add_time", "content", "is_reply")));
                case "user/getuserfeedbackinfo":
                    return ok(pick(feedback(user(me), in), "id", "is_reply", "reply_time", "add_time", "reply_content",
                            "content", "images"));
                case "user/setuserfeedback": return addFeedback(user(me), in);
                case "index/getworkingyears": return ok(db.get("working_years"));
                case "index/geteducation": return ok(db.get("education"));
                case "index/getinterestlist": return ok(db.get("interests"));
                case "index/getcitylist": return ok(db.get("cities"));
                case "index/getversion": return ok(db.get("version"));
                case "user/getappshareconfig": return ok(db.get("share"));
                case "user/getlawyerconfig": return ok(db.get("prices"));
                case "userlawyer/getlawyerlist": return questions(in);
                case "userlawyer/getlawyerinfo": return questionInfo(user(me), in);
                case "userlawyer/setlawsuitreply": return reply(user(me), in);
                case "userlawyer/setlawsuitoffer": return offer(user(me), in);
                case "userlawyer/getlawyerorderlist": return orders(user(me), in);
                case "userlawyer/getlawyerorderinfo": return ok(orderView(order(user(me), question(in), true)));
                case "userlawyer/setcontract": return contract(user(me), in);
                case "userlawyer/setlawsuitorderpay": return pay(user(me), in);
                case "user/getusermoney": return money(user(me));
                case "user/getusermoneylist":
                    return page(in, mine("ledger", user(me)).map(l -> pick(l, "type_text", "create_time", "money")));
                case "user/userwithdrawal": return withdraw(user(me), in);
                case "user/deluser":
                    db.getAsJsonArray("users").remove(user(me));
                    tokens.values().removeIf(account -> account == me);
                    return ok("账号已注销", null);
                default: return null;
            }
        } catch (Refusal refusal) {
            return envelope(refusal.code, refusal.getMessage(), null);
        }
    }

    /** The caller's account; a call without a valid token is refused with 401. */
    private static JsonObject user(JsonObject me) {
        if (me == null) {
            throw new Refusal(401, "登录已失效，请重新登录");
        }
        return me;
    }

    // ---- accounts

    private JsonObject smsPush(JsonObject in) {
        String phone = phone(in);
        int type = num(in, "type", 0);
        check(type >= 1 && type <= 4, "验证码类型错误");
        boolean known = find("users", "phone", phone) != null;
        check(known == (type == 2 || type == 4), known ? "该手机号已注册" : "该手机号未注册");
        int digits = 4 + random.nextInt(3);
        String code = String.format("%0" + digits + "d", random.nextInt((int) Math.pow(10, digits)));
        smsCodes.put(phone + "/" + type, code);
        System.out.println("[sms] " + phone + " type " + type + " code " + code);
        return ok("验证码已发送", object("session_id", new BigInteger(64, random).toString(16)));
    }

    /** Login type 1 password, 2 WeChat openid (code 300 when unbound), 3 (or 4) SMS code of smsPush type 4. */
    private JsonObject login(JsonObject in) {
        int type = num(in, "type", 1);
        JsonObject user;
        if (type == 2) {
            String openid = s(in, "openid");
            user = openid.isEmpty() ? null : find("users", "openid", openid);
            if (user == null) {
                throw new Refusal(300, "该微信尚未绑定账号，请先注册");
            }
        } else {
            String phone = phone(in);
            user = find("users", "phone", phone);
            check(user != null, "该手机号未注册");
            if (type == 1) {
                check(!s(in, "password").isEmpty(), "请输入密码");
                check(s(user, "password").equals(s(in, "password")), "账号或密码错误");
            } else {
                useCode(phone, 4, in);
            }
        }
        return ok("登录成功", session(user));
    }

    /** Registration type 1 by phone, 2 by phone with the WeChat openid, nickname and avatar. */
    private JsonObject register(JsonObject in) {
        String phone = phone(in);
        check(find("users", "phone", phone) == null, "该手机号已注册");
        String password = s(in, "password");
        check(!password.isEmpty(), "请输入密码");
        check(password.equals(s(in, "confirm_password")), "两次输入的密码不一致");
        boolean wx = num(in, "type", 1) == 2;
        String openid = wx ? s(in, "openid") : "";
        check(!wx || !openid.isEmpty(), "微信授权失败");
        check(openid.isEmpty() || find("users", "openid", openid) == null, "该微信已绑定其他账号");
        useCode(phone, 1, in);
        JsonObject user = new JsonObject();
        for (String key : EDITABLE) {
            user.addProperty(key, "");
        }
        user.addProperty("uid", ++lastId);
        user.addProperty("phone", phone);
        user.addProperty("password", password);
        user.addProperty("nickname", wx ? s(in, "nickname") : "律师" + phone.substring(7));
        user.addProperty("avatar", wx ? s(in, "avatar") : "");
        user.addProperty("real_name", s(in, "real_name"));
        user.addProperty("referral_code", Long.toString(Math.abs(random.nextLong()) % 2176782336L, 36).toUpperCase());
        user.addProperty("is_private", 0);
        user.addProperty("openid", openid);
        user.add("interest", new JsonArray());
        user.addProperty("lawyer_number", s(in, "lawyer_number"));
        user.addProperty("lawyer_practice", s(in, "lawyer_practice"));
        user.addProperty("money", "0.00");
        user.add("paid", new JsonArray());
        user.addProperty("monthly_until", 0);
        db.getAsJsonArray("users").add(user);
        return ok("注册成功", session(user));
    }

    private JsonObject forgetPassword(JsonObject in) {
        String phone = phone(in);
        JsonObject user = find("users", "phone", phone);
        check(user != null, "该手机号未注册");
        check(!s(in, "password").isEmpty(), "请输入新密码");
        useCode(phone, 2, in);
        user.addProperty("password", s(in, "password"));
        return ok("密码已重置", null);
    }

    private JsonObject editPassword(JsonObject me, JsonObject in) {
        check(s(me, "password").equals(s(in, "old_password")), "原密码错误");
        check(!s(in, "password").isEmpty(), "请输入新密码");
        check(s(in, "password").equals(s(in, "confirm_password")), "两次输入的密码不一致");
        me.addProperty("password", s(in, "password"));
        return ok("密码修改成功", null);
    }

    private JsonObject setUserBasics(JsonObject me, JsonObject in) {
        for (String key : EDITABLE) {
            JsonElement value = in.get(key);
            if (value != null && !value.isJsonNull()) {
                me.add(key, key.equals("interest") ? arr(in, key) : new JsonPrimitive(s(in, key)));
            }
        }
        return ok("修改成功", null);
    }

    /** The new phone is checked against the code smsPush sent it with type 3. */
    private JsonObject editUserPhone(JsonObject me, JsonObject in) {
        String phone = phone(in);
        check(find("users", "phone", phone) == null, "该手机号已被使用");
        useCode(phone, 3, in);
        me.addProperty("phone", phone);
        return ok("手机号修改成功", null);
    }

    private JsonObject bindWeChat(JsonObject me, JsonObject in) {
        String openid = s(in, "openid");
        check(!openid.isEmpty(), "微信授权失败");
        JsonObject other = find("users", "openid", openid);
        check(other == null || other == me, "该微信已绑定其他账号");
        me.addProperty("openid", openid);
        return ok("绑定成功", null);
    }

    private JsonObject profile(JsonObject me) {
        JsonObject d = pick(me, "uid", "phone", "nickname", "real_name", "avatar", "referral_code", "is_private",
                "alipay_account", "alipay_name", "province", "province_code", "city", "city_code", "education",
                "working_years", "law_firm", "lawyer_info", "lawyer_number", "lawyer_practice", "sex",
                "birthday", "area");
        d.addProperty("is_weixin_bind", s(me, "openid").isEmpty() ? 0 : 1);
        JsonObject education = find("education", "id", s(me, "education"));
        d.addProperty("education_text", education == null ? "" : s(education, "title"));
        d.addProperty("interest_text", rows("interests").filter(i -> contains(arr(me, "interest"), s(i, "id")))
                .map(i -> s(i, "title")).collect(Collectors.joining("、")));
        return d;
    }

    private JsonObject session(JsonObject user) {
        String token = new BigInteger(130, random).toString(32);
        tokens.put(token, user);
        JsonObject d = pick(user, "uid", "nickname", "avatar", "referral_code");
        d.addProperty("token", token);
        d.addProperty("user_type", 2);
        return d;
    }

    private String phone(JsonObject in) {
        String phone = s(in, "phone").trim();
        check(phone.matches("1\\d{10}"), "请输入正确的手机号");
        return phone;
    }

    private void useCode(String phone, int type, JsonObject in) {
        String code = s(in, "code").trim();
        check(!code.isEmpty(), "请输入验证码");
        check(code.equals(smsCodes.get(phone + "/" + type)), "验证码错误");
        smsCodes.remove(phone + "/" + type);
    }

    // ---- uploads, news, feedback

    private JsonObject upload(List<Upload> files) {
        check(!files.isEmpty(), "请选择要上传的文件");
        JsonArray urls = new JsonArray();
        for (Upload file : files) {
            int dot = file.name.lastIndexOf('.');
            String name;
            // Files stay over a reset, and a name is never given to other content.
            do {
                name = "u" + (++lastId) + (dot < 0 ? "" : file.name.substring(dot).replaceAll("[^.\\w]", ""));
            } while (Files.exists(uploads.resolve(name)));
            try {
                Files.write(uploads.resolve(name), file.bytes);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            urls.add("uploads/" + name);
        }
        return ok("上传成功", object("url", urls));
    }

    /** A news row with is_read for the caller (0 without a token). */
    private JsonObject news(JsonObject me, JsonObject news) {
        JsonObject d = pick(news, "id", "title", "content", "create_time");
        d.addProperty("is_read", me != null && contains(arr(me, "read_news"), s(news, "id")) ? 1 : 0);
        return d;
    }

    private JsonObject newsInfo(JsonObject me, JsonObject in) {
        JsonObject news = find("news", "id", s(in, "nid", s(in, "id")));
        check(news != null, "消息不存在");
        if (me != null && !contains(arr(me, "read_news"), s(news, "id"))) {
            JsonArray read = arr(me, "read_news");
            read.add(news.get("id"));
            me.add("read_news", read);
        }
        return ok(news(me, news));
    }

    private JsonObject feedback(JsonObject me, JsonObject in) {
        JsonObject feedback = find("feedback", "id", s(in, "id"));
        check(feedback != null && num(feedback, "uid", 0) == num(me, "uid", -1), "反馈不存在");
        return feedback;
    }

    private JsonObject addFeedback(JsonObject me, JsonObject in) {
        String content = s(in, "content").trim();
        JsonArray images = arr(in, "images");
        check(!content.isEmpty() || images.size() > 0, "请输入反馈内容");
        JsonObject feedback = object("id", ++lastId);
        feedback.add("uid", me.get("uid"));
        feedback.addProperty("content", content);
        feedback.add("images", images);
        feedback.addProperty("add_time", now());
        feedback.addProperty("is_reply", 0);
        feedback.addProperty("reply_content", "");
        feedback.addProperty("reply_time", "");
        db.getAsJsonArray("feedback").add(feedback);
        return ok("提交成功", null);
    }

    // ---- questions and orders (an order's id is its question's id: one order per lawyer and question)

    /** The hall: type 0 is every type; is_private must match; keyword searches title, problem and nickname. */
    private JsonObject questions(JsonObject in) {
        int type = num(in, "type", 0);
        int isPrivate = num(in, "is_private", 0);
        String keyword = s(in, "keyword").trim();
        return page(in, list("questions")
                .filter(q -> (type == 0 || num(q, "type", 0) == type) && num(q, "is_private", 0) == isPrivate
                        && (s(q, "name") + s(q, "problem") + s(q, "nickname")).contains(keyword))
                .map(q -> pick(q, "id", "type", "is_private", "avatar", "nickname", "name", "problem", "create_time",
                        "answer_num", "pay_money")));
    }

    /** A question's detail; a litigation lead's phone is masked until the lawyer has paid for it. */
    private JsonObject questionInfo(JsonObject me, JsonObject in) {
        JsonObject q = question(in);
        JsonObject d = pick(q, "id", "type", "is_private", "pay_money", "name", "nickname", "create_time", "problem",
                "pic", "avatar", "answer_num", "phone");
        boolean paid = paid(me, q);
        d.addProperty("is_pay", paid ? 1 : 0);
        if (num(q, "type", 0) == 3 && !paid) {
            d.addProperty("phone", s(q, "phone").replaceAll("^(\\d{3})\\d{4}", "$1****"));
        }
        return ok(d);
    }

    /** Answers an online question (content) or a phone consultation (pic: the call record). */
    private JsonObject reply(JsonObject me, JsonObject in) {
        JsonObject q = question(in);
        int type = num(q, "type", 0);
        check(type != 3, "打官司案源请报价");
        check(order(me, q, false) == null, "您已解答过该问题");
        String content = s(in, "content").trim();
        JsonArray pic = arr(in, "pic");
        check(type == 1 ? !content.isEmpty() : pic.size() > 0, type == 1 ? "请输入解答内容" : "请上传通话记录");
        JsonObject order = newOrder(me, q);
        order.addProperty("reply_content", content);
        order.add("replay_pic", pic);
        order.addProperty("replay_create_time", now());
        q.addProperty("answer_num", num(q, "answer_num", 0) + 1);
        return ok("解答成功", null);
    }

    /** Quotes a paid litigation lead; the quote may change while the order waits (order_status 0). */
    private JsonObject offer(JsonObject me, JsonObject in) {
        JsonObject q = question(in);
        check(num(q, "type", 0) == 3, "该问题无需报价");
        check(paid(me, q), "请先支付查看案源");
        BigDecimal offer = amount(s(in, "offer"));
        check(offer.signum() > 0, "请输入正确的报价");
        check(!s(in, "content").trim().isEmpty(), "请输入报价说明");
        JsonObject order = order(me, q, false);
        if (order == null) {
            order = newOrder(me, q);
        }
        check(num(order, "order_status", 0) == 0, "订单已确认，不能修改报价");
        if (s(order, "offer").isEmpty()) {
            q.addProperty("answer_num", num(q, "answer_num", 0) + 1);
        }
        order.addProperty("offer", offer.stripTrailingZeros().toPlainString());
        order.addProperty("reply_content", s(in, "content").trim());
        order.addProperty("replay_create_time", now());
        return ok("报价成功", null);
    }

    /** The caller's orders of one type; status 1 = won (is_select 1), 0 = not won. */
    private JsonObject orders(JsonObject me, JsonObject in) {
        int type = num(in, "type", 0);
        int status = num(in, "status", -1);
        return page(in, mine("orders", me).map(this::orderView)
                .filter(o -> num(o, "type", 0) == type && (status != 0 && status != 1 || num(o, "is_select", 0) == status)));
    }

    private JsonObject contract(JsonObject me, JsonObject in) {
        JsonObject order = order(me, question(in), true);
        check(num(order, "order_status", 0) == 1, "当前订单无需上传合同");
        JsonArray contract = arr(in, "contract");
        check(contract.size() > 0, "请上传合同");
        order.add("contract", contract);
        order.addProperty("order_status", 2);
        return ok("合同上传成功", null);
    }

    private JsonObject orderView(JsonObject order) {
        JsonObject q = find("questions", "id", s(order, "id"));
        JsonObject d = pick(q, "id", "type", "create_time", "answer_num", "avatar", "nickname", "name", "problem",
                "pic", "phone");
        for (Map.Entry<String, JsonElement> e : pick(order, "order_status", "is_select", "reply_content",
                "replay_create_time", "offer", "replay_pic", "contract").entrySet()) {
            d.add(e.getKey(), e.getValue());
        }
        return d;
    }

    private JsonObject question(JsonObject in) {
        JsonObject q = find("questions", "id", s(in, "id").trim());
        check(q != null, "问题不存在");
        return q;
    }

    private JsonObject order(JsonObject me, JsonObject q, boolean required) {
        JsonObject order = mine("orders", me).filter(o -> s(o, "id").equals(s(q, "id"))).findFirst().orElse(null);
        check(order != null || !required, "订单不存在");
        return order;
    }

    private JsonObject newOrder(JsonObject me, JsonObject q) {
        JsonObject order = object("uid", num(me, "uid", 0));
        order.add("id", q.get("id"));
        order.addProperty("reply_content", "");
        order.add("replay_pic", new JsonArray());
        order.addProperty("replay_create_time", "");
        order.addProperty("offer", "");
        order.add("contract", new JsonArray());
        order.addProperty("is_select", 0);
        order.addProperty("order_status", 0);
        db.getAsJsonArray("orders").add(order);
        return order;
    }

    /** A litigation lead is paid when bought singly or while a monthly plan runs. */
    private boolean paid(JsonObject me, JsonObject q) {
        return num(q, "type", 0) == 3 && (contains(arr(me, "paid"), s(q, "id"))
                || Long.parseLong(s(me, "monthly_until", "0")) > System.currentTimeMillis());
    }

    // ---- wallet

    /**
     * Pays for a litigation lead: type "1" this lead, "2" a month of all leads. pay_type 3 takes the
     * price from the balance; Alipay (1) and WeChat (2) answer an unpaid order ("wait") whose
     * signature no payment service accepts, so they are never marked paid.
     */
    private JsonObject pay(JsonObject me, JsonObject in) {
        JsonObject q = question(in);
        check(num(q, "type", 0) == 3, "该问题无需支付");
        if (paid(me, q)) {
            return ok("已支付", object("status", "success"));
        }
        boolean single = !"2".equals(s(in, "type", "1"));
        BigDecimal price = amount(s(db.getAsJsonObject("prices"), single ? "single_money" : "monthly_money"));
        int payType = num(in, "pay_type", 0);
        String tradeNo = "LS" + System.currentTimeMillis() + (++lastTradeNo);
        if (payType == 1) {
            JsonObject d = object("status", "wait");
            d.addProperty("out_trade_no", tradeNo);
            d.addProperty("sign", "app_id=standin&method=alipay.trade.app.pay&out_trade_no=" + tradeNo
                    + "&total_amount=" + price + "&sign=unsigned");
            return ok("下单成功", d);
        }
        if (payType == 2) {
            JsonObject config = object("appid", "wx_standin");
            config.addProperty("partnerid", "0000000000");
            config.addProperty("prepayid", "wx_prepay_" + tradeNo);
            config.addProperty("package", "Sign=WXPay");
            config.addProperty("noncestr", new BigInteger(64, random).toString(16));
            config.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            config.addProperty("sign", "unsigned");
            JsonObject d = object("status", "wait");
            d.addProperty("out_trade_no", tradeNo);
            d.add("jpConfig", config);
            return ok("下单成功", d);
        }
        check(payType == 3, "请选择支付方式");
        BigDecimal balance = amount(s(me, "money"));
        check(balance.compareTo(price) >= 0, "余额不足");
        me.addProperty("money", text(balance.subtract(price)));
        ledger(me, single ? "购买案源" : "案源包月", price.negate(), "pay");
        if (single) {
            JsonArray paid = arr(me, "paid");
            paid.add(q.get("id"));
            me.add("paid", paid);
            if (order(me, q, false) == null) {
                newOrder(me, q);
            }
        } else {
            long from = Math.max(System.currentTimeMillis(), Long.parseLong(s(me, "monthly_until", "0")));
            me.addProperty("monthly_until", from + MONTH_MS);
        }
        return ok("支付成功", object("status", "success"));
    }

    /** The balance, total income and total spending (withdrawals are neither). */
    private JsonObject money(JsonObject me) {
        JsonObject d = object("money", text(amount(s(me, "money"))));
        d.addProperty("income_money", text(total(me, "income")));
        d.addProperty("pay_money", text(total(me, "pay").negate()));
        return ok(d);
    }

    private JsonObject withdraw(JsonObject me, JsonObject in) {
        int payType = num(in, "pay_type", 0);
        check(payType == 1 || payType == 2, "请选择提现方式");
        if (payType == 1) {
            check(!s(me, "alipay_account").isEmpty() && !s(me, "alipay_name").isEmpty(), "请先绑定支付宝");
        } else {
            check(!s(me, "openid").isEmpty(), "请先绑定微信");
        }
        BigDecimal money = amount(s(in, "money"));
        check(money.signum() > 0, "请输入正确的提现金额");
        BigDecimal balance = amount(s(me, "money"));
        check(balance.compareTo(money) >= 0, "余额不足");
        me.addProperty("money", text(balance.subtract(money)));
        ledger(me, payType == 1 ? "提现到支付宝" : "提现到微信", money.negate(), "withdraw");
        return ok("提现申请已提交", null);
    }

    private void ledger(JsonObject me, String typeText, BigDecimal money, String kind) {
        JsonObject row = object("uid", num(me, "uid", 0));
        row.addProperty("type_text", typeText);
        row.addProperty("money", (money.signum() > 0 ? "+" : "") + text(money));
        row.addProperty("kind", kind);
        row.addProperty("create_time", now());
        db.getAsJsonArray("ledger").add(row);
    }

    private BigDecimal total(JsonObject me, String kind) {
        return mine("ledger", me).filter(l -> s(l, "kind").equals(kind))
                .map(l -> amount(s(l, "money"))).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    // ---- helpers

    /** A table's rows in seed order. */
    private Stream<JsonObject> rows(String table) {
        return StreamSupport.stream(db.getAsJsonArray(table).spliterator(), false).map(JsonElement::getAsJsonObject);
    }

    /** A table's rows, newest (last added) first. */
    private Stream<JsonObject> list(String table) {
        List<JsonObject> rows = rows(table).collect(Collectors.toList());
        Collections.reverse(rows);
        return rows.stream();
    }

    private Stream<JsonObject> mine(String table, JsonObject me) {
        return list(table).filter(row -> s(row, "uid").equals(s(me, "uid")));
    }

    private JsonObject find(String table, String key, String value) {
        return rows(table).filter(row -> s(row, key).equals(value)).findFirst().orElse(null);
    }

    /** Page "page" (from 1) of the rows, 10 a page. */
    private static JsonObject page(JsonObject in, Stream<JsonObject> rows) {
        return ok(array(rows.skip((Math.max(1, num(in, "page", 1)) - 1L) * PAGE_SIZE).limit(PAGE_SIZE)));
    }

    private static JsonArray array(Stream<JsonObject> rows) {
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }

    /** Prefixes the uploads/ paths (the seed's start with a slash) with this server's address, in place. */
    private JsonElement absolute(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                entry.setValue(absolute(entry.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray array = e.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, absolute(array.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsString().matches("/?uploads/.*")) {
            return new JsonPrimitive(root + "/" + e.getAsString().replaceFirst("^/", ""));
        }
        return e;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject to = new JsonObject();
        for (String key : keys) {
            if (from.has(key)) {
                to.add(key, from.get(key).deepCopy());
            }
        }
        return to;
    }

    private static JsonObject object(String key, Object value) {
        JsonObject o = new JsonObject();
        o.add(key, value instanceof JsonElement ? (JsonElement) value
                : value instanceof Number ? new JsonPrimitive((Number) value) : new JsonPrimitive(String.valueOf(value)));
        return o;
    }

    private static String s(JsonObject o, String key, String fallback) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String s(JsonObject o, String key) {
        return s(o, key, "");
    }

    private static int num(JsonObject o, String key, int fallback) {
        try {
            return new BigDecimal(s(o, key).trim()).intValue();
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** A list field: a JSON array, a JSON array sent as text, or one plain value. */
    private static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e != null && e.isJsonPrimitive()) {
            String text = e.getAsString().trim();
            e = text.startsWith("[") ? JsonParser.parseString(text) : new JsonArray();
            if (!text.isEmpty() && !text.startsWith("[")) {
                e.getAsJsonArray().add(text);
            }
        }
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** A money amount; text that is not a number counts as zero. */
    private static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String text(BigDecimal money) {
        return money.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static void check(boolean ok, String msg) {
        if (!ok) {
            throw new Refusal(400, msg);
        }
    }

    private static JsonObject ok(JsonElement data) {
        return envelope(200, "请求成功", data);
    }

    private static JsonObject ok(String msg, JsonElement data) {
        return envelope(200, msg, data);
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data == null ? new JsonObject() : data);
        return o;
    }
}
