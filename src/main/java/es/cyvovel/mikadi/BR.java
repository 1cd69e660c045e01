/*
 * Declares the only binding property id, 0, which the mapper names "_all".
 */
package es.cyvovel.mikadi;

public class BR {
  public static final int _all = 0;
}
