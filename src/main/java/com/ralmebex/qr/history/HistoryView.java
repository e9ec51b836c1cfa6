/*
 * Declares a ListActivity subclass that adds no members to the base class.
 */
package com.ralmebex.qr.history;

import android.app.ListActivity;

public class HistoryView extends ListActivity {
}
