/*
 * Switch preference that paints its title and summary white and reacts to being turned off when
 * its key contains "pref_bool_pulsera". In that case it writes false under "pref_bool_pulsera" in
 * the default shared preferences. If SharedGolfTracker holds a tracker that is still connected, it
 * then disconnects it. onClick lets SwitchPreference toggle first, so isChecked already holds the
 * new state.
 */
package es.cyvovel.mikadi.modelo.beans.fragmentPreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.vallara.callback.OnFailureListener;
import com.vallara.callback.OnSuccessListener;
import com.vallara.main.GolfTrackerDevice;

import es.cyvovel.mikadi.modelo.beans.webservice.AppController;
import es.cyvovel.mikadi.modelo.dispositivos.pulsera.SharedGolfTracker;

public class MyCustomSwitchPreference extends SwitchPreference{
    Context context;

    public MyCustomSwitchPreference(Context context) {
        super(context);
        this.context = context;
    }

    public MyCustomSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCustomSwitchPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyCustomSwitchPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onClick() {
        super.onClick();
        boolean status = this.isChecked();
        // Matching uses contains, not equals, so any key holding this text qualifies; turning the
        // switch on does nothing extra.
        if(this.getKey().contains("pref_bool_pulsera")){
            if(!status){
                comprobarPulsera();
            }
        }
    }

    private void comprobarPulsera() {
        // Desactiva la pulsera y la desconecta si sigue conectada
        SharedPreferences appPreferences = PreferenceManager
                .getDefaultSharedPreferences(AppController.getInstance());
        // The fixed key matches this preference only when its key is exactly "pref_bool_pulsera";
        // apply commits the edit asynchronously.
        appPreferences.edit().putBoolean("pref_bool_pulsera", false).apply();

        GolfTrackerDevice golfTrackerDevice = SharedGolfTracker.INSTANCE.getGolfTrackerDevice();

        // Without a tracker, or with one already disconnected, only the preference write above
        // takes effect.
        if (golfTrackerDevice != null) {
            if (golfTrackerDevice.isDeviceConnected()) {
                desconectarPulsera(golfTrackerDevice);
            }
        }

    }

    private void desconectarPulsera(GolfTrackerDevice golfTrackerDevice) {
        golfTrackerDevice.disconnect(new OnSuccessListener() {
            @Override
            public void onSuccess(final boolean isSuccess) {
            }
        }, new OnFailureListener() {
            @Override
            public void onFailure(int error, final String msg) {
            }
        });
    }


    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        TextView titleView = (TextView) view.findViewById(android.R.id.title);
        TextView titleView2 = (TextView) view.findViewById(android.R.id.summary);

        // Applied on every bind, after super.onBindView, so the white text replaces the colours
        // that binding set.
        titleView.setTextColor(Color.WHITE);
        titleView2.setTextColor(Color.WHITE);

    }
}
