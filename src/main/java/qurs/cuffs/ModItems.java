/*
 * Builds and registers the mod's item group and its two items. Class initialization registers
 * HANDCUFFS and LOCKPICK through register, so both exist once the class is first used, as happens
 * when initialize() is called. initialize then registers the group and adds both items to its
 * entries.
 */
package qurs.cuffs;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;

public class ModItems {

	public static final class_5321<class_1761> ITEM_GROUP_KEY = class_5321.method_29179(class_7923.field_44687.method_30517(), class_2960.method_60655(Cuffs.MOD_ID, "item_group"));
	/**
	 * The icon supplier reads HANDCUFFS only when called, which is why it can name a field
	 * declared below; if it were called before HANDCUFFS is assigned, it would read null.
	 */
	public static final class_1761 ITEM_GROUP = FabricItemGroup.builder().method_47320(() -> new class_1799(ModItems.HANDCUFFS)).method_47321(class_2561.method_43471("itemGroup.cuffs")).method_47324();

	public static final class_1792 HANDCUFFS = register(new HandcuffsItem(new class_1792.class_1793().method_7889(1)), "handcuffs");
	public static final class_1792 LOCKPICK = register(new LockpickItem(new class_1792.class_1793().method_7889(1)), "lockpick");

	public static void initialize() {
		class_2378.method_39197(class_7923.field_44687, ITEM_GROUP_KEY, ITEM_GROUP);

		ItemGroupEvents.modifyEntriesEvent(ITEM_GROUP_KEY).register(itemGroup -> {
			itemGroup.method_45421(HANDCUFFS);
			itemGroup.method_45421(LOCKPICK);
		});
	}

	/**
	 * Registers the item under cuffs:<id> in class_7923.field_41178 and returns whatever
	 * method_10230 returns.
	 */
	public static class_1792 register(class_1792 item, String id) {
		class_2960 itemID = class_2960.method_60655(Cuffs.MOD_ID, id);

		return class_2378.method_10230(class_7923.field_41178, itemID, item);
	}

}
