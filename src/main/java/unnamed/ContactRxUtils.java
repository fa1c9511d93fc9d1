package unnamed;

import java.util.List;

/**
 * Shared stream helpers for contact lists: scheduler transformers, response unwrapping, search,
 * and joining ids.
 */
public class ContactRxUtils {

    /**
     * Creates a transformer that applies the default schedulers to an observable.
     */
    public static <T> bkr<T, T> observableTransformer() {
        return ObservableSchedulerTransformer.instance();
    }

    static bkq applyObservableSchedulers(bkn upstream) {
        return upstream
                .b(boo.b())
                .a(bkz.a());
    }

    /**
     * Creates a transformer that applies the default schedulers to a single.
     */
    public static <T> bkx<T, T> singleTransformer() {
        return BundleToResultMapper.instance();
    }

    static bkw applySingleSchedulers(bku upstream) {
        return upstream
                .b(boo.b())
                .a(bkz.a());
    }

    static bkq flatMapContacts(bkn upstream) {
        return upstream
                .a(observableTransformer())
                .a(ObjectToIdMapper.instance());
    }

    public static <T extends BasePayload> bkr<ApiResponse<T>, T> unwrapTransformer() {
        return NodeToViewMapper.instance();
    }

    /**
     * Returns the payload of a successful response, or throws with the payload's message.
     */
    static BasePayload unwrapResponseOrThrow(ApiResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new MessageException(((BasePayload) response.getMessage()).getMessage());
        }
        return (BasePayload) response.getMessage();
    }

    static bkw flatMapSingleContacts(bku upstream) {
        return upstream
                .a(singleTransformer())
                .b(ResponseUnwrapMapper.instance());
    }

    public static <T extends BasePayload> bkx<ApiResponse<T>, T> unwrapSingleTransformer() {
        return ResultToViewMapper.instance();
    }

    /**
     * Same check as unwrapResponseOrThrow: a failed response throws MessageException carrying the
     * payload's message.
     */
    static BasePayload unwrapResponse(ApiResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new MessageException(((BasePayload) response.getMessage()).getMessage());
        }
        return (BasePayload) response.getMessage();
    }

    /**
     * Runs two passes over the same filtered list. One keeps items matching both
     * NameMatchPredicate and EmailMatchPredicate, the other keeps items matching
     * PhoneMatchPredicate. ListMergeFunction combines the results, and a contact can match in both
     * passes.
     */
    public static bku<List<SortableItem>> searchContacts(List<SortableItem> contacts, String letters) {



        return bku.a(
                filterNonEmptyContacts(contacts)
                        .a(NameMatchPredicate.create(letters))
                        .a(EmailMatchPredicate.create(letters)).g(),

                filterNonEmptyContacts(contacts)
                        .a(PhoneMatchPredicate.create(letters)).g(),

                ListMergeFunction.instance());
    }

    /**
     * Exact negation of startsWithText.
     */
    static boolean notStartsWithText(String letters, SortableItem contact) throws Exception {
        return !(contact.getName().toLowerCase().startsWith(letters.toLowerCase()));
    }

    /**
     * Both sides are lowercased with the default locale, so matching ignores case. An empty
     * letters string matches every name.
     */
    static boolean containsText(String letters, SortableItem contact) throws Exception {
        return contact.getName().toLowerCase().contains(letters.toLowerCase());
    }

    static boolean startsWithText(String letters, SortableItem contact) throws Exception {
        return contact.getName().toLowerCase().startsWith(letters.toLowerCase());
    }

    /**
     * Mutates and returns filterThree, with filterTwo's items placed after its own.
     */
    static List appendAll(List filterTwo, List filterThree) throws Exception {
        filterThree.addAll(filterTwo);
        return filterThree;
    }

    /**
     * ActiveContactPredicate runs first. NonEmptyNameFilter then calls getName().isEmpty(), so
     * names must be non-null by that point.
     */
    private static bkn<SortableItem> filterNonEmptyContacts(List<SortableItem> contacts) {
        return bkn.a(contacts)
                .a(ActiveContactPredicate.instance())
                .a(NonEmptyNameFilter.instance());
    }

    static boolean hasName(SortableItem contact) throws Exception {
        return contact.getName() != null;
    }

    static boolean hasNonEmptyName(SortableItem contact) throws Exception {
        return !contact.getName().isEmpty();
    }

    /**
     * Joins each contact's title with commas. For example, titles a and b give "a,b".
     */
    public static bku<String> joinContactIds(List<SortableItem> contacts) {
        return bkn.a(contacts)
                .a(ContactIdMapper.instance())
                .a(new StringBuilder(), CommaJoinAccumulator.instance())
                .b(CommaJoinFinisher.instance());
    }

    /**
     * Every value gets a trailing comma, which buildCommaList removes.
     */
    static void appendWithComma(StringBuilder builder, String value) throws Exception {
        builder.append(value).append(",");
    }

    /**
     * Drops the final comma, so "a,b," becomes "a,b". An empty builder makes substring throw, so
     * at least one value is needed.
     */
    static String buildCommaList(StringBuilder builder) throws Exception {
        return builder.substring(0, builder.length() - 1);
    }
}
