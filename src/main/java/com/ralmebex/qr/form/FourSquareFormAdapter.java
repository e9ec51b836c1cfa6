/*
 * Website form whose data is built as FourSquareData from the entered URL.
 */
package com.ralmebex.qr.form;

import com.ralmebex.qr.data.FourSquareData;
import com.ralmebex.qr.data.WebsiteData;

public class FourSquareFormAdapter extends WebsiteFormAdapter {

    @Override
    protected WebsiteData createData(String url) {
        return new FourSquareData(url);
    }

}
