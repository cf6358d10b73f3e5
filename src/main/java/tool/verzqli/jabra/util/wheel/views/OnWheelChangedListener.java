/*
 * WheelView.setCurrentItem calls this after redrawing, passing the old and new index.
 */
package tool.verzqli.jabra.util.wheel.views;

/**
 * 滚轮当前项改变时回调，滚动过程中每换一项调用一次
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
