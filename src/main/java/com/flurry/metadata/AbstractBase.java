/*
 * Declares an empty abstract class, so it cannot be instantiated directly and adds no members.
 */
package com.flurry.metadata;

public abstract class AbstractBase {

}
