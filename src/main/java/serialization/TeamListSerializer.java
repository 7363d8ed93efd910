/*
 * Turns a list of match records into a JSON string, giving Gson the full generic list type so each
 * element is written as a MatchRecord.
 */
package serialization;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import model.MatchRecord;

/** Writes the picked teams as the JSON that the custom tournament screen reads back. */
public class TeamListSerializer {

    public String serialize(List<MatchRecord> teams) {
        return new Gson().toJson(teams, new TypeToken<List<MatchRecord>>() {}.getType());
    }
}
