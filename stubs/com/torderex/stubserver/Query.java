// Stand-in for the content API's query handling: field lookup by path, filtering, sorting and paging
// of StubData records, the way ContentApiServer applies a request's parameters.
package com.torderex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class Query {
    private Query() {
    }

    /** Leaf values under a dotted path; lists on the way are searched element by element. */
    static List<String> values(JsonElement e, String path) {
        List<String> out = new ArrayList<>();
        collect(e, path.split("\\."), 0, out);
        return out;
    }

    private static void collect(JsonElement e, String[] parts, int i, List<String> out) {
        if (e == null || e.isJsonNull()) {
            return;
        }
        if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                collect(item, parts, i, out);
            }
        } else if (i == parts.length) {
            if (e.isJsonPrimitive()) {
                out.add(e.getAsString());
            }
        } else if (e.isJsonObject()) {
            collect(e.getAsJsonObject().get(parts[i]), parts, i + 1, out);
        }
    }

    static String text(JsonObject o, String path) {
        List<String> v = values(o, path);
        return v.isEmpty() ? null : v.get(0);
    }

    /** Keeps records where one of the paths holds one of the comma-separated wanted values. */
    static List<JsonObject> filter(List<JsonObject> records, String wanted, String... paths) {
        if (wanted == null || wanted.isEmpty()) {
            return records;
        }
        List<String> accepted = Arrays.asList(wanted.split(","));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : records) {
            boolean hit = false;
            for (String path : paths) {
                for (String v : values(r, path)) {
                    hit |= accepted.contains(v);
                }
            }
            if (hit) {
                out.add(r);
            }
        }
        return out;
    }

    /** Records that carry a locale keep only the one asked for. */
    static List<JsonObject> locale(List<JsonObject> records, String locale) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : records) {
            if (locale == null || !r.has("locale") || r.get("locale").getAsString().equalsIgnoreCase(locale)) {
                out.add(r);
            }
        }
        return out;
    }

    /** "field" ascending, "-field" descending; fields no record has are left out of the order. */
    static List<JsonObject> sort(List<JsonObject> records, String sort, Map<String, String> aliases) {
        List<JsonObject> out = new ArrayList<>(records);
        if (sort == null) {
            return out;
        }
        Comparator<JsonObject> order = null;
        for (String key : sort.split(",")) {
            boolean descending = key.startsWith("-");
            String field = descending ? key.substring(1) : key;
            String path = aliases.getOrDefault(field, field);
            if (records.stream().noneMatch(r -> text(r, path) != null)) {
                continue;
            }
            Comparator<JsonObject> c = (a, b) -> compare(text(a, path), text(b, path));
            c = descending ? c.reversed() : c;
            order = order == null ? c : order.thenComparing(c);
        }
        if (order != null) {
            out.sort(order);
        }
        return out;
    }

    static int compare(String a, String b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        try {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        } catch (NumberFormatException e) {
            return a.compareToIgnoreCase(b);
        }
    }

    /** Page numbers start at 1. */
    static JsonArray page(List<? extends JsonElement> records, int page, int perPage) {
        JsonArray out = new JsonArray();
        int from = Math.max(page, 1) * perPage - perPage;
        for (int i = from; i < records.size() && i < from + perPage; i++) {
            out.add(records.get(i));
        }
        return out;
    }
}
