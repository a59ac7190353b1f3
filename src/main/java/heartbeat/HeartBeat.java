/*
 * Immutable name/version pair with value equality: two entries are equal when both fields match,
 * nulls included. Hash sets therefore treat such entries as one.
 */
package heartbeat;

import java.util.Objects;

/**
 * One "name/version" entry of the platform info.
 */
public class HeartBeat {
    private final String name;
    private final String version;

    public HeartBeat(final String name, final String version) {
        this.name = name;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public boolean equals(final Object o) {
        // instanceof admits subclasses, so an AppInfo equals a plain HeartBeat with the same
        // fields.
        if (!(o instanceof HeartBeat)) {
            return false;
        }
        final HeartBeat other = (HeartBeat) o;
        return Objects.equals(name, other.name) && Objects.equals(version, other.version);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, version);
    }
}
