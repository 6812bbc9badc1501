/*
 * Fills what the served butterknife 8.4.0 jar lacks: the Finder that the sources' binders look their
 * views up through, in a view tree (VIEW) or an activity's content (ACTIVITY).
 */
package butterknife.internal;

import android.app.Activity;
import android.view.View;

/**
 * This stub has only VIEW and ACTIVITY, unlike butterknife's own Finder, which also has a DIALOG
 * constant for looking views up in a dialog.
 */
public enum Finder {
    VIEW {
        @Override
        View findView(Object source, int id) {
            return ((View) source).findViewById(id);
        }
    },
    ACTIVITY {
        @Override
        View findView(Object source, int id) {
            return ((Activity) source).findViewById(id);
        }
    };

    abstract View findView(Object source, int id);

    public View findOptionalView(Object source, int id) {
        return findView(source, id);
    }

    public <T> T findOptionalViewAsType(Object source, int id, String who, Class<T> cls) {
        return castView(findView(source, id), id, who, cls);
    }

    public View findRequiredView(Object source, int id, String who) {
        View view = findView(source, id);
        if (view == null) {
            throw new IllegalStateException("Required view with ID " + id + " for " + who + " was not found.");
        }
        return view;
    }

    public <T> T findRequiredViewAsType(Object source, int id, String who, Class<T> cls) {
        return castView(findRequiredView(source, id, who), id, who, cls);
    }

    @SuppressWarnings("unchecked")
    public <T> T castView(View view, int id, String who) {
        return (T) view;
    }

    public <T> T castView(View view, int id, String who, Class<T> cls) {
        if (view != null && !cls.isInstance(view)) {
            throw new IllegalStateException("View with ID " + id + " for " + who + " is a " + view.getClass().getName()
                    + ", not a " + cls.getName() + ".");
        }
        return cls.cast(view);
    }
}
