/*
 * Shows saved contact records stored as SelectFileBean in the same item_contacts layout as
 * ContactsAdapter. Each row shows a header letter taken from the name's pinyin, the first
 * character of the name, the full name, the getPath() value in the phone field, and a selection
 * mark. The selection mark appears only while the public selectMode flag is true.
 */
package flc.ast.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.SelectFileBean;
import flc.ast.utils.PinyinUtils;

import kwxx.mlyxh.lmw.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class ContactsRecordAdapter extends StkProviderMultiAdapter<SelectFileBean> {
    /**
     * Starts false, unlike the other record adapters, so marks stay hidden until a caller enables
     * selection and the rows are bound again.
     */
    public boolean selectMode = false;

    public ContactsRecordAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(82));
        addItemProvider(new ContactsRecordItemProvider());
    }

    public class ContactsRecordItemProvider extends BaseItemProvider<SelectFileBean> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_contacts;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, SelectFileBean item) {
            // As in ContactsAdapter, a record without a name is listed under "#". The letter text
            // is set here, but its visibility is never changed in this adapter.
            String initial = TextUtils.isEmpty(item.getName()) ? "#" : item.getName().charAt(0) + "";
            helper.setText(R.id.tvContactsItemLetter, StringUtils.upperFirstLetter(PinyinUtils.getPinyin(initial)));
            if (!TextUtils.isEmpty(item.getName())) {
                helper.setText(R.id.tvContactsItemFirst, item.getName().substring(0, 1));
                helper.setText(R.id.tvContactsItemName, item.getName());
            } else {
                helper.setText(R.id.tvContactsItemFirst, R.string.not_text);
                helper.setText(R.id.tvContactsItemName, R.string.not_have_name_text);
            }
            // The record's path field is shown in the phone number slot, so it is expected to hold
            // the phone number.
            helper.setText(R.id.tvContactsItemPhone, item.getPath());
            if (item.isSelected()) {
                helper.setImageResource(R.id.ivContactsItemSel, R.drawable.axuanzhong);
            } else {
                helper.setImageResource(R.id.ivContactsItemSel, R.drawable.aweixuanzhong2);
            }
            if (selectMode) {
                helper.getView(R.id.ivContactsItemSel).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.ivContactsItemSel).setVisibility(View.GONE);
            }
        }
    }
}
