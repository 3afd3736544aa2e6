/*
 * Settings screen for one chat contact, built from intent extras, that closes at once when the
 * serialized ContactBean extra is missing. A block switch sends block or unblock requests, and
 * when the reply passes Request.checkMessage it writes the new flag into the contact and
 * ContactDao. For the BOSS role it also loads the auto-reply setting, lets a switch open or close
 * it, and hands editing to ChatDefaultReplySettingAct under request codes 320 and 321, whose
 * results come back in onActivityResult. For BOSS with a positive job id, the remaining chat quota
 * is fetched again on every resume. A per-phone SP flag, written by several methods, decides
 * whether the "new" tag is shown.
 */
package com.mitera.directhires.module.contacts.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.base.ParsingRequestCallback;
import com.mitera.directhires.base.Request;
import com.mitera.directhires.base.Request.RequestMessage;
import com.mitera.directhires.common.navigation.ActivityNavigator;
import com.mitera.directhires.common.pub.entity.ROLE;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.exception.EventLogger;
import com.mitera.directhires.module.bossAuth.auth.BossAuthUtil;
import com.mitera.directhires.module.cardticket.activity.ChatingCardAct;
import com.mitera.directhires.module.contacts.entity.ChatAutoReply;
import com.mitera.directhires.module.main.entity.ContactBean;
import com.mitera.directhires.module.main.entity.dao.ContactDao;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.utils.JsonParser;
import com.mitera.directhires.utils.image.AvatarUrlHelper;
import com.mitera.directhires.views.MSwitchButton;
import com.mitera.directhires.views.MTextView;
import com.monch.lbase.net.AutoLoginException;
import com.monch.lbase.net.Failed;
import com.monch.lbase.net.Params;
import com.monch.lbase.util.SP;
import com.monch.lbase.widget.T;
import com.twl.http.ApiData;
import com.twl.http.HttpExecutor;
import com.twl.http.error.ErrorReason;

import net.callback.ApiCallback;
import net.api.ChatNumResponse;
import net.api.JobChatNumApi;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatSettingAct extends BaseActivity {
    /**
     * Read from the "friendId" extra (default 0) and sent as toId for block and unblock and to the
     * report screen.
     */
    private long friendId;
    /**
     * Used only to set the block switch's starting state in onCreate.
     */
    private boolean isBlack;
    /**
     * Defaults to -1 when the extra is absent; the quota row and quota request are used only when
     * this is greater than 0.
     */
    private long jobId;
    private MSwitchButton hideSwitch;
    private ContactBean contact;
    /**
     * In the GEEK branch these rows are only looked up and hidden; the BOSS branch also binds the
     * switch and text that go with them.
     */
    private RelativeLayout replyStateLayout, replyContentLayout;
    private MSwitchButton replySwitch;
    private MTextView replyContentText;
    /**
     * Last known auto-reply text. While it is empty, turning the switch on opens the editor
     * instead of posting a reply.
     */
    private String replyWord = "";
    /**
     * Filled by ButterKnife.bind in onCreate; the quota callback shows the returned pack_chat_pic
     * here.
     */
    @BindView(R.id.iv_left)
    SimpleDraweeView mSimpleDraweeView;

    /**
     * Builds a JobChatNumApi with its callback, stores it in restChatNumRequest, sets jobId, then
     * executes it; onResume calls this only for BOSS with jobId > 0.
     */
    private void loadRestChatNum(long jobId) {
        restChatNumRequest = new JobChatNumApi(new ApiCallback<ChatNumResponse>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(ApiData<ChatNumResponse> data) {
                ChatNumResponse resp = data.resp;
                // The result is kept in restChatNum. Any value other than -1 is shown as HTML,
                // e.g. 5 becomes the title with "5人" wrapped in a red font tag and rendered by
                // Html.fromHtml. A value of -1 shows a dashed placeholder instead.
                restChatNum = resp.result;
                if (restChatNum != -1) {
                     StringBuilder chatTitle = new StringBuilder();
                     chatTitle.append("今日聊天剩余额度: <font color=#FF5E60>")
                             .append(restChatNum)
                             .append("人</font>");

                    Spanned spannedTitle = Html.fromHtml(chatTitle.toString());
                    chatUnusedTitle.setText(spannedTitle);

                } else {
                    chatUnusedTitle.setText("今日聊天剩余额度：--人");
                }

                // The picture is set in both branches, so an unknown quota still updates the
                // image.
                mSimpleDraweeView.setImageURI(AvatarUrlHelper.getUri(resp.pack_chat_pic));
            }

            @Override
            public void onFailed(ErrorReason reason) {
                T.ss(reason.getErrReason());
            }

            @Override
            public void handleInChildThread(ApiData<ChatNumResponse> data) {

            }

            @Override
            public void onComplete() {
                // Runs after success or failure, so the dialog is dismissed either way.
                dismissProgressDialog();
            }
        });

        restChatNumRequest.jobId = jobId;
        HttpExecutor.execute(restChatNumRequest);
    }

    /**
     * Starts at -1, the same value the callback treats as unknown.
     */
    private int restChatNum = -1;
    private RelativeLayout restChatNumLayout;

    /**
     * Both branches keep the state row visible, so only the content row is toggled. The switch is
     * set through setCheckedWithoutCallBack, which leaves bindReplyViews' listener untouched so no
     * open or close request is sent again.
     */
    private void updateReplyState(boolean isOpen, String content) {
        if (isOpen) {
            replyContentLayout.setVisibility(View.VISIBLE);
            replyStateLayout.setVisibility(View.VISIBLE);
            replySwitch.setCheckedWithoutCallBack(true);
            if (!TextUtils.isEmpty(content)) {
                // Empty content leaves the earlier text in place; 20 is passed through to
                // MTextView.setText as given.
                replyContentText.setText(content, 20);
            }
        } else {
            replyStateLayout.setVisibility(View.VISIBLE);
            replyContentLayout.setVisibility(View.GONE);
            replySwitch.setCheckedWithoutCallBack(false);
        }
    }

    /**
     * Reports "1" after a successful open and "0" after a successful close.
     */
    private void logAutoReply(String type) {
        Params logParams = new Params();
        logParams.put("action", "auto-reply-add");
        logParams.put("p", type);
        AnalyticsUtils.reportParams(logParams);
    }
    /**
     * The key joins the reply prefix with the last stored phone. The tag is hidden once that flag
     * is true, and the flag is set by the switch, openAutoReply and closeAutoReply.
     */
    private void updateNewTag() {
        String phone = SP.get().getString("com.mitera.directhires.DATA_PHONE_LAST");
        boolean isDefaultReply = SP.get().getBoolean("com.mitera.directhires.CHAT_SETTINGS_DEFAULT_REPLY" + phone, false);
        if (isDefaultReply) {
            newTag.setVisibility(View.GONE);
        } else {
            newTag.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears replyWord first so an earlier value cannot decide the switch's behaviour. Only the
     * BOSS branch binds newTag and replySwitch, so every reply method assumes it has run.
     */
    private void initRoleViews() {
        replyWord = "";
        if (LoginManager.getRole() == ROLE.GEEK) {
            replyStateLayout = ((RelativeLayout) this.findViewById(R.id.rl_reply_state));
            replyContentLayout = ((RelativeLayout) this.findViewById(R.id.rl_reply_content));
            replyStateLayout.setVisibility(View.GONE);
            replyContentLayout.setVisibility(View.GONE);

        } else if (LoginManager.getRole() == ROLE.BOSS) {
            // Binding has to come first because it assigns the layout fields hidden on the next
            // lines. The rows stay hidden until loadAutoReply's result calls updateReplyState.
            bindReplyViews();
            replyStateLayout.setVisibility(View.GONE);
            replyContentLayout.setVisibility(View.GONE);
            updateNewTag();
            loadAutoReply();
        }
    }

    /**
     * A tap on the content row opens the editor with the current word under code 320. Turning the
     * switch on with no known word marks the flag, hides the tag and opens the editor under code
     * 321 with no input. Turning it on with a word posts it directly, and turning it off closes
     * auto-reply.
     */
    private void bindReplyViews() {
        findViewById(R.id.rl_reply_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChatSettingAct.this, ChatDefaultReplySettingAct.class);
                intent.putExtra("INPUT_DATA", replyWord);
                ActivityNavigator.startActivityForResult(ChatSettingAct.this, intent, 320);
            }
        });

        newTag = (TextView) findViewById(R.id.tv_new);
        replySwitch = (MSwitchButton) findViewById(R.id.sb_reply_switch);
        replyStateLayout = ((RelativeLayout) this.findViewById(R.id.rl_reply_state));
        replyContentLayout = ((RelativeLayout) this.findViewById(R.id.rl_reply_content));
        replyContentText = ((MTextView) this.findViewById(R.id.tv_reply_content));
        replySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (TextUtils.isEmpty(replyWord)) {
                        String phone = SP.get().getString("com.mitera.directhires.DATA_PHONE_LAST");
                        if (!TextUtils.isEmpty(phone)) {
                            // Marked only when a phone is stored, so the tag below is hidden for
                            // this visit even if the flag cannot be saved.
                            SP.get().putBoolean("com.mitera.directhires.CHAT_SETTINGS_DEFAULT_REPLY" + phone, true);
                        }
                        newTag.setVisibility(View.GONE);
                        Intent reply = new Intent(ChatSettingAct.this, ChatDefaultReplySettingAct.class);
                        ActivityNavigator.startActivityForResult(ChatSettingAct.this, reply, 321);
                    } else {
                        openAutoReply(replyWord);
                    }
                } else {
                    closeAutoReply();
                }
            }
        });
    }

    /**
     * onCreate calls this before checking the contact, so the flag is written even when the screen
     * closes at once.
     */
    private void markChatSettingsEntered() {
        String phone = SP.get().getString("com.mitera.directhires.DATA_PHONE_LAST");
        if (!TextUtils.isEmpty(phone)) {
            {
                   SP.get().putBoolean("com.mitera.directhires.ENTER_CHAT_SETTINGS" + phone, true);
            }
        }
    }

    /**
     * Sends GET with toId and toIdentity. The parse step returns null for a null body, which
     * onComplete reports as failure; any other body gives a two-element array whose second slot is
     * never read.
     */
    private void blockUser() {
        String url = ApiUrls.CONTACT_BLOCK;
        Params pars = new Params();
        pars.put("toId", friendId + "");
        pars.put("toIdentity", contact.friendIdentity + "");
        getRequest().get(url, Request.buildCommonParams(url, pars), new ParsingRequestCallback() {

            @Override
            protected Object[] onParseByChildThread(JSONObject json, String result) throws JSONException, AutoLoginException {
                if (json == null) return null;
                RequestMessage pMessage = Request.parseMessage(json);
                if (pMessage == null) return new Object[]{pMessage, 1};
                else return new Object[]{pMessage, -1};
            }

            @Override
            protected void onComplete(Object... rets) {
                dismissProgressDialog();
                if (rets == null || rets.length != 2) {
                    T.ss("拉黑失败");
                    return;
                }
                RequestMessage pMsg = (RequestMessage) rets[0];
                // Only a message passing checkMessage updates the switch, the in-memory contact
                // and the DAO row, so the list and this screen agree.
                if (Request.checkMessage(pMsg)) {
                    hideSwitch.setChecked(true);
                    contact.isBlack = true;
                    ContactDao.getInstance().updateIsBlack(contact);
                    T.ss("拉黑成功");
                }
                dismissProgressDialog();
            }

            @Override
            protected void onFaild(Failed pFailed) {
                T.ss(pFailed.error());
                dismissProgressDialog();
            }

        });
    }

    /**
     * Logs a role-specific event before the request. Block has no such event here, because the
     * switch listener already logs one for both directions.
     */
    private void unblockUser() {
        if (LoginManager.getRole() == ROLE.BOSS) {
            EventLogger.log("F2_b_chat_setting_tell", null, null);
        } else {
            EventLogger.log("F2_c_chat_setting_tell", null, null);
        }
        String url = ApiUrls.CONTACT_UNBLOCK;
        Params pars = new Params();
        pars.put("toId", friendId + "");
        pars.put("toIdentity", contact.friendIdentity + "");
        getRequest().get(url, Request.buildCommonParams(url, pars), new ParsingRequestCallback() {
            @Override
            protected Object[] onParseByChildThread(JSONObject json, String result) throws JSONException, AutoLoginException {
                if (json == null) return null;
                RequestMessage pMessage = Request.parseMessage(json);
                // Same two-element shape as blockUser, so onComplete's length check and rets[0]
                // cast stay valid.
                if (pMessage == null) return new Object[]{pMessage, 1};
                else return new Object[]{pMessage, -1};
            }

            @Override
            protected void onComplete(Object... rets) {
                dismissProgressDialog();
                if (rets == null || rets.length != 2) {
                    T.ss("拉黑失败");
                    return;
                }
                RequestMessage pMsg = (RequestMessage) rets[0];
                if (Request.checkMessage(pMsg)) {
                    hideSwitch.setChecked(false);
                    contact.isBlack = false;
                    //刷新contact和contactDao
                    ContactDao.getInstance().updateIsBlack(contact);
                    T.ss("操作成功");
                }
                dismissProgressDialog();
            }

            @Override
            protected void onFaild(Failed pFailed) {
                T.ss(pFailed.error());
                dismissProgressDialog();
            }

        });
    }

    /**
     * The flag is marked and the tag hidden before the request, so the tag stays gone even if
     * closing fails. On a null parse or a network failure the switch goes back on without a
     * callback, since the user had turned it off. On success replyWord is kept, so turning it on
     * again posts that word directly.
     */
    private void closeAutoReply() {
        String phone = SP.get().getString("com.mitera.directhires.DATA_PHONE_LAST");
        if (!TextUtils.isEmpty(phone)) {
            SP.get().putBoolean("com.mitera.directhires.CHAT_SETTINGS_DEFAULT_REPLY" + phone, true);
        }
        newTag.setVisibility(View.GONE);
        String url = ApiUrls.AUTO_REPLY_CLOSE;
        Params pars = new Params();
        getRequest().get(url, Request.buildCommonParams(url, pars), new ParsingRequestCallback() {
            @Override
            protected Object[] onParseByChildThread(JSONObject json, String result) throws JSONException, AutoLoginException {
                if (json == null) return null;
                RequestMessage pMessage = Request.parseMessage(json);
                // Both paths return two elements; a null body returns null instead and takes the
                // failure branch.
                if (pMessage == null) return new Object[]{pMessage, null};
                else return new Object[]{pMessage, -1};
            }

            @Override
            protected void onComplete(Object... rets) {
                dismissProgressDialog();
                if (rets == null || rets.length != 2) {
                    T.ss("关闭回复语设置失败");
                    replySwitch.setCheckedWithoutCallBack(true);
                    return;
                } else {
                    RequestMessage pMsg = (RequestMessage) rets[0];
                    if (Request.checkMessage(pMsg)) {
                        updateReplyState(false, "");
                        EventLogger.log("F2_b_auto_reply_close", null, null);
                        logAutoReply("0");
                    }
                }
            }

            @Override
            protected void onFaild(Failed pFailed) {
                T.ss(pFailed.error());
                replySwitch.setCheckedWithoutCallBack(true);
            }

        });
    }

    /**
     * A non-null parsed message becomes [message, -1]. Otherwise a non-empty body is parsed whole
     * as ChatAutoReply, and an empty body gives [null, null].
     */
    private void loadAutoReply() {
        String url = ApiUrls.AUTO_REPLY_GET;
        Params pars = new Params();
        getRequest().get(url, Request.buildCommonParams(url, pars), new ParsingRequestCallback() {
            @Override
            protected Object[] onParseByChildThread(JSONObject json, String result) throws JSONException, AutoLoginException {
                if (json == null) return null;
                RequestMessage pMessage = Request.parseMessage(json);
                if (pMessage != null)
                    return new Object[]{pMessage, -1};
                else {
                    if (!TextUtils.isEmpty(result)) {
                        ChatAutoReply autoReply = JsonParser.getInstance().fromJson(result, ChatAutoReply.class);
                        return new Object[]{pMessage, autoReply};
                    } else
                        return new Object[]{pMessage, null};
                }

            }

            @Override
            protected void onComplete(Object... rets) {
                dismissProgressDialog();
                if (rets == null || rets.length != 2) return;
                RequestMessage pMsg = (RequestMessage) rets[0];
                // The instanceof check drops the -1 marker, leaving null for any non-reply slot.
                ChatAutoReply pChatAutoReply = rets[1] instanceof ChatAutoReply ? (ChatAutoReply) rets[1] : null;
                // Cases in order: no reply object shows off. Status 0 with a non-empty word shows
                // on with that word. Status 1 with a word shows off but keeps a non-empty word.
                // Anything else shows off. For example, status 1 with word "Hi" leaves the switch
                // off and replyWord "Hi", so the next switch-on posts "Hi" without opening the
                // editor.
                if (Request.checkMessage(pMsg)) {
                    if (pChatAutoReply == null) {
                        //未设置回复语
                        updateReplyState(false, "");
                    } else if (pChatAutoReply.word != null && pChatAutoReply.status == 0 && !TextUtils.isEmpty(pChatAutoReply.word)) {
                        //开启回复语
                        replyWord = pChatAutoReply.word;
                        updateReplyState(true, pChatAutoReply.word);
                        // Enabled auto-reply also hides the tag, whatever the stored flag says.
                        newTag.setVisibility(View.GONE);

                    } else if (pChatAutoReply.word != null && pChatAutoReply.status == 1) {
                        //关闭回复语
                        updateReplyState(false, "");
                        if (!TextUtils.isEmpty(pChatAutoReply.word)) {
                            replyWord = pChatAutoReply.word;
                        }
                    } else {
                        //其他未设置情况
                        updateReplyState(false, "");
                    }
                }
            }

            @Override
            protected void onFaild(Failed pFailed) {
                T.ss(pFailed.error());
            }

        });
    }

    /**
     * Shows a progress dialog, then POSTs the word. A successful check turns the open state on
     * with that word and logs it; replyWord is not changed here.
     */
    public void openAutoReply(String word) {
        String phone = SP.get().getString("com.mitera.directhires.DATA_PHONE_LAST");
        if (!TextUtils.isEmpty(phone)) {
            SP.get().putBoolean("com.mitera.directhires.CHAT_SETTINGS_DEFAULT_REPLY" + phone, true);
        }
        newTag.setVisibility(View.GONE);
        showProgressDialog("请稍后");
        String url = ApiUrls.AUTO_REPLY_OPEN;
        Params pars = new Params();
        pars.put("word", word);
        getRequest().post(url, Request.buildCommonParams(url, pars), new ParsingRequestCallback() {
            @Override
            protected Object[] onParseByChildThread(JSONObject json, String result) throws JSONException, AutoLoginException {
                // This callback has no null-body check; a null parsed message returns two elements
                // and a non-null one returns one, and onComplete reads only rets[0].
                RequestMessage pMessage = Request.parseMessage(json);
                if (pMessage == null)
                    return new Object[]{pMessage, -1};
                else {
                    return new Object[]{pMessage};
                }

            }

            @Override
            protected void onComplete(Object... rets) {
                dismissProgressDialog();
                if (rets == null && rets.length != 1) {
                } else {
                    RequestMessage pMsg = (RequestMessage) rets[0];
                    if (Request.checkMessage(pMsg)) {
                        updateReplyState(true, word);
                        EventLogger.log("F2_b_auto_reply_open", null, null);
                        logAutoReply("1");
                    }
                }
            }

            @Override
            protected void onFaild(Failed pFailed) {
                // Closes the dialog opened before the request and shows the error.
                dismissProgressDialog();
                T.ss(pFailed.error());
            }

        });
    }

    /**
     * Only RESULT_OK results are handled. When IS_SAVE is true, OUTPUT_DATA becomes replyWord and
     * a non-empty word shows the open state, with no open request from this method. When not
     * saved, only code 321 unchecks the switch without a callback, because for 320 the switch was
     * never changed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            boolean isSave = data.getBooleanExtra("IS_SAVE", false);
            if (isSave) {
                replyWord = data.getStringExtra("OUTPUT_DATA");
                if (!TextUtils.isEmpty(replyWord)) {
                    updateReplyState(true, replyWord);
                    newTag.setVisibility(View.GONE);
                }
            } else {
                if (requestCode == 320) {

                } else if (requestCode == 321) {
                    replySwitch.setCheckedWithoutCallBack(false);
                }
            }
        }
    }

    private TextView newTag;

    /**
     * Steps run in this order: mark the visit, read the extras, leave before setContentView if the
     * contact is missing, then inflate and bind with ButterKnife. The bind must follow
     * setContentView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        markChatSettingsEntered();
        friendId = getIntent().getLongExtra("friendId", 0l);
        jobId = getIntent().getLongExtra("jobId", -1);
        isBlack = getIntent().getBooleanExtra("isBlack", false);
        identity = getIntent().getIntExtra("identity", 0);
        // Block and unblock read friendIdentity from this object, and history is given the same
        // object.
        contact = (ContactBean) getIntent().getSerializableExtra("cb");
        if (contact == null) {
            T.ss("数据异常");
            ActivityNavigator.finishActivity(this);
            return;
        }
        setContentView(R.layout.act_chat_setting);
        ButterKnife.bind(this);
        if (LoginManager.getRole() == ROLE.BOSS) {
            EventLogger.log("F2_b_chat_setting", null, null);
        } else {
            EventLogger.log("F2_c_chat_setting", null, null);
        }
        hideSwitch = (MSwitchButton) findViewById(R.id.sb_hide);

        // The starting state is set before the listener is attached, so it does not trigger a
        // block or unblock request.
        if (isBlack) {
            hideSwitch.setChecked(true);
        } else {
            hideSwitch.setChecked(false);
        }
        // Each toggle logs a role-specific event, then blocks on check and unblocks on uncheck.
        hideSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (LoginManager.getRole() == ROLE.BOSS) {
                    EventLogger.log("F2_b_chat_setting_black", null, null);
                } else {
                    EventLogger.log("F2_c_chat_setting_black", null, null);
                }
                if (isChecked) {
                    blockUser();
                } else {
                    unblockUser();
                }
            }
        });
        findViewById(R.id.rl_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes jobId, friendId, identity and the source tag "chat".
                ChatReportAct.start(ChatSettingAct.this, jobId, friendId, identity, "chat");
            }
        });
        findViewById(R.id.rl_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManager.getRole() == ROLE.BOSS) {
                    EventLogger.log("F2_b_setting_history", null, null);
                } else {
                    EventLogger.log("F2_c_setting_history", null, null);
                }
                Intent intent = new Intent(ChatSettingAct.this, ChatHistoryActivity.class);
                intent.putExtra("com.mitera.directhires.DATA_ENTITY", contact);
                ActivityNavigator.startActivity(ChatSettingAct.this, intent);
            }
        });
        // The reply views are set up here for BOSS. chatUnusedTitle is assigned right after, still
        // inside onCreate, so it exists before onResume can start a quota request whose callback
        // writes to it.
        initRoleViews();
        chatUnusedTitle = (TextView) findViewById(R.id.iv_chat_unused_title);

        restChatNumLayout = (RelativeLayout) findViewById(R.id.rl_rest_chat_num);
        // Uses the same condition as onResume, so the quota row is visible exactly when the quota
        // is requested.
        if (LoginManager.getRole() == ROLE.BOSS) {
            if (jobId > 0) {
                restChatNumLayout.setVisibility(View.VISIBLE);
            } else {
                restChatNumLayout.setVisibility(View.GONE);
            }
        } else {
            restChatNumLayout.setVisibility(View.GONE);
        }
        promoteText = (TextView) findViewById(R.id.tv_promote);
        promoteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An approved boss goes to the card screen and an "upgrade" action is reported;
                // otherwise the authentication flow starts.
                if (BossAuthUtil.isBossApproved()) {
                    ChatingCardAct.start(ChatSettingAct.this, "ChatSettingAct");
                    AnalyticsUtils.reportAction("upgrade");
                } else {
                    BossAuthUtil.jumpToAuthentication(ChatSettingAct.this);
                }
            }
        });
    }

    private TextView promoteText;

    /**
     * Fetches the quota again on every resume, so the title reflects changes made while another
     * screen was on top.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (LoginManager.getRole() == ROLE.BOSS) {
            if (jobId > 0) {
                loadRestChatNum(jobId);
            }
        }
    }

    private TextView chatUnusedTitle;
    /**
     * Package-private and replaced on each loadRestChatNum call.
     */
    JobChatNumApi restChatNumRequest;
    /**
     * Read from the "identity" extra (default 0) and used only for the report screen.
     */
    private int identity;
}
