/*
 * Holds one history record, a Data value and the time it was stored, and orders records by that
 * time.
 */
package com.ralmebex.qr.history;

import com.ralmebex.qr.data.Data;

import java.util.Date;

public class HistoryEntry implements Comparable<HistoryEntry> {
    private Data data;
    private Date date;

    /**
     * Stamps the entry with the current time.
     */
    public HistoryEntry(Data data) {
        this.data = data;
        date = new Date();
    }

    public HistoryEntry(Data data, Date date) {
        this.data = data;
        this.date = date;
    }

    public Data getData() {
        return data;
    }

    public Date getDate() {
        return date;
    }

    @Override
    public int compareTo(HistoryEntry another) {
        return date.compareTo(another.date);
    }
}
