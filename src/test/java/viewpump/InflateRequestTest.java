/*
 * Checks that InflateRequest acts as a value: equals, hashCode and toString follow its five
 * fields, and changing any one field alone makes two requests unequal. The second test covers the
 * seven-argument constructor, whose mask drops attrs when bit 4 is set and parent when bit 8 is
 * set, while a mask of 0 leaves a request equal to the five-argument one. JUnit creates a new
 * instance for each test, so the shared fields are rebuilt every time.
 */
package viewpump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;

import io.github.inflationx.viewpump.FallbackViewCreator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InflateRequestTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AttributeSet attrs = Robolectric.buildAttributeSet().build();
    private final View parent = new View(context);
    /**
     * A lambda does not override equals, so only this one instance counts as the same fallback;
     * the lambda with the same body in the last check counts as different.
     */
    private final FallbackViewCreator fallback = (p, name, c, a) -> null;
    private final InflateRequest request = new InflateRequest("TextView", context, attrs, parent, fallback);

    @Test
    public void requestIsAValueOfItsFields() {
        InflateRequest same = new InflateRequest("TextView", context, attrs, parent, fallback);
        assertEquals(request, same);
        assertEquals(request.hashCode(), same.hashCode());
        // toString lists the fields in constructor order, each shown through its own toString.
        assertEquals("InflateRequest(name=TextView, context=" + context + ", attrs=" + attrs
                + ", parent=" + parent + ", fallbackViewCreator=" + fallback + ")", request.toString());

        assertNotEquals(request, new InflateRequest("Button", context, attrs, parent, fallback));
        // A ContextWrapper around the same context is still a different context, so the context is
        // compared as given and never unwrapped.
        assertNotEquals(request, new InflateRequest("TextView", new ContextWrapper(context), attrs, parent, fallback));
        assertNotEquals(request, new InflateRequest("TextView", context, null, parent, fallback));
        assertNotEquals(request, new InflateRequest("TextView", context, attrs, new View(context), fallback));
        assertNotEquals(request, new InflateRequest("TextView", context, attrs, parent, (p, n, c, a) -> null));
    }

    @Test
    public void maskBitsLeaveAttrsAndParentOut() {
        // A mask of 0 drops nothing, so this request equals the one built from five arguments.
        assertEquals(request, new InflateRequest("TextView", context, attrs, parent, fallback, 0, null));
        assertEquals(new InflateRequest("TextView", context, null, parent, fallback),
                new InflateRequest("TextView", context, attrs, parent, fallback, 4, null));
        assertEquals(new InflateRequest("TextView", context, attrs, null, fallback),
                new InflateRequest("TextView", context, attrs, parent, fallback, 8, null));
    }
}
