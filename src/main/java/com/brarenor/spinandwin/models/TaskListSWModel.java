/*
 * App entry with a name and an image link, filled by reflection and read through getters.
 */
package com.brarenor.spinandwin.models;

public class TaskListSWModel {
    String app_name;
    String imagelink;

    public String getApp_name() {
        return app_name;
    }

    public String getImagelink() {
        return imagelink;
    }
}
