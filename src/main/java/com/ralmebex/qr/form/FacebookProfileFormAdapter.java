/*
 * Edits a Facebook profile in one text field. fetchData wraps any non-empty text in
 * FacebookProfileData; when the field is empty it shows the generic no-data dialog and returns
 * null. populateForm fills the field from the data's getId value. The field is focusable only on a
 * writable form, and both the field and its title get the form typeface.
 */
package com.ralmebex.qr.form;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralmebex.qr.R;
import com.ralmebex.qr.data.Data;
import com.ralmebex.qr.data.FacebookProfileData;

public class FacebookProfileFormAdapter extends FormAdapter {

    private EditText profileField;

    public FacebookProfileFormAdapter() {
        super(R.layout.facebook_profile_form);
    }

    @Override
    public Data fetchData() {
        String profile = profileField.getText().toString();

        FacebookProfileData data = null;
        if (profile.length() == 0) {
            onEmptyField();
        } else {
            data = new FacebookProfileData(profile);
        }

        return data;
    }

    @Override
    protected void populateForm(Data data) {
        FacebookProfileData profileData = (FacebookProfileData)data;
        profileField.setText(profileData.getId());
    }

    @Override
    protected void onFormAdapted(ViewGroup formView) {
        TextView fieldTitle = (TextView)formView.findViewById(R.id.field_title);
        profileField = (EditText)formView.findViewById(R.id.profile_field);
        profileField.setFocusable(isWritable());

        setViewsTypeface(fieldTitle, profileField);
    }

}
