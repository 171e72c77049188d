package app.base.core.common.event;

/**
 * A touch of the sandbox home page outside its games: it leaves the games' delete mode.
 */
public class DeleteModeEvent {
}
