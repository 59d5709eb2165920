// Stand-in for the host (Minecraft): a plain replacement so the mod runs without the game; not the real code.
package net.minecraft.client.renderer;

public final class RenderType {
    private static final RenderType TEXT_BACKGROUND = new RenderType("text_background");
    private final String name;

    private RenderType(String name) {
        this.name = name;
    }

    public static RenderType m_269058_() {
        return TEXT_BACKGROUND;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
