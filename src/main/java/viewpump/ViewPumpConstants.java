/*
 * Two compile-time int constants, inlined into any code that reads them.
 */
package viewpump;

public final class ViewPumpConstants {

    public static final int viewpump_tag_id = 2131231131;

    public static final int viewpump_layout_res = 2131231130;
}
