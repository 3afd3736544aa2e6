/*
 * Shows the shop types as a two-column grid and records the one the user taps. Intent extras give
 * the preselected kind and whether the choice goes back to the caller as a result or into the
 * registration entity, followed by BossRegistShopInfoAct. With caching on, the kind saved in SP
 * overrides the preselection. Choosing the "其他类型" entry opens an input dialog, queries matching
 * types with ShopTypeQueryRequest, merges them into the list and only then completes the choice; a
 * CloseAddressEvent finishes the screen.
 */
package com.mitera.directhires.module.regist.boss;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.base.BaseBean;
import com.mitera.directhires.base.Request;
import com.mitera.directhires.common.CommonDataManager;
import com.mitera.directhires.common.dialog.InputDialogListener;
import com.mitera.directhires.common.widget.GCommonTitleBar;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.my.entity.LevelBean;
import com.mitera.directhires.module.regist.boss.adapter.SelectShopTypeAdapter;
import com.mitera.directhires.module.regist.boss.entity.BossResitInfoEntity;
import com.mitera.directhires.module.regist.boss.entity.BossResitInfoUtil;
import com.mitera.directhires.module.regist.boss.event.CloseAddressEvent;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.monch.lbase.net.GsonResponseHandler;
import com.monch.lbase.net.Params;
import com.monch.lbase.util.SP;
import com.twl.http.HttpExecutor;
import com.twl.http.callback.ApiObjectCallback;
import com.twl.http.error.ErrorReason;

import java.io.Serializable;
import java.util.List;

import net.api.ShopTypeQueryRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BossSelectShopTypeNewAct extends BaseActivity {
    /**
     * Filled once in initViews from CommonDataManager; indexes here match adapter positions, and
     * custom or searched types are appended at the end.
     */
    private List<LevelBean> shopTypes;
    private SelectShopTypeAdapter shopTypeAdapter;
    /**
     * Code of the preselected kind, compared with each LevelBean code as a string; 0 when nothing
     * is passed or cached.
     */
    private int selectedKind = 0;
    /**
     * True only when started through startForResult; it decides whether saveAndReturn returns a
     * result or continues registration.
     */
    private boolean isForResult = false;
    private boolean useCache = true;
    private long startTime;
    @BindView
    RecyclerView mRvShopType;
    @BindView
    TextView mTvTipTwo;
    @BindView
    TextView mTvTipOne;
    @BindView
    GCommonTitleBar mTitleBar;             // 标题
    @BindView
    NestedScrollView mScrollView;           // 滑动的view

    /**
     * For callers that want the chosen LevelBean back; caching is off, so the cached kind does not
     * replace lastSelected and nothing is written to SP.
     */
    public static void startForResult(Activity activity, int lastSelected, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, BossSelectShopTypeNewAct.class);
        intent.putExtra("SHOP_TYPE_LAST_SELECTED", lastSelected);
        intent.putExtra("isForResult", true);
        intent.putExtra("isUseCache",false);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Registration path: the choice is written into the entity, cached in SP, and the shop info
     * screen opens.
     */
    public static void start(Context context, int lastSelected) {
        Intent intent = new Intent();
        intent.setClass(context, BossSelectShopTypeNewAct.class);
        intent.putExtra("SHOP_TYPE_LAST_SELECTED", lastSelected);
        intent.putExtra("isForResult", false);
        intent.putExtra("isUseCache",true);
        context.startActivity(intent);
    }

  

    ShopTypeQueryRequest shopTypeRequest;

    /**
     * On success the returned types are appended and the first entry whose name equals customText
     * is marked selected and scrolled to. onComplete then calls saveAndReturn with which, the
     * index the caller passed in.
     */
    private void searchShopTypes(final String customText, final int which) {
        shopTypeRequest = new ShopTypeQueryRequest(new ApiObjectCallback<List<LevelBean>>() {
            @Override
            public void onSuccess(List<LevelBean> levelBeans) {
                shopTypes.addAll(levelBeans);
                int watchSelected = 0;
                for (int i = 0; i < shopTypes.size(); i++) {
                    if ((customText.equals(shopTypes.get(i).name))) {
                        watchSelected = i;
                        shopTypes.get(i).isSelected = true;
                        break;
                    }
                }
                shopTypeAdapter.notifyDataSetChanged();
                mRvShopType.smoothScrollToPosition(watchSelected);
            }

            @Override
            public void onComplete() {
                saveAndReturn(which);
            }
        });
        shopTypeRequest.query = customText;
        HttpExecutor.execute(shopTypeRequest);
    }


    /**
     * Any entry other than "其他类型" completes at once. For that entry the typed text becomes a new
     * LevelBean with code "-1", appended to the list before the search runs.
     */
    private void onTypeChosen(int i) {
        if ("其他类型".equals(shopTypes.get(i).name)) {
            InputDialogListener inputDialogLis = new InputDialogListener(this, new InputDialogListener.ActionListener() {
                @Override
                public void onSubmit(String content) {
                    LevelBean type = new LevelBean();
                    type.code = "-1";
                    type.name = content;
                    shopTypes.add(type);
                    searchShopTypes(type.name, i);
                }
            });
            inputDialogLis.setHint("请输入2-10个字的店铺类型");
            inputDialogLis.show();
            return;
        }
        saveAndReturn(i);
    }

    /**
     * With isForResult the LevelBean at which is returned as a Serializable extra and the screen
     * closes. Otherwise its code is parsed as an int into companyKind, so "12" gives 12 and a
     * custom "-1" gives -1, while a non-integer code throws NumberFormatException; the screen then
     * stays open until a CloseAddressEvent finishes it.
     */
    private void saveAndReturn(int which) {
        if (isForResult) {
            Intent intent = new Intent();
            intent.putExtra("SHOP_TYPE_SELECTED", (Serializable) shopTypes.get(which));
            setResult(RESULT_OK, intent);
            finish();
        } else {
            BossResitInfoUtil.getInstance().getBossResitInfoEntity().companyKind = Integer.parseInt(shopTypes
                    .get(which).code);
            if (useCache) {
                SP.get().putString("regist_boss_info_" + LoginManager.getUid(), new Gson().toJson(BossResitInfoUtil
                        .getInstance().getBossResitInfoEntity()));
            }
            startActivity(new Intent(BossSelectShopTypeNewAct.this, BossRegistShopInfoAct.class));
        }
    }

    /**
     * A missing or empty cache yields a null entity, which leaves selectedKind as read from the
     * intent.
     */
    private void loadCachedKind() {
        String cache = SP.get().getString("regist_boss_info_" + LoginManager.getUid());
        BossResitInfoEntity cachedEntity = new Gson().fromJson(cache, BossResitInfoEntity.class);
        if (cachedEntity != null) {
            selectedKind = cachedEntity.companyKind;
        }
    }


    /**
     * Without extras the defaults are no preselection, no result mode and caching on.
     */
    private void readIntentExtras() {
        selectedKind = getIntent().getIntExtra("SHOP_TYPE_LAST_SELECTED", 0);
        isForResult  = getIntent().getBooleanExtra("isForResult",false);
        useCache = getIntent().getBooleanExtra("isUseCache", true);
    }

    private void initViews() {
        mTitleBar.getButtomLine().setVisibility(View.GONE);
        mTitleBar.getCenterTextView().setAlpha(0f);

        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // At the top the divider is hidden and the title fully transparent.
                if (scrollY <= 0) {
                    mTitleBar.getButtomLine().setVisibility(View.GONE);
                    mTitleBar.getCenterTextView().setAlpha(0f);
                    return;
                }
                mTitleBar.getButtomLine().setVisibility(View.VISIBLE);
                // 255 / 18 is integer division, giving 14 per pixel, so scrollY 10 gives 140; past
                // 36 the alpha is set straight to 1.
                int alpha = 255 / 18 * scrollY;
                if (scrollY > 36) {
                    mTitleBar.getCenterTextView().setAlpha(1f);
                } else {
                    mTitleBar.getCenterTextView().setAlpha(alpha);
                }
            }
        });
        // The null check builds the list and adapter only once; later calls reuse them.
        if (shopTypes == null) {
            shopTypes = CommonDataManager.getInstance().getShopKindList();
            for (LevelBean kind : shopTypes) {
                // With selectedKind 5 the entry with code "5" is marked and every other entry is
                // cleared.
                if (String.valueOf(selectedKind).equals(kind.code)) {
                    kind.isSelected = true;
                } else {
                    kind.isSelected = false;
                }
            }
            shopTypeAdapter = new SelectShopTypeAdapter(shopTypes, this);
            shopTypeAdapter.setOnItemSelectListener(new SelectShopTypeAdapter.OnItemSelectListener() {
                @Override
                public void onSelect(int position) {
                    onTypeChosen(position);
                }
            });
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        mRvShopType.setLayoutManager(gridLayoutManager);
        mRvShopType.setAdapter(shopTypeAdapter);
        // Lets the enclosing NestedScrollView do the scrolling, so its listener sees the scroll
        // position that drives the title.
        mRvShopType.setNestedScrollingEnabled(false);

        mTitleBar.requestFocus();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_boss_select_shop_type_new);

        startTime = System.currentTimeMillis();
        ButterKnife.bind(BossSelectShopTypeNewAct.this);
        EventBus.getDefault().register(BossSelectShopTypeNewAct.this);
        readIntentExtras();
        // Runs after readIntentExtras, so a cached kind replaces the passed lastSelected.
        if (useCache) {
            loadCachedKind();
        }
        initViews();
        AnalyticsUtils.track("comp_industry_show");
    }

    /**
     * Posts the custom type as f1 with type "1"; both callbacks ignore the outcome.
     */
    public void submitCustomType(String customType) {
        String url = ApiUrls.URL_SUBMIT_CUSTOM_TYPE;
        Params params = new Params();
        params.put("type", "1");
        params.put("f1", customType);
        getRequest().post(url, Request.buildCommonParams(url, params), new GsonResponseHandler<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean t) {
            }

            @Override
            protected void onFailure(ErrorReason reason) {

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(BossSelectShopTypeNewAct.this);
        AnalyticsUtils.track("jumpout", "industry");
    }

    @Subscribe
    public void onEvent(CloseAddressEvent event) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
