/*
 * Binds the views of a ChatNewActivity for the Butter Knife library and releases them again. bind
 * only builds a ChatNewActivityBinding, whose constructor looks up each view by resource id in
 * source through Finder and stores it in a field of the target. Views with a handler get a
 * DebouncingOnClickListener that forwards the tap to target.onClick, target.onTagSelect or
 * target.click. The binding keeps its own reference to each view that got a listener. unbind
 * clears the target's view fields and these listeners, then drops the target, so it may run only
 * once per binding.
 */
package com.mitera.directhires.module.contacts.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitera.directhires.R;
import com.mitera.directhires.views.MTextView;

/**
 * Typed on T extends ChatNewActivity so the same binder also serves subclasses that inherit the
 * annotated fields; every field written here must be visible from this package.
 */
public class ChatNewActivity$$ViewBinder<T extends ChatNewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups and listener wiring happen in the constructor, so the returned Unbinder is
    // already fully bound; source is whatever Finder searches for the ids.
    return new ChatNewActivity$$ViewBinder.ChatNewActivityBinding<>(target, finder, source);
  }

  /**
   * Owns the state of one binding: the target and each view that got a listener, so unbind can
   * undo exactly what the constructor set up.
   */
  protected static class ChatNewActivityBinding<T extends ChatNewActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses a null value to detect a second call.
     */
    protected T target;

    /**
     * This field and the others of type View below hold only views that received a click listener;
     * unbind calls setOnClickListener(null) on each, so adding a listener without adding a field
     * here would leave it attached after unbind.
     */
    private View rb0View;

    private View rb1View;

    private View rb2View;

    private View rb3View;

    private View rb4View;

    private View commonWordsView;

    private View goSetView;

    private View tagContainerView;

    private View tvTagView;

    private View evaluateTextView;

    private View applyTextView;

    private View voiceView;

    private View exWxView;

    private View exPhoneView;

    private View applyIconView;

    private View evaluateIconView;

    private View changeTelView;

    private View changeWxView;

    private View noticeCheatTipView;

    private View rightIconView;

    private View titleBackView;

    private View tagIconView;

    private View yueIconView;

    private View yueTextView;

    protected ChatNewActivityBinding(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused as a scratch reference for each view that needs both a field assignment and a
      // listener.
      View view;
      // findRequiredView fails rather than returning null when the id is absent from source, and
      // the quoted description names the field and method in that error; castView then casts to
      // the field's declared type and reports a mismatch using the same id.
      view = finder.findRequiredView(source, R.id.iv_common_words, "field 'mIvCommonWords' and method 'onClick'");
      target.mIvCommonWords = finder.castView(view, R.id.iv_common_words, "field 'mIvCommonWords'");
      commonWordsView = view;
      // Butter Knife's debouncing listener drops a click that arrives while another debounced
      // click is still being handled, until the main thread re-enables clicks, so a quick double
      // tap runs onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // Assigned straight from findRequiredView with no cast, so this field and the others bound
      // this way accept a plain View; no listener is attached.
      target.mRlIsBlack = finder.findRequiredView(source, R.id.rl_is_black, "field 'mRlIsBlack'");
      target.mTvBlackTip = finder.findRequiredView(source, R.id.tv_black_tip, "field 'mTvBlackTip'");
      view = finder.findRequiredView(source, R.id.tv_go_set, "field 'mTvGoSet' and method 'onClick'");
      // Stored without castView, unlike the other fields that have a handler; its field type must
      // therefore accept a plain View.
      target.mTvGoSet = view;
      goSetView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.mTagLine = finder.findRequiredView(source, R.id.tag_line, "field 'mTagLine'");
      // rb0 through rb4 all route to onTagSelect. castParam casts the clicked View to RadioButton,
      // and its arguments name parameter 0 of doClick and of onTagSelect for the error raised if
      // the cast fails.
      view = finder.findRequiredView(source, R.id.rb_0, "field 'rb0' and method 'onTagSelect'");
      target.rb0 = finder.castView(view, R.id.rb_0, "field 'rb0'");
      rb0View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onTagSelect(finder.<RadioButton>castParam(v, "doClick", 0, "onTagSelect", 0));
        }
      });
      view = finder.findRequiredView(source, R.id.rb_1, "field 'rb1' and method 'onTagSelect'");
      target.rb1 = finder.castView(view, R.id.rb_1, "field 'rb1'");
      rb1View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onTagSelect(finder.<RadioButton>castParam(v, "doClick", 0, "onTagSelect", 0));
        }
      });
      view = finder.findRequiredView(source, R.id.rb_2, "field 'rb2' and method 'onTagSelect'");
      target.rb2 = finder.castView(view, R.id.rb_2, "field 'rb2'");
      rb2View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onTagSelect(finder.<RadioButton>castParam(v, "doClick", 0, "onTagSelect", 0));
        }
      });
      view = finder.findRequiredView(source, R.id.rb_3, "field 'rb3' and method 'onTagSelect'");
      target.rb3 = finder.castView(view, R.id.rb_3, "field 'rb3'");
      rb3View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onTagSelect(finder.<RadioButton>castParam(v, "doClick", 0, "onTagSelect", 0));
        }
      });
      view = finder.findRequiredView(source, R.id.rb_4, "field 'rb4' and method 'onTagSelect'");
      target.rb4 = finder.castView(view, R.id.rb_4, "field 'rb4'");
      rb4View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onTagSelect(finder.<RadioButton>castParam(v, "doClick", 0, "onTagSelect", 0));
        }
      });
      // The only view routed to target.click rather than target.onClick.
      view = finder.findRequiredView(source, R.id.lin_tag_container, "field 'mLinTagContainer' and method 'click'");
      target.mLinTagContainer = finder.castView(view, R.id.lin_tag_container, "field 'mLinTagContainer'");
      tagContainerView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.click(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_tag, "field 'mTvTag' and method 'onClick'");
      target.mTvTag = finder.castView(view, R.id.tv_tag, "field 'mTvTag'");
      tvTagView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.vYueLine = finder.findRequiredView(source, R.id.yue_line, "field 'vYueLine'");
      // findRequiredViewAsType performs the lookup and the cast in one call; it is used for fields
      // that need no listener, so nothing is kept in the binding for them.
      target.tvSettingTip = finder.findRequiredViewAsType(source, R.id.tv_setting_tip, "field 'tvSettingTip'", MTextView.class);
      target.tvRed = finder.findRequiredViewAsType(source, R.id.tv_red, "field 'tvRed'", ImageView.class);
      target.mLineEvaluate = finder.findRequiredView(source, R.id.line_evaluate, "field 'mLineEvaluate'");
      view = finder.findRequiredView(source, R.id.tv_evaluate, "field 'mTvEvaluate' and method 'onClick'");
      target.mTvEvaluate = finder.castView(view, R.id.tv_evaluate, "field 'mTvEvaluate'");
      evaluateTextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.mApplyLine = finder.findRequiredView(source, R.id.apply_line, "field 'mApplyLine'");
      view = finder.findRequiredView(source, R.id.tv_apply, "field 'mTvApply' and method 'onClick'");
      target.mTvApply = finder.castView(view, R.id.tv_apply, "field 'mTvApply'");
      applyTextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_voice, "field 'mIvVoice' and method 'onClick'");
      target.mIvVoice = finder.castView(view, R.id.iv_voice, "field 'mIvVoice'");
      voiceView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // Bound as ViewStub objects; if a stub is later inflated, Android removes it from its
      // parent, and these fields keep pointing at the stub rather than at the inflated layout.
      target.mVSDictationGuide = finder.findRequiredViewAsType(source, R.id.vs_dictation_guide, "field 'mVSDictationGuide'", ViewStub.class);
      target.mVSDictationView = finder.findRequiredViewAsType(source, R.id.vs_dictation_view, "field 'mVSDictationView'", ViewStub.class);
      target.mViewBottomShade = finder.findRequiredView(source, R.id.view_bottom_shade, "field 'mViewBottomShade'");
      target.mDictationShade = finder.findRequiredView(source, R.id.dictation_shade, "field 'mDictationShade'");
      target.mTitleShade = finder.findRequiredView(source, R.id.title_shade, "field 'mTitleShade'");
      target.mDictationShadeNotice = finder.findRequiredView(source, R.id.dictation_shade_notice, "field 'mDictationShadeNotice'");
      target.mDictationShadeChatList = finder.findRequiredView(source, R.id.dictation_shade_chat_list, "field 'mDictationShadeChatList'");
      target.mBubbleParent = finder.findRequiredViewAsType(source, R.id.bubble_parent, "field 'mBubbleParent'", LinearLayout.class);
      target.mTvNoticeTip = finder.findRequiredViewAsType(source, R.id.tv_notice_tip, "field 'mTvNoticeTip'", TextView.class);
      // The phone and WX icons are bound in the reverse of their binding-field order, which only
      // matters for the order in which lookup errors appear.
      view = finder.findRequiredView(source, R.id.iv_ex_phone, "field 'mIvExPhone' and method 'onClick'");
      target.mIvExPhone = finder.castView(view, R.id.iv_ex_phone, "field 'mIvExPhone'");
      exPhoneView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_ex_wx, "field 'mIvExWX' and method 'onClick'");
      target.mIvExWX = finder.castView(view, R.id.iv_ex_wx, "field 'mIvExWX'");
      exWxView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_apply, "field 'mIvApply' and method 'onClick'");
      target.mIvApply = finder.castView(view, R.id.iv_apply, "field 'mIvApply'");
      applyIconView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_evaluate, "field 'mIvEvaluate' and method 'onClick'");
      target.mIvEvaluate = finder.castView(view, R.id.iv_evaluate, "field 'mIvEvaluate'");
      evaluateIconView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_yue, "field 'mIvYue' and method 'onClick'");
      target.mIvYue = finder.castView(view, R.id.iv_yue, "field 'mIvYue'");
      yueIconView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_tag, "field 'mIvTag' and method 'onClick'");
      target.mIvTag = finder.castView(view, R.id.iv_tag, "field 'mIvTag'");
      tagIconView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_yue, "field 'mTvYue' and method 'onClick'");
      target.mTvYue = finder.castView(view, R.id.tv_yue, "field 'mTvYue'");
      yueTextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // This view and the four after it have a handler but no target field, so the binding field
      // is the only reference left for unbind to clear the listener.
      view = finder.findRequiredView(source, R.id.tv_change_tel, "method 'onClick'");
      changeTelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_change_wx, "method 'onClick'");
      changeWxView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_notice_cheat_tip, "method 'onClick'");
      noticeCheatTipView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_right, "method 'onClick'");
      rightIconView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // Every view wired to target.onClick shares one handler, which receives the tapped view;
      // that view is the only thing that tells the callers apart.
      view = finder.findRequiredView(source, R.id.title_iv_back, "method 'onClick'");
      titleBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    /**
     * Not safe to call twice: the first call nulls target, and the next call throws.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // Reading into a local first guards against a second unbind; the exception message marks
      // reuse of a spent binding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulls every view field the constructor set on the target, so the activity no longer holds
      // the view hierarchy after unbind; the two ViewStub fields and all others are included.
      target.mIvCommonWords = null;
      target.mRlIsBlack = null;
      target.mTvBlackTip = null;
      target.mTvGoSet = null;
      target.mTagLine = null;
      target.rb0 = null;
      target.rb1 = null;
      target.rb2 = null;
      target.rb3 = null;
      target.rb4 = null;
      target.mLinTagContainer = null;
      target.mTvTag = null;
      target.vYueLine = null;
      target.tvSettingTip = null;
      target.tvRed = null;
      target.mLineEvaluate = null;
      target.mTvEvaluate = null;
      target.mApplyLine = null;
      target.mTvApply = null;
      target.mIvVoice = null;
      target.mVSDictationGuide = null;
      target.mVSDictationView = null;
      target.mViewBottomShade = null;
      target.mDictationShade = null;
      target.mTitleShade = null;
      target.mDictationShadeNotice = null;
      target.mDictationShadeChatList = null;
      target.mBubbleParent = null;
      target.mTvNoticeTip = null;
      target.mIvExPhone = null;
      target.mIvExWX = null;
      target.mIvApply = null;
      target.mIvEvaluate = null;
      target.mIvYue = null;
      target.mIvTag = null;
      target.mTvYue = null;

      // Each stored view can be dereferenced here without a null check because the constructor
      // either assigns all of them or throws before this binding is returned.
      rb0View.setOnClickListener(null);
      rb0View = null;

      rb1View.setOnClickListener(null);
      rb1View = null;

      rb2View.setOnClickListener(null);
      rb2View = null;

      rb3View.setOnClickListener(null);
      rb3View = null;

      rb4View.setOnClickListener(null);
      rb4View = null;

      // Listeners are cleared in a different order from the one in which they were attached; no
      // step depends on the order.
      commonWordsView.setOnClickListener(null);
      commonWordsView = null;

      goSetView.setOnClickListener(null);
      goSetView = null;

      tagContainerView.setOnClickListener(null);
      tagContainerView = null;

      tvTagView.setOnClickListener(null);
      tvTagView = null;

      evaluateTextView.setOnClickListener(null);
      evaluateTextView = null;

      applyTextView.setOnClickListener(null);
      applyTextView = null;

      voiceView.setOnClickListener(null);
      voiceView = null;

      exWxView.setOnClickListener(null);
      exWxView = null;

      exPhoneView.setOnClickListener(null);
      exPhoneView = null;

      applyIconView.setOnClickListener(null);
      applyIconView = null;

      evaluateIconView.setOnClickListener(null);
      evaluateIconView = null;

      changeTelView.setOnClickListener(null);
      changeTelView = null;

      changeWxView.setOnClickListener(null);
      changeWxView = null;

      noticeCheatTipView.setOnClickListener(null);
      noticeCheatTipView = null;

      rightIconView.setOnClickListener(null);
      rightIconView = null;

      titleBackView.setOnClickListener(null);
      titleBackView = null;

      tagIconView.setOnClickListener(null);
      tagIconView = null;

      yueIconView.setOnClickListener(null);
      yueIconView = null;

      yueTextView.setOnClickListener(null);
      yueTextView = null;

      // Cleared last so that any later unbind call hits the null check above instead of clearing
      // fields again.
      this.target = null;
    }
  }
}
