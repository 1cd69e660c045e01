/*
 * Counts down one minute in one-second ticks, logging each tick and tracking through isActiva
 * whether it is running.
 */
package es.cyvovel.mikadi.modelo.beans;

import android.os.CountDownTimer;
import android.util.Log;

public class MiContador extends CountDownTimer {

    private boolean isActiva;

    public MiContador() {
        super(60 * 1000, 1000);
        isActiva = false;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Set on every tick; cancel() does not call onFinish, so the flag stays true after
        // cancelling.
        isActiva = true;
        Log.i("TAGGGG", "onTick: " + millisUntilFinished);
    }

    @Override
    public void onFinish() {
        isActiva = false;
    }

    public boolean isActiva() {
        return isActiva;
    }
}
