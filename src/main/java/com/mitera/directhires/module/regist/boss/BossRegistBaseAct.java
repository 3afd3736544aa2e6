/*
 * Base for the boss registration screens. It starts a location service on create, and subclasses
 * supply the registration data through getRegistInfo and handle submission in onSubmit. loadConfig
 * fetches the config for identity 2, and saveRegistInfo sends profile fields through
 * RegistSaveApi. Each reply goes to a callback that holds this activity.
 */
package com.mitera.directhires.module.regist.boss;

import android.os.Bundle;

import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.base.Request;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.my.activity.RegistSaveApi;
import com.mitera.directhires.service.LocationService;
import com.mitera.directhires.module.regist.boss.entity.BossResitInfoEntity;
import com.monch.lbase.net.Params;

public abstract class BossRegistBaseAct extends BaseActivity {
    abstract public BossResitInfoEntity getRegistInfo();

    abstract public void onSubmit();

    LocationService locationService;

    double latitude;
    double longitude;

    /**
     * Package-level static bridge to the private saveRegistInfo for helper classes in this
     * package.
     */
    static void saveRegistInfo(BossRegistBaseAct act) {
        act.saveRegistInfo();
    }

    private void startLocation() {
        // The service is created and started in onCreate, before any subclass code that follows
        // super.onCreate runs.
        locationService = new LocationService(this, true);
        locationService.setOnLocationCallback(new BossRegistBaseActLocationCallback(this));
        locationService.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startLocation();
    }

    protected void loadConfig() {
        String url = ApiUrls.URL_CONFIG_BY_IDENTITY;
        Params params = new Params();
        params.put("identity", "2");
        getRequest().get(url, Request.buildCommonParams(url, params), new BossRegistBaseActConfigCallback(this));
    }

    private void saveRegistInfo() {
        // The progress dialog opens before the request. getRegistInfo is called once per field, so
        // each of the eight values comes from whatever it returns at that call, and numeric fields
        // are sent as strings.
        showProgressDialog("正在保存数据");
        Params params = new Params();
        params.put("name", getRegistInfo().name);
        params.put("headerLarge", getRegistInfo().headerLarge);
        params.put("headerTiny", getRegistInfo().headerTiny);
        params.put("gender", String.valueOf(getRegistInfo().gender));
        params.put("hometown", getRegistInfo().hometown);
        params.put("hometownId", String.valueOf(getRegistInfo().hometownId));
        params.put("birthday", String.valueOf(getRegistInfo().birthday));
        params.put("jobTitle", getRegistInfo().jobTitle);

        RegistSaveApi.create(new BossRegistBaseActSaveCallback(this)).request(params, 6);
    }

}
