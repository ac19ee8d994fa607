// Stand-in for the plug-in's helper library: number helpers.
package core.praya.agarthalib.utility;

public final class MathUtil {
	private MathUtil() {
	}

	// A server tick lasts 50 ms.
	public static long convertTickToMilis(long ticks) {
		return ticks * 50L;
	}
}
