/*
 * Base for poster style fragments: a subclass supplies the layout through getLayoutId, and this
 * class binds the title, background image, intro, review and contact text into it. Title and
 * background come from the Bundle built by buildArgs, and the contact line comes from the
 * logged-in user. Editing takes two steps: one of the getters records the field, and
 * updatePosterText then writes that field and rebinds the views.
 */
package com.mitera.directhires.module.main.fragment.boss;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.BaseFragment;
import com.mitera.directhires.module.login.entity.UserBean;
import com.mitera.directhires.module.main.fragment.boss.event.PosterRefreshEvent;
import com.mitera.directhires.utils.image.ImageUrlHelper;
import com.monch.lbase.widget.T;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import net.api.PosterGetResponse;

import org.greenrobot.eventbus.EventBus;

/**
 * 招聘海报的一种样式: 背景图、标题、店铺介绍、评价、联系方式. getXxx 取出要编辑的那段文字, updatePosterText 把编辑后的
 * 文字写回最后取出的那一段; savePoster 把海报存成图片交给 PosterAct 分享
 */
public abstract class AbsPostStyleFragment extends BaseFragment {

    private static final int FIELD_INTRO = 1;
    private static final int FIELD_REVIEW = 2;
    private static final int FIELD_CONTACT = 3;

    protected String posterTitle;
    protected PosterGetResponse.StyleBean style;
    private String companyIntro = "";
    private String reviewText = "";
    private String contactText = "";
    /**
     * Field that updatePosterText writes to; it starts on the review text, so an update made
     * before any getter call changes the review.
     */
    private int editingField = FIELD_REVIEW;

    private View posterView;
    private SimpleDraweeView backgroundView;
    private TextView titleView;
    private TextView introView;
    private TextView reviewView;
    private TextView contactView;

    protected abstract int getLayoutId();

    /**
     * Only the style's backgroundUrl and backgroundType travel in the Bundle; a null style stores
     * a null URL and type 0.
     */
    protected static Bundle buildArgs(String title, PosterGetResponse.StyleBean style) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("backgroundUrl", style == null ? null : style.backgroundUrl);
        args.putInt("backgroundType", style == null ? 0 : style.backgroundType);
        return args;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            posterTitle = args.getString("title");
            // A fresh StyleBean is rebuilt from the two stored values only; no other style fields
            // are restored from the arguments.
            style = new PosterGetResponse.StyleBean();
            style.backgroundUrl = args.getString("backgroundUrl");
            style.backgroundType = args.getInt("backgroundType");
        }
        UserBean user = UserBean.getLoginUser(LoginManager.getUid());
        // The contact line is set only when both name and phone are non-empty, otherwise it stays
        // ""; for example name A and phone 100 give "A：100".
        if (user != null && !TextUtils.isEmpty(user.name) && !TextUtils.isEmpty(user.phone)) {
            contactText = user.name + "：" + user.phone;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        posterView = view.findViewById(R.id.ll_poster);
        backgroundView = (SimpleDraweeView) view.findViewById(R.id.iv_poster_bg);
        titleView = (TextView) view.findViewById(R.id.tv_poster_title);
        introView = (TextView) view.findViewById(R.id.tv_poster_intro);
        reviewView = (TextView) view.findViewById(R.id.tv_poster_review);
        contactView = (TextView) view.findViewById(R.id.tv_poster_contact);
        bindTexts();
        return view;
    }

    private void bindTexts() {
        // Nothing is bound before onCreateView. introView is the only optional view; the review,
        // contact and background views are used without checks, so every layout must contain them.
        if (titleView == null) {
            return;
        }
        titleView.setText(posterTitle);
        if (introView != null) {
            introView.setText(companyIntro);
        }
        reviewView.setText(reviewText);
        contactView.setText(contactText);
        // The background changes only for a non-empty URL; an empty URL leaves the image that was
        // already shown.
        if (style != null && !TextUtils.isEmpty(style.backgroundUrl)) {
            backgroundView.setImageURI(ImageUrlHelper.toUri(style.backgroundUrl));
        }
    }

    /**
     * 换一张背景
     */
    public void setStyle(PosterGetResponse.StyleBean style) {
        this.style = style;
        // Rebinds at once so the new background shows; before the view exists the call only stores
        // the style.
        bindTexts();
    }

    public String getCompanyIntro() {
        editingField = FIELD_INTRO;
        return companyIntro;
    }

    public String getReviewText() {
        editingField = FIELD_REVIEW;
        return reviewText;
    }

    public String getContactText() {
        editingField = FIELD_CONTACT;
        return contactText;
    }

    public void updatePosterText(String text) {
        // A null text is stored as "", so bindTexts never sets null text.
        String value = text == null ? "" : text;
        if (editingField == FIELD_INTRO) {
            companyIntro = value;
        } else if (editingField == FIELD_CONTACT) {
            contactText = value;
        } else {
            reviewText = value;
        }
        bindTexts();
    }

    /**
     * 把海报画成图片存下来, 交给 PosterAct 分享
     */
    public void savePoster() {
        // Needs a laid-out view and an attached activity: createBitmap rejects a zero width or
        // height, so the call does nothing until layout has run.
        if (posterView == null || getActivity() == null || posterView.getWidth() <= 0 || posterView.getHeight() <= 0) {
            return;
        }
        // ARGB_8888 takes four bytes a pixel; for example 1080 by 1920 takes about 8.3 MB.
        Bitmap bitmap = Bitmap.createBitmap(posterView.getWidth(), posterView.getHeight(), Bitmap.Config.ARGB_8888);
        posterView.draw(new Canvas(bitmap));
        // The file name is fixed, so each save overwrites the previous poster image.
        File file = new File(getActivity().getCacheDir(), "poster.png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // On a write failure the user gets a short toast, and no event is posted and no share
            // is started.
            T.ss("海报保存失败");
            return;
        }
        EventBus.getDefault().post(new PosterRefreshEvent());
        // Sharing happens only when the host is PosterAct; in another activity the image is saved
        // and the event posted, but nothing is shared.
        if (getActivity() instanceof PosterAct) {
            ((PosterAct) getActivity()).sharePoster(file, posterTitle);
        }
    }

    @Override
    public void onReleaseResources() {
    }
}
