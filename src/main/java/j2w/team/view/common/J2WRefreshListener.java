/*
 * Adds a pull-to-refresh call to the scrolled-to-bottom call.
 */
package j2w.team.view.common;

/**
 * 下拉刷新, 和滚动到底.
 */
public interface J2WRefreshListener extends J2WFooterListener {

    void onRefresh();
}
