/*
 * TextView subclass applying the same asset font file as TitilliumBold, but through its own static
 * cache, so the file is decoded once per class and the two classes never share a Typeface object.
 */
package es.cyvovel.mikadi.font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView con la fuente Titillium: no se distribuye la variante Light, usa fonts/Titillium-Bold.otf.
 */
public class TitilliumLight extends AppCompatTextView {

    private static Typeface fuente;

    public TitilliumLight(Context context) {
        super(context);
        ponerFuente(context);
    }

    public TitilliumLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        ponerFuente(context);
    }

    public TitilliumLight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ponerFuente(context);
    }

    private void ponerFuente(Context context) {
        if (fuente == null) {
            // Same asset path as the bold variant; switching this class to another font file needs
            // only this string changed.
            fuente = Typeface.createFromAsset(context.getAssets(), "fonts/Titillium-Bold.otf");
        }
        setTypeface(fuente);
    }
}
