// Stand-in for MagicIndicator's IPagerNavigator (the library is not served): what MagicIndicator drives.
package net.lucode.hackware.magicindicator.abs;

/** The view a {@link net.lucode.hackware.magicindicator.MagicIndicator} shows and forwards page events to. */
public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
