/*
 * Collects a part-time salary, a fixed-salary flag and a settlement method, and passes them to the
 * listener on confirm. The constructor prefills the salary text and the fixed box, builds one
 * radio button per entry of CommonDataManager's pay type list, and keeps selectedPayType in step
 * with the checked button. onClick checks both values before it dismisses and calls back.
 */
package com.mitera.directhires.module.job.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mitera.directhires.R;
import com.mitera.directhires.common.CommonDataManager;
import com.mitera.directhires.module.my.entity.LevelBean;
import com.monch.lbase.widget.T;

import java.util.List;

/**
 * 兼职薪资输入: 薪资、是否固定薪资 (salaryType 0 为固定), 结算方式 (CommonDataManager 的结算方式), 确定时交给监听者
 */
public class PartJobSalaryInputDialog extends Dialog implements View.OnClickListener {

    /**
     * When this is called, salary is above zero and selectedPayType is above zero.
     */
    public interface PartJobSalaryClickListener {
        void onPositiveClick(boolean isFixed, int salary, int selectedPayType);
    }

    private final PartJobSalaryClickListener listener;
    private EditText mEtSalary;
    private CheckBox mCbFixed;
    private RadioGroup mRgPayType;
    /**
     * Current settlement code as an int. It starts as selectPayType and is overwritten by the
     * radio listener. Zero or below means nothing is chosen yet.
     */
    private int selectedPayType;

    /**
     * @param salaryType    现在的薪资类型, 0 为固定
     * @param selectPayType 现在的结算方式, -1 为未选
     */
    public PartJobSalaryInputDialog(Activity activity, int salaryType, String lowSalary, int selectPayType, PartJobSalaryClickListener listener) {
        super(activity, R.style.dialog_style);
        this.listener = listener;
        this.selectedPayType = selectPayType;
        setContentView(R.layout.dialog_part_job_salary_input);
        mEtSalary = (EditText) findViewById(R.id.et_salary);
        mCbFixed = (CheckBox) findViewById(R.id.cb_fixed);
        mRgPayType = (RadioGroup) findViewById(R.id.rg_pay_type);
        mEtSalary.setText(lowSalary);
        // A salary type of 0 checks the fixed box; any other value leaves it unchecked.
        mCbFixed.setChecked(salaryType == 0);

        List<LevelBean> payTypes = CommonDataManager.getInstance().getPayTypeList();
        // A null list leaves the group empty. Confirm can then pass only if selectPayType was
        // already above zero.
        if (payTypes != null) {
            for (LevelBean payType : payTypes) {
                RadioButton button = new RadioButton(activity);
                // Generated ids let check() and findViewById tell the buttons apart, since they
                // are built at runtime.
                button.setId(View.generateViewId());
                button.setText(payType.name);
                // The tag holds the code string, which is parsed back to an int when this button
                // gets checked.
                button.setTag(payType.code);
                mRgPayType.addView(button);
                // Codes are compared as strings, so selectPayType 3 matches a code of "3" and
                // checks that button.
                if (String.valueOf(selectPayType).equals(payType.code)) {
                    mRgPayType.check(button.getId());
                }
            }
        }
        // The listener is registered after the prefill check, so that check does not trigger it.
        // selectedPayType already holds the prefill value from the constructor argument.
        mRgPayType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View button = group.findViewById(checkedId);
                if (button != null) {
                    selectedPayType = Integer.parseInt((String) button.getTag());
                }
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any view other than confirm, which here is cancel, just closes the dialog.
        if (v.getId() != R.id.tv_confirm) {
            dismiss();
            return;
        }
        String salary = mEtSalary.getText().toString().trim();
        // An empty or non-positive salary, such as "0", shows a toast and keeps the dialog open.
        if (TextUtils.isEmpty(salary) || Integer.parseInt(salary) <= 0) {
            T.ss("请输入薪资");
            return;
        }
        if (selectedPayType <= 0) {
            T.ss("请选择结算方式");
            return;
        }
        // The dialog is dismissed only after both checks pass, and before the listener gets the
        // values.
        dismiss();
        listener.onPositiveClick(mCbFixed.isChecked(), Integer.parseInt(salary), selectedPayType);
    }
}
