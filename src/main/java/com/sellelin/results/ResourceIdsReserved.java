/*
 * An empty final class that declares no members.
 */
package com.sellelin.results;

public final class ResourceIdsReserved {
}
