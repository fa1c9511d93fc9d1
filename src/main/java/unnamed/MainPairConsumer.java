/*
 * Passes each received ChatGroup to MainActivity.replaceGroupUnchecked along with the captured
 * activity. The captured group is the first group argument and the received one the second.
 */
package unnamed;

import com.quadevan.myapplication.activities.MainActivity;


public final class MainPairConsumer implements Callback {
  private final MainActivity activity;
  private final ChatGroup detail;

  private MainPairConsumer(MainActivity mainactivity, ChatGroup chatgroup) {
    this.activity = mainactivity;
    this.detail = chatgroup;
  }

  public static Callback create(MainActivity mainactivity, ChatGroup chatgroup) {
    return new MainPairConsumer(mainactivity, chatgroup);
  }

  @Override
  public void accept(Object obj) {
    MainActivity.replaceGroupUnchecked(this.activity, this.detail, (ChatGroup) obj);
  }
}
