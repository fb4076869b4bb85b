/*
 * Downloads a URL asynchronously with the shared OkHttp client and streams the body into a file,
 * named by fileName, under the app's storage folder. The callback runs on OkHttp's background
 * thread. On success it gets (completion time, local path). On a network failure, a non-2xx status
 * or a missing body it gets (null, message).
 */
package download;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.support.StoragePaths;
import callback.DetailLoadCallback;
import net.HttpUtil;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches a config or page file and stores it under the app's storage folder. The callback gets the
 * time and the stored path, or, when the fetch fails, no time and the error message.
 */
public final class Downloader {

    public static void download(String url, final String fileName, final DetailLoadCallback cb) {
        Request request = new Request.Builder().url(url).build();
        HttpUtil.Client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                cb.onResult(null, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                // A non-2xx status or a missing body ends the download here. The response is
                // closed to release its connection, and the callback gets the HTTP reason phrase
                // as its message.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    cb.onResult(null, response.message());
                    return;
                }
                String path = getLocalPath(fileName);
                InputStream in = body.byteStream();
                FileOutputStream out = new FileOutputStream(path);
                try {
                    // Copies in 8 KB chunks and writes only the n bytes each read returned. read()
                    // returns -1 at the end of the stream.
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    // Closing the response in finally also closes the body stream, even when a
                    // read or write throws.
                    out.close();
                    response.close();
                }
                // The completion time uses the device's default time zone, formatted as
                // year-month-day then 24-hour hour:minute:second. Locale.US keeps the digits
                // ASCII.
                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
                cb.onResult(time, path);
            }
        });
    }

    /**
     * Delegates to StoragePaths, so this writer and any reader resolve the same path for a given
     * file name.
     */
    public static String getLocalPath(String fileName) {
        return StoragePaths.getLocalPath(fileName);
    }
}
