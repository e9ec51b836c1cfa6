/*
 * Website form that builds ITunesData from the inherited URL field; an empty URL shows the generic
 * no-data dialog and yields null.
 */
package com.ralmebex.qr.form;

import com.ralmebex.qr.data.Data;
import com.ralmebex.qr.data.ITunesData;

public class ITunesFormAdapter extends WebsiteFormAdapter {

    @Override
    public Data fetchData() {
        String url = urlField.getText().toString();

        ITunesData data = null;
        if (url.length() > 0) {
            data = new ITunesData(url);
        } else {
            onEmptyField();
        }

        return data;
    }

}
