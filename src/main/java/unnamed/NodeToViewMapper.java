package unnamed;

final class NodeToViewMapper implements bkr {

  private static final NodeToViewMapper INSTANCE = new NodeToViewMapper();

  private NodeToViewMapper() {
  }

  public static bkr getInstance() {
    return INSTANCE;
  }

  /**
   * Stateless shared instance; applies the observable scheduler setup from ContactRxUtils.
   */
  @Override
  public bkq a(bkn contactObservable) {
    return ContactRxUtils.applyObservableSchedulers(contactObservable);
  }
}
