package strategy;

/**
 * Image-cache strategy of the image viewer; the viewer keeps Glide's default.
 */
public class ImageStrategy {
}
