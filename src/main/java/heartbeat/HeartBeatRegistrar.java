/*
 * Stateless singleton factory that builds a HeartBeatInfoImpl from every HeartBeat component in
 * the container and the process-wide HeartBeatStorage, creating that storage on first use.
 */
package heartbeat;

import component.ComponentContainer;
import component.ComponentFactory;

import java.util.Set;

public final class HeartBeatRegistrar implements ComponentFactory {
    public static final HeartBeatRegistrar INSTANCE = new HeartBeatRegistrar();

    @Override
    public final Object create(final ComponentContainer container) {
            Set<HeartBeat> heartBeats = container.setOf(HeartBeat.class);
            // Lazily creates the shared storage with double-checked locking.
            HeartBeatStorage instance = HeartBeatStorage.instance;
            // The second read inside the class lock keeps two threads that both saw null from each
            // creating a storage. Because the field is volatile, other threads see the published
            // instance.
            if (instance == null) {
                synchronized (HeartBeatStorage.class) {
                    instance = HeartBeatStorage.instance;
                    if (instance == null) {
                        HeartBeatStorage.instance = (instance = new HeartBeatStorage());
                    }
                }
            }
            return new HeartBeatInfoImpl(heartBeats, instance);
    }
}
