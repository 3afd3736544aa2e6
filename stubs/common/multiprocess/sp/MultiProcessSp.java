// Stand-in for the maker's multi-process SharedPreferences library (common.multiprocess.sp): App registers its
// Context at start; the app reads or writes nothing through it, so the stand-in only keeps that Context.
package common.multiprocess.sp;

import android.content.Context;

public class MultiProcessSp {

    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }
}
