/*
 * Appends 32 generated teams to the given list without clearing it. Index i takes the colour
 * COLOURS[i / 4] and the animal ANIMALS[i % 4], which covers all 8 × 4 pairs exactly once.
 */
package data;

import com.mideto.fenix.championsleague.R;

import java.util.List;

import model.MatchRecord;

/**
 * The teams the custom tournament picker offers: the app's 32 placeholder teams, each with its
 * icon drawable (named "team_n") and name.
 */
public class ListHelper {
    private static final String[] COLOURS = {"Red", "Blue", "Green", "Gold", "Black", "White", "Silver", "Orange"};
    private static final String[] ANIMALS = {"Lions", "Eagles", "Wolves", "Bears"};
    private static final int[] ICONS = {
            R.drawable.team_1, R.drawable.team_2, R.drawable.team_3, R.drawable.team_4, R.drawable.team_5,
            R.drawable.team_6, R.drawable.team_7, R.drawable.team_8, R.drawable.team_9, R.drawable.team_10,
            R.drawable.team_11, R.drawable.team_12, R.drawable.team_13, R.drawable.team_14, R.drawable.team_15,
            R.drawable.team_16, R.drawable.team_17, R.drawable.team_18, R.drawable.team_19, R.drawable.team_20,
            R.drawable.team_21, R.drawable.team_22, R.drawable.team_23, R.drawable.team_24, R.drawable.team_25,
            R.drawable.team_26, R.drawable.team_27, R.drawable.team_28, R.drawable.team_29, R.drawable.team_30,
            R.drawable.team_31, R.drawable.team_32};

    public static void initialize(List<MatchRecord> teams) {
        for (int i = 0; i < ICONS.length; i++) {
            String colour = COLOURS[i / ANIMALS.length], animal = ANIMALS[i % ANIMALS.length];
            // For i = 5: name "Blue Eagles", short name "BEA" (the colour's initial plus the
            // animal's first two letters upper-cased), country "Blue", logo "team_6" and rating 6.
            MatchRecord team = new MatchRecord(colour + " " + animal, colour.charAt(0) + animal.substring(0, 2).toUpperCase(),
                    colour, "team_" + (i + 1), i + 1);
            // ICONS[i] is the drawable whose name matches the logo string, for example team_6 for
            // i = 5.
            team.setIconResId(ICONS[i]);
            teams.add(team);
        }
    }
}
