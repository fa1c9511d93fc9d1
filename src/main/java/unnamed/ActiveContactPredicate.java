package unnamed;

import io.reactivex.functions.Predicate;

final class ActiveContactPredicate implements Predicate {

  private static final ActiveContactPredicate INSTANCE = new ActiveContactPredicate();

  private ActiveContactPredicate() {
  }

  public static Predicate getInstance() {
    return INSTANCE;
  }

  /**
   * Keeps only items with a non-null name; stateless, so one instance is shared.
   */
  @Override
  public boolean test(Object contactModel) throws Exception {
    return ContactRxUtils.hasName((SortableItem) contactModel);
  }
}
