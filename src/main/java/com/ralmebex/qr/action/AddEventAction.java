/*
 * Builds the calendar insert intent for an event; the IntentAction base starts that intent when
 * the action is performed.
 */
package com.ralmebex.qr.action;

import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;

import com.ralmebex.qr.R;

import java.util.Date;

/**
 * An {@link Action} that opens the calendar's new-event screen, with the 
 * event's name, location, start and end already filled in.
 * 
 */
public class AddEventAction extends IntentAction {

	private String name;
	private String location;
	/**
	 * Start and end go to the calendar as milliseconds since the epoch; a null one makes
	 * createIntent throw a NullPointerException.
	 */
	private Date start;
	private Date end;

	public AddEventAction(String name, String location, Date start, Date end) {
		this.name = name;
		this.location = location;
		this.start = start;
		this.end = end;
	}

	@Override
	protected Intent createIntent(Context context) {

		// ACTION_INSERT on the events URI opens the calendar's new-event screen prefilled, so
		// nothing is stored until the user confirms there.
		Intent intent = new Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI);
		intent.putExtra(CalendarContract.Events.TITLE, name);
		intent.putExtra(CalendarContract.Events.EVENT_LOCATION, location);
		intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, start.getTime());
		intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end.getTime());
		return intent;

	}

	@Override
	public int getTitleResourceId() {
		return R.string.add_event_action;
	}

}
