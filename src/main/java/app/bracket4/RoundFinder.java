/*
 * Looks up a stage by id, returning the first one in list order or null when none matches.
 */
package app.bracket4;

import java.util.List;

import app.match.model.Stage;

public class RoundFinder {
	
	public static Stage findRoundById (long roundId, List<Stage> rounds) {
		Stage target = null;
		for (Stage round : rounds) {
			if (round.getId() == roundId) {
				target = round;
				break;
			}
		}
		return target;
	}
}
