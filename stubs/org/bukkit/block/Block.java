// Bukkit stand-in.
package org.bukkit.block;

import org.bukkit.*;

/**
 * Type stays fixed here, unlike Bukkit, whose getType reads the block's current material.
 */
public record Block(Material getType, Location getLocation) {}
