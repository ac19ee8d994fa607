// Stand-in for the plug-in's helper library: projectile checks.
package core.praya.agarthalib.utility;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Projectile;

public final class ProjectileUtil {
	private ProjectileUtil() {
	}

	public static boolean isProjectile(Entity entity) {
		return entity instanceof Projectile;
	}

	// The entity as a Projectile, or null when it is not one.
	public static Projectile parseProjectile(Entity entity) {
		return isProjectile(entity) ? (Projectile) entity : null;
	}
}
