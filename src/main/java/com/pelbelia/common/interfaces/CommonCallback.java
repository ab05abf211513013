package com.pelbelia.common.interfaces;

/**
 * Hands one result back to the caller.
 */
public interface CommonCallback<T> {
    /**
     * The result may be null, as CityUtil hands over when the file cannot be read.
     */
    void callback(T bean);
}
