package com.selmetix.base.config.myapp.model;

import java.util.List;

/**
 * A group of the full app list as the app configuration gives it: its name and short name, and
 * either its sub-groups (child) or its apps.
 */
public class AppGroup {
    public String name;
    public String shortcut;
    public List<AppGroup> child;
    public List<AppItem> apps;
}
