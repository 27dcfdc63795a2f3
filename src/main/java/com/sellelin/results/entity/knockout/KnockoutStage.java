package com.sellelin.results.entity.knockout;

import com.sellelin.results.entity.ScheduleItem;

/*
 * The men's ice hockey play-off: qualification, quarterfinal and semifinal games, then the final
 * (semiFinals) and the bronze game (finals), slots filled in place by the parser.
 */
public class KnockoutStage {
    public final ScheduleItem[] firstRound = slots(4);
    public final ScheduleItem[] secondRound = slots(4);
    public final ScheduleItem[] thirdRound = slots(2);
    public final ScheduleItem[] semiFinals = slots(1);
    public final ScheduleItem[] finals = slots(1);

    static ScheduleItem[] slots(int count) {
        ScheduleItem[] items = new ScheduleItem[count];
        for (int i = 0; i < count; i++) {
            items[i] = new ScheduleItem();
        }
        return items;
    }
}
