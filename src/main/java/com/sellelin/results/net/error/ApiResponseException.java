/*
 * Checked and message-less; HttpApiClient throws it for unexpected statuses or unreadable
 * responses.
 */
package com.sellelin.results.net.error;

public class ApiResponseException extends Exception {

	private static final long serialVersionUID = 8234500935067416969L;

}
