package com.ralmebex.qr.create;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralmebex.qr.R;
import com.ralmebex.qr.font.FontManager;

/**
 * Binds each string of the list picker to a row.
 */
public class ListArrayAdapter extends ArrayAdapter<String> {

    public ListArrayAdapter(Context context, int textViewResourceId, String[] objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater layoutInflater
                    = (LayoutInflater) getContext().getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.list_item, null);
        }
        TextView itemView = (TextView) view.findViewById(R.id.item);
        itemView.setText(getItem(position));
        itemView.setTypeface(FontManager.createTypeface(getContext(), "Brevia-Regular"));
        return view;
    }
}
