/*
 * Pairs an int icon with an Event as a Row whose isSection always returns false.
 */
package com.lorveren.chicagoauto.event;

import controls.Row;

public class ScheduleEventRow implements Row {
	public final int icon;
	public final Event event;
	
	public ScheduleEventRow(int icon, Event event) {
		this.icon = icon;
		this.event = event;
	}

	@Override
	public boolean isSection() {
		return false;
	}
}
