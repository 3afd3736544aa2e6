/*
 * Dialog for entering a monthly salary range: it shows the given low and high values, and on
 * confirm validates them and reports the numbers to whichever listener the caller supplied. Cancel
 * dismisses it without reporting.
 */
package com.mitera.directhires.module.job.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.mitera.directhires.R;
import com.monch.lbase.widget.T;

/**
 * 全职薪资输入: 最低、最高月薪 (元/月), 确定时交给监听者
 */
public class FullJobSalaryInputDialog extends Dialog implements View.OnClickListener {

    /** 全职薪资单位: 元/月 */
    private static final int SALARY_TYPE_MONTH = 0;

    /**
     * Receives the unit code, SALARY_TYPE_MONTH at the only call, with the range as ints.
     */
    public interface FullJobSalaryClickListener {
        void onPositiveClick(int selectedType, int min, int max);
    }

    /**
     * Receives the same validated range as decimal strings.
     */
    public interface SalaryInputListener {
        void onSalaryInput(String salaryFrom, String salaryTo);
    }

    private EditText mEtLow;
    private EditText mEtHigh;
    private FullJobSalaryClickListener clickListener;
    private SalaryInputListener inputListener;

    public FullJobSalaryInputDialog(Activity activity, String lowSalary, String highSalary, FullJobSalaryClickListener listener) {
        this(activity, lowSalary, highSalary);
        this.clickListener = listener;
    }

    public FullJobSalaryInputDialog(Activity activity, String lowSalary, String highSalary, SalaryInputListener listener) {
        this(activity, lowSalary, highSalary);
        this.inputListener = listener;
    }

    /**
     * Shared setup; each public constructor calls it and then sets exactly one of the two
     * listeners, so the other stays null.
     */
    private FullJobSalaryInputDialog(Activity activity, String lowSalary, String highSalary) {
        super(activity, R.style.dialog_style);
        setContentView(R.layout.dialog_full_job_salary_input);
        mEtLow = (EditText) findViewById(R.id.et_salary_low);
        mEtHigh = (EditText) findViewById(R.id.et_salary_high);
        mEtLow.setText(lowSalary);
        mEtHigh.setText(highSalary);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.tv_confirm) {
            dismiss();
            return;
        }
        String low = mEtLow.getText().toString().trim();
        String high = mEtHigh.getText().toString().trim();
        // Empty fields keep the dialog open after the message, so the user can correct them.
        if (TextUtils.isEmpty(low) || TextUtils.isEmpty(high)) {
            T.ss("请输入薪资");
            return;
        }
        // Integer.parseInt throws NumberFormatException for text that is not a whole number in int
        // range.
        int min = Integer.parseInt(low);
        int max = Integer.parseInt(high);
        // Zero or negative values are rejected; e.g. 3000 and 8000 pass, while 9000 and 8000 fail
        // the next check.
        if (min <= 0 || max <= 0) {
            T.ss("请输入薪资");
            return;
        }
        if (min > max) {
            T.ss("最低薪资不能高于最高薪资");
            return;
        }
        // The dialog closes before the listener runs, and String.valueOf re-renders the parsed
        // ints, so "05000" is passed on as "5000".
        dismiss();
        if (clickListener != null) {
            clickListener.onPositiveClick(SALARY_TYPE_MONTH, min, max);
        }
        if (inputListener != null) {
            inputListener.onSalaryInput(String.valueOf(min), String.valueOf(max));
        }
    }
}
