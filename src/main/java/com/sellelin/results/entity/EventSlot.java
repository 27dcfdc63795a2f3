/*
 * Holds one EventMedalResult with an int kind flag, KIND_EVENT or KIND_MEDAL, for lists that mix
 * the two row types.
 */
package com.sellelin.results.entity;

/**
 * Pairs an event with its kind
 */
public class EventSlot {
    public static final int KIND_EVENT = 0;
    public static final int KIND_MEDAL = 1;

    /**
     * setKind accepts any int; the no-arg constructor leaves 0, which equals KIND_EVENT.
     */
    private int kind;
    private EventMedalResult event;

    public EventSlot() {
    }

    public EventSlot(EventMedalResult event, int kind) {
        this.event = event;
        this.kind = kind;
    }

    public EventMedalResult getEvent() {
        return event;
    }

    public void setKind(int k) {
        kind = k;
    }

    public void setEvent(EventMedalResult p) {
        event = p;
    }

    public int getKind() {
        return kind;
    }
}
