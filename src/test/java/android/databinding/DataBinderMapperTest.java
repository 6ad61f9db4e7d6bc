/*
 * Checks under Robolectric that the data binding mapper picks the right generated binding class
 * for each layout, both the app's own and the material-intro library's, in portrait and landscape.
 * Each inflation is also checked to register the binding on its root so it can be found again. A
 * root tagged for a variant no binding knows must be refused.
 */
package android.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {

    private static LayoutInflater inflater() {
        return LayoutInflater.from(RuntimeEnvironment.getApplication());
    }

    private static void inflatesTo(Class<?> binding, int layout) {
        // The layout is inflated with no parent and without attaching, so the root is the layout's
        // own top view.
        ViewDataBinding bound = DataBindingUtil.inflate(inflater(), layout, null, false);
        assertTrue(binding.getName() + " for " + bound, binding.isInstance(bound));
        // getBinding returns this same object only if the binding tagged its root when it was
        // built, as PlainLayoutBinding's constructor does.
        assertSame(bound, DataBindingUtil.getBinding(bound.getRoot()));
    }

    @Test
    public void layoutsInflateToTheirBindings() {
        inflatesTo(ActivitySplashBinding.class, R.layout.activity_splash);
        inflatesTo(SlideCanteenBinding.class, R.layout.slide_canteen);
        inflatesTo(SlideCanteen1Binding.class, R.layout.slide_canteen1);
        inflatesTo(MiActivityIntroBinding.class, R.layout.mi_activity_intro);
        inflatesTo(MiFragmentSimpleSlideBindingImpl.class, R.layout.mi_fragment_simple_slide);
        inflatesTo(MiFragmentSimpleSlideScrollableBindingImpl.class, R.layout.mi_fragment_simple_slide_scrollable);

        // Binding an already inflated view goes by the tag on its root rather than by a layout id;
        // this root carries layout/slide_canteen1_0.
        View root = inflater().inflate(R.layout.slide_canteen1, null);
        assertTrue(DataBindingUtil.bind(root) instanceof SlideCanteen1Binding);
        // BR id 0 is the catch-all id, named _all.
        assertEquals("_all", new DataBinderMapper().convertBrIdToString(0));

        // Landscape is switched on last because the change holds for every later inflation in this
        // test. Once it is on, the same two layout ids resolve to their Land classes.
        RuntimeEnvironment.setQualifiers("+land");
        inflatesTo(MiFragmentSimpleSlideBindingLandImpl.class, R.layout.mi_fragment_simple_slide);
        inflatesTo(MiFragmentSimpleSlideScrollableBindingLandImpl.class, R.layout.mi_fragment_simple_slide_scrollable);
    }

    @Test
    public void aRootTaggedForNoVariantIsRefused() {
        View root = inflater().inflate(R.layout.mi_fragment_simple_slide, null);
        // Overwriting the tag with a suffix that no generated binding uses makes the mapper throw
        // IllegalArgumentException. The test requires the exception's message to quote that tag.
        root.setTag("layout/mi_fragment_simple_slide_1");
        try {
            new DataBinderMapper().getDataBinder(null, root, R.layout.mi_fragment_simple_slide);
            fail();
        } catch (IllegalArgumentException refused) {
            assertTrue(refused.getMessage().contains("layout/mi_fragment_simple_slide_1"));
        }
    }
}
