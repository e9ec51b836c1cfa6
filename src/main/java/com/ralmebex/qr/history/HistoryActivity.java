/*
 * Lists the saved scan history and opens a tapped entry in the form screen. Entries come from
 * HistoryManager already sorted newest first, and HistoryArrayAdapter draws each row. A tap looks
 * the entry up by its list position, then starts FormActivity with two extras: the entry's Data,
 * and a HistoryFormAdapterExtender that makes the form read-only and adds a code preview.
 */
package com.ralmebex.qr.history;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralmebex.qr.R;
import com.ralmebex.qr.data.Data;
import com.ralmebex.qr.font.FontManager;
import com.ralmebex.qr.form.FormActivity;
import com.ralmebex.qr.form.FormAdapterExtender;

import java.util.List;

public class HistoryActivity extends ListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history);
        TextView titleView = (TextView) findViewById(R.id.title);
        titleView.setText(R.string.history_header);
        titleView.setTypeface(FontManager.createTypeface(this, "Brevia-Regular"));
        // The adapter wraps this same list, so a clicked row's position indexes it directly; it is
        // final so the click listener can read it.
        final List<HistoryEntry> entries = HistoryManager.getInstance(this).getEntries();
        HistoryArrayAdapter adapter = new HistoryArrayAdapter(this, R.layout.history_item, entries);
        setListAdapter(adapter);
        ListView listView = getListView();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HistoryEntry entry = entries.get(position);
                Data data = entry.getData();
                Intent intent = new Intent(HistoryActivity.this, FormActivity.class);
                // FormActivity looks both extras up by their classes' canonical names, so the keys
                // here must match the names it reads.
                intent.putExtra(Data.class.getCanonicalName(), data);
                HistoryFormAdapterExtender formAdapterExtender = new HistoryFormAdapterExtender();
                intent.putExtra(FormAdapterExtender.class.getCanonicalName(), formAdapterExtender);
                startActivity(intent);
            }
        });
    }
}
