/*
 * Turns the inherited command list into one string in one of two forms, chosen by the
 * base64Encoded flag. The plain form is a push(...) script around a brace-wrapped, comma-separated
 * key:'value' list. The encoded form is the parent's toString text, UTF-8 encoded and then Base64
 * encoded. The flag is read on every call, so setBase64Encoded changes what the next
 * getCommandsString or toString call returns.
 */
package com.cyratra.android.utils.commands;

import android.util.Base64;

import core.internal.api.commands.Command;
import core.internal.api.commands.Commands;

import com.cyratra.android.utils.Logger;

import java.io.UnsupportedEncodingException;

public class OptionalPageCommands extends Commands {

    /**
     * Chooses between the Base64 and push-script forms and may be changed after construction
     * through setBase64Encoded.
     */
    private boolean base64Encoded;

    public OptionalPageCommands(boolean base64Encoded) {
        this.base64Encoded = base64Encoded;
    }

    /**
     * Joins each command as key:'value', with commas only between items, inside braces; commands
     * a=1 and b=2 give {a:'1',b:'2'}, and an empty list gives {}. Keys and values are inserted as
     * they are, without escaping.
     */
    private String buildCommandsJson() {
        final StringBuilder stringBuilder = new StringBuilder();
        boolean firstItem = true;
        for (Command command : commands) {
            if (!firstItem) {
                stringBuilder.append(",");
            } else {
                firstItem = false;
            }
            stringBuilder.append(command.key);
            stringBuilder.append(":'");
            stringBuilder.append(command.value);
            stringBuilder.append("'");
        }
        Logger.log("OptionalPageCommands", " commandToLocalString   {" + stringBuilder.toString() + "}");

        return "{" + stringBuilder.toString() + "}";
    }

    /**
     * Puts the brace list inside a push call, so a single command a=1 gives
     * _taboola.push({a:'1'});.
     */
    private String buildPushCommand() {
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("_taboola.push(");
        stringBuilder.append(buildCommandsJson());
        stringBuilder.append(");");
        Logger.log("OptionalPageCommands", "getCommandsString  " + stringBuilder.toString());

        return stringBuilder.toString();
    }

    /**
     * Encodes with Base64.DEFAULT, so the result can contain line breaks; if UTF-8 encoding fails
     * it logs and returns an empty string.
     */
    private String encodeBase64() {
        try {
            String optionalPageCommandsString = super.toString();
            Logger.log("OptionalPageCommands", "OptionalPageCommands | OptionalPageCommands() | " +
                    "optionalPageCommandsString (pre Base64) = " + optionalPageCommandsString);
            return Base64.encodeToString(optionalPageCommandsString.getBytes("UTF-8"), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            Logger.log("OptionalPageCommands", "TaboolaWidget | getCommandsString() | There was an " +
                    "issue, returning empty String.");
        }

        return "";
    }

    public String getCommandsString() {
        // An empty list returns "" before either branch, so neither push({}); nor an encoding of
        // empty parent text is produced.
        if (commands.isEmpty()) {
            return "";
        }

        if (base64Encoded) {
            return encodeBase64();
        } else {
            return buildPushCommand();
        }
    }

    public void setBase64Encoded(boolean checked) {
        base64Encoded = checked;
    }

    @Override
    public String toString() {
        // When the flag is set this returns the parent's plain text rather than its Base64 form;
        // only getCommandsString encodes.
        if (base64Encoded) {
            return super.toString();
        } else {
            return buildPushCommand();
        }
    }
}
