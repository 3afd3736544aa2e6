/*
 * A title and a list of styles, each a backgroundType and a backgroundUrl; MODEL_NORMAL (0) and
 * MODEL_BEAUTY (1) are constants declared here.
 */
package net.api;

import java.util.List;

/** The recruiting poster styles. */
public class PosterGetResponse {
    public static final int MODEL_NORMAL = 0;
    public static final int MODEL_BEAUTY = 1;

    public String title;
    public List<StyleBean> styles;

    public static class StyleBean {
        public int backgroundType;
        public String backgroundUrl;
    }
}
