// Stand-in for the app's retailer back end (which cannot be had here), written from the app's calls.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

import backend.Seed.Entry;
import backend.Seed.Item;
import backend.Seed.Line;
import backend.Seed.Order;

/**
 * Serves POST /api/retailer/1.0/&lt;Name&gt; for every call of the app (shared/api.md), on state
 * seeded from seed.json and kept in memory. Every reply carries ResponseMsg ("true", "false" or
 * "relogin") and ErrorMsg, the text the app shows.
 */
public class RetailerBackend {
    private static final String PATH = "/api/retailer/1.0/";
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm").withZone(ZoneOffset.UTC);
    private static final Set<String> NAMES = new HashSet<>(List.of("Login", "Dashboard", "GetDistinct",
            "GetPersonalInfo", "GetItemUnitPriceOutStandingQuantity", "ItemQuantityOperation", "ItemCrDrOperation",
            "RetailerOutStandingOperation", "OutStandingCrDrOperation", "ChangePassword"));

    static {
        for (Kind k : Kind.values()) NAMES.addAll(List.of(k.base, k.base + "List", k.base + "ApprovalOrCancel"));
    }

    /** Names of the endpoints received over HTTP, in order. */
    public final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    /** The body of the last Login request (UserName, Password, Fcm, Imei, ...). */
    public JsonObject lastLogin;

    private final Path seedPath;
    private final Set<String> tokens = new HashSet<>();
    private HttpServer server;
    private Seed s;

    private RetailerBackend(Path seedPath) {
        this.seedPath = seedPath;
        s = Seed.load(seedPath);
    }

    public static RetailerBackend start(int port) {
        RetailerBackend b = new RetailerBackend(Path.of(System.getProperty("backend.seed", "stubs/backend/seed.json")));
        try {
            b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot listen on port " + port, e);
        }
        b.server.createContext(PATH, b::exchange);
        b.server.start();
        return b;
    }

    public static void main(String[] args) {
        String port = args.length > 0 ? args[0] : System.getenv().getOrDefault("PORT", "8080");
        RetailerBackend b = start(Integer.parseInt(port));
        System.out.println("Retailer back end on http://127.0.0.1:" + b.port() + "/");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Back to the seed: data, password, no calls, no sessions. */
    public synchronized void reset() {
        s = Seed.load(seedPath);
        calls.clear();
        tokens.clear();
        lastLogin = null;
    }

    private void exchange(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring(PATH.length());
        JsonObject reply = null;
        if (ex.getRequestMethod().equals("POST")) {
            calls.add(name);
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            try {
                JsonElement body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text);
                reply = handle(name, body.isJsonObject() ? body.getAsJsonObject() : new JsonObject());
            } catch (RuntimeException e) {
                reply = reply("false", "Bad request: " + e.getMessage());
            }
        }
        byte[] out = (reply == null ? "{\"error\":\"Not found\"}" : reply.toString()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(reply == null ? 404 : 200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Answers one call; null for a name the app never calls. */
    public synchronized JsonObject handle(String name, JsonObject body) {
        if (!NAMES.contains(name)) return null;
        if (name.equals("Login")) return login(body);
        if (!tokens.contains(str(body, "Token"))) return reply("relogin", "Session expired, please log in again");
        String op = str(body, "OperationType").toUpperCase();
        switch (name) {
            case "Dashboard": return dashboard();
            case "GetDistinct": return distinct(op);
            case "GetPersonalInfo": return data(reply("true", "Profile loaded"), "Data", s.profile.deepCopy());
            case "ChangePassword": return changePassword(body);
            case "GetItemUnitPriceOutStandingQuantity":
                if (!op.equals("RETAILERITEMPRICE")) return unknown(op);
                Item priced = s.item(integer(body, "ItemId"));
                if (priced == null) return reply("false", "Item not found");
                return data(reply("true", "Unit price of " + priced.name), "Value", obj("UnitPrice", fmt(priced.unitPrice)));
            case "ItemQuantityOperation":
                if (op.equals("PLUS") || op.equals("MINUS")) return adjust(body, op.equals("PLUS"));
                if (!op.equals("SELECT")) return unknown(op);
                return page(body, itemRows(i -> obj("ItemId", i.id, "ItemName", i.name, "Quantity", fmt(i.quantity),
                        "RetailerId", Integer.parseInt(s.loginId))), "items");
            case "RetailerOutStandingOperation":
                if (!op.equals("SELECT")) return unknown(op);
                return page(body, itemRows(i -> obj("ItemId", i.id, "ItemName", i.name, "OutStanding", fmt(i.outStanding))), "items");
            case "ItemCrDrOperation":
                return op.equals("SELECT") ? statement(body, s.quantityStatement) : unknown(op);
            case "OutStandingCrDrOperation":
                return op.equals("SELECT") ? statement(body, s.outStandingStatement) : unknown(op);
            default: break;
        }
        for (Kind k : Kind.values()) {
            if (name.equals(k.base + "List")) return lines(k, body);
            if (name.equals(k.base + "ApprovalOrCancel")) return act(k, body, op);
            if (name.equals(k.base)) {
                return op.equals("SELECT") ? orders(k, body) : op.equals("CREATE") ? create(k, body) : unknown(op);
            }
        }
        return null;
    }

    private JsonObject login(JsonObject body) {
        lastLogin = body.deepCopy();
        if (!str(body, "UserName").equals(s.userName) || !str(body, "Password").equals(s.password)) {
            return reply("false", "Invalid user name or password");
        }
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        JsonObject r = reply("true", "Login successful");
        r.addProperty("LoginId", s.loginId);
        r.addProperty("Token", token);
        return r;
    }

    private JsonObject changePassword(JsonObject body) {
        if (!str(body, "OldPassword").equals(s.password)) return reply("false", "Old password is wrong");
        if (str(body, "NewPassword").isEmpty()) return reply("false", "Enter a new password");
        s.password = str(body, "NewPassword");
        return reply("true", "Password changed successfully");
    }

    private JsonObject dashboard() {
        BigDecimal outstanding = BigDecimal.ZERO, quantity = BigDecimal.ZERO;
        for (Item i : s.items) {
            outstanding = outstanding.add(i.outStanding);
            quantity = quantity.add(i.quantity);
        }
        JsonObject r = data(reply("true", "Dashboard loaded"), "Dashboard",
                obj("OutStanding", fmt(outstanding), "ItemCount", fmt(quantity), "FosId", s.fosId));
        long today = Math.floorDiv(Instant.now().getEpochSecond(), Seed.DAY);
        for (Kind k : Kind.values()) {
            int all = 0, ofToday = 0;
            for (Order o : s.orders) {
                if (o.kind != k) continue;
                all++;
                if (Math.floorDiv(o.time, Seed.DAY) == today) ofToday++;
            }
            data(r, k.dash, obj("count", ofToday));
            data(r, k.totalKey(), obj("count", all));
            JsonArray names = new JsonArray();
            for (String n : s.statuses.get(k)) names.add(obj("Name", n));
            r.add(k.statusList, names);
        }
        r.addProperty("RetailerOutStandingPageSize", s.retailerOutStandingPageSize);
        r.addProperty("RetailerItemPageSize", s.retailerItemPageSize);
        return r;
    }

    /** The lookup lists named in the comma-separated OperationType, and only those. */
    private JsonObject distinct(String op) {
        JsonObject r = reply("true", "Lists loaded");
        for (String list : op.split(",")) {
            JsonArray a = new JsonArray();
            switch (list.trim()) {
                case "RETAILEROUTSTANDING":
                    for (Item i : s.items) a.add(obj("Id", i.id, "Name", i.name, "OutStanding", fmt(i.outStanding)));
                    r.add("RetailerOutStanding", a);
                    break;
                case "RETAILERITEM":
                    for (Item i : s.items) a.add(obj("Id", String.valueOf(i.id), "Name", i.name, "Quantity", fmt(i.quantity)));
                    r.add("RetailerItem", a);
                    break;
                case "BANKACTIVE": r.add("BankActive", s.banks.deepCopy()); break;
                case "PAYMENTTYPE": r.add("PaymentType", s.paymentTypes.deepCopy()); break;
                case "FOSACTIVE": r.add("FosActive", s.fos.deepCopy()); break;
                default: return reply("false", "Unknown list " + list.trim());
            }
        }
        return r;
    }

    /** PLUS (credit) or MINUS (debit) of one item's quantity, from RetailerItemQuantityTblDTOs[0]. */
    private JsonObject adjust(JsonObject body, boolean plus) {
        JsonArray dtos = body.has("RetailerItemQuantityTblDTOs") ? body.getAsJsonArray("RetailerItemQuantityTblDTOs") : new JsonArray();
        JsonObject dto = dtos.isEmpty() ? new JsonObject() : dtos.get(0).getAsJsonObject();
        Item item = s.item(integer(dto, "ItemId"));
        BigDecimal q = number(dto, "Quantity");
        if (item == null) return reply("false", "Item not found");
        if (q == null || q.signum() <= 0) return reply("false", "Enter a quantity greater than zero");
        if (!plus && q.compareTo(item.quantity) > 0) {
            return reply("false", "Only " + fmt(item.quantity) + " of " + item.name + " in stock");
        }
        BigDecimal closing = post(item, false, plus, q);
        return reply("true", "Quantity of " + item.name + (plus ? " credited" : " debited") + " by " + fmt(q) + ", now " + fmt(closing));
    }

    /** Writes a CR (up) or DR (down) statement row for the item's quantity or outstanding and moves it. */
    private BigDecimal post(Item item, boolean outstanding, boolean credit, BigDecimal amount) {
        Entry e = new Entry();
        e.itemId = item.id;
        e.time = Instant.now().getEpochSecond();
        e.crDrType = credit ? "CR" : "DR";
        e.transfer = amount;
        e.opening = outstanding ? item.outStanding : item.quantity;
        e.closing = credit ? e.opening.add(amount) : e.opening.subtract(amount);
        if (outstanding) {
            item.outStanding = e.closing;
            s.outStandingStatement.add(e);
        } else {
            item.quantity = e.closing;
            s.quantityStatement.add(e);
        }
        return e.closing;
    }

    private JsonObject statement(JsonObject body, List<Entry> entries) {
        Item item = s.item(integer(body, "ItemId"));
        if (item == null) return reply("false", "Item not found");
        List<JsonObject> rows = new ArrayList<>();
        for (int n = entries.size() - 1; n >= 0; n--) {
            Entry e = entries.get(n);
            if (e.itemId != item.id || !inDates(body, e.time)) continue;
            rows.add(obj("ItemName", item.name, "Transfer", fmt(e.transfer), "Opening", fmt(e.opening),
                    "Closing", fmt(e.closing), "CrDrType", e.crDrType, "Date", DATE.format(Instant.ofEpochSecond(e.time))));
        }
        return page(body, rows, "statement rows");
    }

    private List<JsonObject> itemRows(Function<Item, JsonObject> row) {
        List<JsonObject> rows = new ArrayList<>();
        for (int n = s.items.size() - 1; n >= 0; n--) rows.add(row.apply(s.items.get(n)));
        return rows;
    }

    private JsonObject orders(Kind k, JsonObject body) {
        String status = str(body, "OrderStatus");
        List<JsonObject> rows = new ArrayList<>();
        for (int n = s.orders.size() - 1; n >= 0; n--) {
            Order o = s.orders.get(n);
            if (o.kind != k || !inDates(body, o.time) || !(status.isEmpty() || status.equalsIgnoreCase(o.status))) continue;
            JsonObject row = obj("Id", o.id, "OrderName", o.name, "Date", DATE.format(Instant.ofEpochSecond(o.time)),
                    "OrderStatus", o.status, "OrderBy", o.by, "SubApproval", "", "RetailerName",
                    str(s.profile, "CompanyName"), "Remark", o.remark);
            if (k.fos) {
                row.addProperty("FosApproval", o.status);
            } else {
                row.addProperty("AdminName", s.adminName);
                row.addProperty("AdminApproval", o.status);
                row.addProperty("AdminApprovalByName", o.actedBy);
            }
            rows.add(row);
        }
        return page(body, rows, "orders");
    }

    private JsonObject lines(Kind k, JsonObject body) {
        Order o = order(k, body);
        if (o == null) return reply("false", "Order not found");
        if (!inDates(body, o.time)) return page(body, List.of(), "order lines");
        String status = o.status.equals(s.statuses.get(k).get(1)) ? "True" : "False";
        List<JsonObject> rows = new ArrayList<>();
        for (int n = o.lines.size() - 1; n >= 0; n--) {
            Line l = o.lines.get(n);
            Item item = s.item(l.itemId);
            JsonObject row = obj("OrderName", o.name, "ItemName", item.name, "Status", status,
                    "Date", DATE.format(Instant.ofEpochSecond(o.time)));
            if (k.outstanding) {
                row.addProperty("Transfer", fmt(l.amount));
                row.addProperty("PaymentType", l.paymentType);
            } else {
                row.addProperty("TotalTransfer", fmt(l.amount));
                row.addProperty("Price", fmt(item.unitPrice.multiply(l.amount)));
            }
            rows.add(row);
        }
        return page(body, rows, "order lines");
    }

    /**
     * CREATE: the header under dash + "TblDTO", the lines under OutStandingOrderListDTOs (ItemId int,
     * Transfer amount, BankId, PaymentType) or OrderListDTOs (ItemId string, Transfer quantity).
     */
    private JsonObject create(Kind k, JsonObject body) {
        JsonObject head = body.has(k.dash + "TblDTO") ? body.getAsJsonObject(k.dash + "TblDTO") : new JsonObject();
        String listKey = k.outstanding ? "OutStandingOrderListDTOs" : "OrderListDTOs";
        JsonArray dtos = body.has(listKey) ? body.getAsJsonArray(listKey) : new JsonArray();
        Order o = new Order();
        o.kind = k;
        o.name = str(head, "OrderName");
        o.remark = str(head, "Remark");
        o.fosId = k.fos ? str(head, "FosId") : "";
        if (o.name.isEmpty()) return reply("false", "Enter an order name");
        if (k.fos && !listHas(s.fos, "Id", o.fosId)) return reply("false", "Select a FOS");
        if (dtos.isEmpty()) return reply("false", "Add at least one item to the order");
        for (JsonElement e : dtos) {
            JsonObject dto = e.getAsJsonObject();
            Line l = new Line();
            Item item = s.item(integer(dto, "ItemId"));
            l.amount = number(dto, "Transfer");
            if (item == null) return reply("false", "Unknown item " + str(dto, "ItemId"));
            if (l.amount == null || l.amount.signum() <= 0) {
                return reply("false", "Enter a " + (k.outstanding ? "amount" : "quantity") + " greater than zero for " + item.name);
            }
            if (k.outstanding) {
                l.paymentType = str(dto, "PaymentType");
                if (!listHas(s.banks, "Id", str(dto, "BankId"))) return reply("false", "Select a bank for " + item.name);
                if (!listHas(s.paymentTypes, "Name", l.paymentType)) return reply("false", "Select a payment type for " + item.name);
            }
            l.itemId = item.id;
            o.lines.add(l);
        }
        o.id = ++s.lastOrderId;
        o.time = Instant.now().getEpochSecond();
        o.status = s.statuses.get(k).get(0);
        o.by = str(s.profile, "CompanyName");
        s.orders.add(o);
        return reply("true", "Order " + o.name + " placed with " + o.lines.size() + " item(s)");
    }

    /**
     * APPROVE and CANCEL act on an open order (new or reconsidered); RECONSIDER reopens a cancelled
     * one. An approved order is final. Approving applies every line (see Kind), all or nothing.
     */
    private JsonObject act(Kind k, JsonObject body, String op) {
        Order o = order(k, body);
        if (o == null) return reply("false", "Order not found");
        if (!List.of("APPROVE", "CANCEL", "RECONSIDER").contains(op)) return unknown(op);
        List<String> st = s.statuses.get(k);
        boolean open = o.status.equals(st.get(0)) || o.status.equals(st.get(3));
        String verb = op.equals("APPROVE") ? "approved" : op.equals("CANCEL") ? "cancelled" : "reconsidered";
        if (op.equals("RECONSIDER") ? !o.status.equals(st.get(2)) : !open) {
            return reply("false", "Order is " + o.status + ", it cannot be " + verb);
        }
        JsonArray results = new JsonArray();
        if (op.equals("APPROVE")) {
            Map<Item, BigDecimal> after = new LinkedHashMap<>();
            for (Line l : o.lines) {
                Item item = s.item(l.itemId);
                BigDecimal now = after.getOrDefault(item, k.outstanding ? item.outStanding : item.quantity);
                BigDecimal next = k.fos ? now.subtract(l.amount) : now.add(l.amount);
                if (next.signum() < 0) {
                    return reply("false", "Not enough " + (k.outstanding ? "outstanding" : "quantity") + " of "
                            + item.name + ": " + fmt(now) + " left");
                }
                after.put(item, next);
            }
            for (Line l : o.lines) {
                Item item = s.item(l.itemId);
                BigDecimal closing = post(item, k.outstanding, !k.fos, l.amount);
                results.add(obj("ItemName", item.name, "Msg", (k.fos ? "Debited " : "Credited ") + fmt(l.amount)
                        + ", " + (k.outstanding ? "outstanding" : "quantity") + " now " + fmt(closing)));
            }
        } else {
            for (Line l : o.lines) results.add(obj("ItemName", s.item(l.itemId).name, "Msg", "Order " + verb));
        }
        o.status = st.get(op.equals("APPROVE") ? 1 : op.equals("CANCEL") ? 2 : 3);
        o.actedBy = s.userName;
        JsonObject r = reply("true", "Order " + o.name + " " + verb);
        r.add("SuccessFailDTOs", results);
        return r;
    }

    private Order order(Kind k, JsonObject body) {
        Integer id = integer(body, "OrderId");
        for (Order o : s.orders) if (o.kind == k && id != null && o.id == id) return o;
        return null;
    }

    /**
     * Page CurrentPageNo (from 1) of PageSize rows, already filtered and newest first. A "first" load
     * (PageName) refills the list the app keeps paging, so it answers the rows from the first through that page.
     */
    private static JsonObject page(JsonObject body, List<JsonObject> rows, String what) {
        Integer size = integer(body, "PageSize"), no = integer(body, "CurrentPageNo");
        if (size == null || size <= 0) size = 20;
        if (no == null || no <= 0) no = 1;
        int pages = (rows.size() + size - 1) / size;
        JsonArray data = new JsonArray();
        int from = "first".equals(str(body, "PageName")) ? 0 : (no - 1) * size;
        for (int n = from; n < Math.min(rows.size(), no * size); n++) data.add(rows.get(n));
        JsonObject r = reply("true", rows.isEmpty() ? "No " + what + " found" : "Page " + no + " of " + pages + ", " + rows.size() + " " + what);
        r.addProperty("MaxPage", String.valueOf(pages));
        r.add("Data", data);
        return r;
    }

    /** True without a range (FromDate or EndDate blank), else whether the time's UTC day is within it. */
    private static boolean inDates(JsonObject body, long time) {
        BigDecimal from = number(body, "FromDate"), end = number(body, "EndDate");
        if (from == null || end == null) return true;
        long day = Math.floorDiv(time, Seed.DAY);
        return day >= Math.floorDiv(from.longValue(), Seed.DAY) && day <= Math.floorDiv(end.longValue(), Seed.DAY);
    }

    private static boolean listHas(JsonArray list, String key, String value) {
        for (JsonElement e : list) if (str(e.getAsJsonObject(), key).equals(value)) return true;
        return false;
    }

    private static JsonObject unknown(String op) {
        return reply("false", "Unknown operation " + op);
    }

    private static JsonObject reply(String responseMsg, String errorMsg) {
        return obj("ResponseMsg", responseMsg, "ErrorMsg", errorMsg);
    }

    /** Adds key: [value] to the reply. */
    private static JsonObject data(JsonObject r, String key, JsonObject value) {
        JsonArray a = new JsonArray();
        a.add(value);
        r.add(key, a);
        return r;
    }

    private static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int n = 0; n < keysAndValues.length; n += 2) {
            Object v = keysAndValues[n + 1];
            if (v instanceof Number) o.addProperty((String) keysAndValues[n], (Number) v);
            else o.addProperty((String) keysAndValues[n], (String) v);
        }
        return o;
    }

    /** A string or number member as trimmed text; "" when missing or null. */
    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString().trim();
    }

    /** A whole number given as a JSON number or a string (ItemId comes both ways); null if not one. */
    private static Integer integer(JsonObject o, String key) {
        BigDecimal n = number(o, key);
        try {
            return n == null ? null : n.intValueExact();
        } catch (ArithmeticException e) {
            return null;
        }
    }

    private static BigDecimal number(JsonObject o, String key) {
        try {
            return new BigDecimal(str(o, key));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String fmt(BigDecimal n) {
        return n.stripTrailingZeros().toPlainString();
    }
}
