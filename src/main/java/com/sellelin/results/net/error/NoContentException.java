/*
 * Checked and message-less; HttpApiClient throws it when the server answers HTTP 204.
 */
package com.sellelin.results.net.error;

public class NoContentException extends Exception {

	private static final long serialVersionUID = -1984265525830114593L;

}
