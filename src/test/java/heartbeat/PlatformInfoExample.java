package heartbeat;

import android.content.Context;
import android.content.ContextWrapper;

import component.ComponentContainer;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Does the loading program's part for the platform-info registrars: a container holding a Context
 * and the registered "name/version" entries, then prints the info string.
 * Arguments: the app's version, then "name/version" entries; an entry starting with '+' is added
 * to the shared storage after the info object is made.
 */
public final class PlatformInfoExample {
    public static void main(final String[] args) {
        System.out.println(info(args));
    }

    static String info(final String... args) {
        final Set<HeartBeat> registered = new HashSet<>();
        final Set<HeartBeat> stored = new HashSet<>();
        for (final String arg : Arrays.asList(args).subList(1, args.length)) {
            final String[] parts = arg.replace("+", "").split("/", 2);
            (arg.startsWith("+") ? stored : registered).add(new HeartBeat(parts[0], parts[1]));
        }
        final Context context = new ContextWrapper(null);
        final ComponentContainer container = new ComponentContainer() {
            @Override
            public <T> T get(final Class<T> type) {
                return type.cast(context);
            }

            @Override
            @SuppressWarnings("unchecked")
            public <T> Set<T> setOf(final Class<T> type) {
                return (Set<T>) registered;
            }
        };
        registered.add((AppInfo) new AppInfoRegistrar("app", c -> args[0]).create(container));
        final HeartBeatInfo info = (HeartBeatInfo) HeartBeatRegistrar.INSTANCE.create(container);
        synchronized (HeartBeatStorage.instance.entries) {
            HeartBeatStorage.instance.entries.addAll(stored);
        }
        return info.getInfo();
    }
}
