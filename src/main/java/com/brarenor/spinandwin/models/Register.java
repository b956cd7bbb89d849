/*
 * Login and registration answer; screens treat a non-empty user list as a known account and read
 * its first entry.
 */
package com.brarenor.spinandwin.models;

import java.util.List;

public class Register {
    public List<User> user;

    public static class User {
        public String mobile;
        public String name;
        public String referral;
        public String email;
        public long points;
    }
}
