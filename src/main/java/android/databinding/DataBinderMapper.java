/*
 * Turns a layout resource id and an inflated view into a binding object, and turns a root view's
 * tag string back into a layout id. getDataBinder switches on the layout id. For the two layouts
 * that have portrait and landscape variants, it also reads the view's tag to pick the matching
 * binding class. getLayoutId does the reverse lookup from tag to layout id, and
 * convertBrIdToString maps numeric binding ids to names through a one-entry table.
 */
package android.databinding;

import android.view.View;

import com.heinrichreimersoftware.materialintro.databinding.MiActivityIntroBinding;
import com.heinrichreimersoftware.materialintro.databinding.MiFragmentSimpleSlideBindingImpl;
import com.heinrichreimersoftware.materialintro.databinding.MiFragmentSimpleSlideBindingLandImpl;
import com.heinrichreimersoftware.materialintro.databinding.MiFragmentSimpleSlideScrollableBindingImpl;
import com.heinrichreimersoftware.materialintro.databinding.MiFragmentSimpleSlideScrollableBindingLandImpl;
import com.priteren.fusion.clock.R;
import com.priteren.fusion.clock.databinding.ActivitySplashBinding;
import com.priteren.fusion.clock.databinding.SlideCanteen1Binding;
import com.priteren.fusion.clock.databinding.SlideCanteenBinding;

class DataBinderMapper {
  final static int TARGET_MIN_SDK = 18;
  public DataBinderMapper() {
  }
  /**
   * Unlisted layout ids fall through to null. Layouts with a single variant delegate to their
   * binding class's static bind, while the two two-variant layouts construct the chosen Impl class
   * directly.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    switch(layoutId) {
        case  R.layout.activity_splash: {
          return ActivitySplashBinding.bind(view, bindingComponent);
        }
        case  R.layout.mi_activity_intro: {
          return MiActivityIntroBinding.bind(view, bindingComponent);
        }
        case  R.layout.mi_fragment_simple_slide: {
          // The layout id alone cannot tell the portrait layout from the landscape one, so the
          // root view's tag decides; a view without a tag fails at once.
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          // Each case constant is the hashCode of the string checked inside it, so the hash
          // narrows the choice cheaply and equals confirms it. A different string with a colliding
          // hash breaks out and reaches the exception below.
          switch(tag.hashCode()) {
            case 25343430: {
              if(tag.equals("layout/mi_fragment_simple_slide_0")) {
                return new MiFragmentSimpleSlideBindingImpl(bindingComponent, view);
              }
              break;
            }
            case -104662078: {
              if(tag.equals("layout-land/mi_fragment_simple_slide_0")) {
                return new MiFragmentSimpleSlideBindingLandImpl(bindingComponent, view);
              }
              break;
            }
          }
          // Any tag other than the two exact variant strings ends here, so a tag from another
          // layout fails loudly rather than returning a wrong binding.
          throw new IllegalArgumentException("The tag for mi_fragment_simple_slide is invalid. Received: " + tag);
        }
        case  R.layout.mi_fragment_simple_slide_scrollable: {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          switch(tag.hashCode()) {
            case 1612553282: {
              if(tag.equals("layout/mi_fragment_simple_slide_scrollable_0")) {
                return new MiFragmentSimpleSlideScrollableBindingImpl(bindingComponent, view);
              }
              break;
            }
            case 877592774: {
              if(tag.equals("layout-land/mi_fragment_simple_slide_scrollable_0")) {
                return new MiFragmentSimpleSlideScrollableBindingLandImpl(bindingComponent, view);
              }
              break;
            }
          }
          throw new IllegalArgumentException("The tag for mi_fragment_simple_slide_scrollable is invalid. Received: " + tag);
        }
        case  R.layout.slide_canteen: {
          return SlideCanteenBinding.bind(view, bindingComponent);
        }
        case  R.layout.slide_canteen1: {
          return SlideCanteen1Binding.bind(view, bindingComponent);
        }
    }
    return null;
  }
  /**
   * Returns null for every layout id, whatever views are passed.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }
  /**
   * Null or unrecognised tags give 0. Both variants of a layout map to the same id; for example,
   * "layout-land/mi_fragment_simple_slide_0" and "layout/mi_fragment_simple_slide_0" both give
   * R.layout.mi_fragment_simple_slide.
   */
  int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    switch(tag.hashCode()) {
      case 391255528: {
        if(tag.equals("layout/slide_canteen_0")) {
          return R.layout.slide_canteen;
        }
        break;
      }
      case -756023221: {
        if(tag.equals("layout/slide_canteen1_0")) {
          return R.layout.slide_canteen1;
        }
        break;
      }
      case 1612553282: {
        if(tag.equals("layout/mi_fragment_simple_slide_scrollable_0")) {
          return R.layout.mi_fragment_simple_slide_scrollable;
        }
        break;
      }
      case -960528437: {
        if(tag.equals("layout/mi_activity_intro_0")) {
          return R.layout.mi_activity_intro;
        }
        break;
      }
      case 877592774: {
        if(tag.equals("layout-land/mi_fragment_simple_slide_scrollable_0")) {
          return R.layout.mi_fragment_simple_slide_scrollable;
        }
        break;
      }
      case -104662078: {
        if(tag.equals("layout-land/mi_fragment_simple_slide_0")) {
          return R.layout.mi_fragment_simple_slide;
        }
        break;
      }
      case 25343430: {
        if(tag.equals("layout/mi_fragment_simple_slide_0")) {
          return R.layout.mi_fragment_simple_slide;
        }
        break;
      }
      case 1573928931: {
        if(tag.equals("layout/activity_splash_0")) {
          return R.layout.activity_splash;
        }
        break;
      }
    }
    return 0;
  }
  String convertBrIdToString(int id) {
    // The table has one entry, so id 0 gives "_all" and any other id, negative or not, gives null
    // instead of an index exception.
    if(id < 0 || id >= InnerBrLookup.sKeys.length) {
      return null;
    }
    return InnerBrLookup.sKeys[id];
  }
  /**
   * Indexed by binding id; entry 0 lines up with BR._all, which is 0.
   */
  private static class InnerBrLookup {
    static String[] sKeys = new String[]{
            "_all"};
  }
}
