/*
 * Starts the app's three flows from one screen: the scan button hands off to an external barcode
 * scanner through the zxing integration, and the other two buttons start the create and history
 * screens. The scanner's answer comes back through onActivityResult. There a found text is parsed
 * into its data type and passed to the form screen together with the scan extender, so the form
 * opens in its read-only mode.
 */
package com.ralmebex.qr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.ralmebex.qr.create.CreateActivity;
import com.ralmebex.qr.data.Data;
import com.ralmebex.qr.font.FontManager;
import com.ralmebex.qr.form.FormActivity;
import com.ralmebex.qr.form.FormAdapterExtender;
import com.ralmebex.qr.history.HistoryActivity;

/**
 * The main screen: scan a code with the barcode scanner app, create one, or browse the history.
 */
public class MainActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// One typeface is made here and shared by all three buttons.
		Typeface typeface = FontManager.createTypeface(this, "Brevia-Regular");

		Button scanButton = (Button)findViewById(R.id.scan_button);
		scanButton.setTypeface(typeface);
		scanButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The scanned text comes back through onActivityResult.
				new IntentIntegrator(MainActivity.this).initiateScan();
			}
		});

		Button createButton = (Button)findViewById(R.id.create_button);
		createButton.setTypeface(typeface);
		createButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, CreateActivity.class));
			}
		});

		Button historyButton = (Button)findViewById(R.id.history_button);
		historyButton.setTypeface(typeface);
		historyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, HistoryActivity.class));
			}
		});
	}

	/**
	 * Shows a scanned code read-only, as its type. A cancelled scan has no contents and opens nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

		// parseActivityResult gives null for a request code that isn't the scanner's, so results
		// of other requests pass through untouched.
		if (result != null && result.getContents() != null) {
			Intent formIntent = new Intent(this, FormActivity.class);
			// The tests read this extra back through FormActivity.DATA, so that constant and this
			// key must stay the same string.
			formIntent.putExtra(Data.class.getCanonicalName(), Data.parseString(result.getContents()));
			formIntent.putExtra(FormAdapterExtender.class.getCanonicalName(), new ScanFormAdapterExtender());
			startActivity(formIntent);
		}
	}

}
