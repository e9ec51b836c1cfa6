/*
 * Drives MainActivity under Robolectric. The create and history buttons must start their screens.
 * The scan button must send the SCAN intent to a fake scanner, whose result is then fed back. A
 * found phone number must open FormActivity read-only with an actions button, and a cancelled scan
 * must start nothing. The scan helper pops its own request from the started-activity queue, so
 * each test afterwards sees only what the result handler starts.
 */
package com.ralmebex.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.Button;
import android.widget.EditText;

import com.ralmebex.qr.create.CreateActivity;
import com.ralmebex.qr.data.Data;
import com.ralmebex.qr.data.TelephoneNumberData;
import com.ralmebex.qr.form.FormActivity;
import com.ralmebex.qr.history.HistoryActivity;
import com.ralmebex.qr.stubs.ContactsProviderStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The action IntentIntegrator puts on the scan request.
     */
    private static final String SCAN = "com.google.zxing.client.android.SCAN";

    @Test
    public void buttonsOpenTheirScreens() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals("Scan", ((Button) activity.findViewById(R.id.scan_button)).getText().toString());

        // getNextStartedActivity removes what it returns, so checking right after each click keeps
        // the two started screens apart.
        activity.findViewById(R.id.create_button).performClick();
        assertEquals(CreateActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.history_button).performClick();
        assertEquals(HistoryActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Stands in for the barcode scanner app: an activity that answers the SCAN intent. */
    static ShadowActivity.IntentForResult scan(MainActivity activity) {
        ComponentName scanner = new ComponentName("com.google.zxing.client.android", "CaptureActivity");
        // The default category is needed for an implicit startActivity to match this filter.
        IntentFilter filter = new IntentFilter(SCAN);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Without an installed activity that answers SCAN, the integrator offers to install the
        // scanner instead of scanning.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(scanner);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(scanner, filter);

        activity.findViewById(R.id.scan_button).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SCAN, request.intent.getAction());
        // startActivityForResult also queues the request as a plain started activity. Draining it
        // here is what lets cancelledScanOpensNothing expect null.
        shadowOf(activity).getNextStartedActivity();
        return request;
    }

    @Test
    public void scannedCodeOpensReadOnlyFormOfItsType() {
        Robolectric.setupContentProvider(ContactsProviderStub.class, "com.android.contacts");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ShadowActivity.IntentForResult request = scan(activity);
        // SCAN_RESULT is the extra the integrator reads as the result's contents.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "tel:+15551234"));

        Intent intent = shadowOf(activity).getNextStartedActivity();
        Data data = (Data) intent.getSerializableExtra(FormActivity.DATA);
        assertEquals(TelephoneNumberData.class, data.getClass());
        FormActivity form = Robolectric.buildActivity(FormActivity.class, intent).setup().get();
        EditText number = (EditText) form.findViewById(R.id.number);
        // The scheme prefix is dropped from the shown number, and a field that can't take focus is
        // what the read-only mode looks like.
        assertEquals("+15551234", number.getText().toString());
        assertFalse(number.isFocusable());
        assertNotNull(form.findViewById(R.id.actions_button));
    }

    @Test
    public void cancelledScanOpensNothing() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ShadowActivity.IntentForResult request = scan(activity);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
