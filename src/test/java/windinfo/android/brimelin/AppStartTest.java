package windinfo.android.brimelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Build;
import android.preference.PreferenceManager;

import com.selmetix.eagle.EagleInit;
import com.selmetix.eagle.useraction.SkyUserAction;
import com.selmetix.eagle.useraction.UserAction;
import wind.WMInit;
import com.selmetix.f5adaptermodel.F5Init;
import com.selmetix.init.iface.Initializer;
import com.selmetix.safe.SafeInit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.event.EventNames;
import appcontext.AppContextHolder;
import flags.ProcessFlags;
import wind.android.f9.WindF9Init;
import wind.push.PushInit;
import windinfo.android.WindInfoInit;

/**
 * The manifest's application starts WFCAppContext, which starts the app's modules only once the
 * user has agreed to the privacy policy.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsModulesOnceThePrivacyPolicyIsAgreed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof WFCSimpleApplication);
        WFCAppContext appContext = WFCAppContext.getInstance();
        assertNotNull(appContext);
        assertSame(app, appContext.getApplication());
        assertTrue(ProcessFlags.instance.isEnabled());
        // Not agreed yet: no module has started.
        assertTrue(startedModules().isEmpty());

        // What the splash does when the user agrees.
        AppContextHolder.setFlag(WFCAppContext.PRIVACY_KEY);
        AppContextHolder.setFlag(WFCAppContext.PRIVACY_KEY);

        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean(WFCAppContext.PRIVACY_KEY, false));
        List<Class<?>> started = startedModules();
        for (Class<?> module : new Class<?>[]{WindF9Init.class, F5Init.class, PushInit.class, WindInfoInit.class,
                SafeInit.class, EagleInit.class, WMInit.class}) {
            assertEquals(module.getName(), 1, Collections.frequency(started, module));
        }
        // Dependencies start before the module that needs them.
        assertTrue(started.indexOf(F5Init.class) < started.indexOf(WindInfoInit.class));
        assertFalse(started.contains(null));
    }

    @Test
    public void startEventSendsTheManufacturerAndTheOsReleaseUnderTheirOwnKeys() {
        List<SkyUserAction.ParamItem> sent = new ArrayList<>();
        UserAction.getInstance().setCallback(new UserAction.Callback() {
            @Override
            public void onAction(String functionId, SkyUserAction.ParamItem... items) {
                if (EventNames.actionAppStartOnResume.equals(functionId)) {
                    for (SkyUserAction.ParamItem item : items) {
                        if (item != null) sent.add(item);
                    }
                }
            }
        });
        UserAction.getInstance().start();
        try {
            WFCAppContext.getInstance().subMitUserAction();
        } finally {
            UserAction.getInstance().setCallback(null);
        }

        List<String> manufacturer = new ArrayList<>();
        List<String> values = new ArrayList<>();
        for (SkyUserAction.ParamItem item : sent) {
            if ("manufacture".equals(item.getKey())) manufacturer.add(item.getValue());
            values.add(item.getValue());
        }
        assertEquals(Collections.singletonList(Build.MANUFACTURER), manufacturer);
        assertTrue(values.toString(), values.contains(Build.VERSION.RELEASE));
    }

    private static List<Class<?>> startedModules() throws Exception {
        Field field = AppContextHolder.class.getDeclaredField("modules");
        field.setAccessible(true);
        List<Class<?>> classes = new ArrayList<>();
        for (Object module : (List<?>) field.get(null)) {
            classes.add(module.getClass());
        }
        return classes;
    }
}
