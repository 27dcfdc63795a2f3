/*
 * Checked and message-less; HttpApiClient throws it when sending fails or 502–505 arrives.
 */
package com.sellelin.results.net.error;

public class ApiRequestException extends Exception {

	private static final long serialVersionUID = 969923435502865282L;

}
