/*
 * Counts down and, unless it is cancelled before the end, shows the pp_pulseraNoEncontrada toast
 * and opens MainActivity with the falloConectar extra set to true; each tick only logs the time
 * left.
 */
package es.cyvovel.mikadi;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.Toast;

class MyCountDownTimer extends CountDownTimer {

    private Context context;

    public MyCountDownTimer(long startTime, long interval, Context con) {
        super(startTime, interval);
        this.context = con;
        Log.d("MyCountDownTimer", "Creado");
    }

    @Override
    public void onFinish() {
        Toast.makeText(context, R.string.pp_pulseraNoEncontrada, Toast.LENGTH_SHORT).show();

            // This runs whenever the countdown is not cancelled first, so a caller that succeeds
            // in time must call cancel() on the timer.
            Intent jugar = new Intent(context, MainActivity.class);
            jugar.putExtra("falloConectar", true);
            context.startActivity(jugar);

    }

    @Override
    public void onTick(long millisUntilFinished) {
        Log.d("MyCountDownTimer", "Quedan: " + millisUntilFinished + " MiliSegundos");
    }
}
