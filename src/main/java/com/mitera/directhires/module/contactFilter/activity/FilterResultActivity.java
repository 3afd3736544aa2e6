/*
 * Shows contacts that match up to three filter conditions passed in by the launching screen, in a
 * pull-to-refresh list with automatic paging. requestData sends a ContactFilterRequest with the
 * keys of the chosen conditions and the current pageNum. On success it converts each
 * ContactFilterResultBean into a ContactBean and adds it to contactBeans, the list that backs the
 * adapter. A response for page 1 first clears that list. The response's next-page flag decides
 * whether the list keeps its auto-load listener. Pull-to-refresh and auto-load both call
 * requestData, and button clicks return to the caller.
 */
package com.mitera.directhires.module.contactFilter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.module.contactFilter.entity.ContactFilterResultBean;
import com.mitera.directhires.module.contacts.activity.ChatBaseActivity;
import com.mitera.directhires.module.main.adapter.ContactsAdapter;
import com.mitera.directhires.module.main.entity.ContactBean;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.views.swipe.listview.SwipeRefreshListView;
import com.monch.lbase.widget.T;
import com.twl.http.ApiData;
import com.twl.http.HttpExecutor;
import com.twl.http.error.ErrorReason;

import java.util.ArrayList;
import java.util.List;

import net.api.ContactFilterConditionResponse.FilterConditionItemBean;
import net.api.ContactFilterRequest;
import net.api.ContactFilterResponse;
import net.callback.ApiCallback;

public class FilterResultActivity extends BaseActivity implements SwipeRefreshListView.OnRefreshListener, SwipeRefreshListView.OnLoadMoreListener {

    @BindView(R.id.tv_chat_job_name)
    TextView mTvChatJobName;
    @BindView(R.id.tv_contact_way)
    TextView mTvContactWay;
    @BindView(R.id.tv_mark)
    TextView mTvMark;
    @BindView(R.id.tv_retry_filter)
    TextView mTvRetryFilter;
    @BindView(R.id.list_view)
    SwipeRefreshListView mListView;
    @BindView(R.id.cl_empty)
    ConstraintLayout mClEmpty;

    private ContactsAdapter contactsAdapter;

    /**
     * This list is the same instance handed to the adapter, so it must be changed in place and
     * never replaced, or the adapter would stop seeing updates.
     */
    private List<ContactBean> contactBeans;
    /**
     * The page number sent with each request, starting at 1; a response for page 1 replaces the
     * list instead of adding to it.
     */
    private int pageNum = 1;

    /**
     * These conditions are read from the intent and any of them may be null, in which case its
     * label and request field are left unset.
     */
    private FilterConditionItemBean chatJobItem, contactWayItem, markItem;

    /**
     * Nothing happens when the context is not an Activity, because startActivityForResult needs
     * one. Request code 1 lets the caller match the result, and only the to-chat button sets
     * RESULT_OK. The extra keys must match those read in initView.
     */
    public static void start(Context activity, FilterConditionItemBean chatJobItem, FilterConditionItemBean contactWayItem, FilterConditionItemBean markItem) {
        if (activity instanceof Activity) {
            Intent intent = new Intent();
            intent.putExtra("ChatJobItemBean", chatJobItem);
            intent.putExtra("ContactWayItemBean", contactWayItem);
            intent.putExtra("MarkItemBean", markItem);

            intent.setClass(activity, FilterResultActivity.class);
            ((Activity) activity).startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_result);
        // Binding must happen before initView, which uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // requestData is called only from onRefresh and onLoadMore, so the first load depends on
        // the list's refresh flow and on the listener registered next.
        mListView.beginRefresh();
        mListView.setOnPullRefreshListener(this);

        chatJobItem = (FilterConditionItemBean) getIntent().getSerializableExtra("ChatJobItemBean");
        contactWayItem = (FilterConditionItemBean) getIntent().getSerializableExtra("ContactWayItemBean");
        markItem = (FilterConditionItemBean) getIntent().getSerializableExtra("MarkItemBean");

        if (chatJobItem != null) mTvChatJobName.setText(chatJobItem.getName());
        if (contactWayItem != null) mTvContactWay.setText(contactWayItem.getName());
        if (markItem != null) mTvMark.setText(markItem.getName());

        contactBeans = new ArrayList<>();
        contactsAdapter = new ContactsAdapter(this, contactBeans);
        contactsAdapter.setOnItemClickListener(new ContactsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes contactBeans directly, because that list is the adapter's
                // backing data.
                ContactBean bean = contactBeans.get(position);
                if (bean == null) {
                    return;
                }
                AnalyticsUtils.buriedPointEventUM("boss_search_geek_msg_result_clk",
                        String.valueOf(bean.friendId));
                // Opens the chat for this friend and job, passing the friend's identity and null
                // as the last argument.
                ChatBaseActivity.openChatPageForResult(FilterResultActivity.this,
                        bean.friendId, bean.jobId, bean.friendIdentity, null);
            }
        });
        mListView.setAdapter(contactsAdapter);
    }

    private void requestData() {
        ContactFilterRequest request = new ContactFilterRequest(new ApiCallback<ContactFilterResponse>() {
            @Override
            public void onSuccess(ApiData<ContactFilterResponse> data) {
                // The response can arrive after the activity has finished or its views have been
                // unbound, so returning early avoids touching null views.
                if (isFinishing() || mListView == null) {
                    return;
                }
                dismissProgressDialog();
                if (data != null && data.resp != null) {
                    List<ContactFilterResultBean> result = data.resp.getResult();
                    // Later pages append to the list. For example, if page 1 returns 20 rows and
                    // page 2 returns 15, the list ends up with 35 rows.
                    if (pageNum == 1) {
                        contactBeans.clear();
                    }
                    ContactFilterResultBean bean;
                    ContactBean contactBean;
                    for (int i = 0, length = result.size(); i < length; i++) {
                        bean = result.get(i);
                        // A null entry still adds an empty ContactBean, so the number of rows
                        // matches the result size.
                        contactBean = new ContactBean();
                        if (bean != null) {
                            contactBean.myId = bean.myId;
                            // The role comes from the current login, not from the response.
                            contactBean.myRole = LoginManager.getRole().get();
                            contactBean.friendId = bean.friendId;
                            contactBean.friendIdentity = bean.friendIdentity;
                            contactBean.friendType = bean.friendType;
                            contactBean.status = bean.status;
                            contactBean.score = bean.score;
                            contactBean.stage = bean.stage;
                            contactBean.jobId = bean.jobId;
                            contactBean.serverTime = bean.serverTime;
                            contactBean.friendName = bean.name;
                            contactBean.friendDefaultAvatar = bean.tinyUrl;
                            contactBean.friendWxNumber = bean.wxNumber;
                            contactBean.coverUrl = bean.coverUrl;
                            contactBean.bottomUrl = bean.bottomUrl;
                            contactBean.companyName = bean.companyName;
                            // Any value other than 1 maps to false.
                            contactBean.isBlack = bean.isBlack == 1;
                            contactBean.approveStatus = bean.approveStatus;
                            contactBean.approveType = bean.approveType;
                            contactBean.friendPhone = bean.phoneNumber;
                            contactBean.evaluateState = bean.evaluateState;
                            contactBean.updateTimeServer = bean.updateTimeServer;
                            contactBean.updateTimeStr = bean.updateTimeStr;
                            contactBean.serverTime = bean.serverTime;

                            contactBean.tagDesc = bean.tagDesc;

                            contactBean.geekPositionName = bean.title;
                            contactBean.recommendColor = bean.recommendColor;
                            contactBean.jobTitle = bean.jobTitle;
                            contactBean.geekJobTitle = bean.geekJobTitle;
                            contactBean.salaryDesc = bean.salaryDesc;
                            contactBean.distanceDesc = bean.distanceDesc;
                            contactBean.recommendUrl = bean.recommendUrl;
                            contactBean.recommendDesc = bean.recommendDesc;
                            contactBean.rank = bean.rank;
                            contactBean.branchName = bean.branchName;
                            contactBean.friendRelationSourcePicUrl = bean.friendRelationSourcePicUrl;
                        }
                        contactBeans.add(contactBean);
                    }

                    // The check uses the size of the whole accumulated list, not of this page. An
                    // empty later page therefore leaves the rows already loaded visible.
                    if (contactBeans.size() > 0) {
                        AnalyticsUtils.buriedPointEventUM("boss_search_geek_msg_result_show");

                        mClEmpty.setVisibility(View.GONE);
                        mListView.setVisibility(View.VISIBLE);

                        contactsAdapter.notifyDataSetChanged();
                    } else {
                        AnalyticsUtils.buriedPointEventUM("boss_search_geek_msg_result_null_show");

                        mClEmpty.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                    }

                    // Auto-loading stays registered only while the server reports more pages.
                    // Otherwise the list shows its no-more-data state and drops the listener, so
                    // scrolling no longer calls onLoadMore.
                    if (data.resp.isHasNextPage()) {
                        // the next automatic load asks for the following page
                        pageNum++;
                        mListView.setOnAutoLoadingListener(FilterResultActivity.this);
                    } else {
                        mListView.showNoMoreData();
                        mListView.setOnAutoLoadingListener(null);
                    }
                } else {
                    // A missing response body is shown as the empty state.
                    mClEmpty.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onComplete() {
                // Stops the progress dialog and refresh indicator that this request left running.
                dismissProgressDialog();
                mListView.completeRefresh();
            }

            @Override
            public void onFailed(ErrorReason reason) {
                // A toast appears only when the server gave a message. The empty state is shown
                // either way, which hides any rows already loaded.
                if (!TextUtils.isEmpty(reason.getErrReason())) {
                    T.s(reason.getErrReason(), Toast.LENGTH_SHORT);
                }
                mClEmpty.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
            }
        });

        // Only the conditions that were passed in set their request field; the others keep the
        // request's defaults.
        if (chatJobItem != null) request.jobId = chatJobItem.getKey();
        if (contactWayItem != null) request.contactId = contactWayItem.getKey();
        if (markItem != null) request.tagId = markItem.getKey();
        // pageNum is read when the request is sent, so changing it afterwards does not affect a
        // request already in flight.
        request.page = pageNum;
        HttpExecutor.execute(request);
    }

    @Override
    public void onRefresh() {
        requestData();
    }

    @Override
    public void onLoadMore() {
        pageNum = 1;
        requestData();
    }

    @OnClick({R.id.tv_retry_filter, R.id.tv_empty_retry, R.id.tv_to_chat})
    public void onViewClicked(View view) {
        // Both retry buttons go back to the filter screen without setting a result. The to-chat
        // button sets RESULT_OK so that the caller, launched with request code 1, can act on it.
        switch (view.getId()) {
            case R.id.tv_retry_filter://重新筛选
            case R.id.tv_empty_retry://重新筛选
                onBackPressed();
                break;
            case R.id.tv_to_chat://去聊天
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }
}
