// Stand-in for the maker's message transport library (com.twl.mms): the logger the app hands to MmsClient.
package com.twl.mms.utils.log;

public interface MmsLogger {

    void log(String s);

    void logError(Throwable throwable, boolean isPrintStackTrace);
}
