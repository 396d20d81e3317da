/*
 * Resolves which binding class to create for an inflated layout. A layout resource id is first
 * turned into a small internal number, then the root view's tag must equal the expected
 * "layout/<name>_0" string before the matching binding is built. Layouts not listed give null.
 * getLayoutId runs the other way, from tag to resource id, and collectDependencies adds the
 * base-adapters mapper so its layouts resolve too.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ActivityCategoryListBindingImpl;
import app.binding.ActivityMainBindingImpl;
import app.binding.FragmentCategoryBindingImpl;
import app.binding.FragmentListVideoBindingImpl;
import app.binding.FragmentListVideoForAToZBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LayoutBinderMapper extends DataBinderMapper {
  /**
   * Maps each of the five layout resource ids to a number from 1 to 5. SparseIntArray.get returns
   * 0 for any other id, which both getDataBinder methods read as a layout not handled here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixriren.lyricalvideostatus.R.layout.activity_category_list, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixriren.lyricalvideostatus.R.layout.activity_main, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixriren.lyricalvideostatus.R.layout.fragment_category, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixriren.lyricalvideostatus.R.layout.fragment_list_video, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixriren.lyricalvideostatus.R.layout.fragment_list_video_for_a_to_z, 5);
  }

  /**
   * Root tag strings to layout resource ids, read only by getLayoutId.
   */
  private static final HashMap<String, Integer> TAG_TO_LAYOUT_ID = new HashMap<String, Integer>(5);

  static {
    TAG_TO_LAYOUT_ID.put("layout/activity_category_list_0", com.ixriren.lyricalvideostatus.R.layout.activity_category_list);
    TAG_TO_LAYOUT_ID.put("layout/activity_main_0", com.ixriren.lyricalvideostatus.R.layout.activity_main);
    TAG_TO_LAYOUT_ID.put("layout/fragment_category_0", com.ixriren.lyricalvideostatus.R.layout.fragment_category);
    TAG_TO_LAYOUT_ID.put("layout/fragment_list_video_0", com.ixriren.lyricalvideostatus.R.layout.fragment_list_video);
    TAG_TO_LAYOUT_ID.put("layout/fragment_list_video_for_a_to_z_0", com.ixriren.lyricalvideostatus.R.layout.fragment_list_video_for_a_to_z);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For example a fragment_category id gives 3, while an id of another layout gives 0 and falls
    // through to the null return.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be checked, so this throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // A tag naming another layout, such as "layout/activity_main_0" here, means the view
          // came from a different layout and is rejected.
          if("layout/activity_category_list_0".equals(tag)) {
            return new ActivityCategoryListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_category_list is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/fragment_category_0".equals(tag)) {
            return new FragmentCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_category is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/fragment_list_video_0".equals(tag)) {
            return new FragmentListVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_list_video is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/fragment_list_video_for_a_to_z_0".equals(tag)) {
            return new FragmentListVideoForAToZBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_list_video_for_a_to_z is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no first view to read a tag from, so the answer is null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and after that check every path returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Gives the layout id for a root tag such as "layout/activity_main_0", or 0 for a tag of no
   * layout this mapper handles.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag, and below it any tag missing from the map, yields 0; checking the boxed result
    // for null keeps it from being unboxed.
    if (tag == null) {
      return 0;
    }
    Integer layoutId = TAG_TO_LAYOUT_ID.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No layout declares a variable, so no BR id has a name here.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list holds one mapper, so lookups this mapper cannot answer can be tried against the
    // library's base-adapters layouts.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
