/*
 * Stands in for the native IM library ("em-im") that ImModuleHelper loads in its static block and
 * whose methods it declares native: the project doesn't ship that device library, so under
 * Robolectric the static initializer loads nothing and the native calls do nothing and answer
 * nothing (no connection, no message ids), as the library does when it never reaches its server.
 * Used with instrumentedPackages = "cn.galvizo.emim".
 */
package cn.galvizo.emim;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ImModuleHelper.class)
public class ShadowImModuleHelper {

    @Implementation
    protected static void __staticInitializer__() {
    }
}
