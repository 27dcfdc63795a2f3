/*
 * Fixes the verb to DELETE on the entity-enclosing request base, and HttpApiClient uses it to send
 * a form body. The constructors store the client and set the URI; the string form goes through
 * URI.create, which throws IllegalArgumentException on malformed text.
 */
package com.sellelin.results.notification.subscription;

import java.net.URI;

import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;

/*
 * A DELETE request that can carry an entity body.
 */
class DeleteRequest extends HttpEntityEnclosingRequestBase {
    public static final String METHOD_NAME = "DELETE";

    final HttpApiClient client;

    public DeleteRequest(HttpApiClient client) {
        super();
        this.client = client;
    }

    public DeleteRequest(HttpApiClient client, String uri) {
        super();
        this.client = client;
        setURI(URI.create(uri));
    }

    public DeleteRequest(HttpApiClient client, final URI uri) {
        super();
        this.client = client;
        setURI(uri);
    }

    @Override
    public String getMethod() {
        return METHOD_NAME;
    }
}
