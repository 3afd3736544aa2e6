/*
 * Shows a bottom-sheet style popup where a job poster picks a work-experience level, an education
 * level and an age range, then reports all three through one callback. createContentView inflates
 * the shell with three tab rows and puts the experience page into the shared container; tapping a
 * tab swaps the container content for a page that is built once and cached. The wheels and age
 * inputs write into the shared experienceIndex, degreeIndex, minAge and maxAge fields and update
 * the tab's value text as the user goes. Each Complete button validates the age range before
 * calling the listener and dismissing. restoreSelection should run before the pages are first
 * built, because each wheel reads its starting index only once.
 */
package com.mitera.directhires.module.common.jobinfo;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.common.CommonDataManager;
import com.mitera.directhires.module.my.entity.LevelBean;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.picker.common.BasePopup;
import com.mitera.picker.common.LineConfig;
import com.mitera.picker.widget.WheelListView;
import com.monch.lbase.widget.T;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup whose content view is the three-tab job requirement picker; the selection lives in fields
 * shared by all three pages rather than in the views.
 */
public class JobRequirementPicker extends BasePopup<View> {
    private View contentView;
    private LinearLayout container;
    private TextView experienceTitle;
    private TextView experienceText;
    private TextView degreeTitle;
    private TextView degreeText;
    private TextView ageTitle;
    private TextView ageText;
    private LinearLayout experienceLayout;
    private LinearLayout degreeLayout;
    private LinearLayout ageLayout;
    private List<LevelBean> experiences;
    private List<LevelBean> degrees;
    /**
     * Position in experiences of the current experience choice; it starts at 0 and is read
     * directly by experiences.get(...) when a Complete button reports.
     */
    private int experienceIndex;
    private int degreeIndex;
    /**
     * Lower age bound as typed text; it starts at 18, which is also the smallest value validateAge
     * accepts.
     */
    private String minAge = "18";
    /**
     * Upper age bound as typed text; while it is empty no age range counts as chosen, so
     * validateAge rejects completion until one is entered.
     */
    private String maxAge = "";
    private LineConfig lineConfig;
    private EditText minAgeEdit;
    private EditText maxAgeEdit;
    private OnSelectListener listener;
    /**
     * When true, tab taps are ignored and the experience and degree Complete buttons step forward
     * to the next page instead of reporting.
     */
    private boolean readOnly;
    // true: WheelView, false: WheelListView
    private boolean useNewWheel = false;

    /**
     * Receives the chosen experience and degree entries and the two age strings, all taken from
     * the picker's shared fields.
     */
    public interface OnSelectListener {
        void onSelected(LevelBean experience, LevelBean degree, String minAge, String maxAge);
    }

    /**
     * Alternative callback shape that setListener(JobRequirementPickerListener) adapts onto
     * OnSelectListener.
     */
    public interface JobRequirementPickerListener {
        void onJobRequirementPickerResult(String degree, String exper, LevelBean level1, LevelBean level2, String param1, String param2);
    }

    /**
     * Notified after every dismiss, including the one that follows a successful Complete.
     */
    public interface JobRequirementPickerDismissListener {
        void onDismiss();
    }

    private JobRequirementPickerDismissListener dismissListener;

    /**
     * Tab handler: clears the container and shows the cached or newly built experience page. The
     * degree and age handlers below follow the same pattern.
     */
    private View.OnClickListener experienceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!readOnly) {
                container.removeAllViews();
                container.addView(buildExperienceView());
            }
        }
    };

    private View.OnClickListener degreeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!readOnly) {
                container.removeAllViews();
                container.addView(buildDegreeView());
            }
        }
    };

    private View.OnClickListener ageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!readOnly) {
                container.removeAllViews();
                container.addView(buildAgeView());
            }
        }
    };

    /**
     * Both option lists are fetched once here, and the page builders later turn them into wheel
     * items.
     */
    public JobRequirementPicker(Activity activity) {
        super(activity);
        lineConfig = new LineConfig();
        // Divider color shared by every wheel this picker creates.
        lineConfig.setColor(Color.parseColor("#e5e5e5"));
        if (experiences == null) experiences = CommonDataManager.getInstance().getExperienceList();
        if (degrees == null) degrees = CommonDataManager.getInstance().getDegreeList();
    }

    /**
     * 高亮TITLE
     */
    private void highlightTab(int index) {
        // Colors the tab rows for index 1 (experience), 2 (degree) or 3 (age). The active tab gets
        // dark text and a grey background on both its title and value, the other two get light
        // text on white. Any other index leaves the colors unchanged.
        switch (index) {
            case 1:
                experienceTitle.setTextColor(Color.parseColor("#333333"));
                degreeTitle.setTextColor(Color.parseColor("#999999"));
                ageTitle.setTextColor(Color.parseColor("#999999"));
                experienceTitle.setBackgroundColor(Color.parseColor("#F5F5F5"));
                degreeTitle.setBackgroundColor(Color.parseColor("#ffffff"));
                ageTitle.setBackgroundColor(Color.parseColor("#ffffff"));
                experienceText.setBackgroundColor(Color.parseColor("#F5F5F5"));
                degreeText.setBackgroundColor(Color.parseColor("#ffffff"));
                ageText.setBackgroundColor(Color.parseColor("#ffffff"));
                break;
            case 2:
                experienceTitle.setTextColor(Color.parseColor("#999999"));
                degreeTitle.setTextColor(Color.parseColor("#333333"));
                ageTitle.setTextColor(Color.parseColor("#999999"));
                experienceTitle.setBackgroundColor(Color.parseColor("#ffffff"));
                degreeTitle.setBackgroundColor(Color.parseColor("#F5F5F5"));
                ageTitle.setBackgroundColor(Color.parseColor("#ffffff"));
                experienceText.setBackgroundColor(Color.parseColor("#ffffff"));
                degreeText.setBackgroundColor(Color.parseColor("#F5F5F5"));
                ageText.setBackgroundColor(Color.parseColor("#ffffff"));
                break;
            case 3:
                experienceTitle.setTextColor(Color.parseColor("#999999"));
                degreeTitle.setTextColor(Color.parseColor("#999999"));
                ageTitle.setTextColor(Color.parseColor("#333333"));
                experienceTitle.setBackgroundColor(Color.parseColor("#ffffff"));
                degreeTitle.setBackgroundColor(Color.parseColor("#ffffff"));
                ageTitle.setBackgroundColor(Color.parseColor("#F5F5F5"));
                experienceText.setBackgroundColor(Color.parseColor("#ffffff"));
                degreeText.setBackgroundColor(Color.parseColor("#ffffff"));
                ageText.setBackgroundColor(Color.parseColor("#F5F5F5"));
                break;
        }
    }

    /**
     * 构建年龄选择布局
     *
     * @return 年龄选择布局
     */
    protected View buildAgeView() {
        // The tab highlight runs on every call, but the layout below is built only on the first
        // call. Later calls return the same view, with its inputs still holding the last typed
        // text.
        highlightTab(3);
        if (ageLayout == null) {
            ageLayout = new LinearLayout(activity);
            ageLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ageLayout.setOrientation(LinearLayout.VERTICAL);

            // COMPLETE
            View completeView = LayoutInflater.from(activity).inflate(R.layout.layout_picker_job_info_multi_complete, null, false);
            // The Complete header and hint come from the same layout used on the other two pages.
            // Only the hint text and the click action differ.
            TextView completeBtn = (TextView) completeView.findViewById(R.id.tv_complete);
            TextView hintText = (TextView) completeView.findViewById(R.id.tv_hint);
            hintText.setText("请输入您招人的年龄要求");
            completeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The edits are read again here rather than trusting the watcher-updated
                    // fields, so the values reported are exactly what is on screen.
                    minAge = minAgeEdit.getText().toString();
                    maxAge = maxAgeEdit.getText().toString();
                    // With no listener set, nothing happens: the range is not validated, the tab
                    // text is not updated, and the popup stays open. Unlike the other two pages,
                    // this button does not check readOnly.
                    if (listener != null && validateAge()) {
                        ageText.setText(String.format("%s-%s", minAge, maxAge));
                        listener.onSelected(experiences.get(experienceIndex), degrees.get(degreeIndex), minAge, maxAge);
                        dismiss();
                    }
                }
            });
            ageLayout.addView(completeView);

            // AGE INPUT
            View view = LayoutInflater.from(activity).inflate(R.layout.layout_picker_job_info_multi_age, ageLayout, true);
            // Each watcher copies its edit's text into minAge or maxAge on every change and
            // redraws the age tab text. For example, typing 3 then 5 in the max box sets maxAge to
            // "3" and then "35", and the tab shows "18-3" and then "18-35".
            minAgeEdit = (EditText) view.findViewById(R.id.et_age_low);
            minAgeEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    minAge = editable.toString();
                    refreshAgeText();
                }
            });
            maxAgeEdit = (EditText) view.findViewById(R.id.et_age_high);
            maxAgeEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    maxAge = editable.toString();
                    refreshAgeText();
                }
            });

            // Prefills the inputs only when both bounds are present and positive, for example
            // after restoreSelection supplied 20 and 40. Setting the text fires the watchers
            // above, which write the same values back.
            if (!TextUtils.isEmpty(minAge) && !TextUtils.isEmpty(maxAge) && Integer.valueOf(minAge) > 0 && Integer.valueOf(maxAge) > 0) {
                ageText.setText(String.format("%s-%s", minAge, maxAge));
                ageText.setTextColor(Color.parseColor("#333333"));
                maxAgeEdit.setText(maxAge);
                minAgeEdit.setText(minAge);
            }
            // Always puts minAge into the lower box. With the defaults "18" and "", the block
            // above is skipped, and this call fires the watcher so the age tab shows "18-".
            minAgeEdit.setText(minAge);
        }
        return ageLayout;
    }

    /**
     * 构建学历选择布局
     *
     * @return 学历选择布局
     */
    private View buildDegreeView() {
        // The degree page is built once, like the age page. The wheel gets degreeIndex as its
        // start position only at build time.
        highlightTab(2);
        if (degreeLayout == null) {
            degreeLayout = new LinearLayout(activity);
            List<String> temp = new ArrayList<>();
            // Wheel labels are the entry names in list order, so a wheel position maps straight
            // back to an index in degrees.
            if (degrees != null && degrees.size() > 0) for (LevelBean bean : degrees)
                temp.add(bean.name);
            degreeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            degreeLayout.setOrientation(LinearLayout.VERTICAL);

            // COMPLETE
            View completeView = LayoutInflater.from(activity).inflate(R.layout.layout_picker_job_info_multi_complete, null, false);
            TextView completeBtn = (TextView) completeView.findViewById(R.id.tv_complete);
            TextView hintText = (TextView) completeView.findViewById(R.id.tv_hint);
            hintText.setText("请选择您招人的学历要求");
            completeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In read-only mode the button just moves on to the age page. Otherwise it
                    // reports the current experience, degree and age range and closes, but only
                    // when a listener is set and the age range passes validation.
                    if (readOnly) {
                        container.removeAllViews();
                        container.addView(buildAgeView());
                    } else {
                        if (listener != null && validateAge()) {
                            listener.onSelected(experiences.get(experienceIndex), degrees.get(degreeIndex), minAge, maxAge);
                            dismiss();
                        }
                    }
                }
            });
            degreeLayout.addView(completeView);

            // WHEEL
            LinearLayout wheelLayout = new LinearLayout(activity);
            wheelLayout.setOrientation(LinearLayout.HORIZONTAL);
            wheelLayout.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // useNewWheel picks between the two wheel widgets. Both do the same thing: they store
            // the picked position in degreeIndex and show the picked name in the degree tab.
            if (useNewWheel) {
                com.mitera.picker.widget.WheelView degreeWheel = new com.mitera.picker.widget.WheelView(activity);
                degreeWheel.setCanLoop(false);
                degreeWheel.setAdapter(new com.mitera.picker.adapter.ArrayWheelAdapter(temp));
                degreeWheel.setCurrentItem(degreeIndex);
                degreeWheel.setLineConfig(lineConfig);
                degreeWheel.setDividerType(LineConfig.DividerType.FILL);
                degreeWheel.setLayoutParams(layoutParams);
                degreeWheel.setOnItemPickListener(new com.mitera.picker.listener.OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int position, String item) {
                        degreeIndex = position;
                        // An empty item leaves the tab text unchanged, while the index is still
                        // updated.
                        if (!TextUtils.isEmpty(item)) {
                            degreeText.setText(item);
                            degreeText.setTextColor(Color.parseColor("#333333"));
                        }
                    }
                });
                wheelLayout.addView(degreeWheel);
            } else {
                WheelListView degreeWheel = new WheelListView(activity);
                degreeWheel.setLayoutParams(layoutParams);
                degreeWheel.setLineConfig(lineConfig);
                degreeWheel.setCanLoop(false);
                degreeWheel.setItems(temp, degreeIndex);
                degreeWheel.setOnWheelChangeListener(new WheelListView.OnWheelChangeListener() {
                    @Override
                    public void onWheelChanged(int position, String item) {
                        degreeIndex = position;
                        if (!TextUtils.isEmpty(item)) {
                            degreeText.setText(item);
                            degreeText.setTextColor(Color.parseColor("#333333"));
                        }
                    }
                });
                wheelLayout.addView(degreeWheel);
                degreeLayout.addView(wheelLayout);
            }
        }
        return degreeLayout;
    }

    /**
     * Checks the age range in order: both bounds present, min not above max, min at least 18, max
     * at most 70. The first failure shows a toast, logs a job_publish_error analytics event with
     * the same message, and returns false. For example, 20 and 18 fail the second check, and 16
     * and 30 fail the third.
     */
    private boolean validateAge() {
        if (TextUtils.isEmpty(minAge) || TextUtils.isEmpty(maxAge)) {
            T.sl("请填写年龄范围");
            AnalyticsUtils.trackEvent("job_publish_error", "请填写年龄范围");
            return false;
        }
        // The bounds are compared as parsed long values, not as strings. As strings, "9" would
        // sort above "10".
        if (Long.parseLong(minAge) > Long.parseLong(maxAge)) {
            T.sl("最大年龄不能小于最小年龄");
            AnalyticsUtils.trackEvent("job_publish_error", "最大年龄不能小于最小年龄");
            return false;
        }
        if (Long.parseLong(minAge) < 18) {
            T.sl("最小年龄不能小于18岁");
            AnalyticsUtils.trackEvent("job_publish_error", "最小年龄不能小于18岁");
            return false;
        }
        if (Long.parseLong(maxAge) > 70) {
            T.sl("最大年龄不能大于70岁");
            AnalyticsUtils.trackEvent("job_publish_error", "最大年龄不能大于70岁");
            return false;
        }
        return true;
    }

    /**
     * Redraws the age tab as "min-max" with whatever text each bound holds, even when one is
     * empty. It is called from the input watchers on every keystroke.
     */
    private void refreshAgeText() {
        ageText.setText(String.format("%s-%s", minAge, maxAge));
        ageText.setTextColor(Color.parseColor("#333333"));
    }

    /**
     * 构建经验选择布局
     *
     * @return 经验选择布局
     */
    @NonNull
    protected View buildExperienceView() {
        // The experience page is built once and cached. It is the first page shown by
        // createContentView, and experienceIndex sets its starting wheel position.
        highlightTab(1);
        if (experienceLayout == null) {
            experienceLayout = new LinearLayout(activity);
            List<String> temp = new ArrayList<>();
            // With a null or empty list the wheel gets no items. Completing would then still call
            // experiences.get(experienceIndex).
            if (experiences != null && experiences.size() > 0) {
                for (LevelBean bean : experiences) temp.add(bean.name);
            }
            experienceLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            experienceLayout.setOrientation(LinearLayout.VERTICAL);
            // COMPLETE
            View completeView = LayoutInflater.from(activity).inflate(R.layout.layout_picker_job_info_multi_complete, null, false);
            TextView completeBtn = (TextView) completeView.findViewById(R.id.tv_complete);
            TextView hintText = (TextView) completeView.findViewById(R.id.tv_hint);
            hintText.setText("请选择您招人的工作经验要求");
            completeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In read-only mode, Complete goes on to the degree page, whose Complete then
                    // goes on to the age page. This is how the pages are walked in order without
                    // tab taps.
                    if (readOnly) {
                        container.removeAllViews();
                        container.addView(buildDegreeView());
                    } else {
                        if (listener != null && validateAge()) {
                            listener.onSelected(experiences.get(experienceIndex), degrees.get(degreeIndex), minAge, maxAge);
                            dismiss();
                        }
                    }
                }
            });
            experienceLayout.addView(completeView);
            // WHEEL
            LinearLayout wheelLayout = new LinearLayout(activity);
            wheelLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            wheelLayout.setOrientation(LinearLayout.HORIZONTAL);
            wheelLayout.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            if (useNewWheel) {
                if (lineConfig == null) {
                    lineConfig = new LineConfig();
                    lineConfig.setColor(Color.parseColor("#e5e5e5"));
                }
                com.mitera.picker.widget.WheelView experienceWheel = new com.mitera.picker.widget.WheelView(activity);
                experienceWheel.setAdapter(new com.mitera.picker.adapter.ArrayWheelAdapter(temp));
                experienceWheel.setCurrentItem(experienceIndex);
                experienceWheel.setCanLoop(false);
                experienceWheel.setLineConfig(lineConfig);
                experienceWheel.setDividerType(LineConfig.DividerType.FILL);
                experienceWheel.setOnItemPickListener(new com.mitera.picker.listener.OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int position, String item) {
                        experienceIndex = position;
                        if (!TextUtils.isEmpty(item)) {
                            experienceText.setText(item);
                            experienceText.setTextColor(Color.parseColor("#333333"));
                        }
                    }
                });
                // Only this new-wheel variant is aligned to the start. The list-wheel variant
                // below reuses the same params without setting a gravity.
                layoutParams.gravity = Gravity.START;
                experienceWheel.setLayoutParams(layoutParams);
                wheelLayout.addView(experienceWheel);
            } else {
                WheelListView experienceWheel = new WheelListView(activity);
                experienceWheel.setLineConfig(lineConfig);
                experienceWheel.setCanLoop(false);
                // The list wheel takes its items and its initial selection together, so
                // experienceIndex must already be set, for example by restoreSelection.
                experienceWheel.setItems(temp, experienceIndex);
                experienceWheel.setOnWheelChangeListener(new WheelListView.OnWheelChangeListener() {
                    @Override
                    public void onWheelChanged(int position, String item) {
                        // Same contract as the degree wheel: the position always updates the
                        // index, while the tab text changes only for a non-empty item.
                        experienceIndex = position;
                        if (!TextUtils.isEmpty(item)) {
                            experienceText.setText(item);
                            experienceText.setTextColor(Color.parseColor("#333333"));
                        }
                    }
                });
                experienceWheel.setLayoutParams(layoutParams);
                wheelLayout.addView(experienceWheel);
            }
            experienceLayout.addView(wheelLayout);
        }
        return experienceLayout;
    }

    /**
     * The title and value views and the container are looked up only on the first call and reused
     * afterwards. The tab listeners are attached and the experience page is added on every call.
     */
    protected final View createContentView() {
        if (contentView == null) {
            contentView = LayoutInflater.from(activity).inflate(R.layout.layout_picker_job_info_multi, null, false);
            experienceTitle = (TextView) contentView.findViewById(R.id.tv_experience_title);
            experienceText = (TextView) contentView.findViewById(R.id.tv_experience);
            degreeTitle = (TextView) contentView.findViewById(R.id.tv_degree_title);
            degreeText = (TextView) contentView.findViewById(R.id.tv_degree);
            ageTitle = (TextView) contentView.findViewById(R.id.tv_age_title);
            ageText = (TextView) contentView.findViewById(R.id.tv_age);
            container = (LinearLayout) contentView.findViewById(R.id.ll_contain);
        }
        experienceTitle.setOnClickListener(experienceClickListener);
        experienceText.setOnClickListener(experienceClickListener);
        degreeTitle.setOnClickListener(degreeClickListener);
        degreeText.setOnClickListener(degreeClickListener);
        ageTitle.setOnClickListener(ageClickListener);
        ageText.setOnClickListener(ageClickListener);
        // A weight of 1 with zero height lets the page fill the space left in the popup below the
        // tab rows.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
        container.addView(buildExperienceView(), params);
        // Shows a restored age range in the age tab right away, without waiting for the age page.
        // The edits are null until buildAgeView has run, so on a first showing only the tab text
        // is set.
        if (!TextUtils.isEmpty(minAge) && !TextUtils.isEmpty(maxAge) && Integer.valueOf(minAge) > 0 && Integer.valueOf(maxAge) > 0) {
            ageText.setText(String.format("%s-%s", minAge, maxAge));
            ageText.setTextColor(Color.parseColor("#333333"));
            // the age inputs exist only once the age view was built
            if (maxAgeEdit != null && minAgeEdit != null) {
                maxAgeEdit.setText(maxAge);
                minAgeEdit.setText(minAge);
            }
        }
        return contentView;
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Adapter onto OnSelectListener. The degree is passed before the experience: the name
     * arguments are (degree, experience), then level1 is the degree and level2 the experience,
     * then the min and max ages.
     */
    public void setListener(final JobRequirementPickerListener listener) {
        setListener(new OnSelectListener() {
            @Override
            public void onSelected(LevelBean experience, LevelBean degree, String minAge, String maxAge) {
                listener.onJobRequirementPickerResult(degree.name, experience.name, degree, experience, minAge, maxAge);
            }
        });
    }

    public void setDismissListener(JobRequirementPickerDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void dismiss() {
        // The parent's dismiss runs first, then the optional dismiss listener, so the listener
        // sees the popup already closed.
        super.dismiss();
        if (dismissListener != null) dismissListener.onDismiss();
    }

    /**
     * Preloads a prior selection. An empty min or max keeps the current value. Each level is
     * matched to a list entry by getCode equality, and the first match sets the index. When
     * nothing matches, the index keeps its old value.
     */
    public void restoreSelection(LevelBean deg, LevelBean exp, String min, String max) {
        if (!TextUtils.isEmpty(min)) minAge = min;
        if (!TextUtils.isEmpty(max)) maxAge = max;
        // A null level skips the search and leaves its index as it was, 0 by default.
        if (exp != null) {
            for (int i = 0; i < experiences.size(); i++) {
                if (experiences.get(i).getCode().equals(exp.getCode())) {
                    experienceIndex = i;
                    break;
                }
            }
        }
        if (deg != null) {
            for (int i = 0; i < degrees.size(); i++) {
                if (degrees.get(i).getCode().equals(deg.getCode())) {
                    degreeIndex = i;
                    break;
                }
            }
        }
    }

    /**
     * Takes effect at the next tab tap or Complete click, because both read the flag at click
     * time.
     */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }
}
