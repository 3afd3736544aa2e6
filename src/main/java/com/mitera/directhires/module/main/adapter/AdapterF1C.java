package com.mitera.directhires.module.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.module.main.entity.AdvEntity;
import com.mitera.directhires.module.main.entity.Job;
import com.mitera.directhires.module.main.event.AdvClickEvent;
import com.mitera.directhires.utils.UrlOpener;
import com.mitera.directhires.utils.image.ImageUrlHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 求职者看到的职位列表: 职位 (Job) 一行职位名、薪资、店铺、距离; 列表里的广告 (AdvEntity) 一行图片, 点开广告地址,
 * 点关闭发 AdvClickEvent (from 是所在页面), 由页面把它移掉
 */
public class AdapterF1C extends BaseAdapter {

    private static final int TYPE_JOB = 0;
    private static final int TYPE_ADV = 1;

    protected final Context context;
    protected final String from;
    protected List<Object> data = new ArrayList<>();
    private long positionId = -1;

    public AdapterF1C(Context context, String from) {
        this.context = context;
        this.from = from;
    }

    public void addData(List<?> items) {
        if (items != null) {
            data.addAll(items);
        }
    }

    public void clearData() {
        data.clear();
    }

    public void removeItem(int position) {
        if (position >= 0 && position < data.size()) {
            data.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * 列表所对应的期望职位
     */
    public void setPositionId(long positionId) {
        this.positionId = positionId;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        if (position < 0 || position >= data.size()) {
            return null;
        }
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position) instanceof AdvEntity ? TYPE_ADV : TYPE_JOB;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = getItem(position);
        if (getItemViewType(position) == TYPE_ADV) {
            return advRow(context, convertView, parent, (AdvEntity) item, position, from);
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_job, parent, false);
        }
        bindJob(convertView, item instanceof Job ? (Job) item : null);
        return convertView;
    }

    /**
     * 广告一行: 图片点开广告地址, 关闭发 AdvClickEvent (from / pageName 都是 page)
     */
    static View advRow(final Context context, View convertView, ViewGroup parent, final AdvEntity adv, final int position,
                       final String page) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_adv, parent, false);
        }
        SimpleDraweeView image = (SimpleDraweeView) convertView.findViewById(R.id.iv_adv_image);
        image.setImageURI(ImageUrlHelper.toUri(adv.img));
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlOpener.open(context, adv.url);
            }
        });
        convertView.findViewById(R.id.iv_adv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdvClickEvent event = new AdvClickEvent();
                event.position = position;
                event.from = page;
                event.pageName = page;
                event.adv = adv;
                EventBus.getDefault().post(event);
            }
        });
        return convertView;
    }

    static void bindJob(View row, Job job) {
        TextView title = (TextView) row.findViewById(R.id.tv_job_title);
        TextView salary = (TextView) row.findViewById(R.id.tv_job_salary);
        TextView company = (TextView) row.findViewById(R.id.tv_job_company);
        TextView distance = (TextView) row.findViewById(R.id.tv_job_distance);
        if (job == null) {
            title.setText("");
            salary.setText("");
            company.setText("");
            distance.setText("");
            return;
        }
        title.setText(job.title);
        salary.setText(job.salaryDesc);
        String companyName = null;
        if (job.user != null && job.user.userBoss != null) {
            companyName = job.user.userBoss.companyName;
        }
        if (TextUtils.isEmpty(companyName) && job.userBossShop != null) {
            companyName = job.userBossShop.branchName;
        }
        company.setText(companyName);
        distance.setText(!TextUtils.isEmpty(job.distanceDesc) ? job.distanceDesc : job.addrArea);
    }
}
