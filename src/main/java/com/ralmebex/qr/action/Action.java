package com.ralmebex.qr.action;

import android.app.Activity;
import android.content.Context;

/**
 * An action that can be performed on a barcode by an {@link Activity}.
 * 
 * Subclasses must override {@link #getTitleResourceId()} and 
 * {@link #perform(Activity)}.
 * 
 */
public abstract class Action {

	/**
	 * Returns the resource identifier of the action's title. It should be a
	 * short string indicating what the action does, e.g. "Call", "Send SMS",  
	 * etc.
	 */
	public abstract int getTitleResourceId();
	
	/**
	 * Performs the action.
	 */
	public abstract void perform(Activity activity);
	                                
	/**
	 * Returns whether the action is valid.
	 */
	public boolean isValid(Context context) { return true; }
	
}
