// Stand-in for the recommendation-widget SDK's page command: one key and its value.
package core.internal.api.commands;

public class Command {

    public String key;
    public String value;
}
