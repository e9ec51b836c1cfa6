/*
 * Supplies rows for a list of strings: ArrayAdapter puts each string in the item view, and getView
 * only changes that view's font.
 */
package com.ralmebex.qr.create;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralmebex.qr.R;
import com.ralmebex.qr.font.FontManager;

/**
 * Shows each string of the list picker in the item view of a row.
 */
public class ListArrayAdapter extends ArrayAdapter<String> {

    public ListArrayAdapter(Context context, int textViewResourceId, String[] objects) {
        // R.id.item names the TextView inside the row layout that receives each string.
        super(context, textViewResourceId, R.id.item, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TextView itemView = (TextView) view.findViewById(R.id.item);
        // Set on every call, so recycled rows get the same font as new ones.
        itemView.setTypeface(FontManager.createTypeface(getContext(), "Brevia-Regular"));
        return view;
    }
}
