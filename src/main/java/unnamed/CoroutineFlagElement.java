/*
 * A coroutine context element carrying a mutable enabled flag, stored under one shared key, so a
 * context holds at most one.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.AbstractCoroutineContextElement;

public final class CoroutineFlagElement extends AbstractCoroutineContextElement {

	public static final Key key = new Key();
	public boolean enabled;

	public static final class Key implements CoroutineContext.Key<CoroutineFlagElement> {
		public Key() {
		}
	}

	public CoroutineFlagElement() {
		super(key);
	}
}
