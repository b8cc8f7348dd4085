// Stands in for the app's base library org.wavestudio.core (not served by any registry).
package org.wavestudio.core.tools.interfaces;

public interface ContentConverter<R, T> {
    R convert(T t);
}
