/*
 * Defines a lookup with a default instance, a. Its b forwards unchanged to d_2.d. Its a takes the
 * first result for "audio/raw" and returns a new a_2 that carries over only field a, returning
 * null when the list is empty.
 */
package e5;

import androidx.annotation.Nullable;

import java.util.List;

public interface c_2 {
    c_2 a = new c_2() {
        @Override
        public final List<a_2> b(String mimeType, boolean firstFlag, boolean secondFlag) throws d_2.c_2 {
            return d_2.d(mimeType, firstFlag, secondFlag);
        }

        @Override
        @Nullable
        public final a_2 a() throws d_2.c_2 {
            a_2 info;
            List<a_2> decoders = d_2.d("audio/raw", false, false);
            if (decoders.isEmpty()) {
                info = null;
            } else {
                info = decoders.get(0);
            }
            if (info == null) {
                return null;
            }
            // Only info.a is kept. The other arguments are fixed: three nulls, then true, false,
            // false.
            return new a_2(info.a, null, null, null, true, false, false);
        }
    };

    @Nullable
    a_2 a() throws d_2.c_2;

    List<a_2> b(String mimeType, boolean firstFlag, boolean secondFlag) throws d_2.c_2;
}
