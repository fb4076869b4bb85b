/*
 * Image transform that draws a bitmap with rounded corners of a fixed radius. Method a feeds a
 * constant byte identifier and the radius into a digest. equals and hashCode also depend only on
 * the radius, so instances with the same radius compare as the same transform.
 */
package app.support;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class RoundedCornerTransform extends b1.e_2 {

    public static final byte[] ID_BYTES = "com.xiaohe.www.lib.tools.glide.GlideRoundTransform".getBytes(r0.f_2.a);

    /**
     * Six density-independent pixels converted to screen pixels; density 2.0 gives 12.
     */
    public int radius = Math.round(6 * Resources.getSystem().getDisplayMetrics().density);

    public RoundedCornerTransform() {
        super();
    }

    @Override
    public void a(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius is fed as four big-endian bytes, so a changed radius changes the digest.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }

    @Override
    public Bitmap c(@NonNull v0.d_2 pool, @NonNull Bitmap inputBitmap, int outWidth, int outHeight) {
        // The output keeps the input's size; outWidth and outHeight are not used.
        int width = inputBitmap.getWidth();
        int height = inputBitmap.getHeight();

        Bitmap bitmap = pool.e(width, height, Bitmap.Config.ARGB_8888);
        // Alpha is kept so the area outside the rounded shape can be transparent.
        bitmap.setHasAlpha(true);

        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(inputBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        RectF rectF = new RectF(0, 0, width, height);
        canvas.drawRoundRect(rectF, radius, radius, paint);

        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornerTransform && ((RoundedCornerTransform) o).radius == this.radius;
    }

    @Override
    public int hashCode() {
        // Fixed hash combined with the radius
        return (this.radius + 527) * 31 - 117402046;
    }

}
