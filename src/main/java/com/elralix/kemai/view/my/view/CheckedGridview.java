/*
 * A GridView that keeps its own selection state, keyed by adapter position, instead of the
 * built-in one, and limits how many items may be checked. Each click toggles a position through
 * setItemChecked, which applies the limit and reports changes to an optional MultiChoiceListener.
 * Each draw pass then copies the stored state onto visible children that implement Checkable. A
 * limit below 1 turns selection off, and a limit of exactly 1 makes it single-choice.
 */
package com.elralix.kemai.view.my.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.GridView;

@SuppressLint("Override")
public class CheckedGridview extends GridView {

	// true item的状态（打钩或者取消），int item的位置
	private SparseBooleanArray mHasCheckedItem = new SparseBooleanArray();

	/**
	 * Defaults to 0, so nothing can be checked until setMaxChoice is given 1 or more.
	 */
	private int mnMaxSelect = 0;

	private MultiChoiceListener mMultiChoiceListener = null;

	@SuppressLint("NewApi")
	public CheckedGridview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CheckedGridview(Context context) {
		super(context);
	}

	public CheckedGridview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置最大可以选中多少个
	 * 
	 * @param nmax
	 */
	public void setMaxChoice(int nmax) {
		// Any change of the limit, up or down, clears every selection; setting the same value
		// keeps them.
		if (nmax != mnMaxSelect) {
			mHasCheckedItem.clear();
		}
		mnMaxSelect = nmax;
		invalidate();// 强制刷新UI
	}

	/**
	 * 获取最大可以选中多少个
	 * 
	 * @return
	 */
	public int getMaxChoice() {
		return mnMaxSelect;
	}

	/**
	 * 注册多项选择事件
	 * 
	 * @param mlistener
	 */
	public void setMultiChoiceListener(MultiChoiceListener mlistener) {
		this.mMultiChoiceListener = mlistener;
	}

	/**
	 * 清除选择
	 */
	public void clearChoice() {
		mHasCheckedItem.clear();
		invalidate();
	}

	/**
	 * 是否被选中
	 */
	@Override
	@SuppressLint("Override")
	public boolean isItemChecked(int position) {
		// Reads this class's own map, not the GridView's built-in choice state.
		return mHasCheckedItem.get(position);// get如果没有则返回false
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		int childCount = getChildCount();// 屏幕中所要显示的item个数
		int childFlpos = getFirstVisiblePosition();// 第一个可见item的位置

		// Child i shows adapter position firstVisible + i, so it gets that position's stored flag;
		// for example, with position 12 first visible, child 0 takes the state of position 12.
		// This runs before super draws, so recycled views show the right check.
		for (int i = 0; i < childCount; i++, childFlpos++) {
			if (childFlpos >= 0) {
				View v = getChildAt(i);
				if (v instanceof Checkable) {
					((Checkable) v).setChecked(mHasCheckedItem
							.get(childFlpos));
				}
			}
		}
		super.dispatchDraw(canvas);
	}

	@Override
	public boolean performItemClick(View view, int position, long id) {
		// The stored state is toggled before the normal click handling, so an item click listener
		// already sees the new state.
		setItemChecked(position, !isItemChecked(position));
		return super.performItemClick(view, position, id);
	}

	@Override
	@SuppressLint("Override")
	public void setItemChecked(int position, boolean value) {
		if (mnMaxSelect < 1) {
			return;
		}

		// The count before the change; later comparisons with it show whether the set grew or
		// shrank.
		final int ncheckcount = mHasCheckedItem.size();

		// 取消选中时删除该位置
		if (!value) {
			mHasCheckedItem.delete(position);
			// 如果确实删除了选择，则通知改变
			if (null != mMultiChoiceListener
					&& mHasCheckedItem.size() < ncheckcount) {
				mMultiChoiceListener.onItemCheckChange(position, value);
			}
		}
		// 如果是单选，则删除以前的选择
		else if (mnMaxSelect == 1) {
			// When nothing was checked before, lid stays -1, so the listener first gets (-1,
			// false) and then (position, true). With 3 checked and 5 clicked, it gets (3, false)
			// and (5, true), and the size stays 1.
			long lid = -1;
			if (mHasCheckedItem.size() > 0) {
				lid = mHasCheckedItem.keyAt(0);
			}

			mHasCheckedItem.clear();
			mHasCheckedItem.put(position, true);
			if (null != mMultiChoiceListener && lid != position) {
				mMultiChoiceListener.onItemCheckChange(lid, false);
				mMultiChoiceListener.onItemCheckChange(position, value);
			}
		}
		// 如果小于最大可选定值，则添加选择
		else if (ncheckcount < mnMaxSelect) {
			mHasCheckedItem.put(position, value);
		} else if (null != mMultiChoiceListener
				&& !mHasCheckedItem.get(position)) {
			// 通知选定项已经最大
			mMultiChoiceListener.onCheckedSizeChanged(ncheckcount, true);
		}

		// 如果当前选中数量改变，则通知
		if (null != mMultiChoiceListener
				&& mHasCheckedItem.size() != ncheckcount) {
			if (value && mnMaxSelect != 1) {
				mMultiChoiceListener.onItemCheckChange(position, value);
			}
			mMultiChoiceListener.onCheckedSizeChanged(
					mHasCheckedItem.size(), false);
		}
		invalidate();
	}

	/**
	 * Positions come out in ascending order, because SparseBooleanArray keeps its keys sorted.
	 */
	public int[] getCheckedPosition() {
		int ncount = mHasCheckedItem.size();
		int[] res = new int[ncount];

		for (int i = 0; i < ncount; i++) {
			res[i] = mHasCheckedItem.keyAt(i);
		}
		return res;
	}

	public interface MultiChoiceListener {
		// 当多选项发生改变时，会调用此函数
		void onItemCheckChange(long id, boolean value);

		// 当选择的项目等于最大数或选择的项目小于最大数时被调用
		void onCheckedSizeChanged(int nsize, boolean bmax);
	}

}
