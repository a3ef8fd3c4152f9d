/*
 * Lists MyDocBean documents as item_sel_doc rows showing name, a date-and-size line, a selection
 * mark and a file-type icon. The icon is chosen in convert from the suffix that getSuffixBy cuts
 * from the bean's path. Marks follow each bean's select flag. They are hidden for all rows while
 * showSelect is false.
 */
package flc.ast.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MyDocBean;

import kwxx.mlyxh.lmw.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class SelDocAdapter extends StkProviderMultiAdapter<MyDocBean> {

    public class SelDocProvider extends BaseItemProvider<MyDocBean> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_sel_doc;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, MyDocBean data) {
            helper.setText(R.id.tvSelDocItemName, data.getName());
            // The bean's date and size strings are joined by two spaces on one line.
            helper.setText(R.id.tvSelDocItemDate, data.getDate() + "  " + data.getSize());
            if (data.isSelect()) {
                helper.setImageResource(R.id.ivSelDocItemSel, R.drawable.axuanz);
            } else {
                helper.setImageResource(R.id.ivSelDocItemSel, R.drawable.aweixuanzhong);
            }

            if (showSelect) {
                helper.getView(R.id.ivSelDocItemSel).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.ivSelDocItemSel).setVisibility(View.GONE);
            }

            // pick the file icon from the path suffix
            int imgRes = R.drawable.adoc;
            // The path must contain a dot. With none, lastIndexOf gives -1 and substring throws
            // StringIndexOutOfBoundsException.
            String type = getSuffixBy(data.getPath());
            // Matching is case-sensitive against the listed spellings only. So ".pdf" and ".PDF"
            // get the PDF icon, while ".Pdf" or ".PPTX" fall through to the default adoc icon.
            if (type.equals(".pdf") || type.equals(".PDF")) {
                imgRes = R.drawable.apdf;
            } else if (type.equals(".ppt") || type.equals(".pptx")) {
                imgRes = R.drawable.appt;
            } else if (type.equals(".txt") || type.equals(".TXT")) {
                imgRes = R.drawable.atxt;
            } else if (type.equals(".doc") || type.equals(".docx")) {
                // word files keep the default icon
            } else if (type.equals(".xls") || type.equals(".xlsx")) {
                imgRes = R.drawable.axcl;
            }
            helper.setImageResource(R.id.ivSelDocItemImg, imgRes);
        }

        /**
         * Returns the suffix including its dot, taken after the last dot only; for example
         * "a/b.report.xlsx" gives ".xlsx".
         */
        private String getSuffixBy(String str) {
            return str.substring(str.lastIndexOf("."));
        }
    }

    public SelDocAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(82));
        addItemProvider(new SelDocProvider());
    }

    /**
     * Defaults to false, so marks stay hidden until a caller enables this and the rows rebind.
     */
    public boolean showSelect = false;
}
