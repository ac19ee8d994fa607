// Stand-in for the plug-in's helper library: server versions, oldest first.
package core.praya.agarthalib.enums.main;

public enum VersionNMS {
	V1_8_R3, V1_9_R1, V1_9_R2, V1_10_R1, V1_11_R1, V1_12_R1, V1_13_R1
}
