/*
 * Shows a part-time-job landing screen for a boss user: a radar image pulses while a request for
 * nearby candidates runs, and the response fills five avatar-and-code slots plus a count line.
 * onCreateView binds the views, registers with EventBus and starts loadNearbyGeeks and the radar
 * animations. The HTTP callback passes results through filterNewGeeks, whose seenUserIds persist
 * across calls, before writing geekList and the views. The publish button goes through
 * goToPublishJob, which requires location services for class-4 users before entering job
 * publishing. Auth dialog events tagged for BPrePubFragment are shown while the fragment is
 * registered, from onCreateView until onDestroy.
 */
package com.mitera.directhires.module.main.fragment.boss;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseFragment;
import com.mitera.directhires.base.Request;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.bossAuth.auth.BossAuthUtil;
import com.mitera.directhires.module.bossAuth.dialog.BossAuthTipDialog;
import com.mitera.directhires.module.bossAuth.dialog.DialogLocationWarning;
import com.mitera.directhires.module.bossAuth.entity.BossAuthDialogEvent;
import com.mitera.directhires.module.main.entity.FindBossGeekV2;
import com.mitera.directhires.service.LocationService;
import com.mitera.directhires.utils.PermissionUtils;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.utils.image.FrescoUtil;
import com.monch.lbase.net.Params;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.http.HttpCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BPrePartJobAFragment extends BaseFragment implements View.OnClickListener {

    Animation avatarAnim1 ;
    Animation avatarAnim2 ;
    Animation avatarAnim3 ;
    Animation avatarAnim4 ;
    Animation avatarAnim5 ;

    @BindView(R.id.tv_pub_part_job)
    TextView tvPubPartJob;
    @BindView(R.id.iv_radar)
    ImageView ivRadar;
    @BindView(R.id.iv_radar_real1)
    ImageView ivRadarReal1;
    @BindView(R.id.iv_radar_real2)
    ImageView ivRadarReal2;
    @BindView(R.id.imageview1)
    SimpleDraweeView imageview1;
    @BindView(R.id.tv_job1)
    TextView tvJob1;
    @BindView(R.id.ll_imageview1)
    LinearLayout llImageview1;
    @BindView(R.id.imageview2)
    SimpleDraweeView imageview2;
    @BindView(R.id.tv_job2)
    TextView tvJob2;
    @BindView(R.id.ll_imageview2)
    LinearLayout llImageview2;
    @BindView(R.id.imageview3)
    SimpleDraweeView imageview3;
    @BindView(R.id.tv_job3)
    TextView tvJob3;
    @BindView(R.id.ll_imageview3)
    LinearLayout llImageview3;
    @BindView(R.id.imageview4)
    SimpleDraweeView imageview4;
    @BindView(R.id.tv_job4)
    TextView tvJob4;
    @BindView(R.id.ll_imageview4)
    LinearLayout llImageview4;
    @BindView(R.id.imageview5)
    SimpleDraweeView imageview5;
    @BindView(R.id.tv_job5)
    TextView tvJob5;
    @BindView(R.id.ll_imageview5)
    LinearLayout llImageview5;
    @BindView(R.id.tv_num)
    TextView tvNum;

    @BindView(R.id.ll_img1)
    LinearLayout llImg1;
    @BindView(R.id.ll_img2)
    LinearLayout llImg2;
    @BindView(R.id.ll_img3)
    LinearLayout llImg3;
    @BindView(R.id.ll_img4)
    LinearLayout llImg4;
    @BindView(R.id.ll_img5)
    LinearLayout llImg5;
    /**
     * Starts at 0 and is only set to 1 in the empty-result branch of loadNearbyGeeks; it picks the
     * first-load path and is printed in tvNum.
     */
    private int pageIndex;
    Animation zoomInAnim;
    Animation zoomOutAnim;
    /**
     * Last accepted response list; its first five entries feed the avatar slots.
     */
    private List<FindBossGeekV2> geekList = new ArrayList<>();
    /**
     * User ids already accepted by this fragment instance; it is never cleared, so it dedupes
     * across every later load.
     */
    private Map<Long, Boolean> seenUserIds = new HashMap<>();

    /**
     * Returns the geeks whose userId is not yet in seenUserIds and records each returned id, so
     * duplicates inside one list are dropped too. Example: a first call with users 7 and 9 returns
     * both; a later call with 9 and 11 returns only 11. Null input gives an empty list and records
     * nothing.
     */
    private List<Object> filterNewGeeks(List<FindBossGeekV2> geeks) {
        List<Object> newGeeks = new ArrayList<>();
        if (geeks == null) return newGeeks;

        for (FindBossGeekV2 geek : geeks) {
            if (!seenUserIds.containsKey(geek.userId)) {
                seenUserIds.put(geek.userId, true);
                newGeeks.add(geek);
            }
        }
        return newGeeks;
    }

    public static BPrePartJobAFragment newInstance() {
        return new BPrePartJobAFragment();
    }



    /**
     * Requests page 1 of the candidate list near the last known location, with the age, gender,
     * experience and sort filters all "0" and jobId "-1", and writes the result into the bound
     * views from the callback.
     */
    private void loadNearbyGeeks() {
        String lat = "", lon = "";
        LocationService.LocationBean locationInfo = LocationService.location;
        String gender = "0";
        String ageRange = "0";
        String options = "0";
        final String jobId = "-1";
        final String sortType="0";
        // Without a cached location, lat and lng are still sent, as empty strings.
        if (locationInfo != null) {
            lat = locationInfo.latitude + "";
            lon = locationInfo.longitude + "";
        }
        final String url = ApiUrls.URL_FIND_GEEK_LIST;
        Params params = new Params();
        params.put("page", "1");
        params.put("lng", lon);
        params.put("lat", lat);
        params.put("ageRange", ageRange);
        params.put("gender", gender);
        params.put("workExp", options);
        params.put("sortType", sortType);
        params.put("jobId", jobId);
        getRequest().get(url, Request.buildCommonParams(url, params), new HttpCallback() {

            @Override
            public void onSuccess(TrackerModel model) {
                boolean hasNoBossPublish = false;
                if (model != null) {
                    List<FindBossGeekV2> resultList = JSON.parseArray(model.resp, FindBossGeekV2.class);
                    // An empty page counts as the boss having nothing published only when jobId is
                    // "1"; that case resets pageIndex to 1 before returning.
                    if ((resultList == null || resultList.size() <= 0) && "1".equals(jobId)) {
                        hasNoBossPublish = true;
                    }
                    // 如果resultList为null,可以停止翻页了
                    if (resultList == null || resultList.size() <= 0) {
                        if (hasNoBossPublish) {
                            pageIndex = 1;
                        }
                        return;
                    }

                    // 上拉加载，要过滤重复数据
                    List<Object> filteresult = filterNewGeeks(resultList);
                    if (filteresult == null || filteresult.size() <= 0) {
                        return; // 去掉重复后，这一页啥数据都没有
                    }

                    // 首次加载
                    if (pageIndex <= 1) {
                        // 有职位，首次加载进来
                        if ("-1".equals(jobId)) {
                            // geekList is filled from the unfiltered response, so already-seen
                            // users can still occupy the slots; the filter only decides whether
                            // the update happens at all.
                            geekList.clear();
                            geekList.addAll(resultList);
                            // Slots are shown and filled only with at least five results; with
                            // fewer, the five rows keep whatever visibility and content they had.
                            if(geekList!=null && geekList.size()>=5){
                                llImg1.setVisibility(View.VISIBLE);
                                llImg2.setVisibility(View.VISIBLE);
                                llImg3.setVisibility(View.VISIBLE);
                                llImg4.setVisibility(View.VISIBLE);
                                llImg5.setVisibility(View.VISIBLE);
                                FrescoUtil.setImgUrl(imageview1, geekList.get(0).headerUrl, 50, 50, false);
                                FrescoUtil.setImgUrl(imageview2, geekList.get(1).headerUrl, 50, 50, false);
                                FrescoUtil.setImgUrl(imageview3, geekList.get(2).headerUrl, 50, 50, false);
                                FrescoUtil.setImgUrl(imageview4, geekList.get(3).headerUrl, 50, 50, false);
                                FrescoUtil.setImgUrl(imageview5, geekList.get(4).headerUrl, 50, 50, false);

                                tvJob1.setText(geekList.get(0).code);
                                tvJob2.setText(geekList.get(1).code);
                                tvJob3.setText(geekList.get(2).code);
                                tvJob4.setText(geekList.get(3).code);
                                tvJob5.setText(geekList.get(4).code);
                            }
                        }
                        // Uses the unfiltered result size. Example: pageIndex 0 and 12 results
                        // gives "0-12人在招聘".
                        tvNum.setText(pageIndex+"" + "-" + resultList.size()+"" + "人在招聘");

                    }

                }
            }
        });
    }

    @Override
    public void onReleaseResources() {

    }

    @Override
    public void onClick(View v) {
        // For class-4 users a new LocationService is started, and the location-enabled check and
        // entry to publishing happen in its callback; other users enter publishing at once with
        // the same source tag.
        switch (v.getId()) {
            case R.id.textview:
            AnalyticsUtils.reportEvent("boss_user_publish", "F1_nojob");
            if (BossAuthUtil.isClass4User()) {
                LocationService mLocationService = new LocationService(getActivity(), true);
                mLocationService.setOnLocationCallback(new LocationService.OnLocationCallback() {
                    @Override
                    public void onLocation(LocationService.LocationBean info) {
                        if (!PermissionUtils.isLocationEnabled(getActivity())) {
                            new DialogLocationWarning(getActivity()).show();
                            return;
                        }
                        AnalyticsUtils.reportEvent("boss_part_job", "part_testA");
                        BossAuthUtil.enterPubJobWithAuth2(getActivity(), "part_testA", "", "", "boss_tab_part_job");
                    }
                });
                mLocationService.start();
            } else {
                AnalyticsUtils.reportEvent("boss_part_job", "part_testA");
                BossAuthUtil.enterPubJobWithAuth2(getActivity(), "part_testA", "", "", "boss_tab_part_job");
            }
            break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_b_part_job_a, container, false);
        ButterKnife.bind(this, view);
        // onCreateView can run again on the same instance while the earlier registration still
        // stands, since it is only removed in onDestroy, and EventBus throws on registering the
        // same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The request starts before the animations; its callback writes to the views bound above.
        loadNearbyGeeks();
        tvPubPartJob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToPublishJob();
            }
        });

        AnalyticsUtils.reportEvent("partjob_show", "A");

        zoomInAnim =  AnimationUtils.loadAnimation(getActivity(),R.anim.part_job_a_anim1);
        zoomOutAnim =  AnimationUtils.loadAnimation(getActivity(),R.anim.part_job_a_anim2);
        // The radar zooms in immediately and the zoom-out is posted 1200 ms later; the no-argument
        // Handler uses the looper of the thread running onCreateView.
        ivRadarReal1.startAnimation(zoomInAnim);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ivRadarReal1.startAnimation(zoomOutAnim);
            }
        },1200);

        avatarAnim1 = AnimationUtils.loadAnimation(getActivity(),R.anim.part_job_a_avter_anim1);
        avatarAnim2 = AnimationUtils.loadAnimation(getActivity(),R.anim.part_job_a_avter_anim1);
        avatarAnim3 = AnimationUtils.loadAnimation(getActivity(),R.anim.part_job_a_avter_anim1);
        avatarAnim4 = AnimationUtils.loadAnimation(getActivity(),R.anim.part_job_a_avter_anim1);
        avatarAnim5 = AnimationUtils.loadAnimation(getActivity(),R.anim.part_job_a_avter_anim1);


        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreateView; onEvent only needs the activity, not the views,
        // so events can still be handled between view teardown and recreation.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Class-4 users must have location services on, otherwise a warning dialog is shown and
     * nothing else happens. Both branches then call enterPubJobWithAuth2 with the same arguments.
     * Unlike onClick, the check here runs at once, with no fresh location request.
     */
    private void goToPublishJob() {
        AnalyticsUtils.reportEvent("boss_user_publish", "F1_top");
        if (BossAuthUtil.isClass4User()) {
            if (!PermissionUtils.isLocationEnabled(getActivity())) {
                new DialogLocationWarning(getActivity()).show();
                return;
            }
            BossAuthUtil.enterPubJobWithAuth2(getActivity(), "F1_b_releasejob_right", "", "", "boss_tab_part_job");
        } else {
            BossAuthUtil.enterPubJobWithAuth2(getActivity(), "F1_b_releasejob_right", "", "", "boss_tab_part_job");
        }
    }

    /**
     * Runs on the main thread so the dialog can be shown directly. Events with no dialog info are
     * ignored, as are those whose from tag does not match BPrePubFragment.FROM_TAG (case ignored).
     * Calls made while the fragment has no activity, or the activity is finishing, are dropped
     * too, since a dialog needs a live window.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BossAuthDialogEvent dialogEvent) {
        if (dialogEvent == null) return;
        if (dialogEvent.bossAuthDialogInfo == null) return;

        if (getActivity() == null) return;
        if (BPrePubFragment.FROM_TAG.equalsIgnoreCase(dialogEvent.from)) {
            if (getActivity().isFinishing()) return;
            new BossAuthTipDialog(getActivity(), dialogEvent.bossAuthDialogInfo).show();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
