package com.ralmebex.qr.create;

import com.ralmebex.qr.data.Data;

/**
 * The handler called when the data is ready in a {@link CreateEntry}.
 */
public interface CreateEntryHandler {
	
	/**
	 * Called when the data is ready for a new barcode.
	 * @param data The data.
	 */
	void OnDataReady(Data data);

}
