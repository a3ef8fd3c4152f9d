/*
 * Lists the device's contacts beside a letter index and lets the user pick contacts for a
 * transfer. The list is loaded through RxUtil: doBackground emits ContactUtil.getAllContact() and
 * accept fills contactsAdapter, or shows the empty layout when the list is null or empty. Picks
 * live in the shared SelectFileManager.selectedFiles list as type 5 entries whose path is the
 * phone number, so a contact's membership is tested by phone. After each toggle the hosting
 * TransferFileActivity is asked to refresh its counts. A tap on a letter scrolls the contact list
 * to the first contact filed under that letter.
 */
package flc.ast.fragment;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.activity.TransferFileActivity;
import flc.ast.adapter.ContactsAdapter;
import flc.ast.adapter.LetterAdapter;
import flc.ast.bean.MyLetterBean;
import flc.ast.bean.SelectFileBean;
import flc.ast.databinding.FragmentContactsBinding;
import flc.ast.utils.LetterIndex;
import flc.ast.utils.PinyinUtils;
import flc.ast.utils.SelectFileManager;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import kwxx.mlyxh.lmw.R;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.bean.ContactInfo;
import stark.common.basic.utils.ContactUtil;
import stark.common.basic.utils.RxUtil;

public class ContactsFragment extends BaseNoModelFragment<FragmentContactsBinding> {

    private ContactsAdapter contactsAdapter;
    private LetterAdapter letterAdapter;
    /**
     * Singleton whose selectedFiles list holds the picks, and which is passed to refreshDataCount
     * after every change.
     */
    private SelectFileManager mInstance;

    private void getContactsData() {
        RxUtil.create(new RxUtil.Callback<List<ContactInfo>>() {
            @Override
            public void accept(List<ContactInfo> list) {
                if (list == null || list.size() == 0) {
                    mDataBinding.rvContacts.setVisibility(View.GONE);
                    mDataBinding.emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    mDataBinding.rvContacts.setVisibility(View.VISIBLE);
                    mDataBinding.emptyLayout.setVisibility(View.GONE);
                    contactsAdapter.setList(list);
                }
            }

            @SuppressLint("MissingPermission")
            @Override
            public void doBackground(ObservableEmitter<List<ContactInfo>> emitter) {
                emitter.onNext(ContactUtil.getAllContact());
            }
        });
    }

    @Override
    public void initData() {
        // Uses the adapters created in initView, so initView must have run first.
        getContactsData();
        List<MyLetterBean> myLetterBeans = new ArrayList<>();
        for (String letter : LetterIndex.letters) {
            myLetterBeans.add(new MyLetterBean(letter, false));
        }
        // The first letter starts selected; LetterIndex.letters must not be empty or get(0)
        // throws.
        myLetterBeans.get(0).setSelect(true);
        letterAdapter.setList(myLetterBeans);
    }

    @Override
    public void initView() {
        mInstance = SelectFileManager.getInstance();
        mDataBinding.rvContacts.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        contactsAdapter = new ContactsAdapter();
        mDataBinding.rvContacts.setAdapter(contactsAdapter);
        // Both adapters send clicks to onItemClickCallback, which tells them apart by comparing
        // references.
        contactsAdapter.setOnItemClickListener(this);

        mDataBinding.rvLetter.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        letterAdapter = new LetterAdapter();
        mDataBinding.rvLetter.setAdapter(letterAdapter);
        letterAdapter.setOnItemClickListener(this);
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_contacts;
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
        if (baseQuickAdapter == letterAdapter) {
            // A letter of the index: select it and scroll the contacts to the first name under it.
            for (MyLetterBean bean : letterAdapter.getData()) bean.setSelect(false);
            // All other letters were cleared just before, so exactly one letter stays selected.
            letterAdapter.getItem(i).setSelect(true);
            letterAdapter.notifyDataSetChanged();
            String letter = letterAdapter.getItem(i).getLetter();
            for (int p = 0; p < contactsAdapter.getData().size(); p++) {
                // A contact without a name counts under "#".
                String first = (PinyinUtils.getPinyin(contactsAdapter.getItem(p).getName()) + "#").substring(0, 1).toUpperCase();
                // && binds tighter than ||, so "#" matches the first contact whose initial is not
                // an ASCII capital letter.
                if (first.equals(letter) || letter.equals("#") && !first.matches("[A-Z]")) {
                    ((LinearLayoutManager) mDataBinding.rvContacts.getLayoutManager()).scrollToPositionWithOffset(p, 0);
                    break;
                }
            }
            return;
        }
        // A linear scan compares the contact's phone with the path of every selected entry;
        // checkPosition ends at the index of the first match.
        boolean isCheck = false;
        int checkPosition  = -1;
        for (SelectFileBean item : mInstance.selectedFiles) {
            checkPosition++;
            if (contactsAdapter.getItem(i).getPhone().equals(item.getPath())) {
                isCheck = true;
                break;
            }
        }
        if (isCheck){
            contactsAdapter.getItem(i).setSelected(false);
            // remove(int) removes by index. For example, a match on the second of three entries
            // gives checkPosition 1, so exactly that entry is removed.
            mInstance.selectedFiles.remove(checkPosition);
        }else {
            contactsAdapter.getItem(i).setSelected(true);
            SelectFileBean selectFileBean = new SelectFileBean();
            // Type 5 marks a contact entry; the phone serves as both path and key, and its length
            // stands in as the size.
            selectFileBean.setType(5);
            selectFileBean.setName(contactsAdapter.getItem(i).getName());
            selectFileBean.setPath(contactsAdapter.getItem(i).getPhone());
            selectFileBean.setSize(contactsAdapter.getItem(i).getPhone().length());
            mInstance.selectedFiles.add(selectFileBean);
        }
        ((TransferFileActivity) mContext).refreshDataCount(mInstance);
        contactsAdapter.notifyDataSetChanged();
    }
}
