/*
 * Subclass of r0 that only forwards its delegate iterator to the r0 constructor.
 */
package c.c.c.b;

import java.util.Iterator;

public final class z extends r0 {

    public z(Iterator delegate) {
        super(delegate);
    }

}
