package es.cyvovel.mikadi.modelo.beans.webservice;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.annotations.SerializedName;

/**
 * Gson solo lee los campos que llegan del servidor (los marcados con @SerializedName);
 * los datos propios de la app (distancias, golpes, procedencia...) se dejan fuera.
 */
public class DefaultExclusionStrategy implements ExclusionStrategy {

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        return f.getAnnotation(SerializedName.class) == null;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
