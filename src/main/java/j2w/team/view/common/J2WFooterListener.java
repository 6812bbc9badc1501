package j2w.team.view.common;

/**
 * 列表滚动到底(加载更多).
 */
public interface J2WFooterListener {

    /** 返回 true 表示这次不加载(正在刷新或没有更多) */
    boolean onScrolledToBottom();
}
