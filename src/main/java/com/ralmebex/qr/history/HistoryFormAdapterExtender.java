/*
 * Shows a history item as a read-only form with a QR preview. It switches the form out of write
 * mode and encodes the serialized data into a square bitmap sized by a dimension resource. It
 * places that bitmap in an inflated preview layout inside the form's container, then lets the
 * parent class add its action button. It is Serializable because HistoryActivity passes it to
 * FormActivity as an intent extra.
 */
package com.ralmebex.qr.history;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmebex.qr.R;
import com.ralmebex.qr.data.Data;
import com.ralmebex.qr.encoder.Encoder;
import com.ralmebex.qr.font.FontManager;
import com.ralmebex.qr.form.ActionsButtonFormAdapterExtender;
import com.ralmebex.qr.form.FormAdapter;

import java.io.Serializable;

public class HistoryFormAdapterExtender extends ActionsButtonFormAdapterExtender
        implements Serializable {
	private static final long serialVersionUID = 1L;

	@Override
    public void adaptForm(
            FormAdapter formAdapter,
            Activity activity,
            ViewGroup formLayout,
            Data data) {
        formAdapter.setWritable(false);
        Encoder encoder = new Encoder();
        int size = activity.getResources().getDimensionPixelSize(R.dimen.history_image_size);
        // The image encodes the same serialized string that HistoryManager stores, at the pixel
        // size read just above.
        Bitmap image = encoder.encode(data.serialize(), size);
        ViewGroup historyPreview
                = (ViewGroup) View.inflate(activity, R.layout.history_preview, null);
        TextView titleView = (TextView) historyPreview.findViewById(R.id.image_title);
        titleView.setTypeface(FontManager.createTypeface(activity, "Brevia-Regular"));
        ImageView imageView = (ImageView) historyPreview.findViewById(R.id.image);
        imageView.setImageBitmap(image);
        ViewGroup containerLayout = (ViewGroup) formLayout.findViewById(R.id.form_container);
        containerLayout.addView(historyPreview);
        // The parent's adaptForm runs only after the preview has been added to the container.
        super.adaptForm(formAdapter, activity, formLayout, data);
    }
}
