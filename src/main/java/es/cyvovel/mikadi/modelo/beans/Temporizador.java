/*
 * Runs a countdown that logs the remaining milliseconds on each tick and, when time runs out,
 * calls finTemporizador on the Activity given at construction. pararContador cancels it, so
 * onFinish and that callback do not run.
 */
package es.cyvovel.mikadi.modelo.beans;

import android.app.Activity;
import android.os.CountDownTimer;
import android.util.Log;

import es.cyvovel.mikadi.modelo.interfaz.AsyncTemporizador;

    /**
     * Temporizador para cuenta atras
     */
    public class Temporizador extends CountDownTimer {
        private static String TAG ="Temporizador2";
        private AsyncTemporizador delegate;

        public Temporizador(long millisInFuture, long countDownInterval, Activity activity) {
            super(millisInFuture, countDownInterval);
            // The Activity must implement AsyncTemporizador, or this cast throws
            // ClassCastException.
            this.delegate = (AsyncTemporizador) activity;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            Log.i(TAG, "onTick: "+millisUntilFinished);
        }

        @Override
        public void onFinish() {
            delegate.finTemporizador();
        }

        public void pararContador() {
            this.cancel();
        }
    }
