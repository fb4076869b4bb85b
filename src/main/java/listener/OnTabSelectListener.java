/*
 * Tab bar listener, told of a newly selected position or a tap on the current tab.
 */
package listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect();
}
