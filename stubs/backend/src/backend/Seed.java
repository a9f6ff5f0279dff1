// Stand-in for the app's retailer back end (which cannot be had here), written from the app's calls.
package backend;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The back end's whole state, read from seed.json (keys are the field names in PascalCase) and then
 * changed in memory. Seed rows give DaysAgo; loading times them that many days before now.
 */
public class Seed {
    public static final long DAY = 86400;

    public String userName, password, loginId, fosId, adminName;
    public JsonObject profile;
    public JsonArray banks, paymentTypes, fos;
    public String retailerOutStandingPageSize, retailerItemPageSize;
    /** Per kind, the status names in this order: new, approved, cancelled, reconsidered. */
    public Map<Kind, List<String>> statuses;
    public List<Item> items;
    public List<Entry> quantityStatement, outStandingStatement;
    public List<Order> orders;
    public int lastOrderId;

    public static class Item {
        public int id;
        public String name;
        public BigDecimal unitPrice, quantity, outStanding;
    }

    /** One statement row of an item's quantity or outstanding, oldest first in its list. */
    public static class Entry {
        public int itemId, daysAgo;
        public long time;
        public String crDrType;
        public BigDecimal transfer, opening, closing;
    }

    public static class Order {
        public int id, daysAgo;
        public Kind kind;
        public long time;
        public String name, remark, by, fosId, status, actedBy = "";
        public List<Line> lines = new ArrayList<>();
    }

    /** An order line: an item and an amount (outstanding) or quantity (inventory). */
    public static class Line {
        public int itemId;
        public BigDecimal amount;
        public String paymentType = "";
    }

    public static Seed load(Path path) {
        try {
            Seed s = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create()
                    .fromJson(Files.readString(path), Seed.class);
            long now = Instant.now().getEpochSecond();
            for (Order o : s.orders) {
                o.id = ++s.lastOrderId;
                o.time = now - o.daysAgo * DAY;
            }
            for (Entry e : s.quantityStatement) e.time = now - e.daysAgo * DAY;
            for (Entry e : s.outStandingStatement) e.time = now - e.daysAgo * DAY;
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read seed " + path.toAbsolutePath(), e);
        }
    }

    public Item item(Integer id) {
        for (Item i : items) if (id != null && i.id == id) return i;
        return null;
    }
}
