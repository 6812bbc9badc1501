/*
 * Fills what the served butterknife 8.4.0 jar lacks: the ViewBinder interface that the sources'
 * X_ViewBinder classes implement; ButterKnife.bind finds them by that name.
 */
package butterknife.internal;

import butterknife.Unbinder;

public interface ViewBinder<T> {
    Unbinder bind(Finder finder, T target, Object source);
}
