/*
 * Turns a string into a bitmap: zxing's QR writer builds a size-by-size matrix with UTF-8 chosen,
 * and each cell becomes one black or white pixel.
 */
package com.ralmebex.qr.encoder;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws text as a square QR code, black on white. The text is encoded as UTF-8.
 */
public class Encoder {

	public Bitmap encode(String contents, int size) {
		Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");

		BitMatrix matrix;
		try {
			matrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, size, size, hints);
		} catch (WriterException e) {
			// Wrapped as an unchecked exception, so callers see an IllegalArgumentException when
			// the text can't be encoded.
			throw new IllegalArgumentException(e);
		}

		int[] pixels = new int[size * size];
		for (int y = 0; y < size; y++) {
			for (int x = 0; x < size; x++) {
				// Row-major order, matching setPixels with a stride of size; for a size of 400,
				// the cell at x 3, y 2 lands at index 2 * 400 + 3 = 803.
				pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
			}
		}

		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
		return bitmap;
	}

}
