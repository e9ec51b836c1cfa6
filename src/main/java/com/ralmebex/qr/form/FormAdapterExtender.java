/*
 * Hook that adds views or behavior to a form's outer layout during FormAdapter.adaptForm.
 */
package com.ralmebex.qr.form;

import android.app.Activity;
import android.view.ViewGroup;

import com.ralmebex.qr.data.Data;

public abstract class FormAdapterExtender {

    public abstract void adaptForm(FormAdapter adapter, Activity activity, ViewGroup formLayout, Data data);

}
