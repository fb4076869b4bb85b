// Stand-in for the app's pay service client (pay.PayUrlTask): the pay server is not reachable, so
// nothing is shown for the order URL.
package pay;

public final class PayUrlTask implements Runnable {
    public PayUrlTask(String url) {
    }

    @Override
    public void run() {
    }
}
