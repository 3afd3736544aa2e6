package com.mitera.directhires.module.common.jobinfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.mitera.directhires.R;
import com.mitera.directhires.common.CommonDataManager;
import com.mitera.directhires.module.my.entity.LevelBean;
import com.monch.lbase.widget.T;

import java.util.ArrayList;
import java.util.List;

/**
 * 基本信息的选择: 性别 (1 女, 2 男)、生日 (yyyyMMdd)、家乡 (省 / 市, CommonDataManager 的家乡表).
 * 打开时选中 setData 给的值, setUseDefault(true) 时用默认值 (男, 1990-01-01, 第一个家乡); "确定" 时交给监听者, 取消时 onCancel
 */
public class BaseInfoPicker {

    public static final int GENDER_FEMALE = 1;
    public static final int GENDER_MALE = 2;

    public interface OnPickCompletedListener {
        void onCompleted(int gender, int birthDay, String hometown, long hometownId);

        void onCancel();
    }

    private final Activity activity;
    private OnPickCompletedListener listener;
    private int gender;
    private int birthday;
    private long hometownId;
    /**
     * Starts true, so calling showPicker without setData shows the defaults. setData turns it off.
     */
    private boolean useDefault = true;
    private List<LevelBean> provinces;

    public BaseInfoPicker(Activity activity) {
        this.activity = activity;
    }

    public void setOnPickCompletedListener(OnPickCompletedListener listener) {
        this.listener = listener;
    }

    /**
     * birthday is an int in yyyyMMdd form, for example 19900101. Calling this clears useDefault.
     */
    public void setData(int gender, int birthday, long hometownId) {
        this.gender = gender;
        this.birthday = birthday;
        this.hometownId = hometownId;
        this.useDefault = false;
    }

    /**
     * Setting true after setData makes the next showPicker ignore the values given to setData.
     */
    public void setUseDefault(boolean useDefault) {
        this.useDefault = useDefault;
    }

    public void showPicker() {
        // The hometown list is fetched once per picker and reused on later showPicker calls.
        if (provinces == null) {
            provinces = CommonDataManager.getInstance().getHometownList();
        }
        final Dialog dialog = new Dialog(activity, R.style.dialog_style);
        dialog.setContentView(R.layout.dialog_base_info_picker);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        final RadioGroup genderGroup = (RadioGroup) dialog.findViewById(R.id.rg_gender);
        final DatePicker birthdayPicker = (DatePicker) dialog.findViewById(R.id.dp_birthday);
        final Spinner provinceSpinner = (Spinner) dialog.findViewById(R.id.sp_province);
        final Spinner citySpinner = (Spinner) dialog.findViewById(R.id.sp_city);

        // A gender other than 1 or 2 leaves no radio button checked, so confirm then asks for a
        // gender.
        int showGender = useDefault ? GENDER_MALE : gender;
        // A birthday of zero or less falls back to 1990-01-01 even when useDefault is false.
        int showBirthday = useDefault || birthday <= 0 ? 19900101 : birthday;
        if (showGender == GENDER_FEMALE) {
            genderGroup.check(R.id.rb_female);
        } else if (showGender == GENDER_MALE) {
            genderGroup.check(R.id.rb_male);
        }
        // Splits yyyyMMdd. 19900101 gives year 1990, month index 0 and day 1, because DatePicker
        // months are 0-based.
        birthdayPicker.updateDate(showBirthday / 10000, showBirthday / 100 % 100 - 1, showBirthday % 100);

        List<String> provinceNames = new ArrayList<>();
        int provinceIndex = 0;
        int cityIndex = 0;
        // Compares hometownId with the city codes as strings, and the last match wins. A province
        // without sub-cities is matched on its own code. With no match, the first province and its
        // first city are shown.
        for (int i = 0; i < provinces.size(); i++) {
            LevelBean province = provinces.get(i);
            provinceNames.add(province.name);
            List<LevelBean> cities = citiesOf(province);
            for (int j = 0; j < cities.size(); j++) {
                if (!useDefault && String.valueOf(hometownId).equals(cities.get(j).code)) {
                    provinceIndex = i;
                    cityIndex = j;
                }
            }
        }
        provinceSpinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, provinceNames));
        provinceSpinner.setSelection(provinceIndex);
        showCities(citySpinner, provinceIndex, cityIndex);
        // Held in an array so the listener can update it. The first selection callback reports the
        // initial province, and skipping it keeps the restored city instead of resetting the city
        // spinner to index 0.
        final int[] shownProvince = {provinceIndex};
        provinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != shownProvince[0]) {
                    shownProvince[0] = position;
                    showCities(citySpinner, position, 0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        final boolean[] completed = {false};
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int checked = genderGroup.getCheckedRadioButtonId();
                if (checked != R.id.rb_female && checked != R.id.rb_male) {
                    T.ss("请选择性别");
                    return;
                }
                int provincePosition = provinceSpinner.getSelectedItemPosition();
                int cityPosition = citySpinner.getSelectedItemPosition();
                if (provincePosition < 0 || provincePosition >= provinces.size()) {
                    T.ss("请选择家乡");
                    return;
                }
                List<LevelBean> cities = citiesOf(provinces.get(provincePosition));
                // The city position is -1 when the city list is empty. An empty code is also
                // rejected, because it cannot be parsed into hometownId.
                if (cityPosition < 0 || cityPosition >= cities.size() || TextUtils.isEmpty(cities.get(cityPosition).code)) {
                    T.ss("请选择家乡");
                    return;
                }
                LevelBean city = cities.get(cityPosition);
                gender = checked == R.id.rb_female ? GENDER_FEMALE : GENDER_MALE;
                // Rebuilds yyyyMMdd. Year 1990, month index 0 and day 1 give 1990*10000 + 1*100 +
                // 1 = 19900101.
                birthday = birthdayPicker.getYear() * 10000 + (birthdayPicker.getMonth() + 1) * 100 + birthdayPicker.getDayOfMonth();
                hometownId = Long.parseLong(city.code);
                useDefault = false;
                // This must be set before dismiss(). Otherwise the dismiss listener would also
                // report onCancel.
                completed[0] = true;
                dialog.dismiss();
                // The picked values stay in the fields, so a later showPicker opens on them.
                if (listener != null) {
                    listener.onCompleted(gender, birthday, city.name, hometownId);
                }
            }
        });
        // Any dismissal except confirm reports onCancel. That includes the cancel button and the
        // back key.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (!completed[0] && listener != null) {
                    listener.onCancel();
                }
            }
        });
        dialog.show();
    }

    private void showCities(Spinner citySpinner, int provinceIndex, int cityIndex) {
        List<String> cityNames = new ArrayList<>();
        // An empty province list leaves the city spinner empty.
        if (provinceIndex < provinces.size()) {
            for (LevelBean city : citiesOf(provinces.get(provinceIndex))) {
                cityNames.add(city.name);
            }
        }
        citySpinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, cityNames));
        // An out-of-range index keeps the adapter's default selection.
        if (cityIndex < cityNames.size()) {
            citySpinner.setSelection(cityIndex);
        }
    }

    /** 省下面的城市; 没有下一级时省自己就是家乡 */
    private static List<LevelBean> citiesOf(LevelBean province) {
        if (province.subCommonConfigList != null && !province.subCommonConfigList.isEmpty()) {
            return province.subCommonConfigList;
        }
        List<LevelBean> self = new ArrayList<>();
        self.add(province);
        return self;
    }
}
