package unnamed;

final class ObjectToModelMapper implements bls {

  private static final ObjectToModelMapper INSTANCE = new ObjectToModelMapper();

  private ObjectToModelMapper() {
  }

  public static bls getInstance() {
    return INSTANCE;
  }

  /**
   * Throws ClassCastException unless given an ApiResponse; one stateless shared instance serves
   * all callers.
   */
  @Override
  public Object a(Object contactsBundle) throws Exception {
    return ContactRxUtils.unwrapResponse((ApiResponse) contactsBundle);
  }
}
