/*
 * Builds a modal dialog from a BossAuthDialogInfo, showing a title, body, sub-text and up to two
 * buttons, and sends analytics when it appears and when its buttons are pressed. On first show,
 * onCreate inflates the layout, binds the views, fills them from info and reports the show event.
 * A click is tracked, then routed either to the ActionListener or to UrlOpener. The dialog then
 * dismisses itself and notifies the DismissListener. The source field is read during onCreate, so
 * setSource must be called before the first show for the coupon show event to carry it.
 */
package com.mitera.directhires.module.bossAuth.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.App;
import com.mitera.directhires.base.Request;
import com.mitera.directhires.module.bossAuth.entity.BossAuthDialogInfo;
import com.mitera.directhires.module.cityselect.view.DensityUtil;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.utils.UrlOpener;

/**
 * Handles its own clicks through the ButterKnife-bound onClick. It also consumes every key press,
 * so the back key is the only key that closes it.
 */
public class BossAuthTipDialog extends Dialog implements View.OnClickListener {
    Activity activity;
    BossAuthDialogInfo info;
    private int source;
    private String requestClassName = Request.class.getName();
    private Request request = new Request(requestClassName);
    private ActionListener actionListener;
    private DismissListener dismissListener;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_content_sub)
    TextView mTvContentSub;
    @BindView(R.id.tv_left)
    TextView tvBtnLeft;
    @BindView(R.id.tv_right)
    TextView tvBtnRight;
    @BindView(R.id.space)
    View space;


    /**
     * info may be null; every method that reads it checks first, so a null info gives an empty
     * dialog that still dismisses on click or back.
     */
    public BossAuthTipDialog(@NonNull Activity activity, BossAuthDialogInfo info) {
        super(activity, R.style.dialog_style);
        this.activity = activity;
        this.info = info;
    }

    /**
     * Hides each text view whose string is null or empty, so the layout collapses around missing
     * parts. Runs after ButterKnife.bind, because the view fields are null before that.
     */
    private void fillContent() {
        if (null == info) return;

        mTvTitle.setVisibility(TextUtils.isEmpty(info.title) ? View.GONE : View.VISIBLE);
        mTvTitle.setText(info.title);


        mTvContent.setVisibility(TextUtils.isEmpty(info.content) ? View.GONE : View.VISIBLE);
        mTvContent.setText(info.content);

        mTvContentSub.setVisibility(TextUtils.isEmpty(info.subContent) ? View.GONE : View.VISIBLE);
        mTvContentSub.setText(info.subContent);

        tvBtnLeft.setVisibility(TextUtils.isEmpty(info.btn1Content) ? View.GONE : View.VISIBLE);
        tvBtnLeft.setText(info.btn1Content);
        tvBtnRight.setVisibility(TextUtils.isEmpty(info.btn2Content) ? View.GONE : View.VISIBLE);
        tvBtnRight.setText(info.btn2Content);

        // When neither button has text, neither branch runs and the spacer keeps whatever
        // visibility the layout gives it.
        if (TextUtils.isEmpty(info.btn1Content) && !TextUtils.isEmpty(info.btn2Content)) {
            space.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(info.btn1Content) && !TextUtils.isEmpty(info.btn2Content)) {
            space.setVisibility(View.VISIBLE);
        }
        // With only the left button, e.g. btn1Content "OK" and btn2Content empty, the spacer is
        // removed and the left button takes the gradient background and white text, so it looks
        // like the primary action.
        if (!TextUtils.isEmpty(info.btn1Content) && TextUtils.isEmpty(info.btn2Content)) {
            space.setVisibility(View.GONE);
            tvBtnLeft.setBackgroundResource(R.drawable.shape_gradient_ff5c5b_ff3d6c_c5);
            tvBtnLeft.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Action 1 reports a show and action 2 reports a click; any other value reports nothing. A
     * missing info or a negative uid skips reporting entirely.
     */
    private void reportAction(int action, String url) {
        if (null == info) return;

        long uid = LoginManager.getUid();
        if (uid < 0) return;

        switch (action) {
            case 1://show event
                reportPopupShow(info.key, uid);
                break;
            case 2://click event
                reportAuthEntrance(info.key, uid, url);
                break;
            default:
                break;
        }
    }

    /**
     * Maps the dialog key to an event name and reports that the popup was shown.
     */
    private void reportPopupShow(String key, long uid) {
        // A key that matches no branch leaves eventType empty, and then nothing is tracked. Keys
        // are compared ignoring case.
        String eventType = "";
        if ("postJobTrialSuccess".equalsIgnoreCase(key)) {
            eventType = "Job_publish";
        }
        else if ("trialJobBeforePay".equalsIgnoreCase(key)) {
            eventType = "Hot_job_pay";
        }
        else if ("trialJobPayed".equalsIgnoreCase(key)) {
            eventType = "Hot_job_auth";
        }
        else if ("postJobFirstPostJobTrialCountOutOfMax".equalsIgnoreCase(key)) {
            eventType = "No_job_publish";
        }
        else if ("postJobTrialNumOutOfMax".equalsIgnoreCase(key)) {
            eventType = "new_more";
        }
        else if ("AUTHORIZED_FAIL_GEEK_DETAIL".equalsIgnoreCase(key)) {
            eventType = "view_limit";
        }
        else if ("AUTHORIZED_FAIL_ADD_FRIEND".equalsIgnoreCase(key)) {
            eventType = "chat_limit";
        }
        else if ("onlineJobFaceOkStoreFailCountOutOfMax".equalsIgnoreCase(key)) {
            eventType = "Shop_place_limit_online";
        }
        else if ("FACE_PASS_SHOP_FAIL_APP_START".equalsIgnoreCase(key)) {
            eventType = "Shop_position_online";
        }
        else if ("FACE_PASS_SHOP_FAIL_GEEK_DETAIL".equalsIgnoreCase(key)) {
            eventType = "Shop_view_online";
        }
        else if ("FACE_PASS_SHOP_FAIL_ADD_FRIEND".equalsIgnoreCase(key)) {
            eventType = "Shop_chat_online";
        }
        else if ("onlineJobFaceOkStoreAuditingCountOutOfMax".equalsIgnoreCase(key)) {
            eventType = "Check_place_limit_online";
        }
        else if ("FACE_PASS_SHOP_AUDITING_GEEK_DETAIL".equalsIgnoreCase(key)) {
            eventType = "Check_view_limit";
        }
        else if ("FACE_PASS_SHOP_AUDITING_ADD_FRIEND".equalsIgnoreCase(key)) {
            eventType = "Check_chat_limit";
        }
        else if ("postJobAuthOkCountOutOfMax".equalsIgnoreCase(key)) {
            eventType = "pass_position_limit";
        }
        else if ("postJobFaceOkStoreFail".equalsIgnoreCase(key)) {
            eventType = "Shop_place_limit_publish";
        }
        else if ("postJobFaceOkStoreAuditing".equalsIgnoreCase(key)) {
            eventType = "Check_place_limit_publish";
        }
        else if ("OLD_USER_AUTHERTICATE".equalsIgnoreCase(key)) {
            eventType = "old_user_auth";
        }
        else if ("onlineJobAuthOkCountOutOfMax".equalsIgnoreCase(key)) {
            eventType = "Max_job_amount_limie";
        }
        else if ("onlineJobFaceFailTrialCountOutOfMax".equalsIgnoreCase(key)) {
            eventType = "To_auth_please";
        }
        else if ("postJobAuthAuditingPlanA".equalsIgnoreCase(key)) {
            eventType = "A_checking_publish";
        }
        else if ("onlineJobAuthAuditingPlanA".equalsIgnoreCase(key)) {
            eventType = "A_checking_online";
        }
        else if ("coupontip".equalsIgnoreCase(key)) {
            // The coupon key is tracked under its own event with the source instead of the uid. It
            // returns early, so the generic Popup event is not also sent.
            AnalyticsUtils.track("coupon_guide_popup", String.valueOf(source));
            return;
        }
        if (!TextUtils.isEmpty(eventType)) {
            AnalyticsUtils.track("Popup", uid + "", eventType, key);
        }
    }

    /**
     * Maps the dialog key to an event name and reports a button click.
     */
    private void reportAuthEntrance(String key, long uid, String url) {
        // Covers fewer keys than reportPopupShow. For example, "postJobAuthOkCountOutOfMax"
        // reports a show but sends no Auth_entrance event when clicked.
        String eventType = "";
        if ("postJobTrialSuccess".equalsIgnoreCase(key)) {
            eventType = "Job_publish";
        }
        else if ("trialJobBeforePay".equalsIgnoreCase(key)) {
            eventType = "Hot_job_pay";
        }
        else if ("trialJobPayed".equalsIgnoreCase(key)) {
            eventType = "Hot_job_auth";
        }
        else if ("postJobFirstPostJobTrialCountOutOfMax".equalsIgnoreCase(key)) {
            eventType = "No_job_publish";
        }
        else if ("postJobTrialNumOutOfMax".equalsIgnoreCase(key)) {
            eventType = "new_more";
        }
        else if ("AUTHORIZED_FAIL_GEEK_DETAIL".equalsIgnoreCase(key)) {
            eventType = "view_limit";
        }
        else if ("AUTHORIZED_FAIL_ADD_FRIEND".equalsIgnoreCase(key)) {
            eventType = "chat_limit";
        }
        else if ("onlineJobFaceOkStoreFailCountOutOfMax".equalsIgnoreCase(key)) {
            eventType = "Shop_place_limit_online";
        }
        else if ("FACE_PASS_SHOP_FAIL_APP_START".equalsIgnoreCase(key)) {
            eventType = "Shop_position_online";
        }
        else if ("FACE_PASS_SHOP_FAIL_GEEK_DETAIL".equalsIgnoreCase(key)) {
            eventType = "Shop_view_online";
        }
        else if ("FACE_PASS_SHOP_FAIL_ADD_FRIEND".equalsIgnoreCase(key)) {
            eventType = "Shop_chat_online";
        }
        else if ("postJobFaceOkStoreFail".equalsIgnoreCase(key)) {
            eventType = "Shop_place_limit_publish";
        }
        else if ("OLD_USER_AUTHERTICATE".equalsIgnoreCase(key)) {
            eventType = "old_user_auth";
        }
        else if ("onlineJobFaceFailTrialCountOutOfMax".equalsIgnoreCase(key)) {
            eventType = "To_auth_please";
        } else if ("coupontip".equalsIgnoreCase(key)) {
            // The url argument here holds the clicked button's text, because onClick passes
            // btn1Content or btn2Content.
            AnalyticsUtils.track("coupon_guide_popup_click", String.valueOf(source), url);
            return;
        }
        if (!TextUtils.isEmpty(eventType)) {
            AnalyticsUtils.track("Auth_entrance", uid + "", eventType, key);
        }

    }

    /**
     * The click is reported before the empty-protocol check, so a button with no protocol is still
     * counted. The listener branch needs a listener, an info and a close-type protocol. In every
     * other case the protocol string goes to UrlOpener, including "closeDialog" when no listener
     * was set.
     */
    private void handleButtonClick(String btnProtocol, String url) {
        reportAction(2, url);//click event
        if (TextUtils.isEmpty(btnProtocol)) return;
        if (null != actionListener && null != info && isCloseAction(btnProtocol)) {
            actionListener.onAction(btnProtocol);
        } else {
            if (!TextUtils.isEmpty(btnProtocol))
                UrlOpener.getInstance().open(activity, btnProtocol);

        }
    }

    /**
     * Matching is exact and case-sensitive: "closeDialog" and "continuePay" return true, while
     * "CloseDialog" returns false.
     */
    private boolean isCloseAction(String btnProtocol) {
        if (TextUtils.isEmpty(btnProtocol)) return false;

        if ("closeDialog".equals(btnProtocol)) {
            return true;
        } else if ("continuePay".equals(btnProtocol)) {
            return true;
        } else {
            return false;
        }
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    @OnClick({R.id.iv_close, R.id.tv_left, R.id.tv_right})
    public void onClick(View v) {
        // A null info maps every view to NO_ID, so the default branch runs and no field of info is
        // read. The dialog still dismisses below.
        switch (null == info ? View.NO_ID : v.getId()) {
            case R.id.iv_close:
                // This per-popup tracking uses lid and is separate from the key-based reporting in
                // reportAction. The close icon reports "x" as its label and does not call
                // handleButtonClick.
                if (!TextUtils.isEmpty(info.lid)) {
                    AnalyticsUtils.track("popup_button_click", info.lid, "x");
                }
                break;
            case R.id.tv_left:
                if (!TextUtils.isEmpty(info.lid)) {
                    AnalyticsUtils.track("popup_button_click", info.lid, info.btn1Content);
                }
                handleButtonClick(info.btn1Protocol, info.btn1Content);
                break;
            case R.id.tv_right:
                if (!TextUtils.isEmpty(info.lid)) {
                    AnalyticsUtils.track("popup_button_click", info.lid, info.btn2Content);
                }
                handleButtonClick(info.btn2Protocol, info.btn2Content);
                break;
            default:
                break;
        }
        // Runs for every bound click, including the close icon. dismissListener fires after
        // dismiss, so it sees the dialog already closed.
        dismiss();
        if (null != dismissListener) {
            dismissListener.onDismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, and bind must come before fillContent;
        // otherwise the @BindView fields are still null when fillContent reads them.
        setContentView(R.layout.dialog_boss_auth_tip);
        ButterKnife.bind(this);
        fillContent();
        reportAction(1, "");//show event
    }

    /**
     * Returning true for every keyCode consumes all key events, not only back, so they never reach
     * the default Dialog handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            if (null != dismissListener) {
                dismissListener.onDismiss();
            }
        }
        return true;
    }

    @Override
    public void show() {
        // A finishing activity makes show a no-op, so the dialog is never attached to a window
        // that is going away.
        if (null != activity) {
            if (activity.isFinishing()) return;

            super.show();
            // The window attributes are changed after super.show, once onCreate has set the
            // content view.
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The width is the display width minus a 35dp margin, which appears to be a pixel
            // figure from DensityUtil.dipToPx. For example, a 1080px display at density 3 gives
            // 1080 - 105 = 975px; the height wraps the content.
            lp.width = App.get().getDisplayWidth() - (int) DensityUtil.dipToPx(activity, 35.0F);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }
    }

    /**
     * onAction only ever receives "closeDialog" or "continuePay", because handleButtonClick checks
     * isCloseAction before calling it.
     */
    public interface ActionListener {
        public void onAction(String protocol);
    }

    /**
     * onDismiss is called from the click handler and the back-key handler after dismiss() has run.
     */
    public interface DismissListener {
        public void onDismiss();
    }

}
