package net.api;

/** The answer of a refresh with a card. */
public class RefreshResponse {
    public AlertVO alertVO;

    public static class AlertVO extends RefreshPopupInfo {
        public String orderNum;
        public String buttonUrl;
        public String subButtonUrl;
    }
}
