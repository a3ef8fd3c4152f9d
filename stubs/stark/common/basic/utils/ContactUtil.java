// Stand-in for the stark framework's contacts reader: every phone row of the contacts provider.
package stark.common.basic.utils;

import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import stark.common.basic.bean.ContactInfo;

public class ContactUtil {
    /** One ContactInfo per phone number, sorted by name. Needs READ_CONTACTS. */
    public static List<ContactInfo> getAllContact() {
        List<ContactInfo> list = new ArrayList<>();
        String[] columns = {"display_name", "data1"};
        try (Cursor c = Utils.getApp().getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, columns, null, null, null)) {
            if (c == null) return list;
            while (c.moveToNext()) {
                String name = c.getString(0);
                String phone = c.getString(1);
                if (TextUtils.isEmpty(phone)) continue;
                ContactInfo info = new ContactInfo();
                // As the system does, a contact without a name is shown by its number.
                info.setName(TextUtils.isEmpty(name) ? phone : name);
                info.setPhone(phone);
                list.add(info);
            }
        }
        Collator collator = Collator.getInstance(Locale.CHINA);
        Collections.sort(list, (a, b) -> collator.compare(a.getName(), b.getName()));
        return list;
    }
}
