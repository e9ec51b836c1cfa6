/*
 * Saves a scanned text's image through the actions button and checks the result on disk and in the
 * media store. The first test expects the chosen size, a JPEG whose code decodes back to the text,
 * a toast, and a media row pointing at the file. The second test blocks the folder, so saving must
 * fail with a dialog and no toast. Native graphics mode gives real bitmaps to encode and decode.
 */
package com.ralmebex.qr.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;

import com.ralmebex.qr.encoder.EncoderTest;
import com.ralmebex.qr.stubs.ContactsProviderStub;
import com.ralmebex.qr.stubs.MediaStoreStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Saving a scanned code's image in the gallery, from its actions button. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveInGalleryTest {

    private final File folder = new File(Environment.getExternalStorageDirectory(), "QR kiube");
    /**
     * Receives the media-store inserts; the first test reads the first one back.
     */
    private MediaStoreStub media;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(ContactsProviderStub.class, "com.android.contacts");
        media = Robolectric.setupContentProvider(MediaStoreStub.class, MediaStore.AUTHORITY);
    }

    /** Chooses "Save in gallery" in the actions list, then the size at the given position. */
    private static void save(String code, int size) {
        ActionsTest.tapActions(code);
        // Position 0 is Save in gallery, the first entry of the actions list; the second click
        // picks from the size dialog that choice opens.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(size);
    }

    @Test
    public void chosenSizeIsSavedAsJpegAndRegistered() throws Exception {
        save("Hello gallery", 1);

        File[] files = folder.listFiles();
        assertEquals(1, files.length);
        // The file name is the type's name, an at sign and digits.
        assertTrue(files[0].getName(), files[0].getName().matches("Text@\\d+\\.jpeg"));
        byte[] jpeg = Files.readAllBytes(files[0].toPath());
        Bitmap image = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // Size position 1 gives a 400 by 400 image.
        assertEquals(400, image.getWidth());
        assertEquals(400, image.getHeight());
        assertEquals("Hello gallery", EncoderTest.decode(image));
        assertEquals("The code was saved in the gallery.", ShadowToast.getTextOfLatestToast());

        ContentValues values = media.inserted.get(0);
        assertEquals(files[0].getAbsolutePath(), values.getAsString(MediaStore.Images.Media.DATA));
        assertEquals("Hello gallery", values.getAsString(MediaStore.Images.Media.DESCRIPTION));
    }

    @Test
    public void failureDialogShowsWhenTheFolderCannotBeMade() throws Exception {
        // A plain file where the folder should be makes creating the folder fail. The parent is
        // made first so createNewFile can succeed, and its true result shows the file is new.
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        save("Hello gallery", 0);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("The code could not be saved in the gallery.", shadowOf(dialog).getMessage().toString());
        // No success toast may appear alongside the failure dialog.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }
}
