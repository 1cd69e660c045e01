/*
 * TextView subclass that loads the bold Titillium font from assets once, caches it in a static
 * field shared by every instance, and applies it in each of the three constructors, so views
 * inflated from XML and views built in code both get the font.
 */
package es.cyvovel.mikadi.font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView con la fuente Titillium (solo se distribuye fonts/Titillium-Bold.otf).
 */
public class TitilliumBold extends AppCompatTextView {

    private static Typeface fuente;

    public TitilliumBold(Context context) {
        super(context);
        ponerFuente(context);
    }

    public TitilliumBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        ponerFuente(context);
    }

    public TitilliumBold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ponerFuente(context);
    }

    private void ponerFuente(Context context) {
        if (fuente == null) {
            fuente = Typeface.createFromAsset(context.getAssets(), "fonts/Titillium-Bold.otf");
        }
        setTypeface(fuente);
    }
}
