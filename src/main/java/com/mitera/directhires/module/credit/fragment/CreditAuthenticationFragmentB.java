/*
 * Shows a list of credit authentication items together with a description and a "not
 * authenticated" notice, and opens a task's URL when a CreditTaskEvent arrives on the default
 * EventBus. newInstance puts the value object into the arguments bundle. onCreateView binds the
 * views, registers for events and reads the object back. onActivityCreated then runs initList
 * before fillViews, because fillViews writes into the staticItems list and the adapter that
 * initList creates. The event registration is removed in onReleaseResources.
 */
package com.mitera.directhires.module.credit.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseFragment;
import com.mitera.directhires.module.credit.event.CreditTaskEvent;
import com.mitera.directhires.module.credit.adapter.CreditAuthAdapter;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.utils.UrlOpener;

import java.util.ArrayList;
import java.util.List;

import net.api.BossCreditUpgradeResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CreditAuthenticationFragmentB extends BaseFragment {


    @BindView(R.id.rl_credit_auth)
    ListView rlCreditAuth;
    @BindView(R.id.tv_credit_no_auth)
    TextView tvCreditNoAuth;
    @BindView(R.id.tv_credit_auth_des)
    TextView tvCreditAuthDes;

    /**
     * Backing list handed to the adapter; it is refilled in place from the value object's static
     * list.
     */
    private List<BossCreditUpgradeResponse.CreditStaticItem> staticItems;

    BossCreditUpgradeResponse.BossCreditStaticVO creditStaticVo;

    CreditAuthAdapter adapter;


    /**
     * When staticVO is null the key is left out of the bundle, so the later getSerializable
     * returns null and fillViews takes its null branch.
     */
    public static CreditAuthenticationFragmentB newInstance(BossCreditUpgradeResponse.BossCreditStaticVO staticVO) {
        CreditAuthenticationFragmentB fragment = new CreditAuthenticationFragmentB();
        Bundle args = new Bundle();
        if (staticVO != null) {
            args.putSerializable("credit_auth_data", staticVO);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onReleaseResources() {
        EventBus.getDefault().unregister(this);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_credit_authentication, container, false);
        ButterKnife.bind(this, view);
        // The isRegistered guard stops a second register call when the view is recreated on the
        // same fragment instance, which EventBus would reject as a duplicate subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        creditStaticVo = (BossCreditUpgradeResponse.BossCreditStaticVO) getArguments().getSerializable("credit_auth_data");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initList();
        fillViews();
    }


    private void initList() {
        // A null divider removes the separator lines between rows.
        rlCreditAuth.setDivider(null);
        staticItems = new ArrayList<>();
        adapter = new CreditAuthAdapter();
        rlCreditAuth.setAdapter(adapter);
    }

    private void fillViews() {
        if (creditStaticVo != null) {
            // Only a value of exactly 1 hides the notice; 0 or any other value shows it.
            if (creditStaticVo.getHaveUnComplete() == 1) {
                tvCreditNoAuth.setVisibility(View.GONE);
            } else {
                tvCreditNoAuth.setVisibility(View.VISIBLE);
            }

            if (creditStaticVo.getDesc() != null) {
                tvCreditAuthDes.setVisibility(View.VISIBLE);
                tvCreditAuthDes.setText(creditStaticVo.getDesc());
            } else {
                tvCreditAuthDes.setVisibility(View.GONE);
            }

            // When the static list is null or empty, staticItems keeps the empty list that
            // initList just created, so the adapter still gets a valid, empty list.
            if (creditStaticVo.getStaticList() != null && creditStaticVo.getStaticList().size() > 0) {
                staticItems.clear();
                staticItems.addAll(creditStaticVo.getStaticList());
                // mark the first item that is not yet authenticated
                for (int i = 0; i < staticItems.size(); i++) {
                    // Only status 1 counts as authenticated. For statuses [1, 0, 2], only the item
                    // at index 1 is flagged, and the break leaves index 2 unflagged.
                    if (staticItems.get(i).getStatus() != 1) {
                        staticItems.get(i).setFirstNoAuth(true);
                        break;
                    }
                }
            }

            // The adapter is given the same list object, and notifyDataSetChanged makes the
            // ListView redraw from it.
            adapter.setData(staticItems);
            adapter.notifyDataSetChanged();
        } else {
            // With no value object, only the description is hidden; the notice keeps its layout
            // visibility.
            tvCreditAuthDes.setVisibility(View.GONE);
        }

    }


    /**
     * Events with a null URL are ignored. Otherwise the click is tracked with the URL as its value
     * before the URL is opened from the hosting activity.
     */
    @Subscribe
    public void onEvent(CreditTaskEvent event) {
        if (event.getUrl() != null) {
            AnalyticsUtils.track("credit_task_clik", "credit", event.getUrl());
            UrlOpener.open(getActivity(), event.getUrl());
        }
    }
}
