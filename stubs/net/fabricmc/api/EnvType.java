// Stand-in for Fabric Loader: the game's sides.
package net.fabricmc.api;

public enum EnvType { CLIENT, SERVER }
