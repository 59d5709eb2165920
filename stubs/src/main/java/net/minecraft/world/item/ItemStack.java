// Stand-in for the host (Minecraft): a plain replacement so the mod runs without the game; not the real code.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null);

    private final Item item;
    private CompoundTag tag;

    public ItemStack(Item item) {
        this.item = item;
    }

    public boolean m_41619_() {
        return this.item == null;
    }

    public Item m_41720_() {
        // An empty stack gives null here, while Minecraft gives the air item.
        return this.item;
    }

    public boolean m_150930_(Item item) {
        return this.item == item;
    }

    @Nullable
    public CompoundTag m_41783_() {
        return this.tag;
    }

    public CompoundTag m_41784_() {
        if (this.tag == null) {
            this.tag = new CompoundTag();
        }
        return this.tag;
    }

    /** The custom name is kept as text under display.Name. */
    public ItemStack m_41714_(Component name) {
        CompoundTag display = m_41784_().m_128469_("display");
        // Only plain text is stored, so styling is lost, whereas Minecraft stores the name as JSON
        // text.
        display.m_128359_("Name", name.getString());
        this.tag.m_128365_("display", display);
        return this;
    }

    public Component m_41786_() {
        if (this.tag != null && this.tag.m_128469_("display").m_128441_("Name")) {
            return Component.m_237113_(this.tag.m_128469_("display").m_128461_("Name"));
        }
        return this.item == null ? Component.m_237113_("Air") : Component.m_237115_(this.item.m_5524_());
    }

    public boolean m_41790_() {
        return this.item != null && this.item.m_5812_(this);
    }

    /** The name, then the item's own lines. */
    public List<Component> m_41651_(@Nullable Level level, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        lines.add(m_41786_());
        if (this.item != null) {
            this.item.m_7373_(this, level, lines, flag);
        }
        return lines;
    }
}
