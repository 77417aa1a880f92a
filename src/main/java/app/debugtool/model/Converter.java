/*
 * Declares one operation that maps an input string to an output string.
 */
package app.debugtool.model;

public interface Converter {
    String convert(String text);
}
