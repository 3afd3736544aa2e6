/*
 * Creates the normal member-buy page; createView also serves the super variant. createView
 * inflates the layout, binds it with ButterKnife, reads the combo's grade list from the fragment
 * arguments and puts one pager page per grade. A page change passes that grade's type to the
 * fragment's selectGrade. The listener is stored on the fragment, and it is called once by hand so
 * the first grade is selected as soon as the view exists.
 */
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
 * 会员购买的普通版: 套餐 combo 的各个等级可翻页选择, 选中的等级显示权益和时长
 */
public class NormalMemberBuyFragment extends MemberBuyBaseFragment {

    /**
     * The combo is kept in the arguments, which are restored with the fragment, instead of in a
     * field.
     */
    public static NormalMemberBuyFragment newInstance(MemberGradeInfoResponse.Combo combo) {
        NormalMemberBuyFragment fragment = new NormalMemberBuyFragment();
        Bundle args = new Bundle();
        args.putSerializable("combo", combo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // false selects the normal-version path, so the listener goes to pageChangeListener.
        return createView(this, inflater, container, false);
    }

    /**
     * 普通版与特权版 (SuperMemberBuyFragment) 共用: 读出 combo 的各个等级, 翻页时选中该等级;
     * 翻页监听放在 pageChangeListener (普通版) 或 superPageChangeListener (特权版)
     */
    static View createView(final MemberBuyBaseFragment fragment, LayoutInflater inflater, ViewGroup container, boolean isSuper) {
        View view = inflater.inflate(R.layout.fragment_member_buy, container, false);
        // Must run before mVpMember is used below; the fields are null until binding.
        ButterKnife.bind(fragment, view);
        MemberGradeInfoResponse.Combo combo = fragment.getArguments() == null ? null
                : (MemberGradeInfoResponse.Combo) fragment.getArguments().getSerializable("combo");
        // With no arguments or no combo the list is null and the pager shows nothing.
        fragment.memberGradeInfoList = combo == null ? null : combo.getMemberGradeInfos();
        ViewPager.OnPageChangeListener listener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Guards against a null list and positions past its end, e.g. the manual call for
                // page 0 on an empty list.
                if (fragment.memberGradeInfoList != null && position < fragment.memberGradeInfoList.size()) {
                    fragment.selectGrade(fragment.memberGradeInfoList.get(position).getType());
                }
            }
        };
        // Exactly one of the two fields receives the listener, depending on isSuper.
        if (isSuper) {
            fragment.superPageChangeListener = listener;
        } else {
            fragment.pageChangeListener = listener;
        }
        fragment.mVpMember.setAdapter(new MemberGradePagerAdapter(fragment.memberGradeInfoList));
        fragment.mVpMember.addOnPageChangeListener(listener);
        // ViewPager does not report the first page when the adapter is set, so page 0 is selected
        // here by hand.
        listener.onPageSelected(0);
        return view;
    }
}
