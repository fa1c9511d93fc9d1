/*
 * Checked exception with only the implicit no-argument constructor, so it carries no message of
 * its own.
 */
package unnamed;

public class AppException extends Exception {

}
