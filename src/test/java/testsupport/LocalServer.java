package testsupport;

import net.HttpUtil;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockWebServer;

/** Points the app's one HTTP client at a local MockWebServer; the app's code keeps its URLs. */
public final class LocalServer {

    public static MockWebServer start() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        HttpUrl local = server.url("/");
        // Replaces HttpUtil.Client on each call; requests keep path and query but go over http to
        // this server's host and port.
        HttpUtil.Client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            HttpUrl url = request.url().newBuilder()
                    .scheme("http").host(local.host()).port(local.port()).build();
            return chain.proceed(request.newBuilder().url(url).build());
        }).build();
        return server;
    }
}
