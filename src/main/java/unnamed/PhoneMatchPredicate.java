package unnamed;

final class PhoneMatchPredicate implements blu {

  private final String text;

  private PhoneMatchPredicate(String text) {
    this.text = text;
  }

  public static blu create(String text) {
    return new PhoneMatchPredicate(text);
  }

  /**
   * Accepts items starting with the captured text; the input must be a SortableItem.
   */
  @Override
  public boolean a(Object contactModel) throws Exception {
    return ContactRxUtils.startsWithText(text, (SortableItem) contactModel);
  }
}
