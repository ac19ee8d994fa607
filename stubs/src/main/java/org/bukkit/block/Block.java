// Stand-in for the Bukkit API's Block: a block position in a world, equal by location.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.World;

public class Block {
	private final Location location;

	public Block(World world, int x, int y, int z) {
		this.location = new Location(world, x, y, z);
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Block && ((Block) o).location.equals(location);
	}

	@Override
	public int hashCode() {
		return location.hashCode();
	}

	@Override
	public String toString() {
		return "Block" + location;
	}
}
