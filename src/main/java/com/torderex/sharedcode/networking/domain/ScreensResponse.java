package com.torderex.sharedcode.networking.domain;

import java.io.Serializable;
import java.util.ArrayList;

public class ScreensResponse implements Serializable {

    String id;
    public String slug;
    public String name;

    /**
     * ModuleItem is a non-static inner class, so each instance holds a reference to its enclosing
     * ScreensResponse, which is serialized with it.
     */
    public class ModuleItem implements Serializable {
        public String module_id;
        public String module_type;
        public String title;
        public String position;
        public String api_items_url;
        public String api_items_path;}

    public String platform_scope;
    public ArrayList<ModuleItem> items;

}
