/*
 * Base for create entries that let the user pick one of several templates. prepareData stores the
 * handler and launches ListActivity with the labels and title. onActivityResult turns the returned
 * index into a Data through getDataForItemAt and passes it to the handler.
 */
package com.ralmebex.qr.create;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ralmebex.qr.data.Data;

public abstract class ListCreateEntry extends CreateEntry {

	private CreateEntryHandler handler;


	/**
	 * Must return the template for the same position at which getItems lists its label.
	 */
	protected abstract Data getDataForItemAt(int index);

	protected abstract String[] getItems(Context context);

	protected abstract int getTitleResourceId();



	@Override
	public void onActivityResult(Activity activity, Intent intent) {
		// A missing SELECTED extra falls back to index 0, the first item.
		int selected = intent.getIntExtra(ListActivity.SELECTED, 0);
		Data data = getDataForItemAt(selected);
		// A recreated activity builds new entries, so the one that delivers the result handles it.
		if (handler == null) {
			handler = (CreateEntryHandler) activity;
		}
		handler.OnDataReady(data);
	}

	@Override
	public void prepareData(Activity activity, CreateEntryHandler handler) {
		this.handler = handler;
		Intent intent = new Intent(activity, ListActivity.class);
		intent.putExtra(ListActivity.LIST, getItems(activity));
		intent.putExtra(ListActivity.TITLE_RESOURCE_ID, getTitleResourceId());
		activity.startActivityForResult(intent, 0);
	}
}
