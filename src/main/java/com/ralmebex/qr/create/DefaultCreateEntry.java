/*
 * Wraps one fixed Data template as a create entry: icon and name come from the template, and
 * prepareData hands that same template object to the listener at once, without starting another
 * activity.
 */
package com.ralmebex.qr.create;

import android.app.Activity;
import android.content.Intent;

import com.ralmebex.qr.data.Data;

public class DefaultCreateEntry extends CreateEntry {
	private Data dataTemplate;


	public DefaultCreateEntry(Data dataTemplate) {
		this.dataTemplate = dataTemplate;
	}

	public Data getDataTemplate() {
		return dataTemplate;
	}

	/**
	 * Since prepareData starts no activity, this entry has no result of its own to handle, and a
	 * call throws.
	 */
	@Override
	public void onActivityResult(Activity activity, Intent intent) {
		throw new UnsupportedOperationException();
	}


	@Override
	public int getIconResourceId() {
		return this.dataTemplate.getIconResourceId();
	}


	@Override
	public int getNameResourceId() {
		return this.dataTemplate.getTypeNameResourceId();
	}


	@Override
	public void prepareData(Activity activity, CreateEntryHandler listener) {
		listener.OnDataReady(this.dataTemplate);
	}
}
