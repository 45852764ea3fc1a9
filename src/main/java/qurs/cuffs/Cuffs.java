package qurs.cuffs;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import qurs.cuffs.networking.ModNetworking;
import qurs.cuffs.util.Timer;

public class Cuffs implements ModInitializer {
	public static final String MOD_ID = "cuffs";

	// This logger is used to write text to the console and the log file.
	// It is considered best practice to use your mod id as the logger's name.
	// That way, it's clear which mod wrote info, warnings, and errors.
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		// Timer events are registered before the items that schedule delayed actions through it.
		Timer.registerEvents();
		ModItems.initialize();

		// Payload types are registered before the attack handler that sends HandcuffPayload.
		ModNetworking.registerPayloads();
		HandcuffsItem.registerEvents();
	}
}
