/*
 * Declares the field-filling entry points, one overload per consumer type. Java picks the overload
 * by the argument's static type, so an activity subclass reaches inject(BaseActivity). PrefsHolder
 * calls inject on itself from its own constructor.
 */
package unnamed;

import com.quadevan.myapplication.main.BaseActivity;
import com.quadevan.myapplication.services.SafeItFcmListenerService;
import com.quadevan.myapplication.services.SafeItInstanceIDListenerService;

/**
 * The app's injector, returned by InjectorComponentImpl and kept by SafeIt. Each method fills
 * the injected fields of an object that already exists.
 */
public interface Injector {

    void inject(BaseActivity activity);

    void inject(ContactsRepository repository);

    void inject(PrefsHolder prefsHolder);

    void inject(SafeItFcmListenerService service);

    void inject(SafeItInstanceIDListenerService service);
}
