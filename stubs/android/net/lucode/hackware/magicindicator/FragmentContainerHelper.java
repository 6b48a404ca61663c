// Stand-in for MagicIndicator's FragmentContainerHelper (the library is not served): only what the app calls.
package net.lucode.hackware.magicindicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Moves indicators to a page when pages are switched without a ViewPager (e.g. by fragment transactions). */
public class FragmentContainerHelper {

    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_SETTLING = 2;

    private final List<MagicIndicator> indicators = new ArrayList<>();
    private int lastSelectedIndex = -1;

    public FragmentContainerHelper(MagicIndicator... indicators) {
        this.indicators.addAll(Arrays.asList(indicators));
    }

    /** Selects page {@code selectedIndex} on every indicator. */
    public void handlePageSelected(int selectedIndex) {
        if (selectedIndex == lastSelectedIndex) return;
        lastSelectedIndex = selectedIndex;
        for (MagicIndicator indicator : indicators) {
            indicator.onPageScrollStateChanged(SCROLL_STATE_SETTLING);
            indicator.onPageSelected(selectedIndex);
            indicator.onPageScrolled(selectedIndex, 0f, 0);
            indicator.onPageScrollStateChanged(SCROLL_STATE_IDLE);
        }
    }
}
