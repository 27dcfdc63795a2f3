/*
 * Collects the round robin as the parser fills it. It keeps the team order, a two-level map from
 * first team to second team to their game, and tiebreaker games and standings in insertion order.
 * getRankings and getMatches return the live lists, not copies.
 */
package com.sellelin.results.entity.schedule;

import com.sellelin.results.entity.ScheduleItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/*
 * The curling round robin table: the game of each pair of teams, the tiebreaker games and the
 * team standings.
 */
public class GroupStage {
    private final List<String> teams = new ArrayList<String>();
    private final Map<String, Map<String, ScheduleItem>> games = new HashMap<String, Map<String, ScheduleItem>>();
    private final List<ScheduleItem> matches = new ArrayList<ScheduleItem>();
    private final List<CountryStanding> rankings = new ArrayList<CountryStanding>();

    public void setTeams(Iterator<String> names) {
        // Replaces the team list rather than adding to it, and uses up the iterator.
        teams.clear();
        while (names.hasNext()) {
            teams.add(names.next());
        }
    }

    public void putGame(String team1, String team2, ScheduleItem game) {
        // A game is found only in the order it was put: putGame(A, B, g) stores g under A then B,
        // not under B then A. A second put for the same ordered pair replaces the first.
        Map<String, ScheduleItem> row = games.get(team1);
        if (row == null) {
            row = new HashMap<String, ScheduleItem>();
            games.put(team1, row);
        }
        row.put(team2, game);
    }

    public void addTiebreakerGame(ScheduleItem game) {
        matches.add(game);
    }

    public void addStanding(CountryStanding standing) {
        rankings.add(standing);
    }

    public List<CountryStanding> getRankings() {
        return rankings;
    }

    public List<ScheduleItem> getMatches() {
        return matches;
    }
}
