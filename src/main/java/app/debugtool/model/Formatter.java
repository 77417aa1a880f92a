/*
 * Declares one operation that takes a text string and returns a formatted string.
 */
package app.debugtool.model;

public interface Formatter {
    String format(String text);
}
