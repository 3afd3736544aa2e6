/*
 * Shows a bottom-sheet chat evaluation form where the user picks a star rating, types a comment
 * and sets anonymity, then submits it over HTTP. show() builds the view, opens the
 * BottomViewDialog and stores a ViewHolder that all the listeners share. Those listeners keep the
 * submit button's enabled state in step with the rating and the text length. Users whose uid
 * modulo 10 is 0 to 2 need at least five characters whatever the rating; other users may submit
 * with more than three stars or with five characters. A successful response posts a
 * ChatEvaluateEvent and closes both the loading dialog and the sheet.
 */
package com.mitera.directhires.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitera.directhires.R;
import com.mitera.directhires.account.UserManager;
import com.mitera.directhires.common.navigation.ActivityNavigator;
import com.mitera.directhires.module.contacts.event.ChatEvaluateEvent;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.views.BottomViewDialog;
import com.mitera.directhires.views.ratingbar.XLHRatingBar;
import com.monch.lbase.widget.T;
import com.techwolf.lib.tlog.Logger;
import com.twl.http.ApiData;
import com.twl.http.HttpExecutor;
import com.twl.http.error.ErrorReason;

import net.api.ChatEvaluateRequest;
import net.callback.ApiCallback;
import net.base.CommonResponse;

import org.greenrobot.eventbus.EventBus;

public class DialogChatEvaluate {

  public static final String TAG = DialogChatEvaluate.class.getSimpleName();

  /**
   * Indexed by star count: entry 0 is the prompt shown with no rating and entries 1 to 5 describe
   * each star level, so ratings must stay within 0 to 5.
   */
  public static String[] ratingTexts = {"您的评价会帮到其他求职者", "很糟糕，太差劲了", "比较差", "很一般", "挺好的",
      "非常好，无可挑剔"};

  /**
   * Created in buildView, then dismissed by the close icon and by a successful submit.
   */
  BottomViewDialog bottomView;

  private Activity activity;
  private long jobId;
  private int rating;
  private long bossId;
  private long targetId;
  private String source;

  public DialogChatEvaluate(Activity act, long jobId, int rating, long bossId, long targetId,
                            String source) {
    this.activity = act;
    this.jobId = jobId;
    this.rating = rating;
    this.bossId = bossId;
    this.targetId = targetId;
    this.source = source;
  }

  ChatEvaluateRequest request;

  /**
   * onStart opens a loading DialogAct and onComplete closes it. A response code of 0 or 1, or a
   * failure with error code 1, counts as success: it posts a ChatEvaluateEvent and dismisses the
   * sheet. Any other failure shows its reason as a toast and leaves the sheet open for a retry.
   */
  private void submitEvaluation(final int star, boolean ck, final String content,
                                long bossId) {
    request = new ChatEvaluateRequest(new ApiCallback<CommonResponse>() {
      @Override
      public void onComplete() {
        DialogAct.requestClose();
      }

      @Override
      public void onFailed(ErrorReason reason) {
        if (reason.getErrCode() == 1) {
          EventBus.getDefault().post(new ChatEvaluateEvent(true, star, content,targetId));
          DialogAct.requestClose();
          if (bottomView != null)
            bottomView.dismiss();
        } else {
          T.ss(reason.getErrReason());
        }
      }

      @Override
      public void onStart() {
        super.onStart();
        DialogAct.start(activity, "加载中...");
      }

      @Override
      public void onSuccess(ApiData<CommonResponse> data) {
        CommonResponse cr = data.resp;
        if (cr.code == 0 || cr.code == 1) {
          EventBus.getDefault().post(new ChatEvaluateEvent(true, star, content,targetId));
          DialogAct.requestClose();
          if (bottomView != null)
            bottomView.dismiss();
        }

      }
    });
    request.star = star;
    // A checked anonymity box sends 0 and an unchecked one sends 1.
    request.cryptonymState = ck ? 0 : 1;
    request.textEvaluation = content;
    request.type = 2;
    request.jobId = jobId;
    request.bossId = bossId;
    HttpExecutor.execute(request);
  }

  /**
   * Does nothing before holder exists; otherwise it sets both enabled and clickable and swaps the
   * background so the look matches the state.
   */
  private void setSubmitEnabled(boolean enabled) {
    if (holder == null) return;
    holder.mTvEvaluate.setEnabled(enabled);
    holder.mTvEvaluate.setClickable(enabled);
    if (enabled) {
      holder.mTvEvaluate.setBackgroundResource(R.drawable.shape_ff5151_r5);
    } else {
      holder.mTvEvaluate.setBackgroundResource(R.drawable.shape_bg_c5c5c5_r5);
    }
  }

  ViewHolder holder;

  private View buildView() {
    LayoutInflater inflater = (LayoutInflater) activity
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View view = inflater.inflate(R.layout.dialog_chat_evaluate, null);
    bottomView = new BottomViewDialog(activity,
        R.style.BottomViewTheme_Defalut_Gender,
        view);
    bottomView.setAnimation(R.style.BottomToTopAnim);
    bottomView.show(true);

    // Test-group users start with the button disabled because no text is typed yet, and other
    // users start enabled only when the preset rating is 4 or 5.
    holder = new ViewHolder(view);
    if (isInTestGroup()) {
      setSubmitEnabled(false);
    } else {
      setSubmitEnabled(rating > 3);
    }
    holder.mTvRating.setTextColor(Color.rgb(186, 186, 186));
    // A constructor rating outside 0 to 5 makes this lookup throw ArrayIndexOutOfBoundsException.
    holder.mTvRating.setText(ratingTexts[rating]);
    holder.mRatingBar.setCountSelected(rating);
    holder.mTvEvaluate.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        boolean ck = holder.mCkAnonymity.isChecked();
        int star = holder.mRatingBar.getCountSelected();
        String content = holder.mEtContent.getText().toString();
        Logger.log(TAG, content + ck + star);
        // A zero count means no star was chosen, and this toast blocks submission even when text
        // length has enabled the button.
        if (star == 0) {
          T.ss("您还没有选择评分");
          return;
        }
        submitEvaluation(star, ck, content, bossId);

        AnalyticsUtils.track("evaluate_chat_submit",String.valueOf(bossId),source);
      }
    });

    holder.mIvClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (bottomView != null)
          bottomView.dismiss();
      }
    });

    //评价标签
    holder.mRatingBar.setOnRatingChangeListener(new XLHRatingBar.OnRatingChangeListener() {
      @Override
      public void onChange(int count) {
        // The label switches to the highlighted color. In the test group the button state is left
        // alone, because there only text length decides it. Elsewhere, 2 stars with 4 typed
        // characters gives a disabled button.
        holder.mTvRating.setTextColor(Color.rgb(255, 92, 91));
        holder.mTvRating.setText(ratingTexts[count]);
        if (!isInTestGroup()) {
          DialogChatEvaluate.this
              .setSubmitEnabled((count > 3 || (count <= 3 &&
                  holder.mEtContent.getText().length() >= 5)));
        }
      }
    });

    holder.mEtContent.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        holder.mEtContent.setFocusable(true);
        holder.mEtContent.setFocusableInTouchMode(true);
        holder.mEtContent.requestFocus();
        ActivityNavigator.showSoftInput(activity, holder.mEtContent);
      }
    });

    holder.mEtContent.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Mirrors the rating rule from the text side. Outside the test group, with 3 stars, typing
        // the fifth character enables the button; with 4 or more stars it stays enabled at any
        // length.
        if (isInTestGroup()) {
          setSubmitEnabled(s.length() >= 5);
        } else {
          if (holder.mRatingBar.getCountSelected() > 3) {
            setSubmitEnabled(true);
          } else {
            setSubmitEnabled(s.length() >= 5);
          }
        }
      }
    });

    holder.mCkAnonymity.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


      }
    });


    return view;
  }

  /**
   * Splits users by the last decimal digit of the uid: uid 1231 gives 1 and is in the group, while
   * uid 1237 gives 7 and is not.
   */
  private boolean isInTestGroup() {
    long firstNumber = UserManager.getUid() % 10;
    return firstNumber == 0 || firstNumber == 1 || firstNumber == 2;
  }

  /**
   * Each call inflates a new view and opens a new sheet, replacing bottomView and holder.
   */
  public void show() {
    buildView();
  }

  /**
   * ButterKnife.bind fills these fields from the inflated layout, and buildView then reads them
   * and attaches its listeners to them.
   */
  static class ViewHolder {
    @BindView(R.id.rating_bar)
    XLHRatingBar mRatingBar;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.cb_anonymity)
    CheckBox mCkAnonymity;
    @BindView(R.id.tv_evaluate)
    TextView mTvEvaluate;
    @BindView(R.id.tv_rating)
    TextView mTvRating;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.iv_close)
    View mIvClose;

    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
