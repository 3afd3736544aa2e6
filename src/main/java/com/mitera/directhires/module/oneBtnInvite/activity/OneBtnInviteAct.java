/*
 * Implements a screen where an employer picks job seekers for one job and pays to invite them in a
 * single step. onCreate reads the job id, builds the list header and starts two requests: job
 * details, whose success loads the first page of seekers, and invite info, which decides whether
 * the guide layout shows. The seeker list, the set of selected user ids and the current price pack
 * are shared state that toggleGeek, toggleSelectAll and autoSelectPack change before calling the
 * bottom-bar and tip updaters. The bottom bar and tips read currentPack and jobInfo, so they can
 * only run after a geek-list response has set a default pack. Paying stores the returned order id,
 * which a later coupon event uses to apply or skip a coupon.
 */
package com.mitera.directhires.module.oneBtnInvite.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitera.directhires.R;
import com.mitera.directhires.account.BroadcastManager;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.module.cityselect.view.DensityUtil;
import com.mitera.directhires.module.main.entity.FindBossGeekV2;
import com.mitera.directhires.module.oneBtnInvite.adapter.OneBtnInviteAdapter;
import com.mitera.directhires.module.oneBtnInvite.view.OneBtnInviteHeader;
import com.mitera.directhires.module.pay.event.CouponChooseEvent;
import com.mitera.directhires.module.pay.wx.WxPayManager;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.utils.ClickUtils;
import com.mitera.directhires.utils.JsonParser;
import com.mitera.directhires.utils.UrlOpener;
import com.mitera.directhires.views.MTextView;
import com.mitera.directhires.views.statusbar.StatusBarUtils;
import com.mitera.directhires.views.swipe.listview.SwipeRefreshListView;
import com.monch.lbase.net.Params;
import com.twl.http.ApiData;
import com.twl.http.HttpExecutor;
import com.twl.http.callback.ApiObjectCallback;
import com.twl.http.error.ErrorReason;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.api.GeekListRequest;
import net.api.GeekListResponse;
import net.api.InviteInfoBean;
import net.api.InviteInfoRequest;
import net.api.JobDetailRequest;
import net.api.JobInfo;
import net.api.JobInfo.PackInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own click, item-click, refresh, load-more and scroll listener, so the list
 * callbacks below all land on this instance and share its fields.
 */
public class OneBtnInviteAct extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, SwipeRefreshListView.OnRefreshListener, SwipeRefreshListView.OnLoadMoreListener, SwipeRefreshListView.OnListScrollStateListener, SwipeRefreshListView.OnListScrollCallback {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_my_one_btn_invite)
    TextView tvMyOneBtnInvite;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.lv_list)
    SwipeRefreshListView lvList;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_person_num_outer)
    LinearLayout llPersonNumOuter;
    @BindView(R.id.tv_person_num1_outer)
    TextView tvPersonNum1Outer;
    @BindView(R.id.tv_person_num2_outer)
    TextView tvPersonNum2Outer;
    @BindView(R.id.tv_person_num3_outer)
    TextView tvPersonNum3Outer;
    @BindView(R.id.tv_person_num4_outer)
    TextView tvPersonNum4Outer;
    @BindView(R.id.iv_first)
    ImageView ivFirst;
    @BindView(R.id.tv_selected_num_bottom)
    TextView tvSelectedNumBottom;
    @BindView(R.id.tv_one_btn_invite_tip1_bottom)
    TextView tvOneBtnInviteTip1Bottom;
    @BindView(R.id.tv_one_btn_invite_tip2_bottom)
    TextView tvOneBtnInviteTip2Bottom;
    //----------------------------------------
    private OneBtnInviteHeader header;
    /**
     * Created lazily by the first refreshList call and reused after that; later calls replace its
     * contents instead of building a new adapter.
     */
    private OneBtnInviteAdapter adapter;
    /**
     * Holds every loaded page in order, and the first page replaces it; toggleGeek casts each
     * element to FindBossGeekV2, so only those should be stored here.
     */
    private List<Object> geekList;
    /**
     * Page counter kept by loadFirstPageAt and loadNextPage; the response callback reads its own
     * page parameter, not this field.
     */
    private int page = 1;
    /**
     * Set from each geek-list response; refreshList attaches the auto-loading listener only while
     * it is true.
     */
    private boolean hasMore;
    /**
     * Read from the launch intent and set to -1 when the extra is absent; it is sent with every
     * request and analytics event.
     */
    private long jobId;
    /**
     * Server pack type, kept one higher than the zero-based pack index by selectPackTab (index 0
     * gives 1, index 3 gives 4).
     */
    private int packType = 1;//1-4 四种pack
    /**
     * Reused buffer for getLocationOnScreen so each scroll callback writes into it instead of
     * allocating a new array; index 1 holds the screen y.
     */
    private int[] listLocation = new int[2];
    private int listScreenY = 0;
    /**
     * Tracks whether the pinned copy of the pack tabs is visible; onScroll sets it at the same
     * moment it toggles llPersonNumOuter.
     */
    public boolean personNumVisible = false;
    @BindView(R.id.iv_select_all)
    ImageView ivSelectAll;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    private int tempCount = 0;
    /**
     * Recomputed on every scroll as 115dp converted to pixels; the inner tab row counts as
     * scrolled under the title when its screen y drops below this.
     */
    private float triggerOffset = 0;

    private float scrollDistance = 0;
    /**
     * Value of scrollDistance from the previous onScroll, compared against the new one so the
     * pinned tabs toggle only when the distance crosses zero.
     */
    private float lastScrollDistance = 0;


    @BindView(R.id.rl_title_background)
    RelativeLayout rlTitleBackground;
    @BindView(R.id.padding_30)
    View padding30;
    /**
     * Pixel range over which the title fades; onScroll compares against this field but computes
     * the alpha with the literal 250.
     */
    private int fadeDistance = 250;
    /**
     * Starts true, so the first select-all tap takes the deselect branch of toggleSelectAll.
     */
    private boolean allSelected = true;
    /**
     * Cursor returned by the last geek-list response and passed back as the index by onRefresh.
     */
    private long nextIndex = 0;

    /**
     * Raw list of the userId values of the selected seekers; its size drives pack choice, the
     * price and the bottom-bar text.
     */
    private List selectedIds;
    /**
     * Order id from the last pay callback; onEvent passes it to applyCoupon, so a coupon event
     * before any payment sends whatever value is held here.
     */
    private String payOrderId;
    private String jobName;
    private int sourceType;

    /**
     * The pack whose minimum and price govern the bottom bar; it stays null until a geek-list
     * response or selectPack sets it, and the updaters dereference it without a check.
     */
    private PackInfo currentPack;

    /**
     * Both lists exist from construction, so callbacks that run before any response can iterate or
     * measure them.
     */
    public OneBtnInviteAct() {
        geekList = new ArrayList<>();
        selectedIds = new ArrayList();
    }

    /**
     * Passes the job id under the "jobId" extra, which readJobId reads back with -1 as the
     * default.
     */
    public static void start(Context context, long jobId) {
        Intent intent = new Intent();
        intent.setClass(context, OneBtnInviteAct.class);
        intent.putExtra("jobId", jobId);
        context.startActivity(intent);
    }

    /**
     * Filled only by a successful job-detail response; pack prices, pack selection and the
     * bottom-bar text all read its packs list.
     */
    private JobInfo jobInfo;//职位详情

    /**
     * On success stores the job, fills the header and then loads the first seeker page with the
     * job's default pack type; a null body or a failure leaves the screen unchanged and loads no
     * seekers.
     */
    private void requestJobDetail(long jobId) {
        jobDetailRequest = new JobDetailRequest(new ApiObjectCallback<JobInfo>() {
            @Override
            public void onSuccess(ApiData<JobInfo> data) {
                JobInfo info = data.resp;
                if (info == null) {
                    return;
                }
                jobInfo = info;
                jobName = info.jobName;
                fillJobInfo();

                // The callback's own jobId is the job from the response context, so the activity
                // field is used explicitly for the request.
                loadFirstPage(OneBtnInviteAct.this.jobId, info.defaultPackType);
            }

            @Override
            public void onFailure(ErrorReason reason) {
            }
        });
        jobDetailRequest.jobId = jobId;
        HttpExecutor.execute(jobDetailRequest);
    }

    /**
     * Request objects are kept in fields and rebuilt on each call.
     */
    JobDetailRequest jobDetailRequest;
    GeekListRequest geekListRequest;

    /**
     * Writes the header tip, the pack labels and the header items from jobName and jobInfo, so
     * both must be set before this runs.
     */
    private void fillJobInfo() {
        header.tvJobTip.setText("以下求职者等你来聊 " + jobName + " 这个职位");
        // The prefix before jobName is nine characters followed by a space at index 9, so the span
        // from 9 to 9 + length + 1 colours the space and the whole job name.
        MTextView.setTextColorSpan(header.tvJobTip, 9, 9 + jobName.length() + 1, Color.rgb(0xff, 0x5c, 0x5b));
        showPackPrices(jobInfo);
        header.setItemInfo(jobInfo);
    }

    /**
     * Writes a "min-max人" label into as many outer tabs as there are packs, from one to four; with
     * zero or more than four packs no label is written.
     */
    private void showPackPrices(JobInfo jobInfo2) {
        if (jobInfo2.packs.size() == 4) {
            this.tvPersonNum1Outer.setText(jobInfo2.packs.get(0).minCount + "-" + ((PackInfo) jobInfo2.packs.get(0)).maxCount + "人");
            this.tvPersonNum2Outer.setText(jobInfo2.packs.get(1).minCount + "-" + ((PackInfo) jobInfo2.packs.get(1)).maxCount + "人");
            this.tvPersonNum3Outer.setText(jobInfo2.packs.get(2).minCount + "-" + ((PackInfo) jobInfo2.packs.get(2)).maxCount + "人");
            this.tvPersonNum4Outer.setText(jobInfo2.packs.get(3).minCount + "-" + ((PackInfo) jobInfo2.packs.get(3)).maxCount + "人");
        } else if (jobInfo2.packs.size() == 3) {
            this.tvPersonNum1Outer.setText(jobInfo2.packs.get(0).minCount + "-" + ((PackInfo) jobInfo2.packs.get(0)).maxCount + "人");
            this.tvPersonNum2Outer.setText(jobInfo2.packs.get(1).minCount + "-" + ((PackInfo) jobInfo2.packs.get(1)).maxCount + "人");
            this.tvPersonNum3Outer.setText(jobInfo2.packs.get(2).minCount + "-" + ((PackInfo) jobInfo2.packs.get(2)).maxCount + "人");
        } else if (jobInfo2.packs.size() == 2) {
            this.tvPersonNum1Outer.setText(jobInfo2.packs.get(0).minCount + "-" + ((PackInfo) jobInfo2.packs.get(0)).maxCount + "人");
            this.tvPersonNum2Outer.setText(jobInfo2.packs.get(1).minCount + "-" + ((PackInfo) jobInfo2.packs.get(1)).maxCount + "人");
        } else if (jobInfo2.packs.size() == 1) {
            this.tvPersonNum1Outer.setText(jobInfo2.packs.get(0).minCount + "-" + ((PackInfo) jobInfo2.packs.get(0)).maxCount + "人");
        }
    }

    /**
     * Initial load: pack type 0 is sent with the job's default pack type, unlike the later loads,
     * which send the chosen type with a default of -1.
     */
    private void loadFirstPage(long jobId, int defaultPackType) {
        page = 1;
        requestGeekList(jobId, 0, 1, 0, defaultPackType);
    }

    /**
     * Sends one page request; the callback merges the result into geekList and then redraws the
     * list, the tip and the bottom bar in that order.
     */
    private void requestGeekList(long jobId, int packType, int page, long index, int defaultPackType) {
        geekListRequest = new GeekListRequest(new ApiObjectCallback<GeekListResponse>() {
            @Override
            public void onSuccess(ApiData<GeekListResponse> data) {
                // A response arriving after the activity has begun finishing is dropped, so no
                // views are touched after finish.
                if (isFinishing() || data.resp == null) {
                    return;
                }
                // page here is the method parameter captured by the callback, so a first-page
                // response clears the old list even if the field has since changed.
                if (page <= 1) {
                    geekList.clear();
                }
                if (data.resp.list != null) {
                    geekList.addAll(data.resp.list);
                }
                // The cursor and the more-pages flag are replaced on every response, including an
                // empty one.
                nextIndex = data.resp.nextIndex;
                hasMore = data.resp.hasMore;

                // Defaults to the first pack when none is chosen yet; this has to happen before
                // updateInviteTip and updateBottomBar, which read currentPack.minCount.
                if (currentPack == null && jobInfo != null && jobInfo.packs != null && jobInfo.packs.size() > 0) {
                    currentPack = jobInfo.packs.get(0);
                }

                // The empty image shows only for a first page with no seekers; any later page
                // hides it even when nothing was appended.
                ivEmpty.setVisibility(geekList.size() > 0 || page > 1 ? View.GONE : View.VISIBLE);

                refreshList();
                updateInviteTip();
                updateBottomBar();
            }

            @Override
            public void onFailure(ErrorReason reason) {
            }
        });
        geekListRequest.jobId = jobId;
        geekListRequest.type = packType;
        geekListRequest.page = page;
        geekListRequest.index = index;
        geekListRequest.defaultType = defaultPackType;
        HttpExecutor.execute(geekListRequest);
    }

    /**
     * The first call only creates and attaches the adapter and the item-click listener without
     * adding data; each later call clears the adapter and re-adds the whole geekList.
     */
    private void refreshList() {
        if (adapter == null) {
            // Checkbox taps in a row come back through this callback to toggleGeek, separately
            // from row clicks, which open the seeker's page.
            adapter = new OneBtnInviteAdapter(OneBtnInviteAct.this, new OneBtnInviteAdapter.OnToggleGeekListener() {
                @Override
                public void onToggle(FindBossGeekV2 info) {
                    toggleGeek(info);
                }
            });
            lvList.setAdapter(adapter);
            lvList.getRefreshableView().setOnItemClickListener(this);
        } else {
            adapter.clearData();
            adapter.addData(geekList);
            adapter.notifyDataSetChanged();
        }

        // Detaches the auto-loading listener when the last response reported no more pages, so the
        // list stops asking for more.
        if (hasMore) {
            lvList.setOnAutoLoadingListener(this);
        } else {
            lvList.setOnAutoLoadingListener(null);
        }
    }

    /**
     * Restarts from page 1 at the given cursor for the chosen pack type, with -1 as the default
     * type.
     */
    private void loadFirstPageAt(long jobId, int packType, long index) {
        page = 1;
        requestGeekList(jobId, packType, 1, index, -1);
    }

    /**
     * Bumps the page field before the request, so the response is treated as a later page and
     * appended rather than replacing the list.
     */
    private void loadNextPage(long jobId, int packType, long index) {
        page++;
        requestGeekList(jobId, packType, page, index, -1);
    }


    /**
     * Handles the back and record buttons, select-all, the four pinned pack tabs, the back-to-top
     * image and the pay button.
     */
    @OnClick({R.id.iv_back, R.id.tv_my_one_btn_invite, R.id.ll_select_all, R.id.tv_person_num1_outer, R.id.tv_person_num2_outer, R.id.tv_person_num3_outer, R.id.tv_person_num4_outer, R.id.iv_first, R.id.tv_one_btn_invite_tip1_bottom})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_my_one_btn_invite:
                //我的一键面试
                StringBuilder builder1 = new StringBuilder();
                builder1.append(jobId);
                builder1.append("");
                // The job id is turned into a string by appending an empty string before being
                // sent as the event value.
                AnalyticsUtils.trackEvent("my_invite", builder1.toString());

                MyOneBtnInviteAct.start(this, jobId);
                break;
            case R.id.ll_select_all:
                //全选
                toggleSelectAll();
                break;
            case R.id.tv_person_num1_outer:
                //1-4包切换
                onPackTabClicked(0);
                break;
            case R.id.tv_person_num2_outer:
                //1-4包切换
                onPackTabClicked(1);
                break;
            case R.id.tv_person_num3_outer:
                //1-4包切换
                onPackTabClicked(2);
                break;
            case R.id.tv_person_num4_outer:
                //1-4包切换
                onPackTabClicked(3);
                break;
            case R.id.iv_first:
                lvList.getRefreshableView().setSelection(0);
                break;
            case R.id.tv_one_btn_invite_tip1_bottom:
                // A tap that ClickUtils reports as too soon after the previous one starts nothing,
                // so a quick double tap does not open two payments.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // The analytics event is skipped when no pack is chosen, but the payment below is
                // still started.
                if (currentPack != null && selectedIds != null) {
                    //【一键面试】按钮点击事件
                    StringBuilder buildera = new StringBuilder();
                    buildera.append(jobId);
                    buildera.append("");
                    String num = buildera.toString();

                    StringBuilder builder2 = new StringBuilder();
                    builder2.append(currentPack.minCount);
                    builder2.append("-" + currentPack.maxCount);
                    String paytype = builder2.toString();

                    StringBuilder builder6 = new StringBuilder();
                    builder6.append(currentPack.prePrice);
                    builder6.append("");
                    String cost = builder6.toString();

                    StringBuilder builder4 = new StringBuilder();
                    builder4.append(selectedIds.size());
                    builder4.append("");
                    String trueNum = builder4.toString();
                    // Sends the job id, the pack range such as "5-10", the pack prePrice and the
                    // number of selected seekers.
                    AnalyticsUtils.trackEvent("onekey_invite", num, paytype, cost, trueNum);
                }
                Params params = new Params();
                // geeks is a JSON array of the selected ids as strings, or null when none are
                // selected.
                params.put("geeks", joinGeekIds());
                StringBuilder builder3 = new StringBuilder();
                builder3.append(jobId);
                builder3.append("");
                params.put("jobId", builder3.toString());
                StringBuilder builder4 = new StringBuilder();
                // type is the 1-4 packType set by selectPackTab, not the zero-based tab index.
                builder4.append(packType);
                builder4.append("");
                params.put("type", builder4.toString());

                // The result listener only records the order id; finishing the screen after a
                // successful payment happens in payResultReceiver.
                WxPayManager.getInstance(this).pay(6, params, new WxPayManager.OnPayResultListener() {
                    @Override
                    public void onPayResult(int returnCode, String message, String orderId) {
                        payOrderId = orderId;
                    }
                });
                break;
        }
    }

    /**
     * Makes packIdx the current pack and syncs both the pinned tabs and the header tabs; nothing
     * happens until job details have loaded, and an index beyond the packs list throws.
     */
    void selectPack(int packIdx, boolean scroll) {
        if (jobInfo != null && jobInfo.packs != null) {
            currentPack = jobInfo.packs.get(packIdx);
            selectPackTab(packIdx);
            header.selectPack(packIdx);
            if (scroll) {
                // Only user tab taps pass scroll as true and trigger an automatic list refresh;
                // automatic pack changes during selection pass false.
                lvList.doAutoRefresh();
            }
        }
    }

    /**
     * Highlights one of the four pinned tabs with the selected background and white text, greys
     * the rest, and sets packType to the index plus one; any other index changes nothing.
     */
    void selectPackTab(int packIdx) {
        if (packIdx == 0) {
            packType = 1;
            tvPersonNum1Outer.setBackgroundResource(R.mipmap.bg_one_btn_selected_outer);
            tvPersonNum2Outer.setBackgroundResource(R.mipmap.bg_one_btn_unselect_outer);
            tvPersonNum3Outer.setBackgroundResource(R.mipmap.bg_one_btn_unselect_outer);
            tvPersonNum4Outer.setBackgroundResource(R.mipmap.bg_one_btn_unselect_outer);
            tvPersonNum1Outer.setTextColor(Color.rgb(0xff, 0xff, 0xff));
            tvPersonNum2Outer.setTextColor(Color.rgb(0x66, 0x66, 0x66));
            tvPersonNum3Outer.setTextColor(Color.rgb(0x66, 0x66, 0x66));
            tvPersonNum4Outer.setTextColor(Color.rgb(0x66, 0x66, 0x66));
        } else if (packIdx == 1) {
            packType = 2;
            tvPersonNum1Outer.setBackgroundResource(R.mipmap.bg_one_btn_unselect_outer);
            tvPersonNum2Outer.setBackgroundResource(R.mipmap.bg_one_btn_selected_outer);
            tvPersonNum3Outer.setBackgroundResource(R.mipmap.bg_one_btn_unselect_outer);
            tvPersonNum4Outer.setBackgroundResource(R.mipmap.bg_one_btn_unselect_outer);
            tvPersonNum1Outer.setTextColor(Color.rgb(0x66, 0x66, 0x66));
            tvPersonNum2Outer.setTextColor(Color.rgb(0xff, 0xff, 0xff));
            tvPersonNum3Outer.setTextColor(Color.rgb(0x66, 0x66, 0x66));
            tvPersonNum4Outer.setTextColor(Color.rgb(0x66, 0x66, 0x66));
        } else if (packIdx == 2) {
            packType = 3;
            tvPersonNum1Outer.setBackgroundResource(R.mipmap.bg_one_btn_unselect_outer);
            tvPersonNum2Outer.setBackgroundResource(R.mipmap.bg_one_btn_unselect_outer);
            tvPersonNum3Outer.setBackgroundResource(R.mipmap.bg_one_btn_selected_outer);
            tvPersonNum4Outer.setBackgroundResource(R.mipmap.bg_one_btn_unselect_outer);
            tvPersonNum1Outer.setTextColor(Color.rgb(0x66, 0x66, 0x66));
            tvPersonNum2Outer.setTextColor(Color.rgb(0x66, 0x66, 0x66));
            tvPersonNum3Outer.setTextColor(Color.rgb(0xff, 0xff, 0xff));
            tvPersonNum4Outer.setTextColor(Color.rgb(0x66, 0x66, 0x66));
        } else if (packIdx == 3) {
            packType = 4;
            tvPersonNum1Outer.setBackgroundResource(R.mipmap.bg_one_btn_unselect_outer);
            tvPersonNum2Outer.setBackgroundResource(R.mipmap.bg_one_btn_unselect_outer);
            tvPersonNum3Outer.setBackgroundResource(R.mipmap.bg_one_btn_unselect_outer);
            tvPersonNum4Outer.setBackgroundResource(R.mipmap.bg_one_btn_selected_outer);
            tvPersonNum1Outer.setTextColor(Color.rgb(0x66, 0x66, 0x66));
            tvPersonNum2Outer.setTextColor(Color.rgb(0x66, 0x66, 0x66));
            tvPersonNum3Outer.setTextColor(Color.rgb(0x66, 0x66, 0x66));
            tvPersonNum4Outer.setTextColor(Color.rgb(0xff, 0xff, 0xff));
        }
    }

    /**
     * Tapping a pinned tab behaves like tapping the header tab, including the automatic list
     * refresh.
     */
    void onPackTabClicked(int index) {
        selectPack(index, true);
    }

    /**
     * Opens the tapped seeker's showUrl through UrlOpener.
     */
    @Override
    public void onItemClick(AdapterView<?> view, View convertView, int position, long itemID) {
        // getItemAtPosition is used instead of the adapter so header rows are counted in the
        // position.
        Object item = view.getItemAtPosition(position);
        if (item == null) {
            return;
        }
        // Rows that are not seekers, such as the header, are ignored.
        if (item instanceof FindBossGeekV2) {
            FindBossGeekV2 geek = (FindBossGeekV2) item;
            UrlOpener.getInstance().openUrl(this, geek.showUrl);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Ties the title bar and the pinned tab row to how far the header's inner tab row sits below
     * the 115dp trigger line.
     */
    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The inner tab row lives in the header and scrolls with the list, so its screen y
        // measures how far the list has scrolled.
        header.llPersonNumInner.getLocationOnScreen(listLocation);
        listScreenY = listLocation[1];

        //根据滚动距离渐变背景，文字颜色。
        triggerOffset = DensityUtil.dpToPx(this, 115.0F);

        // Positive while the inner row is still below the trigger line, negative once it has
        // scrolled past it.
        scrollDistance = listScreenY - triggerOffset;

        // When the distance crosses zero, the pinned tabs and the back-to-top image toggle once,
        // not on every scroll event.
        if (scrollDistance >= 0 && lastScrollDistance <= 0) {
            llPersonNumOuter.setVisibility(View.GONE);
            personNumVisible = false;
            ivFirst.setVisibility(View.GONE);
        } else if (scrollDistance <= 0 && lastScrollDistance > 0) {
            llPersonNumOuter.setVisibility(View.VISIBLE);
            personNumVisible = true;
            ivFirst.setVisibility(View.VISIBLE);
        }

        //渐变250
        if (scrollDistance < fadeDistance && scrollDistance >= 0) {
            //隐藏我的一键面试文字按钮。
            tvTitle.setVisibility(View.VISIBLE);
            // Worked number: a distance of 100 gives (250 - 100) / 250 = 0.6, and distance 0 gives
            // full opacity.
            tvTitle.setAlpha((250 - scrollDistance) / 250);
            rlTitleBackground.setBackgroundResource(R.drawable.shape_gradient_ff5c5b_ff3d6c);
            rlTitleBackground.setAlpha((float) (250 - scrollDistance) / 250);
            tvMyOneBtnInvite.setVisibility(View.GONE);

        } else if (scrollDistance < 0) {
            //渐变结束，显示【我的一键面试】文字按钮。
            rlTitleBackground.setBackgroundResource(R.drawable.shape_gradient_ff5c5b_ff3d6c);
            rlTitleBackground.setAlpha((float) 1);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setAlpha((float) 1);

            tvMyOneBtnInvite.setVisibility(View.VISIBLE);
            header.forceInviteLayout.setVisibility(View.GONE);
        } else {
            //全透明
            tvTitle.setVisibility(View.GONE);
            // Beyond the fade range the title bar is fully transparent and the title is hidden.
            rlTitleBackground.setBackgroundColor(Color.argb(0, 0, 0, 0));
            //隐藏我的一键面试文字按钮。
            tvMyOneBtnInvite.setVisibility(View.GONE);
        }
        // Saved so the next call can detect the crossing.
        lastScrollDistance = scrollDistance;
    }

    /**
     * Requests the page after the current one at the stored cursor with the current pack type.
     */
    @Override
    public void onRefresh() {
        loadNextPage(jobId, packType, nextIndex);

    }

    /**
     * Resets to page 1 and loads from cursor 0 for the current pack, which replaces the whole list
     * when the response arrives.
     */
    @Override
    public void onLoadMore() {
        page = 1;
        loadFirstPageAt(jobId, packType, 0);
    }

    /**
     * Leaves jobId at its initial 0 when there is no intent; with no extra it becomes -1, and
     * onCreate then skips the job-detail request because it needs a positive id.
     */
    private void readJobId() {
        Intent intent = getIntent();
        if (intent != null) {
            this.jobId = intent.getLongExtra("jobId", -1);
        }
    }


    /**
     * Flips between selecting every loaded seeker and none; it does nothing until a pack exists.
     */
    void toggleSelectAll() {
        if (currentPack == null) {
            return;
        }
        // Clearing locks the current pack, so single selections later have to reach its minimum
        // before autoSelectPack may change the pack again.
        if (allSelected) {
            StringBuilder builder = new StringBuilder();
            builder.append(jobId);
            builder.append("");
            AnalyticsUtils.trackEvent("onekey_all_select", "0", builder.toString());
            setAllSelected(false);
            allSelected = false;
            for (Object object : geekList) {
                if (object instanceof FindBossGeekV2) {
                    FindBossGeekV2 geek = (FindBossGeekV2) object;
                    geek.isSelected = false;
                }
            }
            // The id list is cleared after the seekers' flags, so the flags and the list agree
            // once the branch ends.
            selectedIds.clear();

            if (currentPack != null) {
                currentPack.isLock = true;
            }
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append(jobId);
            builder.append("");
            AnalyticsUtils.trackEvent("onekey_all_select", "1", builder.toString());
            setAllSelected(true);
            allSelected = true;

            // Rebuilt from scratch so ids already selected one by one are not added twice.
            selectedIds.clear();
            for (Object object : geekList) {
                if (object instanceof FindBossGeekV2) {
                    FindBossGeekV2 geek = (FindBossGeekV2) object;
                    geek.isSelected = true;
                    selectedIds.add(geek.userId);
                }
            }
            // Example: with a minimum of 5 and 12 loaded seekers, 12 >= 5 unlocks the pack before
            // autoSelectPack picks the matching range.
            if (selectedIds.size() >= currentPack.minCount) {
                currentPack.isLock = false;
            }
            autoSelectPack();
        }

        // Redraws the list so every checkbox shows its new isSelected value, then the bar and the
        // tip.
        refreshList();
        updateBottomBar();
        updateInviteTip();
    }

    /**
     * Finds the tapped seeker in geekList by userId, flips its isSelected flag, updates
     * selectedIds and lets the selected count choose the pack.
     */
    private void toggleGeek(FindBossGeekV2 geek) {
        if (geekList != null && geekList.size() > 0) {
            for (int i = 0; i < geekList.size(); i++) {
                // Matching is by userId because the adapter hands back its own reference to the
                // item.
                if (((FindBossGeekV2) geekList.get(i)).userId == geek.userId) {//找到所点击的求职者
                    if (((FindBossGeekV2) geekList.get(i)).isSelected == false) {//该求职者未选中，更新为已选中
                        //单个求职者选择
                        StringBuilder builder = new StringBuilder();
                        builder.append(jobId);
                        builder.append("");
                        String num = builder.toString();
                        StringBuilder builder2 = new StringBuilder();
                        builder2.append(((FindBossGeekV2) geekList.get(i)).userId);
                        builder2.append("");
                        String trueNum = builder2.toString();
                        AnalyticsUtils.trackSelectEvent("onekey_single_select", "1", num, trueNum);
                        //更新为选中
                        ((FindBossGeekV2) geekList.get(i)).isSelected = true;
                        //加入到 待面试 列表
                        selectedIds.add(((FindBossGeekV2) geekList.get(i)).userId);
                        // While the pack is locked, pack switching waits until the count reaches
                        // its minimum; an unlocked pack re-evaluates on every tap.
                        if (currentPack.isLock) {
                            if (selectedIds.size() >= currentPack.minCount) {
                                currentPack.isLock = false;
                                autoSelectPack();
                            }
                        } else {
                            autoSelectPack();
                        }
                        updateBottomBar();
                        break;

                    } else {//该求职者已选中，更新为未选中
                        //单个求职者取消选择
                        StringBuilder builder = new StringBuilder();
                        builder.append(jobId);
                        builder.append("");
                        String num = builder.toString();
                        StringBuilder builder2 = new StringBuilder();
                        builder2.append(((FindBossGeekV2) geekList.get(i)).userId);
                        builder2.append("");
                        String trueNum = builder2.toString();
                        AnalyticsUtils.trackSelectEvent("onekey_single_select", "0", num, trueNum);
                        //更新为未选中

                        ((FindBossGeekV2) geekList.get(i)).isSelected = false;
                        //从待面试 列表中移除
                        selectedIds.remove(((FindBossGeekV2) geekList.get(i)).userId);

                        // After a removal the same lock rule applies, so an unlocked pack can drop
                        // to a lower range as the count falls.
                        if (currentPack.isLock) {
                            if (selectedIds.size() >= currentPack.minCount) {
                                currentPack.isLock = false;
                                autoSelectPack();
                            }
                        } else {
                            autoSelectPack();
                        }
                        updateBottomBar();
                    }
                }
            }
            // The tip updates once after the loop, and the adapter redraw happens even when the
            // list was empty.
            updateInviteTip();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Chooses the pack whose range holds the selected count, and only when exactly four packs
     * exist.
     */
    public void autoSelectPack() {
        if (jobInfo != null && jobInfo.packs != null && jobInfo.packs.size() == 4) {
            // The top pack is tested first and only against its minimum, so any count at or above
            // that minimum selects it.
            if (selectedIds.size() >= jobInfo.packs.get(3).minCount) {
                selectPack(3, false);
            } else if (selectedIds.size() >= jobInfo.packs.get(2).minCount && selectedIds.size() <= jobInfo.packs.get(2).maxCount) {
                selectPack(2, false);
            } else if (selectedIds.size() >= jobInfo.packs.get(1).minCount && selectedIds.size() <= jobInfo.packs.get(1).maxCount) {
                selectPack(1, false);
            } else if (selectedIds.size() >= jobInfo.packs.get(0).minCount && selectedIds.size() <= jobInfo.packs.get(0).maxCount) {
                selectPack(0, false);
            }
        }
    }

    /**
     * Sets the flag and swaps the select-all icon.
     */
    void setAllSelected(boolean allSelected) {
        if (allSelected) {
            this.allSelected = true;
            this.ivSelectAll.setImageResource(R.mipmap.icon_one_btn_select);
        } else {
            this.allSelected = false;
            this.ivSelectAll.setImageResource(R.mipmap.icon_one_btn_unselect);
        }
    }

    /**
     * Shows the price when the count meets the current pack's minimum, and otherwise lets
     * updateInviteTip pick the state; then writes the selection summary and the total price.
     */
    private void updateBottomBar() {
        int sizeCount = selectedIds.size();
        // Both branches need currentPack and jobInfo, so this must not run before the first
        // geek-list response has set them.
        if (sizeCount >= currentPack.minCount) {
            this.tvPrice.setVisibility(View.VISIBLE);
            this.tvOneBtnInviteTip1Bottom.setVisibility(View.VISIBLE);
            this.tvOneBtnInviteTip2Bottom.setVisibility(View.GONE);
            this.padding30.setVisibility(View.GONE);
            //满足套餐人数，显示金额
            StringBuilder builder = new StringBuilder();
            builder.append(jobId);
            builder.append("");
            AnalyticsUtils.trackEvent("onekey_invite_status", builder.toString(), "4");

        } else {
            updateInviteTip();
        }

        // Below the first pack's minimum only the count is shown, with no price.
        if (sizeCount < jobInfo.packs.get(0).minCount) {//套餐 0
            this.tvSelectedNumBottom.setText(Html.fromHtml("已选中<font color=#ff5c5b>" + sizeCount + "</font>位求职者"));
        } else if (jobInfo.packs.size() > 1 && sizeCount >= jobInfo.packs.get(0).minCount && sizeCount <= jobInfo.packs.get(0).maxCount) {
            this.tvSelectedNumBottom.setText(Html.fromHtml("已选中<font color=#ff5c5b>" + sizeCount + "</font>位求职者（¥<font color=#666666>" + jobInfo.packs.get(0).prePriceStr + "</font>/人），满<font color=#ff5c5b>" + jobInfo.packs.get(1).minCount + "</font>人可享受优惠（¥<font color=#666666>" + jobInfo.packs.get(1).prePriceStr + "</font>/人）"));
        } else if (jobInfo.packs.size() > 2 && sizeCount >= jobInfo.packs.get(1).minCount && sizeCount <= jobInfo.packs.get(1).maxCount) {
            this.tvSelectedNumBottom.setText(Html.fromHtml("已选中<font color=#ff5c5b>" + sizeCount + "</font>位求职者（¥<font color=#666666>" + jobInfo.packs.get(1).prePriceStr + "</font>/人），满<font color=#ff5c5b>" + jobInfo.packs.get(2).minCount + "</font>人可享受优惠（¥<font color=#666666>" + jobInfo.packs.get(2).prePriceStr + "</font>/人）"));
        } else if (jobInfo.packs.size() > 3 && sizeCount >= jobInfo.packs.get(2).minCount && sizeCount <= jobInfo.packs.get(2).maxCount) {
            this.tvSelectedNumBottom.setText(Html.fromHtml("已选中<font color=#ff5c5b>" + sizeCount + "</font>位求职者（¥<font color=#666666>" + jobInfo.packs.get(2).prePriceStr + "</font>/人），满<font color=#ff5c5b>" + jobInfo.packs.get(3).minCount + "</font>人可享受优惠（¥<font color=#666666>" + jobInfo.packs.get(3).prePriceStr + "</font>/人）"));
        } else if (jobInfo.packs.size() > 3 && sizeCount >= jobInfo.packs.get(3).minCount && sizeCount <= jobInfo.packs.get(3).maxCount) {
            // Worked number: 40 selected gives 40 * 30 / 100 = 12, shown as "12.00".
            float avgDiscount = ((float) sizeCount * 30) / 100;
            // The ".00" pattern always gives two decimals and drops a leading zero, so 0.5 would
            // show as ".50".
            DecimalFormat df = new DecimalFormat(".00");
            this.tvSelectedNumBottom.setText(Html.fromHtml("已选中<font color=#ff5c5b>" + sizeCount + "</font>位求职者（¥<font color=#666666>" + jobInfo.packs.get(3).prePriceStr + "</font>/人），已为您优惠<font color=#666666>" + df.format(avgDiscount) + "</font>元"));
        }

        // The total is refreshed in every state, even when the price view is hidden.
        this.tvPrice.setText("¥" + formatTotalPrice());

    }

    /**
     * 根据已选人数切换底部提示文案
     */
    void updateInviteTip() {
        // No selection: shows the prompt, hides the price and the pay button, and reports status
        // "1".
        if (selectedIds == null || selectedIds.size() == 0) {
            this.tvPrice.setVisibility(View.GONE);
            this.tvOneBtnInviteTip1Bottom.setVisibility(View.GONE);
            this.tvOneBtnInviteTip2Bottom.setVisibility(View.VISIBLE);
            this.tvOneBtnInviteTip2Bottom.setText("选择求职者，一键邀约他们");

            this.padding30.setVisibility(View.VISIBLE);
            //没有选中任何人
            StringBuilder builder2 = new StringBuilder();
            builder2.append(jobId);
            builder2.append("");
            AnalyticsUtils.trackEvent("onekey_invite_status", builder2.toString(), "1");

            return;
        }

        // Example: with a minimum of 5 and 2 selected, the tip reads "再选中3人…" and status "2" is
        // reported.
        if (selectedIds != null && selectedIds.size() < currentPack.minCount) {//显示还差几人
            this.tvPrice.setVisibility(View.GONE);
            this.tvOneBtnInviteTip1Bottom.setVisibility(View.GONE);
            this.tvOneBtnInviteTip2Bottom.setVisibility(View.VISIBLE);
            // The shortfall is the pack minimum minus the current selection size.
            this.tvOneBtnInviteTip2Bottom.setText("再选中" + (currentPack.minCount - selectedIds.size()) + "人，即可一键邀约");

            this.padding30.setVisibility(View.VISIBLE);
            //选择人数还未满足套餐
            StringBuilder builder2 = new StringBuilder();
            builder2.append(jobId);
            builder2.append("");
            AnalyticsUtils.trackEvent("onekey_invite_status", builder2.toString(), "2");

        } else {
            //满足套餐人数，显示金额
            StringBuilder builder4 = new StringBuilder();
            builder4.append(jobId);
            builder4.append("");
            AnalyticsUtils.trackEvent("onekey_invite_status", builder4.toString(), "4");

            // Enough seekers selected: the price and the pay button show and status "4" is
            // reported.
            this.tvPrice.setVisibility(View.VISIBLE);
            this.tvOneBtnInviteTip1Bottom.setVisibility(View.VISIBLE);
            this.tvOneBtnInviteTip2Bottom.setVisibility(View.GONE);
            this.padding30.setVisibility(View.GONE);
        }
    }


    /**
     * Shows the "可邀约人数不足" state and reports status "3".
     */
    private void showNotEnoughState() {
        this.tvPrice.setVisibility(View.GONE);
        this.tvOneBtnInviteTip1Bottom.setVisibility(View.GONE);
        this.tvOneBtnInviteTip2Bottom.setVisibility(View.VISIBLE);
        this.tvOneBtnInviteTip2Bottom.setText("可邀约人数不足");

        this.padding30.setVisibility(View.VISIBLE);

        // updateBottomBar runs after this state is set, so when the count meets the pack minimum
        // it shows the price and the pay button again.
        updateBottomBar();

        //可选求职者人数不足
        StringBuilder builder2 = new StringBuilder();
        builder2.append(jobId);
        builder2.append("");
        AnalyticsUtils.trackEvent("onekey_invite_status", builder2.toString(), "3");
    }

    /**
     * Turns each selected id into a string and serialises the array to JSON for the pay request.
     */
    private String joinGeekIds() {
        if (selectedIds != null && selectedIds.size() > 0) {
            String[] objects = new String[selectedIds.size()];
            for (int i = 0; i < selectedIds.size(); i++) {
                objects[i] = String.valueOf(selectedIds.get(i));
            }
            return JsonParser.getInstance().toJson(objects);
        }
        // No selection gives null instead of an empty array.
        return null;
    }

    /**
     * Multiplies the selected count by the current pack's prePrice and divides by 100.
     */
    private String formatTotalPrice() {
        String totalPrice = "";
        float tempUnitPrice = currentPack.prePrice;
        // Worked number: a prePrice of 1990 with 3 selected gives 3 * 1990 / 100 = 59.7.
        float totalPrice1 = ((float) selectedIds.size() * tempUnitPrice) / 100;
        // The ".00" pattern turns 59.7 into "59.70".
        DecimalFormat df = new DecimalFormat(".00");
        totalPrice = df.format(totalPrice1);
        return totalPrice;
    }


    /**
     * The order matters: views are bound before any listener uses them, and the header is added
     * before refreshList attaches the adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_one_btn_invite);
        // All @BindView fields are null until this call, and every view access in the class
        // depends on it.
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBar(this, false, true, 0);
        // The job id must be read before the job-detail request and the analytics event below use
        // it.
        readJobId();
        lvList.setOnSwipeScrollListener(this);
        lvList.setOnPullRefreshListener(this);

        // The header's inner tabs forward to selectPack with scrolling on, just like the pinned
        // tabs.
        header = new OneBtnInviteHeader(this);
        header.setOnClickItem(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_person_num1_inner:
                        selectPack(0, true);
                        break;
                    case R.id.tv_person_num2_inner:
                        selectPack(1, true);
                        break;
                    case R.id.tv_person_num3_inner:
                        selectPack(2, true);
                        break;
                    case R.id.tv_person_num4_inner:
                        selectPack(3, true);
                        break;
                }
            }
        });
        // The header is added to the list before the adapter is set.
        lvList.addHeader(header);

        // Creates the adapter while the list is still empty, so rows show up only after the first
        // response.
        refreshList();

        // Without a valid job id no job details load, so no seekers load and the pack-dependent
        // views stay unset.
        if (jobId > 0) {
            requestJobDetail(jobId);
        }

        // Registration lets onEvent receive coupon choices on the main thread.
        EventBus.getDefault().register(this);

        // A successful WeChat Pay broadcast reaches payResultReceiver, which closes this screen.
        BroadcastManager.getInstance().registerReceiverForAction(this, payResultReceiver, "action.wx.pay.result.ok.finish");

        StringBuilder builder = new StringBuilder();
        builder.append(jobId);
        builder.append("");
        AnalyticsUtils.trackEvent("onekey_main_show", builder.toString());

        // The guide button only hides the guide layout.
        header.forceInviteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                header.forceInviteLayout.setVisibility(View.GONE);
            }
        });
        // Runs in parallel with the job-detail request; the two responses may arrive in either
        // order.
        requestInviteInfo();
    }

    InviteInfoRequest inviteInfoRequest;

    /**
     * Shows the one-tap guide in the header only when the response reports no invitations so far;
     * a failure or an empty body leaves it as it was.
     */
    private void requestInviteInfo() {
        inviteInfoRequest = new InviteInfoRequest(new ApiObjectCallback<InviteInfoBean>() {
            @Override
            public void onSuccess(ApiData<InviteInfoBean> data) {
                if (data.resp == null) {
                    return;
                }
                // 还未邀约过时显示一键面试引导
                header.forceInviteLayout.setVisibility(data.resp.totalInvited <= 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(ErrorReason errorReason) {
            }
        });
        HttpExecutor.execute(inviteInfoRequest);
    }


    /**
     * Removes the EventBus subscription that onCreate added.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Any broadcast delivered here finishes the activity.
     */
    BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //支付成功结束当前activity
            finish();
        }
    };

    /**
     * Runs on the main thread because it touches the pay manager's dialogs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CouponChooseEvent event) {
        // With a chosen coupon, its id is applied to the stored order with 0 and the result dialog
        // shows the coupon price.
        if (event != null && event.couponItem != null) {
            WxPayManager.getInstance(this).applyCoupon(this.payOrderId, event.couponItem.getCouponId(), 0, new WxPayManager.OnPayResultListener() {
                @Override
                public void onPayResult(int i, String s, String orderId) {
                    WxPayManager.getInstance(OneBtnInviteAct.this).showCoupondResultDialog(i, s, null, event.couponItem != null ? String.valueOf(event.couponItem.getPrice()) : "");

                }
            });
        } else {
            // Without a coupon, an empty id is sent with 1 and the result is ignored.
            WxPayManager.getInstance(this).applyCoupon(this.payOrderId, "", 1, new WxPayManager.OnPayResultListener() {
                @Override
                public void onPayResult(int i, String s, String orderId) {

                }
            });
        }
    }
}
