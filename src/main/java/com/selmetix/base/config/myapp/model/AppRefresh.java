package com.selmetix.base.config.myapp.model;

/**
 * Posted on the message channel when the user's apps changed, so the pages showing them redraw.
 */
public class AppRefresh {
}
