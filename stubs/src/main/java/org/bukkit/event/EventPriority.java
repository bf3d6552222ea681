/* Stand-in for the Bukkit server's API: handlers run in this order, lowest first. */
package org.bukkit.event;

public enum EventPriority {

    LOWEST, NORMAL
}
