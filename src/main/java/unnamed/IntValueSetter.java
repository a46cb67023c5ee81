/*
 * Adapts android.util.Property to Integer values, so that subclasses only implement a setter that
 * takes a primitive int; set unboxes the value, so a null Integer throws.
 */
package unnamed;

import android.util.Property;

public abstract class IntValueSetter<T> extends Property<T, Integer> {
	public IntValueSetter(String name) {
		super(Integer.class, name);
	}

	@Override
	public final void set(T object, Integer value) {
		setValue(object, value.intValue());
	}

	public abstract void setValue(T instance, int value);
}
