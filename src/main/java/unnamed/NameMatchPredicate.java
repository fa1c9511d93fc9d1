package unnamed;

final class NameMatchPredicate implements blu {

  private final String text;

  private NameMatchPredicate(String text) {
    this.text = text;
  }

  public static blu create(String text) {
    return new NameMatchPredicate(text);
  }

  /**
   * Accepts items for which notStartsWithText holds; each predicate captures one search text.
   */
  @Override
  public boolean a(Object contactModel) throws Exception {
    return ContactRxUtils.notStartsWithText(text, (SortableItem) contactModel);
  }
}
