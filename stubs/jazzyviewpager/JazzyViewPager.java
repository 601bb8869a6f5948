// Stand-in for the JazzyViewPager library (not served): a ViewPager with a transition effect.
package jazzyviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class JazzyViewPager extends ViewPager {
    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Standard pages slide with no transform. */
    public void setTransitionEffect(TransitionEffect effect) {
        setPageTransformer(false, null);
    }

    public enum TransitionEffect {
        Standard
    }
}
