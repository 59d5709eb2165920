// Stand-in for the host (Minecraft): a plain replacement so the mod runs without the game; not the real code.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

/** The chat input: one EditBox holding the draft. */
public class ChatScreen extends Screen {
    private final String initial;
    protected EditBox f_95573_;

    public ChatScreen(String initial) {
        super(Component.m_237115_("chat_screen.title"));
        this.initial = initial;
    }

    @Override
    protected void m_7856_() {
        this.f_95573_ = new EditBox(this.f_96547_, 4, this.f_96544_ - 12, this.f_96543_ - 4, 12, Component.m_237115_("chat.editBox"));
        this.f_95573_.m_94144_(this.initial);
        m_142416_(this.f_95573_);
    }

    public String draft() {
        return this.f_95573_ == null ? this.initial : this.f_95573_.m_94155_();
    }

    /** Enter: a command or a chat line goes to the server. */
    public void m_241797_(String text) {
        String message = text.trim();
        if (message.isEmpty()) {
            return;
        }
        if (message.startsWith("/")) {
            this.f_96541_.f_91074_.f_108617_.m_246623_(message.substring(1));
        } else {
            this.f_96541_.f_91074_.f_108617_.m_246175_(message);
        }
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
