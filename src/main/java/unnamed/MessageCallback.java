/*
 * Single-method callback that hands one message string to whoever implements it.
 */
package unnamed;

public interface MessageCallback {

  void onMessage(String message);
}
