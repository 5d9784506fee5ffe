package com.dd.doordash.referrals.adapters;

import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;

/**
 * Turns a cursor over the device's contact email addresses into rows, one per address, and keeps
 * them so a search can filter them without querying again.
 */
public class ContactRowCalculator {

    /**
     * The columns calculateContactRows reads; the caller queries ContactsContract's email table with
     * this projection.
     */
    public static final String[] PROJECTION = {
            ContactsContract.CommonDataKinds.Email.ADDRESS,
            ContactsContract.Contacts.DISPLAY_NAME_PRIMARY,
            ContactsContract.Contacts.PHOTO_THUMBNAIL_URI
    };

    private List<ContactRow> allContactRows = new ArrayList<>();

    @Inject
    public ContactRowCalculator() {
    }

    /**
     * Reads every row of the cursor; a repeated address gives one row. A null cursor gives no rows.
     */
    public List<ContactRow> calculateContactRows(Cursor cursor) {
        Set<ContactRow> rows = new LinkedHashSet<>();
        if (cursor != null && cursor.moveToFirst()) {
            int emailIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS);
            int nameIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME_PRIMARY);
            int thumbnailIndex = cursor.getColumnIndex(ContactsContract.Contacts.PHOTO_THUMBNAIL_URI);
            do {
                String email = emailIndex >= 0 ? cursor.getString(emailIndex) : null;
                if (email == null || email.trim().isEmpty()) {
                    continue;
                }
                String name = nameIndex >= 0 ? cursor.getString(nameIndex) : null;
                String thumbnail = thumbnailIndex >= 0 ? cursor.getString(thumbnailIndex) : null;
                rows.add(new ContactRow(name, email.trim(), thumbnail));
            } while (cursor.moveToNext());
        }
        allContactRows = new ArrayList<>(rows);
        return allContactRows;
    }

    /**
     * Rows of the last cursor whose name or email contains the query, ignoring case. An empty
     * query gives all of them.
     */
    public List<ContactRow> calculateContactRowsForQuery(String query) {
        if (query == null || query.trim().isEmpty()) {
            return allContactRows;
        }
        String lowerQuery = query.trim().toLowerCase(Locale.getDefault());
        List<ContactRow> matches = new ArrayList<>();
        for (ContactRow row : allContactRows) {
            if ((row.displayName != null && row.displayName.toLowerCase(Locale.getDefault()).contains(lowerQuery))
                    || row.email.toLowerCase(Locale.getDefault()).contains(lowerQuery)) {
                matches.add(row);
            }
        }
        return matches;
    }
}
