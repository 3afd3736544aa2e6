/*
 * Lists what a chat screen gives its presenter: the root view and widgets (message list, voice
 * button, input box, expression pager and its indicator), refresh and panel callbacks, dialog
 * click interception, progress and alert display, and two contact setters.
 */
package com.mitera.directhires.module.contacts.chat;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitera.directhires.module.contacts.adapter.ChatAdapter;
import com.mitera.directhires.module.contacts.entity.ChatBean;
import com.mitera.directhires.module.contacts.entity.protobuf.ChatDialogBean;
import com.mitera.directhires.module.main.entity.ContactBean;
import com.mitera.directhires.views.swipe.listview.SwipeRefreshListView;

/**
 * ContactChatPresenter 所驱动的聊天界面
 */
public interface ChatView {
    /**
     * 聊天界面的根视图
     */
    View getRootView();

    /**
     * ChatListener and SecretaryFeedbackMessageFragment both ignore this and build their adapter
     * in notifyDataChanged.
     */
    void setAdapter(ChatAdapter adapter);

    void initViews();

    SwipeRefreshListView getListView();

    /**
     * 按住说话的按钮, 没有时为 null
     */
    TextView getVoiceButton();

    EditText getInputEditText();

    ViewPager getExpressionPager();

    /**
     * 表情页的指示点容器
     */
    LinearLayout getPointContainer();

    /**
     * 聊天数据变化, 刷新列表
     */
    void notifyDataChanged();

    /**
     * 隐藏表情等面板
     *
     * @return 是否有面板被隐藏
     */
    boolean hideExpressionPanel();

    /**
     * @return true 界面自己处理了对话框按钮的点击
     */
    boolean interceptDialogClick(ChatBean chatBean, ChatDialogBean dialog, int index);

    /**
     * 收消息的顺序 (见 ChatObserver)
     */
    int getChatOrderId();

    /**
     * Paired with dismissProgressDialog. ChatListener gives neither a default, so each implementer
     * must supply both.
     */
    void showProgressDialog(String text);

    void dismissProgressDialog();

    /**
     * 建立好友关系失败
     */
    void onCreateFailed();

    void setContact(ContactBean contact);

    /**
     * Separate from setContact; ChatListener routes the two to onContactUpdated and
     * onContactChanged.
     */
    void setContactInfo(ContactBean contact);

    void showAlert(String message);
}
