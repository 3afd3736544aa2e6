package net.api;

import com.mitera.directhires.module.main.entity.AdvBean;

import java.util.List;

/** The banner ads of BannerAdRequest. */
public class AdvertiseListResp extends BannerAdResponse {
    public List<AdvBean> advs;
}
