package app.base.core.common.event;

/**
 * Asks an open menu of the sandbox home page to close.
 */
public class CloseMenuEvent {
}
