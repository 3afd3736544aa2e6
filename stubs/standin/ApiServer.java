// Stand-in for the app's API server, for runs on this machine only: a local HTTP server on loopback (OkHttp's
// MockWebServer) that a run starts. The run registers the JSON it answers for an API path; any other path answers
// 404. It keeps each request it got (method, path, parameters) for the run to read, and points the app's API host
// setting (config.ApiUrls) at its own address. proxyHttp() also makes it the JVM's HTTP proxy, so the plain-HTTP
// requests of AMap's search SDK (AMap's web service, restapi.amap.com: "/v3/place/around", "/v3/geocode/regeo",
// "/v3/assistant/inputtips") reach it and are answered and kept the same way; stop() clears the proxy.
package standin;

import com.mitera.directhires.config.ApiUrls;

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

public class ApiServer {

    private final MockWebServer server = new MockWebServer();
    private final Map<String, String> answers = new ConcurrentHashMap<String, String>();
    private final List<ApiServerRequest> requests = new CopyOnWriteArrayList<ApiServerRequest>();

    private ApiServer() {
    }

    /** Starts a server on 127.0.0.1 and points the API host setting at it. */
    public static ApiServer start() throws IOException {
        final ApiServer apiServer = new ApiServer();
        apiServer.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return apiServer.dispatch(request);
            }
        });
        apiServer.server.start(InetAddress.getByName("127.0.0.1"), 0);
        String host = "http://127.0.0.1:" + apiServer.server.getPort();
        System.setProperty(ApiUrls.HOST_SETTING, host);
        ApiUrls.setHost(host);
        return apiServer;
    }

    /** Answers json for requests to this path ("/api/..." or a full URL such as an ApiUrls constant). */
    public void answer(String pathOrUrl, String json) {
        answers.put(path(pathOrUrl), json);
    }

    /** Every request received so far, in order. */
    public List<ApiServerRequest> requests() {
        return new ArrayList<ApiServerRequest>(requests);
    }

    /** The requests received so far for this path ("/api/..." or a full URL). */
    public List<ApiServerRequest> requests(String pathOrUrl) {
        String path = path(pathOrUrl);
        List<ApiServerRequest> found = new ArrayList<ApiServerRequest>();
        for (ApiServerRequest request : requests) {
            if (request.path.equals(path)) {
                found.add(request);
            }
        }
        return found;
    }

    /** Makes this server the JVM's HTTP proxy (http.proxyHost/http.proxyPort); loopback requests still go direct. */
    public void proxyHttp() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    public void stop() throws IOException {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.shutdown();
    }

    private MockResponse dispatch(RecordedRequest recorded) {
        // a proxied request names the whole URL in its request line: "POST http://restapi.amap.com/v3/place/around? HTTP/1.1"
        String target = recorded.getRequestLine().split(" ")[1];
        boolean proxied = target.startsWith("http");
        HttpUrl url = proxied ? HttpUrl.get(target) : recorded.getRequestUrl();
        ApiServerRequest request = new ApiServerRequest(recorded.getMethod(), url.encodedPath());
        for (String name : url.queryParameterNames()) {
            request.params.put(name, url.queryParameter(name));
        }
        String contentType = recorded.getHeader("Content-Type");
        if (proxied || contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            HttpUrl form = HttpUrl.get("http://form/?" + recorded.getBody().readUtf8());
            for (String name : form.queryParameterNames()) {
                request.params.put(name, form.queryParameter(name));
            }
        }
        requests.add(request);
        String json = answers.get(request.path);
        if (json == null) {
            return new MockResponse().setResponseCode(404)
                    .setHeader("Content-Type", "application/json; charset=utf-8")
                    .setBody("{\"code\":404,\"message\":\"no answer registered for " + request.path + "\"}");
        }
        return new MockResponse().setResponseCode(200)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(json);
    }

    private static String path(String pathOrUrl) {
        HttpUrl url = HttpUrl.parse(pathOrUrl);
        return url == null ? pathOrUrl : url.encodedPath();
    }
}
