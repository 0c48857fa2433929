// Stand-in for the recommendation-widget SDK's list of page commands; its text form is one JSON
// object of the commands' keys and values.
package core.internal.api.commands;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class Commands {

    protected ArrayList<Command> commands = new ArrayList<>();

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        for (Command command : commands) {
            try {
                json.put(command.key, command.value);
            } catch (JSONException e) {
                // a null key is left out
            }
        }
        return json.toString();
    }
}
