package heartbeat;

/**
 * The app's own entry: its id as the name and the provided value as the version.
 */
public final class AppInfo extends HeartBeat {
    public AppInfo(final String appId, final String value) {
        super(appId, value);
    }
}
