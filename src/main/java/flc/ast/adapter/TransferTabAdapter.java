/*
 * Renders TransferTabBean tabs as item_transfer_tab cells whose title and indicator follow the
 * bean's selected flag. A selected tab shows its indicator image and one title colour. An
 * unselected tab hides the indicator and uses another colour. Both branches set both properties,
 * so recycled cells never keep the previous tab's look.
 */
package flc.ast.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.TransferTabBean;

import kwxx.mlyxh.lmw.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class TransferTabAdapter extends StkProviderMultiAdapter<TransferTabBean> {

    public class TransferTabProvider extends BaseItemProvider<TransferTabBean> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_transfer_tab;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, TransferTabBean data) {
            helper.setText(R.id.tvTransferTabItemTitle, data.getText());
            // Selection is read only here, so switching tabs means updating the beans' flags and
            // notifying the adapter to rebind.
            if (data.isSelected()) {
                helper.getView(R.id.ivTransferTabItemSel).setVisibility(View.VISIBLE);
                helper.setTextColor(R.id.tvTransferTabItemTitle, Color.parseColor("#000000"));
            } else {
                helper.getView(R.id.ivTransferTabItemSel).setVisibility(View.GONE);
                helper.setTextColor(R.id.tvTransferTabItemTitle, Color.parseColor("#C0C0C0"));
            }
        }
    }

    public TransferTabAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(76));
        addItemProvider(new TransferTabProvider());
    }

}
