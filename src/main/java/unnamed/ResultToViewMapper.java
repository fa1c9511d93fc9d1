package unnamed;

final class ResultToViewMapper implements bkx {

  private static final ResultToViewMapper INSTANCE = new ResultToViewMapper();

  private ResultToViewMapper() {
  }

  public static bkx getInstance() {
    return INSTANCE;
  }

  /**
   * Stateless shared instance; the input is flat-mapped through
   * ContactRxUtils.flatMapSingleContacts.
   */
  @Override
  public bkw a(bku observable) {
    return ContactRxUtils.flatMapSingleContacts(observable);
  }
}
