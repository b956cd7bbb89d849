/*
 * Notification content, filled by reflection as the tests do with Gson and read through getters;
 * type selects how it is shown.
 */
package com.brarenor.spinandwin.models;

public class Notification {
    String title;
    String message;
    String url;
    String type;

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }
}
