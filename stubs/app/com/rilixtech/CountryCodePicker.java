// Stand-in for rilixtech's CountryCodePicker (com.rilixtech.CountryCodePicker): a Spinner over a small table of countries, Spain first.
package com.rilixtech;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

public class CountryCodePicker extends Spinner {
    /**
     * Only these fourteen countries exist here, where the library offers the full world list;
     * setCountryForPhoneCode ignores any code outside them.
     */
    private static final Country[] PAISES = {
            new Country("ES", "34", "Spain"), new Country("PT", "351", "Portugal"),
            new Country("FR", "33", "France"), new Country("GB", "44", "United Kingdom"),
            new Country("IE", "353", "Ireland"), new Country("DE", "49", "Germany"),
            new Country("IT", "39", "Italy"), new Country("NL", "31", "Netherlands"),
            new Country("BE", "32", "Belgium"), new Country("CH", "41", "Switzerland"),
            new Country("SE", "46", "Sweden"), new Country("US", "1", "United States"),
            new Country("MX", "52", "Mexico"), new Country("AR", "54", "Argentina"),
    };

    private Country seleccionado = PAISES[0];
    private OnCountryChangeListener listener;

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.spinnerStyle, MODE_DROPDOWN);
        String[] etiquetas = new String[PAISES.length];
        for (int i = 0; i < PAISES.length; i++) {
            // Entries show only the ISO code and prefix, with no flags, which the library's picker
            // shows.
            etiquetas[i] = PAISES[i].getIso() + " +" + PAISES[i].getPhoneCode();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, etiquetas);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setAdapter(adapter);
        setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                seleccionar(PAISES[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void seleccionar(Country pais) {
        if (pais != seleccionado) {
            seleccionado = pais;
            if (listener != null) {
                listener.onCountrySelected(pais);
            }
        }
    }

    public void setOnCountryChangeListener(OnCountryChangeListener listener) {
        this.listener = listener;
    }

    /** Selecciona el primer país de la tabla con ese prefijo; uno desconocido no cambia nada. */
    public void setCountryForPhoneCode(int phoneCode) {
        for (int i = 0; i < PAISES.length; i++) {
            if (PAISES[i].getPhoneCode().equals(String.valueOf(phoneCode))) {
                seleccionar(PAISES[i]);
                setSelection(i);
                return;
            }
        }
    }

    /** Prefijo telefónico sin '+', p. ej. "34". */
    public String getSelectedCountryCode() {
        return seleccionado.getPhoneCode();
    }

    /** Código ISO alfa-2, p. ej. "ES". */
    public String getSelectedCountryNameCode() {
        return seleccionado.getIso();
    }

    public interface OnCountryChangeListener {
        void onCountrySelected(Country selectedCountry);
    }
}
