/*
 * Offers the clipboard's current text, if any, as a one-item list whose chosen item is parsed into
 * barcode data.
 */
package com.ralmebex.qr.create;

import android.content.Context;
import android.text.ClipboardManager;

import com.ralmebex.qr.R;
import com.ralmebex.qr.data.Data;

/**
 * Represents the clipboard data in the barcode creation list.
 * 
 */
public class ClipboardEntry extends ListCreateEntry {
	  
	/**
	 * Filled by getItems, which must run before getDataForItemAt; it holds no items when the
	 * clipboard has no text and one otherwise.
	 */
	private String[] items;

	
	@Override
	public int getIconResourceId() {
		return R.drawable.icon_clipboard;
	}

	@Override
	protected int getTitleResourceId() {
		return R.string.clipboard_type;
	}
	
	@Override
	public int getNameResourceId() {
		return R.string.clipboard_type;
	}

	@Override
	protected Data getDataForItemAt(int position) {
		return Data.parseString(items[position]);
	}

	@Override
	protected String[] getItems(Context context) {
		
		ClipboardManager clipboard = 
			(ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		
		if (clipboard.hasText())
			items = new String[] { clipboard.getText().toString() };
		else 
			items = new String[0];
		
		return items;
		
	}

}
