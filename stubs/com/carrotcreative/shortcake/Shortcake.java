// Stand-in for Shortcake's shortcode parser (com.carrotcreative.shortcake, not served): a working
// parser of WordPress-style shortcodes such as [name attr="v" other='w' bare=x]body[/name].
// parse() reads the first shortcode of the text; addElement() names the attributes wanted;
// toHashMap() gives each wanted attribute that is present with its value. Attributes of the tag
// come first; attributes of HTML inside its body (e.g. the <img src=...> of a caption) fill in
// names the tag lacks. Text without a shortcode gives null.
package com.carrotcreative.shortcake;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Shortcake {

    private static final Pattern TAG = Pattern.compile("\\[([A-Za-z_][\\w-]*)([^\\]]*)\\]");
    private static final Pattern ATTRIBUTE = Pattern.compile(
            "([A-Za-z_][\\w-]*)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s\"'\\]>]+))");

    private final String text;
    private final List<String> elements = new ArrayList<>();

    private Shortcake(String text) {
        this.text = text;
    }

    public static Shortcake parse(String text) {
        return new Shortcake(text);
    }

    public Shortcake addElement(String name) {
        elements.add(name);
        return this;
    }

    public HashMap<String, String> toHashMap() {
        if (text == null) {
            return null;
        }
        Matcher tag = TAG.matcher(text);
        if (!tag.find()) {
            return null;
        }
        HashMap<String, String> attributes = new HashMap<>();
        readAttributes(tag.group(2), attributes);
        String rest = text.substring(tag.end());
        int close = rest.indexOf("[/" + tag.group(1) + "]");
        readAttributes(close >= 0 ? rest.substring(0, close) : rest, attributes);

        HashMap<String, String> result = new HashMap<>();
        for (String element : elements) {
            if (attributes.containsKey(element)) {
                result.put(element, attributes.get(element));
            }
        }
        return result;
    }

    private static void readAttributes(String source, HashMap<String, String> into) {
        Matcher attribute = ATTRIBUTE.matcher(source);
        while (attribute.find()) {
            String value = attribute.group(2) != null ? attribute.group(2)
                    : attribute.group(3) != null ? attribute.group(3) : attribute.group(4);
            if (!into.containsKey(attribute.group(1))) {
                into.put(attribute.group(1), value);
            }
        }
    }
}
