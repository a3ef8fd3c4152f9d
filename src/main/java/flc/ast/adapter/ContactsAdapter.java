/*
 * Lists ContactInfo entries alphabetically grouped, each row with a letter header, an avatar
 * letter, the name, the phone number and a selection mark. The header letter comes from
 * PinyinUtils.getPinyin applied to the first character of the name, or "#" when the name is empty.
 * A header is shown on the first row and on any row whose first pinyin character differs from the
 * one of the row directly above. Grouping is correct only when the list is already ordered so that
 * equal initials sit next to each other.
 */
package flc.ast.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.utils.PinyinUtils;

import kwxx.mlyxh.lmw.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.basic.bean.ContactInfo;

public class ContactsAdapter extends StkProviderMultiAdapter<ContactInfo> {
    public ContactsAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(82));
        addItemProvider(new ContactsItemProvider());
    }

    public class ContactsItemProvider extends BaseItemProvider<ContactInfo> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_contacts;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, ContactInfo item) {
            // A contact without a name is listed under "#".
            String initial = TextUtils.isEmpty(item.getName()) ? "#" : item.getName().charAt(0) + "";
            // The header text is the whole pinyin string of the initial with its first letter
            // upper-cased, but the grouping test below uses only its first character.
            helper.setText(R.id.tvContactsItemLetter, StringUtils.upperFirstLetter(PinyinUtils.getPinyin(initial)));
            if (!TextUtils.isEmpty(item.getName())) {
                // The avatar shows the first character of the name as it is, not its pinyin.
                helper.setText(R.id.tvContactsItemFirst, item.getName().substring(0, 1));
                helper.setText(R.id.tvContactsItemName, item.getName());
            } else {
                // Nameless contacts get the not_text and not_have_name_text resources instead of a
                // first character and a name.
                helper.setText(R.id.tvContactsItemFirst, R.string.not_text);
                helper.setText(R.id.tvContactsItemName, R.string.not_have_name_text);
            }
            helper.setText(R.id.tvContactsItemPhone, item.getPhone());
            if (item.isSelected()) {
                helper.setImageResource(R.id.ivContactsItemSel, R.drawable.axuanzhong);
            } else {
                helper.setImageResource(R.id.ivContactsItemSel, R.drawable.aweixuanzhong2);
            }
            // The comparison is case-sensitive on the raw pinyin, not on the upper-cased header
            // text, so rows whose pinyin starts with "a" and "A" get separate headers.
            String current = PinyinUtils.getPinyin(initial).substring(0, 1);
            if (helper.getAdapterPosition() == 0) {
                helper.getView(R.id.tvContactsItemLetter).setVisibility(View.VISIBLE);
            } else {
                // The previous row is read from the adapter's data on each bind, so the header
                // depends on the neighbouring item as well as this one; a change to one item can
                // affect the header of the row after it.
                String upName = getAdapter().getItem(helper.getAdapterPosition() - 1).getName();
                String up = PinyinUtils.getPinyin(TextUtils.isEmpty(upName) ? "#" : "" + upName.charAt(0)).substring(0, 1);
                // For example, if the row above gives "z" and this row also gives "z", the header
                // is hidden and both rows fall under one letter.
                if (current.equals(up)) {
                    helper.getView(R.id.tvContactsItemLetter).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tvContactsItemLetter).setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
