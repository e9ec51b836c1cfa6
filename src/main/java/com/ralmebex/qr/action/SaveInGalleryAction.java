/*
 * Lets the user pick a barcode size, encodes the stored string into a bitmap at that size, writes
 * it as a JPEG file on external storage and registers it with the media store and the media
 * scanner. A failed save shows an alert; a successful one runs the onSave hook, shows a toast and,
 * when backToMain is set, returns to MainActivity.
 */
package com.ralmebex.qr.action;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.ralmebex.qr.MainActivity;
import com.ralmebex.qr.R;
import com.ralmebex.qr.encoder.Encoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public class SaveInGalleryAction extends Action {
	
	private String title;
	private String description;
	/**
	 * The text encoded into the barcode; title names both the file and the media store entry,
	 * while description goes only into the media store entry.
	 */
	private String string;
	/**
	 * Stays false with the three-argument constructor.
	 */
	private boolean backToMain = false;
	
	public SaveInGalleryAction(String title, String description, String string) {	
		this.title = title;
		this.description = description;
		this.string = string;
	}
	
	public SaveInGalleryAction(String title, String description, String string, boolean backToMain) {	
		this.title = title;
		this.description = description;
		this.string = string;
		this.backToMain = backToMain;
	}
	
	@Override
	public int getTitleResourceId() {
		return R.string.save_in_gallery_action;
	}

	/**
	 * Runs only after a successful save, before the toast and any return to MainActivity.
	 */
	protected void onSave() {}
	
	@Override
	public void perform(final Activity activity) {
		
		// Ask user for barcode size
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.choose_barcode_size_message);
		builder.setItems(R.array.barcode_size_names, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
			
				// Retrieving encode sizes
				Resources resources = activity.getResources();
				// The values array must line up with barcode_size_names, so the tapped name's
				// index picks its size; e.g. tapping the second name encodes at barcodeSizes[1].
				int[] barcodeSizes = resources.getIntArray(R.array.barcode_size_values);
				
				// Generate image
				Encoder encoder = new Encoder();
				Bitmap bitmap = encoder.encode(string, barcodeSizes[which]);
				
				// Save image
				boolean success = saveImage(activity, bitmap, title, description);
				
				if (success == false) {
						
					// Show failure dialog
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setIcon(android.R.drawable.ic_dialog_alert);
					builder.setMessage(R.string.save_barcode_failure_message);
					builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});	
					builder.show();
					
				} else {
					
					// Hook for subclasses
					onSave();
					
					// Show success message
					Toast.makeText(activity, R.string.save_barcode_success_message, Toast.LENGTH_SHORT).show();
					
					if (backToMain) {
						// We should go back to main activity
						Intent intent = new Intent(activity, MainActivity.class);
						// Finishes the activities above an existing MainActivity in the task
						// instead of stacking a new copy on top of them.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						activity.startActivity(intent);										
					}

				}
			}
		});
		builder.show();
		
	}
	
	

	private boolean saveImage(Context context, Bitmap bitmap, String title, String description) {
		
    	// Create folder
		File folder = new File(Environment.getExternalStorageDirectory() + "/QR kiube/");
		folder.mkdirs();
 		
 		// Document name based on current time
		File file = new File(folder, String.format("%s@%d.jpeg", title, new Date().getTime()));
		
		// Saving image
		FileOutputStream out = null;
		boolean success;
		
		try {
		    out = new FileOutputStream(file);
		    // JPEG quality 90 of 100; a false return from compress is handled after the finally
		    // block.
		    success = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (Exception e) {
			return false;
		} finally {
		       // Runs on every path, including the early return false; errors while flushing or
		       // closing are ignored and don't change the result.
		       try{
		           if (out != null ){
		               out.flush();
		               out.close();
		           }
		       } catch(IOException e) {            
		       }
		}
		
		// Check success
		if (!success) return false;
		
        // Register the new file in the media store
		ContentValues image = new ContentValues(3);
		image.put(MediaStore.Images.Media.TITLE, title);
		image.put(MediaStore.Images.Media.DESCRIPTION, description);
		image.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		image.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
		// The DATA column points the new entry at the file just written; the URI returned by
		// insert is not used.
		context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);        
		
        // Tell the media scanner about the new file
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(uri);
        // The broadcast has the media scanner index the file as well.
        context.sendBroadcast(intent);	     
		
		// We saved!
        return true;
	}


    
}
