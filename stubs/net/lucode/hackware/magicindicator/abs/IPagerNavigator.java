// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator), which Maven Central does not serve:
// a navigator view that MagicIndicator shows and tells of the pager's moves.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
