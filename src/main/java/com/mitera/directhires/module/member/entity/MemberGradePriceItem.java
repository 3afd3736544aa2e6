/*
 * Serializable price row with public fields and getters. The adapter and SingleSelection read it;
 * selected is an int flag, and the adapter treats only the value 1 as selected. id is what
 * MemberPayActivity sends as memberComboItemId.
 */
package com.mitera.directhires.module.member.entity;

import com.mitera.directhires.base.SingleSelection;

import java.io.Serializable;

public class MemberGradePriceItem implements Serializable, SingleSelection.Item {
    private static final long serialVersionUID = 1L;

    public String id;
    /**
     * 1 marks the row selected; any other value counts as unselected.
     */
    public int selected;
    public int showWechatIcon;
    public int payStatus;
    public int used;
    public long memberComboId;
    public String name;
    public String renewalText;
    public String buttonText;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSelected() {
        return selected;
    }

    /**
     * The only setter, so only selection state changes through the API, though all fields are
     * public.
     */
    public void setSelected(int selected) {
        this.selected = selected;
    }

    public int getShowWechatIcon() {
        return showWechatIcon;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public int getUsed() {
        return used;
    }

    public long getMemberComboId() {
        return memberComboId;
    }

    public String getRenewalText() {
        return renewalText;
    }

    public String getButtonText() {
        return buttonText;
    }
}
