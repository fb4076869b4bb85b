/*
 * Receives the date that a picker's confirm step produced.
 */
package pickerview;

import java.util.Date;

public interface DateSelectCallback {
    void onDateSet(Date date);
}
