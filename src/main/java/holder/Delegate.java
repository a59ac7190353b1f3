/*
 * An empty marker interface that declares no methods.
 */
package holder;

public interface Delegate {
}
