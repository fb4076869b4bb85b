/*
 * Runnable that, when run, reads the wheel's current item at that moment and passes it to the
 * wheel's onItemSelectedListener.
 */
package app.datepicker.listeners;

import com.melnelia.gkenglish.datepicker.wheelview.view.WheelView;

public final class WheelScrollTask implements Runnable {
    public final WheelView wheelView;

    public WheelScrollTask(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void run() {
        wheelView.onItemSelectedListener.onItemSelected(wheelView.getCurrentItem());
    }
}
