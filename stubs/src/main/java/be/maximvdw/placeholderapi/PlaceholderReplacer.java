// Stand-in for the second placeholder plug-in's replacer: answers one placeholder for a player.
package be.maximvdw.placeholderapi;

public interface PlaceholderReplacer {
	String onPlaceholderReplace(PlaceholderReplaceEvent event);
}
