/*
 * Static helpers for RxJava contact pipelines. The scheduler helpers subscribe on the io pool and
 * observe on the Android main thread. The unwrap helpers turn a failed ApiResponse into a
 * MessageException that carries the payload's message. searchContacts combines NameMatchPredicate,
 * EmailMatchPredicate and PhoneMatchPredicate passes over one list, and joinContactIds joins item
 * titles with commas. The package-private statics are the bodies of small singleton Function,
 * Predicate and BiConsumer classes, which cast their Object arguments and delegate back here, so a
 * signature change here means updating the matching class.
 */
package unnamed;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ContactRxUtils {

    /**
     * Creates a transformer that applies the default schedulers to an observable.
     */
    public static <T> ObservableTransformer<T, T> observableTransformer() {
        return ObservableSchedulerTransformer.instance();
    }

    /**
     * Upstream work runs on the io pool, while downstream operators and subscribers run on the
     * main thread, so nothing chained after this should block.
     */
    static ObservableSource applyObservableSchedulers(Observable upstream) {
        return upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Creates a transformer that applies the default schedulers to a single.
     */
    public static <T> SingleTransformer<T, T> singleTransformer() {
        return BundleToResultMapper.getInstance();
    }

    static SingleSource applySingleSchedulers(Single upstream) {
        return upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The map comes after the scheduler transformer, so ObjectToIdMapper runs on the main thread
     * rather than on the io pool.
     */
    static ObservableSource applyObservableSchedulersAndUnwrap(Observable upstream) {
        return upstream
                .compose(observableTransformer())
                .map(ObjectToIdMapper.getInstance());
    }

    public static <T extends BasePayload> ObservableTransformer<ApiResponse<T>, T> unwrapTransformer() {
        return NodeToViewMapper.getInstance();
    }

    /**
     * Returns the payload of a successful response, or throws with the payload's message.
     */
    static BasePayload unwrapResponseOrThrow(ApiResponse response) throws Exception {
        // On failure the payload is cast and read for its message, so a failed response with a
        // null payload throws NullPointerException instead of MessageException.
        if (!response.isSuccess()) {
            throw new MessageException(((BasePayload) response.getPayload()).getMessage());
        }
        return (BasePayload) response.getPayload();
    }

    static SingleSource applySingleSchedulersAndUnwrap(Single upstream) {
        return upstream
                .compose(singleTransformer())
                .map(ObjectToModelMapper.getInstance());
    }

    public static <T extends BasePayload> SingleTransformer<ApiResponse<T>, T> unwrapSingleTransformer() {
        return ResultToViewMapper.getInstance();
    }

    /**
     * Same check and result as unwrapResponseOrThrow: success returns the payload, changed only by
     * the cast to BasePayload.
     */
    static BasePayload unwrapResponse(ApiResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new MessageException(((BasePayload) response.getPayload()).getMessage());
        }
        return (BasePayload) response.getPayload();
    }

    /**
     * Runs two passes over the same filtered list. One keeps items matching both
     * NameMatchPredicate and EmailMatchPredicate, the other keeps items matching
     * PhoneMatchPredicate. ListMergeFunction puts the second pass first; no contact matches both
     * passes.
     */
    public static Single<List<SortableItem>> searchContacts(List<SortableItem> contacts, String letters) {



        // Each filterNonEmptyContacts call builds a fresh Observable over the same list. zip waits
        // until both toList Singles succeed and errors if either pass errors. An item reaches the
        // first list only if it passes both filters in turn.
        return Single.zip(
                filterNonEmptyContacts(contacts)
                        .filter(NameMatchPredicate.create(letters))
                        .filter(EmailMatchPredicate.create(letters)).toList(),

                filterNonEmptyContacts(contacts)
                        .filter(PhoneMatchPredicate.create(letters)).toList(),

                ListMergeFunction.getInstance());
    }

    /**
     * Both strings are lowercased before comparing, so letters "JO" against the name "John" make
     * startsWith true and this method false; a null name throws NullPointerException.
     */
    static boolean notStartsWithText(String letters, SortableItem contact) throws Exception {
        return !(contact.getName().toLowerCase().startsWith(letters.toLowerCase()));
    }

    /**
     * Case-insensitive substring test: letters "oh" match "John", and empty letters match every
     * non-null name.
     */
    static boolean containsText(String letters, SortableItem contact) throws Exception {
        return contact.getName().toLowerCase().contains(letters.toLowerCase());
    }

    /**
     * Empty letters return true for any non-null name, because every string starts with "".
     */
    static boolean startsWithText(String letters, SortableItem contact) throws Exception {
        return contact.getName().toLowerCase().startsWith(letters.toLowerCase());
    }

    /**
     * Mutates and returns filterThree, with filterTwo's items placed after its own: [a] and [b,c]
     * give [b,c,a].
     */
    static List appendAll(List filterTwo, List filterThree) throws Exception {
        filterThree.addAll(filterTwo);
        return filterThree;
    }

    /**
     * Items pass ActiveContactPredicate first, then NonEmptyNameFilter, which calls
     * getName().isEmpty(); an item that reaches it with a null name throws and errors the stream.
     */
    private static Observable<SortableItem> filterNonEmptyContacts(List<SortableItem> contacts) {
        return Observable.fromIterable(contacts)
                .filter(ActiveContactPredicate.getInstance())
                .filter(NonEmptyNameFilter.instance());
    }

    /**
     * True for any non-null name, including an empty one.
     */
    static boolean hasName(SortableItem contact) throws Exception {
        return contact.getName() != null;
    }

    static boolean hasNonEmptyName(SortableItem contact) throws Exception {
        return !contact.getName().isEmpty();
    }

    /**
     * Titles are appended in list order: items titled "a" and "b" leave "a,b," in the builder and
     * give "a,b". An empty list leaves the builder empty, the substring end index becomes -1, and
     * the Single fails with StringIndexOutOfBoundsException. The builder is created once here and
     * collectInto reuses it on every subscription, so subscribe once per call.
     */
    public static Single<String> joinContactIds(List<SortableItem> contacts) {
        return Observable.fromIterable(contacts)
                .map(ContactIdMapper.instance())
                .collectInto(new StringBuilder(), CommaJoinAccumulator.instance())
                .map(CommaJoinFinisher.instance());
    }

    static void appendWithComma(StringBuilder builder, String value) throws Exception {
        builder.append(value).append(",");
    }

    /**
     * Removes exactly one trailing character, the comma appended after the last value.
     */
    static String buildCommaList(StringBuilder builder) throws Exception {
        return builder.substring(0, builder.length() - 1);
    }
}
