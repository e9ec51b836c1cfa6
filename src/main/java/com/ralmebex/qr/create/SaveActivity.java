/*
 * Shows the QR image for one Data object and lets the user save it. The Data arrives as a
 * serializable intent extra under DATA. Its serialize() text is encoded into a bitmap sized by the
 * create_image_size dimension. The save button runs a SaveInGalleryAction whose onSave hook
 * records the same Data in history.
 */
package com.ralmebex.qr.create;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmebex.qr.R;
import com.ralmebex.qr.action.SaveInGalleryAction;
import com.ralmebex.qr.data.Data;
import com.ralmebex.qr.encoder.Encoder;
import com.ralmebex.qr.font.FontManager;
import com.ralmebex.qr.history.HistoryManager;

public class SaveActivity extends Activity {

	public static final String DATA = "com.ralmebex.qr.data.Data";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.save);

		// Declared final so the click listener and the anonymous action below can use it.
		final Data data = (Data)getIntent().getSerializableExtra(SaveActivity.DATA);
		
		TextView titleView = (TextView)findViewById(R.id.title);
		titleView.setTypeface(FontManager.createTypeface(this, "Brevia-Regular"));
		titleView.setText(data.getTypeNameResourceId());

		String serializedData = data.serialize();
		Encoder encoder = new Encoder();
		// The dimension is converted to whole pixels, and that value is the size handed to encode.
		int size = getResources().getDimensionPixelSize(R.dimen.create_image_size);
		Bitmap image = encoder.encode(serializedData, size);

		ImageView imageView = (ImageView)findViewById(R.id.image);
		imageView.setImageBitmap(image);

		Button saveButton = (Button)findViewById(R.id.save_button);
		saveButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Context context = v.getContext();
				String typeName = context.getResources().getString(data.getTypeNameResourceId());
				// The action receives the localized type name, the Data's name and the serialized
				// text again. The overridden onSave adds the entry to history, so history gains it
				// only when the action calls that hook.
				SaveInGalleryAction action = new SaveInGalleryAction(typeName, data.getName(), data.serialize(), true) {
					
					@Override
					protected void onSave() {
						HistoryManager.getInstance(SaveActivity.this).add(data);
					}
				};
				action.perform(SaveActivity.this);
				
			}

		});
	}
}
