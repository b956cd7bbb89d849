/*
 * Task with info, title, logo and completion text; the tests show TaskAdapter showing the tick
 * when completed is yes.
 */
package com.brarenor.spinandwin.models;

public class Tasks {
    String info;
    String title;
    String logo;
    String completed;

    public String getInfo() {
        return info;
    }

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }

    public String getCompleted() {
        return completed;
    }
}
