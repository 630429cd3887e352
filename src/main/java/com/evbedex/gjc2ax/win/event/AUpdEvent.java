package com.evbedex.gjc2ax.win.event;

import java.util.EventObject;

/**
 * A field's value was changed by the user; the source is the field's value wrapper.
 */
public class AUpdEvent extends EventObject {

	public AUpdEvent(Object source) {
		super(source);
	}
}
