package com.sellelin.results;

/**
 * Animation resource ids.
 */
public final class AnimResources {
    /* @Bundle: com.sellelin.results / anim.disapearing */
    public static final int disapearing = 2130968576;
}
