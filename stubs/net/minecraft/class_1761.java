// Stand-in for Minecraft: an item group; its entries come from ItemGroupEvents for its registry key.
package net.minecraft;

import java.util.List;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;

public class class_1761 {
    private Supplier<class_1799> icon;
    private class_2561 name;

    public class_1799 method_7747() { return icon.get(); }
    public class_2561 method_7737() { return name; }

    /**
     * Unlike Minecraft, which caches display stacks until entries are updated, this stub rebuilds
     * them from the event on each call.
     */
    public List<class_1799> method_47313() {
        FabricItemGroupEntries entries = new FabricItemGroupEntries();
        class_5321<class_1761> key = class_5321.method_29179(class_7923.field_44687.method_30517(), class_7923.field_44687.method_10221(this));
        ItemGroupEvents.modifyEntriesEvent(key).invoker().modifyEntries(entries);
        return entries.stacks;
    }

    public static class class_7913 {
        private final class_1761 group = new class_1761();

        public class_7913 method_47320(Supplier<class_1799> icon) { group.icon = icon; return this; }
        public class_7913 method_47321(class_2561 name) { group.name = name; return this; }
        public class_1761 method_47324() { return group; }
    }
}
