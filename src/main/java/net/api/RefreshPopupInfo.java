/*
 * Plain data for a popup: lid and windowCode, an expireTime as a long, title text, a PackDecrVO
 * subtitle, button labels and refreshApplyLeft.
 */
package net.api;

import com.mitera.directhires.module.giftpacks.entity.PackDecrVO;

/** The prompt shown after a job refresh. */
public class RefreshPopupInfo {
    public String lid;
    public int windowCode;
    public long expireTime;
    public String title;
    public PackDecrVO subTitle;
    public String jobTitle;
    public int alert;
    public String buttonTitle;
    public String subButtonTitle;
    public int refreshApplyLeft;
}
