/*
 * Runs the job search screen: a search box that shows hot words when it is empty, fetches
 * suggestions while the user types, and on submit or a tapped item sends a paged result request
 * with area, age, sort and tag filters. All requests read one shared SearchParams. Taps on
 * keywords, suggestions, tags and filter choices reset its page to 1, and scrolling to the end
 * raises the page to append rows. The show*View helpers switch the hot, suggest, empty and result
 * areas together. Filter dropdown fragments are built only after the first result response carries
 * districts, and choices come back as EventBus events that update SearchParams and rerun the
 * search.
 */
package com.mitera.directhires.module.main.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitera.directhires.R;
import com.mitera.directhires.base.App;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.common.navigation.ActivityNavigator;
import com.mitera.directhires.exception.EventLogger;
import com.mitera.directhires.module.main.adapter.SearchListAdapter;
import com.mitera.directhires.module.main.adapter.SearchResultAdapter;
import com.mitera.directhires.module.main.adapter.SearchSuggestAdapter;
import com.mitera.directhires.module.main.adapter.SearchTagsAdapter;
import com.mitera.directhires.module.main.entity.FilterEntity;
import com.mitera.directhires.module.main.entity.KeywordBean;
import com.mitera.directhires.module.main.entity.SearchParams;
import com.mitera.directhires.module.main.fragment.geek.parttimejob.FilterAreaFragment;
import com.mitera.directhires.module.main.fragment.geek.parttimejob.FilterFragmentNew;
import com.mitera.directhires.module.main.fragment.geek.parttimejob.entity.District;
import com.mitera.directhires.module.main.fragment.geek.parttimejob.entity.FilerBaseEntity;
import com.mitera.directhires.module.main.fragment.geek.parttimejob.event.DistrictSelectedEvent;
import com.mitera.directhires.module.main.fragment.geek.parttimejob.event.FilterSelectedEvent;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.utils.SpanUtil;
import com.mitera.directhires.views.KeywordView;
import com.mitera.directhires.views.MEditText;
import com.mitera.directhires.views.MTextView;
import com.mitera.directhires.views.statusbar.StatusBarUtils;
import com.monch.lbase.net.Params;
import com.monch.lbase.util.SP;
import com.monch.lbase.widget.T;
import com.twl.http.HttpExecutor;

import java.util.ArrayList;
import java.util.List;

import net.api.DeleteHistoryRequest;
import net.api.SearchResultRequest;
import net.api.SearchResultResponse;
import net.api.SearchResultResponse.HotWord;
import net.api.SearchSuggestRequest;
import net.api.SearchSuggestResponse;
import net.api.SearchSuggestResponse.JobResultItem;
import net.api.SearchSuggestResponse.JobResultItem.SuggestItem;
import net.callback.ApiCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 职位搜索页
 */
public class SearchAct extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener,
        SearchSuggestAdapter.SuggestClickListener, SearchResultAdapter.ResultClickListener, com.mitera.directhires.views.KeywordView.OnKeywordClickListener {


    public static final String TAG = "SearchAct";
    @BindView(R.id.kv_search_empty)
    KeywordView mKvSearchEmpty;
    @BindView(R.id.line_empty)
    View mLineEmpty;
    @BindView(R.id.tv_clear_filter)
    TextView mTvClearFilter;
    @BindView(R.id.tv_empty_suggest)
    TextView mTvEmptySuggest;
    @BindView(R.id.lin_filter_root)
    View mFilter;
    @BindView(R.id.tv_age_type)
    TextView mTvAgeType;
    @BindView(R.id.tv_district_area)
    TextView mTvArea;
    @BindView(R.id.tv_sort)
    TextView mTvSort;
    @BindView(R.id.rv_tags)
    View mRvTags;
    private ImageView backButton;
    private MEditText searchEdit;
    private ImageView closeButton;
    private MTextView searchButton;
    private ListView hotListView;
    private ListView suggestListView;
    TextView emptyTextView;
    ListView resultListView;
    private View emptyResultView;
    private SearchListAdapter searchListAdapter;
    private SearchSuggestAdapter suggestAdapter;
    private SearchResultAdapter hotResultAdapter;
    SearchResultAdapter suggestResultAdapter;
    private RecyclerView tagsRecycler;
    private SearchTagsAdapter tagsAdapter;

    /**
     * Single query state read by requestSearchResult. initSearchParams creates it from the launch
     * intent's city code and replaces it whole on each submitted search.
     */
    private SearchParams searchParams;
    private String lastQuery;
    /**
     * These stay null until the first search response with districts calls initFilters, so the
     * toggle methods return early before then.
     */
    private FilterAreaFragment areaFilter;
    private FilterFragmentNew ageFilter;
    private FilterFragmentNew sortFilter;

    /**
     * 是否搜索 联想数据
     */
    boolean searchOnTextChange = true;

    /**
     * Kept so cancelRequests can cancel in-flight calls when the activity is destroyed. Each new
     * request overwrites the previous reference, so only the latest of each kind is held.
     */
    SearchSuggestRequest hotWordsRequest, suggestRequest;
    DeleteHistoryRequest clearHistoryRequest;
    SearchResultRequest searchRequest;
    private int cityCode;

    /**
     * Taken from the first result response that carries a district list. Once set it is never
     * replaced, so initFilters runs only once.
     */
    ArrayList<District> districts;

    /**
     * Last positions reported by onScroll. onScrollStateChanged reads them to detect that the
     * result list has been scrolled to its end.
     */
    int firstVisibleItem;
    int visibleItemCount;
    int totalItemCount;
    /**
     * Cleared when a next-page request is sent and set again in the response callback, so a second
     * idle-at-bottom event cannot request the same page twice.
     */
    boolean canLoadMore = true;
    /**
     * Despite its name, this holds the server's hasMore flag from the latest result response.
     * Paging continues only while it is true.
     */
    boolean userScrolling;

    /**
     * 切换排序下拉菜单
     */
    private void toggleSortFilter() {
        // Returns early before initFilters has run. An attached fragment is hidden or shown, and
        // showing highlights the sort tab. Otherwise a new instance built from buildSortOptions is
        // added into the filter container.
        if (sortFilter == null) return;
        if (sortFilter.isAdded()) {
            if (sortFilter.isVisible()) {
                getSupportFragmentManager().beginTransaction().hide(sortFilter).commit();
            } else {
                getSupportFragmentManager().beginTransaction().show(sortFilter).commit();
                setFilterActive(mTvSort);
            }
        } else {
            // The remove runs before the field is replaced, so it targets the old instance. The
            // new one starts from the default sort option list.
            getSupportFragmentManager().beginTransaction().remove(sortFilter).commit();
            initSortFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_filter, sortFilter).commit();
            setFilterActive(mTvSort);
        }
    }

    /**
     * 隐藏所有的筛选下拉菜单
     */
    private void hideAllFilters() {
        // Each dropdown is hidden and its tab reset only when it is currently visible. The null
        // checks cover the time before initFilters.
        if (areaFilter != null && areaFilter.isVisible()) {
            getSupportFragmentManager().beginTransaction().hide(areaFilter).commit();
            setFilterInactive(mTvArea);
        }
        if (ageFilter != null && ageFilter.isVisible()) {
            getSupportFragmentManager().beginTransaction().hide(ageFilter).commit();
            setFilterInactive(mTvAgeType);
        }
        if (sortFilter != null && sortFilter.isVisible()) {
            getSupportFragmentManager().beginTransaction().hide(sortFilter).commit();
            setFilterInactive(mTvSort);
        }
    }

    private void setFilterActive(TextView tv) {
        // Marks an open dropdown's tab with the highlight text color and the packup red icon.
        // setFilterInactive restores the plain color and icon.
        tv.setTextColor(Color.parseColor("#ff5151"));
        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_packup_btn_red, 0);
    }

    /**
     * 未输入时显示
     */
    private void showHotList(ArrayList<JobResultItem> list) {
        // One adapter is reused across calls: listeners are wired only when it is first created,
        // and later calls only swap the data. The caller follows with showHotView, which sets the
        // final visibility of every list.
        suggestListView.setVisibility(View.VISIBLE);
        emptyResultView.setVisibility(View.GONE);
        if (hotResultAdapter == null) {
            hotResultAdapter = new SearchResultAdapter(this, list);
            hotResultAdapter.setOnKeywordClickListener(this);
            hotResultAdapter.setResultClickListener(this);
            hotResultAdapter.setOnClickListener(this);
        }
        hotListView.setAdapter(hotResultAdapter);
        hotResultAdapter.setData(list);
        hotResultAdapter.notifyDataSetChanged();
    }

    /**
     * 搜索无结果时显示
     */
    private void showEmptyResult(ArrayList<JobResultItem> list, String keyword) {

        // Keywords longer than four characters are cut to four plus "...". For example, a
        // six-character keyword becomes a seven-character string.
        if (keyword.length() > 4) {
            keyword = keyword.substring(0, 4).concat("...");
        }

        String format = "未找到“%s”相关职位或店铺";
        String s = String.format(format, keyword);

        // The color span covers the keyword inside the quotes. With that seven-character keyword,
        // index is 4 (after 未找到 and the opening quote) and end is 11, inside the 19-character
        // message, so characters 4 to 10 are colored. The bounds check skips the span when indexOf
        // finds no match.
        int index = s.indexOf(keyword);
        int end = index + keyword.length();
        emptyTextView.setText(s);
        if (index > 0 && end < s.length()) {
            SpanUtil.setColorSpan(emptyTextView, index, end, "#FF5C0C");
        }

        // Created lazily like the hot adapter. The suggest response's list fills the rows under
        // the empty-message header.
        if (suggestResultAdapter == null) {
            suggestResultAdapter = new SearchResultAdapter(this, list);
            suggestResultAdapter.setOnKeywordClickListener(this);
            suggestResultAdapter.setResultClickListener(this);
            suggestResultAdapter.setOnClickListener(this);
        }
        suggestListView.setAdapter(suggestResultAdapter);
        suggestResultAdapter.setData(list);
        suggestResultAdapter.notifyDataSetChanged();
    }

    /**
     * 搜索无结果时，显示
     *
     * @param list 热词列表
     */
    private void showEmptyHotWords(List<HotWord> list) {
        // When the server sends no hot words, nothing changes and the keyword view keeps what it
        // showed before.
        if (list == null || list.isEmpty())
            return;
        List<KeywordBean> beanList = new ArrayList<>();
        for (HotWord word : list) {
            if (word == null) continue;
            // Null entries are skipped. Each hot word becomes a KeywordBean, and taps come back to
            // this activity through onKeywordClick.
            beanList.add(new KeywordBean(word.name, "", word.type));
        }
        mKvSearchEmpty.setKeywords(beanList);
        mKvSearchEmpty.setiSearchHotListener(this);
    }

    /**
     * Starts the screen from the application context, which has no activity task of its own, so
     * FLAG_ACTIVITY_NEW_TASK is required. The city code travels as the cityCode extra that
     * initSearchParams reads.
     */
    public static void launch(int cityCode) {
        App app = App.get();
        Intent intent = new Intent();
        intent.putExtra("cityCode", cityCode);
        intent.setClass(app, SearchAct.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent);
    }

    private void setFilterInactive(TextView tv) {
        tv.setTextColor(Color.parseColor("#363636"));
        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_packup_btn, 0);
    }

    private void showSuggestList(ArrayList<SuggestItem> list) {
        // Hides the no-result header text and the empty page, then reuses a single suggestion
        // adapter, clearing old rows before adding the new ones.
        emptyTextView.setVisibility(View.GONE);
        emptyResultView.setVisibility(View.GONE);
        if (suggestAdapter == null) {
            suggestAdapter = new SearchSuggestAdapter(this);
        }
        suggestListView.setAdapter(suggestAdapter);
        suggestAdapter.clear();
        suggestAdapter.addData(list);
    }


    private void setFilterVisibility(int visibility) {
        // The filter bar and tag row are shown or hidden together. The method returns quietly if
        // view binding has not produced them.
        if (mFilter == null || mRvTags == null) return;
        mFilter.setVisibility(visibility);
        mRvTags.setVisibility(visibility);
    }


    /**
     * 构建SearchParams
     */
    private void initSearchParams() {
        // Falls back to city 0 when the extra is missing. Every call builds a new SearchParams,
        // discarding the earlier query, page and filter values.
        cityCode = getIntent().getIntExtra("cityCode", 0);
        searchParams = new SearchParams();
        searchParams.cityCode = cityCode;
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.title_iv_back);
        backButton.setOnClickListener(this);
        closeButton = (ImageView) findViewById(R.id.btn_search_close);
        closeButton.setOnClickListener(this);
        searchButton = (MTextView) findViewById(R.id.tv_search);
        searchButton.setOnClickListener(this);
        searchEdit = (MEditText) findViewById(R.id.et_search);
        // The keyboard's search action submits the same way as the search button.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    submitSearch();
                    return true;
                }
                return false;
            }
        });
        hotListView = (ListView) findViewById(R.id.lv_search_hot);
        suggestListView = (ListView) findViewById(R.id.lv_search_suggest);
        // The empty-message text lives in a header of the suggest list, so it scrolls with the
        // recommended items. showSuggestList and showNoSuggestView toggle it.
        View emptyHeader = getLayoutInflater().inflate(R.layout.layout_search_suggest_empty_header, null, false);
        emptyTextView = (TextView) emptyHeader.findViewById(R.id.tv_empty);
        emptyTextView.setVisibility(View.GONE);
        suggestListView.addHeaderView(emptyHeader);

        searchEdit.setOnClickListener(this);

        resultListView = (ListView) findViewById(R.id.listView_result);
        // Scroll callbacks drive paging; see onScrollStateChanged.
        resultListView.setOnScrollListener(this);
        emptyResultView = findViewById(R.id.lin_search_result_empty);

        tagsRecycler = (RecyclerView) findViewById(R.id.rv_tags);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagsRecycler.setLayoutManager(layoutManager);
        tagsAdapter = new SearchTagsAdapter(this);
        // A tag tap stores its position as the benefit filter and restarts from page 1, keeping
        // the other filters.
        tagsAdapter.setOnTagsClickListener(new SearchTagsAdapter.OnTagsClickListener() {
            @Override
            public void onTagsClick(int position) {
                searchParams.page = 1;
                searchParams.benefit = position;
                hideAllFilters();
                requestSearchResult();
            }
        });
        tagsRecycler.setAdapter(tagsAdapter);

        // Filters stay hidden until a search shows results.
        setFilterVisibility(View.GONE);
    }

    /**
     * 请求热门搜索
     */
    private void requestHotWords() {
        // Sends the suggest request with an empty query and shows its list as the hot list; a null
        // response leaves the screen unchanged. This also runs after history is cleared and when
        // the close button empties the box.
        hotWordsRequest = new SearchSuggestRequest(new ApiCallback<SearchSuggestResponse>() {
            @Override
            public void onSuccess(SearchSuggestResponse response) {
                if (response == null) {
                    return;
                }
                showHotList(response.list);
                showHotView();
            }
        });
        hotWordsRequest.cityCode = cityCode;
        // The location comes from the app.lat and app.lng preference strings.
        hotWordsRequest.lat = SP.get().getString("app.lat");
        hotWordsRequest.lng = SP.get().getString("app.lng");
        hotWordsRequest.query = "";
        HttpExecutor.execute(hotWordsRequest);
    }

    /**
     * 请求搜索联想下拉列表
     *
     * @param query 搜索关键字
     */
    private void requestSuggest(final String query) {
        // The query is captured as final so the callback can quote it in the no-result message. A
        // non-empty suggestList shows suggestions. Otherwise the response's list is shown under
        // that message.
        suggestRequest = new SearchSuggestRequest(new ApiCallback<SearchSuggestResponse>() {
            @Override
            public void onSuccess(SearchSuggestResponse response) {
                if (response == null) {
                    return;
                }
                if (response.suggestList != null && !response.suggestList.isEmpty()) {
                    showSuggestList(response.suggestList);
                    showSuggestView();
                } else {
                    showEmptyResult(response.list, query);
                    showNoSuggestView();
                }
            }
        });
        suggestRequest.cityCode = cityCode;
        suggestRequest.lat = SP.get().getString("app.lat");
        suggestRequest.lng = SP.get().getString("app.lng");
        suggestRequest.query = query;
        HttpExecutor.execute(suggestRequest);
    }

    private void requestSearchResult() {
        searchRequest = new SearchResultRequest(new ApiCallback<SearchResultResponse>() {
            @Override
            public void onSuccess(SearchResultResponse response) {
                // canLoadMore is reopened on every response, even a null one, so paging can
                // resume.
                canLoadMore = true;
                if (response == null) {
                    return;
                }
                userScrolling = response.hasMore;
                // Filters are built from the first response that carries districts.
                if (districts == null && response.districts != null) {
                    districts = response.districts;
                    initFilters();
                }
                // On page 1 an empty list ends here: with active filters only the clear-filter
                // prompt shows, and without them the hot-word chips do. A non-empty page 1
                // replaces the adapter, which drops earlier results. Later pages append to the
                // existing adapter.
                if (searchParams.page == 1) {
                    if (response.list == null || response.list.isEmpty()) {
                        if (hasFilters()) {
                            showEmptyViewWithClear();
                        } else {
                            showEmptyView();
                            showEmptyHotWords(response.hotWords);
                        }
                        return;
                    }
                    searchListAdapter = new SearchListAdapter(SearchAct.this);
                    resultListView.setAdapter(searchListAdapter);
                }
                if (searchListAdapter != null) {
                    searchListAdapter.addData(response.list);
                }
                showResultView();
            }
        });

        // Covers calls made before params exist. Every request field is copied from searchParams,
        // so callers change searchParams first and then call this method.
        if (searchParams == null) {
            initSearchParams();
        }
        searchRequest.page = searchParams.page;
        searchRequest.query = searchParams.query;
        searchRequest.type = searchParams.type;
        searchRequest.lng = searchParams.lng;
        searchRequest.lat = searchParams.lat;
        searchRequest.cityCode = searchParams.cityCode;
        searchRequest.lid = searchParams.lid;
        searchRequest.lenovo = searchParams.lenovo;
        searchRequest.district = searchParams.district;
        searchRequest.area = searchParams.area;
        searchRequest.ageType = searchParams.ageType;
        searchRequest.sort = searchParams.sort;
        searchRequest.benefit = searchParams.benefit;
        searchRequest.lid2 = searchParams.lid2;
        lastQuery = searchParams.query;
        HttpExecutor.execute(searchRequest);
    }

    private boolean hasFilters() {
        // Returns false when no params exist yet; otherwise the answer comes from SearchParams.
        if (searchParams == null) return false;
        else {
            return searchParams.hasFilterParam();
        }
    }

    private void initFilters() {
        // Called once, from the first result response with districts, so the area options reflect
        // that list.
        initSortFragment();
        initAgeFragment();
        initAreaFragment();
    }

    /**
     * 初始化排序Fragment
     */
    private void initSortFragment() {
        sortFilter = FilterFragmentNew.newInstance(buildSortOptions());
    }

    private void initAgeFragment() {
        ageFilter = FilterFragmentNew.newInstance(buildAgeOptions());
    }

    private void initAreaFragment() {
        areaFilter = FilterAreaFragment.newInstance(districts);
    }

    private List<FilerBaseEntity> buildAgeOptions() {
        // Seven age choices, all with 1 as the first argument; buildSortOptions uses 2 for its
        // four choices. A fresh list is built each time a fragment is created.
        List<FilerBaseEntity> options = new ArrayList<>(7);
        options.add(new FilterEntity(1, "年龄不限", true, 0));
        options.add(new FilterEntity(1, "20岁以下", false, 1));
        options.add(new FilterEntity(1, "20-25岁", false, 2));
        options.add(new FilterEntity(1, "25-30岁", false, 3));
        options.add(new FilterEntity(1, "30-40岁", false, 4));
        options.add(new FilterEntity(1, "40-50岁", false, 5));
        options.add(new FilterEntity(1, "50岁以上", false, 6));
        return options;
    }

    private List<FilerBaseEntity> buildSortOptions() {
        List<FilerBaseEntity> options = new ArrayList<>(4);
        options.add(new FilterEntity(2, "综合排序", true, 0));
        options.add(new FilterEntity(2, "按更新时间排序", false, 1));
        options.add(new FilterEntity(2, "按距离远近排序", false, 2));
        options.add(new FilterEntity(2, "按薪资高低排序", false, 3));
        return options;
    }

    private void clearSearchHistory() {
        // After the delete call succeeds, the hot list is fetched again so the screen is
        // refreshed.
        clearHistoryRequest = new DeleteHistoryRequest(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                requestHotWords();
            }
        });
        HttpExecutor.execute(clearHistoryRequest);
    }

    private void submitSearch() {
        String query = searchEdit.getText().toString();
        // An empty box shows a toast and sends nothing.
        if (TextUtils.isEmpty(query)) {
            T.ss("请输入搜索内容");
            return;
        }
        ActivityNavigator.hideKeyboard(this, searchEdit);
        // Rebuilding the params drops earlier filters. The labels are then refreshed to match, and
        // page 1 is requested with type 0 and an empty lid.
        initSearchParams();
        searchParams.query = query;
        searchParams.type = 0;
        searchParams.page = 1;
        searchParams.lid = "";
        refreshFilterLabels();
        requestSearchResult();
    }

    private void cancelRequests() {
        // Cancels the last hot, suggest and search requests; only the most recent of each kind is
        // held.
        if (hotWordsRequest != null) {
            hotWordsRequest.cancelRequest();
        }
        if (suggestRequest != null) {
            suggestRequest.cancelRequest();
        }
        if (searchRequest != null) {
            searchRequest.cancelRequest();
        }
    }

    private void showHotView() {
        // Each show*View helper sets the hot, suggest, empty and result areas at once. The filter
        // bar shows with results, and on the empty page only when filters are active.
        hotListView.setVisibility(View.VISIBLE);
        suggestListView.setVisibility(View.GONE);
        emptyResultView.setVisibility(View.GONE);
        resultListView.setVisibility(View.GONE);
        setFilterVisibility(View.GONE);
    }

    private void showSuggestView() {
        hotListView.setVisibility(View.GONE);
        suggestListView.setVisibility(View.VISIBLE);
        emptyResultView.setVisibility(View.GONE);
        resultListView.setVisibility(View.GONE);
        setFilterVisibility(View.GONE);
    }

    private void showNoSuggestView() {
        hotListView.setVisibility(View.GONE);
        suggestListView.setVisibility(View.VISIBLE);
        // Same as showSuggestView, but it also reveals the no-result text in the suggest list
        // header.
        emptyTextView.setVisibility(View.VISIBLE);
        emptyResultView.setVisibility(View.GONE);
        resultListView.setVisibility(View.GONE);
        setFilterVisibility(View.GONE);
    }

    private void showResultView() {
        hotListView.setVisibility(View.GONE);
        suggestListView.setVisibility(View.GONE);
        emptyResultView.setVisibility(View.GONE);
        resultListView.setVisibility(View.VISIBLE);
        setFilterVisibility(View.VISIBLE);
    }

    /**
     * 显示无结果下拉列表
     */
    private void showEmptyView() {
        hotListView.setVisibility(View.GONE);
        suggestListView.setVisibility(View.GONE);
        emptyTextView.setVisibility(View.GONE);
        emptyResultView.setVisibility(View.VISIBLE);
        resultListView.setVisibility(View.GONE);
        /*
         * 如果有筛选条件显示  无筛选条件时隐藏
         */
        if (searchParams != null && searchParams.hasFilterParam()) {
            setFilterVisibility(View.VISIBLE);
        } else {
            setFilterVisibility(View.GONE);
        }
        // The plain empty page shows the hot-word chips and suggestion text and hides the
        // clear-filter button. showEmptyViewWithClear flips these four after calling this.
        mTvClearFilter.setVisibility(View.GONE);
        mLineEmpty.setVisibility(View.VISIBLE);
        mKvSearchEmpty.setVisibility(View.VISIBLE);
        mTvEmptySuggest.setVisibility(View.VISIBLE);
    }

    /**
     * 存在筛选条件的无结果布局 只显示筛选替换
     */
    private void showEmptyViewWithClear() {
        showEmptyView();
        mLineEmpty.setVisibility(View.GONE);
        mKvSearchEmpty.setVisibility(View.GONE);
        mTvEmptySuggest.setVisibility(View.GONE);
        mTvClearFilter.setVisibility(View.VISIBLE);
    }


    /**
     * 刷新筛选后title显示
     */
    private void refreshFilterLabels() {
        // Returns when there are no params. The area tab shows the district when area is 全部商圈, and
        // the area otherwise.
        if (searchParams == null) return;
        //区域 - 商圈
        mTvArea.setText(searchParams.area.equals("全部商圈") ? searchParams.district : searchParams.area);
        //年龄
        mTvAgeType.setText(searchParams.ageTypeStr);
        //排序
        if (searchParams.sortStr.length() > 4) {
            // Sort labels over four characters are shortened: 按更新时间排序 (seven characters) becomes
            // 按更新时..., while 综合排序 (four) is shown whole.
            mTvSort.setText(searchParams.sortStr.substring(0, 4).concat("..."));
        } else {
            mTvSort.setText(searchParams.sortStr);
        }
        //显示灰色
        if (searchParams.area.equals("全部商圈") && searchParams.district.equals("全部商圈") ||
                TextUtils.isEmpty(searchParams.district) || TextUtils.isEmpty(searchParams.area)) {
            // The tab is grey when both values are 全部商圈 or either one is empty; && binds tighter
            // than ||, so the first pair is tested together. Otherwise it is highlighted with the
            // packdown red icon.
            mTvArea.setTextColor(Color.parseColor("#363636"));
            mTvArea.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_packup_btn, 0);
        }
        //显示红色
        else if (!TextUtils.isEmpty(searchParams.area) && !TextUtils.isEmpty(searchParams.district)) {
            mTvArea.setTextColor(Color.parseColor("#ff5151"));
            mTvArea.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_packdown_btn_red, 0);
        }
        // A non-zero ageType or sort highlights its tab; zero resets it.
        if (searchParams.ageType != 0) {
            mTvAgeType.setTextColor(Color.parseColor("#ff5151"));
            mTvAgeType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_packdown_btn_red, 0);
        } else {
            mTvAgeType.setTextColor(Color.parseColor("#363636"));
            mTvAgeType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_packup_btn, 0);
        }
        if (searchParams.sort != 0) {
            mTvSort.setTextColor(Color.parseColor("#ff5151"));
            mTvSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_packdown_btn_red, 0);
        } else {
            mTvSort.setTextColor(Color.parseColor("#363636"));
            mTvSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_packup_btn, 0);
        }
    }


    /**
     * 展开/关闭 区域 商圈筛选
     */
    private void toggleAreaFilter() {
        // Same flow as toggleSortFilter. A rebuilt fragment is created from the current districts.
        if (areaFilter == null) return;
        if (areaFilter.isAdded()) {
            if (areaFilter.isVisible()) {
                getSupportFragmentManager().beginTransaction().hide(areaFilter).commit();
            } else {
                getSupportFragmentManager().beginTransaction().show(areaFilter).commit();
                setFilterActive(mTvArea);
            }
        } else {
            getSupportFragmentManager().beginTransaction().remove(areaFilter).commit();
            initAreaFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_filter, areaFilter).commit();
            setFilterActive(mTvArea);
        }
    }

    /**
     * 展开/关闭 年龄 筛选
     */
    private void toggleAgeFilter() {
        // Same flow as toggleSortFilter, rebuilding from buildAgeOptions when the fragment is not
        // attached.
        if (ageFilter == null) return;
        if (ageFilter.isAdded()) {
            if (ageFilter.isVisible()) {
                getSupportFragmentManager().beginTransaction().hide(ageFilter).commit();
            } else {
                getSupportFragmentManager().beginTransaction().show(ageFilter).commit();
                setFilterActive(mTvAgeType);
            }
        } else {
            getSupportFragmentManager().beginTransaction().remove(ageFilter).commit();
            initAgeFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_filter, ageFilter).commit();
            setFilterActive(mTvAgeType);
        }
    }

    @Override
    public void onKeywordClick(KeywordBean bean, KeywordView KeywordView) {
        // Chips from the empty-result page are also tracked as recommendation taps. Every tap logs
        // the hot-job event.
        if (KeywordView == null) return;
        if (KeywordView.getId() == R.id.kv_search_empty) {
            Params params = new Params();
            params.put("action", "search_no_result_recommed");
            params.put("p3", bean.title);
            AnalyticsUtils.track(params);
        }
        {//统计
            EventLogger.log("F1_c_search_hotjob", null, null);
        }
        // Filters in searchParams are kept here, unlike onResultClick and onSuggestClick, which
        // clear them.
        if (searchParams == null) {
            initSearchParams();
        }
        searchParams.query = bean.title;
        searchParams.type = bean.type;
        searchParams.lid = bean.lid;
        searchParams.page = 1;
        requestSearchResult();
        ActivityNavigator.hideKeyboard(this, searchEdit);
        // The watcher is detached so setText does not fire a suggestion request.
        // searchOnTextChange is false if the box already had text, so once the watcher is
        // re-attached by tapping the box, the first change skips one request and then resets to
        // true.
        searchOnTextChange = TextUtils.isEmpty(searchEdit.getText().toString()) ? true : false;
        searchEdit.removeTextChangedListener(textWatcher);
        searchEdit.setText(bean.title);
        searchEdit.setSelection(searchEdit.getText().toString().trim().length());
        suggestListView.setVisibility(View.GONE);
        hotListView.setVisibility(View.GONE);
    }

    @Override
    public void onResultClick(String title, int type, String lid) {
        {//统计
            EventLogger.log("F1_c_search_hotshop", null, null);
        }
        if (searchParams == null) {
            initSearchParams();
        }
        // Clears filters before applying the tapped item, then searches from page 1.
        searchParams.clearFilter();
        searchParams.query = title;
        searchParams.type = type;
        searchParams.lid = lid;
        searchParams.page = 1;
        requestSearchResult();
        ActivityNavigator.hideKeyboard(this, searchEdit);
        searchOnTextChange = TextUtils.isEmpty(searchEdit.getText().toString()) ? true : false;
        searchEdit.removeTextChangedListener(textWatcher);
        searchEdit.setText(title);
        searchEdit.setSelection(searchEdit.getText().toString().trim().length());
        suggestListView.setVisibility(View.GONE);
        hotListView.setVisibility(View.GONE);

        // Type 3 items also log the recommend-city event.
        if (type == 3) {
            EventLogger.log("F1_c_search_recommend_city", null, null);
        }
    }

    @Override
    public void onSuggestClick(String title, int type, String lid) {//联想
        // The watcher is detached first so the setText calls below do not trigger another
        // suggestion request.
        if (searchEdit != null && textWatcher != null) {
            searchEdit.removeTextChangedListener(textWatcher);
        }
        {//统计
            // Type 1 is logged as a job pick; any other type is logged as a shop pick.
            if (type == 1) {
                EventLogger.log("F1_c_search_insert_jobselect", null, null);
            } else {
                EventLogger.log("F1_c_search_insert_shopselect", null, null);
            }
        }
        if (searchParams == null) {
            initSearchParams();
        }
        searchParams.clearFilter();
        searchParams.query = title;
        searchParams.type = type;
        searchParams.lid = lid;
        searchParams.page = 1;
        requestSearchResult();
        searchOnTextChange = TextUtils.isEmpty(searchEdit.getText().toString()) ? true : false;
        // An empty title still runs the search but leaves the box and lists as they were.
        if (!TextUtils.isEmpty(title)) {
            searchEdit.setText(title);
            suggestListView.setVisibility(View.GONE);
            ActivityNavigator.hideKeyboard(this, searchEdit);
            searchEdit.setText(title);
            searchEdit.setSelection(searchEdit.getText().toString().trim().length());
            hotListView.setVisibility(View.GONE);
        }
    }

    @Override
    @OnClick({R.id.title_iv_back, R.id.tv_search, R.id.et_search, R.id.btn_search_close, R.id.tv_clear_filter, R.id.iv_del})
    public void onClick(View v) {
        // Every bound click first closes any open dropdown.
        hideAllFilters();
        switch (v.getId()) {
            case R.id.iv_del:
                clearSearchHistory();
                break;
            case R.id.title_iv_back:
                EventLogger.log("F1_c_search_back", null, null);
                finish();
                break;
            case R.id.tv_search:
                EventLogger.log("F1_c_search_sou", null, null);
                submitSearch();
                break;
            case R.id.et_search:
                // Removing before adding keeps one copy of the watcher attached however often the
                // box is tapped. Typing only triggers suggestions after this tap has attached it.
                searchEdit.removeTextChangedListener(textWatcher);
                searchEdit.addTextChangedListener(textWatcher);
                setFilterVisibility(View.GONE);
                break;
            case R.id.btn_search_close:
                EventLogger.log("F1_c_search_insert_clear", null, null);
                // The watcher is removed so clearing the text does not run afterTextChanged; the
                // hot list is fetched directly instead.
                searchEdit.removeTextChangedListener(textWatcher);
                searchEdit.setText("");
                requestHotWords();
                break;
            case R.id.tv_clear_filter: {//清除筛选
                AnalyticsUtils.track("search_re_sifting");
                // Resets the filters and the tag selection to index 0, then reruns the current
                // query with refreshed labels.
                if (searchParams != null) {
                    searchParams.clearFilter();
                }
                if (tagsAdapter != null) {
                    tagsAdapter.setSelectedIndex(0);
                }
                refreshFilterLabels();
                requestSearchResult();
            }
            break;
            default:

        }
    }


    /**
     * 年龄,区域,排序筛选点击
     * 统计参数：0 区域，1 年龄，2 排序
     * @param view
     */
    @OnClick({R.id.lin_age_type, R.id.lin_district_are, R.id.lin_sort})
    public void onClickFilter(View view) {
        // All dropdowns are hidden before the tapped one is toggled. The tracking values 0, 1 and
        // 2 follow the comment above.
        hideAllFilters();
        switch (view.getId()) {
            case R.id.lin_age_type:
                toggleAgeFilter();
                AnalyticsUtils.track("search_sifting_click", "1");
                break;
            case R.id.lin_district_are:
                toggleAreaFilter();
                AnalyticsUtils.track("search_sifting_click", "0");
                break;
            case R.id.lin_sort:
                toggleSortFilter();
                AnalyticsUtils.track("search_sifting_click", "2");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound and found before requestHotWords, whose callback fills them.
        // Registering with EventBus lets DistrictSelectedEvent and FilterSelectedEvent reach the
        // onEvent methods.
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, false, false);
        setContentView(R.layout.act_search);
        ButterKnife.bind(this);
        initViews();
        requestHotWords();
        initSearchParams();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus registration made in onCreate.
        EventBus.getDefault().unregister(this);
        cancelRequests();
    }

    @Subscribe
    public void onEvent(DistrictSelectedEvent event) {
        // Toggling here closes the area dropdown when it is open. A missing area or district
        // leaves the params unchanged and only refreshes the labels.
        toggleAreaFilter();
        if (TextUtils.isEmpty(event.area) || TextUtils.isEmpty(event.district)) {
            refreshFilterLabels();
            return;
        }

        if (searchParams == null) {
            initSearchParams();
        }
        searchParams.page = 1;
        searchParams.area = event.area;
        searchParams.district = event.district;
        // lid2 records which filter changed last, here the business area. The age and sort
        // handlers set their own values.
        searchParams.lid2 = "business";
        {//统计
            Params params = new Params();
            params.put("action", "search_sifting_changed");
            // Tracks the same text the tab shows: the district when area is 全部商圈, otherwise the
            // area.
            params.put("p2", searchParams.area.equals("全部商圈") ? searchParams.district : searchParams.area);
            AnalyticsUtils.track(params);
        }

        requestSearchResult();
        refreshFilterLabels();
    }

    @Subscribe
    public void onEvent(FilterSelectedEvent event) {
        hideAllFilters();
        // A null event or entity only refreshes the labels.
        if (event == null || event.entity == null) {
            refreshFilterLabels();
            return;
        }

        if (searchParams == null) {
            initSearchParams();
        }
        FilerBaseEntity entity = event.entity;
        // Case 1 sets the age filter and case 2 the sort, each from page 1 and each toggling its
        // dropdown. After the switch, the search runs for every non-null entity.
        if (entity instanceof FilterEntity) {
            FilterEntity e = (FilterEntity) entity;
            switch (e.mSortType) {
                case 1:
                    searchParams.page = 1;
                    searchParams.ageType = e.mType;
                    searchParams.ageTypeStr = e.mTitle;
                    searchParams.lid2 = "age";
                    toggleAgeFilter();
                    {//统计
                        Params params = new Params();
                        params.put("action", "search_sifting_changed");
                        params.put("p3", String.valueOf(e.mType));
                        AnalyticsUtils.track(params);
                    }
                    break;
                case 2:
                    searchParams.page = 1;
                    searchParams.sort = e.mType;
                    searchParams.sortStr = e.mTitle;
                    searchParams.lid2 = "order";
                    toggleSortFilter();
                    {//统计
                        Params params = new Params();
                        params.put("action", "search_sifting_changed");
                        params.put("p4", String.valueOf(e.mType));
                        AnalyticsUtils.track(params);
                    }
                    break;
            }
        }
        requestSearchResult();
        refreshFilterLabels();
    }


    /**
     * 搜索框输入变化时请求联想词，输入为空时显示热门
     */
    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Whitespace-only text counts as empty and returns to the hot list without a request.
            // searchOnTextChange lets one change pass without a request and is then reset, so
            // later typing fetches suggestions again.
            String strText = s.toString().trim();
            if (TextUtils.isEmpty(strText)) {
                showHotView();
                return;
            }
            if (searchOnTextChange) {
                requestSuggest(strText);
            }
            searchOnTextChange = true;
        }
    };

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only records positions; the paging decision is made when scrolling stops.
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Paging needs a non-empty list, the last row visible while idle, hasMore from the last
        // response, no request in flight and an existing adapter. Example: first 10 plus visible 5
        // equals total 15, so page rises by one and the next page is requested. canLoadMore stays
        // false until that response arrives.
        if (totalItemCount == 0) return;
        if (firstVisibleItem + visibleItemCount == totalItemCount && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && userScrolling && canLoadMore) {
            if (searchListAdapter == null) return;
            if (searchParams != null) {
                searchParams.page++;
                requestSearchResult();
                canLoadMore = false;
            }
        }
    }
}
