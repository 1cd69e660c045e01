/*
 * Declares an empty class with no fields or methods.
 */
package es.cyvovel.mikadi;

public class DataBindingTriggerClass {
}
