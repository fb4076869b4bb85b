// Stand-in for the Alipay SDK demo's pay result reader (payment.AlipayResult): reads the fields of
// a pay result map.
package payment;

import java.util.Map;

public final class AlipayResult {
    public String resultStatus;
    public String resultCode;
    public String result;
    public String memo;

    public AlipayResult(Map<String, String> map) {
        if (map == null) {
            return;
        }
        resultStatus = map.get("resultStatus");
        result = map.get("result");
        memo = map.get("memo");
        resultCode = map.get("resultCode");
    }
}
