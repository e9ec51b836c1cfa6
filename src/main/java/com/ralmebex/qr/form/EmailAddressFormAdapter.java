/*
 * Edits a single email address field. fetchData returns EmailAddressData for any non-empty text;
 * otherwise it shows the generic no-data dialog and returns null. The field is focusable only when
 * the adapter is writable, and populateForm expects EmailAddressData.
 */
package com.ralmebex.qr.form;

import android.view.ViewGroup;
import android.widget.EditText;

import com.ralmebex.qr.R;
import com.ralmebex.qr.data.Data;
import com.ralmebex.qr.data.EmailAddressData;

public class EmailAddressFormAdapter extends FormAdapter {

    private EditText addressField;

    public EmailAddressFormAdapter() {
        super(R.layout.email_address_form);
    }

    @Override
    public Data fetchData() {
        String address = addressField.getText().toString();

        EmailAddressData data = null;
        if (address.length() > 0) {
            data = new EmailAddressData(address);
        } else {
            // No field title is passed, so the message does not name a field.
            onEmptyField();
        }

        return data;
    }

    @Override
    protected void populateForm(Data data) {
        EmailAddressData emailData = (EmailAddressData)data;
        addressField.setText(emailData.getAddress());
    }

    @Override
    protected void onFormAdapted(ViewGroup formView) {
        addressField = (EditText)formView.findViewById(R.id.address);
        addressField.setFocusable(isWritable());

        setViewsTypeface(addressField);
    }

}
