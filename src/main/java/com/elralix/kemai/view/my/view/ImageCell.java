/*
 * A grid cell that shows a background image and shows or hides a selection icon when its checked
 * state is set. This fits the Checkable check in CheckedGridview's draw pass.
 */
package com.elralix.kemai.view.my.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elralix.kemai.R;

public class ImageCell extends FrameLayout implements Checkable {

	public ImageCell(Context context, AttributeSet attrs, int defStyle) {

		super(context, attrs, defStyle);

		// Both shorter constructors delegate here, so init inflates item_namecard_bg and looks up
		// the two images once per instance.
		init();
	}

	public ImageCell(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ImageCell(Context context) {
		this(context, null);
	}

	private ImageView mImageView = null;
	private ImageView mSelected;
	private void init() {
		inflate(getContext(), R.layout.item_namecard_bg, this);
		mImageView = (ImageView) findViewById(R.id.namecard_bg);
		mSelected = (ImageView) findViewById(R.id.icon_selected);
	}

	public void setImageCell(int imgId) {
		mImageView.setImageResource(imgId);
	}

	// 以宽度作为高度，保持正方形
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}

	@Override
	public void setChecked(boolean checked) {
		// The state is held only by the icon's visibility; INVISIBLE keeps the icon's space in the
		// layout.
		mSelected.setVisibility(checked ? VISIBLE : INVISIBLE);
	}

	@Override
	public boolean isChecked() {
		// Returns false whatever setChecked was given, because no checked flag is stored.
		return false;
	}

	@Override
	public void toggle() {
	}
}
