/*
 * Checks two things about the packaged app under Robolectric. First, every field of every nested R
 * class that resolves by name to a packaged resource must carry that resource's number, and the
 * total count is pinned. Second, each of 18 sample codes must parse to a distinct data class. That
 * class's form must open read-only with the scan extender and writable with the create extender,
 * titled with the type's name each time.
 */
package com.ralmebex.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.content.res.Resources;
import android.widget.TextView;

import com.ralmebex.qr.create.CreateFormAdapterExtender;
import com.ralmebex.qr.data.Data;
import com.ralmebex.qr.form.FormActivity;
import com.ralmebex.qr.form.FormAdapterExtender;
import com.ralmebex.qr.stubs.ContactsProviderStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void packagedResourcesKeepTheNumbersOfR() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        int found = 0;
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                int id = resources.getIdentifier(field.getName(), type.getSimpleName(), "com.ralmebex.qr");
                // getIdentifier returns 0 for a name with no packaged resource, so such fields are
                // skipped before getInt reads them.
                if (id != 0) {
                    assertEquals(type.getSimpleName() + "/" + field.getName(), field.getInt(null), id);
                    found++;
                }
            }
        }
        // Adding or removing a resource changes this count, which then has to be updated.
        assertEquals(192, found);
    }

    /**
     * One sample per registered data class, eighteen in all, in QRApplication's registration
     * order: the nine base types, then the nine site subtypes.
     */
    private static final String[] CODES = {
        "BEGIN:VCARD\nN:John Doe\nTEL:5551234\nEND:VCARD",
        "BEGIN:VEVENT\nSUMMARY:Party\nLOCATION:Home\nDTSTART:20261224T180000Z\nDTEND:20261224T230000Z\nEND:VEVENT",
        "mailto:ann@example.com?subject=Hi&body=Hello", "ann@example.com", "geo:40.5,-3.25", "smsto:555:Hi",
        "tel:555", "http://example.com", "Hello", "http://facebook.com/plugins/like.php?href=example.com",
        "http://facebook.com/profile.php?id=42", "http://foursquare.com/v/cafe", "http://itunes.apple.com/app/id1",
        "http://linkedin.com/in/jdoe", "http://linkedin.com/shareArticle?url=example.com", "http://twitter.com/jdoe",
        "http://twitter.com/home?status=hi", "http://youtube.com/watch?v=abc" };

    private static FormActivity open(Data data, Serializable extender) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FormActivity.class)
                .putExtra(FormActivity.DATA, data)
                .putExtra(FormAdapterExtender.class.getCanonicalName(), extender);
        FormActivity form = Robolectric.buildActivity(FormActivity.class, intent).setup().get();
        String typeName = form.getString(data.getTypeNameResourceId());
        // Every form's title must show the type name that the data object itself reports.
        assertEquals(typeName, ((TextView) form.findViewById(R.id.title)).getText().toString());
        return form;
    }

    @Test
    public void everyTypeOpensItsFormReadOnlyAndWritable() throws Exception {
        Robolectric.setupContentProvider(ContactsProviderStub.class, "com.android.contacts");
        Set<Class<?>> types = new HashSet<Class<?>>();
        for (String code : CODES) {
            Data data = Data.parseString(code);
            types.add(data.getClass());
            FormActivity readOnly = open(data, new ScanFormAdapterExtender());
            assertNotNull(readOnly.findViewById(R.id.actions_button));
            assertNull(readOnly.findViewById(R.id.done_button));

            // A fresh object of the same class is built through getConstructor, which finds only a
            // public no-argument constructor, so each data class needs one.
            FormActivity writable = open(data.getClass().getConstructor().newInstance(), new CreateFormAdapterExtender());
            assertNotNull(writable.findViewById(R.id.done_button));
        }
        // Proves that no two samples parse to the same class.
        assertEquals(18, types.size());
    }
}
