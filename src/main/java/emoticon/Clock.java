/*
 * Supplies the current time as text to whoever needs a timestamp.
 */
package emoticon;

public interface Clock {
   String now();
}
