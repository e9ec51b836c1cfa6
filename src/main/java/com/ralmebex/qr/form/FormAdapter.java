/*
 * Base for the per-type forms. adaptForm inflates the subclass's layout into the form container
 * and lets an optional extender add to the surrounding layout. It then calls onFormAdapted so the
 * subclass can bind its views, and finally calls populateForm when the data is set. Subclasses
 * turn user input back into data in fetchData, and they use onEmptyField and setViewsTypeface,
 * both of which need the context saved by adaptForm.
 */
package com.ralmebex.qr.form;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmebex.qr.R;
import com.ralmebex.qr.data.Data;
import com.ralmebex.qr.font.FontManager;

public abstract class FormAdapter {

    private int formResourceId;

    private ViewGroup formView;

    /**
     * False by default. Subclasses read this flag in onFormAdapted, so setWritable must come
     * before adaptForm to take effect.
     */
    private boolean isWritable = false;

    private Context context;

    private FormAdapterExtender formAdapterExtender = null;

    public FormAdapter(int formResourceId) {
        this.formResourceId = formResourceId;
    }

    public void adaptForm(Activity activity, ViewGroup formLayout, Data data) {
        // Saved first because onFormAdapted, through setViewsTypeface, and later onEmptyField both
        // build on it.
        context = activity;

        formView = (ViewGroup)View.inflate(activity, formResourceId, null);

        ViewGroup formContainer = (ViewGroup)formLayout.findViewById(R.id.form_container);
        formContainer.addView(formView);

        if (formAdapterExtender != null) {
            formAdapterExtender.adaptForm(this, activity, formLayout, data);
        }

        // Runs after the extender and before populateForm, so subclass fields are bound by the
        // time values are written into them.
        onFormAdapted(formView);

        // Data that is not set leaves the form exactly as the layout inflated it.
        if (data.isSet()) {
            populateForm(data);
        }
    }

    public abstract Data fetchData();

    public int getFormResourceId() {
        return formResourceId;
    }

    public ViewGroup getFormView() {
        return formView;
    }

    public boolean isWritable() {
        return isWritable;
    }

    public void setFormAdapterExtender(FormAdapterExtender formAdapterExtender) {
        this.formAdapterExtender = formAdapterExtender;
    }

    public void setWritable(boolean isWritable) {
        this.isWritable = isWritable;
    }

    protected abstract void populateForm(Data data);

    protected abstract void onFormAdapted(ViewGroup formView);

    protected void onEmptyField() {
        onEmptyField(null);
    }

    /**
     * A null id gives the generic no-data message; otherwise the field title is placed into the
     * required-field message with String.format.
     */
    protected void onEmptyField(Integer fieldTitleResourceId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        String fieldTitle = null;
        if (fieldTitleResourceId != null) {
            fieldTitle = context.getResources().getString(fieldTitleResourceId);
        }

        if (fieldTitle == null) {
            builder.setMessage(R.string.no_data_typed_message);
        } else {
            String message = context.getResources().getString(R.string.required_filed_empty_message);
            builder.setMessage(String.format(message, fieldTitle));
        }

        builder.setPositiveButton(android.R.string.ok, null);
        builder.show();
    }

    protected void setViewsTypeface(TextView... views) {
        Typeface typeface = FontManager.createTypeface(context, "Brevia-Regular");
        for (TextView view : views) {
            view.setTypeface(typeface);
        }
    }

}
