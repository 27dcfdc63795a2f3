package com.sellelin.results.entity.knockout;

import com.sellelin.results.entity.ScheduleItem;

/*
 * The women's and mixed ice hockey play-off: quarterfinals (A), classification games (B),
 * semifinals (C), final (D), games for 3rd (E), 5th (F) and 7th (G) place.
 */
public class KnockoutBracket {
    public final ScheduleItem[] slotsA = KnockoutStage.slots(2);
    public final ScheduleItem[] slotsB = KnockoutStage.slots(2);
    public final ScheduleItem[] slotsC = KnockoutStage.slots(2);
    public final ScheduleItem[] slotsD = KnockoutStage.slots(1);
    public final ScheduleItem[] slotsE = KnockoutStage.slots(1);
    public final ScheduleItem[] slotsF = KnockoutStage.slots(1);
    public final ScheduleItem[] slotsG = KnockoutStage.slots(1);
}
