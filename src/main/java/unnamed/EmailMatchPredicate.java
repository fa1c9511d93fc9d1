/*
 * Predicate holding a search text fixed at creation; each item is cast to SortableItem and tested
 * with ContactRxUtils.containsText against that text.
 */
package unnamed;

import io.reactivex.functions.Predicate;

final class EmailMatchPredicate implements Predicate {

  private final String text;

  private EmailMatchPredicate(String text) {
    this.text = text;
  }

  public static Predicate create(String text) {
    return new EmailMatchPredicate(text);
  }

  @Override
  public boolean test(Object contactModel) throws Exception {
    return ContactRxUtils.containsText(text, (SortableItem) contactModel);
  }
}
