/*
 * Singleton mapping function used by exportContacts: it casts the upload result to int[] and
 * replaces it with the fixed string from ContactsRepository.acknowledge.
 */
package unnamed;

import io.reactivex.functions.Function;

final class AcknowledgeMapper implements Function {
    private static final AcknowledgeMapper INSTANCE = new AcknowledgeMapper();
    private AcknowledgeMapper() {}

    public static Function instance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object object) throws Exception {
        return ContactsRepository.acknowledge((int[])object);
    }
}
