package unnamed;

final class ActiveContactPredicate implements blu {

  private static final ActiveContactPredicate INSTANCE = new ActiveContactPredicate();

  private ActiveContactPredicate() {
  }

  public static blu getInstance() {
    return INSTANCE;
  }

  /**
   * Keeps only items with a non-empty name; stateless, so one instance is shared.
   */
  @Override
  public boolean a(Object contactModel) {
    return ContactRxUtils.hasNonEmptyName((SortableItem) contactModel);
  }
}
