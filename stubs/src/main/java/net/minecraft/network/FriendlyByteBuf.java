// Stand-in for the host (Minecraft): a plain replacement so the mod runs without the game; not the real code.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

/** Wraps a netty ByteBuf with the game's var-int and length-checked UTF-8 encodings. */
public class FriendlyByteBuf {
    /**
     * Wraps a ByteBuf rather than extending it as the game's class does, so only the methods
     * listed here exist.
     */
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public FriendlyByteBuf m_130130_(int value) {
        while ((value & -128) != 0) {
            this.source.writeByte(value & 127 | 128);
            value >>>= 7;
        }
        this.source.writeByte(value);
        return this;
    }

    public int m_130242_() {
        int value = 0;
        int shift = 0;
        byte current;
        do {
            current = this.source.readByte();
            value |= (current & 127) << shift;
            shift += 7;
            if (shift > 35) {
                throw new IllegalStateException("VarInt too big");
            }
        } while ((current & 128) != 0);
        return value;
    }

    public FriendlyByteBuf m_130072_(String text, int maxLength) {
        // Only the character count is checked. The game's writer also rejects UTF-8 output longer
        // than three bytes per allowed character.
        if (text.length() > maxLength) {
            throw new IllegalStateException("String too big (was " + text.length() + " characters, max " + maxLength + ")");
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        this.source.writeBytes(bytes);
        return this;
    }

    public String m_130136_(int maxLength) {
        int byteLength = m_130242_();
        if (byteLength > maxLength * 3 || byteLength < 0) {
            throw new IllegalStateException("The received encoded string buffer length is not valid: " + byteLength);
        }
        String text = this.source.readCharSequence(byteLength, StandardCharsets.UTF_8).toString();
        if (text.length() > maxLength) {
            throw new IllegalStateException("The received string length is longer than maximum allowed (" + text.length() + " > " + maxLength + ")");
        }
        return text;
    }

    public FriendlyByteBuf writeMedium(int value) {
        this.source.writeMedium(value);
        return this;
    }

    public int readMedium() {
        return this.source.readMedium();
    }

    public FriendlyByteBuf writeInt(int value) {
        this.source.writeInt(value);
        return this;
    }

    public int readInt() {
        return this.source.readInt();
    }

    public FriendlyByteBuf writeDouble(double value) {
        this.source.writeDouble(value);
        return this;
    }

    public double readDouble() {
        return this.source.readDouble();
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        this.source.writeBoolean(value);
        return this;
    }

    public boolean readBoolean() {
        return this.source.readBoolean();
    }

    public int readableBytes() {
        return this.source.readableBytes();
    }
}
