package component;

import java.util.Set;

/**
 * Handed in by the program that loads these parts: the objects and sets they are built from.
 */
public interface ComponentContainer {
    <T> T get(Class<T> type);

    <T> Set<T> setOf(Class<T> type);
}
