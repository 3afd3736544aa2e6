/*
 * Searches places by keyword. Each edit trims the input and, when it is not empty, starts an
 * asynchronous AMap input-tip query with the app's located city; the reply replaces the shown
 * list. The tips list and the adapter's strings are filled together, so a list position indexes
 * the matching Tip. Picking a row posts a PoiSelectEvent carrying that Tip and then a
 * CloseSuggestEvent, while cancel posts only the close event.
 */
package com.mitera.directhires.module.regist.boss;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.mitera.directhires.R;
import com.mitera.directhires.base.App;
import com.mitera.directhires.module.regist.boss.event.CloseSuggestEvent;
import com.mitera.directhires.module.regist.boss.event.PoiSelectEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址选择页上的搜索: 输入关键字, 列出高德的输入提示; 选中一条时发出 PoiSelectEvent 并关闭 (CloseSuggestEvent), 取消时关闭
 */
public class PoiSuggestFragment extends Fragment implements Inputtips.InputtipsListener {
    public static final String TAG = "PoiSuggestFragment";

    private EditText mEtKeyword;
    /**
     * Kept parallel to tipAdapter's strings: index i in both is the same suggestion, and
     * onItemClick relies on that.
     */
    private final List<Tip> tips = new ArrayList<>();
    private ArrayAdapter<String> tipAdapter;

    public static PoiSuggestFragment newInstance() {
        return new PoiSuggestFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_poi_suggest, container, false);
        mEtKeyword = (EditText) view.findViewById(R.id.et_keyword);
        ListView lvTips = (ListView) view.findViewById(R.id.lv_tips);
        // Backed by a mutable list so that showTips can call clear and add on the adapter.
        tipAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        lvTips.setAdapter(tipAdapter);
        lvTips.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                PoiSelectEvent event = new PoiSelectEvent();
                // The row position maps straight into tips because showTips fills both lists in
                // step.
                event.tip = tips.get(position);
                EventBus.getDefault().post(event);
                EventBus.getDefault().post(new CloseSuggestEvent());
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new CloseSuggestEvent());
            }
        });
        mEtKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so each keystroke starts its own query; replies are not
                // matched to the keyword, and the last one to arrive is shown.
                searchTips(s.toString().trim());
            }
        });
        return view;
    }

    private void searchTips(String keyword) {
        // Empty or whitespace-only input clears the list at once without a query.
        if (TextUtils.isEmpty(keyword)) {
            showTips(null);
            return;
        }
        InputtipsQuery query = new InputtipsQuery(keyword, App.get().getLocateCity());
        // A new Inputtips is built for each search, with this fragment registered as its listener.
        Inputtips inputtips = new Inputtips(getActivity(), query);
        inputtips.setInputtipsListener(this);
        inputtips.requestInputtipsAsyn();
    }

    @Override
    public void onGetInputtips(List<Tip> list, int code) {
        // A reply can arrive after the fragment is detached, when getActivity and the views may be
        // gone, so it is dropped.
        if (!isAdded()) {
            return;
        }
        // 1000 is AMap's search success code; any other code clears the list instead of leaving
        // the earlier tips.
        showTips(code == 1000 ? list : null);
    }

    private void showTips(List<Tip> list) {
        // Both lists are cleared and refilled together so that positions stay aligned.
        tips.clear();
        tipAdapter.clear();
        if (list != null) {
            for (Tip tip : list) {
                tips.add(tip);
                // Row text is the name, plus two spaces and the address when there is one: name
                // "A" and address "B" give "A  B", and an empty address gives just "A".
                tipAdapter.add(TextUtils.isEmpty(tip.getAddress()) ? tip.getName() : tip.getName() + "  " + tip.getAddress());
            }
        }
        tipAdapter.notifyDataSetChanged();
    }
}
