// Stand-in for the plug-in's helper library: entity casts.
package core.praya.agarthalib.utility;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;

public final class EntityUtil {
	private EntityUtil() {
	}

	// The entity as a LivingEntity, or null when it is not one.
	public static LivingEntity parseLivingEntity(Entity entity) {
		return entity instanceof LivingEntity ? (LivingEntity) entity : null;
	}
}
