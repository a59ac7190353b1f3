package heartbeat;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PlatformInfoTest {
    @Test
    public void infoJoinsRegisteredAndStoredEntries() {
        final String info = PlatformInfoExample.info("2.1", "+cache/3");
        assertEquals("app/2.1 cache/3", info);
    }
}
