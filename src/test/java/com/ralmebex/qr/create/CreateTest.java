/*
 * Drives the create flow under Robolectric, from MainActivity's Create button through the create
 * list, option dialogs, list pickers, forms and the save screen. setUp registers
 * ContactsProviderStub under the contacts authority, starts MainActivity, clicks Create and builds
 * CreateActivity from the intent that click started. It keeps the controller so that a test can
 * recreate the activity. Each test taps a list position and then builds the next screen from the
 * intent the previous activity started. Robolectric hands those intents out one by one, so every
 * start must be taken off its queue in the same order it happened, or a later helper builds the
 * wrong screen.
 */
package com.ralmebex.qr.create;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralmebex.qr.MainActivity;
import com.ralmebex.qr.R;
import com.ralmebex.qr.data.ContactData;
import com.ralmebex.qr.data.Data;
import com.ralmebex.qr.data.EventData;
import com.ralmebex.qr.data.LinkedInShareData;
import com.ralmebex.qr.data.TelephoneNumberData;
import com.ralmebex.qr.data.TwitterProfileData;
import com.ralmebex.qr.data.YouTubeData;
import com.ralmebex.qr.encoder.EncoderTest;
import com.ralmebex.qr.form.FormActivity;
import com.ralmebex.qr.history.HistoryManager;
import com.ralmebex.qr.stubs.ContactsProviderStub;
import com.ralmebex.qr.stubs.MediaStoreStub;
import com.ralmebex.qr.widget.ScalableEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Date;

/** Creating codes, from MainActivity's Create button through the create list, forms and save screen. */
@RunWith(RobolectricTestRunner.class)
public class CreateTest {

    /**
     * The provider Robolectric created in setUp; tests add contacts to it and pass the returned
     * URIs back as picker results.
     */
    private ContactsProviderStub contacts;
    /**
     * Kept so that a test can call recreate() and keep working with the rebuilt instance.
     */
    private ActivityController<CreateActivity> controller;
    /**
     * Reassigned after each recreate(), so helpers always act on the live instance.
     */
    private CreateActivity create;

    @Before
    public void setUp() {
        // Registered before any activity starts, so queries the app makes under the contacts
        // authority reach this stub rather than finding no provider.
        contacts = Robolectric.setupContentProvider(ContactsProviderStub.class, "com.android.contacts");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.create_button).performClick();
        // The Create click only records an intent; the activity under test is built from that
        // recorded intent, so it gets whatever extras MainActivity put in it.
        controller = Robolectric.buildActivity(CreateActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        create = controller.get();
    }

    /**
     * Positions follow the order checked in listShowsFifteenEntriesWithIconAndName, for example 3
     * is SMS and 7 is Clipboard.
     */
    private void tap(int position) {
        ListView list = create.getListView();
        // Passes the adapter's own id for the position so the click listener gets the same id a
        // real tap would; no row view is passed.
        list.performItemClick(null, position, list.getItemIdAtPosition(position));
    }

    /** Opens the form activity that the activity started last. */
    private static FormActivity nextForm(Activity activity) {
        // Takes one intent off the started-activity queue, so calls must match starts one for one
        // or a later call gets the wrong intent.
        return Robolectric.buildActivity(FormActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps Done and returns the data handed to SaveActivity, or null when none was started. */
    private static Data done(FormActivity form) {
        form.findViewById(R.id.done_button).performClick();
        Intent intent = shadowOf(form).getNextStartedActivity();
        // A rejected Done starts nothing, so the queue is empty and null tells the test to look at
        // the alert instead.
        return intent == null ? null : (Data) intent.getSerializableExtra(SaveActivity.DATA);
    }

    private static String alert() {
        // Reads the most recent dialog Robolectric recorded, so it must be called right after the
        // action that should show it, or it returns an older message.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Chooses position in the list screen that the create activity opened, and hands its result back. */
    private ListActivity choose(int position) {
        // A start for a result is recorded in both the for-result queue and the plain queue, so
        // the next line drains the plain copy to keep nextForm from seeing the picker.
        ShadowActivity.IntentForResult request = shadowOf(create).getNextStartedActivityForResult();
        shadowOf(create).getNextStartedActivity();
        ListActivity list = Robolectric.buildActivity(ListActivity.class, request.intent).setup().get();
        // Here the item id equals the position, so the click passes the position as both.
        list.getListView().performItemClick(null, position, position);
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // Hands ListActivity's result intent back under the original request intent, which runs
        // CreateActivity's result handling as if the picker had returned.
        shadowOf(create).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        return list;
    }

    @Test
    public void listShowsFifteenEntriesWithIconAndName() {
        // The order matters as well as the count: other tests tap entries by position in this
        // list.
        String[] names = { "Contact", "Event", "Website", "SMS", "Email", "Location", "Text", "Clipboard", "iTunes",
            "YouTube", "Social media", "LinkedIn", "Foursquare", "Telephone number", "Email address" };
        ListView list = create.getListView();
        assertEquals(names.length, list.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.name)).getText().toString());
            CreateEntry entry = (CreateEntry) list.getAdapter().getItem(i);
            ImageView icon = (ImageView) row.findViewById(R.id.icon);
            // Compares the resource the row's drawable was inflated from with the entry's own icon
            // id, so a row showing another entry's icon fails.
            assertEquals(entry.getIconResourceId(), shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void formDoneAndSaveAddToHistoryAndGoBackToMain() throws Exception {
        // Registered before the save flow runs, so any media-authority call from SaveActivity
        // reaches the stub.
        Robolectric.setupContentProvider(MediaStoreStub.class, "media");
        tap(3);
        FormActivity form = nextForm(create);
        assertEquals("SMS", text(form, R.id.title));
        // A focusable field marks a writable form, unlike the read-only forms that history
        // reopens.
        assertTrue(form.findViewById(R.id.number_field).isFocusable());

        // With nothing typed the first required field, Number, is reported and no SaveActivity
        // starts.
        assertNull(done(form));
        assertEquals("Please fill in the field \"Number\".", alert());

        type(form, R.id.number_field, "5551234");
        type(form, R.id.body_field, "Call me");
        // Clicked by hand rather than through done() because the started intent is needed to build
        // SaveActivity, and done() would consume it.
        form.findViewById(R.id.done_button).performClick();
        SaveActivity save = Robolectric.buildActivity(SaveActivity.class, shadowOf(form).getNextStartedActivity())
                .setup().get();
        assertEquals("SMS", text(save, R.id.title));
        Bitmap image = ((BitmapDrawable) ((ImageView) save.findViewById(R.id.image)).getDrawable()).getBitmap();
        // The code image is drawn at the create_image_size dimension in pixels, whatever the
        // screen density.
        assertEquals(save.getResources().getDimensionPixelSize(R.dimen.create_image_size), image.getWidth());
        // The image decodes to the SMS serialization, "smsto:", the number, a colon, then the
        // body.
        assertEquals("smsto:5551234:Call me", EncoderTest.decode(image));

        save.findViewById(R.id.save_button).performClick();
        // Item 0 of the save dialog stores the code; the history's first entry must then hold the
        // same serialization.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("smsto:5551234:Call me", HistoryManager.getInstance(save).getEntries().get(0).getData().serialize());
        Intent back = shadowOf(save).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // The whole flag int is compared, so no flag other than FLAG_ACTIVITY_CLEAR_TOP may be set
        // on the way back.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());
    }

    /** The required fields of each form, checked in order; one-field forms show the generic message. */
    @Test
    public void emptyRequiredFieldsAreReported() {
        tap(0);
        // The contact entry first asks how to start; item 0 gives a blank form.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        FormActivity contact = nextForm(create);
        assertNull(done(contact));
        assertEquals("Please fill in the field \"Name\".", alert());
        type(contact, R.id.name_field, "Ann");
        assertEquals("Ann", ((ContactData) done(contact)).getName());

        // Position 4 is Email: To is checked before Message, and Subject, never typed, is not
        // required.
        tap(4);
        FormActivity email = nextForm(create);
        type(email, R.id.body_field, "Hello");
        assertNull(done(email));
        assertEquals("Please fill in the field \"To\".", alert());
        type(email, R.id.to_field, "ann@example.com");
        type(email, R.id.body_field, "");
        assertNull(done(email));
        assertEquals("Please fill in the field \"Message\".", alert());

        // Position 1 is Event: with a name typed, Location is the next field reported.
        tap(1);
        FormActivity event = nextForm(create);
        type(event, R.id.name_field, "Party");
        assertNull(done(event));
        assertEquals("Please fill in the field \"Location\".", alert());

        // Position 5 is Location: an empty Longitude is named, but a lone minus sign is filled in
        // and still fails, which gives the generic message.
        tap(5);
        FormActivity location = nextForm(create);
        type(location, R.id.latitude_field, "40.5");
        assertNull(done(location));
        assertEquals("Please fill in the field \"Longitude\".", alert());
        type(location, R.id.longitude_field, "-");
        assertNull(done(location));
        assertEquals("Please type the data of the code.", alert());

        // Website, Text, iTunes, YouTube, Foursquare, Telephone number and Email address, in list
        // order.
        for (int position : new int[] { 2, 6, 8, 9, 12, 13, 14 }) {
            tap(position);
            assertNull(done(nextForm(create)));
            assertEquals("Please type the data of the code.", alert());
        }
    }

    @Test
    public void contactIsBlankOrPickedFromTheContacts() {
        tap(0);
        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        // Exactly these two options, in this order; clickOnItem below relies on the indexes.
        assertArrayEquals(new CharSequence[] { "New contact", "Choose from contacts" }, shadowOf(options).getItems());
        shadowOf(options).clickOnItem(0);
        FormActivity blank = nextForm(create);
        assertEquals("", text(blank, R.id.name_field));

        // Rows of every kind the form reads are added so that each prefilled field can be checked.
        Uri ann = contacts.addContact("Ann Smith");
        contacts.addData(ann, CommonDataKinds.Phone.CONTENT_ITEM_TYPE, "555-1234", null);
        contacts.addData(ann, CommonDataKinds.Email.CONTENT_ITEM_TYPE, "ann@example.com", null);
        contacts.addData(ann, CommonDataKinds.Note.CONTENT_ITEM_TYPE, "Met at work", null);
        contacts.addData(ann, CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE, "1 Main St", null);
        // An organization row carries the company in data1 and the job title in data4.
        contacts.addData(ann, CommonDataKinds.Organization.CONTENT_ITEM_TYPE, "Acme", "Engineer");
        contacts.addData(ann, CommonDataKinds.Website.CONTENT_ITEM_TYPE, "http://ann.example.com", null);
        // A second contact with a phone of its own, so that prefilling must keep to the picked
        // contact's rows.
        contacts.addData(contacts.addContact("Bob"), CommonDataKinds.Phone.CONTENT_ITEM_TYPE, "555-9999", null);

        tap(0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Drained from both queues, as in choose(), before the result is handed back.
        ShadowActivity.IntentForResult pick = shadowOf(create).getNextStartedActivityForResult();
        shadowOf(create).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.intent.getData());
        // The picker returns the contact URI that addContact built, and the form is filled from
        // the rows with that contact id.
        shadowOf(create).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(ann));

        FormActivity form = nextForm(create);
        assertEquals("Ann Smith", text(form, R.id.name_field));
        assertEquals("555-1234", text(form, R.id.phone_field));
        assertEquals("ann@example.com", text(form, R.id.email_field));
        assertEquals("Met at work", text(form, R.id.note_field));
        assertEquals("1 Main St", text(form, R.id.address_field));
        assertEquals("Acme", text(form, R.id.organization_field));
        assertEquals("Engineer", text(form, R.id.job_title_field));
        assertEquals("http://ann.example.com", text(form, R.id.url_field));
        // A prefilled contact form stays writable.
        assertTrue(form.findViewById(R.id.name_field).isFocusable());
    }

    @Test
    public void clipboardTextIsOfferedParsedAndPrefilled() {
        // Even with an empty clipboard the list screen opens, with a LIST extra of zero entries.
        tap(7);
        ShadowActivity.IntentForResult empty = shadowOf(create).getNextStartedActivityForResult();
        shadowOf(create).getNextStartedActivity();
        assertEquals(0, empty.intent.getStringArrayExtra(ListActivity.LIST).length);

        ClipboardManager clipboard = (ClipboardManager) create.getSystemService(Context.CLIPBOARD_SERVICE);
        // A plain-text clip that Data parsing recognizes as a telephone number.
        clipboard.setPrimaryClip(ClipData.newPlainText("code", "tel:5551234"));
        tap(7);
        ListActivity list = choose(0);
        assertEquals("Clipboard", text(list, R.id.title));
        // The list shows the raw clipboard text, scheme included.
        assertEquals("tel:5551234", ((String) list.getListAdapter().getItem(0)));

        FormActivity form = nextForm(create);
        // The chosen text is parsed before the form opens, so the form gets TelephoneNumberData
        // and shows the number without its scheme.
        assertEquals(TelephoneNumberData.class, form.getIntent().getSerializableExtra(FormActivity.DATA).getClass());
        assertEquals("5551234", text(form, R.id.number));
        assertTrue(form.findViewById(R.id.number).isFocusable());
    }

    @Test
    public void listEntriesOpenTheChosenTemplatesForm() {
        // Position 10 is Social media; index 2 in its list opens the Twitter profile form, and
        // index 3 is the status update.
        tap(10);
        ListActivity social = choose(2);
        assertEquals("Social media", text(social, R.id.title));
        ListView items = social.getListView();
        View row = items.getAdapter().getView(3, null, items);
        assertEquals("Twitter status update", text(row, R.id.item));
        FormActivity twitter = nextForm(create);
        assertEquals(TwitterProfileData.class, twitter.getIntent().getSerializableExtra(FormActivity.DATA).getClass());
        type(twitter, R.id.profile, "jdoe");
        // The profile name is turned into a profile URL on the service's host.
        assertEquals("http://twitter.com/jdoe", done(twitter).serialize());

        tap(11);
        // Position 11 is LinkedIn; index 1 opens the share form, whose field asks for a URL.
        assertEquals("LinkedIn", text(choose(1), R.id.title));
        FormActivity linkedIn = nextForm(create);
        assertEquals(LinkedInShareData.class, linkedIn.getIntent().getSerializableExtra(FormActivity.DATA).getClass());
        assertEquals("URL to share", text(linkedIn, R.id.field_title));
    }

    /** A picker's result reaches the activity that was recreated (say, on rotation) while it was open. */
    @Test
    public void pickersReportToARecreatedActivity() {
        Uri ann = contacts.addContact("Ann Smith");
        tap(0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult pick = shadowOf(create).getNextStartedActivityForResult();
        // recreate() destroys the activity and builds a new one; the result below goes to the new
        // instance, which never saw the tap.
        create = controller.recreate().get();
        shadowOf(create).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(ann));
        // Passes only if the pending contact pick is still recognized after recreation.
        assertEquals("Ann Smith", text(nextForm(create), R.id.name_field));

        tap(11);
        ShadowActivity.IntentForResult list = shadowOf(create).getNextStartedActivityForResult();
        create = controller.recreate().get();
        // The result intent is built by hand and carries only the selected index.
        shadowOf(create).receiveResult(list.intent, Activity.RESULT_OK, new Intent().putExtra(ListActivity.SELECTED, 1));
        assertEquals(LinkedInShareData.class, nextForm(create).getIntent().getSerializableExtra(FormActivity.DATA).getClass());
    }

    /**
     * Overload for views, used for list rows and for containers inside a form.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void youTubeFormTakesAUrlOrAnId() {
        tap(9);
        FormActivity form = nextForm(create);
        // The screen header also has an R.id.title, so the lookup is limited to the form's
        // container to reach the field's label.
        View view = form.findViewById(R.id.form_container);
        assertEquals("Video URL", text(view, R.id.title));
        // INVISIBLE rather than GONE, so the mobile and desktop choices keep their space while in
        // URL mode.
        assertEquals(View.INVISIBLE, form.findViewById(R.id.mobile_radio).getVisibility());
        type(form, R.id.field, "http://youtube.com/watch?v=xyz");
        assertEquals("http://youtube.com/watch?v=xyz", ((YouTubeData) done(form)).getUrl());

        // ID mode shows the mobile and desktop choices, with mobile selected at first.
        form.findViewById(R.id.id_radio).performClick();
        assertEquals("Video ID", text(view, R.id.title));
        assertEquals(View.VISIBLE, form.findViewById(R.id.mobile_radio).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.desktop_radio).getVisibility());
        type(form, R.id.field, "abc");
        // An ID is built into a URL on the mobile host while mobile is selected, and on the plain
        // host after desktop is picked.
        assertEquals("http://m.youtube.com/watch?v=abc", ((YouTubeData) done(form)).getUrl());
        form.findViewById(R.id.desktop_radio).performClick();
        assertEquals("http://youtube.com/watch?v=abc", ((YouTubeData) done(form)).getUrl());

        form.findViewById(R.id.url_radio).performClick();
        assertEquals("Video URL", text(view, R.id.title));
        // Going back to URL mode hides the choices again.
        assertEquals(View.INVISIBLE, form.findViewById(R.id.desktop_radio).getVisibility());
    }

    @Test
    public void eventFormGivesThePickedDates() {
        tap(1);
        FormActivity form = nextForm(create);
        type(form, R.id.name_field, "Party");
        type(form, R.id.location_field, "Home");
        ((DatePicker) form.findViewById(R.id.start_date_field)).updateDate(2026, 11, 24);
        ((DatePicker) form.findViewById(R.id.end_date_field)).updateDate(2026, 11, 26);
        // Name and Location are filled in first because Done rejects the form without them.
        EventData event = (EventData) done(form);
        // Date's deprecated constructor counts years from 1900, so 126 matches the picker's year,
        // and both count months from zero; the dates are local midnight.
        assertEquals(new Date(126, 11, 24), event.getStartDate());
        assertEquals(new Date(126, 11, 26), event.getEndDate());
    }

    private static void back(Activity activity) {
        // Both the down and the up event are sent, so the activity sees a complete Back press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void leavingAWritableFormAsksFirst() {
        // Position 6 is Text, a writable one-field form.
        tap(6);
        FormActivity form = nextForm(create);
        back(form);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Leave this form? What you typed will be lost.", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs any work the click posted, so isFinishing reflects the
        // button's effect.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(form.isFinishing());

        back(form);
        // The positive button confirms leaving and finishes the form.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(form.isFinishing());
    }

    @Test
    public void singleLineFieldsFollowTheirBackgroundsAspectRatio() {
        tap(0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        View field = nextForm(create).findViewById(R.id.name_field);
        assertTrue(field instanceof ScalableEditText);
        // An exact width and an unspecified height let the field choose its height from its
        // background's proportions: 480 wide gives 80 high, a ratio of 6 to 1.
        field.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        assertEquals(480, field.getMeasuredWidth());
        assertEquals(80, field.getMeasuredHeight());
    }
}
