/*
 * Edits an event with a name, a location, and start and end dates chosen on two date pickers.
 * fetchData requires the name and then the location, reporting the first empty one and returning
 * null. Otherwise it turns the picker values into Date objects and builds EventData. populateForm
 * converts the stored dates back into picker values, and onFormAdapted binds the views, making
 * them editable only when the form is writable.
 */
package com.ralmebex.qr.form;

import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.ralmebex.qr.R;
import com.ralmebex.qr.data.Data;
import com.ralmebex.qr.data.EventData;

import java.util.Date;

public class EventFormAdapter extends FormAdapter {

    EditText nameField;

    EditText locationField;

    DatePicker startDateField;

    DatePicker endDateField;

    public EventFormAdapter() {
        super(R.layout.event_form);
    }

    @Override
    public Data fetchData() {
        String name = nameField.getText().toString();
        String location = locationField.getText().toString();

        EventData data = null;
        if (name.length() == 0) {
            onEmptyField(R.string.event_name_field_title);
        } else if (location.length() == 0) {
            onEmptyField(R.string.location_field_title);
        } else {
            // The Date constructor counts years from 1900 while the picker gives the full year,
            // hence the subtraction. Months are zero-based in both, and the time is midnight in
            // the default time zone.
            Date startDate = new Date(startDateField.getYear() - 1900, startDateField.getMonth(), startDateField.getDayOfMonth());
            Date endDate = new Date(endDateField.getYear() - 1900, endDateField.getMonth(), endDateField.getDayOfMonth());
            data = new EventData(name, location, startDate, endDate);
        }

        return data;
    }

    @Override
    protected void populateForm(Data data) {
        EventData eventData = (EventData)data;

        nameField.setText(eventData.getName());
        locationField.setText(eventData.getLocation());

        Date startDate = eventData.getStartDate();
        // This is the reverse mapping: 1900 is added back to the year, and getDate supplies the
        // day of the month.
        startDateField.updateDate(startDate.getYear() + 1900, startDate.getMonth(), startDate.getDate());

        Date endDate = eventData.getEndDate();
        endDateField.updateDate(endDate.getYear() + 1900, endDate.getMonth(), endDate.getDate());
    }

    @Override
    protected void onFormAdapted(ViewGroup formView) {
        TextView nameTitle = (TextView)formView.findViewById(R.id.name_title);
        nameField = (EditText)formView.findViewById(R.id.name_field);
        nameField.setFocusable(isWritable());

        TextView locationTitle = (TextView)formView.findViewById(R.id.location_title);
        locationField = (EditText)formView.findViewById(R.id.location_field);
        locationField.setFocusable(isWritable());

        TextView startDateTitle = (TextView)formView.findViewById(R.id.start_date_title);
        startDateField = (DatePicker)formView.findViewById(R.id.start_date_field);
        // The pickers are switched off with setEnabled, whereas the text fields only lose
        // focusability.
        startDateField.setEnabled(isWritable());

        TextView endDateTitle = (TextView)formView.findViewById(R.id.end_date_title);
        endDateField = (DatePicker)formView.findViewById(R.id.end_date_field);
        endDateField.setEnabled(isWritable());

        // Only the title labels and text fields get the typeface; the pickers are not TextViews
        // and cannot be passed to setViewsTypeface.
        setViewsTypeface(nameTitle, nameField,
                         locationTitle, locationField,
                         startDateTitle, endDateTitle);
    }

}
