/*
 * Single-method callback that delivers one ChatGroup result through onResult.
 */
package unnamed;

public interface ResultCallback {
  void onResult(ChatGroup group);
}
