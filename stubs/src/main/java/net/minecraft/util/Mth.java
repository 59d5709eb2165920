// Stand-in for the host (Minecraft): a plain replacement so the mod runs without the game; not the real code.
package net.minecraft.util;

public final class Mth {
    private Mth() {
    }

    public static int m_14045_(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    public static double m_14139_(double delta, double start, double end) {
        return start + delta * (end - start);
    }

    /** HSV with each part in 0..1 to packed 0xRRGGBB. */
    public static int m_14169_(float hue, float saturation, float value) {
        float sector = (hue - (float) Math.floor(hue)) * 6.0F;
        int index = (int) sector % 6;
        float fraction = sector - (int) sector;
        float p = value * (1.0F - saturation);
        float q = value * (1.0F - fraction * saturation);
        float t = value * (1.0F - (1.0F - fraction) * saturation);
        float[] rgb = switch (index) {
            case 0 -> new float[] {value, t, p};
            case 1 -> new float[] {q, value, p};
            case 2 -> new float[] {p, value, t};
            case 3 -> new float[] {p, q, value};
            case 4 -> new float[] {t, p, value};
            default -> new float[] {value, p, q};
        };
        return m_14045_((int) (rgb[0] * 255.0F), 0, 255) << 16 | m_14045_((int) (rgb[1] * 255.0F), 0, 255) << 8
                | m_14045_((int) (rgb[2] * 255.0F), 0, 255);
    }
}
