package common.provider;

/**
 * Supplies one value on demand.
 */
public interface IntentProvider<T> {
    T provide();
}
