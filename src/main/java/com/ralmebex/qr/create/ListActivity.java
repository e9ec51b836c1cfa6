/*
 * Shows a titled list of strings passed in the starting intent and returns the position of the
 * tapped row to the caller. The strings come from the LIST extra and the title string resource id
 * from TITLE_RESOURCE_ID. The result intent carries the index under SELECTED with RESULT_OK, and
 * the activity then closes.
 */
package com.ralmebex.qr.create;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralmebex.qr.R;
import com.ralmebex.qr.font.FontManager;

public class ListActivity extends android.app.ListActivity {
	public static final String LIST = "list";
	public static final String TITLE_RESOURCE_ID = "title_resource_id";
	public static final String SELECTED = "selected";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.list);

		TextView titleView = (TextView)findViewById(R.id.title);
		titleView.setText(getIntent().getIntExtra(TITLE_RESOURCE_ID, 0));
		titleView.setTypeface(FontManager.createTypeface(this, "Brevia-Regular"));
		
		String[] items = getIntent().getStringArrayExtra(LIST);
		ListArrayAdapter adapter = new ListArrayAdapter(this, R.layout.list_item, items);
		setListAdapter(adapter);

		ListView listView = getListView();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int index, long id) {
				// Only the position is returned, not the label, so the caller must map it back to
				// its own list in the same order it sent under LIST.
				Intent intent = new Intent();
				intent.putExtra(SELECTED, index);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}
}
