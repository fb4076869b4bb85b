package net;

import okhttp3.OkHttpClient;

/** The one HTTP client of the app; a test may replace it. */
public final class HttpUtil {
    /**
     * One shared client, so all requests share OkHttp's connection pool and dispatcher.
     */
    public static OkHttpClient Client = new OkHttpClient();
}
