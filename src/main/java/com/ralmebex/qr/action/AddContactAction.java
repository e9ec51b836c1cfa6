/*
 * Collects contact fields through setters and turns them into an intent that opens the contacts
 * app on a contact to show or create, with every non-empty field prefilled. The phone number, or
 * failing that the email, becomes the intent's data URI so the contacts app can look for a match,
 * and isValid makes the same phone-then-email choice when it queries the contacts provider.
 */
package com.ralmebex.qr.action;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.ralmebex.qr.R;

/**
 * Represents an action that will open the native Android installed panel to add
 * a new contact.
 * 
 */
public class AddContactAction extends IntentAction {

	/**
	 * Every field starts null; a null or empty field is left out of both the intent and the
	 * lookup.
	 */
	private String address = null;
	private String email = null;
	private String name = null;
	private String phoneNumber = null;
	private String organization = null;
	private String title = null;
	private String note = null;
	
	@Override
	protected Intent createIntent(Context context) {

		// Stays null when neither phone nor email is set, so the intent then carries no data URI.
		// Example: phone "555" and email "a@b" gives "tel:555", and the email still goes in as an
		// extra below.
		Uri uri = null;
		
		if (phoneNumber != null && phoneNumber.length() > 0) {
			uri = Uri.parse("tel:" + phoneNumber);
		} else if (email != null && email.length() > 0){
			uri = Uri.parse("mailto:" + email);
		}

		Intent intent = new Intent(ContactsContract.Intents.SHOW_OR_CREATE_CONTACT, uri);
		// Asks the contacts app to create the contact when no existing one matches, without first
		// asking the user.
		intent.putExtra(ContactsContract.Intents.EXTRA_FORCE_CREATE, true);

		if (name != null && name.length() > 0)
			intent.putExtra(ContactsContract.Intents.Insert.NAME, name);

		if (phoneNumber != null && phoneNumber.length() > 0)
			intent.putExtra(ContactsContract.Intents.Insert.PHONE, phoneNumber);

		if (email != null && email.length() > 0)
			intent.putExtra(ContactsContract.Intents.Insert.EMAIL, email);

		if (note != null && note.length() > 0)
			intent.putExtra(ContactsContract.Intents.Insert.NOTES, note);

		if (organization != null && organization.length() > 0)
			intent.putExtra(ContactsContract.Intents.Insert.COMPANY, organization);

		if (title != null && title.length() > 0)
			intent.putExtra(ContactsContract.Intents.Insert.JOB_TITLE, title);

		if (address != null && address.length() > 0)
			intent.putExtra(ContactsContract.Intents.Insert.POSTAL, address);

		return intent;
		
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setOrganization(String organization) {
		this.organization = organization;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	@Override
	public int getTitleResourceId() {
		return R.string.add_contact_action;
	}

	public void setUrl(String url) {
		// The URL is not passed to the contact creation intent.
	}

	public void setNote(String note) {
		this.note = note;
	}
	
	@Override
	public boolean isValid(Context context) {
		
		// Valid only when a lookup runs and finds no matching contact; with neither phone nor
		// email set it stays false. Example: a phone number already saved in contacts makes
		// moveToFirst true and so isValid false.
		boolean isValid = false;
		
		if (phoneNumber != null && phoneNumber.length() > 0)  {
			
			// If a phone number is defined, retrieve contacts whose phone 
			// number is similar.  
			
			Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, 
			                               Uri.encode(phoneNumber));
			ContentResolver resolver = context.getContentResolver();
			// Only whether the lookup returns any row matters; the two projected columns are never
			// read.
			Cursor cursor = resolver.query(uri, 
			                               new String[] { "_id", "display_name" }, 
			                               null, null, null);
			isValid = !cursor.moveToFirst();
			cursor.close();

		} else if (email != null && email.length() > 0){
			
			// Retrieve contacts whose email address is similar.
			
			Uri uri = Uri.withAppendedPath(ContactsContract.CommonDataKinds.Email.CONTENT_FILTER_URI, 
			                               Uri.encode(email));
			ContentResolver resolver = context.getContentResolver();
			// Runs only when no phone number is set, matching the phone-first choice in
			// createIntent.
			Cursor cursor = resolver.query(uri, 
			                               new String[] { "_id", "display_name" }, 
			                               null, null, null);
			isValid = !cursor.moveToFirst();
			cursor.close();

		}

		return isValid;
	}
	
}
