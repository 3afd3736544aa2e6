package com.mitera.directhires.module.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.utils.image.ImageUrlHelper;

import java.util.ArrayList;

/**
 * 看大图: 给的图片地址左右翻看, 从给的那一张开始; 点图片关闭
 */
public class ImageShowAct extends BaseActivity {

    static final String EXTRA_URLS = "urls";
    static final String EXTRA_POSITION = "position";

    private ArrayList<String> urls;
    private TextView indexView;

    public static void start(Context context, ArrayList<String> urls, int position) {
        Intent intent = new Intent(context, ImageShowAct.class);
        intent.putStringArrayListExtra(EXTRA_URLS, urls);
        intent.putExtra(EXTRA_POSITION, position);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_image_show);
        urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        if (urls == null) {
            urls = new ArrayList<>();
        }
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        indexView = (TextView) findViewById(R.id.tv_image_show_index);
        ViewPager pager = (ViewPager) findViewById(R.id.vp_image_show);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int index) {
                SimpleDraweeView image = new SimpleDraweeView(ImageShowAct.this);
                image.setImageURI(ImageUrlHelper.toUri(urls.get(index)));
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int index, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                showIndex(index);
            }
        });
        if (position >= 0 && position < urls.size()) {
            pager.setCurrentItem(position, false);
        }
        showIndex(pager.getCurrentItem());
    }

    private void showIndex(int index) {
        indexView.setText(urls.isEmpty() ? "" : (index + 1) + "/" + urls.size());
    }
}
