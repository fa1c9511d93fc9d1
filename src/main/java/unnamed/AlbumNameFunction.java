/*
 * Captures a ChatGroup but no activity, then maps each String through
 * MainActivity.buildAddContactsBodyUnchecked together with that group.
 */
package unnamed;

import com.quadevan.myapplication.activities.MainActivity;

import io.reactivex.functions.Function;

public final class AlbumNameFunction implements Function {
    public static Function create(ChatGroup group) {
        return new AlbumNameFunction(group);
    }

    private final ChatGroup group;

    private AlbumNameFunction(ChatGroup group) {
        this.group = group;
    }

    @Override
    public Object apply(Object text) {
        return MainActivity.buildAddContactsBodyUnchecked(this.group, (String) text);
    }
}
