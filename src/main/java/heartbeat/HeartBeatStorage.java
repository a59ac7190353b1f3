/*
 * Holds a mutable set of HeartBeat entries; the static instance field is filled lazily by
 * HeartBeatRegistrar.
 */
package heartbeat;

import java.util.HashSet;
import java.util.Set;

public class HeartBeatStorage
{
    public static volatile HeartBeatStorage instance;
    public final Set<HeartBeat> entries;
    
    public HeartBeatStorage() {
        this.entries = new HashSet<HeartBeat>();
    }
}
