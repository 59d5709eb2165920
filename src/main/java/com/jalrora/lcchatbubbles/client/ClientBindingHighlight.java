/*
 * Marks the entity whose id was passed to setTarget by setting the m_146915_ flag on it each tick,
 * and switches the flag back off when the target changes or is cleared. Entities whose flag was
 * already on are left alone in both directions, which wasGlowing tracks.
 */
package com.jalrora.lcchatbubbles.client;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;

public final class ClientBindingHighlight {

    private static int targetEntityId = -1;
    private static Entity highlightedEntity;
    private static boolean wasGlowing;

    private ClientBindingHighlight() {
    }

    public static void setTarget(int entityId) {
        if (targetEntityId != entityId) {
            restorePreviousEntity();
            targetEntityId = entityId;
        }
    }

    public static void tick() {
        Minecraft minecraft = Minecraft.m_91087_();
        Entity current = minecraft.f_91073_ != null && targetEntityId >= 0
                ? minecraft.f_91073_.m_6815_(targetEntityId)
                : null;

        if (current != highlightedEntity) {
            restorePreviousEntity();
            highlightedEntity = current;
            if (highlightedEntity != null) {
                wasGlowing = highlightedEntity.m_146886_();
            }
        }

        if (highlightedEntity != null && !wasGlowing) {
            highlightedEntity.m_146915_(true);
        }
    }

    public static void clear() {
        restorePreviousEntity();
        targetEntityId = -1;
    }

    private static void restorePreviousEntity() {
        // Only undoes what tick set, so an entity that was already flagged before it was targeted
        // keeps its flag.
        if (highlightedEntity != null && !wasGlowing) {
            highlightedEntity.m_146915_(false);
        }
        highlightedEntity = null;
        wasGlowing = false;
    }
}
