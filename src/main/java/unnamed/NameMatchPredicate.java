/*
 * Predicate holding a search text fixed at creation; each item is cast to SortableItem and tested
 * with ContactRxUtils.notStartsWithText against that text.
 */
package unnamed;

import io.reactivex.functions.Predicate;

final class NameMatchPredicate implements Predicate {

  private final String text;

  private NameMatchPredicate(String text) {
    this.text = text;
  }

  public static Predicate create(String text) {
    return new NameMatchPredicate(text);
  }

  @Override
  public boolean test(Object contactModel) throws Exception {
    return ContactRxUtils.notStartsWithText(text, (SortableItem) contactModel);
  }
}
