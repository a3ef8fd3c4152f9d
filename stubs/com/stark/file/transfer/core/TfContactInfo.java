// Stand-in for the file-transfer library's contacts item: a list of contacts sent as name + phone.
package com.stark.file.transfer.core;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.bean.ContactInfo;

public class TfContactInfo implements Transferable {
    private final List<ContactInfo> contacts;

    public TfContactInfo(List<ContactInfo> contacts) {
        this.contacts = new ArrayList<>(contacts);
    }

    public List<ContactInfo> getContacts() {
        return contacts;
    }
}
