/*
 * ViewPager adapter that shows one centred TextView per grade, holding that grade's name. The list
 * is used as given, so its size sets the page count and a null list gives no pages.
 */
package com.mitera.directhires.module.member.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.api.MemberGradeInfoResponse.MemberGradeInfoItem;

/**
 * 会员等级的翻页: 每页是一个等级的名称
 */
class MemberGradePagerAdapter extends PagerAdapter {

    private final List<MemberGradeInfoItem> grades;

    MemberGradePagerAdapter(List<MemberGradeInfoItem> grades) {
        this.grades = grades;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages rather than failing.
        return grades == null ? 0 : grades.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the view itself, so identity is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new view is built each time; pages are not reused after destroyItem.
        TextView page = new TextView(container.getContext());
        page.setGravity(Gravity.CENTER);
        page.setText(grades.get(position).getName());
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes only the view created for this position in instantiateItem.
        container.removeView((View) object);
    }
}
