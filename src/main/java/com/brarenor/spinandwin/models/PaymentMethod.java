/*
 * Answer listing payment methods. Method and Package are Serializable so RedeemValue can receive
 * them as intent extras.
 */
package com.brarenor.spinandwin.models;

import java.io.Serializable;
import java.util.List;

public class PaymentMethod {
    public List<Method> methods;

    public static class Method implements Serializable {
        public String title;
        public String logo;
        public List<Package> paymentPackage;
    }

    public static class Package implements Serializable {
        public String coins;
        public int limit;
    }
}
