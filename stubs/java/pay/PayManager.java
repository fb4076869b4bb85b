// Stand-in for the app's pay service client (pay.PayManager): holds the paying screen and the
// handler that receives the pay result.
package pay;

import android.app.Activity;
import android.os.Handler;

public final class PayManager {
    public Activity activity;
    public Handler listener;

    public static final class Holder {
        public static final PayManager INSTANCE = new PayManager();
    }
}
