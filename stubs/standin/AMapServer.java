// Stand-in for AMap's web service (restapi.amap.com), which the AMap search SDK (PoiSearch, GeocodeSearch,
// Inputtips) calls, for runs on this machine only: OkHttp's MockWebServer on loopback, set as the JVM's HTTP proxy, so
// the SDK's plain-HTTP requests reach it. The run registers the JSON it answers for a web-service path such as
// "/v3/place/around"; any other request (map tiles among them) answers 404. It keeps each request it got (method,
// path, form parameters) for the run to read. start() sets http.proxyHost/http.proxyPort, stop() clears them.
package standin;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class AMapServer {

    private final MockWebServer server = new MockWebServer();
    private final Map<String, String> answers = new ConcurrentHashMap<String, String>();
    private final List<ApiServerRequest> requests = new CopyOnWriteArrayList<ApiServerRequest>();

    private AMapServer() {
    }

    /** Starts a server on 127.0.0.1 and makes it the JVM's HTTP proxy. */
    public static AMapServer start() throws IOException {
        final AMapServer aMapServer = new AMapServer();
        aMapServer.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return aMapServer.dispatch(request);
            }
        });
        aMapServer.server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(aMapServer.server.getPort()));
        return aMapServer;
    }

    /** Answers json for requests to this web-service path, such as "/v3/place/around". */
    public void answer(String path, String json) {
        answers.put(path, json);
    }

    /** The requests received so far for this path. */
    public List<ApiServerRequest> requests(String path) {
        List<ApiServerRequest> found = new ArrayList<ApiServerRequest>();
        for (ApiServerRequest request : requests) {
            if (request.path.equals(path)) {
                found.add(request);
            }
        }
        return found;
    }

    public void stop() throws IOException {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.shutdown();
    }

    private MockResponse dispatch(RecordedRequest recorded) {
        // a proxied request names the whole URL in its request line: "POST http://restapi.amap.com/v3/place/around? HTTP/1.1"
        String[] line = recorded.getRequestLine().split(" ");
        HttpUrl url = HttpUrl.parse(line[1]);
        ApiServerRequest request = new ApiServerRequest(recorded.getMethod(), url == null ? line[1] : url.encodedPath());
        HttpUrl form = HttpUrl.get("http://form/?" + recorded.getBody().readUtf8());
        for (String name : form.queryParameterNames()) {
            request.params.put(name, form.queryParameter(name));
        }
        requests.add(request);
        String json = answers.get(request.path);
        if (json == null) {
            return new MockResponse().setResponseCode(404);
        }
        return new MockResponse().setResponseCode(200)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(json);
    }
}
