// Stand-in for the plug-in's helper library: how strongly a plug-in needs another.
package core.praya.agarthalib.enums.main;

public enum Dependency {
	HARD_DEPENDENCY, SOFT_DEPENDENCY
}
