/*
 * Adapts a scan form by marking the form adapter non-writable and then delegating to the inherited
 * adaptation.
 */
package com.ralmebex.qr;

import android.app.Activity;
import android.view.ViewGroup;

import com.ralmebex.qr.data.Data;
import com.ralmebex.qr.form.ActionsButtonFormAdapterExtender;
import com.ralmebex.qr.form.FormAdapter;

import java.io.Serializable;

public class ScanFormAdapterExtender extends ActionsButtonFormAdapterExtender implements Serializable
{
	private final static long serialVersionUID = 1;

	@Override
	public void adaptForm( FormAdapter adapter, Activity activity, ViewGroup layout, Data data )
	{
		// This runs before the superclass call, so the adapter is already read-only while the
		// inherited adaptation works on it.
		adapter.setWritable( false );
		super.adaptForm( adapter, activity, layout, data );
	}
}
