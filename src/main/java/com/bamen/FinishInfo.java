package com.bamen;

/**
 * Stand-in for the sandbox engine's event that a sandboxed app has come up (the engine is not
 * rebuilt here): posted on the default EventBus, it closes the loading pages.
 */
public class FinishInfo {
}
