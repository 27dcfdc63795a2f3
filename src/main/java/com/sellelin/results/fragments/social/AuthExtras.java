/*
 * Holds the bundle key under which the authorization URL is passed to AuthorizeFragment.
 */
package com.sellelin.results.fragments.social;

public final class AuthExtras
{
  private static final String networkTypeKey = "networkType";
  public static final String authUrlKey = "AuthUrl";
}
