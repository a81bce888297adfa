package com.torderex.sharedcode.networking.domain;

import java.util.ArrayList;

public class ScreensResponse {

    String id;
    public String slug;
    public String name;

    /**
     * ModuleItem is a non-static inner class, so each instance holds a reference to its enclosing
     * ScreensResponse.
     */
    public class ModuleItem{
        public String module_id;
        public String module_type;
        public String title;
        public String position;
        public String api_items_url;
        public String api_items_path;}

    public String platform_scope;
    public ArrayList<ModuleItem> items;

}
