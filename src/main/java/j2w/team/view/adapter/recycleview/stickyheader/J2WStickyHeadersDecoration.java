/*
 * Draws group headers for a RecyclerView whose adapter groups rows by header id. getItemOffsets
 * leaves room above each group's first row, as tall as that group's header. onDrawOver paints
 * headers into that room, and the topmost visible group's header stays at the list top until the
 * next group pushes it up. Both paths get the header from header(), which rebinds and measures it
 * each call.
 */
package j2w.team.view.adapter.recycleview.stickyheader;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * 画 J2WStickyHeaders 的头: 每组第一项上面留出头的高度, 最上面一组的头停在顶部, 下一组的头把它推上去.
 */
public class J2WStickyHeadersDecoration extends RecyclerView.ItemDecoration {

    private final J2WStickyHeaders adapter;

    /**
     * One holder per header id, kept as long as the decoration lives; rows with the same id reuse
     * it.
     */
    private final Map<Long, RecyclerView.ViewHolder> headers = new HashMap<>();

    public J2WStickyHeadersDecoration(J2WStickyHeaders adapter) {
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && isFirstInGroup(position)) {
            outRect.top = header(parent, position).itemView.getHeight();
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // -1 means nothing drawn yet; rows with negative ids are skipped, so no drawn id equals
        // it.
        long drawn = -1;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || adapter.getHeaderId(position) < 0) {
                continue;
            }
            long headerId = adapter.getHeaderId(position);
            // Only the first visible child or a group's first row draws a header, and each group
            // draws once per pass.
            if (headerId == drawn || (i > 0 && !isFirstInGroup(position))) {
                continue;
            }
            drawn = headerId;
            View header = header(parent, position).itemView;
            // The header sits just above its row but never above the list top: a row at 10 with a
            // 40-pixel header gives max(0, -30) = 0.
            int top = Math.max(0, child.getTop() - header.getHeight());
            if (i == 0) {
                // 下一组的第一项推上去
                for (int j = i + 1; j < parent.getChildCount(); j++) {
                    View next = parent.getChildAt(j);
                    int nextPosition = parent.getChildAdapterPosition(next);
                    if (nextPosition != RecyclerView.NO_POSITION && adapter.getHeaderId(nextPosition) != headerId) {
                        // With the next group's first row at 60 and 40-pixel headers, that header
                        // spans 20 to 60, so this one moves to 60 - 80 = -20 and slides out as the
                        // other arrives.
                        top = Math.min(top, next.getTop() - (isFirstInGroup(nextPosition) ? 2 : 1) * header.getHeight());
                        break;
                    }
                }
            }
            canvas.save();
            canvas.translate(0, top);
            header.draw(canvas);
            canvas.restore();
        }
    }

    private boolean isFirstInGroup(int position) {
        long headerId = adapter.getHeaderId(position);
        return headerId >= 0 && (position == 0 || adapter.getHeaderId(position - 1) != headerId);
    }

    private RecyclerView.ViewHolder header(RecyclerView parent, int position) {
        long headerId = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headers.get(headerId);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            headers.put(headerId, holder);
        }
        adapter.onBindHeaderViewHolder(holder, position);
        View header = holder.itemView;
        // Measured at the list width less its side padding, with free height, and laid out at 0,0
        // so its height is known; onDrawOver places it by translating the canvas.
        if (header.getLayoutParams() == null) {
            header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        header.measure(ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width),
                ViewGroup.getChildMeasureSpec(heightSpec, 0, header.getLayoutParams().height));
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return holder;
    }
}
