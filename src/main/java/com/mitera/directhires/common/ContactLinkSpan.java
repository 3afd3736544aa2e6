/*
 * Passes the phone, contact name, source and contact id unchanged to CustUrlSpan and adds no
 * behavior of its own.
 */
package com.mitera.directhires.common;

/**
 * 聊天文字里联系人电话的链接 (点击时弹出打电话、发短信、存通讯录的菜单)
 */
public class ContactLinkSpan extends CustUrlSpan {

    public ContactLinkSpan(String phone, String contactName, String source, long contactId) {
        super(phone, contactName, source, contactId);
    }
}
