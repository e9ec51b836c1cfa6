/*
 * Edits a Facebook like link held in one text field. fetchData passes any non-empty text as the
 * href of a new FacebookLikeData; otherwise it shows the generic no-data dialog and returns null.
 * populateForm writes the stored href back. The field is focusable only on a writable form, and
 * both the field and its title get the form typeface.
 */
package com.ralmebex.qr.form;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralmebex.qr.R;
import com.ralmebex.qr.data.Data;
import com.ralmebex.qr.data.FacebookLikeData;

public class FacebookLikeFormAdapter extends FormAdapter {

    private EditText likeField;

    public FacebookLikeFormAdapter() {
        super(R.layout.facebook_like_form);
    }

    @Override
    public Data fetchData() {
        String href = likeField.getText().toString();

        FacebookLikeData data = null;
        if (href.length() == 0) {
            onEmptyField();
        } else {
            data = new FacebookLikeData(href);
        }

        return data;
    }

    @Override
    protected void populateForm(Data data) {
        FacebookLikeData likeData = (FacebookLikeData)data;
        likeField.setText(likeData.getHref());
    }

    @Override
    protected void onFormAdapted(ViewGroup formView) {
        TextView fieldTitle = (TextView)formView.findViewById(R.id.field_title);
        likeField = (EditText)formView.findViewById(R.id.like_field);
        likeField.setFocusable(isWritable());

        setViewsTypeface(fieldTitle, likeField);
    }

}
