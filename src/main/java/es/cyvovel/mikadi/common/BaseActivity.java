/*
 * Activity base whose constructor writes an error-level log entry per instance.
 */
package es.cyvovel.mikadi.common;

import android.app.Activity;
import android.util.Log;

public class BaseActivity extends Activity {
    public BaseActivity(){
        Log.e("BaseActivity", "call base ");
    }
}
