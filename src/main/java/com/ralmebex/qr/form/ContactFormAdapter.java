/*
 * Edits contact data through a form of eight text fields, each paired with a title label.
 * onFormAdapted binds the fields and sets their focusability from the adapter's writable flag.
 * populateForm then copies a contact's values in, and fetchData reads them back out. Only the name
 * is required: when it is empty, fetchData shows the empty-field dialog naming that field and
 * returns null; otherwise every other field is copied, empty or not.
 */
package com.ralmebex.qr.form;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralmebex.qr.R;
import com.ralmebex.qr.data.ContactData;
import com.ralmebex.qr.data.Data;

public class ContactFormAdapter extends FormAdapter {

    /**
     * Like the other field references, this is bound in onFormAdapted and stays null until then,
     * so fetchData and populateForm only work once the form has been adapted.
     */
    private EditText nameField;

    private EditText urlField;

    private EditText phoneNumberField;

    private EditText addressField;

    private EditText organizationField;

    private EditText emailField;

    private EditText jobTitleField;

    private EditText noteField;

    public ContactFormAdapter() {
        super(R.layout.contact_form);
    }

    /**
     * Every field is read first, and the name check alone then decides between showing the dialog
     * and building a new ContactData.
     */
    public Data fetchData() {
        String address = addressField.getText().toString();
        String email = emailField.getText().toString();
        String jobTitle = jobTitleField.getText().toString();
        String name = nameField.getText().toString();
        String note = noteField.getText().toString();
        String phoneNumber = phoneNumberField.getText().toString();
        String organization = organizationField.getText().toString();
        String url = urlField.getText().toString();

        ContactData data = null;
        if (name.length() == 0) {
            onEmptyField(R.string.contact_name_field_title);
        } else {
            // The name goes in through the constructor and the optional values are set afterwards,
            // so empty optional fields are passed on as empty strings.
            data = new ContactData(name);
            data.setAddress(address);
            data.setEmail(email);
            data.setJobTitle(jobTitle);
            data.setNote(note);
            data.setPhoneNumber(phoneNumber);
            data.setOrganization(organization);
            data.setUrl(url);
        }

        return data;
    }

    @Override
    protected void populateForm(Data data) {
        // The cast means only ContactData may reach this adapter; any other Data type throws
        // ClassCastException.
        ContactData contactData = (ContactData)data;

        addressField.setText(contactData.getAddress());
        emailField.setText(contactData.getEmail());
        jobTitleField.setText(contactData.getJobTitle());
        nameField.setText(contactData.getName());
        noteField.setText(contactData.getNote());
        phoneNumberField.setText(contactData.getPhoneNumber());
        organizationField.setText(contactData.getOrganization());
        urlField.setText(contactData.getUrl());
    }

    @Override
    protected void onFormAdapted(ViewGroup formView) {
        // Each field is looked up in the inflated form view and made focusable only when the
        // adapter is writable, so a read-only form shows values the user cannot type into.
        TextView addressFieldTitle = (TextView)formView.findViewById(R.id.address_field_title);
        addressField = (EditText)formView.findViewById(R.id.address_field);
        addressField.setFocusable(isWritable());

        TextView emailFieldTitle = (TextView)formView.findViewById(R.id.email_field_title);
        emailField = (EditText)formView.findViewById(R.id.email_field);
        emailField.setFocusable(isWritable());

        TextView jobTitleFieldTitle = (TextView)formView.findViewById(R.id.job_title_field_title);
        jobTitleField = (EditText)formView.findViewById(R.id.job_title_field);
        jobTitleField.setFocusable(isWritable());

        TextView nameFieldTitle = (TextView)formView.findViewById(R.id.name_field_title);
        nameField = (EditText)formView.findViewById(R.id.name_field);
        nameField.setFocusable(isWritable());

        TextView noteFieldTitle = (TextView)formView.findViewById(R.id.note_field_title);
        noteField = (EditText)formView.findViewById(R.id.note_field);
        noteField.setFocusable(isWritable());

        TextView phoneNumberFieldTitle = (TextView)formView.findViewById(R.id.phone_field_title);
        phoneNumberField = (EditText)formView.findViewById(R.id.phone_field);
        phoneNumberField.setFocusable(isWritable());

        TextView organizationFieldTitle = (TextView)formView.findViewById(R.id.organization_field_title);
        organizationField = (EditText)formView.findViewById(R.id.organization_field);
        organizationField.setFocusable(isWritable());

        TextView urlFieldTitle = (TextView)formView.findViewById(R.id.url_field_title);
        urlField = (EditText)formView.findViewById(R.id.url_field);
        urlField.setFocusable(isWritable());

        // All titles and fields get the shared form typeface; this relies on the context that
        // adaptForm stores before it calls onFormAdapted.
        setViewsTypeface(addressFieldTitle, addressField,
                         emailFieldTitle, emailField,
                         jobTitleFieldTitle, jobTitleField,
                         nameFieldTitle, nameField,
                         noteFieldTitle, noteField,
                         phoneNumberFieldTitle, phoneNumberField,
                         organizationFieldTitle, organizationField,
                         urlFieldTitle, urlField);
    }

}
