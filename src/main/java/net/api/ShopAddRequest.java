/*
 * Posts a shop's details to ApiUrls.URL_SHOP_ADD and reads the answer as a GCommonBooleanResponse.
 * The fields cover company name, kind, scale and lure, a branch name, location as shopLng and
 * shopLat strings plus province, cityCode, area, the extra city, district and address lines and a
 * house number, picUrls as one string, and shopId.
 */
package net.api;

import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.my.activity.GCommonBooleanResponse;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;
import com.twl.http.config.RequestMethod;

public class ShopAddRequest extends AbsApiRequest<GCommonBooleanResponse> {

    public String companyName;
    public int companyKind;
    public String lure;
    public String branchName;
    public int companyScale;
    public String shopLng;
    public String shopLat;
    public String extraCity;
    public String extraDistrict;
    public String extraAddress;
    public long shopId;
    public String picUrls;
    public String province;
    public String area;
    public String cityCode;
    public String houseNumber;

    public ShopAddRequest(AbsRequestCallback callback) {
        super(callback);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.URL_SHOP_ADD;
    }

    /**
     * POST in place of the base class default.
     */
    @Override
    protected RequestMethod getMethod() {
        return RequestMethod.POST;
    }
}
