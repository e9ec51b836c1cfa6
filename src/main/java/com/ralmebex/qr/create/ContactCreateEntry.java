/*
 * Supplies contact data for a new barcode by one of two routes chosen in a dialog: the first
 * option hands an empty ContactData straight to the handler, any other launches the system contact
 * picker. The picker's result comes back through the hosting activity, which calls
 * onActivityResult here; it reads the chosen contact's id and display name, fills a ContactData
 * through the fetch methods, one provider query per field, and passes it to the handler. The
 * handler field links the two halves, since the dialog choice and the picker result arrive at
 * different times.
 */
package com.ralmebex.qr.create;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.ralmebex.qr.R;
import com.ralmebex.qr.data.ContactData;

public class ContactCreateEntry extends CreateEntry {

	/**
	 * Set when the contact picker is launched, or, when the activity was recreated meanwhile, to
	 * the activity that delivers the result; onActivityResult reports to it.
	 */
	private CreateEntryHandler handler;

	@Override
	public int getIconResourceId() {
		return R.drawable.icon_contact;
	}
	
	@Override
	public int getNameResourceId() {
		return R.string.contact_type;
	}
	
	@Override
	public void onActivityResult(Activity activity, Intent intent) {
		
		Uri uri = intent.getData();  
	  
	 	// Only the first row of the picked contact's cursor is used; with no row nothing is
	 	// delivered and no form opens.
	 	Cursor cursor = activity.managedQuery(uri, null, null, null, null);
	 
	 	if (cursor.moveToFirst())
		{
	 		
			String id = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
	        String name = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
	        
	        ContactData data = new ContactData(name);
	        
	        // Each fetch runs its own query keyed by the contact id; a field with no matching row
	        // is set to null.
	        data.setAddress(fetchAddress(activity.getContentResolver(), id));
	        data.setEmail(fetchEmail(activity.getContentResolver(), id));
	        data.setJobTitle(fetchJobTitle(activity.getContentResolver(), id));
	        data.setNote(fetchNote(activity.getContentResolver(), id));
	        data.setPhoneNumber(fetchPhoneNumber(activity.getContentResolver(), id));
	        data.setOrganization(fetchOrganization(activity.getContentResolver(), id));
	        data.setUrl(fetchUrl(activity.getContentResolver(), id));
	        
	        // Falls back to the activity when no handler was stored; the cast throws
	        // ClassCastException unless the activity implements CreateEntryHandler.
	        if (handler == null) {
	        	handler = (CreateEntryHandler) activity;
	        }
	        handler.OnDataReady(data);
	        
	 	}
			
	}
	
	@Override
	public void prepareData(final Activity activity, final CreateEntryHandler handler) {
	  
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.contact_type);
		builder.setItems(R.array.create_contact_options, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				// Index 0 of create_contact_options means an empty contact filled in by hand; any
				// other index opens the picker.
				if (which == 0) {
					handler.OnDataReady(new ContactData());
 				} else {
 	 				Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
 	 				// Request code 0; the result is routed back to this entry by the list position
 	 				// the activity saved, not by this code.
 	 				activity.startActivityForResult(intent, 0);
 	 				ContactCreateEntry.this.handler = handler;
 				}
				
				dialog.dismiss();
			}
		});	
		builder.show();

	}
	
    public String fetchAddress(ContentResolver resolver, String contactId) {
        
    	String address = null;
    	// Restricts the contact's Data rows to postal addresses by MIME type; the two placeholders
    	// take the id and the type, in that order.
    	String addressWhere = ContactsContract.Data.CONTACT_ID + " = ? AND " + 
    	                      ContactsContract.Data.MIMETYPE + " = ?";
        String[] addressWhereParams = 
        	new String[] { contactId, 
        		           ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE };

        Cursor addrCur = resolver.query(ContactsContract.Data.CONTENT_URI, 
    	                                null, addressWhere, addressWhereParams, null);
       
        // Walks every postal row, so with several addresses the last row's formatted address wins,
        // unlike the other fetch methods, which take the first row.
        while(addrCur.moveToNext()) {
           	address = addrCur.getString(addrCur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.DATA));
        }
        
        addrCur.close();
        
        return address;

    }

    public String fetchEmail(ContentResolver resolver, String contactId) {
    	
    	String email = null;
    	
        Cursor emailCur = resolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, 
                                         null,
                                         ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                                         new String[] { contactId }, null);
        
        // On a fresh cursor moveToNext reaches the first row, so this takes the first email
        // address found; DATA is the address column.
        if (emailCur.moveToNext()) {
            email = emailCur.getString(emailCur.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
        }
        
        emailCur.close();
        
        return email;

    }

    public String fetchJobTitle(ContentResolver resolver, String contactId) {
       
    	String jobTitle = null;
    	String where = ContactsContract.Data.CONTACT_ID + " = ? AND " + 
    			       ContactsContract.Data.MIMETYPE + " = ?"; 
    	String[] whereParameters = 
    		new String[] { contactId, 
    				       ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE };
        
        // Queries the same organization rows as fetchOrganization; DATA4 holds the job title,
        // while fetchOrganization reads DATA, the company name.
        Cursor jobCur = resolver.query(ContactsContract.Data.CONTENT_URI, 
                                       null, where, whereParameters, null);
       
        if (jobCur.moveToFirst()) {
            jobTitle = jobCur.getString(jobCur.getColumnIndex(ContactsContract.CommonDataKinds.Organization.DATA4));
        }
        
        jobCur.close();
        
        return jobTitle;

    }

    public String fetchNote(ContentResolver resolver, String contactId) {
       
    	String note = null;
    	
    	String noteWhere = ContactsContract.Data.CONTACT_ID + " = ? AND " + 
    	                   ContactsContract.Data.MIMETYPE + " = ?";
    	String[] noteWhereParams = 
    		new String[] { contactId, 
    				ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE };

    	Cursor noteCur = resolver.query(ContactsContract.Data.CONTENT_URI, 
    	                                null, noteWhere, noteWhereParams, null);
       
        if (noteCur.moveToFirst()) {
        	// DATA1 of a note row holds the note text.
        	note = noteCur.getString(noteCur.getColumnIndex(ContactsContract.CommonDataKinds.Note.DATA1));
        }
        
        noteCur.close();
        
        return note;
        
    }

    public String fetchPhoneNumber(ContentResolver resolver, String contactId) {
       
    	String phoneNumber = null;
    	
        Cursor phone = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, 
                								   null, 
                								   ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", 
                								   new String[] { contactId }, null);

    	 // Takes the first phone row's number, in the same way as fetchEmail.
    	 if (phone.moveToNext()) {
       	    phoneNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA));
      	 }
      	  
     	 phone.close();

     	 return phoneNumber;
   	  
    }
    
    public String fetchOrganization(ContentResolver resolver, String contactId) {
       
    	String organization = null;
    	
    	String organizationWhere = ContactsContract.Data.CONTACT_ID + " = ? AND " + 
    	                           ContactsContract.Data.MIMETYPE + " = ?";
    	String[] organizationWhereParams = 
    		new String[] { contactId, 
    				ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE };

    	Cursor organizationCur = resolver.query(ContactsContract.Data.CONTENT_URI, 
    	                                        null, organizationWhere, organizationWhereParams, null);
      
        // Only the first organization row is read, so a contact with several organizations gives
        // the first one's company.
        if (organizationCur.moveToFirst()) {
        	organization = organizationCur.getString(organizationCur.getColumnIndex(
        				ContactsContract.CommonDataKinds.Organization.DATA));  
        }
         
        organizationCur.close();

        return organization;

    }
    
    public String fetchUrl(ContentResolver resolver, String contactId) {
        
    	String url = null;
    	
    	String websiteWhere = ContactsContract.Data.CONTACT_ID + " = ? AND " + 
                			  ContactsContract.Data.MIMETYPE + " = ?";
    	String[] websiteWhereParams = 
    		new String[] { contactId,
    				ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE };

    	Cursor websiteCur = resolver.query(ContactsContract.Data.CONTENT_URI, 
                                           null, websiteWhere, websiteWhereParams, null);
        
        if (websiteCur.moveToFirst()) {
        	// DATA of a website row holds the URL.
        	url = websiteCur.getString(websiteCur.getColumnIndex(
        			ContactsContract.CommonDataKinds.Website.DATA));  
        }
         
    	websiteCur.close();
    	
    	return url;
    	
    }
    
}
