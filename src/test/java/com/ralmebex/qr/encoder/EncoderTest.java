/*
 * Checks that Encoder draws a QR code bitmap at the requested size that zxing's reader decodes
 * back to the same text. decode is public static so other tests can read images produced by the
 * app. It turns the pixels into a luminance plane, and HybridBinarizer with QRCodeReader then
 * decodes that plane.
 */
package com.ralmebex.qr.encoder;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncoderTest {

    /** Reads a bitmap back with zxing's QR reader. */
    public static String decode(Bitmap bitmap) throws Exception {
        // Pixels are copied out row by row with a stride of width, so pixel (x, y) sits at y *
        // width + x.
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        final byte[] luminance = new byte[width * height];
        for (int i = 0; i < pixels.length; i++) {
            // The red channel alone serves as luminance, which holds for black and white pixels,
            // whose channels are equal.
            luminance[i] = (byte) Color.red(pixels[i]);
        }
        LuminanceSource source = new LuminanceSource(width, height) {
            @Override
            public byte[] getRow(int y, byte[] row) {
                // The caller's buffer is reused when it is long enough; otherwise a new row is
                // allocated.
                row = row != null && row.length >= width ? row : new byte[width];
                // Row y starts at y * width; at width 300, row 2 starts at index 600.
                System.arraycopy(luminance, y * width, row, 0, width);
                return row;
            }

            @Override
            public byte[] getMatrix() {
                return luminance;
            }
        };
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void imageOfTheRequestedSizeDecodesBackToItsText() throws Exception {
        // Non-ASCII letters and a dash check that the encoder keeps the text's characters intact
        // through the code.
        Bitmap bitmap = new Encoder().encode("SUMMARY;CHARSET=utf-8:Café — 東京", 300);
        assertEquals(300, bitmap.getWidth());
        assertEquals(300, bitmap.getHeight());
        // A white corner shows the image has a light margin around the code.
        assertEquals(Color.WHITE, bitmap.getPixel(0, 0));
        assertEquals("SUMMARY;CHARSET=utf-8:Café — 東京", decode(bitmap));
    }
}
