/*
 * Every callback has an empty default body, so implementers override only the events they care
 * about.
 */
package unnamed;

import java.util.List;

public interface PlayerEventListener {
    default void onStateChanged(PlayerState s) {}

    default void onOutputAttributes(OutputAttributes a) {}

    default void onEventDetails(EventDetails d) {}

    default void onSettingsChanged(PlayerSettings s) {}

    default void onListChanged(List list) {}
}
