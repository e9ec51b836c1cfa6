package com.ralmebex.qr.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * An {@link Action} performed by starting the intent that a subclass builds.
 * 
 */
public abstract class IntentAction extends Action {

	/**
	 * Returns the intent that performs the action.
	 */
	protected abstract Intent createIntent(Context context);

	@Override
	public void perform(Activity activity) {
		activity.startActivity(createIntent(activity));
	}

}
