package com.ralmebex.qr.create;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralmebex.qr.R;
import com.ralmebex.qr.data.Data;
import com.ralmebex.qr.data.EmailAddressData;
import com.ralmebex.qr.data.EmailData;
import com.ralmebex.qr.data.EventData;
import com.ralmebex.qr.data.FourSquareData;
import com.ralmebex.qr.data.ITunesData;
import com.ralmebex.qr.data.LocationData;
import com.ralmebex.qr.data.SMSData;
import com.ralmebex.qr.data.TelephoneNumberData;
import com.ralmebex.qr.data.TextData;
import com.ralmebex.qr.data.WebsiteData;
import com.ralmebex.qr.data.YouTubeData;
import com.ralmebex.qr.form.FormActivity;
import com.ralmebex.qr.form.FormAdapterExtender;

import java.util.LinkedList;
import java.util.List;

/**
 * An activity that presents the user with options to create barcodes. The user
 * has to choose from a list and fill in a form, or select to read barcode data
 * from the contacts or clipboard.
 * 
 */
public class CreateActivity 
	extends ListActivity 
	implements CreateEntryHandler {
	
	private static final String SELECTED_ENTRY = "selectedEntry";
	
	/**
	 * Position in the list of the entry last tapped. It is saved and restored so the contact
	 * picker result reaches the right entry even if the activity is recreated meanwhile.
	 */
	private int selectedEntry; 
	                          
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
			
		super.onCreate(savedInstanceState);

        setContentView(R.layout.create);

        // Prepare list of entries
        // This list is used both in the adapter and in the on item click listener        

        final List<CreateEntry> entries = new LinkedList<CreateEntry>(); 
        // Insertion order fixes each entry's list position, which selectedEntry relies on;
        // reordering changes which entry receives a picker result.
        entries.add(new ContactCreateEntry());
        
        // Now creating all default entries
        entries.add(new DefaultCreateEntry(new EventData()));
        entries.add(new DefaultCreateEntry(new WebsiteData()));
        entries.add(new DefaultCreateEntry(new SMSData()));
        entries.add(new DefaultCreateEntry(new EmailData()));
        entries.add(new DefaultCreateEntry(new LocationData()));
        entries.add(new DefaultCreateEntry(new TextData()));

        entries.add(new ClipboardEntry());
        
        entries.add(new DefaultCreateEntry(new ITunesData()));
        entries.add(new DefaultCreateEntry(new YouTubeData()));
        entries.add(new SocialMediaEntry());
        entries.add(new LinkedInCreateEntry());
        entries.add(new DefaultCreateEntry(new FourSquareData()));
        
        entries.add(new DefaultCreateEntry(new TelephoneNumberData()));
        entries.add(new DefaultCreateEntry(new EmailAddressData()));

        CreateArrayAdapter adapter = new CreateArrayAdapter(this, R.layout.create_item, entries);
        setListAdapter(adapter);
        ListView listView = getListView();
        
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
              
                // Remember selected item
            	// This is used once an activity is called to choose a contact.
            	
                selectedEntry = position;
            	
            	// Call prepare data
            	
                CreateEntry entry = entries.get(position);
                // This activity is the handler, so each entry reports its data through
                // OnDataReady.
                entry.prepareData(CreateActivity.this, CreateActivity.this);
                
            }
            
        }); 
        
        
        // Read after the listener is set; it replaces the default 0 only when state was saved
        // earlier.
        if (savedInstanceState != null) {
        	
        	// Restore previous state
        	selectedEntry = savedInstanceState.getInt(SELECTED_ENTRY);
        
        }
        
	}

	@Override
	public void OnDataReady(Data data) {
				
		// Open the create form activity

        Intent intent = new Intent(CreateActivity.this, FormActivity.class);
        // FormActivity receives the data and the form extender under their canonical class names
        // as keys, so both sides must use the same names.
        intent.putExtra(Data.class.getCanonicalName(), data);

        // Create a special form adapter extender for the create form

        CreateFormAdapterExtender formAdapterExtender = new CreateFormAdapterExtender();
        intent.putExtra(FormAdapterExtender.class.getCanonicalName(), formAdapterExtender);

        // Start activity

        startActivity(intent);
        
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// requestCode is ignored; every RESULT_OK goes to the remembered entry, and cancelled
		// picks are dropped.
		if (resultCode == Activity.RESULT_OK) {
			
            CreateEntry entry = (CreateEntry) getListAdapter().getItem(selectedEntry);
            entry.onActivityResult(this, data);
            
		}
		
	}
	
	
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    	
    	// Save selected item
    	// This is important when the user is asked to choose a contact.
    	
        super.onSaveInstanceState(outState);
        outState.putInt(SELECTED_ENTRY, selectedEntry);
        
    }
    
}
