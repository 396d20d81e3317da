/*
 * Checks the generated layout mapper in two ways. First, each layout must inflate into a binding
 * class named after it, with every view field set to the view whose id matches. Second, root tags
 * must decide which layout a view belongs to.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixriren.lyricalvideostatus.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutBinderMapperTest {
    /**
     * Inflation runs under the app theme, which material widgets such as the floating action
     * button need.
     */
    private final Context context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    private final int[] layouts = {R.layout.activity_main, R.layout.activity_category_list,
            R.layout.fragment_category, R.layout.fragment_list_video, R.layout.fragment_list_video_for_a_to_z};

    @Test
    public void eachLayoutGetsItsBindingWithEveryView() throws Exception {
        for (int layout : layouts) {
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), layout, null, false);

            // fragment_list_video_for_a_to_z -> app.binding.FragmentListVideoForAToZBindingImpl
            String name = context.getResources().getResourceEntryName(layout).replace("_", "");
            // Names are compared lowercased and without underscores. For example,
            // fragment_list_video gives fragmentlistvideo followed by bindingimpl.
            assertEquals(name + "bindingimpl", binding.getClass().getSimpleName().toLowerCase());
            // The superclass is the abstract binding that declares the view fields. Each field
            // must be non-null. Apart from the root, each must point at the view whose id, with
            // underscores dropped, matches the field name, as recycler_view does for recyclerView.
            for (Field field : binding.getClass().getSuperclass().getDeclaredFields()) {
                View view = (View) field.get(binding);
                assertNotNull(field.getName(), view);
                String id = view == binding.getRoot() ? field.getName()
                        : context.getResources().getResourceEntryName(view.getId()).replace("_", "");
                assertEquals(field.getName().toLowerCase(), id.toLowerCase());
            }
        }
    }

    @Test
    public void rootTagsChooseTheLayout() {
        LayoutBinderMapper mapper = new LayoutBinderMapper();
        View wrong = new View(context);
        wrong.setTag("layout/wrong_0");
        // A tag naming another layout is rejected for every listed layout. An untagged view fails
        // with its own message. A layout outside the list yields null whatever the tag.
        for (int layout : layouts) {
            assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, wrong, layout));
        }
        RuntimeException e = assertThrows(RuntimeException.class,
                () -> mapper.getDataBinder(null, new View(context), R.layout.activity_main));
        assertEquals("view must have a tag", e.getMessage());
        assertNull(mapper.getDataBinder(null, wrong, R.layout.row_layout_list));

        assertEquals(R.layout.activity_main, mapper.getLayoutId("layout/activity_main_0"));
        assertEquals(0, mapper.getLayoutId("layout/wrong_0"));
    }
}
