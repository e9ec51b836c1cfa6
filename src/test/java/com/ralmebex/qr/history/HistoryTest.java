/*
 * Checks the history screen: codes saved through SaveActivity are listed newest first with their
 * text, save date and type icon. Tapping an entry reopens it as a read-only form. save builds
 * SaveActivity straight from a Data extra and confirms the first save option. openHistory goes
 * through MainActivity's History button. Entries stay in the app's history after a save, so the
 * test saves both codes before it opens the screen.
 */
package com.ralmebex.qr.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralmebex.qr.MainActivity;
import com.ralmebex.qr.R;
import com.ralmebex.qr.create.SaveActivity;
import com.ralmebex.qr.data.Data;
import com.ralmebex.qr.data.TelephoneNumberData;
import com.ralmebex.qr.data.YouTubeData;
import com.ralmebex.qr.encoder.EncoderTest;
import com.ralmebex.qr.form.FormActivity;
import com.ralmebex.qr.stubs.ContactsProviderStub;
import com.ralmebex.qr.stubs.MediaStoreStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    private static void save(Data data) throws InterruptedException {
        // SaveActivity is started directly with the Data extra, skipping the create list and
        // forms.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaveActivity.class).putExtra(SaveActivity.DATA, data);
        SaveActivity save = Robolectric.buildActivity(SaveActivity.class, intent).setup().get();
        save.findViewById(R.id.save_button).performClick();
        // Item 0 of the save dialog adds the code to history.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Pauses so two saves in a row get different timestamps, which keeps the newest-first
        // order fixed.
        Thread.sleep(5);
    }

    private static HistoryActivity openHistory() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.history_button).performClick();
        return Robolectric.buildActivity(HistoryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void savedCodesAreListedNewestFirstAndReopenReadOnly() throws Exception {
        // Registered before any save, so calls the activities make under these authorities reach
        // the stubs.
        Robolectric.setupContentProvider(ContactsProviderStub.class, "com.android.contacts");
        Robolectric.setupContentProvider(MediaStoreStub.class, "media");
        save(new TelephoneNumberData("5551234"));
        // The false argument selects the desktop host; the row below shows the plain youtube.com
        // URL.
        save(new YouTubeData("abc", false));

        HistoryActivity history = openHistory();
        assertEquals("History", text(history.getWindow().getDecorView(), R.id.title));
        ListView list = history.getListView();
        assertEquals(2, list.getAdapter().getCount());
        // Rows show the save date as day.month.year, and both saves happen today.
        String today = new SimpleDateFormat("dd.MM.yyyy").format(new Date());
        View first = list.getAdapter().getView(0, null, list);
        // The YouTube code was saved last, so it is row 0.
        assertEquals("http://youtube.com/watch?v=abc", text(first, R.id.name));
        assertEquals(today, text(first, R.id.date));
        assertEquals(R.drawable.icon_youtube,
                shadowOf(((ImageView) first.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("5551234", text(second, R.id.name));
        assertEquals(R.drawable.icon_phone,
                shadowOf(((ImageView) second.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());

        // Tapping the newest row reopens its code in FormActivity.
        list.performItemClick(null, 0, 0);
        FormActivity form = Robolectric.buildActivity(FormActivity.class, shadowOf(history).getNextStartedActivity())
                .setup().get();
        View window = form.getWindow().getDecorView();
        assertEquals("YouTube", text(window, R.id.title));
        assertEquals("QR code", text(window, R.id.image_title));
        ImageView preview = (ImageView) form.findViewById(R.id.image);
        assertEquals("http://youtube.com/watch?v=abc",
                EncoderTest.decode(((BitmapDrawable) preview.getDrawable()).getBitmap()));
        assertEquals("http://youtube.com/watch?v=abc", text(window, R.id.field));
        // Reopened forms are read-only: the field cannot take focus.
        assertFalse(form.findViewById(R.id.field).isFocusable());
        // GONE here, while a writable form keeps the mode choices in place.
        assertEquals(View.GONE, form.findViewById(R.id.url_radio).getVisibility());
        assertNotNull(form.findViewById(R.id.actions_button));
    }

    @Test
    public void emptyHistoryOpensAnEmptyList() {
        // With nothing saved the adapter is empty and the screen still opens.
        assertEquals(0, openHistory().getListView().getAdapter().getCount());
    }
}
