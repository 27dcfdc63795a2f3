/*
 * String constants for OAuth authorization exchanges: request and response parameter names, a
 * touch value, and error codes that an authorization response may carry.
 */
package com.sellelin.results.social;

public class OAuthParams
{
	public static final String clientId = "client_id";
	public static final String scope = "scope";
	public static final String redirectUri = "redirect_uri";
	public static final String display = "display";
	public static final String responseType = "response_type";
	public static final String accessToken = "access_token";
	public static final String expiresIn = "expires_in";
	public static final String error = "error";
	public static final String errorDescription = "error_description";
	public static final String touch = "touch";

	/**
	 * Values that may appear under the error parameter of a failed authorization.
	 */
	public static final String invalidRequest = "invalid_request";
	public static final String invalidClient = "invalid_client";
	public static final String invalidScope = "invalid_scope";
	public static final String serverError = "server_error";
	
	public static final String unauthorizedClient = "unauthorized_client";

	public static final String redirectUriMismatch = "redirect_uri_mismatch";
	public static final String accessDenied = "access_denied";
	public static final String unsupportedResponseType = "unsupported_response_type";
	
	
}
