/*
 * Represents a calendar event with a summary, a location and start and end instants, read from
 * VEVENT text and written back as a minimal VCALENDAR. One shared formatter, fixed to GMT, both
 * parses the parser's start and end strings and formats the stored dates. Dates therefore go in
 * and out through the same UTC pattern. The single action adds the event with all four values.
 */
package com.ralmebex.qr.data;

import com.google.zxing.Result;
import com.google.zxing.client.result.CalendarParsedResult;
import com.google.zxing.client.result.VEventResultParser;
import com.ralmebex.qr.R;
import com.ralmebex.qr.action.Action;
import com.ralmebex.qr.action.AddEventAction;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class EventData extends Data implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The pattern is a four-digit year, month, day, a literal T, hours, minutes, seconds and a
	 * literal Z. The zone is set to GMT so the Z holds, even though the pattern treats it as plain
	 * text.
	 */
	private static DateFormat DATE_FORMAT;
	private String name;
	private String location;
	private Date startDate;
	private Date endDate;

	static {
		DATE_FORMAT = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");
		DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("GMT"));
	}

	public static Data parseString(String rawData) {
		EventData data = null;
		VEventResultParser parser = new VEventResultParser();
		Result r = createResult(rawData);
		CalendarParsedResult parsedResult = parser.parse(r);

		if (parsedResult != null) {
			// If either timestamp does not fit the pattern exactly, such as a date-only value with
			// no T part, ParseException is caught, the trace is printed and null is returned as if
			// nothing matched.
			try {
				Date startDate = DATE_FORMAT.parse(parsedResult.getStart());
				Date endDate = DATE_FORMAT.parse(parsedResult.getEnd());
				data = new EventData(parsedResult.getSummary(), parsedResult.getLocation(), startDate, endDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		return data;
	}



	public EventData() {
		super(false);
	}

	public EventData(String name, String location, Date startDate, Date endDate) {
		super(true);
		this.name = name;
		this.location = location;
		this.startDate = startDate;
		this.endDate = endDate;
	}

	@Override
	public Action[] getActions() {
		return new Action[]{new AddEventAction(this.name, this.location, this.startDate, this.endDate)};
	}

	public Date getEndDate() {
		return this.endDate;
	}

	@Override
	public int getIconResourceId() {
		return R.drawable.icon_event;
	}

	@Override
	public String getName() {
		return this.name;
	}

	public String getLocation() {
		return location;
	}

	public Date getStartDate() {
		return startDate;
	}

	@Override
	public int getTypeNameResourceId() {
		return R.string.event_type;
	}

	@Override
	public String serialize() {
		// Both dates must be set, because formatting needs a non-null Date.
		String startDateStr = DATE_FORMAT.format(this.startDate);
		String endDateStr = DATE_FORMAT.format(this.endDate);
		return String.format("BEGIN:VCALENDAR\nVERSION:2.0\nBEGIN:VEVENT\nSUMMARY;CHARSET=utf-8:%s\nLOCATION;CHARSET=utf-8:%s\nDTSTART:%s\nDTEND:%s\nEND:VEVENT\nEND:VCALENDAR\n", this.name, this.location, startDateStr, endDateStr);
	}
}
