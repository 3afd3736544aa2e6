/*
 * Shows a city picker: a sticky-header list holding the caller's current city, the located city,
 * recently chosen cities from SP storage, hot cities from the server, and then every city from
 * CommonDataManager. A side bar of section labels and initial letters scrolls that list, and a
 * search box swaps it for prefix-matched results. onCreate loads all cities, attaches the search
 * watcher, builds both adapters and only then requests hot cities, because buildCityList notifies
 * cityAdapter and the watcher fills searchResults, and both are created in setupRecyclers. The
 * hot-city list is cached per user id and reread when the request fails.
 */
package com.mitera.directhires.module.cityselect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.App;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.base.ParsingRequestCallback;
import com.mitera.directhires.base.Request;
import com.mitera.directhires.common.CommonDataManager;
import com.mitera.directhires.common.navigation.ActivityNavigator;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.exception.EventLogger;
import com.mitera.directhires.exception.MException;
import com.mitera.directhires.module.cityselect.adapter.ReachCityResultAdapter;
import com.mitera.directhires.module.cityselect.adapter.SelectCityAdapter;
import com.mitera.directhires.module.cityselect.entity.CurrentCity;
import com.mitera.directhires.module.cityselect.entity.HotCityModel;
import com.mitera.directhires.module.cityselect.entity.LocationCity;
import com.mitera.directhires.module.cityselect.entity.RecentCityList;
import com.mitera.directhires.module.cityselect.entity.RecentTripCity;
import com.mitera.directhires.module.cityselect.stickheader.StickyRecyclerHeadersDecoration;
import com.mitera.directhires.module.cityselect.view.SideBarWithText;
import com.mitera.directhires.module.my.entity.HotCity;
import com.mitera.directhires.module.my.entity.HotCityRes;
import com.mitera.directhires.module.my.entity.LevelBeanCity;
import com.mitera.directhires.utils.JsonParser;
import com.mitera.directhires.views.MTextView;
import com.monch.lbase.net.AutoLoginException;
import com.monch.lbase.net.Failed;
import com.monch.lbase.net.Params;
import com.monch.lbase.util.SP;
import com.monch.lbase.widget.T;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as click listener for the search-result adapter and as letter listener for the side bar;
 * displayCities is the single list shown by cityAdapter, and searchResults is the list shown by
 * searchResultAdapter.
 */
public class SelectCityAct extends BaseActivity implements ReachCityResultAdapter.OnCityClickListener, SideBarWithText.OnLetterChangedListener {
    @BindView(R.id.et_search_city)
    EditText mEtSearchCity;
    @BindView(R.id.recyclerClient)
    RecyclerView mRecyclerClient;
    @BindView(R.id.sideBar)
    SideBarWithText mSideBar;
    @BindView(R.id.layer)
    TextView mTip;
    @BindView(R.id.rl_city_list)
    RelativeLayout mRlCityList;
    @BindView(R.id.rl_search_result)
    RecyclerView mRlSearchResult;
    @BindView(R.id.lin_none_result)
    LinearLayout mLinNoneResult;
    @BindView(R.id.title_line)
    View mTitleLine;
    @BindView(R.id.cancel_lin)
    View mCancelLin;
    @BindView(R.id.title_tv_text)
    MTextView mTitleTvText;

    //城市数据集合
    ArrayList<LevelBeanCity> cities = new ArrayList<>();
    //检索到的城市结果集合
    private ArrayList<LevelBeanCity> searchResults;
    //用来做前缀匹配关键字查询的集合
    private ArrayList<String> pinyinList = new ArrayList<>();
    //显示的时候集合
    private ArrayList<LevelBeanCity> displayCities = new ArrayList<>();
    /**
     * Created in setupRecyclers with the isFull and isPart extras; buildCityList calls
     * notifyDataSetChanged on it, so it must exist before the hot-city callback runs.
     */
    private SelectCityAdapter cityAdapter;
    //检索城市Adapter
    private ReachCityResultAdapter searchResultAdapter;
    /**
     * Set when a recent-city entry is added to displayCities, which pushes the hot section down
     * one row; onTouchingLetterChanged reads it to pick the scroll target for the hot label.
     */
    private boolean hasRecentCities = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_select);
        // Binding must precede the setup calls below, since they all touch the injected views.
        ButterKnife.bind(this);
        setupTitle();

        loadAllCities();
        setupSearchInput();
        setupRecyclers();

        fetchHotCities();
    }

    private void setupTitle() {
        mTitleLine.setVisibility(View.GONE);
        mTitleTvText.setText(R.string.change_city);
    }

    /**
     * Copies the shared city list into cities and builds pinyinList in the same order, so index i
     * of pinyinList is the city_pinyin of cities.get(i); searchCities uses it for an exact-match
     * test.
     */
    private void loadAllCities() {
        List<LevelBeanCity> cityList = CommonDataManager.getInstance().getCityList();
        cities.addAll(cityList);
        for (int i = 0; i < cities.size(); i++) {
            pinyinList.add(cities.get(i).city_pinyin);
        }
    }

    /**
     * Each edit rebuilds searchResults from scratch and toggles between the full list and the
     * result list by the text length.
     */
    private void setupSearchInput() {
        mEtSearchCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //每次输入内容要清空结果集合
                searchResults.clear();
                // Notifying right after the clear keeps the adapter consistent with the emptied
                // list before searchCities adds new matches.
                searchResultAdapter.notifyDataSetChanged();
                searchCities(s.toString());
                searchResultAdapter.notifyDataSetChanged();
                // An empty query is never shown as results, even though searchCities with "" would
                // match every city by quanpin; the full list is restored instead.
                if (s.length() > 0) {
                    mCancelLin.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the city list laid out while the result
                    // list covers it.
                    mRlCityList.setVisibility(View.INVISIBLE);
                    mRlSearchResult.setVisibility(View.VISIBLE);
                    if (searchResults.size() > 0) {
                        mLinNoneResult.setVisibility(View.GONE);
                    } else {
                        mLinNoneResult.setVisibility(View.VISIBLE);
                    }
                } else {
                    mCancelLin.setVisibility(View.GONE);
                    mRlSearchResult.setVisibility(View.INVISIBLE);
                    mRlCityList.setVisibility(View.VISIBLE);
                    mLinNoneResult.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Requests the hot-city list; every path (success, server message, bad result shape, network
     * failure) ends in exactly one buildCityList call, so the list is built once per fetch.
     */
    private void fetchHotCities() {
        String url = ApiUrls.URL_HOT_CITY_LIST;
        Params params = new Params();

        getRequest().get(url, Request.buildCommonParams(url, params), new ParsingRequestCallback() {
            @Override
            protected Object[] onParseByChildThread(JSONObject response, String result) throws JSONException, AutoLoginException, MException {
                // Runs off the main thread; a parsed server message is returned with a null list
                // slot, so onComplete builds the list with no hot section. A null response returns
                // null, which onComplete treats as a failed result.
                if (response != null) {
                    Request.RequestMessage reqMessage = Request.parseMessage(response);
                    if (reqMessage != null) {
                        return new Object[]{reqMessage, null};
                    }
                    HotCityRes hotCitiesRes = JsonParser.getInstance().fromJson(result, HotCityRes.class);
                    return new Object[]{reqMessage, hotCitiesRes == null ? null : hotCitiesRes.result};
                }
                return null;
            }

            @Override
            protected void onFaild(Failed failResult) {
                // Falls back to the JSON last stored by saveHotCities under the same per-user key,
                // so the hot section can still appear offline.
                String str = SP.get().getString("hotcity_" + LoginManager.getUid());
                Gson gson = new Gson();
                ArrayList<HotCity> fromJson = gson.fromJson(str, new TypeToken<List<HotCity>>() {
                }.getType());
                buildCityList(fromJson);
            }

            @Override
            protected void onComplete(Object... results) {
                // Skips any view work once the activity is closing.
                if (isFinishing()) {
                    return;
                }
                if (results == null || results.length != 2) {
                    T.ss("网络连接异常，数据提交失败");
                    buildCityList(null);
                    return;
                }
                List<HotCity> cities = null;
                // The list is cached and used only when checkMessage accepts the first slot and
                // the second slot is non-null; otherwise buildCityList receives null and omits the
                // hot section.
                if (Request.checkMessage((Request.RequestMessage) results[0]) && results[1] != null) {
                    cities = (List<HotCity>) results[1];
                    saveHotCities(cities);
                }
                buildCityList(cities);
            }
        });
    }

    /**
     * Stores the list as JSON keyed by "hotcity_" plus the user id, the same key onFaild reads, so
     * each user has a separate cache.
     */
    private void saveHotCities(List<HotCity> cities) {
        Gson gson = new Gson();
        String listjson = gson.toJson(cities);
        SP.get().putString("hotcity_" + LoginManager.getUid(), listjson);
    }

    /**
     * Appends, in order, the current city from the Intent, the located city, an optional
     * recent-city row, an optional hot-city row, and all cities, then derives the side-bar labels
     * from the result. The parameter cities is the hot list; this.cities is the full list.
     */
    private void buildCityList(List<HotCity> cities) {
        String currentCityName = getIntent().getStringExtra("currentCity");
        CurrentCity currentCity = new CurrentCity();
        LevelBeanCity levelBeanCity = new LevelBeanCity();
        levelBeanCity.name = currentCityName;
        currentCity.currentCityName = currentCityName;
        // The current-city row always sits at index 0 and the location row at index 1;
        // onTouchingLetterChanged scrolls to these fixed positions.
        displayCities.add(currentCity);
        LocationCity location = new LocationCity();
        LevelBeanCity currentLocationCity = new LevelBeanCity();
        location.city = currentLocationCity;
        // A city code of zero or less means no location fix, so a placeholder name with code -1 is
        // shown instead of a located city.
        if (App.get().getCityCode() <= 0) {
            currentLocationCity.name = "未定位";
            location.city.code = -1;
        } else {
            currentLocationCity.name = App.get().getLocateCity();
            location.city.code = App.get().getCityCode();
        }

        location.name = "定位";
        displayCities.add(location);
        String recentCityName = "recent_city" + LoginManager.getUid() + "";
        String recent = SP.get().getString(recentCityName);
        // Recent cities are stored per user as a JSON RecentCityList; when present they occupy
        // index 2.
        if (!TextUtils.isEmpty(recent)) {
            hasRecentCities = true;
            Gson gson = new Gson();
            RecentCityList fromJson = gson.fromJson(recent, RecentCityList.class);
            RecentTripCity tripCity = new RecentTripCity();
            tripCity.recentTripCityNames = new ArrayList<>();
            tripCity.recentTripCityNames.addAll(fromJson.cities);
            tripCity.name = "最近";
            displayCities.add(tripCity);
        }
        HotCityModel hotCityModel = new HotCityModel();
        hotCityModel.hotcities = new ArrayList<>();

        List<LevelBeanCity> needUnderLetterCities = new ArrayList<>();

        // Hot cities are matched by exact name against the full list and kept in full-list order,
        // not server order; with full list [A, B, C] and hot list [C, A] the hot row holds [A, C].
        // A hot name missing from the full list is dropped.
        for (LevelBeanCity levelBeanCityItem : this.cities) {
            needUnderLetterCities.add(levelBeanCityItem);
            if (cities == null)
                continue;
            for (HotCity hotCity : cities) {
                if (levelBeanCityItem.name.equals(hotCity.name)) {
                    hotCityModel.hotcities.add(levelBeanCityItem);
                    hotCityModel.name = "热门";
                }
            }
        }
        // The hot row and its label are added only when at least one name matched.
        if (hotCityModel.hotcities.size() > 0) {
            displayCities.add(hotCityModel);
        }
        displayCities.addAll(needUnderLetterCities);
        cityAdapter.notifyDataSetChanged();
        List<String> lists = new ArrayList<>();
        // Builds side-bar entries in list order without duplicates: the current-city row is
        // skipped, rows with a quanpin give its uppercase first letter, and rows without one
        // (location, recent, hot) give their name, so the labels come first, then the letters in
        // their first-seen order.
        for (LevelBeanCity city2 : displayCities) {
            if (city2 instanceof CurrentCity) {
                continue;
            }
            if (!TextUtils.isEmpty(city2.city_quanpin)) {
                String letter = city2.city_quanpin.toUpperCase().charAt(0) + "";
                if (!lists.contains(letter)) {
                    lists.add(letter);
                }
            } else {
                String letter = city2.name + "";
                if (!lists.contains(letter)) {
                    lists.add(letter);
                }
            }
        }
        String[] sss = new String[lists.size()];
        lists.toArray(sss);
        // Each entry must match a keyword that onTouchingLetterChanged recognises, either a
        // section label or an uppercase first letter.
        mSideBar.setABC(sss);
        mSideBar.setTextView(mTip);
        mSideBar.setOnTouchingLetterChangedListener(this);
    }

    boolean isFull;
    boolean isPart;

    /**
     * Reads the display flags from the Intent and hands them to both adapters. It also creates
     * layoutManager and searchResults, which the scroll handler and the text watcher rely on.
     */
    private void setupRecyclers() {
        isFull = getIntent().getBooleanExtra("isFull", false);
        isPart = getIntent().getBooleanExtra("isPart", false);
        layoutManager = new LinearLayoutManager(this);
        cityAdapter = new SelectCityAdapter(this, isFull, isPart);
        mRecyclerClient.setLayoutManager(layoutManager);
        StickyRecyclerHeadersDecoration decoration = new StickyRecyclerHeadersDecoration(cityAdapter);
        mRecyclerClient.addItemDecoration(decoration);
        mRecyclerClient.setAdapter(cityAdapter);
        // The adapter gets displayCities itself, so buildCityList's later additions plus
        // notifyDataSetChanged show up without a new setData call.
        cityAdapter.setData(displayCities);
        searchResults=new ArrayList<>();
        mRlSearchResult.setLayoutManager(new LinearLayoutManager(this));
        searchResultAdapter=new ReachCityResultAdapter(searchResults,this,isFull,isPart);
        searchResultAdapter.setListener(this);
        mRlSearchResult.setAdapter(searchResultAdapter);
    }


    /**
     * Starts the picker with request code 1 and no isPart extra, so isPart reads as false.
     */
    public static void launch(Activity activity, String city, boolean isFull) {
        Intent intent = new Intent();
        intent.setClass(activity, SelectCityAct.class);
        intent.putExtra("currentCity", city);
        intent.putExtra("isFull", isFull);
        ActivityNavigator.startActivity(activity, intent, 1);

    }

    /**
     * Same extras as launch but passes request code 3 to ActivityNavigator.
     */
    public static void launchForResult(Activity activity, String city, boolean isFull) {
        Intent intent = new Intent();
        intent.setClass(activity, SelectCityAct.class);
        intent.putExtra("currentCity", city);
        intent.putExtra("isFull", isFull);
        ActivityNavigator.startActivity(activity, intent, 3);

    }

    /**
     * Sets both flags true, which also makes finish play the exit animation.
     */
    public static void launchFull(Activity activity, String city) {
        Intent intent = new Intent();
        intent.setClass(activity, SelectCityAct.class);
        intent.putExtra("currentCity", city);
        intent.putExtra("isFull", true);
        intent.putExtra("isPart", true);
        ActivityNavigator.startActivity(activity, intent, 3);
    }

    public static void launchPart(Activity activity, String city, boolean isPart) {
        Intent intent = new Intent();
        intent.setClass(activity, SelectCityAct.class);
        intent.putExtra("currentCity", city);
        intent.putExtra("isPart", isPart);
        ActivityNavigator.startActivity(activity, intent, 3);
    }


    LinearLayoutManager layoutManager;
    /**
     * Section labels map to fixed rows: location to 1, recent to 2, hot to 3 when recent cities
     * exist and to 2 otherwise. A letter scrolls to the first row whose quanpin starts with it, so
     * with rows ..., Anshan, Beijing, Baoding, "B" lands on Beijing. Each scroll is posted to run
     * after the current touch callback returns.
     */
    @Override
    public void onTouchingLetterChanged(String keyword) {
        int size = cityAdapter.getItemCount();
        for (int i = 0; i < size; i++) {
            LevelBeanCity levelBeanCity = (LevelBeanCity) cityAdapter.getItem(i);
            // The label checks run inside the loop but return on its first pass, so they only fire
            // when the adapter has at least one item.
            if (keyword.equals("定位")) {
                mRecyclerClient.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layoutManager.scrollToPositionWithOffset(1, 0);
                    }
                }, 1);
                return;
            }
            if (keyword.equals("最近")) {
                mRecyclerClient.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layoutManager.scrollToPositionWithOffset(2, 0);
                    }
                }, 1);
                return;
            }
            if (keyword.equals("热门")) {
                mRecyclerClient.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layoutManager.scrollToPositionWithOffset(hasRecentCities ? (2 + 1) : 2, 0);
                    }
                }, 1);
                return;
            }
            if (!TextUtils.isEmpty(levelBeanCity.city_quanpin) && keyword.equals((levelBeanCity.city_quanpin.charAt(0) + "").toUpperCase())) {
                final int finalI = i;
                mRecyclerClient.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layoutManager.scrollToPositionWithOffset(finalI, 0);
                    }
                }, 1);
                return;

            }
        }
    }
    @Override
    public void finish() {
        super.finish();
        // The custom exit animation applies only when the picker was opened with isFull or isPart.
        if(isPart||isFull)
        overridePendingTransition(0, R.anim.activity_new_exit_up_glide);
    }

    @Override
    public void onItemClicked(int pos) {

    }
    @OnClick({R.id.et_search_city,
            R.id.btn_search_close,
            R.id.title_iv_back,
            R.id.tv_cancel
    })
    public void onClick(View v){
        switch (v.getId()){
            case R.id.title_iv_back:
               finish();
                break;
            case R.id.btn_search_close:
            case R.id.tv_cancel:
                // Clearing the text fires the watcher with an empty string, which hides the
                // results and shows the full list again.
                mEtSearchCity.setText("");
                break;
            case R.id.et_search_city:
                EventLogger.log("F1_c_changecity_search",null,null);
                break;
        }
    }
    @Override
    public void onBackPressed() {
        // Leaving is blocked until either a located city code or a selected city code is positive,
        // so the user cannot back out with no city at all.
        if (App.get().getCityCode() <= 0 && App.get().getSelectCityCode() <= 0) {
            T.ss("请先选择城市");
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routes the hardware back key through onBackPressed and consumes it, so the city check
        // above also applies to key events.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Input containing any character in the CJK range U+4E00 to U+9FA5 is matched as a name
     * prefix. Other input is matched as a quanpin prefix, and only when it equals some city's
     * city_pinyin exactly is a city_pinyin prefix pass added. For "bj" that means quanpin matches
     * first, then the city_pinyin matches if "bj" is in pinyinList.
     */
    private void searchCities(String keywords) {
        Pattern pattern = Pattern.compile("[\u4E00-\u9FA5]");
        Matcher matcher = pattern.matcher(keywords);
        if (matcher.find()) {
            filterCities(0, keywords);
        } else {
            filterCities(1, keywords);
            if (pinyinList.contains(keywords)) {
                filterCities(2, keywords);
            }
        }
    }

    //searchMode: 0 按城市名前缀，1 按全拼前缀，2 按 city_pinyin 前缀
    private void filterCities(int searchMode, String find) {
        // Each mode appends to searchResults in the order of the full list and never clears it;
        // onTextChanged does the clearing before each search.
        switch (searchMode) {
            case 0: {
                for (LevelBeanCity city : cities) {
                    if (city.name.startsWith(find))
                        searchResults.add(city);
                }
                break;
            }
            case 1: {
                for (LevelBeanCity city : cities) {
                    if (city.city_quanpin.startsWith(find))
                        searchResults.add(city);
                }
                break;
            }
            case 2: {
                for (LevelBeanCity city : cities) {
                    if (city.city_pinyin.startsWith(find))
                        searchResults.add(city);
                }
                break;
            }
        }
    }
}
