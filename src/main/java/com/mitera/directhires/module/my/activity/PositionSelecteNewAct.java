/*
 * Lets a boss pick a full-time job type from two linked lists, with categories on the left and
 * their sub-levels on the right, both built over one shared levels list. If the intent asks for
 * hot jobs, a batch request fetches hot jobs and position history; otherwise loadLocalLevels
 * builds the lists at once from the login user's done positions and the cached job list. Typing in
 * the search box queries the server, and the results cover the lists until back is pressed.
 * Choosing a sub-level leads through selectLevel to a LevelRequest, and a JobSelectFinishEvent
 * over EventBus closes the page.
 */
package com.mitera.directhires.module.my.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.base.Request;
import com.mitera.directhires.common.CommonDataManager;
import com.mitera.directhires.common.pub.entity.ROLE;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.bossAuth.auth.BossAuthUtil;
import com.mitera.directhires.module.job.event.JobSelectFinishEvent;
import com.mitera.directhires.module.login.entity.UserBean;
import com.mitera.directhires.module.main.fragment.boss.BFindFragment;
import com.mitera.directhires.module.main.fragment.boss.BMyFragment;
import com.mitera.directhires.module.main.fragment.boss.BPrePubFragment;
import com.mitera.directhires.module.main.view.SearchTopView;
import com.mitera.directhires.module.my.adapter.BossPositionSearchAdapter;
import com.mitera.directhires.module.my.adapter.LevelAdapter;
import com.mitera.directhires.module.my.adapter.SubLevelAdapter;
import com.mitera.directhires.module.my.entity.GeekInfoBean;
import com.mitera.directhires.module.my.entity.LevelBean;
import com.mitera.directhires.module.my.entity.PositionSearchBean;
import com.mitera.directhires.module.my.event.PartJobChangedEvent;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.monch.lbase.net.Params;
import com.monch.lbase.util.SP;
import com.twl.http.HttpExecutor;

import java.util.ArrayList;
import java.util.List;

import net.api.LevelRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description : Boss职位类型选择页面
 */

public class PositionSelecteNewAct extends BaseActivity implements SubLevelAdapter.LevelSelectListener {
    /**
     * Key of the intent extra read by readIntentExtras; when the extra is absent it counts as
     * true, so hot jobs are loaded.
     */
    public static String SHOW_HOT_JOB_EXTRA = "SHOW_HOT_JOB";

    private LevelAdapter levelAdapter;
    private SubLevelAdapter subLevelAdapter;
    /**
     * Shared by both adapters, and loadLocalLevels appends to it, so the recommended group, when
     * present, sits at index 0 ahead of the common jobs.
     */
    private ArrayList<LevelBean> levels = new ArrayList<>();
    private ArrayList<LevelBean> commonJobs;
    private ListView jobsList;
    private ListView subJobsList;
    private String editTitle;
    private boolean showHotJobs = true;
    private String from;

    private UserBean loginUser;
    private GeekInfoBean geekInfo;
    private int selectedPosition = 0;
    @BindView
    EditText mEtSearchKey;
    @BindView
    TextView mTvResultEmpty;
    @BindView
    ListView mLvSearchResult;
    @BindView
    SearchTopView mSearchTopView;

    BossPositionSearchAdapter searchAdapter;
    LevelRequest levelRequest;

    private long startTime;

    /**
     * These static pass-throughs give the separate listener and callback classes in this package
     * access to private members and state.
     */
    static void searchJobs(PositionSelecteNewAct act, String key) {
        act.searchJobs(key);
    }

    static void hideSearchResult(PositionSelecteNewAct act) {
        act.hideSearchResult();
    }

    static void showSearchResult(PositionSelecteNewAct act, List<PositionSearchBean.SearchItem> datas) {
        act.showSearchResult(datas);
    }

    static ArrayList<LevelBean> getLevels(PositionSelecteNewAct act) {
        return act.levels;
    }

    static void loadLocalLevels(PositionSelecteNewAct act) {
        act.loadLocalLevels();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTime = System.currentTimeMillis();
        levels.clear();
        commonJobs = (ArrayList<LevelBean>) CommonDataManager.getInstance().getJobList();
        editTitle = getIntent().getStringExtra("EDIT_TITLE");
        from = getIntent().getStringExtra("from");

        setContentView(R.layout.act_boss_selec_job_type_new);
        // Binding must happen before any view annotated with BindView is used, starting with
        // mTvResultEmpty on the next line.
        ButterKnife.bind(this);
        mTvResultEmpty.setVisibility(View.GONE);
        setTitleWithBack(editTitle, true);
        findViewById(R.id.title_iv_back).setOnClickListener(new TitleBackListener(this));
        // Sets showHotJobs, so it must come before the branch that picks the loading path.
        readIntentExtras();
        // Finds jobsList and subJobsList, which loadLocalLevels needs when bindLists attaches
        // adapters, so it must run before that call.
        initViews();

        if (showHotJobs) {
            loadHotJobs();
        } else {
            loadLocalLevels();
        }

        mEtSearchKey.addTextChangedListener(searchWatcher);
        mLvSearchResult.setOnItemClickListener(new ResultItemClickListener(this));
        mSearchTopView.setSearchListener(new SearchTopListener(this));

        trackFullJobShow();
        EventBus.getDefault().register(this);
    }

    /**
     * Field initializers run before onCreate, so this watcher already exists when the search box
     * registers it.
     */
    private TextWatcher searchWatcher = new SearchTextWatcher(this);

    private void searchJobs(final String key) {
        final String url = ApiUrls.URL_POSITION_SEARCH;
        Params params = new Params();
        params.put("query", key);
        getRequest().post(url, Request.buildParams(url, params), new SearchCallback(this, key, params));
    }

    private void showSearchResult(List<PositionSearchBean.SearchItem> datas) {
        // A null or empty result shows the empty-result text and hides the list; otherwise each
        // result set gets a new adapter.
        if (datas != null && !datas.isEmpty()) {
            mTvResultEmpty.setVisibility(View.GONE);
            searchAdapter = new BossPositionSearchAdapter(datas);
            mLvSearchResult.setAdapter(searchAdapter);
            mLvSearchResult.setVisibility(View.VISIBLE);
        } else {
            mTvResultEmpty.setVisibility(View.VISIBLE);
            mLvSearchResult.setVisibility(View.GONE);
        }
    }

    private void requestLevel(long code, LevelBean level) {
        levelRequest =
                new LevelRequest(new LevelCallback(this, level));
        levelRequest.code = code;
        HttpExecutor.execute(levelRequest);
    }

    private void selectLevel(LevelBean level) {
        // The guard drops a null level or a null code, so Long.parseLong is never given null; a
        // non-numeric code would still throw NumberFormatException.
        if (level != null && level.code != null) {
            requestLevel(Long.parseLong(level.code), level);
        }
    }

    private void trackFullJobShow() {
        String name = "";
        // Each branch matches on either the intent's from value or BossAuthUtil.entrySource, and
        // the first match wins. For example, a null from with entrySource equal to
        // BFindFragment.TAG gives "F1_top", and no match sends an empty label.
        if (BMyFragment.TAG.equals(from) || BMyFragment.TAG.equals(BossAuthUtil.entrySource)) {
            name = "F3_top";
        } else if (BossPubPostsAct.TAG.equals(from) || BossPubPostsAct.TAG.equals(BossAuthUtil.entrySource)) {
            name = "F3_manage";
        } else if (BFindFragment.TAG.equals(from) || BFindFragment.TAG.equals(BossAuthUtil.entrySource)) {
            name = "F1_top";
        } else if (BPrePubFragment.FROM_TAG.equals(from) || BPrePubFragment.FROM_TAG.equals(BossAuthUtil.entrySource)) {
            name = "F1_nojob";
        }

        AnalyticsUtils.track("fulljob_select_show", "fulljob_type", name);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // A null intent leaves showHotJobs at its default of true.
        if (intent != null) {
            showHotJobs = intent.getBooleanExtra(SHOW_HOT_JOB_EXTRA, true);
        }
    }

    private void bindLists() {

        jobsList.setAdapter(levelAdapter);
        subJobsList.setAdapter(subLevelAdapter);

        // For bosses, the sub-list jumps to the index PartJobAct stored under
        // "boss_select_job_index", or to 0 if nothing was stored.
        if (LoginManager.getRole() == ROLE.BOSS) {
            subJobsList.setSelection(SP.get().getInt("boss_select_job_index", 0));
        }
    }

    /**
     * Only finds the lists and attaches their listeners; bindLists attaches the adapters later,
     * once levels is filled.
     */
    private void initViews() {

        jobsList = (ListView) findViewById(R.id.lv_jobs);
        jobsList.setOnItemClickListener(new JobItemClickListener(this));

        subJobsList = (ListView) findViewById(R.id.lv_jobs_sub);
        subJobsList.setOnScrollListener(new SubListScrollListener(this));
    }

    private void loadLocalLevels() {
        // Falls back to an empty GeekInfoBean when there is no login user or the user has no geek
        // part, so the check below finds no done positions.
        loginUser = UserBean.getLoginUser(LoginManager.getUid());
        if (loginUser != null && loginUser.userGeek != null) {
            geekInfo = loginUser.userGeek;
        } else {
            geekInfo = new GeekInfoBean();
        }
        LevelBean level = new LevelBean();
        // When there are done positions, a group coded "40000" collects a copy of each one's code
        // and name. For example, two done positions give levels = [recommended group with two
        // entries, then every common job].
        if (geekInfo.doneUserPosition != null && geekInfo.doneUserPosition.size() > 0) {
            level.code = "40000";
            level.name = "推荐职位";
            for (int index = 0; index < geekInfo.doneUserPosition.size(); index++) {
                LevelBean levelBean = new LevelBean();
                levelBean.code = geekInfo.doneUserPosition.get(index).code;
                levelBean.name = geekInfo.doneUserPosition.get(index).name;
                level.subCommonConfigList.add(levelBean);
            }
        }

        // Both branches build the same adapters over levels and differ only in whether the
        // recommended group goes in first.
        if (level.subCommonConfigList != null && level.subCommonConfigList.size() > 0) {
            levels.add(0, level);
            levels.addAll(commonJobs);
            levelAdapter = new LevelAdapter(this, levels);
            subLevelAdapter = new SubLevelAdapter(this, levels);
            subLevelAdapter.setLevelSelectListener(this);
            bindLists();

        } else {
            levels.addAll(commonJobs);
            levelAdapter = new LevelAdapter(this, levels);
            subLevelAdapter = new SubLevelAdapter(this, levels);
            subLevelAdapter.setLevelSelectListener(this);
            bindLists();
        }
    }

    private void loadHotJobs() {
        showProgressDialog("加载推荐职位...");
        final String url = ApiUrls.URL_BATCH;
        Params params = new Params();
        // A single batch call asks for both the hot job config and the user's position history, so
        // one response carries both.
        params.put("batchMethodFeed", "[\"method=config.job.hot\",\"method=user.position.history\"]");

        getRequest().post(url, Request.buildParams(url, params), new HotJobCallback(this));
    }

    @Override
    public void onLevelSelected(LevelBean level) {
        selectLevel(level);
    }

    private void hideSearchResult() {
        if (mLvSearchResult == null) {
            return;
        }
        mLvSearchResult.setAdapter(null);
        mLvSearchResult.setVisibility(View.GONE);
        mTvResultEmpty.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AnalyticsUtils.track("anth_module_jump_time", "fulljobtype_select",
                    String.valueOf(System.currentTimeMillis() - startTime));
            // This change event is posted on every back press, even when the press only closes the
            // search results.
            PartJobChangedEvent changedEvent = new PartJobChangedEvent();
            EventBus.getDefault().post(changedEvent);

            // While search results are showing, back only hides them and returns true to consume
            // the key, so the activity stays open.
            if (mLvSearchResult.getVisibility() == View.VISIBLE) {

                hideSearchResult();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(JobSelectFinishEvent event) {
        finish();
    }

    /**
     * Checks each network the ConnectivityManager reports and returns true at the first one in the
     * CONNECTED state; a missing manager or an empty list gives false.
     */
    @Override
    public boolean isNetworkConnected(Activity activity) {
        boolean haveNet = false;
        ConnectivityManager mConnectivityManager = (ConnectivityManager) activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager == null) {
            haveNet = false;
        } else {
            NetworkInfo[] networkInfo = mConnectivityManager.getAllNetworkInfo();
            if (networkInfo != null && networkInfo.length > 0) {
                for (int i = 0; i < networkInfo.length; i++) {
                    System.out.println(i + "===状态===" + networkInfo[i].getState());
                    System.out.println(i + "===类型===" + networkInfo[i].getTypeName());
                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        haveNet = true;
                        break;
                    }
                }
            }
        }
        return haveNet;
    }
}
