// Stand-in for the Bukkit API's Material: the few item types the tests and the example use.
package org.bukkit;

public enum Material {
	STONE, COBBLESTONE, DIAMOND, DIRT, ROTTEN_FLESH, BONE, GOLD_INGOT
}
