package unnamed;

final class EmailMatchPredicate implements blu {

  private final String text;

  private EmailMatchPredicate(String text) {
    this.text = text;
  }

  public static blu create(String text) {
    return new EmailMatchPredicate(text);
  }

  /**
   * Accepts items containing the captured text; the input must be a SortableItem.
   */
  @Override
  public boolean a(Object contactModel) throws Exception {
    return ContactRxUtils.containsText(text, (SortableItem) contactModel);
  }
}
