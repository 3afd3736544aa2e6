/*
 * Builds the premium member-purchase page. newInstance stores one combo in the fragment arguments,
 * and onCreateView hands all view building to NormalMemberBuyFragment.createView with its flag set
 * to true.
 */
package com.mitera.directhires.module.member.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.api.MemberGradeInfoResponse;

/**
 * 会员购买的特权版: 套餐 combo 的各个等级可翻页选择, 选中的等级显示权益和时长
 */
public class SuperMemberBuyFragment extends MemberBuyBaseFragment {

    public static SuperMemberBuyFragment newInstance(MemberGradeInfoResponse.Combo combo) {
        SuperMemberBuyFragment fragment = new SuperMemberBuyFragment();
        Bundle args = new Bundle();
        // Arguments survive fragment re-creation, so the combo is still there after a restore.
        args.putSerializable("combo", combo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return NormalMemberBuyFragment.createView(this, inflater, container, true);
    }
}
