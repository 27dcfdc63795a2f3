/*
 * An empty final class with no fields or methods.
 */
package com.sellelin.results;

public final class ResourceIdsUnused {
}
