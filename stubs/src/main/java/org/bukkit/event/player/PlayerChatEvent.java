/*
 * Stand-in for the Bukkit server's API: the older chat event, with what the earlier chat listener
 * calls. The stand-in server raises AsyncPlayerChatEvent only.
 */
package org.bukkit.event.player;

public class PlayerChatEvent {

    private String message;

    public String getMessage() {
        return this.message;
    }

    public void setMessage(final String message) {
        this.message = message;
    }
}
