/*
 * Builds a space-separated "name/version" string from heartbeat entries. The set passed to the
 * constructor is formatted once into staticInfo. getInfo then appends the entries held in the
 * shared storage, locking on that set while it wraps it in an unmodifiable view.
 */
package heartbeat;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public class HeartBeatInfoImpl implements HeartBeatInfo
{
    public final String staticInfo;
    public final HeartBeatStorage storage;
    
    public HeartBeatInfoImpl(final Set<HeartBeat> entries, final HeartBeatStorage storage) {
        this.staticInfo = formatEntries(entries);
        this.storage = storage;
    }
    
    /**
     * For example, entries A with version 1 and B with version 2 give "A/1 B/2", in the order of
     * the set's iterator. An empty set gives an empty string.
     */
    public static String formatEntries(final Set<HeartBeat> set) {
        final StringBuilder sb = new StringBuilder();
        final Iterator<HeartBeat> iterator = set.iterator();
        while (iterator.hasNext()) {
            final HeartBeat heartBeat = iterator.next();
            sb.append(heartBeat.getName());
            sb.append('/');
            sb.append(heartBeat.getVersion());
            if (iterator.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }
    
    @Override
    public String getInfo() {
        final Set<HeartBeat> entries;
        synchronized (this.storage.entries) {
            entries = Collections.unmodifiableSet(this.storage.entries);
        }
        // With no stored entries the result is staticInfo alone, with no trailing space.
        if (entries.isEmpty()) {
            return this.staticInfo;
        }
        final StringBuilder sb = new StringBuilder();
        sb.append(this.staticInfo);
        sb.append(' ');
        final Set<HeartBeat> current;
        synchronized (this.storage.entries) {
            current = Collections.unmodifiableSet(this.storage.entries);
        }
        sb.append(formatEntries(current));
        return sb.toString();
    }
}
