package net.api;

import com.mitera.directhires.module.member.entity.MemberGradePriceItem;

import java.util.List;

/** The renewal prices of a membership. */
public class MemberComboResponse {
    public List<MemberGradePriceItem> memberComboItems;
}
