/*
 * Opens scanned codes' forms the way MainActivity does and checks the list the actions button
 * shows. Saving in the gallery comes first, then only the actions that apply, and adding a contact
 * is left out when the contacts provider already holds a match. Each chosen action is checked by
 * the intent it starts and the scanned fields that intent carries. When no action applies, the tap
 * goes straight to the gallery save and its size dialog.
 */
package com.ralmebex.qr.action;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;

import com.ralmebex.qr.R;
import com.ralmebex.qr.ScanFormAdapterExtender;
import com.ralmebex.qr.data.Data;
import com.ralmebex.qr.form.FormActivity;
import com.ralmebex.qr.form.FormAdapterExtender;
import com.ralmebex.qr.stubs.ContactsProviderStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Locale;

/** The actions button of a scanned code's form, and the intents its actions start. */
@RunWith(RobolectricTestRunner.class)
public class ActionsTest {

    /**
     * The stub that answers the contacts authority; tests add rows to it and read back the cursors
     * it handed out.
     */
    private ContactsProviderStub contacts;

    @Before
    public void setUp() {
        // Registered fresh before each test, so lookups run against an empty stub unless a test
        // adds rows.
        contacts = Robolectric.setupContentProvider(ContactsProviderStub.class, "com.android.contacts");
    }

    /** Opens the scanned code's form as MainActivity does and taps its actions button. */
    static FormActivity tapActions(String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FormActivity.class)
                .putExtra(FormActivity.DATA, Data.parseString(code))
                .putExtra(FormAdapterExtender.class.getCanonicalName(), new ScanFormAdapterExtender());
        FormActivity form = Robolectric.buildActivity(FormActivity.class, intent).setup().get();
        form.findViewById(R.id.actions_button).performClick();
        return form;
    }

    private static String[] items() {
        CharSequence[] items = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems();
        return Arrays.asList(items).toArray(new String[0]);
    }

    /** Taps the action titled title in the list and returns the intent it started. */
    private static Intent choose(String code, String title) {
        FormActivity form = tapActions(code);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(Arrays.asList(items()).indexOf(title));
        return shadowOf(form).getNextStartedActivity();
    }

    @Test
    public void listOffersSaveFirstThenTheValidActions() {
        tapActions("tel:5551234");
        // The empty contacts stub matches nothing, so adding a contact is offered, last in the
        // list.
        assertArrayEquals(new String[] { "Save in gallery", "Call", "Send SMS", "Send by email", "Send by SMS",
                "Add contact" }, items());
    }

    @Test
    public void actionsStartTheirIntents() {
        Intent dial = choose("tel:5551234", "Call");
        // ACTION_DIAL only opens the dialer with the number filled in; no call is placed.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5551234", dial.getDataString());

        Intent sms = choose("smsto:5551234:Call me", "Send SMS");
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The number goes in the smsto URI, and the text after the second colon goes in the
        // sms_body extra.
        assertEquals("smsto:5551234", sms.getDataString());
        assertEquals("Call me", sms.getStringExtra("sms_body"));

        Intent email = choose("mailto:ann@example.com?subject=Hi&body=Hello", "Send email");
        assertEquals(Intent.ACTION_SEND, email.getAction());
        // Recipients are a String array; the subject and body come from the mailto query
        // parameters.
        assertArrayEquals(new String[] { "ann@example.com" }, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Hi", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Hello", email.getStringExtra(Intent.EXTRA_TEXT));

        Intent url = choose("http://example.com/page", "Open URL");
        assertEquals(Intent.ACTION_VIEW, url.getAction());
        assertEquals("http://example.com/page", url.getDataString());

        Intent map = choose("geo:40.5,-3.25", "Show on map");
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals("geo:40.5,-3.25", map.getDataString());

        Intent contact = choose("MECARD:N:Doe,Jane;TEL:5550000;EMAIL:jane@example.com;NOTE:Hi;;", "Add contact");
        // The MECARD name, written last name, comma, first name, must come out first name first.
        // The phone becomes the tel URI that SHOW_OR_CREATE_CONTACT looks up, and
        // EXTRA_FORCE_CREATE makes the contacts app create a new contact when none matches,
        // without asking first.
        assertEquals(ContactsContract.Intents.SHOW_OR_CREATE_CONTACT, contact.getAction());
        assertEquals("tel:5550000", contact.getDataString());
        assertTrue(contact.getBooleanExtra(ContactsContract.Intents.EXTRA_FORCE_CREATE, false));
        assertEquals("Jane Doe", contact.getStringExtra(ContactsContract.Intents.Insert.NAME));
        assertEquals("jane@example.com", contact.getStringExtra(ContactsContract.Intents.Insert.EMAIL));
        assertEquals("Hi", contact.getStringExtra(ContactsContract.Intents.Insert.NOTES));

        Intent event = choose("BEGIN:VEVENT\nSUMMARY:Party\nLOCATION:Home\nDTSTART:20261224T180000Z\n"
                + "DTEND:20261224T230000Z\nEND:VEVENT", "Add event");
        assertEquals(Intent.ACTION_INSERT, event.getAction());
        assertEquals(CalendarContract.Events.CONTENT_URI, event.getData());
        assertEquals("Party", event.getStringExtra(CalendarContract.Events.TITLE));
        assertEquals("Home", event.getStringExtra(CalendarContract.Events.EVENT_LOCATION));
        // These values hold in any default time zone only if the trailing Z is read as UTC. They
        // lie 18,000,000 ms apart, which is five hours, the same gap as between DTSTART and DTEND.
        assertEquals(1798135200000L, event.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertEquals(1798153200000L, event.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));
    }

    @Test
    public void mapGetsEveryDecimalWithAPointInAnyLocale() {
        Locale locale = Locale.getDefault();
        // German formatting writes decimals with a comma, so a locale-dependent number format
        // would break the geo URI; all five decimals must survive too.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("geo:40.41678,-3.70379", choose("geo:40.41678,-3.70379", "Show on map").getDataString());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void addContactIsLeftOutWhenAContactMatches() {
        // The stored number has a dash the scanned one lacks, and the second scan below differs
        // from the stored address only in letter case; both must still count as matches.
        contacts.addData(contacts.addContact("Ann"), Phone.CONTENT_ITEM_TYPE, "555-1234", null);
        contacts.addData(contacts.addContact("Bob"), Email.CONTENT_ITEM_TYPE, "bob@example.com", null);

        tapActions("tel:5551234");
        assertEquals(-1, Arrays.asList(items()).indexOf("Add contact"));
        tapActions("mailto:BOB@example.com");
        assertEquals(-1, Arrays.asList(items()).indexOf("Add contact"));
        tapActions("mailto:carl@example.com");
        assertTrue(Arrays.asList(items()).contains("Add contact"));
        // The three taps left three cursors behind, and every one of them must be closed.
        assertEquals(3, contacts.cursors.size());
        for (Cursor cursor : contacts.cursors)
            assertTrue(cursor.isClosed());
    }

    @Test
    public void withNoValidActionTheTapSavesDirectly() {
        // A contact with neither phone nor email can't be looked up, so adding it isn't offered.
        FormActivity form = tapActions("MECARD:N:Doe,Jane;NOTE:Hi;;");
        View button = form.findViewById(R.id.actions_button);
        // With no action to list, the button shows the save drawable, and its tap opens the size
        // dialog at once, offering three sizes and starting nothing.
        assertEquals(R.drawable.button_save_in_gallery, shadowOf(button.getBackground()).getCreatedFromResId());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Choose the size of the image", shadowOf(dialog).getTitle().toString());
        assertEquals(3, items().length);
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
