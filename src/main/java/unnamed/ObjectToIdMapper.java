package unnamed;

final class ObjectToIdMapper implements bls {

  private static final ObjectToIdMapper INSTANCE = new ObjectToIdMapper();

  private ObjectToIdMapper() {
  }

  public static bls getInstance() {
    return INSTANCE;
  }

  /**
   * Uses the throwing unwrap variant; the input must be an ApiResponse instance.
   */
  @Override
  public Object a(Object item) throws Exception {
    return ContactRxUtils.unwrapResponseOrThrow((ApiResponse) item);
  }
}
