/*
 * Predicate holding a search text fixed at creation; each item is cast to SortableItem and tested
 * with ContactRxUtils.startsWithText against that text.
 */
package unnamed;

import io.reactivex.functions.Predicate;

final class PhoneMatchPredicate implements Predicate {

  private final String text;

  private PhoneMatchPredicate(String text) {
    this.text = text;
  }

  public static Predicate create(String text) {
    return new PhoneMatchPredicate(text);
  }

  @Override
  public boolean test(Object contactModel) throws Exception {
    return ContactRxUtils.startsWithText(text, (SortableItem) contactModel);
  }
}
