package unnamed;

/**
 * MainActivity hands the back key to the active fragment that implements this.
 */
public interface TutorialCallback {

  void onFinished();
}
