package com.mitera.directhires.module.member.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.mitera.directhires.R;

import net.api.MemberGradeInfoResponse;

/**
 * 会员购买的特权版: 套餐 combo 的各个等级可翻页选择, 选中的等级显示权益和时长
 */
public class SuperMemberBuyFragment extends MemberBuyBaseFragment {

    public static SuperMemberBuyFragment newInstance(MemberGradeInfoResponse.Combo combo) {
        SuperMemberBuyFragment fragment = new SuperMemberBuyFragment();
        Bundle args = new Bundle();
        args.putSerializable("combo", combo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_buy, container, false);
        ButterKnife.bind(this, view);
        MemberGradeInfoResponse.Combo combo = getArguments() == null ? null
                : (MemberGradeInfoResponse.Combo) getArguments().getSerializable("combo");
        memberGradeInfoList = combo == null ? null : combo.getMemberGradeInfos();
        superPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (memberGradeInfoList != null && position < memberGradeInfoList.size()) {
                    selectGrade(memberGradeInfoList.get(position).getType());
                }
            }
        };
        mVpMember.setAdapter(new MemberGradePagerAdapter(memberGradeInfoList));
        mVpMember.addOnPageChangeListener(superPageChangeListener);
        superPageChangeListener.onPageSelected(0);
        return view;
    }
}
