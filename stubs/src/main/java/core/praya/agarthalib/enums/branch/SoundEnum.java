// Stand-in for the plug-in's helper library: sound names a plug-in may play.
package core.praya.agarthalib.enums.branch;

public enum SoundEnum {
	ENTITY_BLAZE_DEATH
}
