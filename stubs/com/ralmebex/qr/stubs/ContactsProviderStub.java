package com.ralmebex.qr.stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Android contacts provider (authority com.android.contacts), which Robolectric
 * does not have. It holds the contacts that a test adds and answers the app's queries by matching
 * those rows: a contact's URI, phone and email lookups, and data rows selected by
 * "column = ?" conditions joined with AND.
 */
public class ContactsProviderStub extends ContentProvider {

    private static final String[] COLUMNS = {
        "_id", "contact_id", "display_name", "mimetype", "data1", "data4" };

    private final Map<Long, String> names = new LinkedHashMap<Long, String>();
    private final List<Object[]> rows = new ArrayList<Object[]>();
    /** Every cursor handed out, so that a test can see that the app closed it. */
    public final List<Cursor> cursors = new ArrayList<Cursor>();

    /** Adds a contact and returns its URI, as the contact picker hands it back. */
    public Uri addContact(String name) {
        long id = names.size() + 1;
        names.put(id, name);
        return ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id);
    }

    /** Adds a data row (phone, email, note, ...) to a contact; data4 is the organization's job title. */
    public void addData(Uri contact, String mimetype, String data1, String data4) {
        long id = ContentUris.parseId(contact);
        rows.add(new Object[] { rows.size() + 1, id, names.get(id), mimetype, data1, data4 });
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> path = uri.getPathSegments();
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : COLUMNS);
        cursors.add(cursor);

        if (path.get(0).equals("contacts")) {
            long id = Long.parseLong(path.get(1));
            if (names.containsKey(id))
                addRow(cursor, new Object[] { id, id, names.get(id), null, null, null });
        } else if (path.get(0).equals("phone_lookup")) {
            addContacts(cursor, Phone.CONTENT_ITEM_TYPE, digits(path.get(1)));
        } else if (path.size() == 4 && path.get(2).equals("filter")) {
            addContacts(cursor, Email.CONTENT_ITEM_TYPE, path.get(3));
        } else {
            String mimetype = path.size() == 1 ? null
                    : path.get(1).equals("phones") ? Phone.CONTENT_ITEM_TYPE : Email.CONTENT_ITEM_TYPE;
            String[] conditions = selection == null ? new String[0] : selection.split(" AND ");
            for (Object[] row : rows) {
                boolean matches = mimetype == null || mimetype.equals(row[3]);
                for (int i = 0; i < conditions.length; i++) {
                    String column = conditions[i].replace("= ?", "").trim();
                    matches &= selectionArgs[i].equals(String.valueOf(row[columnIndex(column)]));
                }
                if (matches)
                    addRow(cursor, row);
            }
        }
        return cursor;
    }

    /** One row for each contact that has a data row of the mimetype whose value matches the key. */
    private void addContacts(MatrixCursor cursor, String mimetype, String key) {
        List<Object> added = new ArrayList<Object>();
        for (Object[] row : rows) {
            if (!mimetype.equals(row[3]) || added.contains(row[1]))
                continue;
            String value = (String) row[4];
            if (mimetype.equals(Phone.CONTENT_ITEM_TYPE) ? digits(value).equals(key) : value.equalsIgnoreCase(key)) {
                added.add(row[1]);
                addRow(cursor, new Object[] { row[1], row[1], row[2], null, null, null });
            }
        }
    }

    private static void addRow(MatrixCursor cursor, Object[] row) {
        Object[] values = new Object[cursor.getColumnCount()];
        for (int i = 0; i < values.length; i++)
            values[i] = row[columnIndex(cursor.getColumnName(i))];
        cursor.addRow(values);
    }

    private static int columnIndex(String column) {
        for (int i = 0; i < COLUMNS.length; i++)
            if (COLUMNS[i].equals(column))
                return i;
        throw new IllegalArgumentException("No column " + column);
    }

    private static String digits(String number) {
        return number.replaceAll("[^0-9+]", "");
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
