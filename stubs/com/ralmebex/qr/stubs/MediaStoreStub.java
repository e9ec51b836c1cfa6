package com.ralmebex.qr.stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Android media store (authority media). The app, targeting SDK 22, registers
 * a saved image with its file path (MediaStore.Images.Media.DATA); Robolectric's own media
 * provider refuses that column as newer SDKs do. This one keeps the values of each insert.
 */
public class MediaStoreStub extends ContentProvider {
    public final List<ContentValues> inserted = new ArrayList<ContentValues>();

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        inserted.add(values);
        return ContentUris.withAppendedId(uri, inserted.size());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
