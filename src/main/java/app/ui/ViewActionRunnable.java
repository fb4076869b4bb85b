/*
 * A Runnable that carries out one of three deferred actions on its target, chosen by an integer
 * kind: running a task, ending a time bar scrub, or releasing a spherical view's video surface.
 * The kind and target are fixed at construction, and run casts the target to the type that case
 * expects.
 */
package app.ui;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.spherical.SphericalSurfaceView;

public final class ViewActionRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ViewActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((TaskRunner)this.target).runTask();
                return;
            case 1:
                ((DefaultTimeBar)this.target).stopScrubbing(false);
                return;
            // Every kind other than 0 or 1 lands here.
            default:
                // Detach the surface from the player, then release the view's surface resources.
                final SphericalSurfaceView sphericalSurfaceView = (SphericalSurfaceView)this.target;
                final Surface surface = sphericalSurfaceView.surface;
                if (surface != null) {
                    final Player.VideoComponent videoComponent = sphericalSurfaceView.videoComponent;
                    if (videoComponent != null) {
                        SimpleExoPlayer simpleExoPlayer = (SimpleExoPlayer)videoComponent;
                        simpleExoPlayer.verifyApplicationThread();
                        // The player's surface is cleared only when it is this view's own surface,
                        // so a surface set by other code stays attached.
                        if (surface == simpleExoPlayer.surface) {
                            simpleExoPlayer.setVideoSurface(null);
                        }
                    }
                    final SurfaceTexture surfaceTexture = sphericalSurfaceView.surfaceTexture;
                    final Surface surfaceToRelease = sphericalSurfaceView.surface;
                    if (surfaceTexture != null) {
                        surfaceTexture.release();
                    }
                    if (surfaceToRelease != null) {
                        surfaceToRelease.release();
                    }
                    // Nulling both fields makes a second run find surface null and skip the
                    // teardown.
                    sphericalSurfaceView.surfaceTexture = null;
                    sphericalSurfaceView.surface = null;
                }
        }
    }
}
