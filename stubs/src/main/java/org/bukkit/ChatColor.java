/* Stand-in for the Bukkit server's API: the chat colours that the plug-in uses. */
package org.bukkit;

public enum ChatColor {

    AQUA('b'), DARK_AQUA('3'), GREEN('a'), RED('c'), YELLOW('e'), RESET('r');

    private final char code;

    ChatColor(final char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + this.code;
    }
}
