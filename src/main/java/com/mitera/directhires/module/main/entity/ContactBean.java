/*
 * Builds the login user's view of one chat partner. parseJson reads a create-friend answer and
 * rejects it when it has no usable friendId. Otherwise it fills the partner's profile, job and
 * relation fields and stamps the row with the current login id and role from LoginManager. Fields
 * parseJson does not read keep their Java defaults until other code sets them, such as
 * jobIntentId, the unread count, and the last chat text and time.
 */
package com.mitera.directhires.module.main.entity;

import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.BaseEntityAuto;

import org.json.JSONObject;

/**
 * 联系人 (a chat partner of the login user), kept in the app's database.
 */
public class ContactBean extends BaseEntityAuto {
    private static final long serialVersionUID = 1L;

    /**
     * Owner of the row, not the partner: parseJson sets this and myRole from the current login, so
     * a contact parsed under one account carries that account's id.
     */
    public long myId;
    public int myRole;
    public long friendId;
    public int friendIdentity;
    public int friendType;
    public long jobId;
    public long jobIntentId;
    public int status;
    public int score;
    public int stage;
    public long serverTime;
    public long updateTimeServer;
    public String updateTimeStr;
    public String friendName;
    public String friendDefaultAvatar;
    public String friendWxNumber;
    public String friendPhone;
    public String coverUrl;
    public String bottomUrl;
    public String companyName;
    public String branchName;
    public boolean isBlack;
    public int approveStatus;
    public int approveType;
    public int evaluateState;
    public boolean hasShowEvaluateWarning;
    public String tagDesc;
    public String geekPositionName;
    public String recommendColor;
    public String jobTitle;
    public String geekJobTitle;
    public String salaryDesc;
    public String distanceDesc;
    public String recommendUrl;
    public String recommendDesc;
    public String friendRelationSourcePicUrl;
    public long rank;
    public int noneReadCount;
    public String lastChatText;
    public long lastChatTime;

    /**
     * Reads the contact of a create-friend answer: its "friend" object (or the answer itself), with the
     * names the API gives a contact (name, tinyUrl, wxNumber, phoneNumber, title, isBlack 0/1, ...).
     */
    public static ContactBean parseJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        // Accepts both shapes: {"friend":{...}} is unwrapped, and an answer with no "friend"
        // object is read as the contact itself.
        JSONObject o = json.optJSONObject("friend");
        if (o == null) {
            o = json;
        }
        // A missing friendId falls back to -1 and is rejected along with any negative value, so
        // parseJson returns null; 0 is accepted.
        long friendId = o.optLong("friendId", -1);
        if (friendId < 0) {
            return null;
        }
        ContactBean bean = new ContactBean();
        bean.myId = LoginManager.getUid();
        bean.myRole = LoginManager.getRole().get();
        bean.friendId = friendId;
        // Absent keys don't fail the parse: optInt and optLong give 0 and optString gives an empty
        // string, so missing text fields end up "" rather than null.
        bean.friendIdentity = o.optInt("friendIdentity");
        bean.friendType = o.optInt("friendType");
        bean.status = o.optInt("status");
        bean.score = o.optInt("score");
        bean.stage = o.optInt("stage");
        bean.jobId = o.optLong("jobId");
        bean.serverTime = o.optLong("serverTime");
        bean.friendName = o.optString("name");
        bean.friendDefaultAvatar = o.optString("tinyUrl");
        bean.friendWxNumber = o.optString("wxNumber");
        bean.friendPhone = o.optString("phoneNumber");
        bean.coverUrl = o.optString("coverUrl");
        bean.bottomUrl = o.optString("bottomUrl");
        bean.companyName = o.optString("companyName");
        bean.branchName = o.optString("branchName");
        // Only the value 1 counts as blocked; 0, 2 or a missing key all give false.
        bean.isBlack = o.optInt("isBlack") == 1;
        bean.approveStatus = o.optInt("approveStatus");
        bean.approveType = o.optInt("approveType");
        bean.evaluateState = o.optInt("evaluateState");
        bean.updateTimeServer = o.optLong("updateTimeServer");
        bean.updateTimeStr = o.optString("updateTimeStr");
        bean.tagDesc = o.optString("tagDesc");
        bean.geekPositionName = o.optString("title");
        bean.recommendColor = o.optString("recommendColor");
        bean.jobTitle = o.optString("jobTitle");
        bean.geekJobTitle = o.optString("geekJobTitle");
        bean.salaryDesc = o.optString("salaryDesc");
        bean.distanceDesc = o.optString("distanceDesc");
        bean.recommendUrl = o.optString("recommendUrl");
        bean.recommendDesc = o.optString("recommendDesc");
        bean.rank = o.optLong("rank");
        bean.friendRelationSourcePicUrl = o.optString("friendRelationSourcePicUrl");
        return bean;
    }
}
