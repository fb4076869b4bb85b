/*
 * Presenter contract whose only method, release(), is left to implementers.
 */
package mvp;

public interface Presenter {
    void release();
}
