package unnamed;

final class BundleToResultMapper implements bkx {

  private static final BundleToResultMapper INSTANCE = new BundleToResultMapper();

  private BundleToResultMapper() {
  }

  public static bkx getInstance() {
    return INSTANCE;
  }

  /**
   * Stateless, so one instance is shared; delegates scheduler setup for singles to ContactRxUtils.
   */
  @Override
  public bkw a(bku contactSingle) {
    return ContactRxUtils.applySingleSchedulers(contactSingle);
  }
}
