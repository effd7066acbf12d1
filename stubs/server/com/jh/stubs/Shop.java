// Stands in for the shop backend's data and rules (the state behind ShopServer), which can't be had.
package com.jh.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * In-memory shop: catalogue, accounts and per-user cart, orders, addresses, collections, coupons and wallet, all kept as
 * JSON objects whose field names are the app's bean names. Each endpoint computes its answer from this state.
 */
class Shop {
    static class Refused extends RuntimeException {
        final int status;

        Refused(String message) {
            this(message, 200);
        }

        Refused(String message, int status) {
            super(message);
            this.status = status;
        }
    }

    private static final List<String> PROFILE = Arrays.asList("nickname", "realname", "email", "gender", "floor", "haveLift",
            "storesName", "storesAddress", "storesLongitude", "storesLatitude", "deliveryTime", "refereeNo", "tags", "consignee");
    private final JsonObject seed;
    private final String base;
    private final JsonArray accounts;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Integer> searches = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    final Map<String, String> lastCode = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    String lastError;
    private int seq = 1000;

    Shop(JsonObject seed, String base) {
        this.seed = seed;
        this.base = base;
        accounts = seed.getAsJsonArray("accounts");
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("hotWords").entrySet()) {
            searches.put(e.getKey(), e.getValue().getAsInt());
        }
    }

    JsonElement call(String api, Map<String, String> p, Map<String, byte[]> files) {
        JsonObject u = tokens.get(p.get("ut"));
        switch (api) {
            case "login/pwdLogin": {
                JsonObject a = account(req(p, "username"));
                String pwd = req(p, "password"), code = "loginValidate:" + p.get("username");
                if (a != null && pwd.equals(codes.get(code))) {
                    codes.remove(code);
                } else if (a == null || !str(a, "password").equals(pwd)) throw new Refused("用户名或密码错误");
                return login(a);
            }
            case "login/register": {
                String phone = req(p, "telphone"), pwd = req(p, "password");
                if (!phone.matches("1\\d{10}")) throw new Refused("手机号格式不正确");
                if (account(phone) != null) throw new Refused("该手机号已注册");
                if (pwd.length() < 6) throw new Refused("密码至少6位");
                checkCode("registValidate", phone, p.get("smsCode"));
                int id = accounts.size() + 1;
                JsonObject a = new Gson().fromJson("{cart:[],orders:[],store:[],addresses:[],coupons:[],walletLog:[]}", JsonObject.class);
                a.addProperty("password", pwd);
                a.add("userInfo", obj("id", id, "userId", String.valueOf(id), "username", phone, "regTime", now()));
                a.add("wallet", obj("accountId", id, "userId", id, "state", 0, "money", 0.0, "createTime", now()));
                accounts.add(a);
                return login(a);
            }
            case "login/sendSms": {
                String phone = req(p, "telphone"), type = req(p, "smsType");
                if (!phone.matches("1\\d{10}")) throw new Refused("手机号格式不正确");
                if (!Arrays.asList("registValidate", "updatePwdValidate", "payPassword", "loginValidate").contains(type)) throw new Refused("短信类型错误");
                if (type.equals("registValidate") != (account(phone) == null)) {
                    throw new Refused(account(phone) == null ? "该手机号未注册" : "该手机号已注册");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(type + ":" + phone, code);
                lastCode.put(phone, code);
                // No text message is sent: the code is only printed to standard output and kept in
                // lastCode, where a real SMS endpoint would deliver it to the phone.
                System.out.println("[shop-sms] " + phone + " " + type + " 验证码 " + code);
                return null;
            }
            case "login/forgetPassword": {
                JsonObject a = account(req(p, "telphone"));
                if (a == null) throw new Refused("该手机号未注册");
                setPassword(a, "loginPassword", p);
                return null;
            }
            case "home/home": {
                JsonObject home = new JsonObject();
                home.add("banners", filter(seed.getAsJsonArray("banners"),
                        b -> str(b, "startTime").compareTo(now()) <= 0 && now().compareTo(str(b, "endTime")) < 0));
                home.add("notices", seed.get("notices"));
                home.add("products", page(products(u, x -> true), 1, seed.get("homeCount").getAsInt()));
                home.addProperty("cartItemCount", u == null ? 0 : cartItemCount(u));
                return home;
            }
            case "home/querySubCates":
                return obj("categorys", filter(seed.getAsJsonArray("categories"), c -> num(c, "parentId") == 0));
            case "home/queryCates": {
                int parent = Integer.parseInt(req(p, "parentId"));
                return obj("categorys", filter(seed.getAsJsonArray("categories"), c -> num(c, "parentId") == parent));
            }
            case "home/queryProdsByCateId": {
                int cate = Integer.parseInt(req(p, "cateId"));
                String sales = p.containsKey("isSales") ? p.get("isSales") : "";
                JsonArray list = products(u, x -> (num(x, "cateId") == cate || num(category(num(x, "cateId")), "parentId") == cate)
                        && (sales.isEmpty() || filter(x.getAsJsonArray("specs"), s -> sales.equals(str(s, "isSales"))).size() > 0));
                return obj("products", page(list, p));
            }
            case "home/searchProds": {
                String kw = req(p, "keyWord").trim();
                if (kw.isEmpty()) throw new Refused("请输入搜索关键词");
                searches.merge(kw, 1, Integer::sum);
                return products(u, x -> (str(x, "prodName") + str(x, "prodShortDes") + str(x, "brand")
                        + str(category(num(x, "cateId")), "cateName")).contains(kw));
            }
            case "home/searchHot": {
                List<Map.Entry<String, Integer>> words = new ArrayList<>(searches.entrySet());
                words.sort((a, b) -> b.getValue() - a.getValue());
                JsonArray hot = new JsonArray();
                for (int i = 0; i < words.size() && i < 10; i++) {
                    hot.add(obj("searchHisId", i + 1, "keyWord", words.get(i).getKey()));
                }
                return hot;
            }
            case "home/queryWelcome":
                return seed.get("welcome");
            case "product/queryProdInfo": {
                JsonObject prod = product(Integer.parseInt(req(p, "prodId")));
                if (prod == null) throw new Refused("商品不存在");
                return view(prod, u, null);
            }
            case "product/queryHotProds":
                return products(u, x -> filter(x.getAsJsonArray("specs"), s -> num(s, "isSales") == 0).size() > 0);
            case "order/queryPayTypes":
                return seed.get("payTypes");
            case "activity/checkForFirstOrder":
                return (u == null ? num(seed.getAsJsonObject("firstOrderActivity"), "isLogin") == 0 : u.getAsJsonArray("orders").size() == 0)
                        ? seed.get("firstOrderActivity") : null;
            case "common/checkSoftUpdate": {
                JsonObject v = seed.getAsJsonObject("version").deepCopy();
                if (compareVersions(p.containsKey("version") ? p.get("version") : "0", str(v, "version_name")) >= 0) {
                    v.addProperty("updateType", 1);
                }
                return v;
            }
            case "common/sendErrorInfo":
                lastError = p.get("content");
                System.out.println("[shop-error] " + p.get("model") + " " + p.get("version") + "\n" + p.get("content"));
                return null;
            case "tag/queryAllTags":
                return obj("tagClassifies", seed.get("tagClassifies"), "tags", seed.get("tags"));
        }
        if (u == null) {
            if (!api.matches("(login|cart|order|pay|userStore|address|account|coupon)/.*")) throw new Refused("接口不存在", 404);
            throw new Refused("请先登录");
        }
        JsonObject info = u.getAsJsonObject("userInfo");
        switch (api) {
            case "login/logout":
                tokens.remove(p.get("ut"));
                return null;
            case "login/updatePassword": {
                if (p.containsKey("telphone") && !p.get("telphone").equals(str(info, "username"))) throw new Refused("手机号与当前账号不符");
                setPassword(u, req(p, "type"), p);
                return null;
            }
            case "login/updateMyHead": {
                byte[] img = files.get("headImg");
                if (img == null || img.length == 0) throw new Refused("请选择头像图片");
                String path = "upload/head/" + str(info, "userId") + "/" + (++seq);
                uploads.put(path, img);
                info.addProperty("headImg", base + path);
                return info;
            }
            case "login/updateUserInfo": {
                boolean changed = false;
                for (String key : PROFILE) {
                    if (p.containsKey(key)) {
                        info.addProperty(key, p.get(key));
                        changed = true;
                    }
                }
                if (!changed) throw new Refused("没有要修改的信息");
                return info;
            }
            case "cart/queryCart":
                return cartView(u);
            case "cart/addCart": {
                JsonObject item = find(u.getAsJsonArray("cart"), "specId", req(p, "specId"));
                return setCart(u, req(p, "prodId"), req(p, "specId"), item == null ? 1 : num(item, "quantity") + 1);
            }
            case "cart/editCartItemQuantity":
                return setCart(u, req(p, "prodId"), req(p, "specId"), Integer.parseInt(req(p, "quantity")));
            case "cart/removeCartItem": {
                List<String> specIds = Arrays.asList(req(p, "specIds").split(","));
                remove(u.getAsJsonArray("cart"), x -> specIds.contains(str(x, "specId")));
                return new com.google.gson.JsonPrimitive(String.valueOf(cartItemCount(u)));
            }
            case "order/confirmOrder":
                return confirm(u);
            case "order/createOrder":
                return createOrder(u, p);
            case "order/queryOrdersByState": {
                int state = p.containsKey("state") ? Integer.parseInt(p.get("state")) : 0;
                JsonArray list = new JsonArray();
                JsonArray orders = u.getAsJsonArray("orders");
                for (int i = orders.size() - 1; i >= 0; i--) {
                    int s = num(orders.get(i).getAsJsonObject(), "state");
                    if (state == 0 ? s != -1 : s == state) list.add(orders.get(i));
                }
                return page(list, p);
            }
            case "order/queryOrderInfo":
                return order(u, req(p, "orderId"));
            case "order/updateOrderState": {
                JsonObject o = order(u, req(p, "orderId"));
                int from = num(o, "state"), to = Integer.parseInt(req(p, "state"));
                if (!(to == 4 && (from == 1 || from == 2) || to == 5 && from == 3 || to == -1 && (from == 4 || from == 5))) {
                    throw new Refused("订单当前状态不能进行此操作");
                }
                if (to == 4) {
                    for (JsonElement e : o.getAsJsonArray("orderProds")) {
                        JsonObject line = e.getAsJsonObject(), spec = spec(product(num(line, "prodId")), num(line, "specId"));
                        spec.addProperty("inventory", num(spec, "inventory") + num(line, "quantity"));
                    }
                    JsonObject coupon = find(u.getAsJsonArray("coupons"), "couponId", str(o, "couponId"));
                    if (coupon != null) coupon.addProperty("state", 0);
                    if ("1".equals(str(o, "payState"))) walletChange(u, dbl(o, "payPrice"), "订单退款 " + str(o, "orderId"));
                }
                o.addProperty("state", to);
                return null;
            }
            case "pay/payByWallet": {
                JsonObject o = order(u, req(p, "orderId")), wallet = u.getAsJsonObject("wallet");
                if (num(o, "state") != 1) throw new Refused("订单不是待付款状态");
                if (str(u, "payPassword").isEmpty()) throw new Refused("请先设置支付密码");
                if (!str(u, "payPassword").equals(req(p, "payPassword"))) throw new Refused("支付密码错误");
                if (num(wallet, "state") != 0) throw new Refused("钱包已被锁定");
                if (dbl(wallet, "money") < dbl(o, "payPrice")) throw new Refused("钱包余额不足");
                walletChange(u, -dbl(o, "payPrice"), "订单支付 " + str(o, "orderId"));
                o.addProperty("state", 2);
                o.addProperty("payState", "1");
                return null;
            }
            case "pay/buildAlipayRequestPara": {
                JsonObject o = order(u, req(p, "orderId"));
                if (num(o, "state") != 1) throw new Refused("订单不是待付款状态");
                JsonObject biz = obj("out_trade_no", str(o, "orderId"), "total_amount", String.format("%.2f", dbl(o, "payPrice")),
                        "subject", "订单" + str(o, "orderId"), "product_code", "QUICK_MSECURITY_PAY", "timeout_express", "30m");
                try {
                    return new com.google.gson.JsonPrimitive("app_id=" + str(seed, "alipayAppId") + "&biz_content="
                            + URLEncoder.encode(biz.toString(), "UTF-8") + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2"
                            + "&timestamp=" + URLEncoder.encode(now(), "UTF-8") + "&version=1.0");
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
            case "userStore/queryStore": {
                JsonArray items = new JsonArray();
                JsonArray store = u.getAsJsonArray("store");
                for (int i = store.size() - 1; i >= 0; i--) {
                    JsonObject item = store.get(i).getAsJsonObject().deepCopy();
                    item.add("prod", view(product(num(item, "prodId")), u, null));
                    items.add(item);
                }
                return obj("storeItems", items);
            }
            case "userStore/addStore": {
                JsonObject prod = product(Integer.parseInt(req(p, "prodId")));
                if (prod == null) throw new Refused("商品不存在");
                if (find(u.getAsJsonArray("store"), "prodId", str(prod, "prodId")) == null) {
                    u.getAsJsonArray("store").add(obj("storeItemId", ++seq, "prodId", num(prod, "prodId"),
                            "quantity", p.containsKey("quantity") ? Integer.parseInt(p.get("quantity")) : 1, "createTime", now()));
                }
                return null;
            }
            case "userStore/removeStoreItem": {
                List<String> ids = Arrays.asList(req(p, "prodIds").split(","));
                remove(u.getAsJsonArray("store"), x -> ids.contains(str(x, "prodId")));
                return null;
            }
            case "address/queryAllAddrs":
                return u.get("addresses");
            case "address/saveAddr":
            case "address/updateAddr":
                return saveAddress(u, p, api.endsWith("updateAddr"));
            case "address/delAddr": {
                JsonArray list = u.getAsJsonArray("addresses");
                JsonObject a = address(u, req(p, "addrId"));
                remove(list, x -> x == a);
                if (num(a, "isDefault") == 0 && list.size() > 0) list.get(0).getAsJsonObject().addProperty("isDefault", 0);
                return null;
            }
            case "account/queryMyAccount":
                return u.get("wallet");
            case "account/queryAcctChangeLogs": {
                JsonArray logs = new JsonArray(), all = u.getAsJsonArray("walletLog");
                for (int i = all.size() - 1; i >= 0; i--) logs.add(all.get(i));
                return logs;
            }
            case "coupon/queryCouponByState": {
                int type = Integer.parseInt(req(p, "type"));
                JsonArray list = new JsonArray();
                for (JsonElement e : u.getAsJsonArray("coupons")) {
                    JsonObject c = e.getAsJsonObject().deepCopy();
                    c.addProperty("state", couponState(c));
                    if (num(c, "state") == type) list.add(c);
                }
                return list;
            }
        }
        throw new Refused("接口不存在", 404);
    }

    String page(String name) {
        JsonObject pg = seed.getAsJsonObject("pages").getAsJsonObject(name);
        if (pg == null) return null;
        String t = str(pg, "title");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + t
                + "</title></head><body><h3>" + t + "</h3><p>" + str(pg, "text").replace("\n", "</p><p>") + "</p></body></html>";
    }

    void setVersion(String versionName) {
        seed.getAsJsonObject("version").addProperty("version_name", versionName);
    }

    void ship(String orderId) {
        for (JsonElement a : accounts) {
            JsonObject o = find(a.getAsJsonObject().getAsJsonArray("orders"), "orderId", orderId);
            if (o != null && num(o, "state") == 2) o.addProperty("state", 3);
        }
    }

    private JsonObject login(JsonObject account) {
        String ut = UUID.randomUUID().toString().replace("-", "");
        tokens.put(ut, account);
        return obj("ut", ut, "userInfo", account.get("userInfo"));
    }

    private JsonObject account(String phone) {
        for (JsonElement a : accounts) {
            if (phone.equals(str(a.getAsJsonObject().getAsJsonObject("userInfo"), "username"))) return a.getAsJsonObject();
        }
        return null;
    }

    private void checkCode(String purpose, String phone, String code) {
        if (code == null || !code.equals(codes.get(purpose + ":" + phone))) throw new Refused("验证码错误");
        codes.remove(purpose + ":" + phone);
    }

    private void setPassword(JsonObject a, String type, Map<String, String> p) {
        String pwd = req(p, "newPassword"), phone = str(a.getAsJsonObject("userInfo"), "username");
        if (type.equals("loginPassword")) {
            if (pwd.length() < 6) throw new Refused("密码至少6位");
            checkCode("updatePwdValidate", phone, p.get("smsCode"));
            a.addProperty("password", pwd);
        } else if (type.equals("payPassword")) {
            if (!pwd.matches("\\d{6}")) throw new Refused("支付密码须为6位数字");
            checkCode("payPassword", phone, p.get("smsCode"));
            a.addProperty("payPassword", pwd);
        } else {
            throw new Refused("密码类型错误");
        }
    }

    private JsonObject product(int prodId) {
        return find(seed.getAsJsonArray("products"), "prodId", String.valueOf(prodId));
    }

    private static JsonObject spec(JsonObject prod, int specId) {
        return prod == null ? null : find(prod.getAsJsonArray("specs"), "specId", String.valueOf(specId));
    }

    private JsonObject category(int cateId) {
        return find(seed.getAsJsonArray("categories"), "cateId", String.valueOf(cateId));
    }

    private static boolean onSale(JsonObject prod, JsonObject spec) {
        return prod != null && spec != null && num(prod, "visible") == 0 && num(spec, "visible") == 0;
    }

    /** The on-sale products matching the filter, in catalogue order, as the user sees them. */
    private JsonArray products(JsonObject u, Predicate<JsonObject> f) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("products")) {
            if (num(e.getAsJsonObject(), "visible") == 0 && f.test(e.getAsJsonObject())) list.add(view(e.getAsJsonObject(), u, null));
        }
        return list;
    }

    /** A product with the user's cart quantities and collection mark; with onlySpec, only that spec. */
    private JsonObject view(JsonObject prod, JsonObject u, JsonObject onlySpec) {
        JsonObject v = prod.deepCopy();
        JsonArray specs = new JsonArray();
        int total = 0;
        for (JsonElement e : prod.getAsJsonArray("specs")) {
            if (onlySpec != null && e != onlySpec) continue;
            JsonObject s = e.getAsJsonObject().deepCopy();
            JsonObject item = u == null ? null : find(u.getAsJsonArray("cart"), "specId", str(s, "specId"));
            s.addProperty("cartQuantity", item == null ? 0 : num(item, "quantity"));
            total += num(s, "cartQuantity");
            specs.add(s);
        }
        v.add("specs", specs);
        v.addProperty("cartQuantity", total);
        v.addProperty("cartExist", total > 0 ? "0" : "1");
        v.addProperty("storeExist", u != null && find(u.getAsJsonArray("store"), "prodId", str(prod, "prodId")) != null ? "0" : "1");
        return v;
    }

    private int cartItemCount(JsonObject u) {
        List<String> prods = new ArrayList<>();
        for (JsonElement e : u.getAsJsonArray("cart")) {
            if (!prods.contains(str(e.getAsJsonObject(), "prodId"))) prods.add(str(e.getAsJsonObject(), "prodId"));
        }
        return prods.size();
    }

    private JsonObject setCart(JsonObject u, String prodId, String specId, int quantity) {
        JsonObject prod = product(Integer.parseInt(prodId)), spec = spec(prod, Integer.parseInt(specId));
        JsonArray cart = u.getAsJsonArray("cart");
        JsonObject item = find(cart, "specId", specId);
        if (quantity <= 0) {
            remove(cart, x -> x == item);
        } else {
            if (!onSale(prod, spec)) throw new Refused("商品已下架");
            if (num(spec, "limitBuyNum") > 0 && quantity > num(spec, "limitBuyNum")) throw new Refused("该商品限购" + num(spec, "limitBuyNum") + "件");
            if (quantity > num(spec, "inventory")) throw new Refused("商品库存不足");
            if (item == null) {
                int id = num(u.getAsJsonObject("userInfo"), "id");
                cart.add(obj("cartItemId", ++seq, "cartId", id, "prodId", Integer.parseInt(prodId), "specId", Integer.parseInt(specId), "quantity", quantity));
            } else {
                item.addProperty("quantity", quantity);
            }
        }
        return obj("cartItemQuant", cartItemCount(u), "prodQuant", Math.max(quantity, 0));
    }

    private JsonObject cartView(JsonObject u) {
        JsonObject info = u.getAsJsonObject("userInfo");
        JsonArray items = new JsonArray();
        for (JsonElement e : u.getAsJsonArray("cart")) {
            JsonObject item = e.getAsJsonObject().deepCopy(), prod = product(num(item, "prodId")), spec = spec(prod, num(item, "specId"));
            item.addProperty("totalPrice", money(num(item, "quantity") * dbl(spec, "salePrice")));
            item.add("prodBean", view(prod, u, spec));
            items.add(item);
        }
        return obj("cartId", num(info, "id"), "userId", num(info, "id"), "state", 0, "createTime", str(info, "regTime"), "cartItemList", items);
    }

    /** Totals the cart for the order confirmation screen (OrderInfoResponse.Data). */
    private JsonObject confirm(JsonObject u) {
        if (u.getAsJsonArray("cart").size() == 0) throw new Refused("购物车中还没有商品");
        double total = 0;
        boolean invalid = false;
        for (JsonElement e : u.getAsJsonArray("cart")) {
            JsonObject item = e.getAsJsonObject(), prod = product(num(item, "prodId")), spec = spec(prod, num(item, "specId"));
            if (onSale(prod, spec)) total += num(item, "quantity") * dbl(spec, "salePrice");
            else invalid = true;
        }
        total = money(total);
        JsonObject delivery = seed.getAsJsonObject("delivery"), best = null;
        for (JsonElement e : u.getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (couponUsable(c, total) && (best == null || dbl(c, "money") > dbl(best, "money"))) best = c;
        }
        JsonObject address = null;
        for (JsonElement e : u.getAsJsonArray("addresses")) {
            if (address == null || num(e.getAsJsonObject(), "isDefault") == 0) address = e.getAsJsonObject();
            if (num(address, "isDefault") == 0) break;
        }
        double trans = dbl(delivery, "transPrice");
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L));
        String window = str(u.getAsJsonObject("userInfo"), "deliveryTime");
        return obj("address", address, "coupon", best, "totalSalePrice", total, "transPrice", trans,
                "couponTransPrice", total >= dbl(delivery, "freeOver") ? trans : 0.0,
                "transportTime", tomorrow + " " + (window.isEmpty() ? str(delivery, "window") : window), "cart", cartView(u), "visible", invalid);
    }

    private JsonObject createOrder(JsonObject u, Map<String, String> p) {
        JsonObject data = confirm(u), delivery = seed.getAsJsonObject("delivery");
        double total = dbl(data, "totalSalePrice");
        if (data.get("visible").getAsBoolean()) throw new Refused("购物车中存在下架商品");
        if (total < dbl(delivery, "minOrder")) throw new Refused("订单满" + dbl(delivery, "minOrder") + "元起送");
        JsonObject address = address(u, req(p, "addrId"));
        String couponId = p.containsKey("couponId") ? p.get("couponId") : "0";
        JsonObject coupon = couponId.equals("0") ? null : find(u.getAsJsonArray("coupons"), "couponId", couponId);
        if (!couponId.equals("0") && (coupon == null || !couponUsable(coupon, total))) throw new Refused("优惠券不可用");
        double couponMoney = coupon == null ? 0 : dbl(coupon, "money");
        double pay = money(Math.max(0, total + dbl(data, "transPrice") - couponMoney - dbl(data, "couponTransPrice")));
        if (Math.abs(pay - Double.parseDouble(req(p, "payPrice"))) > 0.011) throw new Refused("订单金额已变化，请重新确认");
        String payType = req(p, "payType");
        if (!payType.equals("payonline") && !payType.equals("COD")) throw new Refused("支付方式错误");
        for (JsonElement e : u.getAsJsonArray("cart")) {
            JsonObject item = e.getAsJsonObject();
            if (num(item, "quantity") > num(spec(product(num(item, "prodId")), num(item, "specId")), "inventory")) throw new Refused("商品库存不足");
        }
        String orderId = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++seq);
        JsonArray lines = new JsonArray();
        for (JsonElement e : u.getAsJsonArray("cart")) {
            JsonObject item = e.getAsJsonObject(), prod = product(num(item, "prodId")), spec = spec(prod, num(item, "specId"));
            spec.addProperty("inventory", num(spec, "inventory") - num(item, "quantity"));
            lines.add(obj("opId", ++seq, "orderId", orderId, "prodId", num(item, "prodId"), "specId", num(item, "specId"),
                    "quantity", num(item, "quantity"), "price", dbl(spec, "salePrice"), "prod", view(prod, null, spec)));
        }
        if (coupon != null) coupon.addProperty("state", 2);
        u.add("cart", new JsonArray());
        u.getAsJsonArray("orders").add(obj("orderId", orderId, "userId", num(u.getAsJsonObject("userInfo"), "id"), "createTime", now(),
                "state", payType.equals("payonline") ? 1 : 2, "payState", "0", "payType", payType, "origPrice", total,
                "couponId", coupon == null ? 0 : num(coupon, "couponId"), "couponPrice", couponMoney, "transportPrice", dbl(data, "transPrice"),
                "couponTransPrice", dbl(data, "couponTransPrice"), "payPrice", pay, "addressId", num(address, "addressId"),
                "address", address.deepCopy(), "deliveryTime", p.containsKey("deliveryTime") ? p.get("deliveryTime") : str(data, "transportTime"),
                "orderProds", lines));
        return obj("orderId", orderId, "payPrice", pay);
    }

    private JsonObject order(JsonObject u, String orderId) {
        JsonObject o = find(u.getAsJsonArray("orders"), "orderId", orderId);
        if (o == null || num(o, "state") == -1) throw new Refused("订单不存在");
        return o;
    }

    private JsonObject address(JsonObject u, String addressId) {
        JsonObject a = find(u.getAsJsonArray("addresses"), "addressId", addressId);
        if (a == null) throw new Refused("收货地址不存在");
        return a;
    }

    private JsonObject saveAddress(JsonObject u, Map<String, String> p, boolean update) {
        JsonArray list = u.getAsJsonArray("addresses");
        JsonObject a = update ? address(u, req(p, "addressId")) : new JsonObject();
        for (String key : Arrays.asList("contactName", "telphone", "area", "street", "addDetail")) {
            if (p.containsKey(key) || !update) a.addProperty(key, p.containsKey(key) ? p.get(key).trim() : "");
        }
        if (str(a, "contactName").isEmpty() || str(a, "telphone").isEmpty() || str(a, "addDetail").isEmpty()) {
            throw new Refused("请填写完整的收货人、电话和地址");
        }
        if (p.containsKey("ranges")) {
            a.addProperty("range", Double.parseDouble(p.get("ranges")) > dbl(seed.getAsJsonObject("delivery"), "maxRange") ? 1 : 0);
        }
        if (!update) {
            a.addProperty("addressId", ++seq);
            a.addProperty("userId", num(u.getAsJsonObject("userInfo"), "id"));
            a.addProperty("isDefault", 1);
            list.add(a);
        }
        if ("0".equals(p.get("isDefault")) || list.size() == 1) {
            for (JsonElement e : list) e.getAsJsonObject().addProperty("isDefault", e == a ? 0 : 1);
        } else if ("1".equals(p.get("isDefault"))) {
            a.addProperty("isDefault", 1);
        }
        return a;
    }

    private void walletChange(JsonObject u, double amount, String desc) {
        JsonObject w = u.getAsJsonObject("wallet");
        w.addProperty("money", money(dbl(w, "money") + amount));
        u.getAsJsonArray("walletLog").add(obj("uaChangeId", ++seq, "accountId", num(w, "accountId"), "userId", num(w, "userId"),
                "money", money(Math.abs(amount)), "type", amount < 0 ? 1 : 0, "resource", "wallet", "shortDes", desc, "updateTime", now()));
    }

    /** 0 unused, 1 expired, 2 used; an unused coupon past its end date counts as expired. */
    private static int couponState(JsonObject c) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        return num(c, "state") == 0 && str(c, "endDate").compareTo(today) < 0 ? 1 : num(c, "state");
    }

    private static boolean couponUsable(JsonObject c, double total) {
        return couponState(c) == 0 && str(c, "startDate").compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) <= 0
                && dbl(c, "conMoney") <= total;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0,
                    i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private static JsonArray page(JsonArray list, Map<String, String> p) {
        return page(list, p.containsKey("pageIndex") ? Integer.parseInt(p.get("pageIndex")) : 1,
                p.containsKey("pageSize") ? Integer.parseInt(p.get("pageSize")) : 0);
    }

    private static JsonArray page(JsonArray list, int index, int size) {
        if (size <= 0) return list;
        JsonArray out = new JsonArray();
        for (int i = (Math.max(index, 1) - 1) * size; i < list.size() && out.size() < size; i++) out.add(list.get(i));
        return out;
    }

    private static JsonArray filter(JsonArray list, Predicate<JsonObject> f) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            if (f.test(e.getAsJsonObject())) out.add(e);
        }
        return out;
    }

    private static void remove(JsonArray list, Predicate<JsonObject> f) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (f.test(list.get(i).getAsJsonObject())) list.remove(i);
        }
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else if (v != null) o.addProperty((String) kv[i], v.toString());
        }
        return o;
    }

    private static String req(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.isEmpty()) throw new Refused("缺少参数 " + key);
        return v;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static double dbl(JsonObject o, String key) {
        return o.get(key).getAsDouble();
    }

    private static double money(double v) {
        return new BigDecimal(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
