// Stand-in for the host (Minecraft): a plain replacement so the mod runs without the game; not the real code.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** Named values of the kinds the mod stores: int, string, compound and int array (a UUID is four ints). */
public final class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    private static int typeOf(Object value) {
        if (value instanceof Integer) {
            return TAG_INT;
        }
        if (value instanceof String) {
            return TAG_STRING;
        }
        if (value instanceof CompoundTag) {
            return TAG_COMPOUND;
        }
        // Any other Tag stored through m_128365_ is reported as an int array, because this stub
        // keeps only four kinds.
        return TAG_INT_ARRAY;
    }

    @Override
    public byte m_7060_() {
        return TAG_COMPOUND;
    }

    public void m_128405_(String key, int value) {
        this.values.put(key, value);
    }

    public void m_128359_(String key, String value) {
        this.values.put(key, value);
    }

    public Tag m_128365_(String key, Tag value) {
        this.values.put(key, value);
        // Returns the new value. The game's put returns the tag it replaced, or null.
        return value;
    }

    public void m_128362_(String key, UUID value) {
        long most = value.getMostSignificantBits();
        long least = value.getLeastSignificantBits();
        this.values.put(key, new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
    }

    public boolean m_128441_(String key) {
        return this.values.containsKey(key);
    }

    /** 99 accepts any number, as in the game. */
    public boolean m_128425_(String key, int type) {
        Object value = this.values.get(key);
        if (value == null) {
            return false;
        }
        int actual = typeOf(value);
        // The numeric wildcard matches only ints here. The game also accepts byte, short, long,
        // float and double tags.
        return actual == type || (type == TAG_ANY_NUMERIC && actual == TAG_INT);
    }

    public boolean m_128403_(String key) {
        return this.values.get(key) instanceof int[] ints && ints.length == 4;
    }

    public int m_128451_(String key) {
        return this.values.get(key) instanceof Integer value ? value : 0;
    }

    public String m_128461_(String key) {
        return this.values.get(key) instanceof String value ? value : "";
    }

    public CompoundTag m_128469_(String key) {
        return this.values.get(key) instanceof CompoundTag value ? value : new CompoundTag();
    }

    public UUID m_128342_(String key) {
        if (!m_128403_(key)) {
            throw new IllegalArgumentException("Expected UUID-Tag to be of length 4");
        }
        int[] ints = (int[]) this.values.get(key);
        return new UUID((long) ints[0] << 32 | ints[1] & 0xFFFFFFFFL, (long) ints[2] << 32 | ints[3] & 0xFFFFFFFFL);
    }

    public void m_128473_(String key) {
        this.values.remove(key);
    }
}
