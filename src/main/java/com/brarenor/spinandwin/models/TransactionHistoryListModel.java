/*
 * Transaction history answer: entries with type, creation time and points, all strings.
 */
package com.brarenor.spinandwin.models;

import java.util.List;

public class TransactionHistoryListModel {
    public List<History> history;

    public static class History {
        public String type;
        public String createdat;
        public String points;
    }
}
