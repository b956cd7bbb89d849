/*
 * Share offer with a title, points and logo, all strings.
 */
package com.brarenor.spinandwin.models;

public class Shares {

    public static class Share {
        public String share_title;
        public String points;
        public String logo;
    }
}
