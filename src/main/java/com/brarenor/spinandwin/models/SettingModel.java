/*
 * Leaderboard row data with rank, name, earning and price as strings, filled by reflection and
 * read through getters.
 */
package com.brarenor.spinandwin.models;

public class SettingModel {
    String rankNumber;
    String name;
    String earning;
    String price;

    public String getRankNumber() {
        return rankNumber;
    }

    public String getName() {
        return name;
    }

    public String getEarning() {
        return earning;
    }

    public String getPrice() {
        return price;
    }
}
