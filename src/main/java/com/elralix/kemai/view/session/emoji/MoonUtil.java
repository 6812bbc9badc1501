/*
 * Keeps one ordered table from bracketed keys to display glyphs, shared with the picker.
 * replaceEmoticons scans a range of an Editable for bracket tokens and covers each known key with
 * an ImageSpan whose drawable paints the glyph, leaving the key text itself unchanged. Unknown
 * bracket tokens stay as plain text.
 */
package com.elralix.kemai.view.session.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情：文字里的表情键（"[微笑]"）照原样收发，显示时换成表情图（表情字符画成的图）
 */
public class MoonUtil {

    /**
     * LinkedHashMap keeps insertion order, so the picker shows keys in the order of the array
     * below.
     */
    static final Map<String, String> EMOTICONS = new LinkedHashMap<>();

    static {
        String[] keys = {"[微笑]", "[大笑]", "[害羞]", "[流泪]", "[惊讶]", "[生气]", "[点赞]", "[握手]", "[玫瑰]", "[爱心]"};
        String[] glyphs = {"\uD83D\uDE0A", "\uD83D\uDE04", "\uD83D\uDE33", "\uD83D\uDE22", "\uD83D\uDE2E", "\uD83D\uDE20",
                "\uD83D\uDC4D", "\uD83E\uDD1D", "\uD83C\uDF39", "\u2764"};
        // keys and glyphs are parallel arrays; the loop runs over keys.length, so glyphs needs at
        // least as many entries.
        for (int i = 0; i < keys.length; i++) {
            EMOTICONS.put(keys[i], glyphs[i]);
        }
    }

    /**
     * An opening bracket, one to four non-bracket characters, then a closing bracket: "[微笑]"
     * matches, while "[]" and a five-character tag do not.
     */
    private static final Pattern KEY = Pattern.compile("\\[[^\\[\\]]{1,4}\\]");

    /**
     * 把 s 里从 start 起 count 个字符中的表情键换成表情图，例如输入框刚插入的 "[微笑]"
     */
    public static void replaceEmoticons(Context context, Editable s, int start, int count) {
        // An empty range or one that runs past the text is ignored rather than throwing from
        // subSequence.
        if (count <= 0 || start < 0 || start + count > s.length()) {
            return;
        }
        // 20 dp in pixels; for example, density 3.0 gives 60 px for both the span's width and
        // height.
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        // Matching runs on the sub-range only, so match offsets are relative to start.
        Matcher m = KEY.matcher(s.subSequence(start, start + count));
        while (m.find()) {
            String glyph = EMOTICONS.get(m.group());
            if (glyph != null) {
                // Offsets are shifted back by start; for "hi[微笑]" with start 2 and count 4, the
                // span covers 2 to 6, and EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out
                // of it.
                s.setSpan(new ImageSpan(glyphDrawable(glyph, size)), start + m.start(), start + m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    private static Drawable glyphDrawable(final String glyph, int size) {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Text is 85% of the box, e.g. 51 px for a 60 px box, leaving room inside the bounds.
        paint.setTextSize(size * 0.85f);
        Drawable drawable = new Drawable() {
            @Override
            public void draw(Canvas canvas) {
                // The baseline is raised by the descent so the glyph's lowest part stays inside
                // the bottom edge.
                canvas.drawText(glyph, getBounds().left, getBounds().bottom - paint.descent(), paint);
            }

            @Override
            public void setAlpha(int alpha) {
                paint.setAlpha(alpha);
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
                paint.setColorFilter(colorFilter);
            }

            @Override
            public int getOpacity() {
                return PixelFormat.TRANSLUCENT;
            }
        };
        // ImageSpan sizes the image from these bounds, so a drawable without them would take no
        // space.
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }
}
