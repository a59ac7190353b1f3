/*
 * Checks the platform-info string in two cases. The first goes through PlatformInfoExample with
 * one stored entry, which is joined after the app's own entry with a space. The second builds
 * HeartBeatInfoImpl with an empty storage, which gives only the registered entry.
 */
package heartbeat;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import org.junit.Test;

public class PlatformInfoTest {
    @Test
    public void infoJoinsRegisteredAndStoredEntries() {
        final String info = PlatformInfoExample.info("2.1", "+cache/3");
        assertEquals("app/2.1 cache/3", info);
    }

    @Test
    public void emptyStorageGivesTheStaticPartAlone() {
        final HeartBeatInfoImpl info = new HeartBeatInfoImpl(Collections.singleton(new HeartBeat("app", "2.1")), new HeartBeatStorage());
        assertEquals("app/2.1", info.getInfo());
    }
}
