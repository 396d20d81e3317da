/*
 * Holds typed references to the views of the A-to-Z video list: the same set as the plain list
 * plus a fast scroller. A generated subclass calls the constructor after inflating the layout.
 * Callers reach the views only through these final fields.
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

import com.futuremind.recyclerviewfastscroll.FastScroller;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Typed references to the fragment_list_video_for_a_to_z views: those of fragment_list_video plus
 * the fast scroller beside the list.
 */
public abstract class FragmentListVideoForAToZBinding extends ViewDataBinding {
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
  public final FastScroller fastscroll;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final RelativeLayout parentMain;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Parameters follow field order, with fastscroll between fab and loadingLayout. A subclass must
   * keep this order, because the two LinearLayout parameters, emptyView and loadingLayout, could
   * be swapped without a compile error.
   */
  protected FragmentListVideoForAToZBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, LinearLayout emptyView, Button emptyViewButtonTryAgain,
      ImageView emptyViewImage, TextView emptyViewTextView, FloatingActionButton fab,
      FastScroller fastscroll, LinearLayout loadingLayout, RelativeLayout parentMain, RecyclerView recyclerView) {
    // The base class receives the component, the root and the local field count before any view
    // field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.emptyView = emptyView;
    this.emptyViewButtonTryAgain = emptyViewButtonTryAgain;
    this.emptyViewImage = emptyViewImage;
    this.emptyViewTextView = emptyViewTextView;
    this.fab = fab;
    this.fastscroll = fastscroll;
    this.loadingLayout = loadingLayout;
    this.parentMain = parentMain;
    this.recyclerView = recyclerView;
  }
}
