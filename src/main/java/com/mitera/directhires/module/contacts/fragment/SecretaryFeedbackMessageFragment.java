/*
 * Hosts a text-only chat with one friend inside a fragment. newInstance stores friendId and
 * friendIdentity as arguments, and onCreateView reads them, inflates the layout, attaches this
 * fragment as the presenter's ChatView and starts the chat. Lifecycle, touch, key and
 * activity-result calls are forwarded to the presenter. The presenter calls back through the
 * ChatView methods: initViews finds the list and input, and notifyDataChanged builds or refreshes
 * the ChatAdapter from the presenter's chat list.
 */
package com.mitera.directhires.module.contacts.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.BaseFragment;
import com.mitera.directhires.module.contacts.adapter.ChatAdapter;
import com.mitera.directhires.module.contacts.chat.ChatView;
import com.mitera.directhires.module.contacts.chat.ContactChatPresenter;
import com.mitera.directhires.module.contacts.entity.ChatBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatDialogBean;
import com.mitera.directhires.module.main.entity.ContactBean;
import com.mitera.directhires.views.swipe.listview.SwipeRefreshListView;
import com.monch.lbase.widget.T;

/**
 * 小秘书的意见反馈: 与该助手聊天 (文字), 由 ContactChatPresenter 收发
 */
public class SecretaryFeedbackMessageFragment extends BaseFragment implements ChatView {

    /**
     * One presenter per fragment, created with it and released in onDestroy.
     */
    private final ContactChatPresenter presenter = new ContactChatPresenter();
    private long friendId;
    private int friendIdentity;
    private View rootView;
    private SwipeRefreshListView listView;
    private EditText contentEdit;
    /**
     * Stays null until the first notifyDataChanged that finds both an activity and a list.
     */
    private ChatAdapter adapter;

    /**
     * The only shown place that sets the arguments onCreateView reads, so the fragment must be
     * built through it.
     */
    public static SecretaryFeedbackMessageFragment newInstance(long friendId, int friendIdentity) {
        SecretaryFeedbackMessageFragment fragment = new SecretaryFeedbackMessageFragment();
        Bundle args = new Bundle();
        args.putLong("friendId", friendId);
        args.putInt("friendIdentity", friendIdentity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requires the arguments from newInstance; without them getArguments returns null and this
        // line throws.
        friendId = getArguments().getLong("friendId");
        friendIdentity = getArguments().getInt("friendIdentity");
        // rootView must be set before the presenter is attached, because getRootView and initViews
        // both read it.
        rootView = inflater.inflate(R.layout.fragment_secretary_feedback, container, false);
        presenter.attachViews(getActivity(), this);
        presenter.initChatWithCallback(friendId, 0, friendIdentity, "", null);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onReleaseResources() {
    }

    public void handleTouchEvent(MotionEvent event) {
        presenter.handleActivityTouch(getActivity(), event);
    }

    /**
     * Returns the presenter's answer so the caller can tell whether the key was consumed.
     */
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        return presenter.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(getActivity(), requestCode, resultCode, data);
    }

    // ChatView

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public void setAdapter(ChatAdapter adapter) {
        // 列表在 notifyDataChanged 中建立适配器
    }

    @Override
    public void initViews() {
        // Runs only after onCreateView has inflated rootView; listView stays null until then,
        // which notifyDataChanged checks.
        listView = (SwipeRefreshListView) rootView.findViewById(R.id.lv_chat);
        contentEdit = (EditText) rootView.findViewById(R.id.et_content);
        rootView.findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input trims to an empty string and is not sent; for example, "
                // " sends nothing. The input box is not cleared here.
                String text = contentEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    presenter.sendTextMessage2(text);
                }
            }
        });
    }

    @Override
    public SwipeRefreshListView getListView() {
        return listView;
    }

    @Override
    public TextView getVoiceButton() {
        // This screen exposes no voice button, expression pager or indicator, so these three
        // getters return null.
        return null;
    }

    @Override
    public EditText getInputEditText() {
        return contentEdit;
    }

    @Override
    public ViewPager getExpressionPager() {
        return null;
    }

    @Override
    public LinearLayout getPointContainer() {
        return null;
    }

    @Override
    public void notifyDataChanged() {
        // Skips the refresh while detached or before initViews has found the list.
        if (getActivity() == null || listView == null) {
            return;
        }
        // The first call creates the adapter and wires the presenter in as its audio player,
        // dialog button callback and chat bean callback. Later calls only swap in the current chat
        // list and notify.
        if (adapter == null) {
            adapter = new ChatAdapter(getActivity(), LoginManager.getUid(), presenter.getChatList(), 0, 0);
            adapter.setFriendId(friendId);
            adapter.setAudioPlayer(presenter);
            adapter.setDialogButtonCallback(presenter);
            adapter.setChatBeanCallback(presenter);
            listView.setAdapter(adapter);
        } else {
            adapter.setData(presenter.getChatList());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean hideExpressionPanel() {
        // No panels exist here, so nothing is ever hidden.
        return false;
    }

    @Override
    public boolean interceptDialogClick(ChatBean chatBean, ChatDialogBean dialog, int index) {
        // Returning false leaves every dialog button click to the presenter.
        return false;
    }

    @Override
    public int getChatOrderId() {
        return 0;
    }

    /**
     * Contact updates and a failed start are ignored on this screen.
     */
    @Override
    public void onCreateFailed() {
    }

    @Override
    public void setContact(ContactBean contact) {
    }

    @Override
    public void setContactInfo(ContactBean contact) {
    }

    @Override
    public void showAlert(String message) {
        // A null or empty message skips the T.ss call.
        if (!TextUtils.isEmpty(message)) {
            T.ss(message);
        }
    }
}
