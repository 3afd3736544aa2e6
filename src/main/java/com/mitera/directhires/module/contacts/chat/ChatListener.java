/*
 * Lets the chat activity implement ChatView under its own method names. Every ChatView method with
 * a counterpart here has a default that forwards to it. An implementer therefore writes only the
 * abstract methods here plus showProgressDialog and dismissProgressDialog, which get no default.
 * For example, the presenter's notifyDataChanged call runs refreshShowData, and onCreateFailed
 * runs exitChat.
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
 * 聊天界面 (ChatNewActivity) 的视图和回调, 以其自己的方法名实现 ContactChatPresenter 的 ChatView
 */
public interface ChatListener extends ChatView {
    /**
     * Receives what the presenter passes to setContact; onContactUpdated receives setContactInfo
     * calls instead.
     */
    void onContactChanged(ContactBean contact);

    void onContactUpdated(ContactBean contact);

    View getRootLayout();

    void findViews();

    SwipeRefreshListView getChatListView();

    TextView getSoundButton();

    EditText getContentEditText();

    ViewPager getExpressPager();

    LinearLayout getPageIndicator();

    void refreshShowData();

    /**
     * Its result is returned unchanged as hideExpressionPanel's answer, that is, whether some
     * panel was hidden.
     */
    boolean hideAllPanels();

    /**
     * @return true 界面自己处理了对话框按钮的点击
     */
    boolean shouldHandleDialog(ChatBean bean, ChatDialogBean dialog, int index);

    /**
     * Receives each showAlert message unchanged.
     */
    void onShareTipRequested(String tip);

    void exitChat();

    @Override
    default View getRootView() {
        return getRootLayout();
    }

    @Override
    default void setAdapter(ChatAdapter adapter) {
        // 界面在 refreshShowData 中建立自己的适配器
    }

    @Override
    default void initViews() {
        findViews();
    }

    @Override
    default SwipeRefreshListView getListView() {
        return getChatListView();
    }

    @Override
    default TextView getVoiceButton() {
        return getSoundButton();
    }

    @Override
    default EditText getInputEditText() {
        return getContentEditText();
    }

    @Override
    default ViewPager getExpressionPager() {
        return getExpressPager();
    }

    @Override
    default LinearLayout getPointContainer() {
        return getPageIndicator();
    }

    @Override
    default void notifyDataChanged() {
        refreshShowData();
    }

    @Override
    default boolean hideExpressionPanel() {
        return hideAllPanels();
    }

    @Override
    default boolean interceptDialogClick(ChatBean chatBean, ChatDialogBean dialog, int index) {
        return shouldHandleDialog(chatBean, dialog, index);
    }

    /**
     * Every implementer that does not override this reports order id 0.
     */
    @Override
    default int getChatOrderId() {
        return 0;
    }

    @Override
    default void onCreateFailed() {
        exitChat();
    }

    @Override
    default void setContact(ContactBean contact) {
        onContactChanged(contact);
    }

    @Override
    default void setContactInfo(ContactBean contact) {
        onContactUpdated(contact);
    }

    @Override
    default void showAlert(String message) {
        onShareTipRequested(message);
    }
}
