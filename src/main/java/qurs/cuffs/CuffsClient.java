/*
 * Client-only entry point that, when the client mod initializes, calls
 * ClientModNetworking.registerReceivers and does nothing else.
 */
package qurs.cuffs;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import qurs.cuffs.networking.ClientModNetworking;

@Environment(EnvType.CLIENT)
public class CuffsClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
        ClientModNetworking.registerReceivers();
	}
}
