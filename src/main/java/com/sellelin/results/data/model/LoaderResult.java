/*
 * Holds the outcome of a load: an Exception in error, a value of type D in result, each set on its
 * own.
 */
package com.sellelin.results.data.model;

public class LoaderResult<D> {
    private Exception error;

    private D result;

    public Exception getError() {
        return error;
    }

    public void setError(Exception error) {
        this.error = error;
    }

    public void setResult(D result) {
        this.result = result;
    }

    public D getResult() {
        return result;
    }
}
