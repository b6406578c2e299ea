/*
 * Declares an empty public class with no fields, methods or state.
 */
package uk.co.lanvevan.pokemon;

public class httputils2service {}
