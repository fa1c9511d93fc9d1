/*
 * RxJava Predicate whose answer for each ChatGroup is MainActivity.isSameGroupUnchecked applied to
 * the String fixed in create and that group.
 */
package unnamed;

import com.quadevan.myapplication.activities.MainActivity;

import io.reactivex.functions.Predicate;

public final class StringTest implements Predicate {
    public static Predicate create(String text) {
        return new StringTest(text);
    }

    private final String text;

    private StringTest(String text) {
        this.text = text;
    }

    @Override
    public boolean test(Object group) {
        return MainActivity.isSameGroupUnchecked(this.text, (ChatGroup) group);
    }
}
