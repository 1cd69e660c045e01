/*
 * Preference that paints its title and summary text white each time its row view is bound. The
 * four constructors pass their arguments straight to the matching Preference constructors, so it
 * can be built in code or inflated from preference XML.
 */
package es.cyvovel.mikadi.modelo.beans.fragmentPreferences;

import android.content.Context;
import android.graphics.Color;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class MyCustomPreference extends Preference {

	public MyCustomPreference(Context context) {
        super(context);
	}

	public MyCustomPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyCustomPreference(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public MyCustomPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
    protected void onBindView(View view) {
        super.onBindView(view);
        TextView titleView = (TextView) view.findViewById(android.R.id.title);
        TextView titleView2 = (TextView) view.findViewById(android.R.id.summary);

        // The colours are set after super.onBindView so they override whatever the bind applied.
        titleView.setTextColor(Color.WHITE);
        titleView2.setTextColor(Color.WHITE);

    }
}
