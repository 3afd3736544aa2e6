package net.api;

import java.util.List;

/** The boss's "my" tab: ads, menu, unread counts, contact of the service desk. */
public class BossMyResponse {
    public List<AdItem> adItems;
    public List<MenuItem> items;
    public int deliverUnreadCount;
    public int interviewUnreadCount;
    public boolean jobPositionRed;
    public ContactInfo contact;

    public static class AdItem {
        public String img;
        public String url;
    }

    public static class MenuItem {
        public String title;
        public String shopUrl;
    }

    public static class ContactInfo {
        public String email;
        public String tel;
        public String time;
    }
}
