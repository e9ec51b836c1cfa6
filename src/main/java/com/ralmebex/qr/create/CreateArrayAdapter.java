/*
 * Supplies the rows of the create list. ArrayAdapter inflates or reuses each row, and getView then
 * fills its icon, name and font from the entry's resource ids.
 */
package com.ralmebex.qr.create;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmebex.qr.R;
import com.ralmebex.qr.font.FontManager;

import java.util.List;

/**
 * Binds each create entry to a row with its icon and name.
 */
public class CreateArrayAdapter extends ArrayAdapter<CreateEntry> {

    public CreateArrayAdapter(Context context, int textViewResourceId,
            List<CreateEntry> objects) {
        // The second argument is passed as the row layout. R.id.name is the view ArrayAdapter
        // first fills with the entry's toString, which getView then replaces with the name
        // resource.
        super(context, textViewResourceId, R.id.name, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        CreateEntry entry = getItem(position);
        ImageView iconView = (ImageView) view.findViewById(R.id.icon);
        iconView.setImageResource(entry.getIconResourceId());
        TextView nameView = (TextView) view.findViewById(R.id.name);
        nameView.setText(entry.getNameResourceId());
        nameView.setTypeface(FontManager.createTypeface(getContext(), "Brevia-Regular"));
        return view;
    }
}
