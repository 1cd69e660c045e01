/*
 * Declares an empty public class that has no fields or methods.
 */
package es.cyvovel.mikadi.modelo.dispositivos.mapa;

public class CustomMaker {
}
