/*
 * Binds history entries to rows that show the data's icon, its name and the entry's date. Row
 * views are reused when Android passes one back, and are inflated only when none is given.
 */
package com.ralmebex.qr.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmebex.qr.R;
import com.ralmebex.qr.font.FontManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class HistoryArrayAdapter extends ArrayAdapter<HistoryEntry> {
    /**
     * Formats dates as two-digit day, two-digit month and four-digit year, separated by dots.
     */
    private DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");

    public HistoryArrayAdapter(Context context, int textViewResourceId,
            List<HistoryEntry> objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater layoutInflater
                    = (LayoutInflater) getContext().getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.history_item, null);
        }
        HistoryEntry entry = getItem(position);
        ImageView iconView = (ImageView) view.findViewById(R.id.icon);
        iconView.setImageResource(entry.getData().getIconResourceId());
        TextView nameView = (TextView) view.findViewById(R.id.name);
        nameView.setText(entry.getData().getName());
        // A typeface is created for each text view on every bind, including when the row view is
        // reused.
        nameView.setTypeface(FontManager.createTypeface(getContext(), "Brevia-Regular"));
        TextView dateView = (TextView) view.findViewById(R.id.date);
        dateView.setText(dateFormat.format(entry.getDate()));
        dateView.setTypeface(FontManager.createTypeface(getContext(), "Brevia-Regular"));
        return view;
    }
}
