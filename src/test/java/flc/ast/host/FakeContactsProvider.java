/*
 * Contacts provider backed by a static list that Device writes to and the app reads from. A raw
 * contact insert appends an empty name and phone pair and returns its 1-based id. Data inserts
 * fill in that pair according to their mimetype. Queries list every contact that has a phone,
 * whatever the URI or selection.
 */
package flc.ast.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

/** Host side of the device: a contacts provider that keeps raw contacts with a name and a phone. */
public class FakeContactsProvider extends ContentProvider {
    private static final String NAME = ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE;
    private static final String PHONE = ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE;
    /** One {name, phone} per raw contact; the index + 1 is its id. */
    static final List<String[]> CONTACTS = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (uri.getPath().startsWith("/raw_contacts")) {
            CONTACTS.add(new String[2]);
            // The id is the new list size, so the first raw contact gets 1.
            return ContentUris.withAppendedId(uri, CONTACTS.size());
        }
        // Any other URI is treated as a data row for an existing raw contact; mimetypes other than
        // name and phone leave the pair unchanged.
        String[] contact = CONTACTS.get(values.getAsInteger("raw_contact_id") - 1);
        String mime = values.getAsString("mimetype");
        if (NAME.equals(mime)) contact[0] = values.getAsString("data1");
        if (PHONE.equals(mime)) contact[1] = values.getAsString("data1");
        // The returned URI carries the contact count, not an id for the data row.
        return ContentUris.withAppendedId(uri, CONTACTS.size());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Default columns used when none are asked for.
        String[] cols = projection != null ? projection : new String[]{"_id", "display_name", "data1"};
        MatrixCursor cursor = new MatrixCursor(cols);
        for (int n = 0; n < CONTACTS.size(); n++) {
            String[] c = CONTACTS.get(n);
            // Contacts without a phone are skipped.
            if (c[1] == null) continue;
            Object[] row = new Object[cols.length];
            for (int i = 0; i < cols.length; i++) {
                String col = cols[i];
                // _id and any column ending in contact_id take the 1-based id, and unknown columns
                // are null.
                row[i] = col.equals("display_name") ? c[0] : col.equals("data1") ? c[1]
                        : col.equals("_id") || col.endsWith("contact_id") ? n + 1 : null;
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
