/*
 * Turns the shared form activity into an editable creation form: it makes the adapter writable,
 * adds a done button, and on click collects the entered data and opens SaveActivity with it. It is
 * Serializable because CreateActivity passes it to the form activity as an intent extra.
 */
package com.ralmebex.qr.create;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ralmebex.qr.R;
import com.ralmebex.qr.data.Data;
import com.ralmebex.qr.form.FormAdapter;
import com.ralmebex.qr.form.FormAdapterExtender;

import java.io.Serializable;

public class CreateFormAdapterExtender 
	extends FormAdapterExtender 
	implements Serializable {

	private static final long serialVersionUID = 1L;
	

	@Override
	public void adaptForm(final FormAdapter adapter, final Activity activity, ViewGroup formLayout, Data data) {
		
		// Set form as writable
		adapter.setWritable(true);
		
		// Add done button to layout
        activity.getLayoutInflater().inflate(R.layout.done_button, formLayout);
        
        // Set done button listener
        Button button = (Button) formLayout.findViewById(R.id.done_button);
        
        button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Get data
				Data data = adapter.fetchData();
				
				// Start the save activity
				if (data != null) {
					// Reached only when fetchData returns data; on null the click does nothing and
					// the user stays on the form. The data goes under Data's canonical class name
					// as the extra key.
					Intent intent = new Intent(v.getContext(), SaveActivity.class);
					intent.putExtra(Data.class.getCanonicalName(), data);
					activity.startActivity(intent);
				}
				
			}
		});
        
	}
	
}
