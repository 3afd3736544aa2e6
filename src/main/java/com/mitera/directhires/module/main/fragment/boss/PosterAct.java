/*
 * Hosts the recruitment-poster editor: a style fragment draws the poster, and a slide-in bottom
 * panel offers content, background and style tabs. onCreate binds the views, registers with
 * EventBus and calls requestPosterData, whose callback splits the returned styles into a "normal"
 * and a "beauty" group and checks the first style button. That check drives onCheckedChanged,
 * which swaps in a cached style fragment through switchStyleFragment and loads the matching
 * backgrounds through showStyleGroup. The edit dialogs, the share button and the EventBus text
 * events all act on currentStyleFragment, which is only set once a style has been selected. The
 * back key and the complete button collapse the panel before the activity can close.
 */
package com.mitera.directhires.module.main.fragment.boss;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.module.main.fragment.boss.event.PosterRefreshEvent;
import com.mitera.directhires.module.main.fragment.boss.event.PosterTextProvider;
import com.mitera.directhires.module.main.fragment.boss.dialog.PosterCompanyIntroDialog;
import com.mitera.directhires.module.main.fragment.boss.dialog.PosterContactDialog;
import com.mitera.directhires.module.main.fragment.boss.dialog.PosterReviewAddDialog;
import com.mitera.directhires.module.my.entity.ShareTextBean;
import com.mitera.directhires.module.share.ShareHelper;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.views.LoadingLayout;
import com.mitera.directhires.views.MTextView;
import com.mitera.directhires.views.ToastUtils;
import com.monch.lbase.net.Params;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.twl.http.ApiData;
import com.twl.http.HttpExecutor;
import com.twl.http.error.ErrorReason;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import net.api.PosterGetResponse;
import net.api.PosterListRequest;
import net.callback.ApiCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PosterAct extends BaseActivity implements RadioGroup.OnCheckedChangeListener {


    @BindView(R.id.rb_style_first)
    RadioButton mRbStyleFirst;
    @BindView(R.id.ic_share)
    TextView mIcShare;
    @BindView(R.id.rb_bg)
    RadioButton mRbBg;
    @BindView(R.id.rg)
    RadioGroup mRg;
    @BindView(R.id.rg_style)
    RadioGroup mRgStyle;
    @BindView(R.id.lin_bottom)
    View mLinBottom;
    @BindView(R.id.lin_bg)
    LinearLayout mLinBg;
    @BindView(R.id.lin_content)
    LinearLayout mLinContent;
    @BindView(R.id.tv_title)
    MTextView mTvTitle;
    @BindView(R.id.tv_shop_desc_click)
    View mTvShopDescClick;
    @BindView(R.id.rv_bg)
    RecyclerView mRvBg;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;


    /**
     * Set only when edit is tapped before any styles exist, so the panel opens once the reload
     * succeeds; tapping edit with styles loaded clears it.
     */
    boolean editMode = false;//是否是编辑模式(点击了编辑)
    /**
     * Keys are "normal" and "beauty"; a TreeMap iterates them alphabetically, beauty first, so
     * groupKeys holds the order the style buttons use.
     */
    private TreeMap<String, List<PosterGetResponse.StyleBean>> groupedStyles = new TreeMap<>();
    /**
     * Index 0 is "normal" (first style button) and index 1 is "beauty" (second style button).
     */
    private ArrayList<String> groupKeys = new ArrayList<>();
    /**
     * Starting an activity from a non-Activity context, such as the application context, requires
     * FLAG_ACTIVITY_NEW_TASK, so the flag is added only then.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PosterAct.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 切换海报样式
     *
     * @param index 0 第一种样式，1 第二种样式
     */
    private void switchStyleFragment(final int index) {
        // This is reached from the network callback via setChecked, so it bails out when the
        // activity is closing or the views are not bound.
        if (isFinishing()) {
            return;
        }
        if (mLinContent == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (index) {
            case 0:
                // Each style fragment is built once and reused; it receives posterTitle and the
                // style as they stand at creation, so a later reload does not reach an existing
                // fragment.
                if (firstStyleFragment == null) {
                    firstStyleFragment = PosterStyleFirstFragment.newInstance(posterTitle, firstStyle);
                }
                currentStyleFragment = firstStyleFragment;
                // commitAllowingStateLoss lets the replace go through even after the activity
                // state has been saved, which the callback path can hit; the change may then be
                // missing after a state restore.
                transaction.replace(R.id.style_fragment, currentStyleFragment).commitAllowingStateLoss();
                break;
            case 1:
                if (secondStyleFragment == null) {
                    secondStyleFragment = PosterStyleSecondFragment.newInstance(posterTitle, secondStyle);
                }
                currentStyleFragment = secondStyleFragment;
                transaction.replace(R.id.style_fragment, currentStyleFragment).commitAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    AbsPostStyleFragment currentStyleFragment;
    PosterGetResponse.StyleBean firstStyle;
    PosterStyleFirstFragment firstStyleFragment;//第一种样式
    PosterGetResponse.StyleBean secondStyle;
    PosterStyleSecondFragment secondStyleFragment;
    /**
     * Hands the background list of group 0 (normal) or 1 (beauty) to the background adapter. It
     * reads groupKeys, which requestPosterData fills on success.
     */
    private void showStyleGroup(int group) {
        String key = groupKeys.get(group);
        List<PosterGetResponse.StyleBean> styles = groupedStyles.get(key);
        // Update RecyclerView with styles from the selected group
        bgAdapter.setData(styles);
    }

    String posterTitle;
    /**
     * Kept so onDestroy can cancel it.
     */
    PosterListRequest posterRequest;

    /**
     * Fetches the poster title and styles. A response with no styles changes nothing; otherwise
     * styles are split by backgroundType, and any type other than normal or beauty is dropped. The
     * first style of each group becomes that fragment's default, or null when the group is empty.
     * onComplete closes the progress dialog that the edit button opens.
     */
    private void requestPosterData() {
        posterRequest = new PosterListRequest(new ApiCallback<PosterGetResponse>() {
            @Override
            public void onSuccess(ApiData<PosterGetResponse> data) {
                if (data != null && data.getData() != null && data.getData().styles != null && data.getData().styles.size() > 0) {
                    posterTitle = data.getData().title;
                    List<PosterGetResponse.StyleBean> normalStyles = new ArrayList<>();
                    List<PosterGetResponse.StyleBean> beautyStyles = new ArrayList<>();
                    for (PosterGetResponse.StyleBean styleBean : data.getData().styles) {
                        if (styleBean.backgroundType == PosterGetResponse.MODEL_NORMAL) {
                            normalStyles.add(styleBean);
                        } else if (styleBean.backgroundType == PosterGetResponse.MODEL_BEAUTY) {
                            beautyStyles.add(styleBean);
                        }
                    }

                    groupedStyles.put("normal", normalStyles); // Group 1: Models with backgroundType 0
                    groupedStyles.put("beauty", beautyStyles); // Group 2: Models with backgroundType 1
                    firstStyle = normalStyles.isEmpty() ? null : normalStyles.get(0);
                    secondStyle = beautyStyles.isEmpty() ? null : beautyStyles.get(0);
                    // Cleared and refilled, not appended, so a second successful load still holds
                    // exactly two keys.
                    groupKeys.clear();
                    groupKeys.add("normal");
                    groupKeys.add("beauty");

                    // Checking the first style button fires onCheckedChanged for rg_style, which
                    // shows the first style fragment and its backgrounds; if the button is already
                    // checked, no change is reported.
                    mRbStyleFirst.setChecked(true);
                    if (editMode) {
                        showBottomView();
                    }
                }
            }

            @Override
            public void onFailure(ErrorReason reason) {
                ToastUtils.showNetFailToast();
            }

            @Override
            public void onComplete() {
                dismissProgressDialog();
            }
        });
        HttpExecutor.execute(posterRequest);
    }
    PosterBgAdapter bgAdapter;

    /**
     * The background list scrolls horizontally; its data arrives later through showStyleGroup.
     */
    private void initBgRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvBg.setLayoutManager(manager);

        bgAdapter = new PosterBgAdapter(this);
        mRvBg.setAdapter(bgAdapter);
    }
    /**
     * Splits the current contact text at the full-width colon into a label and a value for the
     * dialog; e.g. "微信：abc" gives "微信" and "abc". Text that is empty, has no such colon or starts
     * with it opens nothing. The dialog's result goes back to the poster through updatePosterText.
     */
    private void showContactDialog() {
        String contact = currentStyleFragment.getContactText();
        if (contact.length() <= 0 || contact.indexOf("：") <= 0) {
            return;
        }
        new PosterContactDialog(contact.split("：")[0], contact.split("：")[1], this, new PosterContactDialog.Callback() {
            @Override
            public void onCreateText(final String contactText) {
                currentStyleFragment.updatePosterText(contactText);
            }
        }).show();
    }

    /**
     * The review and company-intro dialogs both start from the current fragment's text and write
     * the edited text back through updatePosterText.
     */
    private void showReviewAddDialog() {
        new PosterReviewAddDialog(currentStyleFragment.getReviewText(), this, new PosterReviewAddDialog.Callback() {
            @Override
            public void onCreateText(final String text) {
                currentStyleFragment.updatePosterText(text);
            }
        }).show();
    }

    /**
     * Reached from tv_shop_desc_click, which is only visible while the first style is selected.
     */
    private void showCompanyIntroDialog() {
        new PosterCompanyIntroDialog(currentStyleFragment.getCompanyIntro(), this, new PosterCompanyIntroDialog.Callback() {
            @Override
            public void onCreateText(final String text) {
                currentStyleFragment.updatePosterText(text);
            }
        }).show();
    }

    /**
     * Does nothing when the panel is already open. Checking the background tab lets the rg
     * listener show only the background section, so the panel opens there, then it slides in.
     */
    private void showBottomView() {
        if (mLinBottom.getVisibility() == View.VISIBLE) {
            return;
        }
        mRbBg.setChecked(true);
        mLinBottom.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.bottom_view_enter);
        mLinBottom.startAnimation(animation);
    }

    /**
     * Used by the complete button, the back key and PosterRefreshEvent; it does nothing if the
     * panel is already hidden.
     */
    private void hideBottomView() {
        if (mLinBottom.getVisibility() == View.GONE) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.bottom_view_exit);
        mLinBottom.startAnimation(animation);
        mLinBottom.setVisibility(View.GONE);
    }

    /**
     * Shares the rendered poster file through ShareHelper with an empty title and content. data
     * goes into the static ShareHelper.posterData, so it is state shared by every ShareHelper.
     */
    public void sharePoster(File file, String data) {
        ShareTextBean shareText = new ShareTextBean();
        shareText.wbTitle = "微博分享";
        shareText.wxTitle = "微信分享";
        ShareHelper shareHS = new ShareHelper(this);
        shareHS.setShareTitle("");
        shareHS.setShareContent("");
        shareHS.setImageFile(file);
        shareHS.setShareTextBean(shareText);
        shareHS.uid = LoginManager.getUid();
        ShareHelper.posterData = data;
        shareHS.share("NA9");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Tencent SDK first; for request codes 10103 and 10104 with
        // result code 0 the data is also handled with a listener, and each of its outcomes closes
        // the progress dialog.
        Tencent.onActivityResultData(requestCode, resultCode, data, null);
        if (requestCode == 10103 || requestCode == 10104) {
            if (resultCode == 0) {
                Tencent.handleResultData(data, new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(UiError uiError) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onCancel() {
                        dismissProgressDialog();
                    }
                });
            }
        }
    }

    // 处理 RadioButton 点击事件
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Serves both radio groups, told apart by group id.
        switch (group.getId()) {
            case R.id.rg:

                // All three sections are hidden first, so exactly one is visible after the inner
                // switch; an unknown id leaves all three hidden.
                mLinBg.setVisibility(View.GONE);
                mLinContent.setVisibility(View.GONE);
                mRgStyle.setVisibility(View.GONE);
                switch (checkedId) {
                    case R.id.rb_content:
                        mLinContent.setVisibility(View.VISIBLE);
                        break;

                    case R.id.rb_bg:
                        mLinBg.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_style:
                        mRgStyle.setVisibility(View.VISIBLE);
                        break;
                }

                break;
            case R.id.rg_style:
                switch (checkedId) {
                    case R.id.rb_style_first:
                        // The fragment goes first, then its background group; the company-intro
                        // button applies only to the first style.
                        switchStyleFragment(0);
                        // Show the backgrounds of the first group
                        showStyleGroup(0);
                        mTvShopDescClick.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_style_second:
                        switchStyleFragment(1);
                        // Show the backgrounds of the second group
                        showStyleGroup(1);
                        mTvShopDescClick.setVisibility(View.GONE);
                        break;
                }

                break;
            default:
        }

    }
    @OnClick({R.id.tv_edit, R.id.ic_back, R.id.tv_share, R.id.tv_shop_desc_click, R.id.tv_edit_add_click, R.id.tv_contact_click, R.id.rb_complete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                onBackPressed();
                break;
            case R.id.tv_edit:
                // With no styles loaded (first load failed or returned none), edit reloads them
                // and opens the panel when they arrive; otherwise the panel opens at once.
                if (groupedStyles == null || groupedStyles.size() == 0) {
                    editMode = true;
                    showProgressDialog("加载中");
                    requestPosterData();
                } else {
                    editMode = false;
                    showBottomView();
                }
                break;
            case R.id.tv_share:
                // Sharing needs a style fragment, which exists only after a style has been
                // selected.
                if (currentStyleFragment == null) {
                    break;
                }
                currentStyleFragment.savePoster();
                Params params = new Params();
                params.put("action", "b-save-poster");
                // The analytics report records 1 for the first style fragment and 2 otherwise.
                params.put("p", String.valueOf(currentStyleFragment instanceof PosterStyleFirstFragment ? 1 : 2));//海报样式
                AnalyticsUtils.reportAction(params);
                break;
            case R.id.tv_shop_desc_click:
                showCompanyIntroDialog();
                break;
            case R.id.tv_edit_add_click:
                showReviewAddDialog();
                break;
            case R.id.tv_contact_click:
                showContactDialog();
                break;
            case R.id.rb_complete:
                hideBottomView();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Net start state: panel and share icon hidden, background section visible, content and
        // style sections hidden.
        mLinBottom.setVisibility(View.GONE);
        mIcShare.setVisibility(View.GONE);
        mTvTitle.setText(R.string.recruit_poster);
        mRg.setOnCheckedChangeListener(this);
        mRgStyle.setOnCheckedChangeListener(this);
        mLinBg.setVisibility(View.GONE);
        mLinContent.setVisibility(View.GONE);
        mRgStyle.setVisibility(View.GONE);
        mLinBg.setVisibility(View.VISIBLE);
        initBgRecycler();
        // No progress dialog is shown for this first load, though onComplete still dismisses one.
        requestPosterData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (posterRequest != null) {
            posterRequest.cancelRequest();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * A refresh event collapses the edit panel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PosterRefreshEvent event) {
        hideBottomView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PosterTextProvider event) {
        currentStyleFragment.updatePosterText(event.text);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the panel is open, back only closes it and the event is consumed; otherwise normal
        // back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && mLinBottom.getVisibility() == View.VISIBLE) {
            hideBottomView();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
