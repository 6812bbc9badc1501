/*
 * Base dialog that builds its content through the subclass's build(J2WBuilder) and binds
 * ButterKnife views. When the class's generic argument is an interface, it also creates a business
 * object for it through J2WHelper. Every show and showAllowingStateLoss overload funnels into one
 * private show, which records the style and optional target fragment and adds the dialog by
 * transaction. onCreate then applies that style and keeps it across recreation. Setup and teardown
 * are paired: event bus registration in onViewCreated against unregistration in onDestroyView, and
 * biz creation in onCreateView against removeBiz in onDestroyView.
 */
package j2w.team.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import j2w.team.J2WHelper;
import j2w.team.core.J2WIBiz;
import j2w.team.display.J2WDisplay;
import j2w.team.display.J2WIDisplay;
import j2w.team.modules.dialog.provided.J2WIDialogFragment;

/**
 * 对话框基类: 同 J2WFragment 按 build(J2WBuilder) 创建界面和业务; getJ2WStyle() 是对话框的样式,
 * isFull() 时占满屏幕, 返回键交给 onKeyBack().
 */
public abstract class J2WDialogFragment<B extends J2WIBiz> extends DialogFragment implements J2WIDialogFragment {

    /**
     * Assigned in onCreateView, so methods that use it, such as showLoading, need the view to have
     * been created first.
     */
    private J2WBuilder j2WBuilder;

    private Class<B> bizClass;

    /**
     * Stays null when the generic argument is not resolved or is not an interface.
     */
    private B biz;

    /**
     * Prevents a second registration and tells onDestroyView whether unregistering is needed.
     */
    private boolean eventBusOpen;

    /** show 时给的样式 */
    private int defStyle;

    protected abstract J2WBuilder build(J2WBuilder builder);

    protected abstract void initData(Bundle savedInstanceState);

    /** 对话框样式, 0 默认 */
    protected int getJ2WStyle() {
        return 0;
    }

    /** 是否占满屏幕 */
    protected boolean isFull() {
        return false;
    }

    /** 点对话框外面是否关闭 */
    protected boolean isCancel() {
        return true;
    }

    /** 返回键, 返回 true 表示已处理(不关闭) */
    public boolean onKeyBack() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Instance fields are lost when the system recreates the fragment, so the style given to
        // show() is read back from the saved state. Without this, a restored dialog would fall
        // back to getJ2WStyle().
        if (savedInstanceState != null) {
            defStyle = savedInstanceState.getInt("j2w_def_style", defStyle);
        }
        // A non-zero style from show() wins over getJ2WStyle(), and show(manager, 0) uses
        // getJ2WStyle(). setStyle must run here, before the dialog is created, to take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, defStyle != 0 ? defStyle : getJ2WStyle());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("j2w_def_style", defStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // B is resolved against J2WDialogFragment. A biz is created only when B is an interface;
        // otherwise biz() returns null.
        bizClass = J2WHelper.genericType(getClass(), J2WDialogFragment.class);
        if (bizClass != null && bizClass.isInterface()) {
            biz = J2WHelper.createBiz(bizClass, this);
        }
        j2WBuilder = build(new J2WBuilder(getActivity(), inflater));
        // create gets a null listener, unlike J2WFragment, which passes one that routes to
        // onKeyBack().
        View view = j2WBuilder.create(null);
        ButterKnife.bind(this, view);
        if (getDialog() != null) {
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Only the key-up of the back key consults onKeyBack(), and the &&
                    // short-circuit means it is called once per press. Returning true consumes the
                    // event so the dialog stays open; false leaves the dialog's own back handling
                    // to cancel it.
                    return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && onKeyBack();
                }
            });
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers at most once until onDestroyView clears the flag.
        if (j2WBuilder.isOpenEventBus() && !eventBusOpen) {
            J2WHelper.eventRegister(this);
            eventBusOpen = true;
        }
        // initData is handed getArguments(), not the saved instance state.
        initData(getArguments());
    }

    @Override
    public void onStart() {
        super.onStart();
        // These run after super.onStart(), when the dialog is shown and its window exists.
        // isCancel() and isFull() are read again on every start.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(isCancel());
        }
        if (isFull() && getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters only if onViewCreated registered, then resets the flag so a recreated view
        // can register again.
        if (eventBusOpen) {
            J2WHelper.eventUnregister(this);
            eventBusOpen = false;
        }
        detach();
        if (biz != null) {
            // Releases the business created in onCreateView. The biz field still holds the
            // reference afterwards.
            J2WHelper.removeBiz(bizClass, biz);
        }
    }

    public void showLoading() {
        j2WBuilder.showLoading();
    }

    /** 界面销毁前, 业务还在 */
    protected void detach() {
    }

    public B biz() {
        return biz;
    }

    public <C> C biz(Class<C> service) {
        return J2WHelper.biz(service);
    }

    public <D extends J2WIDisplay> D display(Class<D> displayClass) {
        return J2WDisplay.create(displayClass, this);
    }

    /************************* 显示 *************************/

    @Override
    public DialogFragment show(FragmentManager manager) {
        // Every overload delegates to the private show below. A defStyle of 0 means getJ2WStyle(),
        // and the AllowingStateLoss variants differ only in how the transaction is committed.
        return show(manager, null, 0, false);
    }

    @Override
    public DialogFragment show(FragmentManager manager, Fragment fragment) {
        return show(manager, fragment, 0, false);
    }

    @Override
    public DialogFragment show(FragmentManager manager, Activity activity) {
        return show(manager, null, 0, false);
    }

    @Override
    public DialogFragment show(FragmentManager manager, int defStyle) {
        return show(manager, null, defStyle, false);
    }

    @Override
    public DialogFragment show(FragmentManager manager, Activity activity, int defStyle) {
        return show(manager, null, defStyle, false);
    }

    @Override
    public DialogFragment show(FragmentManager manager, Fragment fragment, int defStyle) {
        return show(manager, fragment, defStyle, false);
    }

    @Override
    public DialogFragment showAllowingStateLoss(FragmentManager manager) {
        return show(manager, null, 0, true);
    }

    @Override
    public DialogFragment showAllowingStateLoss(FragmentManager manager, Fragment fragment) {
        return show(manager, fragment, 0, true);
    }

    @Override
    public DialogFragment showAllowingStateLoss(FragmentManager manager, Activity activity) {
        return show(manager, null, 0, true);
    }

    @Override
    public DialogFragment showAllowingStateLoss(FragmentManager manager, int defStyle) {
        return show(manager, null, defStyle, true);
    }

    @Override
    public DialogFragment showAllowingStateLoss(FragmentManager manager, Activity activity, int defStyle) {
        return show(manager, null, defStyle, true);
    }

    @Override
    public DialogFragment showAllowingStateLoss(FragmentManager manager, Fragment fragment, int defStyle) {
        return show(manager, fragment, defStyle, true);
    }

    /**
     * @param fragment 结果交给它(目标 fragment), 可为 null
     * @param defStyle 样式, 0 用 getJ2WStyle()
     */
    private DialogFragment show(FragmentManager manager, Fragment fragment, int defStyle, boolean allowingStateLoss) {
        // The target is set with request code 0, and the dialog can read it back through
        // getTargetFragment().
        if (fragment != null) {
            setTargetFragment(fragment, 0);
        }
        // Stored for onCreate, which runs when the transaction executes.
        this.defStyle = defStyle;
        // Added without a container and tagged with the subclass's class name. DialogFragment
        // displays its own dialog window instead of placing the view in a layout.
        FragmentTransaction transaction = manager.beginTransaction().add(this, getClass().getName());
        // commit() throws IllegalStateException once the host has saved its state.
        // commitAllowingStateLoss() does not, but the dialog may then be lost on restore.
        if (allowingStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
        // Returns this for the caller. Transactions run asynchronously, so the dialog is not yet
        // on screen when this returns.
        return this;
    }
}
