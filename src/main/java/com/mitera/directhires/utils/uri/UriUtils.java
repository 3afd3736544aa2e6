package com.mitera.directhires.utils.uri;

import android.net.Uri;

public class UriUtils {

    public static Uri parse(String uri) {
        return Uri.parse(uri == null ? "" : uri);
    }
}
