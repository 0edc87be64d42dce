/*
 * Declares one static int array holding a single attribute resource id.
 */
package androidx.drawerlayout;

public abstract class R$styleable {
    public static final int[] DrawerLayout = {2130969012};
}
