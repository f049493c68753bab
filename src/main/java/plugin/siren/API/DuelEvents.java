/*
 * Broadcasts the end of a duel to listeners registered with onDuelEnd, calling them in
 * registration order; the static list only grows.
 */
package plugin.siren.API;

import java.util.*;
import java.util.function.Consumer;

/** Duel endings, for other plug-ins to listen to. */
public final class DuelEvents {
    public enum DuelEndReason { DEATH }
    public record DuelEndEvent(UUID winner, UUID loser, int wager, DuelEndReason reason) {
    }
    private static final List<Consumer<DuelEndEvent>> DUEL_END = new ArrayList<>();
    public static void onDuelEnd(Consumer<DuelEndEvent> listener) { DUEL_END.add(listener); }
    public static void fireDuelEnd(DuelEndEvent event) { DUEL_END.forEach(l -> l.accept(event)); }
}
