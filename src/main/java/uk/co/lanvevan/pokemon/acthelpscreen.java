/*
 * Declares an empty public class in the app package, without members.
 */
package uk.co.lanvevan.pokemon;

public class acthelpscreen {}
