/*
 * Edits a LinkedIn profile in one text field. fetchData wraps any non-empty text in
 * LinkedInProfileData; otherwise it shows the generic no-data dialog and returns null.
 * populateForm writes the data's profile back into the field. onFormAdapted binds the field and
 * its title, makes the field focusable only on a writable form, and gives both the form typeface.
 */
package com.ralmebex.qr.form;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralmebex.qr.R;
import com.ralmebex.qr.data.Data;
import com.ralmebex.qr.data.LinkedInProfileData;

public class LinkedInProfileFormAdapter extends FormAdapter {

    private EditText profileField;

    public LinkedInProfileFormAdapter() {
        super(R.layout.linkedin_profile_form);
    }

    @Override
    public Data fetchData() {
        String profile = profileField.getText().toString();

        LinkedInProfileData data = null;
        if (profile.length() == 0) {
            onEmptyField();
        } else {
            data = new LinkedInProfileData(profile);
        }

        return data;
    }

    @Override
    protected void populateForm(Data data) {
        LinkedInProfileData profileData = (LinkedInProfileData)data;
        profileField.setText(profileData.getProfile());
    }

    @Override
    protected void onFormAdapted(ViewGroup formView) {
        TextView fieldTitle = (TextView)formView.findViewById(R.id.field_title);
        profileField = (EditText)formView.findViewById(R.id.profile_field);
        profileField.setFocusable(isWritable());

        setViewsTypeface(fieldTitle, profileField);
    }

}
