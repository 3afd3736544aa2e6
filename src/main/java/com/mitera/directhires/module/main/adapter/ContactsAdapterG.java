package com.mitera.directhires.module.main.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.mitera.directhires.module.main.entity.ContactBean;

import java.util.List;

/**
 * 求职者的联系人列表: 名字下面是老板的店铺和沟通的职位
 */
public class ContactsAdapterG extends ContactsAdapter {

    public ContactsAdapterG(Context context, List<ContactBean> data) {
        super(context, data);
    }

    @Override
    protected String getDescription(ContactBean contact) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(contact.companyName)) {
            sb.append(contact.companyName);
        }
        if (!TextUtils.isEmpty(contact.jobTitle)) {
            if (sb.length() > 0) {
                sb.append(" · ");
            }
            sb.append(contact.jobTitle);
        }
        return sb.toString();
    }
}
