/*
 * Abstract base class that implements c1.j_2 and declares no members of its own.
 */
package app.layout;

public abstract class ConverterBase implements c1.j_2 {}
