/*
 * Builds a tooltip dialog inside a transparent, untitled Dialog: a vertical root holds an upward
 * triangle, the content frame and a downward triangle. Setters mostly store options and return
 * this for chaining. show() applies the options: it picks the visible triangle, works out the
 * window position from the attached view's screen location, and fades the root in. dismiss() fades
 * the root out and closes the dialog when the animation ends, which fires the dismissed callback
 * registered in the constructor. Options read in show() take effect on the next show(), while the
 * color setters change the views at once.
 */
package j2w.team.common.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 提示气泡: 贴着一个控件显示的小对话框, 带指向控件的三角.
 * gravity 0 在控件上方(三角朝下), 1 在下方(三角朝上).
 */
public class J2WEasyDialog {

    public interface OnEasyDialogShow {
        void onShow();
    }

    public interface OnEasyDialogDismissed {
        void onDismissed();
    }

    private final Context context;

    private final Dialog dialog;

    private final FrameLayout content;

    /**
     * Only one of the two is visible at a time, and show() picks it from gravity.
     */
    private final Triangle triangleTop, triangleBottom;

    private final LinearLayout root;

    /**
     * When null, show() leaves the window y and both triangle margins untouched.
     */
    private View attachedView;

    /**
     * Any non-zero value counts as below, not only 1.
     */
    private int gravity;

    /**
     * Pixel offsets: marginLeft becomes the window x, marginRight the root's right padding,
     * marginTop or marginBottom the gap to the attached view, and triangleYPlus shrinks that gap
     * so the triangle reaches into the view.
     */
    private int marginLeft, marginRight, marginTop, marginBottom, triangleYPlus;

    private boolean matchParent = true;

    /**
     * Durations of 0 and alphas of 1 to 1 by default, so nothing visibly fades until the animation
     * setters are called.
     */
    private long showDuration, dismissDuration;

    private float showFrom = 1f, showTo = 1f, dismissFrom = 1f, dismissTo = 1f;

    private OnEasyDialogShow onEasyDialogShow;

    private OnEasyDialogDismissed onEasyDialogDismissed;

    public J2WEasyDialog(Context context) {
        this.context = context;
        this.dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        triangleTop = new Triangle(context, true);
        triangleBottom = new Triangle(context, false);
        content = new FrameLayout(context);
        // This overridable method is called from the constructor, so an override runs before the
        // subclass's own fields are set and should return a constant.
        if (getBackgroudResourece() != 0) {
            content.setBackgroundResource(getBackgroudResourece());
        }
        // Each triangle is a 12 dp square, for example 24 by 24 px at density 2.
        int size = (int) (12 * context.getResources().getDisplayMetrics().density);
        root.addView(triangleTop, new LinearLayout.LayoutParams(size, size));
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Only the bottom triangle can take an image; the top one gets no background here and is
        // always painted by Triangle.onDraw.
        if (getTriangleBottom() != 0) {
            triangleBottom.setBackgroundResource(getTriangleBottom());
        }
        root.addView(triangleBottom, new LinearLayout.LayoutParams(size, size));
        dialog.setContentView(root);
        // A transparent window background leaves only the content and the triangle visible, not
        // the dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A dismiss listener fires however the dialog closes, including touch outside and back, so
        // the callback covers more than dismiss().
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (onEasyDialogDismissed != null) {
                    onEasyDialogDismissed.onDismissed();
                }
            }
        });
    }

    /** 朝下三角的图片, 0 画一个三角 */
    public int getTriangleBottom() {
        // Subclasses override this to give a drawable id; 0 keeps the painted triangle.
        return 0;
    }

    /** 内容的背景图片, 0 用背景色 */
    public int getBackgroudResourece() {
        return 0;
    }

    public J2WEasyDialog setLayout(View view) {
        // Old content is cleared first, so repeated calls replace the view instead of stacking
        // views.
        content.removeAllViews();
        content.addView(view);
        return this;
    }

    public J2WEasyDialog setLayoutResourceId(int layoutId) {
        // Inflating with content as the parent but attachToRoot false keeps the layout's own
        // params, which addView then applies.
        return setLayout(LayoutInflater.from(context).inflate(layoutId, content, false));
    }

    public J2WEasyDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public J2WEasyDialog setLocationByAttachedView(View attachedView) {
        this.attachedView = attachedView;
        return this;
    }

    public J2WEasyDialog setBackgroundColor(int color) {
        // With a background resource, the color reaches only the triangles.
        if (getBackgroudResourece() == 0) {
            content.setBackgroundColor(color);
        }
        return setTriangColor(color);
    }

    public J2WEasyDialog setTriangColor(int color) {
        // Only painted triangles use this color; a triangle with a background image ignores it
        // because onDraw returns early.
        triangleTop.paint.setColor(color);
        triangleBottom.paint.setColor(color);
        return this;
    }

    public J2WEasyDialog setTriangleYPlus(int triangleYPlus) {
        this.triangleYPlus = triangleYPlus;
        return this;
    }

    /**
     * The duration is in milliseconds, as ViewPropertyAnimator.setDuration takes it.
     */
    public J2WEasyDialog setAnimationAlphaShow(int duration, float from, float to) {
        this.showDuration = duration;
        this.showFrom = from;
        this.showTo = to;
        return this;
    }

    public J2WEasyDialog setAnimationAlphaDismiss(int duration, float from, float to) {
        this.dismissDuration = duration;
        this.dismissFrom = from;
        this.dismissTo = to;
        return this;
    }

    public J2WEasyDialog setTouchOutsideDismiss(boolean dismiss) {
        dialog.setCanceledOnTouchOutside(dismiss);
        return this;
    }

    /** 内容占满宽度 */
    public J2WEasyDialog setMatchParent(boolean matchParent) {
        // Read in show(): true gives the window MATCH_PARENT width, false WRAP_CONTENT.
        this.matchParent = matchParent;
        return this;
    }

    public J2WEasyDialog setMarginLeftAndRight(int left, int right) {
        this.marginLeft = left;
        this.marginRight = right;
        return this;
    }

    public J2WEasyDialog setMarginTopAndBottom(int top, int bottom) {
        this.marginTop = top;
        this.marginBottom = bottom;
        return this;
    }

    public J2WEasyDialog setOnEasyDialogShow(OnEasyDialogShow onEasyDialogShow) {
        this.onEasyDialogShow = onEasyDialogShow;
        return this;
    }

    public J2WEasyDialog setOnEasyDialogDismissed(OnEasyDialogDismissed onEasyDialogDismissed) {
        this.onEasyDialogDismissed = onEasyDialogDismissed;
        return this;
    }

    public J2WEasyDialog show() {
        // Above the view only the bottom, downward triangle shows so it points at the view; below,
        // only the top, upward one shows.
        boolean above = gravity == 0;
        triangleTop.setVisibility(above ? View.GONE : View.VISIBLE);
        triangleBottom.setVisibility(above ? View.VISIBLE : View.GONE);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // TOP|LEFT gravity makes params.x and params.y offsets from the screen's top-left corner.
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.width = matchParent ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        params.x = marginLeft;
        if (attachedView != null) {
            int[] location = new int[2];
            attachedView.getLocationOnScreen(location);
            // The root is measured before the dialog is shown, so its height is known when placing
            // the dialog above the view.
            root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // Example: view top at 500, root height 200, marginBottom 10 and triangleYPlus 4 give
            // 500-200-10+4=294 above; below, with a view height of 80 and marginTop 10, it is
            // 500+80+10-4=586.
            params.y = above ? location[1] - root.getMeasuredHeight() - marginBottom + triangleYPlus
                    : location[1] + attachedView.getHeight() + marginTop - triangleYPlus;
            // Centres the triangle on the view: view left 100, width 200, marginLeft 20 and a 24
            // px triangle give 100+100-20-12=168 as its left margin.
            int triangleX = location[0] + attachedView.getWidth() / 2 - params.x - triangleTop.getLayoutParams().width / 2;
            ((LinearLayout.LayoutParams) triangleTop.getLayoutParams()).leftMargin = triangleX;
            ((LinearLayout.LayoutParams) triangleBottom.getLayoutParams()).leftMargin = triangleX;
        }
        window.setAttributes(params);
        // Right padding keeps the content marginRight away from the window's right edge, which
        // matters most at MATCH_PARENT width.
        root.setPadding(0, 0, marginRight, 0);
        dialog.show();
        // The alpha is reset after dialog.show() so each show fades from showFrom; onShow runs as
        // soon as the animation starts, not when it ends.
        root.setAlpha(showFrom);
        root.animate().alpha(showTo).setDuration(showDuration).start();
        if (onEasyDialogShow != null) {
            onEasyDialogShow.onShow();
        }
        return this;
    }

    public void dismiss() {
        // Returns early when nothing is showing, so a second call starts no second fade.
        if (!dialog.isShowing()) {
            return;
        }
        root.setAlpha(dismissFrom);
        root.animate().alpha(dismissTo).setDuration(dismissDuration).withEndAction(new Runnable() {
            @Override
            public void run() {
                // Checked again because the dialog can be closed by other means, such as touch
                // outside, while it fades.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }).start();
    }

    /** 三角 */
    private static class Triangle extends View {

        /**
         * Starts white; setTriangColor and setBackgroundColor change it.
         */
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        /**
         * true points the apex up at the top centre, false points it down at the bottom centre.
         */
        final boolean up;

        Triangle(Context context, boolean up) {
            super(context);
            this.up = up;
            paint.setColor(Color.WHITE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // A background drawable replaces the painted shape.
            if (getBackground() != null) {
                return;
            }
            Path path = new Path();
            // For a 24 px view, up traces (12,0), (24,24), (0,24) and down traces (0,0), (24,0),
            // (12,24).
            if (up) {
                path.moveTo(getWidth() / 2f, 0);
                path.lineTo(getWidth(), getHeight());
                path.lineTo(0, getHeight());
            } else {
                path.moveTo(0, 0);
                path.lineTo(getWidth(), 0);
                path.lineTo(getWidth() / 2f, getHeight());
            }
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
