package unnamed;

/**
 * Implemented by TutorialFragment, where onFinished opens the sign-up screen.
 */
public interface TutorialCallback {

  void onFinished();
}
