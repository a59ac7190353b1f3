/*
 * Builds one object from what a ComponentContainer supplies.
 */
package component;

public interface ComponentFactory {
    Object create(ComponentContainer container);
}
