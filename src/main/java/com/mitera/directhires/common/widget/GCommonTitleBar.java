/*
 * Builds a 48dp title bar entirely in code: a back arrow on the left, a single-line centered
 * title, a right text button hidden until it has text, and a bottom line. The title and right text
 * come from XML attributes read by name in the constructor, and the getters let code change them
 * later. One listener field holds whichever of six listener types was set last, and each click
 * handler checks the types in a fixed order and calls the first match. Unless a handler takes the
 * left click or the listener is a GEventListener, the back arrow finishes the Activity found by
 * unwrapping the context.
 */
package com.mitera.directhires.common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.views.WordImageView;

/**
 * 通用标题栏: 左侧返回键、居中标题、右侧文字按钮、底部分隔线.
 * 布局里的属性 centerText / rightText (文字或字符串资源) 给出标题和右侧文字 (不设则右侧按钮不显示).
 * 没有监听者处理返回键时, 它关掉所在的界面
 */
public class GCommonTitleBar extends RelativeLayout {

    /** TitleBarListener 的 action: 左侧返回键 */
    private static final int ACTION_LEFT_BUTTON = 2;
    /** TitleBarListener 的 action: 右侧文字 */
    private static final int ACTION_RIGHT_TEXT = 3;

    public interface TitleBarListener {
        void onClicked(View v, int action, String extra);
    }

    public interface GTitleBarListener {
        void onClickBack(Activity activity);
    }

    /** 只关心右侧按钮; 返回键关掉界面 */
    public interface SimpleTitleBarListener {
        void onClickRight(View rightView);
    }

    /** 返回键关掉界面, 右侧按钮默认什么也不做 */
    public static class DefaultTitleBarListener {
        /**
         * Filled by setTitleBarListener from the bar's own context, so clickLeft finishes that
         * activity, or does nothing if none was found.
         */
        private Activity activity;

        public void clickLeft() {
            if (activity != null) {
                activity.finish();
            }
        }

        public void clickRight() {
        }
    }

    private final ImageView leftView;
    private final TextView centerTextView;
    private final TextView rightTextView;
    private final View bottomLine;
    /**
     * Set by one of the setTitleBarListener overloads, each replacing the last. When it is null,
     * the back arrow finishes the activity and the right text does nothing.
     */
    private Object listener;

    public GCommonTitleBar(Context context) {
        this(context, null);
    }

    public GCommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 48dp, used as the minimum height, as the back arrow's square size and as the height of
        // both text views.
        int height = dp(48);
        setMinimumHeight(height);
        // A background from the XML, already applied by the super constructor, is kept; only a
        // missing background becomes white.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }

        leftView = new WordImageView(context);
        leftView.setImageResource(R.mipmap.ic_title_back_arrow);
        leftView.setContentDescription("返回");
        leftView.setScaleType(ImageView.ScaleType.CENTER);
        LayoutParams leftParams = new LayoutParams(height, height);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftView, leftParams);

        centerTextView = new TextView(context);
        centerTextView.setTextColor(Color.parseColor("#333333"));
        centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        centerTextView.setSingleLine(true);
        centerTextView.setEllipsize(TextUtils.TruncateAt.END);
        centerTextView.setGravity(Gravity.CENTER);
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        centerParams.addRule(CENTER_IN_PARENT);
        addView(centerTextView, centerParams);

        rightTextView = new TextView(context);
        rightTextView.setTextColor(Color.parseColor("#333333"));
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightTextView.setGravity(Gravity.CENTER);
        rightTextView.setPadding(dp(15), 0, dp(15), 0);
        // Hidden until readAttributes finds a non-empty rightText; code can also show it through
        // getRightTextView.
        rightTextView.setVisibility(GONE);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightTextView, rightParams);

        bottomLine = new View(context);
        bottomLine.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // A height of 1 is in pixels, not dp, so the line stays one pixel thick at any density.
        LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        lineParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(bottomLine, lineParams);

        // Runs after all the views exist, because it writes into the title and right text views.
        readAttributes(attrs);

        leftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftClick(v);
            }
        });
        // A GEventListener receives every touch on the arrow, and returning true consumes it, so
        // the click listener above never fires for that type.
        leftView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (listener instanceof GEventListener) {
                    ((GEventListener) listener).event(event);
                    return true;
                }
                return false;
            }
        });
        rightTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightClick(v);
            }
        });
    }

    /** Its bottom line lies at the parent's bottom: at wrap_content it measures to a title bar's height, not all it is offered. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, wrap_content inside a 1920px-tall parent arrives as AT_MOST 1920 and is
        // measured as EXACTLY 48dp. UNSPECIFIED also becomes 48dp, while an exact height stays as
        // given.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dp(48), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        // Attributes are matched by name only, in the order they appear.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("centerText".equals(name)) {
                centerTextView.setText(attributeText(attrs, i));
            } else if ("rightText".equals(name)) {
                String text = attributeText(attrs, i);
                rightTextView.setText(text);
                // Empty or missing text keeps the right button GONE; for example, rightText=""
                // leaves it hidden.
                rightTextView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
            }
        }
    }

    private String attributeText(AttributeSet attrs, int index) {
        // A resource reference such as @string/x yields a non-zero id and is resolved. A literal
        // string gives 0, and its raw value is used.
        int resId = attrs.getAttributeResourceValue(index, 0);
        if (resId != 0) {
            return getContext().getString(resId);
        }
        return attrs.getAttributeValue(index);
    }

    /**
     * Converts dp to whole pixels by truncation; for example, 15dp at density 1.5 gives 22.5,
     * which is cut to 22px.
     */
    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private Activity getActivity() {
        Context context = getContext();
        // Unwraps ContextWrapper layers until an Activity appears, and returns null if the chain
        // ends without one.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private void onLeftClick(View v) {
        // SimpleTitleBarListener has no left method and falls through to the last branch, so its
        // back arrow finishes the activity. A GEventListener gets no left-click handling, and
        // having no listener at all also ends in finish.
        if (listener instanceof TitleBarListener) {
            ((TitleBarListener) listener).onClicked(v, ACTION_LEFT_BUTTON, null);
        } else if (listener instanceof GTitleBarListener) {
            ((GTitleBarListener) listener).onClickBack(getActivity());
        } else if (listener instanceof GCommonTitleBarListener) {
            ((GCommonTitleBarListener) listener).onClickLeftView(v);
        } else if (listener instanceof DefaultTitleBarListener) {
            ((DefaultTitleBarListener) listener).clickLeft();
        } else if (!(listener instanceof GEventListener)) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    private void onRightClick(View v) {
        // Passes the current right text as extra. A GTitleBarListener, a GEventListener or no
        // listener makes the right text do nothing.
        if (listener instanceof TitleBarListener) {
            ((TitleBarListener) listener).onClicked(v, ACTION_RIGHT_TEXT, rightTextView.getText().toString());
        } else if (listener instanceof SimpleTitleBarListener) {
            ((SimpleTitleBarListener) listener).onClickRight(v);
        } else if (listener instanceof GCommonTitleBarListener) {
            ((GCommonTitleBarListener) listener).onClickRightView(v);
        } else if (listener instanceof DefaultTitleBarListener) {
            ((DefaultTitleBarListener) listener).clickRight();
        }
    }

    public void setTitleBarListener(TitleBarListener listener) {
        this.listener = listener;
    }

    public void setTitleBarListener(GTitleBarListener listener) {
        this.listener = listener;
    }

    public void setTitleBarListener(SimpleTitleBarListener listener) {
        this.listener = listener;
    }

    /**
     * The activity is looked up now from the bar's context and stored in the listener for
     * clickLeft.
     */
    public void setTitleBarListener(DefaultTitleBarListener listener) {
        listener.activity = getActivity();
        this.listener = listener;
    }

    public void setTitleBarListener(GCommonTitleBarListener listener) {
        this.listener = listener;
    }

    public void setTitleBarListener(GEventListener listener) {
        this.listener = listener;
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public View getButtomLine() {
        return bottomLine;
    }
}
