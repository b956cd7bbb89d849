/*
 * Redeem history answer: a list of entries with number, amount, status and date, all strings.
 */
package com.brarenor.spinandwin.models;

import java.util.List;

public class RedeemHistoryListModel {
    public List<History> history;

    public static class History {
        public String paytm_number;
        public String amount;
        public String status;
        public String date;
    }
}
