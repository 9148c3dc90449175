package ixlevan.communication.messages.incoming.room.engine;

/**
 * Handled exactly like UseItemHandler: an item id plus an optional state.
 */
public class SetObjectDataHandler extends UseItemHandler { // Basically the same thing as UseItemHandler
}
