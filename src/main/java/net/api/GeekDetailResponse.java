/*
 * Wraps one GeekDetailBean, the detail page of a geek. Its public fields (tel, button, delivery
 * and pack values) can be read or changed directly. The user and geek entities, the follow and
 * chat-relation flags, and the share and programme strings stay private behind read-only getters.
 */
package net.api;

import com.mitera.directhires.module.main.entity.User;
import com.mitera.directhires.module.main.entity.UserGeek;

/** A geek's detail page. */
public class GeekDetailResponse {
    public GeekDetailBean geekDetail;

    /**
     * Has no setters, so code outside the class can only read the private fields. Each getter
     * returns its field unchanged, which is null for any reference field that was never set.
     */
    public static class GeekDetailBean {
        public String tel;
        public int flushHelperType;
        public int buytelPack;
        public String buttonName;
        public int deliverStatus;
        public String hh;
        private User user;
        private UserGeek userGeek;
        private boolean bossFollow;
        private boolean chatRelation;
        private String wap_share_url;
        private String wap_share_title;
        private String wap_share_content;
        private String wap_share_content_url;
        private String sms_share_content;
        private String programmeUrl;
        private String programePicUrl;

        public User getUser() {
            return user;
        }

        public UserGeek getUserGeek() {
            return userGeek;
        }

        public boolean isBossFollow() {
            return bossFollow;
        }

        public boolean isChatRelation() {
            return chatRelation;
        }

        public String getWap_share_url() {
            return wap_share_url;
        }

        public String getWap_share_title() {
            return wap_share_title;
        }

        public String getWap_share_content() {
            return wap_share_content;
        }

        public String getWap_share_content_url() {
            return wap_share_content_url;
        }

        public String getSms_share_content() {
            return sms_share_content;
        }

        public String getProgrammeUrl() {
            return programmeUrl;
        }

        public String getProgramePicUrl() {
            return programePicUrl;
        }
    }
}
