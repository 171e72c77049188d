/*
 * Has no fields, so only the event's type tells a subscriber anything.
 */
package com.torvenix.braroria.event;

public class RefreshStarEvent {
}
