package com.ralmebex.qr.create;

import android.app.Activity;
import android.content.Intent;

/**
 * Represents an entry in the create activity list.
 * 
 */
public abstract class CreateEntry {


	/**
	 * Returns the icon's resource identifier for this entry.
	 */
	public abstract int getIconResourceId();

	/**
	 * Returns the type's resource identifier for this entry.
	 */
	public abstract int getNameResourceId();

	/**
	 * This function is called by the parent activity when an activity previously 
	 * opened by this class returns.
	 * 
	 * @param intent The returned intent.
	 */
	public abstract void onActivityResult(Activity activity, Intent intent);
	
	/**
	 * Called when the user touched on the entry. Each entry can use this 
	 * function to prepare data for the barcode creation process, such as 
	 * opening a dialog for confirmation or choice of option.
	 * 
	 * @param handler The handler that will be called when the data is ready.
	 */
	public abstract void prepareData(Activity activity, CreateEntryHandler handler);

	
}
