/*
 * Builds an upgrade prompt view, either in code when layoutId is 0 or by inflating layoutId and
 * finding its views by tag. The built-in layout puts a white panel on a translucent backdrop: a
 * title, a divider and a scrollable content area, with a button bar laid over the panel's bottom
 * edge; styleType 2 adds rounded corners and a drawn round close button at the top right.
 * onCreateView hides both buttons, and setButtons reveals only those given a listener.
 * dismissDialog fades the view out before finishing the activity, and onDestroyView drops every
 * view reference.
 */
package com.tencent.bugly.beta.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.bugly.beta.global.ButtonTouchListener;
import com.tencent.bugly.beta.global.DisplayUtil;
import com.tencent.bugly.beta.global.ResBean;
import com.tencent.bugly.beta.utils.TaskUtils;

public abstract class UpgradeDialogFragment extends BaseDialogFragment {
	/**
	 * Set from getActivity() in onCreateView and cleared in onDestroyView.
	 */
	protected Context activity;
	protected View rootView;
	protected LinearLayout dialogLayout;
	protected TextView titleView;
	protected ImageView bannerView;
	protected TextView cancelButton;
	protected TextView confirmButton;
	protected LinearLayout contentLayout;
	protected FrameLayout contentFrame;

	/**
	 * Zero selects the built-in layout; any other value is inflated as a resource.
	 */
	protected int layoutId;
	/**
	 * Only the value 2 changes the built-in layout; every other value gives the plain style with
	 * the cancel button in the bottom row.
	 */
	protected int styleType;

	protected ResBean resBean;

	public UpgradeDialogFragment() {
	}

	@Override
	public void dismissDialog() {
		// Once onDestroyView has nulled rootView there is nothing to fade, so the activity is
		// finished at once.
		if (rootView == null) {
			super.dismissDialog();
			return;
		}

		// Fades from fully opaque to transparent over 200 ms; the listener below finishes the
		// activity only when the fade ends.
		Animation anim = new AlphaAnimation(1, 0);
		anim.setDuration(200);
		TaskUtils.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				rootView.startAnimation(anim);
			}
		});
		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation arg0) {
				// Qualified super call reaches the base method that finishes the activity; an
				// unqualified call would re-enter this override and start another fade.
				UpgradeDialogFragment.super.dismissDialog();
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationStart(Animation arg0) {
			}
		});
	}

	protected void setButtons(final String cancelBtnTxt, final OnClickListener cancelClickListener,
							  final String confirmBtnTxt, final OnClickListener confirmClickListener) {
		// Posted to the UI thread because it changes views. A null argument leaves the current
		// text or listener in place.
		TaskUtils.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (cancelBtnTxt != null) {
					cancelButton.setText(cancelBtnTxt);
				}
				if (confirmBtnTxt != null) {
					confirmButton.setText(confirmBtnTxt);
				}
				if (cancelClickListener != null) {
					cancelButton.setOnClickListener(cancelClickListener);
				}
				if (confirmClickListener != null) {
					confirmButton.setOnClickListener(confirmClickListener);
				}

				// Visibility depends only on the listener, so a button given text but no listener
				// stays GONE from onCreateView.
				if (cancelClickListener != null) {
					cancelButton.setVisibility(View.VISIBLE);
				}

				if (confirmClickListener != null) {
					confirmButton.setVisibility(View.VISIBLE);
				}
			}
		});
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activity = getActivity();
		// Must run before any view is built, because both layout branches use activity as the
		// context.
		resBean = ResBean.a;
		if (layoutId == 0) {
			rootView = new RelativeLayout(activity);
			((RelativeLayout) rootView).setGravity(Gravity.CENTER);
			// Alpha 0x64 is 100 of 255, so the backdrop is black at about 39% opacity.
			rootView.setBackgroundColor(Color.argb(0x64, 0x00, 0x00, 0x00));

			contentFrame = new FrameLayout(activity);
			ViewGroup.LayoutParams frameLParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			contentFrame.setLayoutParams(frameLParams);

			dialogLayout = new LinearLayout(activity);
			dialogLayout.setBackgroundColor(Color.WHITE);

			ViewGroup.LayoutParams dialogLayoutLParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			dialogLayout.setGravity(Gravity.CENTER);
			dialogLayout.setLayoutParams(dialogLayoutLParams);
			dialogLayout.setMinimumWidth(DisplayUtil.dpToPx(activity, 280));
			// Orientation 1 is LinearLayout.VERTICAL, stacking title, divider and scroll view.
			dialogLayout.setOrientation(1);

			// style 2: rounded dialog with a floating round close button
			if (styleType == 2) {
				// A 6 dp radius is given as eight values, an x/y pair for each of the four
				// corners; the null inner shape makes it a solid rounded rectangle.
				float r = DisplayUtil.dpToPx(activity, 6);
				ShapeDrawable bg = new ShapeDrawable(new RoundRectShape(new float[]{r, r, r, r,
						r, r, r, r}, null, null));
				bg.getPaint().setColor(Color.WHITE);
				bg.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
				dialogLayout.setBackgroundDrawable(bg);
			}

			titleView = new TextView(activity);
			titleView.setGravity(Gravity.CENTER_VERTICAL);
			titleView.setSingleLine();
			titleView.setTextColor(Color.parseColor("#273238"));
			titleView.setTextSize(18);
			titleView.setLayoutParams(dialogLayoutLParams);
			// Setting even a null click listener makes the title clickable, so taps on it are
			// consumed there.
			titleView.setOnClickListener(null);
			titleView.setEllipsize(TextUtils.TruncateAt.END);
			int pad16 = DisplayUtil.dpToPx(activity, 16);
			titleView.setPadding(pad16, 0, pad16, 0);
			titleView.setTypeface(null, Typeface.BOLD);
			titleView.setHeight(DisplayUtil.dpToPx(activity, 42));
			titleView.setTag("beta_title");

			TextView divider = new TextView(activity);
			divider.setBackgroundColor(Color.LTGRAY);
			// One raw pixel high, not 1 dp, so the line stays thin at every density.
			divider.setHeight(1);

			ScrollView scrollView = new ScrollView(activity);
			LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// The 52 dp bottom margin keeps room for the button bar. That bar is laid over the
			// bottom of contentFrame with Gravity.BOTTOM rather than stacked below the scroll
			// view.
			contentParams.setMargins(0, 0, 0, DisplayUtil.dpToPx(activity, 52));
			scrollView.setLayoutParams(contentParams);
			scrollView.setFillViewport(true);
			scrollView.setVerticalScrollBarEnabled(false);
			scrollView.setHorizontalScrollBarEnabled(false);

			contentLayout = new LinearLayout(activity);
			LinearLayout.LayoutParams contentLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			contentLayout.setLayoutParams(contentLParams);
			contentLayout.setOrientation(1);
			contentLayout.setPadding(pad16, DisplayUtil.dpToPx(activity, 10), pad16, 0);

			LinearLayout buttonLayout = new LinearLayout(activity);
			buttonLayout.setLayoutParams(dialogLayoutLParams);
			buttonLayout.setGravity(Gravity.CENTER);
			buttonLayout.setOrientation(0);
			// Half of the 16 dp padding, by integer division; for example, 48 px gives 24 px.
			int pad = pad16 / 2;
			buttonLayout.setPadding(pad, pad16, pad, pad16);
			FrameLayout.LayoutParams buttonsLParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			buttonsLParams.gravity = Gravity.BOTTOM;
			buttonLayout.setLayoutParams(buttonsLParams);

			// Zero width with weight 1 lets each button in the row take an equal share of the
			// width.
			LinearLayout.LayoutParams buttonLParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT
					, 1);
			buttonLParams.setMargins(pad, 0, pad, 0);

			cancelButton = new TextView(activity);
			cancelButton.setSingleLine();
			cancelButton.setGravity(Gravity.CENTER);
			cancelButton.setTag("beta_cancel_button");
			RelativeLayout.LayoutParams cancelButtonParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			int closeSzie = DisplayUtil.dpToPx(activity, 30);
			if (styleType == 2) {
				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(closeSzie, closeSzie);
				lp.gravity = Gravity.RIGHT | Gravity.TOP;
				cancelButton.setLayoutParams(lp);
				// closeSzie is in pixels but setTextSize takes sp; for example, 30 dp at density 3
				// is 90 px, giving 27 sp.
				cancelButton.setTextSize((float) (0.3 * closeSzie));
			} else {
				cancelButton.setLayoutParams(buttonLParams);
				cancelButton.setTextSize(16);
				cancelButton.setTextColor(Color.parseColor("#757575"));
				cancelButton.setPadding(DisplayUtil.dpToPx(activity, 10), DisplayUtil.dpToPx(activity, 5), DisplayUtil.dpToPx(activity, 10), DisplayUtil.dpToPx(activity, 5));
			}


			confirmButton = new TextView(activity);
			confirmButton.setLayoutParams(buttonLParams);
			confirmButton.setGravity(Gravity.CENTER);
			confirmButton.setTextSize(16);
			confirmButton.setTextColor(Color.parseColor("#273238"));
			confirmButton.setSingleLine();
			confirmButton.setPadding(DisplayUtil.dpToPx(activity, 10), DisplayUtil.dpToPx(activity, 5), DisplayUtil.dpToPx(activity, 10), DisplayUtil.dpToPx(activity, 5));
			confirmButton.setTypeface(null, Typeface.BOLD);
			confirmButton.setTag("beta_confirm_button");

			int marginSize = DisplayUtil.dpToPx(activity, 40);

			scrollView.addView(contentLayout);

			if (styleType == 2) {
				FrameLayout frameLayout = new FrameLayout(activity);
				frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				// Insets the panel by about half the close button, so the button in the outer
				// frame's top-right corner sits over the panel's corner. For example, closeSzie 90
				// gives padding 45, 40, 40, 45.
				contentFrame.setPadding(closeSzie / 2, closeSzie / 2 - 5, closeSzie / 2 - 5, closeSzie / 2);
				frameLayout.addView(contentFrame);
				frameLayout.addView(cancelButton);

				((RelativeLayout) rootView).addView(frameLayout);
			} else {

				// Plain style keeps a 40 dp gap around the panel, and the cancel button joins the
				// bottom row ahead of confirm.
				rootView.setPadding(marginSize, marginSize, marginSize, marginSize);
				((RelativeLayout) rootView).addView(contentFrame);
				buttonLayout.addView(cancelButton);
			}

			dialogLayout.addView(titleView);
			dialogLayout.addView(divider);
			dialogLayout.addView(scrollView);
			contentFrame.addView(dialogLayout);
			buttonLayout.addView(confirmButton);

			// Added after dialogLayout, so the button bar is drawn on top of the panel's lower
			// edge.
			contentFrame.addView(buttonLayout);

			if (styleType == 2) {
				Paint paint = new Paint();
				paint.setStyle(Paint.Style.FILL);
				paint.setAntiAlias(true);

				// Normal close image: a light grey circle with a grey cross. The pressed image
				// below swaps the two colours.
				Bitmap cancelBarNormal = Bitmap.createBitmap(closeSzie, closeSzie, Bitmap.Config.ARGB_8888);
				int half = closeSzie / 2;

				Canvas canvas = new Canvas(cancelBarNormal);
				paint.setColor(Color.LTGRAY);
				canvas.drawCircle(half, half, half, paint);

				// Rotating 45 degrees about the centre turns the two bars into an X. Each bar runs
				// from 0.4 to 1.6 of half, which is 20% to 80% of the width, and is 2 × penWidth
				// thick.
				canvas.rotate(45, half, half);
				paint.setColor(Color.GRAY);
				int penWidth = DisplayUtil.dpToPx(activity, 0.8f);
				canvas.drawRect(half * 0.4f, half - penWidth, half * 1.6f, half + penWidth, paint);
				canvas.drawRect(half - penWidth, half * 0.4f, half + penWidth, half * 1.6f, paint);
				canvas.rotate(-45);

				Bitmap cancelBarPressed = Bitmap.createBitmap(closeSzie, closeSzie, Bitmap.Config.ARGB_8888);
				// A fresh canvas for the pressed bitmap, so the rotation set on the first canvas
				// does not carry over.
				canvas = new Canvas(cancelBarPressed);
				paint.setColor(Color.GRAY);
				canvas.drawCircle(half, half, half, paint);

				canvas.rotate(45, half, half);
				paint.setColor(Color.LTGRAY);
				canvas.drawRect(half * 0.4f, half - penWidth, half * 1.6f, half + penWidth, paint);
				canvas.drawRect(half - penWidth, half * 0.4f, half + penWidth, half * 1.6f, paint);
				canvas.rotate(-45);

				BitmapDrawable off = new BitmapDrawable(cancelBarNormal);
				BitmapDrawable on = new BitmapDrawable(cancelBarPressed);
				cancelButton.setBackgroundDrawable(off);
				// Both drawables are passed to ButtonTouchListener, pressed one first, while the
				// normal one is shown as the starting background.
				cancelButton.setOnTouchListener(new ButtonTouchListener(1, new Object[]{on, off}));

			}

			// for touch
			rootView.setOnClickListener(null);

			// A 300 ms fade-in; dismissDialog reverses it in 200 ms.
			AlphaAnimation anim = new AlphaAnimation(0, 1);
			anim.setDuration(300);
			rootView.startAnimation(anim);



		} else {
			// On this path only the four tagged views are looked up; contentFrame, dialogLayout
			// and contentLayout stay null. The layout must contain views tagged beta_cancel_button
			// and beta_confirm_button, because both are used just below.
			rootView = inflater.inflate(layoutId, null);
			bannerView = (ImageView) rootView.findViewWithTag("beta_upgrade_banner");
			titleView = (TextView) rootView.findViewWithTag("beta_title");
			cancelButton = (TextView) rootView.findViewWithTag("beta_cancel_button");
			confirmButton = (TextView) rootView.findViewWithTag("beta_confirm_button");
		}

		// Both buttons start hidden on either path; setButtons reveals each one only when given a
		// listener.
		cancelButton.setVisibility(View.GONE);
		confirmButton.setVisibility(View.GONE);
		cancelButton.setFocusable(true);
		confirmButton.setFocusable(true);
		confirmButton.requestFocus();

		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// With rootView null, a later dismissDialog skips the fade and finishes the activity at
		// once.
		activity = null;
		rootView = null;
		contentFrame = null;
		dialogLayout = null;
		titleView = null;
		bannerView = null;
		cancelButton = null;
		confirmButton = null;
		contentLayout = null;
	}

}
