/*
 * Binds a list of MyLetterBean items to item_letter rows. Each row shows the bean's letter text,
 * and the bean's select flag picks one of two fixed text colours. The constructor registers a
 * StkSingleSpanProvider and then LetterItemProvider. A row is redrawn from its bean only when
 * convert runs, so changing isSelect needs a notify on the adapter before it shows.
 */
package flc.ast.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MyLetterBean;

import kwxx.mlyxh.lmw.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class LetterAdapter extends StkProviderMultiAdapter<MyLetterBean> {

    public class LetterItemProvider extends BaseItemProvider<MyLetterBean> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_letter;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, MyLetterBean data) {
            helper.setText(R.id.tvLetterItemText, data.getLetter());

            // Both branches set a colour, so a recycled row cannot keep the colour of the letter
            // it showed before.
            if (data.isSelect()) {
                helper.setTextColor(R.id.tvLetterItemText, Color.parseColor("#7B6CFF"));
            } else {
                helper.setTextColor(R.id.tvLetterItemText, Color.parseColor("#B0B0B0"));
            }
        }
    }

    public LetterAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(20));
        addItemProvider(new LetterItemProvider());
    }
}
