/*
 * Lets the user pick a shop address on a map and returns the chosen POI to the calling screen as
 * an activity result. The camera starts either on coordinates passed in by the caller or on the
 * device location. When the camera settles, a reverse geocode fills the list with nearby POIs, and
 * the first of them is checked. A suggestion fragment sends its pick back over EventBus, which
 * moves the camera and flags a new geocode. The title bar's right button builds the result from
 * selectedPoi, showing a confirmation dialog first when the caller or the size of the change calls
 * for one. The fields address, selectedPoi, selectedTip, pendingGeocode, pendingPoi and
 * autoSelectFirst are shared by these callbacks and decide which row ends up checked.
 */
package com.mitera.directhires.module.regist.boss;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.mitera.directhires.R;
import com.mitera.directhires.base.App;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.common.dialog.DialogShopAddressWarning;
import com.mitera.directhires.common.widget.GCommonTitleBar;
import com.mitera.directhires.module.bossAuth.auth.BossAuthUtil;
import com.mitera.directhires.module.common.dialog.GCommonDialog;
import com.mitera.directhires.module.my.activity.BossShopEditAct;
import com.mitera.directhires.module.my.entity.CheckablePoi;
import com.mitera.directhires.module.regist.boss.event.CloseSuggestEvent;
import com.mitera.directhires.module.regist.boss.event.PoiSelectEvent;
import com.mitera.directhires.module.regist.boss.adapter.PoiAdapterNew;
import com.mitera.directhires.service.LocationService;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.utils.PermissionUtils;
import com.monch.lbase.widget.T;
import com.techwolf.lib.tlog.Logger;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 企业注册认证-地址选择
 */
public class ShopAddressPickAct extends BaseActivity implements View.OnClickListener, AMap.OnCameraChangeListener,
        PoiSearch.OnPoiSearchListener, LocationService.LocationCallback {
    /**
     * Log tag for the location error and the result written in finishWithAddress.
     */
    public static final String TAG11 = "ShopAddressPickAct";
    @BindView(R.id.mTitleBar)
    GCommonTitleBar mTitleBar;
    @BindView(R.id.mMapView)
    MapView mMapView;
    @BindView(R.id.ib_search)
    TextView ib_search;
    @BindView(R.id.mLvPOI)
    ListView mLvPOI;
    /**
     * Coordinates passed in by the caller; they centre the first camera and are the origin for the
     * 1 km change check in finishWithAddress.
     */
    double shopLat;
    double shopLng;
    /**
     * Current address string, built as snippet plus title, so it can be compared directly with
     * POIs from a search.
     */
    String address;
    /**
     * POI whose coordinates and address parts finishWithAddress returns; while it is null the
     * confirm button does nothing.
     */
    PoiItem selectedPoi;
    /**
     * Suggestion picked in the search fragment; its name is the keyword of the next POI search,
     * and handleSearchResult clears it afterwards.
     */
    Tip selectedTip;
    /**
     * Cleared whenever the user touches the map or taps a list row; while set, a geocode goes on
     * to a keyword POI search instead of showing its own results.
     */
    boolean autoSelectFirst = false;
    @BindView(R.id.iv_no_permission)
    View mIvNoPermission;
    @BindView(R.id.tip_1)
    TextView mTip1;
    @BindView(R.id.tip_2)
    TextView mTip2;
    @BindView(R.id.tv_go_set_permission)
    TextView tvGoSetPermission;
    PoiAdapterNew poiAdapter;
    PoiSuggestFragment suggestFragment;
    /**
     * Starts true so the first camera stop reverse-geocodes; afterwards only a suggestion pick
     * sets it again.
     */
    boolean pendingGeocode = true;
    PoiItem pendingPoi = null;
    public String from;
    private AMap aMap;
    /**
     * -1 unless the caller passes an id; finishWithAddress shows its invalidation dialogs only for
     * 0 and positive ids.
     */
    private long shopId = -1;
    @BindView(R.id.tip_3)
    TextView mTip3;
    private GeocodeSearch geocodeSearch;
    /**
     * City that restricts POI searches, taken from the app's located city or from the location
     * fix.
     */
    private String city;
    private LocationService locationService;
    /**
     * Set in onCreate so onDestroy can report how long the screen stayed open.
     */
    private long startTime;

    /**
     * @param shopId      修改的商铺id,若为0,则代表修改企业地址
     */
    public static void start(Activity activity, String from, int requestCode, long shopId, double lat, double lng, String addr) {
        // These extra keys must match the ones onCreate reads back.
        Intent intent = new Intent();
        intent.setClass(activity, ShopAddressPickAct.class);
        intent.putExtra("from", from);
        intent.putExtra("shopId", shopId);

        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        intent.putExtra("address", addr);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras default to 0 for coordinates and -1 for shopId.
        startTime = System.currentTimeMillis();
        shopLat = getIntent().getDoubleExtra("lat", 0);
        shopLng = getIntent().getDoubleExtra("lng", 0);
        address = getIntent().getStringExtra("address");
        from = getIntent().getStringExtra("from");
        shopId = getIntent().getLongExtra("shopId", -1);
        setContentView(R.layout.act_shop_address_pick);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initViews();
        // Only positive coordinates count as a passed position, so the default 0 falls through to
        // locating the device. The camera move here makes onCameraChangeFinish run the first
        // geocode.
        if (shopLat > 0 && shopLng > 0) {
            city = App.get().getLocateCity();
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(shopLat, shopLng), 18));
        } else {
            // Request code 502 is answered in permissionListener3, which starts location on grant
            // and shows the placeholder on denial.
            if (!PermissionUtils.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                PermissionUtils.requestPermissions(this, 502, new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
            } else {
                startLocation();
            }
        }
        mMapView.onCreate(savedInstanceState);
        // The right title button is the confirm action.
        mTitleBar.setTitleBarListener(new GCommonTitleBar.DefaultTitleBarListener() {
            @Override
            public void clickRight() {
                super.clickRight();
                ShopAddressPickAct.this.finishWithAddress();
            }
        });
        AnalyticsUtils.track("storemap_show", "storemap");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dwell time in milliseconds since onCreate.
        AnalyticsUtils.track("total_time", "storemap", String.valueOf((System.currentTimeMillis() - startTime)));
        // Unregistering here matches the registration in onCreate, so a destroyed activity gets no
        // further suggestion events.
        EventBus.getDefault().unregister(this);
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        // locationService exists only if startLocation ran.
        if (locationService != null) {
            locationService.stop();
        }
    }

    /**
     * Searches for POIs within a 5000 m circle around the point, restricted to the current city,
     * first page only with 20 results per page. The keyword is the picked suggestion's name, or
     * empty when there is none. Results arrive in onPoiSearched.
     */
    private void searchPoisAround(LatLonPoint point) {
        if (point == null) {
            return;
        }
        PoiSearch.Query query = new PoiSearch.Query(selectedTip == null ? "" : selectedTip.getName(), "", city);
        query.setPageSize(20);
        query.setPageNum(0);
        query.setCityLimit(true);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.setBound(new PoiSearch.SearchBound(point, 5000, true));
        poiSearch.searchPOIAsyn();
    }


    /**
     * A null POI leaves address as it was. The same snippet plus title concatenation is used for
     * matching in handleSearchResult and for the returned address.
     */
    private void setAddressFromPoi(PoiItem poi) {
        if (poi == null) {
            return;
        }
        address = poi.getSnippet() + poi.getTitle();
    }

    /**
     * Builds the rows for a POI search. checkablePoi1 holds a checked copy of the POI whose
     * snippet plus title equals address, and checkablePoi2 holds one whose id equals the picked
     * suggestion's id. If several items match, the last one wins.
     */
    private void handleSearchResult(PoiResult result) {
        if (result == null) {
            return;
        }
        List<PoiItem> poiItems = result.getPois();
        if (poiItems == null || poiItems.size() <= 0) {
            T.ss(this, "对不起，没有搜索到相关数据");
        } else {
            List<CheckablePoi> checkablePois = new ArrayList<>();
            CheckablePoi checkablePoi1 = new CheckablePoi();
            CheckablePoi checkablePoi2 = new CheckablePoi();
            for (int i = 0; i < poiItems.size(); i++) {
                CheckablePoi checkablePoi = new CheckablePoi();
                PoiItem poiItem = poiItems.get(i);
                checkablePoi.poiItem = poiItem;
                // For example, if address is "Main St 5Cafe" and item 3 has snippet "Main St 5"
                // and title "Cafe", item 3 becomes checkablePoi1.
                if (!TextUtils.isEmpty(address)) {
                    if (address.equals(poiItem.getSnippet() + poiItem.getTitle())) {
                        checkablePoi1.poiItem = poiItem;
                        checkablePoi1.isCheck = true;
                    }
                }
                if (selectedTip != null && selectedTip.getPoiID().equals(poiItem.getPoiId())) {
                    checkablePoi2.poiItem = poiItem;
                    checkablePoi2.isCheck = true;
                }
                checkablePois.add(checkablePoi);
            }
            // With autoSelectFirst set, the first result simply becomes the selection and the
            // address and suggestion matches are ignored.
            if (autoSelectFirst && checkablePois.size() > 0) {
                CheckablePoi poi = checkablePois.get(0);
                poi.isCheck = true;
                selectedPoi = poi.poiItem;
            } else {
                // Finds the plain row that duplicates the matched POI by id. The address match
                // takes priority, and the suggestion match is searched for only when there is no
                // address match.
                int position = -1;
                for (int i = 0; i < checkablePois.size(); i++) {
                    CheckablePoi checkablePoi = checkablePois.get(i);
                    if (checkablePoi1.poiItem != null) {
                        if (checkablePoi1.poiItem.getPoiId().equals(checkablePoi.poiItem.getPoiId())) {
                            position = i;
                        }
                    } else if (checkablePoi2.poiItem != null && checkablePoi2.poiItem.getPoiId().equals(checkablePoi.poiItem.getPoiId())) {
                        position = i;
                    }
                }
                // The duplicate row is removed so the checked copy can be inserted at the top
                // without the POI showing twice. In the example above, row 3 is removed and its
                // checked copy goes to index 0.
                if (position > -1) {
                    checkablePois.remove(position);
                }
                if (checkablePoi1.poiItem != null) {
                    checkablePois.add(0, checkablePoi1);
                    selectedPoi = checkablePoi1.poiItem;
                }
                if (checkablePoi1.poiItem == null && checkablePoi2.poiItem != null) {
                    checkablePois.add(0, checkablePoi2);
                    selectedPoi = checkablePoi2.poiItem;
                }
                // With no current address, for example right after a suggestion pick cleared it,
                // the first row is checked and selected.
                if (TextUtils.isEmpty(address) && checkablePois.size() > 0) {
                    CheckablePoi poi = checkablePois.get(0);
                    selectedPoi = poi.poiItem;
                    poi.isCheck = true;
                }
                if (pendingPoi != null) {
                    boolean hasAdd = false;
                    // 检查是否已经存在，不存在则插入到首位
                    for (PoiItem poiItem : poiItems) {
                        // 相同的为同一个POI
                        if (poiItem != null && poiItem.getTitle().equals(pendingPoi.getTitle())) {
                            hasAdd = true;
                        }
                    }
                    if (!hasAdd) {
                        poiItems.add(0, pendingPoi);
                    }
                }
                // The pending suggestion POI is used for one search only.
                pendingPoi = null;
            }
            // Rebuilds address from whatever got selected; if nothing was selected, address stays
            // as it was.
            setAddressFromPoi(selectedPoi);
            showPoiList(checkablePois);
            // Cleared so later searches run with an empty keyword and do not match this suggestion
            // again.
            selectedTip = null;
        }
    }

    /**
     * The first call creates the adapter and adds the header view before setAdapter, the order
     * older ListView versions require. Later calls only swap the data. Because of the header, list
     * positions are one higher than adapter indexes, which the item click listener undoes.
     */
    private void showPoiList(List<CheckablePoi> checkablePois) {
        if (poiAdapter == null) {
            poiAdapter = new PoiAdapterNew();
            poiAdapter.addData(checkablePois);
            View header = getLayoutInflater().inflate(R.layout.layout_poi_header, null);
            mLvPOI.addHeaderView(header);
            mLvPOI.setAdapter(poiAdapter);
        } else {
            poiAdapter.clearData();
            poiAdapter.addData(checkablePois);
        }
        mLvPOI.smoothScrollToPosition(0);
    }

    private void initViews() {
        ib_search.setOnClickListener(this);
        // Camera stops drive the geocode in onCameraChangeFinish.
        aMap = mMapView.getMap();
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                // Any touch means the user is steering the map by hand, so automatic first-result
                // selection stops.
                if ((motionEvent.getAction() == MotionEvent.ACTION_DOWN) || (motionEvent.getAction() == MotionEvent.ACTION_HOVER_ENTER)) {
                    autoSelectFirst = false;
                }
            }
        });
        mLvPOI.setOnItemClickListener(poiItemClickListener);
        // Its listener is set anew on each camera stop so that it captures that stop's target.
        geocodeSearch = new GeocodeSearch(this);
        aMap.getUiSettings().setZoomControlsEnabled(false);
    }

    /**
     * Checks the tapped row alone, rebuilds address from it, and recentres the map only when the
     * POI is far from the centre.
     */
    AdapterView.OnItemClickListener poiItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
            autoSelectFirst = false;
            // A view without a tag at position 0 is taken as the header and ignored. Other
            // untagged views have their position lowered by one to get the adapter index.
            if (i == 0 && view.getTag() == null) {
                return;
            }
            if (view.getTag() == null) {
                i--;
            }
            CheckablePoi poi = poiAdapter.getItem_(i);
            poi.isCheck = true;
            selectedPoi = poi.poiItem;
            for (int m = 0; m < poiAdapter.getCount(); m++) {
                CheckablePoi poi1 = poiAdapter.getItem_(m);
                // Clears every other checked row, so that exactly one row stays checked.
                if (poi1.isCheck && i != m) {
                    poiAdapter.getItem_(m).isCheck = false;
                }
            }
            poiAdapter.notifyDataSetChanged();
            aMap.clear();
            // 重置地址，防止界面改变
            setAddressFromPoi(selectedPoi);
            // Distance in metres from the map centre. A POI 120 m away leaves the camera still,
            // while one 450 m away animates to it at zoom 18.
            if (AMapUtils.calculateLineDistance(aMap.getCameraPosition().target, new LatLng(poi.poiItem.getLatLonPoint().getLatitude(), poi.poiItem.getLatLonPoint().getLongitude())) > 300) {
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(poi.poiItem.getLatLonPoint().getLatitude(), poi.poiItem.getLatLonPoint().getLongitude()), 18));
            }
        }
    };

    /**
     * 响应地图移动，停止后重新获取地址
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Geocodes only on the first camera stop, after a suggestion pick, or while
        // autoSelectFirst is set. This way a plain drag does not replace the list the user is
        // choosing from.
        if (autoSelectFirst || pendingGeocode) {
            // Cleared before the async query so that further camera stops do not start more
            // geocodes.
            pendingGeocode = false;
            final LatLng target = cameraPosition.target;
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                    // This code treats 1000 as the success code; any other code clears the list
                    // and is shown in a toast.
                    if (i == 1000) {
                        if (regeocodeResult != null) {
                            List<PoiItem> poiItems = regeocodeResult.getRegeocodeAddress().getPois();
                            if (poiItems != null && poiItems.size() > 0) {
                                List<CheckablePoi> checkablePois = new ArrayList<>();
                                for (int m = 0; m < poiItems.size(); m++) {
                                    CheckablePoi poi = new CheckablePoi();
                                    // The first POI of the reverse geocode is checked and becomes
                                    // the selection.
                                    if (m == 0) {
                                        poi.isCheck = true;
                                        selectedPoi = poiItems.get(m);
                                    }
                                    poi.poiItem = poiItems.get(m);
                                    checkablePois.add(poi);
                                }
                                setAddressFromPoi(selectedPoi);
                                // With autoSelectFirst set, the geocode only updates the selection
                                // and address, and the list comes from a keyword POI search around
                                // the same target.
                                if (autoSelectFirst && aMap != null) {
                                    double latitude = target.latitude;
                                    double longitude = target.longitude;
                                    searchPoisAround(new LatLonPoint(latitude, longitude));
                                } else {
                                    showPoiList(checkablePois);
                                }
                            } else {
                                // An empty result clears the list but keeps the previous
                                // selectedPoi, so confirming still returns the earlier POI.
                                if (poiAdapter != null) {
                                    poiAdapter.clearData();
                                    poiAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            if (poiAdapter != null) {
                                poiAdapter.clearData();
                                poiAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        if (poiAdapter != null) {
                            poiAdapter.clearData();
                            poiAdapter.notifyDataSetChanged();
                        }
                        T.ss(ShopAddressPickAct.this, i);
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                }
            });

            // point标示目标位置的经纬度
            RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(target.latitude, target.longitude), 5000, "autonavi");
            // Reverse-geocodes the camera target with a 5000 m search radius; the result comes
            // back in the listener set above.
            geocodeSearch.getFromLocationAsyn(query);
        }
    }

    @Override
    @OnClick({R.id.ib_search, R.id.tip_2, R.id.tv_go_set_permission})
    public void onClick(View v) {
        // tip_2 on the placeholder and the search button both open the suggestion fragment.
        switch (v.getId()) {
            case R.id.tip_2:
            case R.id.ib_search:
                showSearchFragment();
                break;
            case R.id.tv_go_set_permission:
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // From API 15 on, the standard application details settings action opens this
                // app's settings page; older versions launch the settings app's details class
                // directly.
                if (Build.VERSION.SDK_INT >= 15) {
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                } else {
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                    intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                }
                startActivity(intent);
                break;
        }
    }

    private void startLocation() {
        if (locationService == null) {
            locationService = new LocationService(this);
            locationService.setOnLocationCallback(this);
        }
        locationService.start();
    }


    /**
     * Reuses one fragment instance. It is added under its tag when it is not attached or the tag
     * lookup fails, and otherwise only shown again. commitAllowingStateLoss keeps these commits
     * from throwing after the activity state has been saved.
     */
    private void showSearchFragment() {
        if (suggestFragment == null) {
            suggestFragment = PoiSuggestFragment.newInstance();
        }
        if (!suggestFragment.isAdded() || getSupportFragmentManager().findFragmentByTag(PoiSuggestFragment.TAG) == null) {
            getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fade_in, R.anim.fade_out).add(R.id.address_pick, suggestFragment, PoiSuggestFragment.TAG).commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().show(suggestFragment).commitAllowingStateLoss();
        }
    }

    //消息:关闭搜索页
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseSuggestEvent closeSuggestEvent) {
        // Removes the fragment only when it is showing, so a close event with no fragment open
        // does nothing.
        if (suggestFragment != null && suggestFragment.isVisible()) {
            getSupportFragmentManager().beginTransaction().remove(suggestFragment).commitAllowingStateLoss();
        }
    }

    //消息:poi item选中
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PoiSelectEvent poiSelectEvent) {
        // A suggestion without a point still becomes selectedTip and supplies the keyword of the
        // next POI search, but it does not move the map.
        selectedTip = poiSelectEvent.tip;
        LatLonPoint point = selectedTip.getPoint();
        if (point != null) {
            // pendingGeocode makes the camera stop from this animation reverse-geocode. Clearing
            // address lets handleSearchResult check the first row rather than the old address.
            pendingGeocode = true;
            address = null;
            pendingPoi = new PoiItem("", point, selectedTip.getName(), selectedTip.getAddress());
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(point.getLatitude(), point.getLongitude()), 18));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open suggestion fragment, and only then leaves the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && suggestFragment != null && suggestFragment.isVisible()) {
            getSupportFragmentManager().beginTransaction().remove(suggestFragment).commitAllowingStateLoss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void finishWithAddress() {
        // Does nothing until a POI has been selected by a geocode, a search or a tap.
        if (selectedPoi == null) {
            return;
        }
        final String addr = selectedPoi.getSnippet() + selectedPoi.getTitle();
        final Intent intent = new Intent();
        intent.putExtra("lat", selectedPoi.getLatLonPoint().getLatitude());
        intent.putExtra("lng", selectedPoi.getLatLonPoint().getLongitude());
        intent.putExtra("address", addr);
        // The same address string goes out under two keys.
        intent.putExtra("extraAddress", addr);
        intent.putExtra("extraCity", selectedPoi.getCityName());
        intent.putExtra("extraDistrict", selectedPoi.getAdName());

        intent.putExtra("province", selectedPoi.getProvinceName());
        intent.putExtra("cityCode", selectedPoi.getCityCode());
        intent.putExtra("area", selectedPoi.getBusinessArea());
        Logger.info(TAG11, "lat" + selectedPoi.getLatLonPoint().getLatitude() + "lng" + selectedPoi.getLatLonPoint().getLongitude() + "addr" + addr);
        //只有公司信息,对于所有认证,地址修改后需要警告
        if (BossShopEditAct.CLASS_TAG.equals(from)) {
            // Callers from the shop edit screen return directly unless the change is large; all
            // other callers get the address warning dialog below.
            LatLonPoint point = selectedPoi.getLatLonPoint();
            if (point == null) {
                T.ss("定位无经纬度信息");
                return;
            }
            // Straight-line distance in metres between the original coordinates and the picked
            // POI.
            float distance = AMapUtils.calculateLineDistance(new LatLng(shopLat, shopLng), new LatLng(point.getLatitude(), point.getLongitude()));
            //大于1KM或地址修改后,需要强提示一下
            if (distance > 1000 || !addr.equals(getIntent().getStringExtra("address"))) {
                // A change counts as large when the POI moved more than 1000 m or the address text
                // differs from the one passed in. For example, the same text 1200 m away still
                // counts. Only auth levels 0 and 1 get the dialog, with separate texts for the
                // company address (id 0) and a branch shop (positive id); in those cases the
                // result is set only on positive confirmation.
                int jobStatus = BossAuthUtil.getAuthStatusLevel();
                //修改公司地址，也需要提示失效
                if (shopId == 0) {
                    if (jobStatus == 0 || jobStatus == 1) {
                        new GCommonDialog.Builder(this)
                                .setTitle("修改店铺地址所有认证将失效")
                                .setContent("修改后所有认证将失效，失效后职位将不能继续招聘，确定修改么？")
                                .setNegativeName("取消")
                                .setPositiveName("确定")
                                .setClickCallback(new GCommonDialog.ClickCallback(GCommonDialog.ClickSource.positive) {
                                    @Override
                                    public void doWork() {
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                })
                                .build().show();
                        return;
                    }
                } else if (shopId > 0) {
                    if (jobStatus == 0 || jobStatus == 1) {
                        new GCommonDialog.Builder(this)
                                .setTitle("修改分店店铺地址所有认证将失效")
                                .setContent("修改后分店店铺地址认证将失效，失效后该店铺职位将全部下线，确定修改么？")
                                .setNegativeName("取消")
                                .setPositiveName("确定")
                                .setClickCallback(new GCommonDialog.ClickCallback(GCommonDialog.ClickSource.positive) {
                                    @Override
                                    public void doWork() {
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                })
                                .build().show();
                        return;
                    }
                }
            }
            // Small changes, other auth levels and ids below 0 return the result right away.
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // The dialog shows city plus district plus address, and the result is returned only
            // from its confirm callback.
            DialogShopAddressWarning dialog = new DialogShopAddressWarning(this, selectedPoi.getCityName() + selectedPoi.getAdName() + addr);
            dialog.setShopDialogListener(new DialogShopAddressWarning.shopDialogListener() {
                @Override
                public void confirm() {
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // A successful search with at least one POI and a query goes to handleSearchResult;
        // anything else empties the list, and non-1000 codes are also shown in a toast.
        if (rCode == 1000) {
            if (result != null && result.getPois().size() > 0 && result.getQuery() != null) {
                handleSearchResult(result);
            } else {
                if (poiAdapter != null) {
                    poiAdapter.clearData();
                    poiAdapter.notifyDataSetChanged();
                }
            }
        } else {
            if (poiAdapter != null) {
                poiAdapter.clearData();
                poiAdapter.notifyDataSetChanged();
            }
            T.ss(this, rCode);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    @Override
    public void onLocationCallback(boolean success, LocationService.LocationBean bean, int errorCode) {
        // The camera move triggers onCameraChangeFinish, which geocodes only while pendingGeocode
        // or autoSelectFirst is set. The city is kept unless the fix provides a non-empty one.
        if (success) {
            if (bean != null && !TextUtils.isEmpty(bean.city)) {
                city = bean.city;
            }
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(bean.latitude, bean.longitude), 18));
        } else {// error
            Logger.error(TAG11, "location errorCode %d", errorCode);
            // Reuses the placeholder layout, then replaces the first tip and hides the settings
            // link and the other tips, since the failure is not a permission problem.
            showNoPermissionState();
            mTip1.setText("糟糕，无法获取当前位置，请在搜索栏输入位置");
            tvGoSetPermission.setVisibility(View.GONE);
            mTip2.setVisibility(View.GONE);
            mTip3.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the list and shows the placeholder image, the tips and the settings link.
     */
    private void showNoPermissionState() {
        mLvPOI.setVisibility(View.GONE);
        mIvNoPermission.setVisibility(View.VISIBLE);
        mTip1.setVisibility(View.VISIBLE);
        mTip2.setVisibility(View.VISIBLE);
        mTip3.setVisibility(View.VISIBLE);
        tvGoSetPermission.setVisibility(View.VISIBLE);
    }

    /**
     * Restores the list and hides every placeholder view.
     */
    private void hideNoPermissionState() {
        mLvPOI.setVisibility(View.VISIBLE);
        mIvNoPermission.setVisibility(View.GONE);
        mTip1.setVisibility(View.GONE);
        mTip2.setVisibility(View.GONE);
        mTip3.setVisibility(View.GONE);
        tvGoSetPermission.setVisibility(View.GONE);
    }

    /**
     * Request codes 501 and 502 are handled the same way: a grant starts location and restores the
     * list, and a denial shows the placeholder.
     */
    private PermissionListener permissionListener3 = new PermissionListener() {
        @Override
        public void onSucceed(int i, java.util.List<String> grantPermissions) {
            switch (i) {
                case 501:
                    startLocation();
                    hideNoPermissionState();
                    break;
                case 502:
                    startLocation();
                    hideNoPermissionState();
                    break;
            }
        }

        @Override
        public void onFailed(int i, java.util.List<String> deniedPermissions) {
            switch (i) {
                case 501:
                    showNoPermissionState();
                    break;
                case 502:
                    showNoPermissionState();
                    break;
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the system result to PermissionUtils, which reports it through
        // permissionListener3.
        PermissionUtils.handleRequestResult(this, requestCode, permissions, grantResults, permissionListener3);
    }
}
