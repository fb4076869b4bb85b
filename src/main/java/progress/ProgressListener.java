package progress;

/**
 * Load-progress hook of the image viewer; the viewer reports no progress.
 */
public class ProgressListener {
}
