// Stand-in for the app's API server, for runs on this machine only: one request that standin.ApiServer got.
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

public class ApiServerRequest {

    public final String method;
    public final String path;
    /** Query parameters and urlencoded form fields, by name. */
    public final Map<String, String> params = new LinkedHashMap<String, String>();

    ApiServerRequest(String method, String path) {
        this.method = method;
        this.path = path;
    }
}
