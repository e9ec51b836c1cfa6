/*
 * Edits an email made of recipient, subject and body fields, each with a title label. fetchData
 * requires the recipient and body and leaves the subject optional; it reports the first empty
 * required field in a dialog and returns null. onFormAdapted binds the fields, ties their
 * focusability to the writable flag and applies the form typeface, and populateForm fills them
 * from EmailData.
 */
package com.ralmebex.qr.form;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralmebex.qr.R;
import com.ralmebex.qr.data.Data;
import com.ralmebex.qr.data.EmailData;

public class EmailFormAdapter extends FormAdapter {

    private EditText toField;

    private EditText subjectField;

    private EditText bodyField;

    public EmailFormAdapter() {
        super(R.layout.email_form);
    }

    @Override
    public Data fetchData() {
        String to = toField.getText().toString();
        String body = bodyField.getText().toString();
        String subject = subjectField.getText().toString();

        EmailData data = null;
        // The recipient is checked before the body. If both are empty, only the recipient field is
        // named, and the body is reported on a later attempt once the recipient is filled.
        if (to.length() == 0) {
            onEmptyField(R.string.to_field_title);
        } else if (body.length() == 0) {
            onEmptyField(R.string.body_field_title);
        } else {
            data = new EmailData(to, subject, body);
        }

        return data;
    }

    @Override
    protected void populateForm(Data data) {
        // The cast means only EmailData may be passed in.
        EmailData emailData = (EmailData)data;

        bodyField.setText(emailData.getBody());
        subjectField.setText(emailData.getSubject());
        toField.setText(emailData.getTo());
    }

    @Override
    protected void onFormAdapted(ViewGroup formView) {
        TextView bodyTitle = (TextView)formView.findViewById(R.id.body_title);
        bodyField = (EditText)formView.findViewById(R.id.body_field);
        bodyField.setFocusable(isWritable());

        TextView subjectTitle = (TextView)formView.findViewById(R.id.subject_title);
        subjectField = (EditText)formView.findViewById(R.id.subject_field);
        subjectField.setFocusable(isWritable());

        TextView toTitle = (TextView)formView.findViewById(R.id.to_title);
        toField = (EditText)formView.findViewById(R.id.to_field);
        toField.setFocusable(isWritable());

        setViewsTypeface(bodyTitle, bodyField,
                         subjectTitle, subjectField,
                         toTitle, toField);
    }

}
