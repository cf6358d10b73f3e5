/*
 * Subclasses supply a layout and a set of hooks. onViewCreated runs initViewsAndEvents, then
 * initMap, and then marks the page prepared. From then on each setUserVisibleHint call passes
 * through dispatchVisible, which routes a hide to onUserInvisible, the first show to
 * onFirstUserVisible and later shows to onUserVisible.
 */
package tool.verzqli.jabra.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * ViewPager 页面的基类。控件在视图创建后立即初始化（其他页面也会往里写数据），只有可见回调是懒的。
 */
public abstract class LazyFragment extends Fragment {
    /**
     * True between initViewsAndEvents and DetoryViewAndThing, so the teardown runs once per view.
     */
    private boolean isPrepared;
    /**
     * This is never reset, so if the view is rebuilt for the same instance, showing it again calls
     * onUserVisible rather than onFirstUserVisible.
     */
    private boolean isFirstVisible = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getContentViewLayoutID(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initMap runs after this call, so it can use views found here. SportViewFragmentThree's
        // initMap, for example, writes to the gpsText that its initViewsAndEvents looks up.
        initViewsAndEvents(view, savedInstanceState);
        initMap(view, savedInstanceState);
        isPrepared = true;
        // The pager may have marked this page visible before its view existed.
        if (getUserVisibleHint()) {
            dispatchVisible(true);
        }
    }

    @Override
    public void onDestroyView() {
        // Still attached here, so subclasses can use getActivity() to unregister receivers.
        if (isPrepared) {
            isPrepared = false;
            DetoryViewAndThing();
        }
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists, or after it is torn down, super only stores the hint and no hook
        // runs.
        if (isPrepared) {
            dispatchVisible(isVisibleToUser);
        }
    }

    private void dispatchVisible(boolean visible) {
        // A hide that arrives before any show still calls onUserInvisible, and isFirstVisible
        // stays true.
        if (!visible) {
            onUserInvisible();
        } else if (isFirstVisible) {
            isFirstVisible = false;
            onFirstUserVisible();
        } else {
            onUserVisible();
        }
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void initViewsAndEvents(View view, Bundle savedInstanceState);

    protected abstract void initMap(View view, Bundle savedInstanceState);

    /**
     * 视图销毁时调用一次
     */
    protected abstract void DetoryViewAndThing();

    protected abstract void onFirstUserVisible();

    protected abstract void onUserVisible();

    protected abstract void onUserInvisible();
}
