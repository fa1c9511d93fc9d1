package unnamed;

final class ActiveContactPredicate implements blu {

  private static final ActiveContactPredicate INSTANCE = new ActiveContactPredicate();

  private ActiveContactPredicate() {
  }

  public static blu getInstance() {
    return INSTANCE;
  }

  /**
   * Keeps only items with a non-null name; stateless, so one instance is shared.
   */
  @Override
  public boolean a(Object contactModel) throws Exception {
    return ContactRxUtils.hasName((SortableItem) contactModel);
  }
}
