/*
 * Immutable wrapper that keeps the one Delegate given at construction.
 */
package holder;

public final class Holder {
    public final Delegate delegate;
    public Holder(final Delegate delegate) {
        this.delegate = delegate;
    }
}
