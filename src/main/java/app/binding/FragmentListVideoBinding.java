/*
 * Holds typed, non-null references to the views of the plain video list screen. The constructor
 * fills them once, and a generated subclass calls it after inflating the layout. Callers toggle
 * the empty view, the loading layout and the list through these final fields instead of looking
 * views up by id.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Typed references to the fragment_list_video views: the list, its empty-state views, the loading
 * layout, the scroll-to-top button and the ad banner.
 */
public abstract class FragmentListVideoBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final Button emptyViewButtonTryAgain;

  @NonNull
  public final ImageView emptyViewImage;

  @NonNull
  public final TextView emptyViewTextView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final RelativeLayout parentMain;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The views follow the three values the base binding needs, in field order. A subclass must keep
   * this exact order, because emptyView and loadingLayout are both LinearLayout and a swap would
   * still compile.
   */
  protected FragmentListVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, LinearLayout emptyView, Button emptyViewButtonTryAgain,
      ImageView emptyViewImage, TextView emptyViewTextView, FloatingActionButton fab,
      LinearLayout loadingLayout, RelativeLayout parentMain, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.emptyView = emptyView;
    this.emptyViewButtonTryAgain = emptyViewButtonTryAgain;
    this.emptyViewImage = emptyViewImage;
    this.emptyViewTextView = emptyViewTextView;
    this.fab = fab;
    this.loadingLayout = loadingLayout;
    this.parentMain = parentMain;
    this.recyclerView = recyclerView;
  }
}
