/*
 * A callback that receives the position of a tapped item.
 */
package callback;

public interface ItemClickCallback {
    void onItemClick(int position);
}
