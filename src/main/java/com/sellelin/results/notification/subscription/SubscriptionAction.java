/*
 * Result of comparing a wanted setting with its stored subscription state.
 */
package com.sellelin.results.notification.subscription;

enum SubscriptionAction {
    SUBSCRIBE, NOTHING, UNSUBSCIBE

}
